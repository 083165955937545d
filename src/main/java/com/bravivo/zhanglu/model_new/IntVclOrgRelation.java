/*
 * Pairs one organization's UID and name with a list of vehicle strings.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

public class IntVclOrgRelation {

	private String OrgUID;
	private String  OrgName ;
	private List<String> VehicleList;

	public String getOrgUID() {
		return OrgUID;
	}

	public void setOrgUID(String orgUID) {
		OrgUID = orgUID;
	}

	public String getOrgName() {
		return OrgName;
	}

	public void setOrgName(String orgName) {
		OrgName = orgName;
	}

	public List<String> getVehicleList() {
		return VehicleList;
	}

	/**
	 * Stores the caller's list as given, so later changes to that list are visible through
	 * getVehicleList.
	 */
	public void setVehicleList(List<String> vehicleList) {
		VehicleList = vehicleList;
	}
}
