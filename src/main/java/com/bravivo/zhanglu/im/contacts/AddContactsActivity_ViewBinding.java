/*
 * Looks up the search box, result list and cancel label in an AddContactsActivity's view tree and
 * stores them in the activity's fields. unbind clears those fields and the stored target, so a
 * second unbind throws.
 */
package com.bravivo.zhanglu.im.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class AddContactsActivity_ViewBinding implements Unbinder {
  private AddContactsActivity target;

  @UiThread
  public AddContactsActivity_ViewBinding(AddContactsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactsActivity_ViewBinding(AddContactsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup fail with the quoted field
    // description.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.rvResult = null;
    target.tvCancel = null;
  }
}
