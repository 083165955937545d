/*
 * Fills HistoryEventActivity's two @BindView fields with views looked up by ID in the activity's
 * decor view or in a given source view, and nulls them again in unbind. The base binding handles
 * the inherited fields.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class HistoryEventActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
    private HistoryEventActivity target;

    @UiThread
    public HistoryEventActivity_ViewBinding(HistoryEventActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryEventActivity_ViewBinding(HistoryEventActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layoutAddView = Utils.findRequiredViewAsType(source, R.id.layoutAddView, "field 'layoutAddView'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        HistoryEventActivity target = this.target;
        // A second unbind throws because the first one nulls target, so the fields are cleared
        // once before the base unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutAddView = null;
        target.emptyLayout = null;

        super.unbind();
    }
}
