/*
 * ButterKnife view binding for EditInspectionStatisticsActivity. The constructor finds each
 * required view by id, casts it into the activity's fields, and wires clicks on formPersonTime,
 * imgAdd and tvOk to onViewClicked, onAddClicked and onOKClicked. unbind reverses this by clearing
 * the fields and listeners, and it works only once per binding.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class EditInspectionStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private EditInspectionStatisticsActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View formPersonTimeView;
  private View imgAddView;
  private View tvOkView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  @UiThread
  public EditInspectionStatisticsActivity_ViewBinding(EditInspectionStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInspectionStatisticsActivity_ViewBinding(final EditInspectionStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.formWhenClass = Utils.findRequiredViewAsType(source, R.id.formWhenClass, "field 'formWhenClass'", EventFormItem.class);
    target.formThingNape = Utils.findRequiredViewAsType(source, R.id.formThingNape, "field 'formThingNape'", EventFormItem.class);
    target.formEquipment = Utils.findRequiredViewAsType(source, R.id.formEquipment, "field 'formEquipment'", EventFormItem.class);
    target.formPerson = Utils.findRequiredViewAsType(source, R.id.formPerson, "field 'formPerson'", EventFormItem.class);
    target.formAccept = Utils.findRequiredViewAsType(source, R.id.formAccept, "field 'formAccept'", EventFormItem.class);
    // A view that is both a field and a click target is found once, cast to the field type and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.formPersonTime, "field 'formPersonTime' and method 'onViewClicked'");
    target.formPersonTime = Utils.castView(view, R.id.formPersonTime, "field 'formPersonTime'", EventFormItem.class);
    formPersonTimeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.formStatisticsPeople = Utils.findRequiredViewAsType(source, R.id.formStatisticsPeople, "field 'formStatisticsPeople'", EventFormItem.class);
    target.commonAdd = Utils.findRequiredViewAsType(source, R.id.commonAdd, "field 'commonAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onAddClicked'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    target.otherAdd = Utils.findRequiredViewAsType(source, R.id.otherAdd, "field 'otherAdd'", LinearLayout.class);
    target.formRemarkAdd = Utils.findRequiredViewAsType(source, R.id.formRemarkAdd, "field 'formRemarkAdd'", EventFormItem.class);
    target.formRemarkPrincipal = Utils.findRequiredViewAsType(source, R.id.formRemarkPrincipal, "field 'formRemarkPrincipal'", EventFormItem.class);
    target.formRemarkIdea = Utils.findRequiredViewAsType(source, R.id.formRemarkIdea, "field 'formRemarkIdea'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onOKClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClicked();
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Otherwise target is cleared first, then every
   * bound field and click listener, so the views no longer refer to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditInspectionStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formWhenClass = null;
    target.formThingNape = null;
    target.formEquipment = null;
    target.formPerson = null;
    target.formAccept = null;
    target.formPersonTime = null;
    target.formStatisticsPeople = null;
    target.commonAdd = null;
    target.imgAdd = null;
    target.otherAdd = null;
    target.formRemarkAdd = null;
    target.formRemarkPrincipal = null;
    target.formRemarkIdea = null;
    target.tvOk = null;

    formPersonTimeView.setOnClickListener(null);
    formPersonTimeView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
