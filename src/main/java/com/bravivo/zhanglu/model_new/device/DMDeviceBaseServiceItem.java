package com.bravivo.zhanglu.model_new.device;

import com.bravivo.zhanglu.model.facility.BasicDevice;

/**
 * 设备详情 服务设施设备详情
 */

public class DMDeviceBaseServiceItem extends BasicDevice {
}
