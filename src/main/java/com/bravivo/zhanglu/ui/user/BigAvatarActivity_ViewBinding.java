/*
 * Binds BigAvatarActivity's avatar image and progress bar. Clicks on the avatar and on the back
 * text both go to the activity's onClick, together with the clicked view. The avatar is both a
 * field and a click source, so it is looked up once and then cast. unbind clears both fields and
 * detaches both listeners.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class BigAvatarActivity_ViewBinding implements Unbinder {
  private BigAvatarActivity target;

  private View viewTvBack;
  private View viewImgAvatar;

  @UiThread
  public BigAvatarActivity_ViewBinding(BigAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigAvatarActivity_ViewBinding(final BigAvatarActivity target, View source) {
    this.target = target;

    View view;
    // Found once without a type for the listener, then cast for the field; a view of another type
    // throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    viewImgAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which has to tell the avatar from the back view by
        // its argument.
        target.onClick(p0);
      }
    });
    // Has no listener; it is only stored on the activity.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewTvBack = view;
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
    BigAvatarActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.progress = null;

    // Detaching the listeners releases the target they captured.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
  }
}
