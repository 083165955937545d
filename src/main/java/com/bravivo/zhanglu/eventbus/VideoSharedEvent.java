/*
 * Pairs an EMEventBaseItem given at construction with an optional invitee name.
 */
package com.bravivo.zhanglu.eventbus;

import com.bravivo.zhanglu.model_new.EMEventBaseItem;

public class VideoSharedEvent {

    private EMEventBaseItem mEventItem;
    /**
     * Stays null unless setInviteUser is called, because the constructor takes only the event
     * item.
     */
    private String inviteUser;

    public VideoSharedEvent(EMEventBaseItem mEventItem) {
        this.mEventItem = mEventItem;
    }

    public EMEventBaseItem getEventItem() {
        return mEventItem;
    }

    public void setEventItem(EMEventBaseItem mEventItem) {
        this.mEventItem = mEventItem;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(String inviteUser) {
        this.inviteUser = inviteUser;
    }
}
