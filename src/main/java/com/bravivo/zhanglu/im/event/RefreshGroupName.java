package com.bravivo.zhanglu.im.event;

/**
 * 群名称已修改，刷新会话列表
 */
public class RefreshGroupName {
}
