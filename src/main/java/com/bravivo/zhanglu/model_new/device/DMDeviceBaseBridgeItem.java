package com.bravivo.zhanglu.model_new.device;

import com.bravivo.zhanglu.model.facility.BasicDevice;

/**
 * 设备详情 桥梁设备详情
 */

public class DMDeviceBaseBridgeItem extends BasicDevice {
}
