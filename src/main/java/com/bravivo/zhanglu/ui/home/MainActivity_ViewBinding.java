/*
 * Binds MainActivity's pager, message and mine tab icons and labels, hint text and three click
 * targets. It implements Unbinder directly and has no base binding. Only ivSystemLogo is both a
 * field and a click target. layoutMsg and layoutMine get listeners only, which forward debounced
 * clicks to msgClick and mimeClick. unbind clears the fields and detaches all three listeners, and
 * a second call throws.
 */
package com.bravivo.zhanglu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivSystemLogoView;
  private View layoutMsgView;
  private View layoutMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.ivMine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSystemLogo, "field 'ivSystemLogo' and method 'jobClick'");
    target.ivSystemLogo = Utils.castView(view, R.id.ivSystemLogo, "field 'ivSystemLogo'", ImageView.class);
    ivSystemLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobClick();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // Only a method is bound here, so no field is assigned; the view is kept solely so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.layoutMsg, "method 'msgClick'");
    layoutMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMine, "method 'mimeClick'");
    layoutMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mimeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.ivMsg = null;
    target.tvMsg = null;
    target.ivMine = null;
    target.tvMine = null;
    target.ivSystemLogo = null;
    target.tvHint = null;

    // Listener views are cleared after the fields; both sets must go so nothing still refers to
    // the activity.
    ivSystemLogoView.setOnClickListener(null);
    ivSystemLogoView = null;
    layoutMsgView.setOnClickListener(null);
    layoutMsgView = null;
    layoutMineView.setOnClickListener(null);
    layoutMineView = null;
  }
}
