/*
 * Connects RecordCarPlanActivity's fields to views in its layout and routes taps to the activity's
 * onClick. The constructor looks up each required view by id and stores it in the activity. It
 * also keeps its own reference to the six clickable views and gives each of them a debouncing
 * listener. unbind undoes this by nulling the activity's fields and removing those listeners, and
 * it can run only once per binding.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class RecordCarPlanActivity_ViewBinding implements Unbinder {
  private RecordCarPlanActivity target;

  /**
   * Kept so unbind can remove the listeners; btnOkView is needed because the OK button has no
   * field in the activity.
   */
  private View rlStartTimeView;
  private View rlEndTimeView;
  private View rlBackTimeView;
  private View tvStartAddressView;
  private View tvEndAddressView;
  private View btnOkView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set before this
   * binding is created.
   */
  @UiThread
  public RecordCarPlanActivity_ViewBinding(RecordCarPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception naming the field or method in its description
   * string if the id is missing or the view has the wrong type.
   */
  @UiThread
  public RecordCarPlanActivity_ViewBinding(final RecordCarPlanActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", AutoCompleteTextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    rlStartTimeView = view;
    // Butter Knife's debouncing listener ignores a repeat tap that comes right after one still
    // being handled, so a quick double tap on a row runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
    target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_time, "field 'rlBackTime' and method 'onClick'");
    target.rlBackTime = Utils.castView(view, R.id.rl_back_time, "field 'rlBackTime'", RelativeLayout.class);
    rlBackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onClick'");
    target.tvStartAddress = Utils.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    tvStartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onClick'");
    target.tvEndAddress = Utils.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    tvEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etDriver = Utils.findRequiredViewAsType(source, R.id.et_driver, "field 'etDriver'", EditText.class);
    target.etDriverPhone = Utils.findRequiredViewAsType(source, R.id.et_driver_phone, "field 'etDriverPhone'", EditText.class);
    target.etCarUser = Utils.findRequiredViewAsType(source, R.id.et_car_user, "field 'etCarUser'", EditText.class);
    target.etUseDesc = Utils.findRequiredViewAsType(source, R.id.et_use_desc, "field 'etUseDesc'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The OK button is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * The target is cleared first, so a second call finds it null and throws instead of unbinding
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordCarPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCarNo = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.tvBackTime = null;
    target.rlBackTime = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.etDriver = null;
    target.etDriverPhone = null;
    target.etCarUser = null;
    target.etUseDesc = null;
    target.ll = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    rlBackTimeView.setOnClickListener(null);
    rlBackTimeView = null;
    tvStartAddressView.setOnClickListener(null);
    tvStartAddressView = null;
    tvEndAddressView.setOnClickListener(null);
    tvEndAddressView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
