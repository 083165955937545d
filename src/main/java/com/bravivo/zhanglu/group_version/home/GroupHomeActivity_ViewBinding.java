/*
 * Binds GroupHomeActivity's pager, tab icons, labels, logo and hint views into its fields. It also
 * wires three debounced click handlers: the logo calls jobClick, the message tab calls msgClick
 * and the mine tab calls mimeClick. Each clickable view is also kept in a field here so that
 * unbind can remove its listener. unbind then nulls every bound field, so the activity keeps no
 * view references after teardown.
 */
package com.bravivo.zhanglu.group_version.home;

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

public class GroupHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private GroupHomeActivity target;

  private View ivSystemLogoView;
  private View layoutMsgView;
  private View layoutMineView;

  @UiThread
  public GroupHomeActivity_ViewBinding(GroupHomeActivity target) {
    // With no explicit root given, the lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupHomeActivity_ViewBinding(final GroupHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.ivMine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    View view;
    // The logo is looked up only once. The same view becomes the typed ivSystemLogo field and also
    // the click source.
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

  /**
   * The annotation below makes any subclass that overrides unbind still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.ivMsg = null;
    target.tvMsg = null;
    target.ivMine = null;
    target.tvMine = null;
    target.ivSystemLogo = null;
    target.tvHint = null;

    ivSystemLogoView.setOnClickListener(null);
    ivSystemLogoView = null;
    layoutMsgView.setOnClickListener(null);
    layoutMsgView = null;
    layoutMineView.setOnClickListener(null);
    layoutMineView = null;
  }
}
