/*
 * Plain bean for one organisation the user belongs to. It holds the organisation's code, its name
 * and a flag that tells the default one apart from one to switch to.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 所属组织；systemBelong：2默认组织，1待切换组织
 */
public class SysSystemBelongInfo {
    private String systemCode;
    private String systemName;
    /**
     * Only 1 and 2 have a meaning in the class comment; 0, the int default, is neither.
     */
    private int systemBelong;

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public int getSystemBelong() {
        return systemBelong;
    }

    public void setSystemBelong(int systemBelong) {
        this.systemBelong = systemBelong;
    }
}
