/*
 * Connects GroupDetailActivity's layout to the activity using ButterKnife. One constructor looks
 * up each required view under a root and stores it in a field of the activity. It also attaches
 * four debounced click listeners that forward to the activity's handler methods. unbind() reverses
 * this by nulling the fields and detaching the listeners, and it may run only once per binding.
 */
package com.bravivo.zhanglu.im.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class GroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while the binding is live; unbind() sets it to null, and that null is how
     * a second unbind() is detected.
     */
    private GroupDetailActivity target;

    /**
     * Clickable views are kept here only so that unbind() can later remove their listeners.
     */
    private View view2131822463;
    private View view2131822452;
    private View view2131822454;
    private View view2131822462;

    @UiThread
    public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
        // With no root given, the whole window's decor view is searched, so the activity must have
        // set its content view before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView* call throws if the id is missing or the view has the wrong type;
        // the quoted string only names the field in that error message.
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        // This one view is both a field and a click target, so it is found once and then cast,
        // rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.mTvDeleteGroup, "field 'mBtnDeleteGroup' and method 'doDeleteGroup'");
        target.mBtnDeleteGroup = Utils.castView(view, R.id.mTvDeleteGroup, "field 'mBtnDeleteGroup'", TextView.class);
        view2131822463 = view;
        // A DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not call
        // doDeleteGroup() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doDeleteGroup();
            }
        });
        target.mRcvMembersInfo = Utils.findRequiredViewAsType(source, R.id.mRcvMembersInfo, "field 'mRcvMembersInfo'", RecyclerView.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.mTvGroupName, "field 'mTvGroupName'", TextView.class);
        target.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'mTvGroupType'", TextView.class);
        target.mTvGroupTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_type_desc, "field 'mTvGroupTypeDesc'", TextView.class);
        target.tvGroupMsgDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_msg_desc, "field 'tvGroupMsgDesc'", TextView.class);
        // These rows are clickable but not stored in the activity, so they are bound only for
        // their listeners.
        view = Utils.findRequiredView(source, R.id.rl_group_scan, "method 'doCreatGroupCode'");
        view2131822452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCreatGroupCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_group_name, "method 'doUpdateGroupName'");
        view2131822454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doUpdateGroupName();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTextClearMessage, "method 'clearTextMessage'");
        view2131822462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearTextMessage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDetailActivity target = this.target;
        // Calling unbind() a second time fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyLayout = null;
        target.mBtnDeleteGroup = null;
        target.mRcvMembersInfo = null;
        target.mTvGroupName = null;
        target.mTvGroupType = null;
        target.mTvGroupTypeDesc = null;
        target.tvGroupMsgDesc = null;

        // Detaching each listener drops the anonymous listener's reference to the activity, so a
        // view that outlives it does not keep the destroyed activity alive.
        view2131822463.setOnClickListener(null);
        view2131822463 = null;
        view2131822452.setOnClickListener(null);
        view2131822452 = null;
        view2131822454.setOnClickListener(null);
        view2131822454 = null;
        view2131822462.setOnClickListener(null);
        view2131822462 = null;
    }
}
