/*
 * Carries no data; receiving an instance is itself the whole signal.
 */
package com.bravivo.zhanglu.eventbus;

public class EventConfirmUpgrade {

    public EventConfirmUpgrade() {
    }
}
