/*
 * Shows friend requests and group join requests as two tabs over a ViewPager, and on opening
 * clears the unread request hints shown on the contacts entry and the conversation page.
 */
package com.bravivo.zhanglu.im.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.observer.NotifyCenter;
import com.bravivo.zhanglu.ui.home.MainConversationFragment;

/**
 * 新朋友：好友申请和入群申请
 */
public class IMNoticeActivity extends BaseActivity {

    /**
     * Tab titles: the array length sets the page count, and index 0 is the friend request page.
     */
    private static final String[] TITLES = {"好友申请", "群组申请"};

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, IMNoticeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_notice;
    }

    @Override
    protected String setToolBarTitle() {
        return "新朋友";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TabLayout tabNotice = (TabLayout) findViewById(R.id.tab_notice);
        ViewPager pagerNotice = (ViewPager) findViewById(R.id.pager_notice);
        pagerNotice.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the friend page and every other position is the group page.
                return position == 0 ? new FriendNoticeFragment() : new GroupNoticeFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Must follow setAdapter, so the tabs are built from the adapter's page titles.
        tabNotice.setupWithViewPager(pagerNotice);
        // 申请已查看，隐藏通讯录的未读提示和会话页通讯录图标上的提示
        NotifyCenter.getInstance().notifyHideUnread();
        EventUtil.postStickyEvent(MainConversationFragment.HIDE_TIP);
    }
}
