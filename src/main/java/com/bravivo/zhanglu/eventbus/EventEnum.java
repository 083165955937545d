/*
 * Lists refresh, switch and close signals as bare constants with no attached data. Append new
 * constants at the end so that existing ordinals stay unchanged.
 */
package com.bravivo.zhanglu.eventbus;

public enum EventEnum {


    /**
     * 刷新整个ListView列表的数据
     */
    REFRESH_LIST,
    /**
     * 刷新单个ListView详情数据
     */
    REFRESH_DETAIL,
    /**
     * 刷新车辆申请列表
     */
    REFRESH_VEHICLE_APPLY_LIST,
    /**
     * 刷新车辆申请详情
     */
    REFRESH_VEHICLE_APPLY_DETAIL,
    /**
     * 切换当前部门
     */
    CHANGE_ORGANIZATION,

    /**
     * 关闭应急管制Activity
     */
    CLOSE_GROUP_EMERGENCY_CONTROL_ACTIVITY,

    /**
     * 极光推送注册成功
     */
    JPUSH_REGISTER_SUCCESS,
}
