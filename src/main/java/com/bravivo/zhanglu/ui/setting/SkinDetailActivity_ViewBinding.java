/*
 * Connects SkinDetailActivity's pager, button and layout fields to the views of the given root and
 * sends button clicks to onViewClicked through a DebouncingOnClickListener. Each lookup uses a
 * required-view helper that fails with the quoted field description if the id is missing. unbind
 * clears the fields and the click listener.
 */
package com.bravivo.zhanglu.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SkinDetailActivity_ViewBinding implements Unbinder {
  private SkinDetailActivity target;

  private View btnUserView;

  @UiThread
  public SkinDetailActivity_ViewBinding(SkinDetailActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinDetailActivity_ViewBinding(final SkinDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnUser, "field 'btnUser' and method 'onViewClicked'");
    target.btnUser = Utils.castView(view, R.id.btnUser, "field 'btnUser'", TextView.class);
    // Kept so unbind can detach the click listener after the target's field is cleared.
    btnUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinDetailActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.btnUser = null;
    target.mLayout = null;

    btnUserView.setOnClickListener(null);
    btnUserView = null;
  }
}
