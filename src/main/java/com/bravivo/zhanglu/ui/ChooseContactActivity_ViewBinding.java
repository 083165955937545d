/*
 * Connects ChooseContactActivity's view fields to its layout and forwards clicks on the confirm
 * text to doShare. The constructor looks each view up by id in the given root and assigns it to
 * the matching activity field. unbind nulls those fields and detaches the click listener, and it
 * may run only once per binding.
 */
package com.bravivo.zhanglu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSidebar;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ChooseContactActivity_ViewBinding implements Unbinder {
  private ChooseContactActivity target;

  private View tvOkView;

  @UiThread
  public ChooseContactActivity_ViewBinding(ChooseContactActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseContactActivity_ViewBinding(final ChooseContactActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description when the id is missing from
    // the layout. The view is kept in tvOkView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doShare'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener filters clicks that arrive in quick succession, so one rapid double
    // tap does not run doShare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", EaseSidebar.class);
    target.floatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'floatingHeader'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContactActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.list = null;
    target.mSidebar = null;
    target.floatingHeader = null;
    target.mEmptyLayout = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
