package com.bravivo.zhanglu.eventbus.event;

/**
 * 登录失效，需重新登录
 */
public class EventToLogin {
}
