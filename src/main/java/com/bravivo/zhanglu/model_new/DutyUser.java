/*
 * Plain bean for one on-duty person: display name, login name, role name and mobile number. All
 * four are plain strings with no checks.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 在岗人员
 */
public class DutyUser {
	private String userName;
	private String loginName;
	private String roleName;
	/**
	 * Kept as text so leading zeros and symbols such as a plus sign survive.
	 */
	private String mobilePhone;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
