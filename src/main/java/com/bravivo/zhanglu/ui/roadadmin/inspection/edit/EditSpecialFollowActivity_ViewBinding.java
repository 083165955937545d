/*
 * Binds the follow-up activity's views and its confirm handler to the layout. Required views are
 * looked up by id and cast, and the confirm button gets a debounced listener. unbind clears the
 * fields and the listener once and throws if called again.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

/**
 * 特殊情况，跟进情况界面ButterKnife类文件
 */
public class EditSpecialFollowActivity_ViewBinding implements Unbinder {
    private EditSpecialFollowActivity target;

    @UiThread
    public EditSpecialFollowActivity_ViewBinding(EditSpecialFollowActivity target) {
        // The search root defaults to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSpecialFollowActivity_ViewBinding(final EditSpecialFollowActivity target, View source) {
        this.target = target;

        target.etReview = Utils.findRequiredViewAsType(source, R.id.etReview, "field 'etReview'", EditText.class);
        target.formTime = Utils.findRequiredViewAsType(source, R.id.formTime, "field 'formTime'", EventFormItem.class);
        target.formPeople = Utils.findRequiredViewAsType(source, R.id.formPeople, "field 'formPeople'", EventFormItem.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        // Kept only so that unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClicked'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSpecialFollowActivity target = this.target;
        // Guards against a second unbind after the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReview = null;
        target.formTime = null;
        target.formPeople = null;
        target.tvTitle = null;

        // Clearing the listener releases its hold on the activity.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }

    private View tvOkView;
}
