/*
 * Binds CompensationAddActivity's two text inputs, their two clear images and an OK text, and
 * sends clicks on the images and OK to onViewClicked. The constructor requires every id under
 * source. It stores the inputs and images in the activity and keeps the three clickable views here
 * for later listener removal. unbind may run only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class CompensationAddActivity_ViewBinding implements Unbinder {
  private CompensationAddActivity target;

  private View tvOkView;
  private View imgClearView;
  private View imgClear1View;

  @UiThread
  public CompensationAddActivity_ViewBinding(CompensationAddActivity target) {
    // Without an explicit source, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensationAddActivity_ViewBinding(final CompensationAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if imgClear is absent, and castView throws if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // All three listeners forward to the same onViewClicked after debouncing rapid repeats, so
    // that method must tell imgClear, imgClear1 and tvOk apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etProject = Utils.findRequiredViewAsType(source, R.id.etProject, "field 'etProject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear1, "field 'imgClear1' and method 'onViewClicked'");
    target.imgClear1 = Utils.castView(view, R.id.imgClear1, "field 'imgClear1'", ImageView.class);
    imgClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.etUnit, "field 'etUnit'", EditText.class);
    // tvOk is bound only for its click. The activity receives no field for it.
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClicked'");
    tvOkView = view;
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
    CompensationAddActivity target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so code that runs after unbind must handle nulls.
    target.imgClear = null;
    target.etProject = null;
    target.imgClear1 = null;
    target.etUnit = null;

    // Each listener is removed so the views no longer hold the captured activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgClear1View.setOnClickListener(null);
    imgClear1View = null;
  }
}
