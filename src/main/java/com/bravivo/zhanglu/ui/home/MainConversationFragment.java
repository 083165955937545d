/*
 * Shows the chat conversation list, opens a chat on tap, and offers delete or pin/unpin on long
 * press, with pins stored via TopDaoHelper and mirrored in the inherited mTopMap. A Hyphenate
 * message listener, registered in initView and removed in onDestroy, refreshes the list on new,
 * command and recalled messages. EventBus subscriptions, registered in the same two places, handle
 * contact deletion, group dissolution, group renames and the tip icon. On each resume,
 * conversations with a saved draft are pinned under a separate key before the base resume runs.
 */
package com.bravivo.zhanglu.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseConversationFragment;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.RefreshConversationEvent;
import com.bravivo.zhanglu.eventbus.im.GroupDissolve;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.contacts.ContactsListActivity;
import com.bravivo.zhanglu.im.event.DeleteContactEvent;
import com.bravivo.zhanglu.im.event.RefreshGroupName;
import com.bravivo.zhanglu.im.istop.TopDaoHelper;
import com.bravivo.zhanglu.im.istop.TopInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表页，消息首页面
 */
public class MainConversationFragment extends BaseConversationFragment {

    /**
     * The only two strings controllTip acts on; any other String event is ignored and left sticky.
     */
    public static final String SHOW_TIP = "SHOW";
    public static final String HIDE_TIP = "HIDE";
    /**
     * Id of the conversation last opened from the list; set on item click and reset to empty in
     * onResume.
     */
    private String username;
    private ImageView ivTip;

    @Override
    protected void initView() {
        // Base setup runs first; the EventBus registration here is paired with the unregister in
        // onDestroy.
        super.initView();
        EventUtil.register(this);
        initErrorView();
        initToolbar();
        initMsgListener();
    }

    private EMMessageListener msgListener; //环信消息监听器

