/*
 * Holds one project line of a road claim: an identifier, a name, a unit string, a price, a count
 * and two flags. Every accessor reads or writes its field directly, and unset numbers read as 0.0.
 */
package com.bravivo.zhanglu.model_new.inspection;

import com.alibaba.fastjson.annotation.JSONField;

public class HMRoadClaimProjectRelationReportInfo {
    private String projectUID;
    private String userProjectName;
    private String userProjectUnit;
    /**
     * Price and count are doubles, so fractional counts such as 2.5 are kept. No total is stored
     * or computed here, so a line with price 12.5 and count 4 yields 50.0 only if the values are
     * multiplied elsewhere.
     */
    private double projectPrice;
    private double projectCount;
    /**
     * fastjson uses HasValue as the JSON key for this flag instead of the bean name hasValue that
     * isHasValue() would give.
     */
    @JSONField(name = "HasValue")
    private boolean hasValue;
    private boolean isDefault;

    public String getProjectUID() {
        return projectUID;
    }

    public void setProjectUID(String projectUID) {
        this.projectUID = projectUID;
    }

    public String getUserProjectName() {
        return userProjectName;
    }

    public void setUserProjectName(String userProjectName) {
        this.userProjectName = userProjectName;
    }

    public String getUserProjectUnit() {
        return userProjectUnit;
    }

    public void setUserProjectUnit(String userProjectUnit) {
        this.userProjectUnit = userProjectUnit;
    }

    public double getProjectPrice() {
        return projectPrice;
    }

    public void setProjectPrice(double projectPrice) {
        this.projectPrice = projectPrice;
    }

    public double getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(double projectCount) {
        this.projectCount = projectCount;
    }

    public boolean isHasValue() {
        return hasValue;
    }

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
    }

    /**
     * The getter is isDefault() and the setter is setIsDefault(boolean) with a parameter named
     * check. Both act on the same field, which defaults to false.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean check) {
        isDefault = check;
    }
}
