/*
 * Nickname and avatar of a message sender, keyed by user id. It is a plain holder with a full
 * constructor and an empty one, and values, including null, are stored as passed.
 */
package com.bravivo.zhanglu.im.model;

/**
 * 消息发送人的昵称和头像
 */
public class MsgUserInfo {

    /**
     * Key that ties nickName and avatar to one sender.
     */
    private String userId;
    private String nickName;
    private String avatar;

    public MsgUserInfo(String userId, String nickName, String avatar) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public MsgUserInfo() {
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
