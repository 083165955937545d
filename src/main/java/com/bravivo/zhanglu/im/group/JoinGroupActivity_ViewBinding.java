/*
 * Connects JoinGroupActivity's view fields to its layout and its two buttons to onClick. The
 * two-argument constructor looks up each required view by id, casts it to the field's type and
 * assigns it. tv_enter and tv_cancel also get a DebouncingOnClickListener that forwards to
 * target.onClick, so rapid repeat taps are dropped. The one-argument constructor binds against the
 * activity's decor view, and unbind reverses everything, once only.
 */
package com.bravivo.zhanglu.im.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  private JoinGroupActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the target's fields are cleared.
   */
  private View tvEnterView;
  private View tvCancelView;

  @UiThread
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
    // Searches the whole window from its decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupActivity_ViewBinding(final JoinGroupActivity target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvEnter = null;
    target.tvCancel = null;
    target.tvDesc = null;

    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
