/*
 * Binds SearchKeywordActivity's keyword input and tag container, and routes the cancel text's
 * clicks to onViewClicked. The one-argument constructor uses the activity window's decor view as
 * the search root. unbind nulls both fields and detaches the cancel listener, and it may be called
 * only once.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.TagContainer;

public class SearchKeywordActivity_ViewBinding implements Unbinder {
  private SearchKeywordActivity target;

  private View tvCancelView;

  @UiThread
  public SearchKeywordActivity_ViewBinding(SearchKeywordActivity target) {
    // The decor view covers the activity's whole window, so every id is searched across the full
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchKeywordActivity_ViewBinding(final SearchKeywordActivity target, View source) {
    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainer.class);
    // tvCancel has no activity field; tvCancelView keeps it only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    SearchKeywordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tagContainer = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
