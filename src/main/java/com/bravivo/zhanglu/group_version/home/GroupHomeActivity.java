package com.bravivo.zhanglu.group_version.home;

import android.content.Context;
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
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.RefreshConversationEvent;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
import com.bravivo.zhanglu.eventbus.main.EventTip;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.home.MainConversationFragment;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 集团用户首页：工作、消息、我的三页。没有登录时转到登录页。
 */
public class GroupHomeActivity extends BaseActivity {

    ViewPager vpMain;
    ImageView ivMsg;
    TextView tvMsg;
    ImageView ivMine;
    TextView tvMine;
    ImageView ivSystemLogo;
    TextView tvHint;

    public static void startThis(Context context) {
        Intent intent = new Intent(context, GroupHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_home;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected boolean isShowBacking() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(TokenUtils.getToken())
                || BaseDataHelper.getUserInfo() == null) {
            AppContext.getAppContext().logout(this);
            return;
        }
        final Fragment[] pages = {new GroupJobFragment(), new MainConversationFragment(), new GroupMineFragment()};
        vpMain.setOffscreenPageLimit(pages.length);
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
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
        selectTab(0);
        startService(new Intent(this, EventReceiveService.class));
    }

    private void selectTab(int position) {
        ivSystemLogo.setSelected(position == 0);
        ivMsg.setSelected(position == 1);
        tvMsg.setSelected(position == 1);
        ivMine.setSelected(position == 2);
        tvMine.setSelected(position == 2);
    }

    void jobClick() {
        vpMain.setCurrentItem(0);
    }

    void msgClick() {
        vpMain.setCurrentItem(1);
    }

    void mimeClick() {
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
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        tvHint.setText(String.valueOf(count));
        tvHint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshConversation(RefreshConversationEvent event) {
        showUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTip(EventTip eventTip) {
        tvHint.setText(eventTip.getContent());
        tvHint.setVisibility(TextUtils.isEmpty(eventTip.getContent()) ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToLogin(EventToLogin event) {
        AppContext.getAppContext().logout(this);
    }
}
