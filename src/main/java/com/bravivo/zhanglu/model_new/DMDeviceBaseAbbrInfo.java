/*
 * Holds a device UID, its system code and a short display name. The setters can assign without
 * this because the lower-case parameter names do not shadow the capitalised fields.
 */
package com.bravivo.zhanglu.model_new;

public class DMDeviceBaseAbbrInfo {
	/**
	 * 设备globalid
	 */
	private String DeviceUID;
	/**
	 * 设备所属系统
	 */
	private String SystemCode;
	/**
	 * 设备简称，如果没有简称就等于名称
	 */
	private String DeviceName;

	public String getDeviceUID() {
		return DeviceUID;
	}

	public void setDeviceUID(String deviceUID) {
		DeviceUID = deviceUID;
	}

	public String getSystemCode() {
		return SystemCode;
	}

	public void setSystemCode(String systemCode) {
		SystemCode = systemCode;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}
}
