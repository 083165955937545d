/*
 * Holds one row of a facility list: a merge type, a distance, a merged name, a string copy of the
 * merged source data, and separate up-line and down-line device lists. It implements
 * MultiItemEntity, so a multi-type adapter from the same library can call getItemType to choose
 * the layout for the row.
 */
package com.bravivo.zhanglu.model_new;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravivo.zhanglu.model.facility.BasicDevice;

import java.util.List;

public class FacilityItemInfoModel implements MultiItemEntity {

	//设备类型，其他值表示合并后多个设备
	private int mergeType;

	//合并后的类型是多个，将源数据转成String
	private String mergeJson;

	//距离
	private int distance;

	//合并后名称
	private String mergeName;

	public int getMergeType() {
		return mergeType;
	}

	public void setMergeType(int mergeType) {
		this.mergeType = mergeType;
	}

	public String getMergeJson() {
		return mergeJson;
	}

	public void setMergeJson(String mergeJson) {
		this.mergeJson = mergeJson;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getMergeName() {
		return mergeName;
	}

	public void setMergeName(String mergeName) {
		this.mergeName = mergeName;
	}

	@Override
	public int getItemType() {
		// Returns mergeType 0 through 4 unchanged and maps every other value to -1. For example,
		// mergeType 4 gives 4, while 7 or -3 gives -1. A new merge type therefore needs its own
		// branch here, or it falls into -1.
		if (mergeType == 0) {
			return 0;
		} else if (mergeType == 1) {
			return 1;
		} else if (mergeType == 2) {
			return 2;
		} else if (mergeType == 3) {
			return 3;
		}else if (mergeType == 4) {
			return 4;
		}
		return -1;
	}

	//上行线设备列表
	private List<BasicDevice> upWayDevices;

	//下行线设备列表
	private List<BasicDevice> downWayDevices;

	/**
	 * 上行线设备列表
	 */
	public List<BasicDevice> getUpWayDevices() {
		return upWayDevices;
	}

	public void setUpWayDevices(List<BasicDevice> upWayDevices) {
		this.upWayDevices = upWayDevices;
	}

	/**
	 * 下行线设备列表
	 */
	public List<BasicDevice> getDownWayDevices() {
		return downWayDevices;
	}

	public void setDownWayDevices(List<BasicDevice> downWayDevices) {
		this.downWayDevices = downWayDevices;
	}
}
