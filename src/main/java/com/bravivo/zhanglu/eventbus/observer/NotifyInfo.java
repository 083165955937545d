/*
 * Mutable message naming a notification type string plus an optional Bundle of extras; the
 * one-argument constructor leaves the bundle null.
 */
package com.bravivo.zhanglu.eventbus.observer;

import android.os.Bundle;

public class NotifyInfo {

    private String notifyType;

    private Bundle bundle;

    public NotifyInfo(String notifyType) {
        this.notifyType = notifyType;
    }

    public NotifyInfo(String notifyType, Bundle bundle) {
        this.notifyType = notifyType;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    /**
     * Returns null when no bundle is attached instead of throwing, so callers can read optional
     * extras directly; a missing key also gives null from Bundle.getString.
     */
    public String getBundleString(String key) {
        if (bundle != null) {
            return bundle.getString(key);
        }
        return null;
    }
}
