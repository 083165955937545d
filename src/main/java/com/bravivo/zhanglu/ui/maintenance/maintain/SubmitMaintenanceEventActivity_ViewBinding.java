/*
 * Binds the views of SubmitMaintenanceEventActivity's layout to its fields and wires five of them
 * to click handlers, and unbind undoes both. The constructor looks up each required view by id
 * under source, which is the window's decor view when only the activity is given. It casts each
 * view to EventFormItem or TextView, and for clickable views keeps the view in a field so unbind
 * can remove its listener later. unbind may run only once, because it clears target first and
 * throws if it finds target already null.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class SubmitMaintenanceEventActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private SubmitMaintenanceEventActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field for the same view
   * is cleared separately.
   */
  private View formConstructTypeView;
  private View startTimeView;
  private View endTimeView;
  private View constructAddressView;
  private View btnSubmitView;

  @UiThread public SubmitMaintenanceEventActivity_ViewBinding(SubmitMaintenanceEventActivity target) {
    // The search root is the window's decor view, so every bound id must be inside the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SubmitMaintenanceEventActivity_ViewBinding(final SubmitMaintenanceEventActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from source, so a layout
    // missing the view fails here rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.formConstructType, "field 'formConstructType' and method 'onFormConstructTypeClick'");
    target.formConstructType = Utils.castView(view, R.id.formConstructType, "field 'formConstructType'", EventFormItem.class);
    formConstructTypeView = view;
    // DebouncingOnClickListener ignores clicks that follow closely after one it has just handled,
    // so a quick double tap calls onFormConstructTypeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormConstructTypeClick();
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which looks up and casts in one
    // call; no view reference is kept for them because unbind has no listener to remove.
    target.formStartPile = Utils.findRequiredViewAsType(source, R.id.formStartPile, "field 'formStartPile'", EventFormItem.class);
    target.formEndPile = Utils.findRequiredViewAsType(source, R.id.formEndPile, "field 'formEndPile'", EventFormItem.class);
    target.formMaintainRange = Utils.findRequiredViewAsType(source, R.id.formMaintainRange, "field 'formMaintainRange'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formStartTime, "field 'formStartTime' and method 'onStartTimeClick'");
    target.formStartTime = Utils.castView(view, R.id.formStartTime, "field 'formStartTime'", EventFormItem.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formEndTime, "field 'formEndTime' and method 'onEndTimeClick'");
    target.formEndTime = Utils.castView(view, R.id.formEndTime, "field 'formEndTime'", EventFormItem.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formConstructAddress, "field 'formConstructAddress' and method 'onOpenAddressClick'");
    target.formConstructAddress = Utils.castView(view, R.id.formConstructAddress, "field 'formConstructAddress'", EventFormItem.class);
    constructAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenAddressClick();
      }
    });
    target.formConstructCompany = Utils.findRequiredViewAsType(source, R.id.formConstructCompany, "field 'formConstructCompany'", EventFormItem.class);
    target.formConstructHeader = Utils.findRequiredViewAsType(source, R.id.formConstructHeader, "field 'formConstructHeader'", EventFormItem.class);
    target.formPhone = Utils.findRequiredViewAsType(source, R.id.formPhone, "field 'formPhone'", EventFormItem.class);
    target.formDesc = Utils.findRequiredViewAsType(source, R.id.formDesc, "field 'formDesc'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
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
    SubmitMaintenanceEventActivity target = this.target;
    // Guard against a second unbind: target is read and then nulled, so a repeated call sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views after unbinding.
    target.formConstructType = null;
    target.formStartPile = null;
    target.formEndPile = null;
    target.formMaintainRange = null;
    target.formStartTime = null;
    target.formEndTime = null;
    target.formConstructAddress = null;
    target.formConstructCompany = null;
    target.formConstructHeader = null;
    target.formPhone = null;
    target.formDesc = null;
    target.btnSubmit = null;

    // Each anonymous listener captures target, so it is removed from its view before the view
    // reference is dropped; otherwise the view would keep the activity reachable.
    formConstructTypeView.setOnClickListener(null);
    formConstructTypeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    constructAddressView.setOnClickListener(null);
    constructAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
