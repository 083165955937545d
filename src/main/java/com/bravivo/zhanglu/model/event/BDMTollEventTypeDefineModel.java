package com.bravivo.zhanglu.model.event;

/**
 * 收费事件类型定义
 */
public class BDMTollEventTypeDefineModel {
}
