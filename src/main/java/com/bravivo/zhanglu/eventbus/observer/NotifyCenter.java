/*
 * Builds a NotifyInfo for each kind of change and forwards it through NotifyUtil, which checks the
 * type against NotifyType's registry before passing it to EventSubject.notifyObserver. Each public
 * method uses one fixed type string, and only the contacts delete call attaches a Bundle.
 */
package com.bravivo.zhanglu.eventbus.observer;

import android.os.Bundle;

public class NotifyCenter {

    private volatile static NotifyCenter mInstance = null;

    public static NotifyCenter getInstance() {
        if (mInstance == null) {
            mInstance = new NotifyCenter();
        }
        return mInstance;
    }


    /**
     * Drops null info here, because NotifyUtil reads the type without a null check.
     */
    private void notifyObserver(NotifyInfo info) {
        if (info != null) {
            NotifyUtil.getInstance().notifyObserver(info);
        }

    }

    /**
     * 展示但前请求待添加通讯录的数量
     */
    public void showFriendRequestUnreadCount() {
        notifyObserver(new NotifyInfo(NotifyType.IM_CONTACTS_REQUEST_UNREAD));
    }

    /**
     * 更新爆偶友数量
     */
    public void refreshFriendList() {
        notifyObserver(new NotifyInfo(NotifyType.IM_REFRESH_FRIEND_LIST));
    }

    /**
     * 更新群列表
     */
    public void notifyGroupChange() {
        notifyObserver(new NotifyInfo(NotifyType.IM_GROUP_CHANGE));
    }

    /**
     * 更新紧邻人
     */
    public void notifyFriendChange() {
        notifyObserver(new NotifyInfo(NotifyType.IM_FRIEND_CHANGE));
    }

    /**
     * 通知刷新隐藏点击未读点
     */
    public void notifyHideUnread() {
        notifyObserver(new NotifyInfo(NotifyType.IM_HIDE_UNREAD));
    }

    /**
     * 通知刷新联系人删除
     */
    public void notifyContactsDelete(Bundle bundle) {
        // The bundle goes through unchanged; receivers read it through getBundle or
        // getBundleString.
        notifyObserver(new NotifyInfo(NotifyType.IM_CONTACTS_DELETE, bundle));

    }


}
