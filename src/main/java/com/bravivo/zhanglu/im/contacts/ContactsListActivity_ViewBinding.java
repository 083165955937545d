/*
 * Binds ContactsListActivity's contact list field to the view with id mContactsList, throwing if
 * it is missing or has another type, and clears that field in unbind; a second unbind throws
 * because target is already null.
 */
package com.bravivo.zhanglu.im.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class ContactsListActivity_ViewBinding implements Unbinder {
  private ContactsListActivity target;

  @UiThread
  public ContactsListActivity_ViewBinding(ContactsListActivity target) {
    // Searches from the window's decor view, so the id can be anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsListActivity_ViewBinding(ContactsListActivity target, View source) {
    this.target = target;

    target.mContactsList = Utils.findRequiredViewAsType(source, R.id.mContactsList, "field 'mContactsList'", MyEaseContactList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsList = null;
  }
}
