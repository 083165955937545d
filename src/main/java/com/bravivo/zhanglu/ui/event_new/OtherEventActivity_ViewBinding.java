/*
 * Binds the activity's emptyLayout by id, using the window's decor view unless a root view is
 * passed, after the base binding has bound its own views. unbind clears the field and then runs
 * the base unbind, and a second unbind throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class OtherEventActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
	private OtherEventActivity target;

	@UiThread
	public OtherEventActivity_ViewBinding(OtherEventActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OtherEventActivity_ViewBinding(OtherEventActivity target, View source) {
		super(target, source);

		this.target = target;

		target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
	}

	@Override
	public void unbind() {
		OtherEventActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.emptyLayout = null;

		super.unbind();
	}
}
