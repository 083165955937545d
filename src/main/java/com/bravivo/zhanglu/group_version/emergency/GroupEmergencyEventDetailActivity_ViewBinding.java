/*
 * Attaches GroupEmergencyEventDetailActivity's view fields and click handlers. The base map
 * binding runs first. Each field is then looked up by id in the source view, checked and cast.
 * Five views get debounced click listeners that call updateData, signIn, updateProgress,
 * startLiveClick and videoClick on the activity. Those clickable views are also kept in private
 * fields so that unbind can detach their listeners, clear every field it set, and then hand off to
 * the base binding. A second unbind throws.
 */
package com.bravivo.zhanglu.group_version.emergency;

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

public class GroupEmergencyEventDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private GroupEmergencyEventDetailActivity target;

  /**
   * These private references keep the clickable views even after the activity's fields are
   * cleared, and ivVideo has no activity field at all, so without them unbind could not remove the
   * listeners.
   */
  private View viewTvUpdateData;

  private View viewTvSignIn;

  private View viewTvUpdateProgress;

  private View viewLayoutBottomVideo;

  private View viewIvVideo;

  @UiThread
  public GroupEmergencyEventDetailActivity_ViewBinding(GroupEmergencyEventDetailActivity target) {
    // Searching the decor view covers the whole activity window, including the toolbar title.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEmergencyEventDetailActivity_ViewBinding(final GroupEmergencyEventDetailActivity target,
      View source) {
    // The base binding must run first so the fields it sets exist before this subclass adds its
    // own.
    super(target, source);

    this.target = target;

    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The raw view is kept for the listener, while castView checks the type and stores the typed
    // copy on the activity. The description names both the field and the method, so the error
    // raised for a missing id tells which one needed it.
    View view = Utils.findRequiredView(source, R.id.tvUpdateData, "field 'tvUpdateData' and method 'updateData'");
    target.tvUpdateData = Utils.castView(view, R.id.tvUpdateData, "field 'tvUpdateData'", TextView.class);
    viewTvUpdateData = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so for example a double tap triggers updateData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateData();
      }
    });
    // The same local is reused for each clickable view; its value is saved in the matching private
    // field before it is overwritten.
    view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'tvSignIn' and method 'signIn'");
    target.tvSignIn = Utils.castView(view, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    viewTvSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdateProgress, "field 'tvUpdateProgress' and method 'updateProgress'");
    target.tvUpdateProgress = Utils.castView(view, R.id.tvUpdateProgress, "field 'tvUpdateProgress'", TextView.class);
    viewTvUpdateProgress = view;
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
    // layoutBottom and layoutTab are stored as plain View, so no cast or type check is made for
    // them.
    target.layoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutTab = Utils.findRequiredView(source, R.id.layoutTab, "field 'layoutTab'");
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", FrameLayout.class);
    // This view is saved both on the activity and in viewLayoutBottomVideo, because unbind clears
    // the activity field before it detaches the listener.
    view = Utils.findRequiredView(source, R.id.layoutBottomVideo, "field 'layoutBottomVideo' and method 'startLiveClick'");
    target.layoutBottomVideo = view;
    viewLayoutBottomVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLiveClick();
      }
    });
    target.layoutPlayView = Utils.findRequiredViewAsType(source, R.id.layoutPlayView, "field 'layoutPlayView'", FrameLayout.class);
    target.tvRoadName = Utils.findRequiredViewAsType(source, R.id.tvRoadName, "field 'tvRoadName'", TextView.class);
    // ivVideo is bound only for its click, so the description names just the method and nothing is
    // written to the activity.
    view = Utils.findRequiredView(source, R.id.ivVideo, "method 'videoClick'");
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupEmergencyEventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail on the check above.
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
    target.tvRoadName = null;

    // Listeners are removed through the saved views because the activity's own fields are already
    // null by this point.
    viewTvUpdateData.setOnClickListener(null);
    viewTvUpdateData = null;
    viewTvSignIn.setOnClickListener(null);
    viewTvSignIn = null;
    viewTvUpdateProgress.setOnClickListener(null);
    viewTvUpdateProgress = null;
    viewLayoutBottomVideo.setOnClickListener(null);
    viewLayoutBottomVideo = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;

    // Runs last so the base binding releases the fields it set after this subclass has finished
    // its own cleanup.
    super.unbind();
  }
}
