/*
 * Binds OrganizationApplyActivity's five view fields by id and routes clicks on the organization
 * row and the enter button to onViewClicked. Both clickable views are also kept in this object's
 * fields, so unbind can detach their listeners as well as null the activity's fields. The
 * one-argument constructor looks views up in the activity's decor view. unbind works once and
 * throws if called again.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class OrganizationApplyActivity_ViewBinding implements Unbinder {
  private OrganizationApplyActivity target;

  /**
   * Kept after the constructor only so unbind can remove this view's click listener.
   */
  private View relativeTissueView;

  private View tvEnterView;

  @UiThread
  public OrganizationApplyActivity_ViewBinding(OrganizationApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationApplyActivity_ViewBinding(final OrganizationApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the exception if the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.relative_tissue, "field 'relativeTissue' and method 'onViewClicked'");
    target.relativeTissue = Utils.castView(view, R.id.relative_tissue, "field 'relativeTissue'", RelativeLayout.class);
    relativeTissueView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the main
    // thread, has run. A quick double tap on enter therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, and onViewClicked tells them apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'etName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_organization_name, "field 'tvOrganizationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTissue = null;
    target.etName = null;
    target.etRemark = null;
    target.tvOrganizationName = null;
    target.tvEnter = null;

    // Clearing the listeners drops their references to the activity along with the saved views.
    relativeTissueView.setOnClickListener(null);
    relativeTissueView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
