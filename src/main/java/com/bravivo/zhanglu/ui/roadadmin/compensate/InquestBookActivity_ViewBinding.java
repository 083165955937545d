/*
 * Binds an InquestBookActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's matching field. It attaches debounced click
 * listeners to three of those views, and all three forward to the activity's single onClick.
 * unbind reverses this: it nulls every field, detaches the listeners, and may run only once per
 * binding. The three clickable views are also kept here, because unbind still needs them after the
 * activity's fields are cleared.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class InquestBookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how unbind detects a second call.
   */
  private InquestBookActivity target;

  /**
   * These three references exist only so unbind can remove the click listeners, since the target's
   * own fields are already nulled by then.
   */
  private View tvOkView;
  private View layoutOneView;
  private View btnEditView;

  @UiThread
  public InquestBookActivity_ViewBinding(InquestBookActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquestBookActivity_ViewBinding(final InquestBookActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast for the target's field,
    // then given its listener.
    View view;
    // findRequiredView throws if the id is absent from the source, and its description names both
    // the field and the click method in the message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them after the current click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so that method must tell the views apart by
        // the View passed in.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast, so a view of the wrong type fails here with
    // a message naming the field.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutOne, "field 'layoutOne' and method 'onClick'");
    target.layoutOne = Utils.castView(view, R.id.layoutOne, "field 'layoutOne'", ConstraintLayout.class);
    layoutOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listeners, so no extra reference is kept for them and unbind only
    // nulls their fields.
    target.tvCompensateId = Utils.findRequiredViewAsType(source, R.id.tvCompensateId, "field 'tvCompensateId'", TextView.class);
    target.tvCompensateType = Utils.findRequiredViewAsType(source, R.id.tvCompensateType, "field 'tvCompensateType'", TextView.class);
    target.tvCompensateContent = Utils.findRequiredViewAsType(source, R.id.tvCompensateContent, "field 'tvCompensateContent'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
    target.tvOpenAddress = Utils.findRequiredViewAsType(source, R.id.tvOpenAddress, "field 'tvOpenAddress'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
    target.tvInquestTime = Utils.findRequiredViewAsType(source, R.id.tvInquestTime, "field 'tvInquestTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvInquestAddress = Utils.findRequiredViewAsType(source, R.id.tvInquestAddress, "field 'tvInquestAddress'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvInquestUser = Utils.findRequiredViewAsType(source, R.id.tvInquestUser, "field 'tvInquestUser'", TextView.class);
    target.tvU = Utils.findRequiredViewAsType(source, R.id.tvU, "field 'tvU'", TextView.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tvRec, "field 'tvRec'", TextView.class);
    target.tvRecorder = Utils.findRequiredViewAsType(source, R.id.tvRecorder, "field 'tvRecorder'", TextView.class);
    target.tvInquestUserTo = Utils.findRequiredViewAsType(source, R.id.tvInquestUserTo, "field 'tvInquestUserTo'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tvS, "field 'tvS'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvCom = Utils.findRequiredViewAsType(source, R.id.tvCom, "field 'tvCom'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvZipCode = Utils.findRequiredViewAsType(source, R.id.tvZipCode, "field 'tvZipCode'", TextView.class);
    target.tvZip = Utils.findRequiredViewAsType(source, R.id.tvZip, "field 'tvZip'", TextView.class);
    target.layoutInquestBook = Utils.findRequiredViewAsType(source, R.id.layoutInquestBook, "field 'layoutInquestBook'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    InquestBookActivity target = this.target;
    // A second unbind fails loudly here instead of touching the now-released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as spent, so a second unbind fails on the
    // check above.
    this.target = null;

    target.tvOk = null;
    target.ivArrow = null;
    target.layoutContent = null;
    target.layoutOne = null;
    target.btnEdit = null;
    target.tvCompensateId = null;
    target.tvCompensateType = null;
    target.tvCompensateContent = null;
    target.tvOpenTime = null;
    target.tvOpenAddress = null;
    target.tvUser = null;
    target.tvVehicle = null;
    target.tvInquestTime = null;
    target.tvTime = null;
    target.tvInquestAddress = null;
    target.tvAddress = null;
    target.tvInquestUser = null;
    target.tvU = null;
    target.tvRec = null;
    target.tvRecorder = null;
    target.tvInquestUserTo = null;
    target.tvTo = null;
    target.tvSex = null;
    target.tvS = null;
    target.tvCompany = null;
    target.tvCom = null;
    target.tvPhone = null;
    target.tvTel = null;
    target.tvHome = null;
    target.tvMessage = null;
    target.tvZipCode = null;
    target.tvZip = null;
    target.layoutInquestBook = null;

    // Each listener is an anonymous class capturing the activity, so it is detached before the
    // saved view reference is dropped.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    layoutOneView.setOnClickListener(null);
    layoutOneView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
