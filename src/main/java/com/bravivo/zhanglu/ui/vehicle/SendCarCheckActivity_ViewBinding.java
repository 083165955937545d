/*
 * Binds SendCarCheckActivity's views and clicks for ButterKnife, and undoes that on unbind. The
 * constructor looks up each required view under the given root and stores it in the activity's
 * matching field. For five of these views it also installs a listener that forwards to the
 * activity's single onClick. unbind clears the fields and removes those listeners, so the views no
 * longer lead back to the activity through them.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SendCarCheckActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as released.
   */
  private SendCarCheckActivity target;

  /**
   * Views that carry click listeners, kept so that unbind can remove each listener.
   */
  private View view2131820895;
  private View view2131821150;
  private View view2131821595;
  private View view2131821596;
  private View view2131821208;

  @UiThread
  public SendCarCheckActivity_ViewBinding(SendCarCheckActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCarCheckActivity_ViewBinding(final SendCarCheckActivity target, View source) {
    this.target = target;

    // 确认
    View view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    view2131820895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    //不确认
    view = Utils.findRequiredView(source, R.id.tvNot, "field 'tvNot' and method 'onClick'");
    target.tvNot = Utils.castView(view, R.id.tvNot, "field 'tvNot'", TextView.class);
    view2131821150 = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'onClick'");
    target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    view2131821595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVehicleNo, "field 'tvVehicleNo' and method 'onClick'");
    target.tvVehicleNo = Utils.castView(view, R.id.tvVehicleNo, "field 'tvVehicleNo'", TextView.class);
    view2131821596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.etMark = Utils.findRequiredViewAsType(source, R.id.etMark, "field 'etMark'", EditText.class);

    // The submit button has no field in the activity. Only its click is bound, and it forwards to
    // the same onClick as the other views.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131821208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCarCheckActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvNot = null;
    target.etUser = null;
    target.etPhone = null;
    target.tvDepartment = null;
    target.tvVehicleNo = null;
    target.etMark = null;

    // Removing each listener breaks the path from these views back to the activity's onClick.
    view2131820895.setOnClickListener(null);
    view2131820895 = null;
    view2131821150.setOnClickListener(null);
    view2131821150 = null;
    view2131821595.setOnClickListener(null);
    view2131821595 = null;
    view2131821596.setOnClickListener(null);
    view2131821596 = null;
    view2131821208.setOnClickListener(null);
    view2131821208 = null;

  }
}
