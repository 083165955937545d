/*
 * Connects OrderHistoryKeywordActivity's annotated fields and click handler to the views in its
 * layout through Butter Knife. The constructor first lets BaseRefreshActivity_ViewBinding bind the
 * base fields. It then finds each required view by id, casts it to the field's type and assigns
 * it. tvDate, imgBack and relativeClear get debouncing click listeners that all call
 * onViewClicked, and unbind reverses this before the base binding unbinds.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class OrderHistoryKeywordActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private OrderHistoryKeywordActivity target;

    private View tvDateView;
    private View imgBackView;
    private View relativeClearView;

    @UiThread
    public OrderHistoryKeywordActivity_ViewBinding(OrderHistoryKeywordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderHistoryKeywordActivity_ViewBinding(final OrderHistoryKeywordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
        // tvDate is both a field and a click target, so its view is found once, cast for the field
        // and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        tvDateView = view;
        // A DebouncingOnClickListener drops a click that follows right after another, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeClear, "method 'onViewClicked'");
        relativeClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        OrderHistoryKeywordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyword = null;
        target.tvDate = null;
        target.emptyLayout = null;
        target.imgClear = null;
        target.layout = null;

        // Removing the listeners stops the views from holding the activity through their click
        // callbacks.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        relativeClearView.setOnClickListener(null);
        relativeClearView = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
