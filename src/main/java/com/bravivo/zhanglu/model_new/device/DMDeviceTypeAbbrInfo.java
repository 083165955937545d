/*
 * Pairs a numeric device type code with its name, so code can switch on the number and show the
 * text.
 */
package com.bravivo.zhanglu.model_new.device;

/**
 * 设备类型简要信息
 */
public class DMDeviceTypeAbbrInfo {
    private int DeviceType;
    private String DeviceTypeName;

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceTypeName() {
        return DeviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        DeviceTypeName = deviceTypeName;
    }
}
