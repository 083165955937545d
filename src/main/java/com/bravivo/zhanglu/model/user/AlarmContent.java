/*
 * Keeps eight on/off switches, one for each category of alarm. Each flag is a private boolean with
 * an is-getter and a setter, and all of them start false on a new instance, so every category is
 * off until set. Nothing here links the flags to one another or checks them.
 */
package com.bravivo.zhanglu.model.user;

public class AlarmContent {
    private boolean highwaysVehicleAlarm;
    private boolean administrativeVehicleAlarm;
    private boolean trafficAccidentAlarm;
    private boolean rescueVehicleAlarm;
    private boolean curingVehicleAlarm;
    private boolean busDangerousAlarm;

    /**
     * These two flags cover events rather than vehicles or accidents. They are stored and accessed
     * the same way as the six above.
     */
    private boolean constructionEventAlarm;
    private boolean otherEventAlarm;

    public boolean isHighwaysVehicleAlarm() {
        return highwaysVehicleAlarm;
    }

    public void setHighwaysVehicleAlarm(boolean highwaysVehicleAlarm) {
        this.highwaysVehicleAlarm = highwaysVehicleAlarm;
    }

    public boolean isAdministrativeVehicleAlarm() {
        return administrativeVehicleAlarm;
    }

    public void setAdministrativeVehicleAlarm(boolean administrativeVehicleAlarm) {
        this.administrativeVehicleAlarm = administrativeVehicleAlarm;
    }

    public boolean isTrafficAccidentAlarm() {
        return trafficAccidentAlarm;
    }

    public void setTrafficAccidentAlarm(boolean trafficAccidentAlarm) {
        this.trafficAccidentAlarm = trafficAccidentAlarm;
    }

    public boolean isRescueVehicleAlarm() {
        return rescueVehicleAlarm;
    }

    public void setRescueVehicleAlarm(boolean rescueVehicleAlarm) {
        this.rescueVehicleAlarm = rescueVehicleAlarm;
    }

    public boolean isCuringVehicleAlarm() {
        return curingVehicleAlarm;
    }

    public void setCuringVehicleAlarm(boolean curingVehicleAlarm) {
        this.curingVehicleAlarm = curingVehicleAlarm;
    }

    public boolean isBusDangerousAlarm() {
        return busDangerousAlarm;
    }

    public void setBusDangerousAlarm(boolean busDangerousAlarm) {
        this.busDangerousAlarm = busDangerousAlarm;
    }

    public boolean isConstructionEventAlarm() {
        return constructionEventAlarm;
    }

    public void setConstructionEventAlarm(boolean constructionEventAlarm) {
        this.constructionEventAlarm = constructionEventAlarm;
    }

    public boolean isOtherEventAlarm() {
        return otherEventAlarm;
    }

    public void setOtherEventAlarm(boolean otherEventAlarm) {
        this.otherEventAlarm = otherEventAlarm;
    }
}
