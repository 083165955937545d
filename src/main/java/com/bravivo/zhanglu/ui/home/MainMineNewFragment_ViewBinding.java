/*
 * Binds MainMineNewFragment's profile views and nine clickable rows and images, all of which
 * report to onViewClicked. The constructor pulls each view from source by id. It assigns the
 * image, text and empty-layout references to the fragment and installs a debouncing click listener
 * on each clickable view. unbind must run once: it nulls the seven fragment fields and removes all
 * nine listeners. Several field names differ from their ids; for example imgHead is ivHead and
 * tvUserName is tvUser.
 */
package com.bravivo.zhanglu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MainMineNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment. It is set to null by unbind, so a second call throws.
   */
  private MainMineNewFragment target;

  /**
   * All nine clickable views are kept here only so unbind can detach their listeners. Seven of
   * them, the rl_ rows and btnExit, have no fragment field.
   */
  private View viewRlOfflineMap;
  private View viewIvHead;
  private View viewImgCode;
  private View viewRlAccountSetting;
  private View viewRlAbout;
  private View viewBtnExit;
  private View viewRlApplyFor;
  private View viewRlMessageSetting;
  private View viewRlCollectSetting;

  @UiThread
  public MainMineNewFragment_ViewBinding(final MainMineNewFragment target, View source) {
    this.target = target;

    View view;
    // Both findRequiredView and castView throw if img_code is missing or is not an ImageView, and
    // the error names the field.
    view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onViewClicked'");
    target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
    viewImgCode = view;
    // Every listener calls the same onViewClicked, so that method has to distinguish its callers
    // by the view passed in. Rapid repeat clicks are debounced before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgHead is bound from the ivHead id, so renaming either the field or the id means updating
    // this line.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.ivHead, "field 'imgHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvUserName comes from the tvUser id. These text views and the EmptyLayout are display-only
    // and get no listener.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUserName'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tvPostName, "field 'tvPostName'", TextView.class);
    target.tvTissue = Utils.findRequiredViewAsType(source, R.id.tvTissue, "field 'tvTissue'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // The rl_offline_map row is bound only for clicks. Its view is kept in this binder and never
    // given to the fragment.
    view = Utils.findRequiredView(source, R.id.rl_offline_map, "method 'onViewClicked'");
    viewRlOfflineMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_setting, "method 'onViewClicked'");
    viewRlAccountSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnExit has no fragment field. Its click reaches onViewClicked like the other rows.
    view = Utils.findRequiredView(source, R.id.btnExit, "method 'onViewClicked'");
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_for, "method 'onViewClicked'");
    viewRlApplyFor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_setting, "method 'onViewClicked'");
    viewRlMessageSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect_setting, "method 'onViewClicked'");
    viewRlCollectSetting = view;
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
    MainMineNewFragment target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException instead of a
    // second cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the torn-down hierarchy is not retained. Code in
    // the fragment must handle them being null afterwards.
    target.imgCode = null;
    target.imgHead = null;
    target.tvUserName = null;
    target.tvPostName = null;
    target.tvTissue = null;
    target.tvPhone = null;
    target.mEmptyLayout = null;

    // Removing each listener breaks the reference from each view to the fragment that the
    // anonymous listener captured.
    viewRlOfflineMap.setOnClickListener(null);
    viewRlOfflineMap = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewImgCode.setOnClickListener(null);
    viewImgCode = null;
    viewRlAccountSetting.setOnClickListener(null);
    viewRlAccountSetting = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewRlApplyFor.setOnClickListener(null);
    viewRlApplyFor = null;
    viewRlMessageSetting.setOnClickListener(null);
    viewRlMessageSetting = null;
    viewRlCollectSetting.setOnClickListener(null);
    viewRlCollectSetting = null;
  }
}
