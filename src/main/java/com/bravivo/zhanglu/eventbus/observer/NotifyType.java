/*
 * Defines the notification type strings and a registry of them that filters delivery: NotifyUtil
 * forwards a NotifyInfo only when contains reports its type. The private constructor fills the
 * registry, so contains works only after getInstance has created the instance.
 */
package com.bravivo.zhanglu.eventbus.observer;

import java.util.HashSet;
import java.util.Set;

public class NotifyType {
    public static final String IM_CONTACTS_REQUEST_UNREAD = "im.contacts.unread";
    public static final String IM_REFRESH_FRIEND_LIST = "im.refresh_friend_list";
    /**
     * 群相关变动
     */
    public static final String IM_GROUP_CHANGE = "im.group.change";
    /**
     * 通讯录好友相关变动
     */
    public static final String IM_FRIEND_CHANGE = "im.friend.change";

    public static final String IM_HIDE_UNREAD = "im.hide.unread";

    /**
     * 联系人删除
     */
    public static final String IM_CONTACTS_DELETE ="im.contacts.delete";
    

    /**
     * Static set filled by the instance constructor; a new type constant must also be added there,
     * or its notifications are dropped without notice.
     */
    private static final Set<String> notifyTypes = new HashSet<>();
    private static NotifyType mInstance = null;

    private NotifyType(){
        notifyTypes.add(IM_CONTACTS_REQUEST_UNREAD);
        notifyTypes.add(IM_REFRESH_FRIEND_LIST);
        notifyTypes.add(IM_GROUP_CHANGE);
        notifyTypes.add(IM_FRIEND_CHANGE);
        notifyTypes.add(IM_HIDE_UNREAD);
        notifyTypes.add(IM_CONTACTS_DELETE);
    }

    public static NotifyType getInstance() {
        if (mInstance == null) {
            mInstance = new NotifyType();
        }
        return mInstance;
    }

    public boolean contains(String notifyType) {
        return notifyTypes.contains(notifyType);
    }
}
