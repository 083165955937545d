/*
 * Describes one organization: its UID, the system code it belongs to, its name, its parent's UID
 * and its level, with plain accessors and no checks.
 */
package com.bravivo.zhanglu.model_new;

public class SysOrganizationAppInfo {
    private String orgUID;
    private String systemCode;
    private String orgName;
    /**
     * Only a UID string; this class does not resolve it, and nothing here ties it to orgLevel or
     * forbids a reference to the organization's own UID.
     */
    private String orgParentUID;
    private int orgLevel;

    public String getOrgUID() {
        return orgUID;
    }

    public void setOrgUID(String orgUID) {
        this.orgUID = orgUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgParentUID() {
        return orgParentUID;
    }

    public void setOrgParentUID(String orgParentUID) {
        this.orgParentUID = orgParentUID;
    }

    public int getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(int orgLevel) {
        this.orgLevel = orgLevel;
    }
}
