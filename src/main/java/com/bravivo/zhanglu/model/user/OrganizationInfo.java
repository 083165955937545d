/*
 * Plain bean holding only the name of an organisation a user belongs to.
 */
package com.bravivo.zhanglu.model.user;

/**
 * 用户所属机构
 */
public class OrganizationInfo {
    private String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
