package com.bravivo.zhanglu.model_new.device;

import com.bravivo.zhanglu.model.facility.BasicDevice;

/**
 * 设备详情 涵洞设备详情
 */

public class DMDeviceBaseCulvertItem extends BasicDevice {
}
