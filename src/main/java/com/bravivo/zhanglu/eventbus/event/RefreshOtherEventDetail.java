/*
 * Holds no state, so posting an instance signals only through its type.
 */
package com.bravivo.zhanglu.eventbus.event;

public class RefreshOtherEventDetail {
}
