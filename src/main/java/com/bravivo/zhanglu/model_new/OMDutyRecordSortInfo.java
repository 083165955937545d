/*
 * Groups an organization's name with its duty count, held as a String, and a list of DutyUser
 * entries.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

public class OMDutyRecordSortInfo {
	/**
	 * The count is stored as text, so any arithmetic on dutyCount requires parsing it first.
	 */
	private String dutyCount;
	private String orgName;
	private List<DutyUser> dutyUser;

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getDutyCount() {
		return dutyCount;
	}

	public void setDutyCount(String dutyCount) {
		this.dutyCount = dutyCount;
	}

	public List<DutyUser> getDutyUser() {
		return dutyUser;
	}

	public void setDutyUser(List<DutyUser> dutyUser) {
		this.dutyUser = dutyUser;
	}
}
