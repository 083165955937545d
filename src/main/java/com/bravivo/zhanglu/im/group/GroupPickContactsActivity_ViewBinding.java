/*
 * Looks up the activity's views by id and assigns them to its fields. The tv_ok view's clicks are
 * sent to toSaveContacts through a debouncing listener. unbind clears those fields, so a second
 * unbind call is rejected.
 */
package com.bravivo.zhanglu.im.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSidebar;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class GroupPickContactsActivity_ViewBinding implements Unbinder {
    private GroupPickContactsActivity target;

    private View tvOkView;

    @UiThread
    public GroupPickContactsActivity_ViewBinding(GroupPickContactsActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupPickContactsActivity_ViewBinding(final GroupPickContactsActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing, and the description string names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'toSaveContacts'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call
        // toSaveContacts twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSaveContacts();
            }
        });
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", EaseSidebar.class);
        target.floatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'floatingHeader'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupPickContactsActivity target = this.target;
        // Clearing target below makes a second unbind fail here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOk = null;
        target.list = null;
        target.sidebar = null;
        target.floatingHeader = null;
        target.mEmptyLayout = null;

        // Removes the click listener so the view stops holding a reference back to the activity.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
