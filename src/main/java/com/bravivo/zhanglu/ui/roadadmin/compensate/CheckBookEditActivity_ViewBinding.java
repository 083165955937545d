/*
 * Binds the check-book edit screen's form items and submit button to the activity's fields. Clicks
 * on the open-time item, the end-time item and the submit button go to the activity's handler
 * methods. The constructor looks up each view under the given source view and fails if any
 * required id is missing. It keeps the three clickable views so that unbind can detach their
 * listeners later. unbind clears every injected field on the activity and may succeed only once
 * per binding.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class CheckBookEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CheckBookEditActivity target;

  /**
   * Held only so unbind can remove the click listener installed on this view.
   */
  private View formOpenTimeView;

  private View formEndTimeView;

  private View btnSubmitView;

  @UiThread
  public CheckBookEditActivity_ViewBinding(CheckBookEditActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckBookEditActivity_ViewBinding(final CheckBookEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this description string names both the
    // field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.formOpenTime, "field 'formOpenTime' and method 'formOpenTimeClick'");
    target.formOpenTime = Utils.castView(view, R.id.formOpenTime, "field 'formOpenTime'", EventFormItem.class);
    formOpenTimeView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // dispatched, so a fast double tap reaches formOpenTimeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.formOpenTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formEndTime, "field 'formEndTime' and method 'formEndTimeClick'");
    target.formEndTime = Utils.castView(view, R.id.formEndTime, "field 'formEndTime'", EventFormItem.class);
    formEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.formEndTimeClick();
      }
    });
    // Items with no click handler are found and cast in one step, and no reference to them is kept
    // here because there is no listener to remove.
    target.formCheckAddress = Utils.findRequiredViewAsType(source, R.id.formCheckAddress, "field 'formCheckAddress'", EventFormItem.class);
    target.formUserOne = Utils.findRequiredViewAsType(source, R.id.formUserOne, "field 'formUserOne'", EventFormItem.class);
    target.formUserCompanyOne = Utils.findRequiredViewAsType(source, R.id.formUserCompanyOne, "field 'formUserCompanyOne'", EventFormItem.class);
    target.formUserTwo = Utils.findRequiredViewAsType(source, R.id.formUserTwo, "field 'formUserTwo'", EventFormItem.class);
    target.formUserCompanyTwo = Utils.findRequiredViewAsType(source, R.id.formUserCompanyTwo, "field 'formUserCompanyTwo'", EventFormItem.class);
    target.formParties = Utils.findRequiredViewAsType(source, R.id.formParties, "field 'formParties'", EventFormItem.class);
    target.formUserCompanyThree = Utils.findRequiredViewAsType(source, R.id.formUserCompanyThree, "field 'formUserCompanyThree'", EventFormItem.class);
    target.formInviteUser = Utils.findRequiredViewAsType(source, R.id.formInviteUser, "field 'formInviteUser'", EventFormItem.class);
    target.formInviteUserCompany = Utils.findRequiredViewAsType(source, R.id.formInviteUserCompany, "field 'formInviteUserCompany'", EventFormItem.class);
    target.formRecordUser = Utils.findRequiredViewAsType(source, R.id.formRecordUser, "field 'formRecordUser'", EventFormItem.class);
    target.formRecordUserCompany = Utils.findRequiredViewAsType(source, R.id.formRecordUserCompany, "field 'formRecordUserCompany'", EventFormItem.class);
    target.formCheckResult = Utils.findRequiredViewAsType(source, R.id.formCheckResult, "field 'formCheckResult'", EventFormItem.class);
    // The submit view gets both a field and a handler, so it follows the same find, cast, keep and
    // listen sequence as the two time items.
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
    CheckBookEditActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops holding the activity even though the local copy is still
    // used below.
    this.target = null;

    target.formOpenTime = null;
    target.formEndTime = null;
    target.formCheckAddress = null;
    target.formUserOne = null;
    target.formUserCompanyOne = null;
    target.formUserTwo = null;
    target.formUserCompanyTwo = null;
    target.formParties = null;
    target.formUserCompanyThree = null;
    target.formInviteUser = null;
    target.formInviteUserCompany = null;
    target.formRecordUser = null;
    target.formRecordUserCompany = null;
    target.formCheckResult = null;
    target.btnSubmit = null;

    // Each anonymous listener captured target, so removing it stops later clicks on these views
    // from reaching the activity after unbind.
    formOpenTimeView.setOnClickListener(null);
    formOpenTimeView = null;
    formEndTimeView.setOnClickListener(null);
    formEndTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
