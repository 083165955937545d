/*
 * Butter Knife binding for NewEnergyNotFragment: the constructor looks up each view by id in the
 * given root, assigns it to the fragment field, and sends tv_ok and tv_add clicks to onViewClicked
 * through debouncing listeners that drop rapid repeat taps. Missing ids or wrong view types throw
 * with the quoted field description. unbind clears the fields and listeners and works only once
 * per binding.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.SafeKeyboardView;

public class NewEnergyNotFragment_ViewBinding implements Unbinder {
  private NewEnergyNotFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvOkView;

  private View tvAddView;

  @UiThread
  public NewEnergyNotFragment_ViewBinding(final NewEnergyNotFragment target, View source) {
    this.target = target;

    target.layoutAddView = Utils.findRequiredViewAsType(source, R.id.layout_add_view, "field 'layoutAddView'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSafeKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mSafeKeyboardView'", SafeKeyboardView.class);
    target.keyboardRoot = Utils.findRequiredViewAsType(source, R.id.keyboard_root, "field 'keyboardRoot'", RelativeLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEnergyNotFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAddView = null;
    target.tvOk = null;
    target.tvAdd = null;
    target.mSafeKeyboardView = null;
    target.keyboardRoot = null;
    target.layoutMain = null;

    // Detaching the listeners stops these views from still calling into the fragment.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
