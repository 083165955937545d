/*
 * Groups the devices for one road direction. It holds the direction's name and an integer up/down
 * flag alongside two lists: plain BasicDevice entries, and DMDeviceStatusCurrentData entries that
 * carry status. Both lists are stored and returned by reference, with no copying, and stay null
 * rather than empty until set.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model.facility.BasicDevice;

import java.util.List;

public class DMDiretionDevice {
	
	/**
	 * 方向名称
	 */
	private String directionName;
	/**
	 * 上下行方向
	 */
	private int isUpDown ;
	/**
	 * 没有状态的设备merge 设备
	 */
	private List<BasicDevice> mergeDevices;
	/**
	 * 有状态的设备
	 */
	private List<DMDeviceStatusCurrentData> statusDevices;
	
	
	public String getDirectionName() {
		return directionName;
	}

	public void setDirectionName(String directionName) {
		this.directionName = directionName;
	}

	public int getIsUpDown() {
		return isUpDown;
	}

	public void setIsUpDown(int isUpDown) {
		this.isUpDown = isUpDown;
	}

	/**
	 * The returned list is the one passed to the setter, so changes through it affect this object.
	 */
	public List<BasicDevice> getMergeDevices() {
		return mergeDevices;
	}

	public void setMergeDevices(List<BasicDevice> mergeDevices) {
		this.mergeDevices = mergeDevices;
	}

	public List<DMDeviceStatusCurrentData> getStatusDevices() {
		return statusDevices;
	}

	public void setStatusDevices(List<DMDeviceStatusCurrentData> statusDevices) {
		this.statusDevices = statusDevices;
	}

	
	
}
