/*
 * Binds AccidentEventDetailActivity's views after the base map binding has bound its own. Each
 * id's view goes into a target field, and five clickable views are wired to target methods through
 * debouncing listeners. Those five views are also kept in fields of this class, so unbind can
 * detach their listeners after it nulls the target's fields; super.unbind runs last. Every lookup
 * is a required-view call, so a missing id fails at bind time with a message that names the field
 * or method needing it.
 */
package com.bravivo.zhanglu.ui.event.detail;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

/**
 * @Title: 交通事件-事故详情
 */
public class AccidentEventDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
    /**
     * Kept so unbind can reach the fields it set; it is null once unbind has run.
     */
    private AccidentEventDetailActivity target;

    /**
     * References to the five click-bound views, held only so unbind can remove their listeners.
     */
    private View updateDataView;
    private View signInView;
    private View updateProgressView;
    private View layoutBottomVideoView;
    private View ivVideoView;

    @UiThread
    public AccidentEventDetailActivity_ViewBinding(AccidentEventDetailActivity target) {
        // Uses the window's decor view as the root, so every id must be inside the activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccidentEventDetailActivity_ViewBinding(final AccidentEventDetailActivity target, View source) {
        // The superclass binds its own fields first; this class stores the target only after that.
        super(target, source);

        this.target = target;

        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        // The description names both the field and the method, so the error for a missing view
        // says what needs it; castView then checks that the view is a TextView.
        View view = Utils.findRequiredView(source, R.id.tvUpdateData, "field 'tvUpdateData' and method 'updateData'");
        target.tvUpdateData = Utils.castView(view, R.id.tvUpdateData, "field 'tvUpdateData'", TextView.class);
        updateDataView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the first, so a quick double tap runs updateData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateData();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'tvSignIn' and method 'signIn'");
        target.tvSignIn = Utils.castView(view, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signIn();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvUpdateProgress, "field 'tvUpdateProgress' and method 'updateProgress'");
        target.tvUpdateProgress = Utils.castView(view, R.id.tvUpdateProgress, "field 'tvUpdateProgress'", TextView.class);
        updateProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateProgress();
            }
        });

        target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
        target.tvEventProgress = Utils.findRequiredViewAsType(source, R.id.tvEventProgress, "field 'tvEventProgress'", TextView.class);
        target.tvDispatchTrace = Utils.findRequiredViewAsType(source, R.id.tvDispatchTrace, "field 'tvDispatchTrace'", TextView.class);
        target.tvEventRes = Utils.findRequiredViewAsType(source, R.id.tvEventRes, "field 'tvEventRes'", TextView.class);
        target.tvEventScheme = Utils.findRequiredViewAsType(source, R.id.tvEventScheme, "field 'tvEventScheme'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvContinueTime = Utils.findRequiredViewAsType(source, R.id.tvContinueTime, "field 'tvContinueTime'", TextView.class);
        target.tvEventId = Utils.findRequiredViewAsType(source, R.id.tvEventId, "field 'tvEventId'", TextView.class);
        target.tvAccidentType = Utils.findRequiredViewAsType(source, R.id.tvAccidentType, "field 'tvAccidentType'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
        target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
        target.tvCloseRoadNum = Utils.findRequiredViewAsType(source, R.id.tvCloseRoadNum, "field 'tvCloseRoadNum'", TextView.class);
        target.tvAccidentDieNum = Utils.findRequiredViewAsType(source, R.id.tvAccidentDieNum, "field 'tvAccidentDieNum'", TextView.class);
        target.tvAccidentCarNum = Utils.findRequiredViewAsType(source, R.id.tvAccidentCarNum, "field 'tvAccidentCarNum'", TextView.class);
        target.layoutMapHint = Utils.findRequiredViewAsType(source, R.id.layoutMapHint, "field 'layoutMapHint'", LinearLayout.class);
        // Bound without a type, so layoutBottom and the next field, layoutTab, are plain View
        // fields.
        target.layoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
        target.layoutTab = Utils.findRequiredView(source, R.id.layoutTab, "field 'layoutTab'");
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", FrameLayout.class);

        // This view is both a target field and the trigger for startLiveClick.
        view = Utils.findRequiredView(source, R.id.layoutBottomVideo, "field 'layoutBottomVideo' and method 'startLiveClick'");
        target.layoutBottomVideo = view;
        layoutBottomVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLiveClick();
            }
        });

        target.layoutPlayView = Utils.findRequiredViewAsType(source, R.id.layoutPlayView, "field 'layoutPlayView'", FrameLayout.class);

        // Only the click is bound here and no target field holds this view, so ivVideoView is the
        // only reference left for removing its listener.
        view = Utils.findRequiredView(source, R.id.ivVideo, "method 'videoClick'");
        ivVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.videoClick();
            }
        });
    }

    @Override
    public void unbind() {
        AccidentEventDetailActivity target = this.target;
        // A second call throws, so unbind must run only once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field this class set, in bind order, so the activity holds none of these
        // views after unbind.
        target.tvToolBarTitle = null;
        target.viewPager = null;
        target.tvUpdateData = null;
        target.tvSignIn = null;
        target.tvUpdateProgress = null;
        target.tvMoreInfo = null;
        target.tvEventProgress = null;
        target.tvDispatchTrace = null;
        target.tvEventRes = null;
        target.tvEventScheme = null;
        target.emptyLayout = null;
        target.tvLevel = null;
        target.tvContinueTime = null;
        target.tvEventId = null;
        target.tvAccidentType = null;
        target.tvAddress = null;
        target.tvDirection = null;
        target.ivWeather = null;
        target.tvCloseRoadNum = null;
        target.tvAccidentDieNum = null;
        target.tvAccidentCarNum = null;
        target.layoutMapHint = null;
        target.layoutBottom = null;
        target.layoutTab = null;
        target.layoutVideo = null;
        target.layoutBottomVideo = null;
        target.layoutPlayView = null;

        // Detaching the listeners drops the reference to target that each anonymous listener
        // holds, in case the views outlive the activity.
        updateDataView.setOnClickListener(null);
        updateDataView = null;
        signInView.setOnClickListener(null);
        signInView = null;
        updateProgressView.setOnClickListener(null);
        updateProgressView = null;
        layoutBottomVideoView.setOnClickListener(null);
        layoutBottomVideoView = null;
        ivVideoView.setOnClickListener(null);
        ivVideoView = null;

        // The base class clears its own bindings last, mirroring the constructor, which bound them
        // first.
        super.unbind();
    }
}
