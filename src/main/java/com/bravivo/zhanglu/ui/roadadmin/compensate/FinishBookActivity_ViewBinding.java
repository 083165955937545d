/*
 * Binds FinishBookActivity's view fields from its layout and sends clicks on tv_ok, btnEdit and
 * layoutOne to the one onViewClicked method, which tells them apart by view id. The constructor
 * does all the lookups and fails with an exception naming the field if an id is missing or has the
 * wrong type. unbind reverses this once, setting the fields to null and removing the three
 * listeners.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class FinishBookActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which makes a second unbind throw.
   */
  private FinishBookActivity target;

  /**
   * Clickable views kept so unbind can detach their listeners, which capture the activity.
   */
  private View okView;
  private View btnEditView;
  private View layoutOneView;

  /**
   * Searches the window's decor view for the ids.
   */
  @UiThread
  public FinishBookActivity_ViewBinding(FinishBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishBookActivity_ViewBinding(final FinishBookActivity target, View source) {
    this.target = target;

    View view;
    // The tv_ok lookup serves both the tvOk field and a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    // Passes the clicked view itself so onViewClicked can switch on getId; all three listeners go
    // through this same path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.tvCaseNum = Utils.findRequiredViewAsType(source, R.id.tvCaseNum, "field 'tvCaseNum'", TextView.class);
    target.tvBy = Utils.findRequiredViewAsType(source, R.id.tvBy, "field 'tvBy'", TextView.class);
    target.tvUndertaker = Utils.findRequiredViewAsType(source, R.id.tvUndertaker, "field 'tvUndertaker'", TextView.class);
    target.tvTransportation = Utils.findRequiredViewAsType(source, R.id.tvTransportation, "field 'tvTransportation'", TextView.class);
    target.tvUndertaker1 = Utils.findRequiredViewAsType(source, R.id.tvUndertaker1, "field 'tvUndertaker1'", TextView.class);
    target.tvTransportation1 = Utils.findRequiredViewAsType(source, R.id.tvTransportation1, "field 'tvTransportation1'", TextView.class);
    // The layout id layoutWebView is bound to the field mWebView and must be a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.layoutWebView, "field 'mWebView'", WebView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutOne has no field in the activity; only its listener is kept here.
    view = Utils.findRequiredView(source, R.id.layoutOne, "method 'onViewClicked'");
    layoutOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets every field the constructor filled back to null, then detaches the listeners so the views
   * no longer reference the activity. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FinishBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.ivArrow = null;
    target.layoutContent = null;
    target.tvCaseNum = null;
    target.tvBy = null;
    target.tvUndertaker = null;
    target.tvTransportation = null;
    target.tvUndertaker1 = null;
    target.tvTransportation1 = null;
    target.mWebView = null;
    target.tvCondition = null;
    target.tvRemark = null;
    target.btnEdit = null;

    okView.setOnClickListener(null);
    okView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    layoutOneView.setOnClickListener(null);
    layoutOneView = null;
  }
}
