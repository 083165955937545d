/*
 * Binds the CompensateSearchActivity keyword box and tag container to its fields and sends taps on
 * the cancel view to onViewClicked. unbind clears those fields and the listener, and it throws if
 * called a second time.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.TagContainer;

public class CompensateSearchActivity_ViewBinding implements Unbinder {
  private CompensateSearchActivity target;

  /**
   * The cancel view has no field on the activity, so this reference is how unbind reaches its
   * listener.
   */
  private View tvCancelView;

  @UiThread
  public CompensateSearchActivity_ViewBinding(CompensateSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensateSearchActivity_ViewBinding(final CompensateSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has the wrong class.
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainer.class);
    View view;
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
    CompensateSearchActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tagContainer = null;

    // Dropping the listener releases its reference to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
