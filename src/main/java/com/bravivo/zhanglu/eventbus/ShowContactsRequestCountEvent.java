package com.bravivo.zhanglu.eventbus;

/**
 * 用于显示通讯录请求个数显示。
 */
public class ShowContactsRequestCountEvent {
}
