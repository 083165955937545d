/*
 * Describes one vehicle's basic details plus a selection flag, with identity decided by intVclUID
 * alone. equals and hashCode both read only that field. Two instances with the same intVclUID but
 * a different plate, organisation or selection state therefore count as equal in lists and hash
 * sets.
 */
package com.bravivo.zhanglu.model.internalvehicle;

public class IntVclBaseAppInfo {
    //伪属性，是否选中
    private boolean isSelect;

    private String intVclUID;
    private String vehicleNo;
    private int useState;
    private int vehicleType;
    private String VehicleTypeName;
    private String systemCode;
    private String OrgUID;
    private String OrgName;
    private int PlateColor;

    public String getIntVclUID() {
        return intVclUID;
    }

    public void setIntVclUID(String intVclUID) {
        this.intVclUID = intVclUID;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getUseState() {
        return useState;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleTypeName() {
        return VehicleTypeName;
    }

    public void setVehicleTypeName(String VehicleTypeName) {
        this.VehicleTypeName = VehicleTypeName;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getOrgUID() {
        return OrgUID;
    }

    public void setOrgUID(String OrgUID) {
        this.OrgUID = OrgUID;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String OrgName) {
        this.OrgName = OrgName;
    }

    public int getPlateColor() {
        return PlateColor;
    }

    public void setPlateColor(int PlateColor) {
        this.PlateColor = PlateColor;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Compares only intVclUID by calling equals on this object's own field, so intVclUID has to be
     * set before instances are compared. Any argument that is not an IntVclBaseAppInfo, including
     * null, returns false.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (obj instanceof IntVclBaseAppInfo) {
            return intVclUID.equals(((IntVclBaseAppInfo) obj).intVclUID);
        }

        return false;
    }

    /**
     * Hashes the same single field that equals compares, which keeps the two consistent; changing
     * intVclUID after an instance is added to a HashSet or used as a HashMap key leaves the entry
     * under the old hash.
     */
    @Override
    public int hashCode() {
        return intVclUID.hashCode();
    }
}
