/*
 * A marker class with no fields; its type alone carries the message.
 */
package com.bravivo.zhanglu.eventbus.car;

public class EventGetBusDangerData {
}
