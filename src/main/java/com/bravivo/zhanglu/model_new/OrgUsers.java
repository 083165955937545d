/*
 * Groups an organization name with its list of SysUserInfo users. JSONField maps the JSON keys
 * OrgName and UserList onto these lowerCamel fields for fastjson.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;
import com.bravivo.zhanglu.model.user.SysUserInfo;

import java.util.List;

public class OrgUsers {
	@JSONField(name = "OrgName")
	private String orgName;

	@JSONField(name = "UserList")
	private List<SysUserInfo> userList;

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public List<SysUserInfo> getUserList() {
		return userList;
	}

	public void setUserList(List<SysUserInfo> userList) {
		this.userList = userList;
	}
}
