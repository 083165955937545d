/*
 * Binds SearchTollEventActivity's etKeyword and tagContainer fields to views found by id. It also
 * wires the tvCancel view to the activity's onClick. unbind reverses all of this and can succeed
 * only once; a second call throws IllegalStateException.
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

public class SearchTollEventActivity_ViewBinding implements Unbinder {
  private SearchTollEventActivity target;

  private View tvCancelView;

  @UiThread
  public SearchTollEventActivity_ViewBinding(SearchTollEventActivity target) {
    // Looks the views up from the window's decor view, so it must be called after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTollEventActivity_ViewBinding(final SearchTollEventActivity target,
      View source) {
    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainer.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTollEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tagContainer = null;

    // Clearing the listener drops the anonymous class's reference to the activity, along with the
    // target reference nulled above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
