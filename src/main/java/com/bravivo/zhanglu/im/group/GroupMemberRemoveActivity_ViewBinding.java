/*
 * Binds GroupMemberRemoveActivity's member RecyclerView field from its layout using ButterKnife
 * and clears it on unbind. The single-argument constructor searches the window's decor view.
 */
package com.bravivo.zhanglu.im.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class GroupMemberRemoveActivity_ViewBinding implements Unbinder {
    private GroupMemberRemoveActivity target;

    @UiThread
    public GroupMemberRemoveActivity_ViewBinding(GroupMemberRemoveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberRemoveActivity_ViewBinding(GroupMemberRemoveActivity target, View source) {
        this.target = target;

        // Throws if rv_member is missing or is not a RecyclerView.
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberRemoveActivity target = this.target;
        // A second unbind() fails because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMember = null;
    }
}
