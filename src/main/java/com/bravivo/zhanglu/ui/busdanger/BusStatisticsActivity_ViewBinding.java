/*
 * Wires BusStatisticsActivity's annotated fields and click handler to the views in its layout.
 * Each view is looked up by id, cast to the field's type and assigned to it. tvStatisticsType,
 * tvDate and relativeLayout also get debounced click listeners that all call onViewClicked. unbind
 * reverses this wiring and may run only once.
 */
package com.bravivo.zhanglu.ui.busdanger;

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

public class BusStatisticsActivity_ViewBinding implements Unbinder {
    private BusStatisticsActivity target;

    private View tvStatisticsTypeView;
    private View tvDateView;
    private View relativeLayoutView;

    @UiThread
    public BusStatisticsActivity_ViewBinding(BusStatisticsActivity target) {
        // When no root view is given, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusStatisticsActivity_ViewBinding(final BusStatisticsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvStatisticsType, "field 'tvStatisticsType' and method 'onViewClicked'");
        target.tvStatisticsType = Utils.castView(view, R.id.tvStatisticsType, "field 'tvStatisticsType'", TextView.class);
        // The clickable views are kept so that unbind can detach their listeners after the
        // target's fields are cleared.
        tvStatisticsTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These three views take no clicks, so they are only looked up, cast and assigned.
        target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'layoutWebView'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout' and method 'onViewClicked'");
        target.relativeLayout = Utils.castView(view, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        relativeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusStatisticsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before the fields are nulled.
        this.target = null;

        target.tvStatisticsType = null;
        target.tvDate = null;
        target.layoutWebView = null;
        target.emptyLayout = null;
        target.recyclerView = null;
        target.relativeLayout = null;

        // Removing the listeners stops later clicks from calling back into the released activity.
        tvStatisticsTypeView.setOnClickListener(null);
        tvStatisticsTypeView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        relativeLayoutView.setOnClickListener(null);
        relativeLayoutView = null;
    }
}
