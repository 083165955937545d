/*
 * Binds SubmitRoadNextActivity's two layouts, its save button and its mileage field, and routes
 * save clicks to onViewClicked, which submits the report. unbind clears those fields and the save
 * listener, and may run only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SubmitRoadNextActivity_ViewBinding implements Unbinder {
    private SubmitRoadNextActivity target;

    /**
     * Kept so unbind can remove the save listener after the activity's field has been nulled.
     */
    private View tvSaveView;

    @UiThread
    public SubmitRoadNextActivity_ViewBinding(SubmitRoadNextActivity target) {
        // Searches the whole window, starting at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitRoadNextActivity_ViewBinding(final SubmitRoadNextActivity target, View source) {
        this.target = target;

        //标签布局
        target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'layoutAdd'", LinearLayout.class);
        //巡查路段布局
        target.layoutPatrol = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'layoutPatrol'", LinearLayout.class);
        //确认按钮
        View view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch fails at bind time.
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        // The debounced listener ignores a second tap that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        //巡查里程数
        target.etPatrolCount = Utils.findRequiredViewAsType(source, R.id.etPatrolCount, "field 'etPatrolCount'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitRoadNextActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutAdd = null;
        target.layoutPatrol = null;
        target.tvSave = null;
        target.etPatrolCount = null;

        // Detaching the listener drops its reference to the activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
