package com.bravivo.zhanglu.eventbus;

/**
 * 通知刷新好友列表。
 */
public class RefreshFriendListEvent {
}
