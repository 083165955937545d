/*
 * Binds the slope detail screen's views by id onto the activity's fields and routes clicks on the
 * up, down and video views to its onViewClicked, after the base map binding has run. unbind undoes
 * this in turn: it nulls the fields, detaches the three listeners and then calls the base unbind,
 * and a second call throws.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.BannerView;

public class SlopeDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
    private SlopeDetailActivity target;

    private View btnUpView;
    private View btnDownView;
    private View imgVideoView;

    @UiThread
    public SlopeDetailActivity_ViewBinding(SlopeDetailActivity target) {
        // Uses the window's decor view as the root in which the views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SlopeDetailActivity_ViewBinding(SlopeDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required view that is missing makes the lookup throw, with the field and method names
        // in the message; the view is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btnUp, "field 'btnUp' and method 'onViewClicked'");
        target.btnUp = Utils.castView(view, R.id.btnUp, "field 'btnUp'", Button.class);
        btnUpView = view;
        // The debouncing listener ignores taps that follow a handled click until the main thread
        // resets it, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDown, "field 'btnDown' and method 'onViewClicked'");
        target.btnDown = Utils.castView(view, R.id.btnDown, "field 'btnDown'", Button.class);
        btnDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSlopeName = Utils.findRequiredViewAsType(source, R.id.tvSlopeName, "field 'tvSlopeName'", TextView.class);
        target.tvPile = Utils.findRequiredViewAsType(source, R.id.tvPile, "field 'tvPile'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
        // The video view has no field in the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.imgVideo, "method 'onViewClicked'");
        imgVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SlopeDetailActivity target = this.target;
        // target doubles as the bound flag, so clearing it first makes any repeat call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnUp = null;
        target.btnDown = null;
        target.tvSlopeName = null;
        target.tvPile = null;
        target.tvDirection = null;
        target.tvType = null;
        target.tvLength = null;
        target.llPic = null;
        target.banner = null;
        target.imgPic = null;

        btnUpView.setOnClickListener(null);
        btnUpView = null;
        btnDownView.setOnClickListener(null);
        btnDownView = null;
        imgVideoView.setOnClickListener(null);
        imgVideoView = null;

        // The base class unbind runs last, after this class's own fields and listeners are
        // cleared.
        super.unbind();
    }
}
