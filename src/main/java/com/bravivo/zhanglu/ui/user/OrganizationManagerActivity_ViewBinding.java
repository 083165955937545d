/*
 * Binds OrganizationManagerActivity's views to its fields and wires two click targets: tv_ok to
 * naviRecord and tvApply to onClickApply, both through debouncing listeners. unbind nulls the
 * fields, removes both listeners and throws if called a second time.
 */
package com.bravivo.zhanglu.ui.user;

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
import com.bravivo.zhanglu.widget.EmptyLayout;

public class OrganizationManagerActivity_ViewBinding implements Unbinder {
  private OrganizationManagerActivity target;

  /**
   * The two click views are kept only so unbind can remove their listeners. The listeners capture
   * target, so leaving them attached would keep the activity reachable from the views.
   */
  private View viewTvOk;
  private View viewTvApply;

  @UiThread
  public OrganizationManagerActivity_ViewBinding(OrganizationManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationManagerActivity_ViewBinding(final OrganizationManagerActivity target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.tvDefaultOrganization = Utils.findRequiredViewAsType(source, R.id.tv_default_organization, "field 'tvDefaultOrganization'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    // tv_ok is fetched once as a plain View because it is both a field and a click target. The
    // description names both in any missing-view error, and castView then checks that it is a
    // TextView.
    View view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOK' and method 'naviRecord'");
    target.tvOK = Utils.castView(view, R.id.tv_ok, "field 'tvOK'", TextView.class);
    viewTvOk = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap does not open
    // the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.naviRecord();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutChangeContainer = Utils.findRequiredViewAsType(source, R.id.layout_change_container, "field 'layoutChangeContainer'", RelativeLayout.class);
    target.tvChangeOrganization = Utils.findRequiredViewAsType(source, R.id.tv_change_organization, "field 'tvChangeOrganization'", TextView.class);
    // tvApply has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tvApply, "method 'onClickApply'");
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind throws before touching the views.
    this.target = null;

    target.mEmptyLayout = null;
    target.tvDefaultOrganization = null;
    target.layoutContainer = null;
    target.tvOK = null;
    target.tvTips = null;
    target.layoutChangeContainer = null;
    target.tvChangeOrganization = null;

    // unbind assumes the constructor ran to completion; both views are always set there before it
    // returns.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
