/*
 * Uses ButterKnife to attach CarStatisticsActivity's annotated fields to views found under a root
 * view, and sends clicks on the type label, date label and overlay to onViewClicked. unbind
 * reverses this: it nulls the fields and removes the three click listeners. It throws if it is
 * called a second time.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class CarStatisticsActivity_ViewBinding implements Unbinder {
    private CarStatisticsActivity target;

    /**
     * These three fields keep the views that have click listeners, so unbind can detach them.
     */
    private View view2131820958;
    private View view2131820959;
    private View view2131820961;

    @UiThread
    public CarStatisticsActivity_ViewBinding(CarStatisticsActivity target) {
        // Uses the activity's window decor view as the root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarStatisticsActivity_ViewBinding(final CarStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the root. The message names the field
        // and method, for the error text.
        view = Utils.findRequiredView(source, R.id.tvStatisticsType, "field 'tvStatisticsType' and method 'onViewClicked'");
        target.tvStatisticsType = Utils.castView(view, R.id.tvStatisticsType, "field 'tvStatisticsType'", TextView.class);
        view2131820958 = view;
        // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the
        // first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        view2131820959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only need their fields set, with no listeners attached.
        target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'layoutWebView'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout' and method 'onViewClicked'");
        target.relativeLayout = Utils.castView(view, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        view2131820961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CarStatisticsActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatisticsType = null;
        target.tvDate = null;
        target.layoutWebView = null;
        target.emptyLayout = null;
        target.recyclerView = null;
        target.relativeLayout = null;

        // Detaching the listeners drops the views' references back to the activity.
        view2131820958.setOnClickListener(null);
        view2131820958 = null;
        view2131820959.setOnClickListener(null);
        view2131820959 = null;
        view2131820961.setOnClickListener(null);
        view2131820961 = null;
    }
}
