/*
 * Binds the keyword search screen's edit box and tag container into the activity's fields, and
 * forwards taps on the cancel text to onClick, which closes the screen. The constructor resolves
 * each required view from source and keeps the cancel view, so that unbind can remove its
 * listener. unbind then clears the fields and rejects any second call.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.TagContainer;

public class InspectionSearchKeywordActivity_ViewBinding implements Unbinder {
  private InspectionSearchKeywordActivity target;

  private View view2131821312;

  @UiThread
  public InspectionSearchKeywordActivity_ViewBinding(InspectionSearchKeywordActivity target) {
    // The search starts from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionSearchKeywordActivity_ViewBinding(
      final InspectionSearchKeywordActivity target, View source) {
    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainer.class);
    // Cancel has no field; it is kept here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view2131821312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionSearchKeywordActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tagContainer = null;

    view2131821312.setOnClickListener(null);
    view2131821312 = null;
  }
}
