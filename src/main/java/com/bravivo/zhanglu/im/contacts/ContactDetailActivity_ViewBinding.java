/*
 * Butter Knife view binding for ContactDetailActivity. The constructor finds each required view in
 * the source layout, assigns it to the activity's fields and routes clicks on six views to the
 * activity's single onClick. unbind() clears those fields and listeners and may be called only
 * once.
 */
package com.bravivo.zhanglu.im.contacts;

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

public class ContactDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the bindings as cleared.
   */
  private ContactDetailActivity target;

  /**
   * Click targets are kept so unbind() can detach their listeners; the phone, message and
   * remark-layout views have no field in the activity.
   */
  private View viewImgPhone;
  private View viewImgMessage;
  private View viewTvEnter;
  private View viewTvCancel;
  private View viewImgAvatar;
  private View viewLayoutChangeRemark;

  @UiThread
  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    // Binds against the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    viewImgAvatar = view;
    // DebouncingOnClickListener filters rapid repeat clicks before handing the view to the
    // activity's onClick, which tells the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvBigDepartment = Utils.findRequiredViewAsType(source, R.id.tv_big_department, "field 'tvBigDepartment'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", EmptyLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_phone, "method 'onClick'");
    viewImgPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onClick'");
    viewImgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_remark, "method 'onClick'");
    viewLayoutChangeRemark = view;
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
    ContactDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvAccount = null;
    target.tvBigDepartment = null;
    target.tvDepartment = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEnter = null;
    target.tvCancel = null;
    target.error = null;
    target.tvRemark = null;

    // Listeners are removed so the views no longer reference the activity.
    viewImgPhone.setOnClickListener(null);
    viewImgPhone = null;
    viewImgMessage.setOnClickListener(null);
    viewImgMessage = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewLayoutChangeRemark.setOnClickListener(null);
    viewLayoutChangeRemark = null;
  }
}
