/*
 * A lazily created singleton wraps the Hyphenate EMClient and EaseUI. init starts both SDKs with
 * the same options and gives EaseUI a group provider. That provider reads groups from MyEaseGroup,
 * tokens from TokenUtils, and the needUpdateForNet flag held on this instance. After login,
 * loadConversationsAndGroups reads local data. forwardMessage copies a stored message into a new
 * one for another chat, and the shared UserHelper tags it with the sender's name and avatar.
 */
package com.bravivo.zhanglu.im;

import android.content.Context;

import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.model.MyEaseGroup;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseGroup;

import java.util.Map;

/**
 * 环信 IM 核心帮助类：初始化、登录、加载会话和群组、转发消息，以及当前用户的昵称和头像
 */
public class IMCoreHelper {

    /**
     * Created on the first getInstance call; the method is synchronized on the class, so
     * concurrent first calls still get one instance.
     */
    private static IMCoreHelper instance;

    /**
     * 标记群头像需要从网络重新加载（不用缓存）
     */
    public boolean needUpdateForNet;

    /**
     * One UserHelper per instance, so the cached nickname and avatar last across messages until
     * setUserAvatar is called again.
     */
    private final UserHelper userHelper = new UserHelper();

    public static synchronized IMCoreHelper getInstance() {
        if (instance == null) {
            instance = new IMCoreHelper();
        }
        return instance;
    }

    /**
     * 在 Application 中调用一次
     */
    public void init(Context context) {
        EMOptions options = new EMOptions();
        // 好友申请和入群申请走服务端审核
        options.setAcceptInvitationAlways(false);
        // Both SDKs get the same options object, so the invitation setting applies to each.
        EMClient.getInstance().init(context, options);
        EaseUI.getInstance().init(context, options);
        // 聊天界面的群组信息、头像请求的 token 及是否绕过缓存重新加载群头像
        EaseUI.getInstance().setGroupProvider(new EaseUI.EaseGroupProvider() {
            @Override
            public EaseGroup getGroup(String groupId) {
                return MyEaseGroup.queryGroup(groupId);
            }

            @Override
            public String getToken() {
                return TokenUtils.getToken();
            }

            @Override
            public boolean getNeedUpdateForNet() {
                // Reads the field at call time, so a change made on this helper is seen by EaseUI
                // on its next call; EaseUI can also write it back through setNeedUpdateForNet.
                return needUpdateForNet;
            }

            @Override
            public void setNeedUpdateForNet(boolean needUpdate) {
                needUpdateForNet = needUpdate;
            }
        });
    }

    /**
     * The login result arrives only through callBack.
     */
    public void login(String userName, String password, EMCallBack callBack) {
        EMClient.getInstance().login(userName, password, callBack);
    }

    /**
     * 从本地加载全部会话和群组
     */
    public void loadConversationsAndGroups() {
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().groupManager().loadAllGroups();
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public UserHelper getUserHelper() {
        return userHelper;
    }

    /**
     * 转发消息
     *
     * @param msgId    被转发的消息ID
     * @param toChatId 接收方（用户名或群组ID）
     * @param type     1单聊 2群聊
     */
    public void forwardMessage(String msgId, String toChatId, int type) {
        EMMessage forwardMsg = EMClient.getInstance().chatManager().getMessage(msgId);
        // An unknown msgId returns quietly with nothing sent.
        if (forwardMsg == null) return;
        EMMessage message;
        // Only text, image and video are forwarded; any other type returns without sending. Image
        // and video use the original's local file path and thumbnail.
        switch (forwardMsg.getType()) {
            case TXT:
                message = EMMessage.createTxtSendMessage(((EMTextMessageBody) forwardMsg.getBody()).getMessage(), toChatId);
                break;
            case IMAGE:
                // false sends the image compressed rather than as the original file.
                message = EMMessage.createImageSendMessage(((EMImageMessageBody) forwardMsg.getBody()).getLocalUrl(), false, toChatId);
                break;
            case VIDEO:
                EMVideoMessageBody videoBody = (EMVideoMessageBody) forwardMsg.getBody();
                message = EMMessage.createVideoSendMessage(videoBody.getLocalUrl(), videoBody.getLocalThumb(),
                        videoBody.getDuration(), toChatId);
                break;
            default:
                return;
        }
        // 分享的业务消息靠扩展属性显示，一并带上
        for (Map.Entry<String, Object> entry : forwardMsg.ext().entrySet()) {
            // Integer and Boolean values keep their types; any other non-null value is sent as its
            // toString. For example, a Long 5 becomes the string "5". Null values are dropped.
            Object value = entry.getValue();
            if (value instanceof Integer) {
                message.setAttribute(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                message.setAttribute(entry.getKey(), (Boolean) value);
            } else if (value != null) {
                message.setAttribute(entry.getKey(), value.toString());
            }
        }
        // Any type other than 2 leaves the chat type as created, so 1 and unexpected values both
        // send as a single chat.
        if (type == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Sender attributes are set after the ext copy, so they overwrite any NickName or Avatar
        // copied from the original message.
        userHelper.setUserAttribute(message);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 当前用户在聊天中显示的昵称和头像
     */
    public static class UserHelper {
        private String nickName;
        private String avatar;

        /**
         * 用户信息更新后调用，从本地用户信息读取昵称和头像
         */
        public void setUserAvatar() {
            SysUserInfo userInfo = BaseDataHelper.getUserInfo();
            // When no user info is stored, both fields keep their previous values.
            if (userInfo != null) {
                nickName = userInfo.getUserName();
                avatar = userInfo.getPhotoUrl();
            }
        }

        /**
         * 发送的消息带上发送者的昵称和头像，供对方显示
         */
        public void setUserAttribute(EMMessage message) {
            // Loads on first use. If user info is still missing, the message goes out without
            // these attributes and the next send tries again.
            if (nickName == null) {
                setUserAvatar();
            }
            if (nickName != null) {
                message.setAttribute("NickName", nickName);
                // A missing avatar is sent as an empty string, so the Avatar key is present
                // whenever NickName is.
                message.setAttribute("Avatar", avatar == null ? "" : avatar);
            }
        }
    }
}
