/*
 * ButterKnife view binding for EditInspectionStatisticsAddActivity. The constructor fills the four
 * form-item fields from the layout and routes tvOk clicks to onOKClicked. unbind clears those
 * fields and the listener, and may run only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class EditInspectionStatisticsAddActivity_ViewBinding implements Unbinder {
  private EditInspectionStatisticsAddActivity target;

  private View tvOkView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be set before binding.
   */
  @UiThread
  public EditInspectionStatisticsAddActivity_ViewBinding(EditInspectionStatisticsAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInspectionStatisticsAddActivity_ViewBinding(
      final EditInspectionStatisticsAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or belongs to a view of another
    // type.
    target.formProject = Utils.findRequiredViewAsType(source, R.id.formProject, "field 'formProject'", EventFormItem.class);
    target.formUnit = Utils.findRequiredViewAsType(source, R.id.formUnit, "field 'formUnit'", EventFormItem.class);
    target.formCount = Utils.findRequiredViewAsType(source, R.id.formCount, "field 'formCount'", EventFormItem.class);
    target.formRemark = Utils.findRequiredViewAsType(source, R.id.formRemark, "field 'formRemark'", EventFormItem.class);
    // tvOk has no field in the activity, only a click handler, so the view is kept here just to
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onOKClicked'");
    tvOkView = view;
    // The debouncing listener keeps a quick double tap from running saveData twice, so the project
    // is not posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClicked();
      }
    });
  }

  /**
   * A second call throws IllegalStateException; otherwise the fields and the tvOk listener are
   * cleared so the views stop referring to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditInspectionStatisticsAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formProject = null;
    target.formUnit = null;
    target.formCount = null;
    target.formRemark = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
