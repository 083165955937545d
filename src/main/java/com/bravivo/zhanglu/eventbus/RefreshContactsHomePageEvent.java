/*
 * A message type with no data; creating one needs no arguments and stores nothing.
 */
package com.bravivo.zhanglu.eventbus;

/**
 * 通讯录首页部件 通知刷新
 */
public class RefreshContactsHomePageEvent {

    public RefreshContactsHomePageEvent() {

    }
}
