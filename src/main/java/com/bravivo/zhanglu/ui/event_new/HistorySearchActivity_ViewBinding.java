/*
 * Butter Knife binding for HistorySearchActivity: the constructor finds the keyword field and tag
 * container by id and assigns them to the activity, and sends tvCancel clicks to onViewClicked
 * through a debouncing listener; unbind reverses this once.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.TagContainer;

public class HistorySearchActivity_ViewBinding implements Unbinder {
  private HistorySearchActivity target;
  private View tvCancelView;

  @UiThread
  public HistorySearchActivity_ViewBinding(HistorySearchActivity target) {
    // With no view given, the window's decor view is the root that all ids are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistorySearchActivity_ViewBinding(final HistorySearchActivity target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainer.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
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
    HistorySearchActivity target = this.target;
    // A second unbind throws, since the target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tagContainer = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