    /**
     * 监听器
     */
    private void initMsgListener() {
        msgListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    // Plays the notifier only for unacked messages whose sender and receiver both
                    // differ from username, so messages from or to the conversation just opened
                    // stay silent until onResume clears username.
                    if (!message.isAcked() && !message.getFrom().equals(username) && !message.getTo().equals(username)) {
                        EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
                    }
                }
                // 新消息：刷新会话列表和首页的未读数
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
                // Posted from the callback thread after scheduling the refresh, so other
                // subscribers can update their unread counts.
                EventUtil.postEvent(new RefreshConversationEvent());
            }

            @Override
            public void onCmdMessageReceived(final List<EMMessage> messages) {
               //透传消息
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (EMMessage message : messages) {
                            try {
                                // Only the two listed key values trigger a refresh. A message
                                // without a key attribute throws, which is printed, and the loop
                                // moves on to the next message.
                                String key = message.getStringAttribute("key");
                                if ("12".equals(key)
                                        || "13".equals(key)) {
                                    refresh();
                                }
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            // Read and delivery receipts do not change the list, so these callbacks do nothing.
            @Override
            public void onMessageRead(List<EMMessage> messages) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
                // Shows a short toast and refreshes so the recalled message no longer appears as
                // the last message.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "消息撤回", Toast.LENGTH_SHORT).show();
                        refresh();
                    }
                });
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };
        // Stays registered until onDestroy removes this same instance.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    private TextView mTvErrorMsg; //错误信息便签

    private void initErrorView() {
        // Adds a network status bar into the inherited error container; mTvErrorMsg is written in
        // onConnectionDisconnected.
        View mErrorView = View.inflate(getActivity(), R.layout.im_network_status_bar, null);
        errorItemContainer.addView(mErrorView);
        mTvErrorMsg = (TextView) mErrorView.findViewById(R.id.mTvErrorMsg);
    }

    private void initToolbar() {

        //通讯录
        ivContact = (ImageView) getView().findViewById(R.id.iv_contact);
        // The tip icon is shown or hidden by controllTip, showTip and hideTip.
        ivTip = (ImageView) getView().findViewById(R.id.img_tip);
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsListActivity.startThis(getActivity());
            }
        });
    }


    private ImageView ivContact; //通讯录

    @Override
    public void onResume() {

        // Draft pins are written before the base resume runs.
        handlerDraftToTop();
        super.onResume();
        // Clearing the id here re-enables notification sounds for the conversation that was open
        // before.
        username = "";
    }

    /**
     * 处理有草稿的会话置顶
     */
    private void handlerDraftToTop() {
        // Walks every item the adapter holds now, reading drafts from the private "draft"
        // preferences by conversation id.
        int count = conversationListView.getAdapter().getCount();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("draft", Context.MODE_PRIVATE);
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            EMConversation conversation = conversationListView.getItem(i);
            String draft = sharedPreferences.getString(conversation.conversationId(), "");
            if (!TextUtils.isEmpty(draft)) {
                // Draft pins use the id plus "zhanglu" as the key, so conversation "u1" with draft
                // "hi" gets key "u1zhanglu". Its TopInfo time is stamped with the current time on
                // every resume.
                conversation.setExtField(conversation.conversationId() + "zhanglu");
                TopInfo topInfo = new TopInfo();
                topInfo.setTime(System.currentTimeMillis());
                topInfo.setExtField(conversation.conversationId() + "zhanglu");
                TopDaoHelper.saveTopInfo(topInfo);
                Map<String, TopInfo> map = new HashMap<>();
                map.put(conversation.conversationId() + "zhanglu", topInfo);
                mTopMap.putAll(map);
            } else {
                // With no draft, only the draft pin key is dropped. A manual pin stored under the
                // bare id stays.
                mTopMap.remove(conversation.conversationId() + "zhanglu");
                TopDaoHelper.deleteTopInfo(conversation.conversationId() + "zhanglu");
            }
        }
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        EventUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky, so the last String posted before registration is delivered on register. Removing it
     * after handling stops it from being delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void controllTip(String info){
        if(SHOW_TIP.equals(info)){
            ivTip.setVisibility(View.VISIBLE);
            EventUtil.removeStickyEvent(info);
        }else if(HIDE_TIP.equals(info)){
            ivTip.setVisibility(View.GONE);
            EventUtil.removeStickyEvent(info);
        }
    }

    public void showTip(){
        ivTip.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the icon's layout space, unlike the GONE used by controllTip.
     */
    public void hideTip(){
        ivTip.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setUpView() {
        // The token is set before the base setUpView runs; the list listeners are attached after
        // it.
        setToken(TokenUtils.getToken());
        super.setUpView();
        conversationListView.setOnItemLongClickListener(itemLongClickListener);
        conversationListView.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          final   EMConversation     conversation = conversationListView.getItem(position);

                    username = conversation.conversationId();
                    // Tapping the current user's own conversation only shows a toast. Otherwise
                    // the last argument is 2 for group chats and 1 for one-to-one chats.
                    if (username.equals(EMClient.getInstance().getCurrentUser()))
                        ToastUtils.showShortToast(R.string.im_not_chat_yourself);
                    else{
                        if (conversation.isGroup()) //根据群聊跟单聊，选择不同的聊天方式
                            ChatActivity.startThis(getActivity(), username, 2);
                        else {
                            ChatActivity.startThis(getActivity(), username, 1);
                        }
                    }

        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            final EMConversation conversation = (EMConversation) parent.getItemAtPosition(position);
            String[] items;
            // The menu depends on whether the bare conversation id is pinned. Keys with the
            // "zhanglu" suffix from draft pinning do not match here.
            if (!mTopMap.containsKey(conversation.conversationId())) {
                items = new String[]{"删除会话", "置顶会话"};
            } else {
                items = new String[]{"删除会话", "取消置顶"};
            }
            new MaterialDialog.Builder(getActivity()).items(items).itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    if (position == 0)
                        deleteConversation(conversation);
                    else if (position == 1) {
                        // The second entry is told apart by its label. Pinning saves a TopInfo
                        // stamped with the current time under the bare id, in both storage and
                        // mTopMap. Example: pinning "u1" means the next long press on it offers
                        // unpin.
                        if (TextUtils.equals("置顶会话", text)) {
                            conversation.setExtField(conversation.conversationId());
                            TopInfo topInfo = new TopInfo();
                            topInfo.setTime(System.currentTimeMillis());
                            topInfo.setExtField(conversation.conversationId());
                            TopDaoHelper.saveTopInfo(topInfo);
                            Map<String, TopInfo> map = new HashMap<>();
                            map.put(conversation.conversationId(), topInfo);
                            mTopMap.putAll(map);
                        } else {
                            mTopMap.remove(conversation.conversationId());
                            TopDaoHelper.deleteTopInfo(conversation.conversationId());
                        }
                        // Runs after either pin or unpin so the list order reflects the change.
                        refresh();
                    }
                }
            }).show();
            return true;
        }
    };

    private void deleteConversation(EMConversation conversation) {
        if (null == conversation) return;
        // Group chats also drop their @-me record before the conversation is removed.
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat)
            EaseAtMessageHelper.get().removeAtMeGroup(conversation.conversationId());
        try {
            // The true flag also deletes the stored messages. A failure is printed, and the list
            // is still refreshed afterwards.
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // Tells a missing network apart from a network that is up but cannot reach the server.
        if (NetUtils.hasNetwork(getActivity())) {
            mTvErrorMsg.setText("无法连接到服务器");
        } else {
            mTvErrorMsg.setText("无可用网络");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactsDelete(DeleteContactEvent event) {
        String userId = event.getUserId();
        // Events with an empty user id are ignored; otherwise that contact's conversation and
        // messages are deleted.
        if (!TextUtils.isEmpty(userId)) {
            EMClient.getInstance().chatManager().deleteConversation(userId, true);
            refresh();
        }
    }

    /**
     * No thread mode is given, so EventBus uses POSTING and refresh runs on whichever thread
     * posted the event.
     */
    @Subscribe
    public void refreshGroupName(RefreshGroupName event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupDissolve(GroupDissolve event) {
        // Both the event and its group id must be non-null before the group's conversation and
        // messages are deleted.
        if (event != null && event.getGroupId() != null) {
            EMClient.getInstance().chatManager().deleteConversation(event.getGroupId(), true);
            refresh();
        }
    }
}
