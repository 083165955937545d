/*
 * Describes one live video for fastjson. Each field carries a JSONField name, so a capitalized
 * JSON key such as LiveUrl maps to the lowerCamel field both when parsing and when writing. The
 * nested LiveRelationInfo object is parsed into an LMLiveRelationInfo, which carries its own
 * LiveUID key.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * description 视频
 */
public class LMLiveAppInfo {
	@JSONField(name = "LiveUID")
	private String liveUID;//视频UID

	@JSONField(name = "SystemCode")
	private String systemCode;

	@JSONField(name = "LiveName")
	private String liveName;

	@JSONField(name = "LiveUrl")
	private String liveUrl;

	//状态
	@JSONField(name = "State")
	private int state;

	@JSONField(name = "LivePicture")
	private String livePicture;

	@JSONField(name = "StartTime")
	private String startTime;

	/**
	 * WatchCount and State are ints, so a missing key leaves them at 0.
	 */
	@JSONField(name = "WatchCount")
	private int watchCount;

	/**
	 * Stays null when the JSON has no LiveRelationInfo key, so check it before reading its fields.
	 */
	@JSONField(name = "LiveRelationInfo")
	private LMLiveRelationInfo liveRelationInfo;

	//视频类型
	@JSONField(name = "LiveType")
	private int liveType;

	public String getLiveUID() {
		return liveUID;
	}

	public void setLiveUID(String liveUID) {
		this.liveUID = liveUID;
	}

	public String getSystemCode() {
		return systemCode;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}

	public String getLiveName() {
		return liveName;
	}

	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getLivePicture() {
		return livePicture;
	}

	public void setLivePicture(String livePicture) {
		this.livePicture = livePicture;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getWatchCount() {
		return watchCount;
	}

	public void setWatchCount(int watchCount) {
		this.watchCount = watchCount;
	}

	public LMLiveRelationInfo getLiveRelationInfo() {
		return liveRelationInfo;
	}

	public void setLiveRelationInfo(LMLiveRelationInfo liveRelationInfo) {
		this.liveRelationInfo = liveRelationInfo;
	}

	public int getLiveType() {
		return liveType;
	}

	/**
	 * The parameter is named typeName, but it holds the int video type code that getLiveType
	 * returns.
	 */
	public void setLiveType(int typeName) {
		this.liveType = typeName;
	}
}
