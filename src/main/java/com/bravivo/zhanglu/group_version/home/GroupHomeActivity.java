/*
 * A BaseHomeActivity for group users that supplies its layout and three pages: GroupJobFragment,
 * MainConversationFragment and GroupMineFragment.
 */
package com.bravivo.zhanglu.group_version.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseHomeActivity;
import com.bravivo.zhanglu.ui.home.MainConversationFragment;

/**
 * 集团用户首页
 */
public class GroupHomeActivity extends BaseHomeActivity {

    public static void startThis(Context context) {
        Intent intent = new Intent(context, GroupHomeActivity.class);
        // NEW_TASK lets a non-activity context start it; CLEAR_TOP finishes activities above an
        // existing instance so that instance comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_home;
    }

    @Override
    protected Fragment[] createPages() {
        // Each call builds a new array of new fragment instances.
        return new Fragment[]{new GroupJobFragment(), new MainConversationFragment(), new GroupMineFragment()};
    }
}
