/*
 * Builds the three-page home screen, or logs the user out at once when there is no token or no
 * stored user. initView checks needLogin first and returns before the pager is set up, so a
 * logged-out user never gets pages or the EventReceiveService. On the normal path the pages come
 * from createPages, all of them are kept alive, and tab highlighting follows page changes. The
 * badge tvHint is written from two sources: the chat unread count (on resume and on
 * RefreshConversationEvent) and a sticky EventTip's text, so whichever arrives last is shown.
 * EventToLogin also triggers logout.
 */
package com.bravivo.zhanglu.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.eventbus.RefreshConversationEvent;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
import com.bravivo.zhanglu.eventbus.main.EventTip;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：工作、消息、我的三页。没有登录时转到登录页。
 */
public abstract class BaseHomeActivity extends BaseActivity {

    /**
     * initView and selectTab use these views with no null checks, so they must be assigned before
     * initView runs.
     */
    public ViewPager vpMain;
    public ImageView ivMsg;
    public TextView tvMsg;
    public ImageView ivMine;
    public TextView tvMine;
    public ImageView ivSystemLogo;
    public TextView tvHint;

    /**
     * 工作、消息、我的三页
     */
    protected abstract Fragment[] createPages();

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected boolean isShowBacking() {
        return false;
    }

    /**
     * 没有令牌或本地没有用户时需要重新登录
     */
    protected boolean needLogin() {
        return TextUtils.isEmpty(TokenUtils.getToken()) || BaseDataHelper.getUserInfo() == null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Returning here leaves vpMain without an adapter; logout is expected to take the user
        // away from this screen.
        if (needLogin()) {
            AppContext.getAppContext().logout(this);
            return;
        }
        final Fragment[] pages = createPages();
        // The limit counts pages kept on each side of the current one. With three pages any limit
        // of 2 or more keeps every fragment, so switching tabs never rebuilds a page.
        vpMain.setOffscreenPageLimit(pages.length);
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same fragment instances are returned each time. FragmentPagerAdapter asks
                // for an item only when the fragment manager has no fragment for that position.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The initial page does not fire onPageSelected when the adapter is set, so tab 0 is
        // highlighted by hand.
        selectTab(0);
        startService(new Intent(this, EventReceiveService.class));
    }

    /**
     * Position 0 lights only the logo, and 1 and 2 light both icon and label. Any other value
     * clears every tab.
     */
    private void selectTab(int position) {
        ivSystemLogo.setSelected(position == 0);
        ivMsg.setSelected(position == 1);
        tvMsg.setSelected(position == 1);
        ivMine.setSelected(position == 2);
        tvMine.setSelected(position == 2);
    }

    public void jobClick() {
        // setCurrentItem fires onPageSelected, which updates the tab highlight, so click handlers
        // need no selectTab call of their own.
        vpMain.setCurrentItem(0);
    }

    public void msgClick() {
        vpMain.setCurrentItem(1);
    }

    public void mimeClick() {
        vpMain.setCurrentItem(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUnreadCount();
    }

    /**
     * 消息页上的未读消息数
     */
    private void showUnreadCount() {
        // The unread count comes from the chat SDK. For example, 3 shows "3" and 0 hides the
        // badge.
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        tvHint.setText(String.valueOf(count));
        tvHint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshConversation(RefreshConversationEvent event) {
        showUnreadCount();
    }

    /**
     * Because it is sticky, a tip posted before this activity subscribed is still delivered once
     * it subscribes. It overwrites any unread count shown in the same view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTip(EventTip eventTip) {
        tvHint.setText(eventTip.getContent());
        // Null or empty content hides the badge.
        tvHint.setVisibility(TextUtils.isEmpty(eventTip.getContent()) ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToLogin(EventToLogin event) {
        AppContext.getAppContext().logout(this);
    }
}
