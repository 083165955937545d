/*
 * Hosts a ChatFragment for one chat, identified by the userId extra and a chatType extra, and
 * records that id in the static currentGroupId while the screen exists. initData builds the
 * fragment's arguments from the intent and adds the fragment; onDestroy clears currentGroupId only
 * if it still holds this screen's id. Back navigation reopens the group home or the main home
 * screen, depending on AppContext.isGroup(). Contact deletion or group dissolution events for the
 * shown id finish the activity.
 */
package com.bravivo.zhanglu.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bravivo.framework.utils.NotificationUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.im.GroupDissolve;
import com.bravivo.zhanglu.group_version.home.GroupHomeActivity;
import com.bravivo.zhanglu.im.event.DeleteContactEvent;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.zhy.m.permission.PermissionGrant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面
 */

public class ChatActivity extends BaseActivity {
    public static final String EXTRA_USER_ID = "userId";
    /**
     * Id of the chat most recently opened by initData; an empty string means no chat screen
     * currently claims it. Static, so it is shared by every instance.
     */
    public static String currentGroupId = "";

    private ChatFragment chatFragment;

    /**
     * chatType is passed through to the fragment; initData falls back to 1 when the extra is
     * absent.
     */
    public static void startThis(Activity context, String userId, int type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra("chatType", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares against this screen's own id, so if chat A is destroyed after chat B has
        // opened, B's value is kept.
        if (TextUtils.equals(currentGroupId, getIntent().getStringExtra(EXTRA_USER_ID))) {
            currentGroupId = "";
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Opening a chat cancels every notification shown through NotificationUtils.
        NotificationUtils.cancelAll();
        chatFragment = new ChatFragment();
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        int type = getIntent().getIntExtra("chatType", 1);
        // Without a userId extra no fragment is added and currentGroupId keeps its previous value.
        if (userId != null && chatFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", type);
            bundle.putString(EXTRA_USER_ID, userId);
            chatFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.mChatContainer, chatFragment).commit();
            currentGroupId = userId;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: the home screen is started, and returning true stops the
        // default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppContext.isGroup()) {
                GroupHomeActivity.startThis(mContext);
            } else {
                MainActivity.startThis(mContext);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the home screen for the current mode is then
        // started.
        super.onBackPressed();
        if (AppContext.isGroup()) {
            GroupHomeActivity.startThis(mContext);
        } else {
            MainActivity.startThis(mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactsDelete(DeleteContactEvent event) {
        String userId = event.getUserId();
        // Only the deletion of the user shown here closes this chat.
        if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, getIntent().getStringExtra(EXTRA_USER_ID))) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupDissolve(GroupDissolve event) {
        // Only the dissolution of the group shown here closes this chat.
        if (event != null && event.getGroupId() != null
                && TextUtils.equals(String.valueOf(event.getGroupId()), getIntent().getStringExtra(EXTRA_USER_ID))) {
            finish();
        }
    }

    /**
     * Request code 1 is the code that the permission proxy's grant method routes to this method.
     */
    @PermissionGrant(1)
    public void requestCameraSuccess() {

    }
}
