/*
 * Binds ChangePasswordActivity's three password inputs, each paired with a close image, and its
 * change button. Each close image is both a field and a click source. Its clicks go to
 * onViewClicked with the clicked view, so the handler can tell which of the three was tapped. The
 * button calls the no-argument onClick. unbind clears all six fields and the four listeners, and
 * it can run only once.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * These views are held only so unbind can detach each listener.
   */
  private View viewBtnChangePwd;
  private View viewImgClose;
  private View viewImgClose1;
  private View viewImgClose2;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Typed as EditText; a view of another class under this id throws IllegalStateException.
    target.tvOldPassword = Utils.findRequiredViewAsType(source, R.id.tv_old_password, "field 'tvOldPassword'", EditText.class);
    // Looked up once and cast, so a missing or mistyped image throws IllegalStateException with
    // this description.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three close images share onViewClicked, and the view passed in is how they are told
        // apart.
        target.onViewClicked(p0);
      }
    });
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_new_password, "field 'tvNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClose1, "field 'imgClose1' and method 'onViewClicked'");
    target.imgClose1 = Utils.castView(view, R.id.imgClose1, "field 'imgClose1'", ImageView.class);
    viewImgClose1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOkPassword = Utils.findRequiredViewAsType(source, R.id.tv_ok_password, "field 'tvOkPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClose2, "field 'imgClose2' and method 'onViewClicked'");
    target.imgClose2 = Utils.castView(view, R.id.imgClose2, "field 'imgClose2'", ImageView.class);
    viewImgClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "method 'onClick'");
    viewBtnChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPassword = null;
    target.imgClose = null;
    target.tvNewPassword = null;
    target.imgClose1 = null;
    target.tvOkPassword = null;
    target.imgClose2 = null;

    // Listeners are removed in a different order than they were bound; each removal is
    // independent, so the order has no effect.
    viewBtnChangePwd.setOnClickListener(null);
    viewBtnChangePwd = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgClose1.setOnClickListener(null);
    viewImgClose1 = null;
    viewImgClose2.setOnClickListener(null);
    viewImgClose2 = null;
  }
}
