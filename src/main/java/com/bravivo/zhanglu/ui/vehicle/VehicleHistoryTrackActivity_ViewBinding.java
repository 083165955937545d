/*
 * Connects the activity's views and click handlers by resource id, as ButterKnife does. The
 * constructor finds each required view, casts it, stores it in the activity's fields, and attaches
 * a DebouncingOnClickListener that forwards the click to startMove or onViewClicked. The four
 * clickable views are also kept here so that unbind can detach their listeners; unbind clears
 * every reference and may run only once.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class VehicleHistoryTrackActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Cleared by unbind, which uses its null value to reject a second call.
   */
  private VehicleHistoryTrackActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewImgStart;
  private View viewImgSpeed;
  private View viewBtnZoomBig;
  private View viewBtnZoomSmall;

  @UiThread
  public VehicleHistoryTrackActivity_ViewBinding(VehicleHistoryTrackActivity target) {
    // Activity form: searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleHistoryTrackActivity_ViewBinding(final VehicleHistoryTrackActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks the id, so the layout must define
    // every bound view.
    view = Utils.findRequiredView(source, R.id.img_start, "field 'imgStart' and method 'startMove'");
    target.imgStart = Utils.castView(view, R.id.img_start, "field 'imgStart'", ImageButton.class);
    viewImgStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMove();
      }
    });
    // The speed and both zoom buttons share onViewClicked, which switches on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.img_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.img_speed, "field 'tvSpeed'", ImageButton.class);
    viewImgSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_big, "field 'btnZoomBig' and method 'onViewClicked'");
    target.btnZoomBig = Utils.castView(view, R.id.btn_zoom_big, "field 'btnZoomBig'", ImageButton.class);
    viewBtnZoomBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_small, "field 'btnZoomSmall' and method 'onViewClicked'");
    target.btnZoomSmall = Utils.castView(view, R.id.btn_zoom_small, "field 'btnZoomSmall'", ImageButton.class);
    viewBtnZoomSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text views and the info layout are bound without listeners.
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.layoutVehicleInfo = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_info, "field 'layoutVehicleInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VehicleHistoryTrackActivity target = this.target;
    // A second unbind throws instead of clearing the references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStart = null;
    target.tvSpeed = null;
    target.btnZoomBig = null;
    target.btnZoomSmall = null;
    target.tvCarNumber = null;
    target.tvCarType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.layoutVehicleInfo = null;

    // Detaching the listeners stops clicks from reaching an activity that has been unbound.
    viewImgStart.setOnClickListener(null);
    viewImgStart = null;
    viewImgSpeed.setOnClickListener(null);
    viewImgSpeed = null;
    viewBtnZoomBig.setOnClickListener(null);
    viewBtnZoomBig = null;
    viewBtnZoomSmall.setOnClickListener(null);
    viewBtnZoomSmall = null;

    // The base class then clears its own bindings.
    super.unbind();
  }
}
