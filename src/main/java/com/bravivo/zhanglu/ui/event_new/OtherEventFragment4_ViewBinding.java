/*
 * Looks up the fragment's frame container, text view and empty layout by id in the given root
 * view, after the base binding has run. findRequiredViewAsType fails when a view is missing or of
 * the wrong type. unbind nulls all three fields and then runs the base unbind, and a second call
 * throws IllegalStateException. There is no window-based constructor, so the root view must be
 * passed.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class OtherEventFragment4_ViewBinding extends BaseRefreshFragment_ViewBinding {
	private OtherEventFragment4 target;

	@UiThread
	public OtherEventFragment4_ViewBinding(OtherEventFragment4 target, View source) {
		super(target, source);

		this.target = target;

		target.flContext = Utils.findRequiredViewAsType(source, R.id.fl_context, "field 'flContext'", FrameLayout.class);
		target.textViews = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textViews'", TextView.class);
		target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
	}

	@Override
	public void unbind() {
		OtherEventFragment4 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.flContext = null;
		target.textViews = null;
		target.emptyLayout = null;

		super.unbind();
	}
}
