/*
 * Describes one managed system: its code, name, level, remark, icon and an index value, each
 * exposed through a plain getter and setter.
 */
package com.bravivo.zhanglu.model_new;

public class SysSystemManagerItem {
    private String systemCode;
    private String systemName;
    /**
     * An int that defaults to 0; nothing here bounds it.
     */
    private int systemLevel;
    private String remark;
    private String systemIcon;
    /**
     * A String, not a number, so any ordering by it as text places "10" before "9".
     */
    private String index;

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

    public int getSystemLevel() {
        return systemLevel;
    }

    public void setSystemLevel(int systemLevel) {
        this.systemLevel = systemLevel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSystemIcon() {
        return systemIcon;
    }

    public void setSystemIcon(String systemIcon) {
        this.systemIcon = systemIcon;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
