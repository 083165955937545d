/*
 * Connects OrderSearchKeywordActivity's fields and cancel handler to its layout through Butter
 * Knife, with no base binding. The constructor assigns etKeyword and tagContainer from required
 * views and gives tvCancel a debouncing listener that calls onViewClicked. unbind clears both
 * fields and that listener, and throws if it is called a second time.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.TagContainer;

public class OrderSearchKeywordActivity_ViewBinding implements Unbinder {
    private OrderSearchKeywordActivity target;

    private View tvCancelView;

    @UiThread
    public OrderSearchKeywordActivity_ViewBinding(OrderSearchKeywordActivity target) {
        // The decor view lets the lookup search the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSearchKeywordActivity_ViewBinding(final OrderSearchKeywordActivity target, View source) {
        this.target = target;

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
        target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainer.class);
        View view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSearchKeywordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyword = null;
        target.tagContainer = null;

        // Dropping the listener releases its callback's reference to the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
