/*
 * Binds the views of a SubmitFaultOrderActivity layout to that activity's fields and click
 * methods, following ButterKnife's Unbinder contract. The constructor looks up each required view
 * by id, casts it to EventFormItem where the activity keeps a field for it, and attaches debounced
 * click listeners that call back into the activity. Each view that receives a listener is also
 * remembered privately. unbind is meant to run once after construction: it clears the activity's
 * fields and detaches every listener, and a second call throws.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class SubmitFaultOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; it is set to null by unbind, so null means the bindings are
   * already cleared.
   */
  private SubmitFaultOrderActivity target;

  /**
   * Views that carry a click listener are kept here so unbind can remove the listener even when
   * the activity has no field for that view, as with the submit button.
   */
  private View formRoadView;
  private View formAreaOrRoadView;
  private View formFacilityTypeView;
  private View formDirectionView;
  private View formFacilityNameView;
  private View formAttachDeviceView;
  private View formDeviceTypeView;
  private View formDeviceNameView;
  private View btnSubmitView;

  @UiThread
  public SubmitFaultOrderActivity_ViewBinding(SubmitFaultOrderActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be in the window
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitFaultOrderActivity_ViewBinding(final SubmitFaultOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string only feeds that
    // error message; castView throws if the view is not an EventFormItem.
    view = Utils.findRequiredView(source, R.id.formRoad, "field 'formRoad' and method 'onRoadClick'");
    target.formRoad = Utils.castView(view, R.id.formRoad, "field 'formRoad'", EventFormItem.class);
    formRoadView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap triggers onRoadClick
    // once; the clicked view argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoadClick();
      }
    });
    // The next seven items (area or road, facility type, direction, facility name, attached
    // device, device type and device name) repeat the same lookup, cast, remember and listen
    // steps, each with its own handler.
    view = Utils.findRequiredView(source, R.id.formAreaOrRoad, "field 'formAreaOrRoad' and method 'onAreaOrRoadClick'");
    target.formAreaOrRoad = Utils.castView(view, R.id.formAreaOrRoad, "field 'formAreaOrRoad'", EventFormItem.class);
    formAreaOrRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaOrRoadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formFacilityType, "field 'formFacilityType' and method 'onFacilityTypeClick'");
    target.formFacilityType = Utils.castView(view, R.id.formFacilityType, "field 'formFacilityType'", EventFormItem.class);
    formFacilityTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacilityTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formDirection, "field 'formDirection' and method 'onDirectionClick'");
    target.formDirection = Utils.castView(view, R.id.formDirection, "field 'formDirection'", EventFormItem.class);
    formDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formFacilityName, "field 'formFacilityName' and method 'onFacilityNameClick'");
    target.formFacilityName = Utils.castView(view, R.id.formFacilityName, "field 'formFacilityName'", EventFormItem.class);
    formFacilityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacilityNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formAttachDevice, "field 'formAttachDevice' and method 'onAttachDeviceClick'");
    target.formAttachDevice = Utils.castView(view, R.id.formAttachDevice, "field 'formAttachDevice'", EventFormItem.class);
    formAttachDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formDeviceType, "field 'formDeviceType' and method 'onDeviceTypeClick'");
    target.formDeviceType = Utils.castView(view, R.id.formDeviceType, "field 'formDeviceType'", EventFormItem.class);
    formDeviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formDeviceName, "field 'formDeviceName' and method 'onDeviceNameClick'");
    target.formDeviceName = Utils.castView(view, R.id.formDeviceName, "field 'formDeviceName'", EventFormItem.class);
    formDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceNameClick();
      }
    });
    // These five items are bound as fields only, with no listener, so no private view reference is
    // kept and unbind just nulls the fields.
    target.formDeviceName2 = Utils.findRequiredViewAsType(source, R.id.formDeviceName2, "field 'formDeviceName2'", EventFormItem.class);
    target.formRoadPile = Utils.findRequiredViewAsType(source, R.id.formRoadPile, "field 'formRoadPile'", EventFormItem.class);
    target.formDesc = Utils.findRequiredViewAsType(source, R.id.formDesc, "field 'formDesc'", EventFormItem.class);
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
    target.formFaultObj = Utils.findRequiredViewAsType(source, R.id.formFaultObj, "field 'formFaultObj'", EventFormItem.class);
    // The submit button has a handler but no activity field, so only the listener is wired and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmitClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so the fields can still be
    // nulled below while any later unbind call hits the exception.
    SubmitFaultOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to the views from the
    // bound layout.
    target.formRoad = null;
    target.formAreaOrRoad = null;
    target.formFacilityType = null;
    target.formDirection = null;
    target.formFacilityName = null;
    target.formAttachDevice = null;
    target.formDeviceType = null;
    target.formDeviceName = null;
    target.formDeviceName2 = null;
    target.formRoadPile = null;
    target.formDesc = null;
    target.formPhoto = null;
    target.formFaultObj = null;

    // Removing each listener matters because the anonymous listeners capture the final target, so
    // a view that is still alive would otherwise keep the activity reachable.
    formRoadView.setOnClickListener(null);
    formRoadView = null;
    formAreaOrRoadView.setOnClickListener(null);
    formAreaOrRoadView = null;
    formFacilityTypeView.setOnClickListener(null);
    formFacilityTypeView = null;
    formDirectionView.setOnClickListener(null);
    formDirectionView = null;
    formFacilityNameView.setOnClickListener(null);
    formFacilityNameView = null;
    formAttachDeviceView.setOnClickListener(null);
    formAttachDeviceView = null;
    formDeviceTypeView.setOnClickListener(null);
    formDeviceTypeView = null;
    formDeviceNameView.setOnClickListener(null);
    formDeviceNameView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
