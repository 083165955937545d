/*
 * Connects ContactHomeActivity's annotated fields and its click method to the views of its layout,
 * and undoes that in unbind. The constructor looks up each view by id under the given root. It
 * keeps the button's view so its listener can be removed later, and routes button clicks to
 * doRequestOrMessage. After unbind the activity's view fields are null, and a second call to
 * unbind throws.
 */
package com.bravivo.zhanglu.im.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ContactHomeActivity_ViewBinding implements Unbinder {
  private ContactHomeActivity target;

  private View mBtnAddView;

  @UiThread
  public ContactHomeActivity_ViewBinding(ContactHomeActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactHomeActivity_ViewBinding(final ContactHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImgAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_user_department, "field 'mTvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnAdd, "field 'mBtnAdd' and method 'doRequestOrMessage'");
    target.mBtnAdd = Utils.castView(view, R.id.mBtnAdd, "field 'mBtnAdd'", Button.class);
    mBtnAddView = view;
    // The debouncing listener ignores rapid repeat clicks, so one fast double tap runs
    // doRequestOrMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRequestOrMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactHomeActivity target = this.target;
    // target is nulled on the first call, which is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mImgAvatar = null;
    target.mTvUserName = null;
    target.mTvDepartment = null;
    target.mBtnAdd = null;

    mBtnAddView.setOnClickListener(null);
    mBtnAddView = null;
  }
}
