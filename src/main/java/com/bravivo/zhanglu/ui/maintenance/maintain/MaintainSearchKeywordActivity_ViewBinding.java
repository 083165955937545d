/*
 * Binds the search screen's keyword field and tag container, and sends clicks on the cancel view
 * to onViewClicked, which finishes the activity. Every lookup is required, so a missing id or a
 * wrong view type throws in the constructor. unbind clears both fields, detaches the cancel
 * listener and drops the view. A second call throws because target is already null.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.TagContainer;

public class MaintainSearchKeywordActivity_ViewBinding implements Unbinder {
  private MaintainSearchKeywordActivity target;

  /**
   * Kept only so that unbind can detach the listener it attached.
   */
  private View tvCancelView;

  @UiThread
  public MaintainSearchKeywordActivity_ViewBinding(MaintainSearchKeywordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainSearchKeywordActivity_ViewBinding(final MaintainSearchKeywordActivity target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainer.class);
    View view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so one quick double tap
    // reaches onViewClicked only once.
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
    MaintainSearchKeywordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tagContainer = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
