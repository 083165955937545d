/*
 * Holds the current luminance readings for one device: the device UID, the system UID, a system
 * code, two double readings and a last-update time as text. DMLightIntensityItem carries the same
 * two readings keyed by pile number instead of by device.
 */
package com.bravivo.zhanglu.model_new;

public class DMLightIntensityCurrentDataInfo {

	/**
	 * 设备UID
	 */
	private String deviceUID;
	/**
	 * 系统UID
	 */
	private String systemUID;
	/**
	 * 洞外亮度
	 */
	private double lO;

	/**
	 * 洞内亮度
	 */
	private double lI;

	/**
	 * 最后更新时间
	 */
	private String lastUpdateTime;
	/**
	 * 系统code
	 */
	private String systemCode;

	public String getDeviceUID() {
		return deviceUID;
	}

	public void setDeviceUID(String deviceUID) {
		this.deviceUID = deviceUID;
	}

	public String getSystemUID() {
		return systemUID;
	}

	public void setSystemUID(String systemUID) {
		this.systemUID = systemUID;
	}

	/**
	 * The accessor names copy the field names exactly, giving getlO and getlI, so bean-based tools
	 * derive the property names from them.
	 */
	public double getlO() {
		return lO;
	}

	public void setlO(double lO) {
		this.lO = lO;
	}

	public double getlI() {
		return lI;
	}

	public void setlI(double lI) {
		this.lI = lI;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getSystemCode() {
		return systemCode;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}

}
