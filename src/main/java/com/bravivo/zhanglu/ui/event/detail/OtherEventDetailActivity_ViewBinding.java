/*
 * Connects the views of the event detail layout to fields of OtherEventDetailActivity and routes
 * five click targets to its methods, after the map base binding has bound its own part through
 * super. The constructor finds each view by id, casts it where a concrete type is needed, and
 * keeps the five clickable views so their listeners can be detached later. unbind clears every
 * field on the activity, removes those listeners, and then hands over to the base unbind. It may
 * run only once, because a second call finds the target already cleared and throws.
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

public class OtherEventDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Holds the activity whose fields are filled; set to null by unbind, which marks this binding as
   * spent.
   */
  private OtherEventDetailActivity target;

  /**
   * These five views are kept here because unbind must clear their listeners, and the ivVideo view
   * has no field on the activity to reach it through.
   */
  private View updateDataView;
  private View signInView;
  private View updateProgressView;
  private View bottomVideoView;
  private View videoView;

  @UiThread
  public OtherEventDetailActivity_ViewBinding(OtherEventDetailActivity target) {
    // The window's decor view is used as the lookup root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherEventDetailActivity_ViewBinding(final OtherEventDetailActivity target,
      View source) {
    // The base binding runs first and binds the views it owns before this class binds its own.
    super(target, source);

    this.target = target;

    target.tvToolBarTitle = Utils.findRequiredViewAsType(source,
        R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source,
        R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // findRequiredView throws when the id is absent, and the description string goes into that
    // error. The view is cast in a separate step so the same uncast View can also be kept as
    // updateDataView.
    view = Utils.findRequiredView(source, R.id.tvUpdateData, "field 'tvUpdateData' and method 'updateData'");
    target.tvUpdateData = Utils.castView(view, R.id.tvUpdateData, "field 'tvUpdateData'", TextView.class);
    updateDataView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls updateData only once.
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
    target.tvMoreInfo = Utils.findRequiredViewAsType(source,
        R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
    target.tvEventProgress = Utils.findRequiredViewAsType(source,
        R.id.tvEventProgress, "field 'tvEventProgress'", TextView.class);
    target.tvDispatchTrace = Utils.findRequiredViewAsType(source,
        R.id.tvDispatchTrace, "field 'tvDispatchTrace'", TextView.class);
    target.tvEventRes = Utils.findRequiredViewAsType(source,
        R.id.tvEventRes, "field 'tvEventRes'", TextView.class);
    target.tvEventScheme = Utils.findRequiredViewAsType(source,
        R.id.tvEventScheme, "field 'tvEventScheme'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source,
        R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.tvContinueTime = Utils.findRequiredViewAsType(source,
        R.id.tvContinueTime, "field 'tvContinueTime'", TextView.class);
    target.tvEventId = Utils.findRequiredViewAsType(source,
        R.id.tvEventId, "field 'tvEventId'", TextView.class);
    target.tvAccidentType = Utils.findRequiredViewAsType(source,
        R.id.tvAccidentType, "field 'tvAccidentType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source,
        R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source,
        R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.tvCloseRoadNum = Utils.findRequiredViewAsType(source,
        R.id.tvCloseRoadNum, "field 'tvCloseRoadNum'", TextView.class);
    target.tvAccidentDieNum = Utils.findRequiredViewAsType(source,
        R.id.tvAccidentDieNum, "field 'tvAccidentDieNum'", TextView.class);
    target.layoutMapHint = Utils.findRequiredViewAsType(source,
        R.id.layoutMapHint, "field 'layoutMapHint'", LinearLayout.class);
    // layoutBottom and layoutTab are bound as plain View, so no cast or type check is done on
    // them.
    target.layoutBottom = Utils.findRequiredView(source,
        R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutTab = Utils.findRequiredView(source,
        R.id.layoutTab, "field 'layoutTab'");
    target.layoutVideo = Utils.findRequiredViewAsType(source,
        R.id.layoutVideo, "field 'layoutVideo'", FrameLayout.class);
    // The view is not cast here, so it is stored as a plain View both on the activity and in
    // bottomVideoView for later listener removal.
    view = Utils.findRequiredView(source, R.id.layoutBottomVideo,"field 'layoutBottomVideo' and method 'startLiveClick'");
    target.layoutBottomVideo = view;
    bottomVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLiveClick();
      }
    });
    target.layoutPlayView = Utils.findRequiredViewAsType(source,
        R.id.layoutPlayView, "field 'layoutPlayView'", FrameLayout.class);
    target.ivWeather = Utils.findRequiredViewAsType(source,
        R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    // ivVideo is looked up only to attach a click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ivVideo, "method 'videoClick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick();
      }
    });
  }

  @Override
  public void unbind() {
    OtherEventDetailActivity target = this.target;
    // A repeated unbind fails at this point instead of clearing fields twice or calling the base
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvContinueTime = null;
    target.tvEventId = null;
    target.tvAccidentType = null;
    target.tvAddress = null;
    target.tvDirection = null;
    target.tvCloseRoadNum = null;
    target.tvAccidentDieNum = null;
    target.layoutMapHint = null;
    target.layoutBottom = null;
    target.layoutTab = null;
    target.layoutVideo = null;
    target.layoutBottomVideo = null;
    target.layoutPlayView = null;
    target.ivWeather = null;

    // Clearing the listeners releases the anonymous click handlers, which each hold a reference to
    // the activity.
    updateDataView.setOnClickListener(null);
    updateDataView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    updateProgressView.setOnClickListener(null);
    updateProgressView = null;
    bottomVideoView.setOnClickListener(null);
    bottomVideoView = null;
    videoView.setOnClickListener(null);
    videoView = null;

    // The base fields are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
