package com.bravivo.zhanglu.eventbus.event;

/**
 * 直播异常，需刷新直播列表
 */
public class RefreshLiveExceptionEvent {
}
