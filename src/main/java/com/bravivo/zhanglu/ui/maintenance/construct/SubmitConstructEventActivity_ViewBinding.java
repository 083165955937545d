/*
 * Wires the views of SubmitConstructEventActivity's layout into its fields and sends clicks on
 * nine of them to the activity's handler methods, using ButterKnife's lookup helpers. The
 * constructor does every lookup and sets every listener in one pass, finding views by resource ID
 * under a given root. unbind reverses this by nulling the activity's fields and detaching each
 * listener it stored. Build it on the UI thread after the layout is set, and call unbind at most
 * once.
 */
package com.bravivo.zhanglu.ui.maintenance.construct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class SubmitConstructEventActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which also marks the binding as
   * already cleared.
   */
  private SubmitConstructEventActivity target;
  /**
   * These nine views are kept only so unbind can remove their click listeners; btnSubmit and
   * ivLocationClose have no activity field, so these are the only references to them here.
   */
  private View viewFormConstructType;
  private View viewFormStartTime;
  private View viewFormEndTime;
  private View viewFormConstructAddress;
  private View viewFormDirection;
  private View viewLayoutLocation;
  private View viewFormOpenAddressChild;
  private View viewBtnSubmit;
  private View viewIvLocationClose;

  @UiThread
  public SubmitConstructEventActivity_ViewBinding(SubmitConstructEventActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found;
    // the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitConstructEventActivity_ViewBinding(final SubmitConstructEventActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not under source, and the description names the field
    // and method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.formConstructType, "field 'formConstructType' and method 'onConstructTypeClick'");
    // castView throws if the found view is not an EventFormItem, so a wrong layout type fails here
    // rather than at first use.
    target.formConstructType = Utils.castView(view, R.id.formConstructType, "field 'formConstructType'", EventFormItem.class);
    viewFormConstructType = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs a posted
    // re-enable step, so a fast double tap runs one handler, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConstructTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formStartTime, "field 'formStartTime' and method 'onStartTimeClick'");
    target.formStartTime = Utils.castView(view, R.id.formStartTime, "field 'formStartTime'", EventFormItem.class);
    viewFormStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formEndTime, "field 'formEndTime' and method 'onEndTimeClick'");
    target.formEndTime = Utils.castView(view, R.id.formEndTime, "field 'formEndTime'", EventFormItem.class);
    viewFormEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndTimeClick();
      }
    });
    // This field's handler is onOpenAddressClick, not a method named after the field.
    view = Utils.findRequiredView(source, R.id.formConstructAddress, "field 'formConstructAddress' and method 'onOpenAddressClick'");
    target.formConstructAddress = Utils.castView(view, R.id.formConstructAddress, "field 'formConstructAddress'", EventFormItem.class);
    viewFormConstructAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenAddressClick();
      }
    });
    // The pile items are bound without listeners, so unbind only nulls their fields.
    target.formStartPile = Utils.findRequiredViewAsType(source, R.id.formStartPile, "field 'formStartPile'", EventFormItem.class);
    target.formEndPile = Utils.findRequiredViewAsType(source, R.id.formEndPile, "field 'formEndPile'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formDirection, "field 'formDirection' and method 'onDirectionClick'");
    target.formDirection = Utils.castView(view, R.id.formDirection, "field 'formDirection'", EventFormItem.class);
    viewFormDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDirectionClick();
      }
    });
    // Six more items bound without listeners.
    target.formConstructProject = Utils.findRequiredViewAsType(source, R.id.formConstructProject, "field 'formConstructProject'", EventFormItem.class);
    target.formConstructCompany = Utils.findRequiredViewAsType(source, R.id.formConstructCompany, "field 'formConstructCompany'", EventFormItem.class);
    target.formConstructHeader = Utils.findRequiredViewAsType(source, R.id.formConstructHeader, "field 'formConstructHeader'", EventFormItem.class);
    target.formPhone = Utils.findRequiredViewAsType(source, R.id.formPhone, "field 'formPhone'", EventFormItem.class);
    target.formDesc = Utils.findRequiredViewAsType(source, R.id.formDesc, "field 'formDesc'", EventFormItem.class);
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.layoutLocation, "field 'layoutLocation' and method 'layoutLocationClick'");
    // Assigned without castView, so no type check is made on this view.
    target.layoutLocation = view;
    viewLayoutLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formOpenAddressChild, "field 'formOpenAddressChild' and method 'formOpenAddressChildClick'");
    target.formOpenAddressChild = Utils.castView(view, R.id.formOpenAddressChild, "field 'formOpenAddressChild'", EventFormItem.class);
    viewFormOpenAddressChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.formOpenAddressChildClick();
      }
    });
    // Only a handler is bound here; the activity gets no field for the submit button or the close
    // icon.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmitClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocationClose, "method 'ivLocationCloseClick'");
    viewIvLocationClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivLocationCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before any cleanup, so a second call hits the exception instead of
    // clearing things twice.
    SubmitConstructEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen view fields, so the activity no longer holds its views and any later use
    // of them sees null.
    target.formConstructType = null;
    target.formStartTime = null;
    target.formEndTime = null;
    target.formConstructAddress = null;
    target.formStartPile = null;
    target.formEndPile = null;
    target.formDirection = null;
    target.formConstructProject = null;
    target.formConstructCompany = null;
    target.formConstructHeader = null;
    target.formPhone = null;
    target.formDesc = null;
    target.formPhoto = null;
    target.layoutLocation = null;
    target.formOpenAddressChild = null;

    // Each anonymous listener captures the target activity, so removing them stops the views from
    // keeping the activity reachable.
    viewFormConstructType.setOnClickListener(null);
    viewFormConstructType = null;
    viewFormStartTime.setOnClickListener(null);
    viewFormStartTime = null;
    viewFormEndTime.setOnClickListener(null);
    viewFormEndTime = null;
    viewFormConstructAddress.setOnClickListener(null);
    viewFormConstructAddress = null;
    viewFormDirection.setOnClickListener(null);
    viewFormDirection = null;
    viewLayoutLocation.setOnClickListener(null);
    viewLayoutLocation = null;
    viewFormOpenAddressChild.setOnClickListener(null);
    viewFormOpenAddressChild = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvLocationClose.setOnClickListener(null);
    viewIvLocationClose = null;
  }
}
