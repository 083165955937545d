/*
 * Connects LoginAnewSetPassActivity to its layout. The constructor finds each required view in the
 * source view, stores it in the activity's fields and attaches debounced click listeners that call
 * onViewClicked, onPassClose and onHidePwd. The clickable views are also kept here so that unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.view.LastInputEditText;

public class LoginAnewSetPassActivity_ViewBinding implements Unbinder {
  private LoginAnewSetPassActivity target;

  private View viewBtnOk;
  private View viewImgPwdClose;
  private View viewImgHidePwd;

  @UiThread
  public LoginAnewSetPassActivity_ViewBinding(LoginAnewSetPassActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAnewSetPassActivity_ViewBinding(final LoginAnewSetPassActivity target, View source) {
    this.target = target;

    View view;
    // etSurePass gets no listener here; its text watcher is added in the activity's initView.
    target.etSurePass = Utils.findRequiredViewAsType(source, R.id.etSurePass, "field 'etSurePass'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPwdClose, "field 'imgPwdClose' and method 'onPassClose'");
    target.imgPwdClose = Utils.castView(view, R.id.imgPwdClose, "field 'imgPwdClose'", ImageView.class);
    viewImgPwdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHidePwd, "field 'imgHidePwd' and method 'onHidePwd'");
    target.imgHidePwd = Utils.castView(view, R.id.imgHidePwd, "field 'imgHidePwd'", ImageView.class);
    viewImgHidePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHidePwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAnewSetPassActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSurePass = null;
    target.btnOk = null;
    target.imgPwdClose = null;
    target.imgHidePwd = null;

    // Listeners are removed through the saved views because the activity's fields were just set to
    // null.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewImgPwdClose.setOnClickListener(null);
    viewImgPwdClose = null;
    viewImgHidePwd.setOnClickListener(null);
    viewImgHidePwd = null;
  }
}
