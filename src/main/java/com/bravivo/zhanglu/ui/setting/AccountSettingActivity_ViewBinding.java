/*
 * Connects an AccountSettingActivity to its layout. The constructor looks up the avatar image and
 * the two name text views and stores them in the activity's fields. It then hooks six views, each
 * found by a raw integer id, to the activity's onViewClicked, which receives the clicked view so
 * it can tell them apart. unbind reverses all of this, clearing the fields and detaching the
 * listeners, and it can run only once.
 */
package com.bravivo.zhanglu.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a second unbind is
   * detected.
   */
  private AccountSettingActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener; each field name carries the id
   * the view was looked up by.
   */
  private View view2131820876;
  private View view2131820884;
  private View view2131820885;
  private View view2131820879;
  private View view2131820886;
  private View view2131820887;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or has another type, this throws IllegalStateException naming the
    // field, so binding fails at once instead of leaving a null field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tvLoginName, "field 'tvLoginName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, 2131820876, "method 'onViewClicked'");
    view2131820876 = view;
    // The debouncing listener drops further clicks until a task it posts to the view's queue has
    // run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share onViewClicked, and the argument is the view that was clicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131820884, "method 'onViewClicked'");
    view2131820884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131820885, "method 'onViewClicked'");
    view2131820885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131820879, "method 'onViewClicked'");
    view2131820879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131820886, "method 'onViewClicked'");
    view2131820886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131820887, "method 'onViewClicked'");
    view2131820887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so this binding stops holding the activity.
    this.target = null;

    target.imgAvatar = null;
    target.tvLoginName = null;
    target.tvUserName = null;

    // Removing each listener drops the target it captured, so views that outlive the activity no
    // longer keep it alive.
    view2131820876.setOnClickListener(null);
    view2131820876 = null;
    view2131820884.setOnClickListener(null);
    view2131820884 = null;
    view2131820885.setOnClickListener(null);
    view2131820885 = null;
    view2131820879.setOnClickListener(null);
    view2131820879 = null;
    view2131820886.setOnClickListener(null);
    view2131820886 = null;
    view2131820887.setOnClickListener(null);
    view2131820887 = null;
  }
}
