package com.bravivo.zhanglu.model.event;

/**
 * 连接事件直播（ConnectEventLive）的返回
 */
public class LiveConnector {
}
