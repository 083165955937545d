/*
 * Describes what a live video is linked to: the video's LiveUID, the linked object's UID, an int
 * relation type, and the object's name and location as Strings. JSONField names map the
 * capitalized JSON keys onto these lowerCamel fields for fastjson.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * description 视频关联信息
 */
public class LMLiveRelationInfo {
	@JSONField(name = "LiveUID")
	private String liveUID;
	@JSONField(name = "RelationUID")
	private String relationUID;
	@JSONField(name = "RelationType")
	private int relationType;//关联类型
	@JSONField(name = "RelationName")
	private String relationName;
	/**
	 * The location is a single String, and this class does no parsing of it.
	 */
	@JSONField(name = "RelationLocation")
	private String relationLocation;

	public String getLiveUID() {
		return liveUID;
	}

	public void setLiveUID(String liveUID) {
		this.liveUID = liveUID;
	}

	public String getRelationUID() {
		return relationUID;
	}

	public void setRelationUID(String relationUID) {
		this.relationUID = relationUID;
	}

	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public String getRelationName() {
		return relationName;
	}

	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

	public String getRelationLocation() {
		return relationLocation;
	}

	public void setRelationLocation(String relationLocation) {
		this.relationLocation = relationLocation;
	}

}
