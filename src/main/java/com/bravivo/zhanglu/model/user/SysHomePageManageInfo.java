/*
 * Describes one page entry that can appear on the home page: its identifier, name, parent UID,
 * description, sort number, system type and code, a page code, and two flags. The flags say
 * whether the page has real function behind it and whether it is shown on the home page. The
 * seven-argument constructor fills the descriptive fields, and the page code and flags are set
 * afterwards through setters.
 */
package com.bravivo.zhanglu.model.user;

public class SysHomePageManageInfo {

    private String pageUID;
    private String pageName;
    private String pagePatentUID;
    private String description;
    /**
     * An int that is kept as is. Nothing in this class sorts entries by it.
     */
    private int orderNo;
    private int sysType;
    private String systemCode;
    /**
     * The field starts with an upper-case letter, while its accessors are getPageCode() and
     * setPageCode().
     */
    private String PageCode;
    /**
     * 该页面是否真的存在具体功能
     */
    private boolean enable;
    /**
     * 是否显示到首页上
     */
    private boolean selected;

    public SysHomePageManageInfo() {
    }

    /**
     * Sets the seven fields in its argument list only. PageCode stays null, and enable and
     * selected stay false until their setters are called.
     */
    public SysHomePageManageInfo(String pageUID, String pageName, String pagePatentUID, String description, int orderNo,
                                 int sysType, String systemCode) {
        this.pageUID = pageUID;
        this.pageName = pageName;
        this.pagePatentUID = pagePatentUID;
        this.description = description;
        this.orderNo = orderNo;
        this.sysType = sysType;
        this.systemCode = systemCode;
    }

    public String getPageUID() {
        return pageUID;
    }

    public void setPageUID(String pageUID) {
        this.pageUID = pageUID;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPagePatentUID() {
        return pagePatentUID;
    }

    public void setPagePatentUID(String pagePatentUID) {
        this.pagePatentUID = pagePatentUID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getSysType() {
        return sysType;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * The setter is named setIsEnable while the getter is isEnable, so callers must use this exact
     * name to change the flag.
     */
    public void setIsEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Same naming pattern as setIsEnable: setIsSelected pairs with isSelected.
     */
    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPageCode() {
        return PageCode;
    }

    public void setPageCode(String pageCode) {
        PageCode = pageCode;
    }
}
