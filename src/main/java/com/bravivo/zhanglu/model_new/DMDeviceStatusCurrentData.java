/*
 * Holds one device's current status as a UID, an integer device type, an integer status code and
 * the last update time as text. DMDiretionDevice keeps lists of these as its devices with status.
 * The integer fields default to 0 when unset, so an unset code looks the same as a code 0.
 */
package com.bravivo.zhanglu.model_new;

public class DMDeviceStatusCurrentData {
	
	/**
	 * 设备uid
	 */
	private String deviceUID;
	/**
	 * 设备类型
	 */
	private int deviceType;
	/**
	 * 设备状态
	 */
	private int statusCode;
	/**
	 * 最后更新时间
	 */
	private String lastUpdateTime;

	public String getDeviceUID() {
		return deviceUID;
	}

	public void setDeviceUID(String deviceUID) {
		this.deviceUID = deviceUID;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
