/*
 * Fills HistoryKeywordActivity's five bound fields with views looked up by ID in the source view,
 * and sends clicks on tvDate, imgBack and relativeClear to its onViewClicked. Each click target is
 * kept in its own field so unbind can detach its listener. unbind also nulls the activity's
 * fields, then lets the base binding clear the inherited ones.
 */
package com.bravivo.zhanglu.ui.event_new;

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

public class HistoryKeywordActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
    private HistoryKeywordActivity target;

    private View viewImgBack;
    private View viewTvDate;
    private View viewRelativeClear;

    @UiThread
    public HistoryKeywordActivity_ViewBinding(HistoryKeywordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryKeywordActivity_ViewBinding(final HistoryKeywordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
        // tvDate is both a bound field and a click target, so it is looked up once, cast for the
        // field and kept in viewTvDate for unbind.
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        viewTvDate = view;
        // Butterknife's DebouncingOnClickListener ignores a click that follows another too
        // closely, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        // imgBack and relativeClear have no fields in the activity. Only a listener is attached,
        // and each view is kept so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeClear, "method 'onViewClicked'");
        viewRelativeClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryKeywordActivity target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyword = null;
        target.tvDate = null;
        target.emptyLayout = null;
        target.imgClear = null;
        target.layout = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbind.
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewRelativeClear.setOnClickListener(null);
        viewRelativeClear = null;

        super.unbind();
    }
}
