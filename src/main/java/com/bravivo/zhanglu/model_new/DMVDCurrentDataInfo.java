/*
 * Holds one current traffic-detector record. It has a device ID, a UID for the monitoring point, a
 * system UID, direction and lane numbers, volume, speed, occupancy, a collection time sequence
 * number, the last update time and a total volume. Every value, numeric ones included, is kept as
 * a string exactly as supplied. Nothing is parsed or validated here, so callers must convert and
 * check the numbers themselves, and any field may be null.
 */
package com.bravivo.zhanglu.model_new;

public class DMVDCurrentDataInfo {

	/**
	 * 设备id
	 */
	private String DEVICE_ID;
	/**
	 * 流量监测点位uid
	 */
	private String DeviceUID;
	/**
	 * 流量系统uid
	 */
	private String SystemUID;
	/**
	 * 方向编号
	 */
	private String DIRECTION_NO;
	/**
	 * 车道号
	 */
	private String LANE_NO;
	/**
	 * 车辆数量
	 */
	private String VOLUME;
	/**
	 * 速度
	 */
	private String SPEED;
	/**
	 * 占有率
	 */
	private String OCCUPANCY;
	/**
	 * 采集时间序号
	 */
	private String TIME_ID;
	/**
	 * 最后更新时间
	 */
	private String LAST_UPDATE;
	/**
	 * 车辆流量
	 */
	private String TOTAL_VOLUME;

	public String getDEVICE_ID() {
		return DEVICE_ID;
	}

	public void setDEVICE_ID(String DEVICE_ID) {
		this.DEVICE_ID = DEVICE_ID;
	}

	/**
	 * The setters for DeviceUID and SystemUID assign without this because their lower-case
	 * parameter names do not shadow the capitalised fields.
	 */
	public String getDeviceUID() {
		return DeviceUID;
	}

	public void setDeviceUID(String deviceUID) {
		DeviceUID = deviceUID;
	}

	public String getSystemUID() {
		return SystemUID;
	}

	public void setSystemUID(String systemUID) {
		SystemUID = systemUID;
	}

	public String getDIRECTION_NO() {
		return DIRECTION_NO;
	}

	public void setDIRECTION_NO(String DIRECTION_NO) {
		this.DIRECTION_NO = DIRECTION_NO;
	}

	public String getLANE_NO() {
		return LANE_NO;
	}

	public void setLANE_NO(String LANE_NO) {
		this.LANE_NO = LANE_NO;
	}

	/**
	 * Volume, speed and occupancy are strings, so arithmetic or sorting on them needs parsing
	 * first; comparing the strings directly orders "10" before "9".
	 */
	public String getVOLUME() {
		return VOLUME;
	}

	public void setVOLUME(String VOLUME) {
		this.VOLUME = VOLUME;
	}

	public String getSPEED() {
		return SPEED;
	}

	public void setSPEED(String SPEED) {
		this.SPEED = SPEED;
	}

	public String getOCCUPANCY() {
		return OCCUPANCY;
	}

	public void setOCCUPANCY(String OCCUPANCY) {
		this.OCCUPANCY = OCCUPANCY;
	}

	public String getTIME_ID() {
		return TIME_ID;
	}

	public void setTIME_ID(String TIME_ID) {
		this.TIME_ID = TIME_ID;
	}

	public String getLAST_UPDATE() {
		return LAST_UPDATE;
	}

	public void setLAST_UPDATE(String LAST_UPDATE) {
		this.LAST_UPDATE = LAST_UPDATE;
	}

	public String getTOTAL_VOLUME() {
		return TOTAL_VOLUME;
	}

	public void setTOTAL_VOLUME(String TOTAL_VOLUME) {
		this.TOTAL_VOLUME = TOTAL_VOLUME;
	}

}
