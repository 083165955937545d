/*
 * Carries a single boolean saying whether the upgrade is forced, set at construction and
 * changeable through setForceUpgrade.
 */
package com.bravivo.zhanglu.eventbus.event;

public class EventForceUpdate {
    private boolean forceUpgrade;

    public EventForceUpdate(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
}
