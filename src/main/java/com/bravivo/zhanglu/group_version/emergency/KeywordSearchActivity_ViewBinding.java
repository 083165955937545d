/*
 * Connects KeywordSearchActivity's annotated fields to views found by id and routes taps on the
 * cancel view to tvCancelClick. unbind undoes all of this and may run only once.
 */
package com.bravivo.zhanglu.group_version.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class KeywordSearchActivity_ViewBinding implements Unbinder {
  private KeywordSearchActivity target;

  private View tvCancelView;

  @UiThread
  public KeywordSearchActivity_ViewBinding(KeywordSearchActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeywordSearchActivity_ViewBinding(final KeywordSearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups make a missing id or a view of the wrong type fail here, rather than later
    // as a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap runs tvCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelClick();
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.recyclerList = null;
    target.emptyLayout = null;

    // Removing the listener drops its reference to the activity together with the view reference.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
