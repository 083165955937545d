/*
 * Binds the toll-station detail screen's text, image, banner and empty-state views onto fields of
 * TollStationDetailActivity, and wires three clickable views to its click methods through
 * ButterKnife helpers. The constructor runs the base map binding first, then looks up each view
 * under the given root. Any missing id or wrong view type fails with an exception naming the
 * field. unbind undoes this work in reverse: it clears this class's fields and listeners, then
 * hands over to the base binding. It may run only once per binding.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.BannerView;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class TollStationDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Held until unbind; null means the bindings were already cleared, which the guard in unbind
   * checks.
   */
  private TollStationDetailActivity target;

  /**
   * The clickable views are kept here apart from the activity fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View upStationView;
  private View downStationView;
  private View monitoringView;

  @UiThread
  public TollStationDetailActivity_ViewBinding(TollStationDetailActivity target) {
    // Activity shortcut: the window's decor view is the root, so lookups search the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TollStationDetailActivity_ViewBinding(final TollStationDetailActivity target, View source) {
    // The base map binding runs first, so its views exist before this class's lookups; unbind
    // mirrors this by calling the base last.
    super(target, source);

    this.target = target;

    View view;
    // The quoted description only feeds the exception message raised when R.id.tv_toll_name is
    // missing or is not a TextView.
    target.tvTollName = Utils.findRequiredViewAsType(source, R.id.tv_toll_name, "field 'tvTollName'", TextView.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.tvStationHeader = Utils.findRequiredViewAsType(source, R.id.tv_station_header, "field 'tvStationHeader'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The view is found once and used for both the field and the listener, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_up_station, "field 'btnUpStation' and method 'clickUpStation'");
    target.btnUpStation = Utils.castView(view, R.id.btn_up_station, "field 'btnUpStation'", Button.class);
    upStationView = view;
    // The debouncing listener drops a click that lands before clicks are re-enabled on the main
    // thread, so a fast double tap calls clickUpStation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down_station, "field 'btnDownStation' and method 'clickDownStation'");
    target.btnDownStation = Utils.castView(view, R.id.btn_down_station, "field 'btnDownStation'", Button.class);
    downStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDownStation();
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.tvAutoCardLane = Utils.findRequiredViewAsType(source, R.id.tv_auto_card_lane, "field 'tvAutoCardLane'", TextView.class);
    target.tvPersonCarLane = Utils.findRequiredViewAsType(source, R.id.tv_person_car_lane, "field 'tvPersonCarLane'", TextView.class);
    target.tvEtcEntrance = Utils.findRequiredViewAsType(source, R.id.tv_etc_entrance, "field 'tvEtcEntrance'", TextView.class);
    target.tvCarExit = Utils.findRequiredViewAsType(source, R.id.tv_car_exit, "field 'tvCarExit'", TextView.class);
    target.tvWeighLane = Utils.findRequiredViewAsType(source, R.id.tv_weigh_lane, "field 'tvWeighLane'", TextView.class);
    target.tvWeighLaneIn = Utils.findRequiredViewAsType(source, R.id.tv_weight_lane_in, "field 'tvWeighLaneIn'", TextView.class);
    target.tvEtcExit = Utils.findRequiredViewAsType(source, R.id.tv_etc_exit, "field 'tvEtcExit'", TextView.class);
    target.tvDescribeContent = Utils.findRequiredViewAsType(source, R.id.tv_describe_content, "field 'tvDescribeContent'", TextView.class);
    target.tvDirectionDescription = Utils.findRequiredViewAsType(source, R.id.tv_direction_description, "field 'tvDirectionDescription'", TextView.class);
    target.tvTollZone = Utils.findRequiredViewAsType(source, R.id.tv_toll_zone, "field 'tvTollZone'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    // Same pattern as the station buttons: one lookup feeds the imgMonitoring field, the saved
    // view and the doClickMonitoring listener.
    view = Utils.findRequiredView(source, R.id.imgMonitoring, "field 'imgMonitoring' and method 'doClickMonitoring'");
    target.imgMonitoring = Utils.castView(view, R.id.imgMonitoring, "field 'imgMonitoring'", ImageView.class);
    monitoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickMonitoring();
      }
    });
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    TollStationDetailActivity target = this.target;
    // A second unbind fails here instead of running into the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the guard.
    this.target = null;

    target.tvTollName = null;
    target.tvPile = null;
    target.tvStationHeader = null;
    target.tvPhone = null;
    target.btnUpStation = null;
    target.btnDownStation = null;
    target.emptyLayout = null;
    target.tvAutoCardLane = null;
    target.tvPersonCarLane = null;
    target.tvEtcEntrance = null;
    target.tvCarExit = null;
    target.tvWeighLane = null;
    target.tvWeighLaneIn = null;
    target.tvEtcExit = null;
    target.tvDescribeContent = null;
    target.tvDirectionDescription = null;
    target.tvTollZone = null;
    target.banner = null;
    target.imgMonitoring = null;
    target.imgPic = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reach the activity.
    upStationView.setOnClickListener(null);
    upStationView = null;
    downStationView.setOnClickListener(null);
    downStationView = null;
    monitoringView.setOnClickListener(null);
    monitoringView = null;

    // The base binding is cleared last, after this class has released its own state.
    super.unbind();
  }
}
