/*
 * Connects EditSpecialReviewActivity's fields and click handlers to views found by id, and undoes
 * that wiring on unbind. The one-argument constructor searches the activity window's decor view
 * and passes it to the two-argument constructor, which looks up each required view and casts it to
 * the field's type. The formTime and tvOk views are kept in private fields only so that unbind can
 * detach their listeners.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class EditSpecialReviewActivity_ViewBinding implements Unbinder {
  private EditSpecialReviewActivity target;

  private View formTimeView;

  private View tvOkView;

  @UiThread
  public EditSpecialReviewActivity_ViewBinding(EditSpecialReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSpecialReviewActivity_ViewBinding(final EditSpecialReviewActivity target, View source) {
    this.target = target;

    View view;
    target.etReview = Utils.findRequiredViewAsType(source, R.id.etReview, "field 'etReview'", EditText.class);
    view = Utils.findRequiredView(source, R.id.formTime, "field 'formTime' and method 'onTimeClicked'");
    target.formTime = Utils.castView(view, R.id.formTime, "field 'formTime'", EventFormItem.class);
    formTimeView = view;
    // DebouncingOnClickListener drops a click that follows a handled one too closely, so rapid
    // taps do not run onTimeClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeClicked();
      }
    });
    target.formPeople = Utils.findRequiredViewAsType(source, R.id.formPeople, "field 'formPeople'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSpecialReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any second unbind call throw.
    this.target = null;

    target.etReview = null;
    target.formTime = null;
    target.formPeople = null;

    formTimeView.setOnClickListener(null);
    formTimeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
