/*
 * Looks up views by resource id, stores them in fields of a PPTunnelDetailActivity, and connects
 * fifteen image views to its onViewClicked handler. The constructor does all of this in one pass.
 * Each required lookup either returns a view of the declared type or throws. Each clickable view
 * also gets a debouncing listener and is kept in a private field of this class. unbind reverses
 * the work: it nulls every bound field on the activity, detaches the fifteen listeners and drops
 * the activity reference, after which a second call throws.
 */
package com.bravivo.zhanglu.ui.perception;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

/**
 * Each instance serves one binding of one activity. Create it once after the activity's layout is
 * in place, keep it as the activity's Unbinder, and call unbind once when the views are no longer
 * needed.
 */
public class PPTunnelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also treats a null here as proof that the
   * bindings were already cleared, so this field is the only record of whether this binder is
   * still live.
   */
  private PPTunnelDetailActivity target;

  /**
   * This field and the fourteen like it hold only the views that got a click listener. They let
   * unbind remove each listener later. Every one of them is set by the constructor, so none is
   * null when unbind reaches them. A new clickable view needs a field here, a setup block in the
   * constructor and a matching detach in unbind.
   */
  private View viewImgCameraOne;

  private View viewImgCmsOne;

  private View viewImgVdOne;

  private View viewImgMonitorOne;

  private View viewImgLightingOne;

  private View viewImgCameraLeft;

  private View viewImgCms;

  private View viewImgVd;

  private View viewImgMonitor;

  private View viewImgLighting;

  private View viewImgCameraRight;

  private View viewImgCmsRight;

  private View viewImgVdRight;

  private View viewImgMonitorRight;

  private View viewImgLightingRight;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window. The activity's layout must already be set on the window, or the first required
   * lookup finds nothing and throws.
   */
  @UiThread
  public PPTunnelDetailActivity_ViewBinding(PPTunnelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root whose hierarchy is searched for each id. Any view that contains all the ids
   * below works. Because the binding assigns to target's fields directly from this package, those
   * fields cannot be private.
   */
  @UiThread
  public PPTunnelDetailActivity_ViewBinding(final PPTunnelDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the uncast view just long enough to cast it,
    // remember it and attach its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted description is what the thrown message names, so keep it in step
    // with the field if either is renamed.
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    target.tvBeginPile = Utils.findRequiredViewAsType(source, R.id.tv_begin_pile, "field 'tvBeginPile'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvEndPile = Utils.findRequiredViewAsType(source, R.id.tv_end_pile, "field 'tvEndPile'", TextView.class);
    target.tvCarLane = Utils.findRequiredViewAsType(source, R.id.tv_car_lane, "field 'tvCarLane'", TextView.class);
    target.tvHeightLimit = Utils.findRequiredViewAsType(source, R.id.tv_height_limit, "field 'tvHeightLimit'", TextView.class);
    // Clickable views are fetched uncast first, then cast, so that the same View object can be
    // both stored for unbind and given the listener. The description mentions the field and the
    // method because this lookup serves both.
    view = Utils.findRequiredView(source, R.id.img_camera_one, "field 'imgCameraOne' and method 'onViewClicked'");
    target.imgCameraOne = Utils.castView(view, R.id.img_camera_one, "field 'imgCameraOne'", ImageView.class);
    // Without this reference unbind could not reach the view to take its listener off again.
    viewImgCameraOne = view;
    // ButterKnife's DebouncingOnClickListener calls doClick only while its shared enabled flag is
    // set. It then clears the flag and posts a task to set it again, so a second tap on any such
    // view before that task runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call this same method with the tapped view, so onViewClicked must
        // tell them apart, for example by p0.getId(). The listener captures the final target
        // parameter, so it keeps the activity reachable for as long as the view holds the
        // listener.
        target.onViewClicked(p0);
      }
    });
    // Same four steps as above: find, cast and store, remember for unbind, attach a listener that
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_cms_one, "field 'imgCmsOne' and method 'onViewClicked'");
    target.imgCmsOne = Utils.castView(view, R.id.img_cms_one, "field 'imgCmsOne'", ImageView.class);
    viewImgCmsOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vd_one, "field 'imgVdOne' and method 'onViewClicked'");
    target.imgVdOne = Utils.castView(view, R.id.img_vd_one, "field 'imgVdOne'", ImageView.class);
    viewImgVdOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_monitor_one, "field 'imgMonitorOne' and method 'onViewClicked'");
    target.imgMonitorOne = Utils.castView(view, R.id.img_monitor_one, "field 'imgMonitorOne'", ImageView.class);
    viewImgMonitorOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lighting_one, "field 'imgLightingOne' and method 'onViewClicked'");
    target.imgLightingOne = Utils.castView(view, R.id.img_lighting_one, "field 'imgLightingOne'", ImageView.class);
    viewImgLightingOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here until the next clickable view, views are only bound. They get no listener and no
    // private field, so unbind has only to null the activity's field.
    target.tvDirectionLeftOne = Utils.findRequiredViewAsType(source, R.id.tv_direction_left_one, "field 'tvDirectionLeftOne'", TextView.class);
    target.imgDownOne1 = Utils.findRequiredViewAsType(source, R.id.img_down_one1, "field 'imgDownOne1'", ImageView.class);
    target.imgDownOne2 = Utils.findRequiredViewAsType(source, R.id.img_down_one2, "field 'imgDownOne2'", ImageView.class);
    target.imgDownOne3 = Utils.findRequiredViewAsType(source, R.id.img_down_one3, "field 'imgDownOne3'", ImageView.class);
    target.imgForbidOnew1 = Utils.findRequiredViewAsType(source, R.id.img_forbid_onew1, "field 'imgForbidOnew1'", ImageView.class);
    target.imgForbidOnew2 = Utils.findRequiredViewAsType(source, R.id.img_forbid_onew2, "field 'imgForbidOnew2'", ImageView.class);
    target.imgForbidOnew3 = Utils.findRequiredViewAsType(source, R.id.img_forbid_onew3, "field 'imgForbidOnew3'", ImageView.class);
    // The layout element with this id must be a RelativeLayout or a subclass of it. A different
    // container type makes the lookup throw even though the id exists.
    target.rlIndicateOne = Utils.findRequiredViewAsType(source, R.id.rl_indicate_one, "field 'rlIndicateOne'", RelativeLayout.class);
    target.imgForbidTrafficOne = Utils.findRequiredViewAsType(source, R.id.img_forbid_traffic_one, "field 'imgForbidTrafficOne'", ImageView.class);
    // The same type rule holds with FrameLayout.
    target.flOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'flOne'", FrameLayout.class);
    // Clickable views are interleaved with plain ones. The order matters only on failure. If a
    // lookup throws, every field and listener set before it stays on the activity, and no binder
    // is returned to undo them.
    view = Utils.findRequiredView(source, R.id.img_camera_left, "field 'imgCameraLeft' and method 'onViewClicked'");
    target.imgCameraLeft = Utils.castView(view, R.id.img_camera_left, "field 'imgCameraLeft'", ImageView.class);
    viewImgCameraLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds the first image of the six numbered imgEscapeLeft views. Numbers 2 and 3 follow the
    // clickable views below, and 4 to 6 come after the decline text views.
    target.imgEscapeLeft1 = Utils.findRequiredViewAsType(source, R.id.img_escape_left1, "field 'imgEscapeLeft1'", ImageView.class);
    target.imgTrafficLeft = Utils.findRequiredViewAsType(source, R.id.img_traffic_left, "field 'imgTrafficLeft'", ImageView.class);
    // The unsuffixed imgCms, imgVd, imgMonitor and imgLighting form the middle clickable set.
    // Their handling matches the "One" and "Right" sets.
    view = Utils.findRequiredView(source, R.id.img_cms, "field 'imgCms' and method 'onViewClicked'");
    target.imgCms = Utils.castView(view, R.id.img_cms, "field 'imgCms'", ImageView.class);
    viewImgCms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vd, "field 'imgVd' and method 'onViewClicked'");
    target.imgVd = Utils.castView(view, R.id.img_vd, "field 'imgVd'", ImageView.class);
    viewImgVd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_monitor, "field 'imgMonitor' and method 'onViewClicked'");
    target.imgMonitor = Utils.castView(view, R.id.img_monitor, "field 'imgMonitor'", ImageView.class);
    viewImgMonitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lighting, "field 'imgLighting' and method 'onViewClicked'");
    target.imgLighting = Utils.castView(view, R.id.img_lighting, "field 'imgLighting'", ImageView.class);
    viewImgLighting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain bindings resume. Each numbered series here has a one-to-one pair of id and field, so
    // adding a seventh item means a new id in the layout, a new field on the activity, a lookup
    // here and a null in unbind.
    target.imgEscapeLeft2 = Utils.findRequiredViewAsType(source, R.id.img_escape_left2, "field 'imgEscapeLeft2'", ImageView.class);
    target.imgEscapeLeft3 = Utils.findRequiredViewAsType(source, R.id.img_escape_left3, "field 'imgEscapeLeft3'", ImageView.class);
    // Six left and six right TextViews, each looked up separately. None is optional.
    target.tvDeclineLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_decline_left1, "field 'tvDeclineLeft1'", TextView.class);
    target.tvDeclineLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_decline_left2, "field 'tvDeclineLeft2'", TextView.class);
    target.tvDeclineLeft3 = Utils.findRequiredViewAsType(source, R.id.tv_decline_left3, "field 'tvDeclineLeft3'", TextView.class);
    target.tvDeclineLeft4 = Utils.findRequiredViewAsType(source, R.id.tv_decline_left4, "field 'tvDeclineLeft4'", TextView.class);
    target.tvDeclineLeft5 = Utils.findRequiredViewAsType(source, R.id.tv_decline_left5, "field 'tvDeclineLeft5'", TextView.class);
    target.tvDeclineLeft6 = Utils.findRequiredViewAsType(source, R.id.tv_decline_left6, "field 'tvDeclineLeft6'", TextView.class);
    target.tvDeclineRight1 = Utils.findRequiredViewAsType(source, R.id.tv_decline_right1, "field 'tvDeclineRight1'", TextView.class);
    target.tvDeclineRight2 = Utils.findRequiredViewAsType(source, R.id.tv_decline_right2, "field 'tvDeclineRight2'", TextView.class);
    target.tvDeclineRight3 = Utils.findRequiredViewAsType(source, R.id.tv_decline_right3, "field 'tvDeclineRight3'", TextView.class);
    target.tvDeclineRight4 = Utils.findRequiredViewAsType(source, R.id.tv_decline_right4, "field 'tvDeclineRight4'", TextView.class);
    target.tvDeclineRight5 = Utils.findRequiredViewAsType(source, R.id.tv_decline_right5, "field 'tvDeclineRight5'", TextView.class);
    target.tvDeclineRight6 = Utils.findRequiredViewAsType(source, R.id.tv_decline_right6, "field 'tvDeclineRight6'", TextView.class);
    target.imgEscapeLeft4 = Utils.findRequiredViewAsType(source, R.id.img_escape_left4, "field 'imgEscapeLeft4'", ImageView.class);
    target.imgEscapeLeft5 = Utils.findRequiredViewAsType(source, R.id.img_escape_left5, "field 'imgEscapeLeft5'", ImageView.class);
    target.imgEscapeLeft6 = Utils.findRequiredViewAsType(source, R.id.img_escape_left6, "field 'imgEscapeLeft6'", ImageView.class);
    // A TextView, three down images, three forbid images and their RelativeLayout. This mirrors
    // the "One" group bound above, which has three imgDownOne and three imgForbidOnew views under
    // rlIndicateOne.
    target.tvDirectionLeft = Utils.findRequiredViewAsType(source, R.id.tv_direction_left, "field 'tvDirectionLeft'", TextView.class);
    target.imgDown1 = Utils.findRequiredViewAsType(source, R.id.img_down1, "field 'imgDown1'", ImageView.class);
    target.imgDown2 = Utils.findRequiredViewAsType(source, R.id.img_down2, "field 'imgDown2'", ImageView.class);
    target.imgDown3 = Utils.findRequiredViewAsType(source, R.id.img_down3, "field 'imgDown3'", ImageView.class);
    target.imgForbid1 = Utils.findRequiredViewAsType(source, R.id.img_forbid1, "field 'imgForbid1'", ImageView.class);
    target.imgForbid2 = Utils.findRequiredViewAsType(source, R.id.img_forbid2, "field 'imgForbid2'", ImageView.class);
    target.imgForbid3 = Utils.findRequiredViewAsType(source, R.id.img_forbid3, "field 'imgForbid3'", ImageView.class);
    // The layout under this id must be a RelativeLayout, just as for rlIndicateOne and
    // rlIndicateUp.
    target.rlIndicate = Utils.findRequiredViewAsType(source, R.id.rl_indicate, "field 'rlIndicate'", RelativeLayout.class);
    target.tvDirectionRight = Utils.findRequiredViewAsType(source, R.id.tv_direction_right, "field 'tvDirectionRight'", TextView.class);
    target.imgEscapeRight1 = Utils.findRequiredViewAsType(source, R.id.img_escape_right1, "field 'imgEscapeRight1'", ImageView.class);
    target.imgEscapeRight2 = Utils.findRequiredViewAsType(source, R.id.img_escape_right2, "field 'imgEscapeRight2'", ImageView.class);
    target.imgEscapeRight3 = Utils.findRequiredViewAsType(source, R.id.img_escape_right3, "field 'imgEscapeRight3'", ImageView.class);
    target.imgEscapeRight4 = Utils.findRequiredViewAsType(source, R.id.img_escape_right4, "field 'imgEscapeRight4'", ImageView.class);
    target.imgEscapeRight5 = Utils.findRequiredViewAsType(source, R.id.img_escape_right5, "field 'imgEscapeRight5'", ImageView.class);
    target.imgEscapeRight6 = Utils.findRequiredViewAsType(source, R.id.img_escape_right6, "field 'imgEscapeRight6'", ImageView.class);
    // Field imgTrafficRinght receives the view with id img_traffic_right. Names and ids are paired
    // only here, so renaming either side must keep this line matched.
    target.imgTrafficRinght = Utils.findRequiredViewAsType(source, R.id.img_traffic_right, "field 'imgTrafficRinght'", ImageView.class);
    target.imgForbidUp1 = Utils.findRequiredViewAsType(source, R.id.img_forbid_up1, "field 'imgForbidUp1'", ImageView.class);
    target.imgForbidUp2 = Utils.findRequiredViewAsType(source, R.id.img_forbid_up2, "field 'imgForbidUp2'", ImageView.class);
    target.imgForbidUp3 = Utils.findRequiredViewAsType(source, R.id.img_forbid_up3, "field 'imgForbidUp3'", ImageView.class);
    target.imgUp1 = Utils.findRequiredViewAsType(source, R.id.img_up1, "field 'imgUp1'", ImageView.class);
    target.imgUp2 = Utils.findRequiredViewAsType(source, R.id.img_up2, "field 'imgUp2'", ImageView.class);
    target.imgUp3 = Utils.findRequiredViewAsType(source, R.id.img_up3, "field 'imgUp3'", ImageView.class);
    // Closes the up-pointing set of three forbid images and three up images. It is the last plain
    // binding before the right-hand clickable views.
    target.rlIndicateUp = Utils.findRequiredViewAsType(source, R.id.rl_indicate_up, "field 'rlIndicateUp'", RelativeLayout.class);
    // The last five clickable views. After this block all fifteen private View fields have been
    // set.
    view = Utils.findRequiredView(source, R.id.img_camera_right, "field 'imgCameraRight' and method 'onViewClicked'");
    target.imgCameraRight = Utils.castView(view, R.id.img_camera_right, "field 'imgCameraRight'", ImageView.class);
    viewImgCameraRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cms_right, "field 'imgCmsRight' and method 'onViewClicked'");
    target.imgCmsRight = Utils.castView(view, R.id.img_cms_right, "field 'imgCmsRight'", ImageView.class);
    viewImgCmsRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vd_right, "field 'imgVdRight' and method 'onViewClicked'");
    target.imgVdRight = Utils.castView(view, R.id.img_vd_right, "field 'imgVdRight'", ImageView.class);
    viewImgVdRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_monitor_right, "field 'imgMonitorRight' and method 'onViewClicked'");
    target.imgMonitorRight = Utils.castView(view, R.id.img_monitor_right, "field 'imgMonitorRight'", ImageView.class);
    viewImgMonitorRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lighting_right, "field 'imgLightingRight' and method 'onViewClicked'");
    target.imgLightingRight = Utils.castView(view, R.id.img_lighting_right, "field 'imgLightingRight'", ImageView.class);
    viewImgLightingRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second FrameLayout. It pairs with flOne above, and both are required.
    target.flTwo = Utils.findRequiredViewAsType(source, R.id.fl_two, "field 'flTwo'", FrameLayout.class);
    // The LinearLayout bindings run left1 to left3, right1 to right3, one_left1 to one_left3, then
    // six roller layouts on each side. All must be LinearLayout or a subclass of it in the layout.
    target.linearLeft1 = Utils.findRequiredViewAsType(source, R.id.linear_left1, "field 'linearLeft1'", LinearLayout.class);
    target.linearLeft2 = Utils.findRequiredViewAsType(source, R.id.linear_left2, "field 'linearLeft2'", LinearLayout.class);
    target.linearLeft3 = Utils.findRequiredViewAsType(source, R.id.linear_left3, "field 'linearLeft3'", LinearLayout.class);
    target.linearRight1 = Utils.findRequiredViewAsType(source, R.id.linear_right1, "field 'linearRight1'", LinearLayout.class);
    target.linearRight2 = Utils.findRequiredViewAsType(source, R.id.linear_right2, "field 'linearRight2'", LinearLayout.class);
    target.linearRight3 = Utils.findRequiredViewAsType(source, R.id.linear_right3, "field 'linearRight3'", LinearLayout.class);
    target.linearOneLeft1 = Utils.findRequiredViewAsType(source, R.id.linear_one_left1, "field 'linearOneLeft1'", LinearLayout.class);
    target.linearOneLeft2 = Utils.findRequiredViewAsType(source, R.id.linear_one_left2, "field 'linearOneLeft2'", LinearLayout.class);
    target.linearOneLeft3 = Utils.findRequiredViewAsType(source, R.id.linear_one_left3, "field 'linearOneLeft3'", LinearLayout.class);
    // The roller series runs 1 to 6 on each side, matching the count of the decline and escape
    // series above.
    target.linearRollerLeft1 = Utils.findRequiredViewAsType(source, R.id.linear_roller_left1, "field 'linearRollerLeft1'", LinearLayout.class);
    target.linearRollerLeft2 = Utils.findRequiredViewAsType(source, R.id.linear_roller_left2, "field 'linearRollerLeft2'", LinearLayout.class);
    target.linearRollerLeft3 = Utils.findRequiredViewAsType(source, R.id.linear_roller_left3, "field 'linearRollerLeft3'", LinearLayout.class);
    target.linearRollerLeft4 = Utils.findRequiredViewAsType(source, R.id.linear_roller_left4, "field 'linearRollerLeft4'", LinearLayout.class);
    target.linearRollerLeft5 = Utils.findRequiredViewAsType(source, R.id.linear_roller_left5, "field 'linearRollerLeft5'", LinearLayout.class);
    target.linearRollerLeft6 = Utils.findRequiredViewAsType(source, R.id.linear_roller_left6, "field 'linearRollerLeft6'", LinearLayout.class);
    target.linearRollerRight1 = Utils.findRequiredViewAsType(source, R.id.linear_roller_right1, "field 'linearRollerRight1'", LinearLayout.class);
    target.linearRollerRight2 = Utils.findRequiredViewAsType(source, R.id.linear_roller_right2, "field 'linearRollerRight2'", LinearLayout.class);
    target.linearRollerRight3 = Utils.findRequiredViewAsType(source, R.id.linear_roller_right3, "field 'linearRollerRight3'", LinearLayout.class);
    target.linearRollerRight4 = Utils.findRequiredViewAsType(source, R.id.linear_roller_right4, "field 'linearRollerRight4'", LinearLayout.class);
    target.linearRollerRight5 = Utils.findRequiredViewAsType(source, R.id.linear_roller_right5, "field 'linearRollerRight5'", LinearLayout.class);
    // The final lookup. The constructor returns only if all lookups above succeed, so a usable
    // binder always has every field and listener in place.
    target.linearRollerRight6 = Utils.findRequiredViewAsType(source, R.id.linear_roller_right6, "field 'linearRollerRight6'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the field itself is
    // nulled.
    PPTunnelDetailActivity target = this.target;
    // A second call finds the field already null and throws IllegalStateException rather than
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a call that fails partway counts as unbound and is
    // not retried.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor assigned. Activity code that
    // reads any of these after unbind gets null, so guard such reads or stop them before
    // unbinding.
    target.tvToolBarTitle = null;
    target.tvBeginPile = null;
    target.tvLength = null;
    target.tvSpeed = null;
    target.tvEndPile = null;
    target.tvCarLane = null;
    target.tvHeightLimit = null;
    target.imgCameraOne = null;
    target.imgCmsOne = null;
    target.imgVdOne = null;
    target.imgMonitorOne = null;
    target.imgLightingOne = null;
    target.tvDirectionLeftOne = null;
    target.imgDownOne1 = null;
    target.imgDownOne2 = null;
    target.imgDownOne3 = null;
    target.imgForbidOnew1 = null;
    target.imgForbidOnew2 = null;
    target.imgForbidOnew3 = null;
    target.rlIndicateOne = null;
    target.imgForbidTrafficOne = null;
    target.flOne = null;
    target.imgCameraLeft = null;
    target.imgEscapeLeft1 = null;
    target.imgTrafficLeft = null;
    target.imgCms = null;
    target.imgVd = null;
    target.imgMonitor = null;
    target.imgLighting = null;
    target.imgEscapeLeft2 = null;
    target.imgEscapeLeft3 = null;
    target.tvDeclineLeft1 = null;
    target.tvDeclineLeft2 = null;
    target.tvDeclineLeft3 = null;
    target.tvDeclineLeft4 = null;
    target.tvDeclineLeft5 = null;
    target.tvDeclineLeft6 = null;
    target.tvDeclineRight1 = null;
    target.tvDeclineRight2 = null;
    target.tvDeclineRight3 = null;
    target.tvDeclineRight4 = null;
    target.tvDeclineRight5 = null;
    target.tvDeclineRight6 = null;
    target.imgEscapeLeft4 = null;
    target.imgEscapeLeft5 = null;
    target.imgEscapeLeft6 = null;
    target.tvDirectionLeft = null;
    target.imgDown1 = null;
    target.imgDown2 = null;
    target.imgDown3 = null;
    target.imgForbid1 = null;
    target.imgForbid2 = null;
    target.imgForbid3 = null;
    target.rlIndicate = null;
    target.tvDirectionRight = null;
    target.imgEscapeRight1 = null;
    target.imgEscapeRight2 = null;
    target.imgEscapeRight3 = null;
    target.imgEscapeRight4 = null;
    target.imgEscapeRight5 = null;
    target.imgEscapeRight6 = null;
    target.imgTrafficRinght = null;
    target.imgForbidUp1 = null;
    target.imgForbidUp2 = null;
    target.imgForbidUp3 = null;
    target.imgUp1 = null;
    target.imgUp2 = null;
    target.imgUp3 = null;
    target.rlIndicateUp = null;
    target.imgCameraRight = null;
    target.imgCmsRight = null;
    target.imgVdRight = null;
    target.imgMonitorRight = null;
    target.imgLightingRight = null;
    target.flTwo = null;
    target.linearLeft1 = null;
    target.linearLeft2 = null;
    target.linearLeft3 = null;
    target.linearRight1 = null;
    target.linearRight2 = null;
    target.linearRight3 = null;
    target.linearOneLeft1 = null;
    target.linearOneLeft2 = null;
    target.linearOneLeft3 = null;
    target.linearRollerLeft1 = null;
    target.linearRollerLeft2 = null;
    target.linearRollerLeft3 = null;
    target.linearRollerLeft4 = null;
    target.linearRollerLeft5 = null;
    target.linearRollerLeft6 = null;
    target.linearRollerRight1 = null;
    target.linearRollerRight2 = null;
    target.linearRollerRight3 = null;
    target.linearRollerRight4 = null;
    target.linearRollerRight5 = null;
    // After this the activity no longer references any bound view. The views still reference their
    // listeners until the block below runs.
    target.linearRollerRight6 = null;

    // Removing each listener breaks the chain from view to listener to activity that the captured
    // target created. Each of these fields was set by the constructor, so none of these calls
    // meets a null.
    viewImgCameraOne.setOnClickListener(null);
    // Dropping the reference lets this binder stop keeping the view alive once the listener is
    // gone.
    viewImgCameraOne = null;
    viewImgCmsOne.setOnClickListener(null);
    viewImgCmsOne = null;
    viewImgVdOne.setOnClickListener(null);
    viewImgVdOne = null;
    viewImgMonitorOne.setOnClickListener(null);
    viewImgMonitorOne = null;
    viewImgLightingOne.setOnClickListener(null);
    viewImgLightingOne = null;
    // Detach order follows the order of attachment. Each listener is removed independently, so
    // order has no effect on the result.
    viewImgCameraLeft.setOnClickListener(null);
    viewImgCameraLeft = null;
    viewImgCms.setOnClickListener(null);
    viewImgCms = null;
    viewImgVd.setOnClickListener(null);
    viewImgVd = null;
    viewImgMonitor.setOnClickListener(null);
    viewImgMonitor = null;
    viewImgLighting.setOnClickListener(null);
    viewImgLighting = null;
    // The right-hand set of five views is handled last, matching the constructor.
    viewImgCameraRight.setOnClickListener(null);
    viewImgCameraRight = null;
    viewImgCmsRight.setOnClickListener(null);
    viewImgCmsRight = null;
    viewImgVdRight.setOnClickListener(null);
    viewImgVdRight = null;
    viewImgMonitorRight.setOnClickListener(null);
    viewImgMonitorRight = null;
    // The last of the fifteen. After it, neither the activity nor this binder holds any view, and
    // the binder cannot be used again.
    viewImgLightingRight.setOnClickListener(null);
    viewImgLightingRight = null;
  }
}
