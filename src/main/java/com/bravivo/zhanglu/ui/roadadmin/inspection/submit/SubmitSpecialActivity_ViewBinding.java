/*
 * Binds the activity's form views by id, sends their clicks to its handlers, and undoes both on
 * unbind. The constructor finds each required view in the given root and stores it in the
 * activity's field. For five of those views it also sets a debouncing click listener that calls
 * the matching method. The view references are kept here only so that unbind can remove those
 * listeners.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class SubmitSpecialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private SubmitSpecialActivity target;

  private View view2131821645;

  private View view2131821671;

  private View view2131821668;

  private View view2131821209;

  private View view2131820895;

  @UiThread
  public SubmitSpecialActivity_ViewBinding(SubmitSpecialActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitSpecialActivity_ViewBinding(final SubmitSpecialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and names the field and method in the message,
    // so a layout mismatch fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.formRoad, "field 'formRoad' and method 'onRoadClicked'");
    target.formRoad = Utils.castView(view, R.id.formRoad, "field 'formRoad'", EventFormItem.class);
    view2131821645 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // calls onRoadClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formBridge, "field 'formBridge' and method 'onBridgeClicked'");
    target.formBridge = Utils.castView(view, R.id.formBridge, "field 'formBridge'", EventFormItem.class);
    view2131821671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBridgeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formProject, "field 'formProject' and method 'onProjectClicked'");
    target.formProject = Utils.castView(view, R.id.formProject, "field 'formProject'", EventFormItem.class);
    view2131821668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formTime, "field 'formTime' and method 'onTimeClicked'");
    target.formTime = Utils.castView(view, R.id.formTime, "field 'formTime'", EventFormItem.class);
    view2131821209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClicked();
      }
    });
    // formPeople gets no listener; the activity only reads its text at submit.
    target.formPeople = Utils.findRequiredViewAsType(source, R.id.formPeople, "field 'formPeople'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    view2131820895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSpecialActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formRoad = null;
    target.formBridge = null;
    target.formProject = null;
    target.formTime = null;
    target.formPeople = null;
    target.tvOk = null;

    // Removing the listeners drops their reference to the activity, so the views no longer call
    // into it.
    view2131821645.setOnClickListener(null);
    view2131821645 = null;
    view2131821671.setOnClickListener(null);
    view2131821671 = null;
    view2131821668.setOnClickListener(null);
    view2131821668 = null;
    view2131821209.setOnClickListener(null);
    view2131821209 = null;
    view2131820895.setOnClickListener(null);
    view2131820895 = null;
  }
}
