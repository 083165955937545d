/*
 * Binds the views of CulvertDetailActivity's layout to its fields and routes clicks on btnUp,
 * btnDown and imgVideo to onViewClicked, after the base map binding has bound its own views. Each
 * clickable view is kept in a field so unbind can detach its listener later. unbind clears every
 * field and listener once, and a second call throws.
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

public class CulvertDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
    private CulvertDetailActivity target;

    private View viewBtnUp;
    private View viewBtnDown;
    private View viewImgVideo;

    @UiThread
    public CulvertDetailActivity_ViewBinding(CulvertDetailActivity target) {
        // Without an explicit root view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CulvertDetailActivity_ViewBinding(CulvertDetailActivity target, View source) {
        // The base binding runs first, so the views of BaseMapActivity are bound before these.
        super(target, source);

        this.target = target;

        // A required view, so the lookup fails with the given description if the layout lacks it;
        // the same view serves as the field and as the click source.
        View view = Utils.findRequiredView(source, R.id.btnUp, "field \'btnUp\' and method \'onViewClicked\'");
        target.btnUp = Utils.castView(view, R.id.btnUp, "field \'btnUp\'", Button.class);
        viewBtnUp = view;
        // Butter Knife's debouncing listener filters rapid repeated clicks, so a quick double tap
        // does not step twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDown, "field \'btnDown\' and method \'onViewClicked\'");
        target.btnDown = Utils.castView(view, R.id.btnDown, "field \'btnDown\'", Button.class);
        viewBtnDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCulvertName = Utils.findRequiredViewAsType(source, R.id.tvCulvertName, "field 'tvCulvertName'", TextView.class);
        target.tvPile = Utils.findRequiredViewAsType(source, R.id.tvPile, "field 'tvPile'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvSpan = Utils.findRequiredViewAsType(source, R.id.tvSpan, "field 'tvSpan'", TextView.class);
        target.tvCulvertLength = Utils.findRequiredViewAsType(source, R.id.tvCulvertLength, "field 'tvCulvertLength'", TextView.class);
        target.tvCulvertShape = Utils.findRequiredViewAsType(source, R.id.tvCulvertShape, "field 'tvCulvertShape'", TextView.class);
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);

        // imgVideo has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.imgVideo, "method 'onViewClicked'");
        viewImgVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CulvertDetailActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnUp = null;
        target.btnDown = null;
        target.tvCulvertName = null;
        target.tvPile = null;
        target.tvDirection = null;
        target.tvNumber = null;
        target.tvSpan = null;
        target.tvCulvertLength = null;
        target.tvCulvertShape = null;
        target.llPic = null;
        target.banner = null;
        target.imgPic = null;

        // The listeners capture the activity, so detaching them drops those references.
        viewBtnUp.setOnClickListener(null);
        viewBtnUp = null;
        viewBtnDown.setOnClickListener(null);
        viewBtnDown = null;
        viewImgVideo.setOnClickListener(null);
        viewImgVideo = null;

        // Base bindings are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
