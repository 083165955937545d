/*
 * Connects seven image views from the activity's layout to its fields and routes a click on any of
 * them to the single onClick(View) method, which has to tell them apart by the view it receives.
 * Each view is also kept in a private field here so unbind can detach its listener. unbind nulls
 * both the activity's fields and these private references, and may run only once.
 */
package com.bravivo.zhanglu.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class CommonSubmitChooseActivity_ViewBinding implements Unbinder {
  private CommonSubmitChooseActivity target;

  private View ivAccidentEventView;
  private View ivOtherEventView;
  private View ivDeviceErrorView;
  private View ivFacilityErrorView;
  private View ivInspectRoadView;
  private View ivInspectSpecialView;
  private View ivInspectOtherView;

  @UiThread
  public CommonSubmitChooseActivity_ViewBinding(CommonSubmitChooseActivity target) {
    // Searches the whole window decor, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSubmitChooseActivity_ViewBinding(final CommonSubmitChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView. Both messages use the quoted description.
    view = Utils.findRequiredView(source, R.id.ivAccidentEvent, "field 'ivAccidentEvent' and method 'onClick'");
    target.ivAccidentEvent = Utils.castView(view, R.id.ivAccidentEvent, "field 'ivAccidentEvent'", ImageView.class);
    // Kept because unbind needs the view itself to clear its listener after the activity field is
    // nulled.
    ivAccidentEventView = view;
    // Debounced: a tap that comes before the main thread has handled the previous click is
    // ignored, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same steps as above; every one of the seven views shares the one onClick target.
    view = Utils.findRequiredView(source, R.id.ivOtherEvent, "field 'ivOtherEvent' and method 'onClick'");
    target.ivOtherEvent = Utils.castView(view, R.id.ivOtherEvent, "field 'ivOtherEvent'", ImageView.class);
    ivOtherEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeviceError, "field 'ivDeviceError' and method 'onClick'");
    target.ivDeviceError = Utils.castView(view, R.id.ivDeviceError, "field 'ivDeviceError'", ImageView.class);
    ivDeviceErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFacilityError, "field 'ivFacilityError' and method 'onClick'");
    target.ivFacilityError = Utils.castView(view, R.id.ivFacilityError, "field 'ivFacilityError'", ImageView.class);
    ivFacilityErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInspectRoad, "field 'ivInspectRoad' and method 'onClick'");
    target.ivInspectRoad = Utils.castView(view, R.id.ivInspectRoad, "field 'ivInspectRoad'", ImageView.class);
    ivInspectRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInspectSpecial, "field 'ivInspectSpecial' and method 'onClick'");
    target.ivInspectSpecial = Utils.castView(view, R.id.ivInspectSpecial, "field 'ivInspectSpecial'", ImageView.class);
    ivInspectSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInspectOther, "field 'ivInspectOther' and method 'onClick'");
    target.ivInspectOther = Utils.castView(view, R.id.ivInspectOther, "field 'ivInspectOther'", ImageView.class);
    ivInspectOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSubmitChooseActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first. The listener removal below uses the private references,
    // which are still set.
    target.ivAccidentEvent = null;
    target.ivOtherEvent = null;
    target.ivDeviceError = null;
    target.ivFacilityError = null;
    target.ivInspectRoad = null;
    target.ivInspectSpecial = null;
    target.ivInspectOther = null;

    // Removing each listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity alive.
    ivAccidentEventView.setOnClickListener(null);
    ivAccidentEventView = null;
    ivOtherEventView.setOnClickListener(null);
    ivOtherEventView = null;
    ivDeviceErrorView.setOnClickListener(null);
    ivDeviceErrorView = null;
    ivFacilityErrorView.setOnClickListener(null);
    ivFacilityErrorView = null;
    ivInspectRoadView.setOnClickListener(null);
    ivInspectRoadView = null;
    ivInspectSpecialView.setOnClickListener(null);
    ivInspectSpecialView = null;
    ivInspectOtherView.setOnClickListener(null);
    ivInspectOtherView = null;
  }
}
