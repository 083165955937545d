/*
 * Connects DeliveryEvidenceActivity to its layout. The constructor looks up every annotated view
 * under the source view, casts it into the matching activity field, and attaches click listeners
 * to tv_ok, layoutOne and btnEdit. All three call the single onViewClicked handler with the
 * clicked view, whose id decides the action. Those three views are also kept in view2131821437,
 * view2131820980 and view2131821024 so unbind can detach their listeners. unbind clears every
 * field on the activity and may run only once.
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

public class DeliveryEvidenceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private DeliveryEvidenceActivity target;

  private View view2131821437;

  private View view2131820980;

  private View view2131821024;

  @UiThread
  public DeliveryEvidenceActivity_ViewBinding(DeliveryEvidenceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryEvidenceActivity_ViewBinding(final DeliveryEvidenceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_ok is not in the layout; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131821437 = view;
    // Passing p0 through lets onViewClicked switch on the view's id; the debouncing listener
    // ignores repeated taps until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast to their declared type in one call, failing
    // the same way when absent or of another type.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // layoutOne is both stored and clickable, so tapping the header reaches onViewClicked and then
    // handlerArrow.
    view = Utils.findRequiredView(source, R.id.layoutOne, "field 'layoutOne' and method 'onViewClicked'");
    target.layoutOne = Utils.castView(view, R.id.layoutOne, "field 'layoutOne'", ConstraintLayout.class);
    view2131820980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompensateId = Utils.findRequiredViewAsType(source, R.id.tvCompensateId, "field 'tvCompensateId'", TextView.class);
    target.tvCompensateType = Utils.findRequiredViewAsType(source, R.id.tvCompensateType, "field 'tvCompensateType'", TextView.class);
    target.tvCompensateContent = Utils.findRequiredViewAsType(source, R.id.tvCompensateContent, "field 'tvCompensateContent'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
    target.tvOpenAddress = Utils.findRequiredViewAsType(source, R.id.tvOpenAddress, "field 'tvOpenAddress'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.tvProcessServer = Utils.findRequiredViewAsType(source, R.id.tvProcessServer, "field 'tvProcessServer'", TextView.class);
    target.tvProcessUnit = Utils.findRequiredViewAsType(source, R.id.tvProcessUnit, "field 'tvProcessUnit'", TextView.class);
    target.tvProcessAddress = Utils.findRequiredViewAsType(source, R.id.tvProcessAddress, "field 'tvProcessAddress'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
    target.tvWrit = Utils.findRequiredViewAsType(source, R.id.tvWrit, "field 'tvWrit'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // btnEdit is bound even though onDataEvent may later hide it; while hidden it receives no
    // clicks.
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", TextView.class);
    view2131821024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three title views bound here are the ones initStart recolours.
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tvTitle4, "field 'tvTitle4'", TextView.class);
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tvTitle6, "field 'tvTitle6'", TextView.class);
    target.tvTitle7 = Utils.findRequiredViewAsType(source, R.id.tvTitle7, "field 'tvTitle7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryEvidenceActivity target = this.target;
    // A second unbind fails here instead of operating on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tvOk = null;
    target.ivArrow = null;
    target.layoutOne = null;
    target.tvCompensateId = null;
    target.tvCompensateType = null;
    target.tvCompensateContent = null;
    target.tvOpenTime = null;
    target.tvOpenAddress = null;
    target.tvUser = null;
    target.tvVehicle = null;
    target.layoutContent = null;
    target.tvProcessServer = null;
    target.tvProcessUnit = null;
    target.tvProcessAddress = null;
    target.layoutMain = null;
    target.tvWrit = null;
    target.tvRemark = null;
    target.btnEdit = null;
    target.tvTitle4 = null;
    target.tvTitle6 = null;
    target.tvTitle7 = null;

    // Detaching the listeners stops the retained views from calling back into the activity once
    // the bound state is gone.
    view2131821437.setOnClickListener(null);
    view2131821437 = null;
    view2131820980.setOnClickListener(null);
    view2131820980 = null;
    view2131821024.setOnClickListener(null);
    view2131821024 = null;
  }
}
