/*
 * Plain bean for one emergency resource near an event, holding its type code, name, address, phone
 * and distance.
 */
package com.bravivo.zhanglu.model.event;

/**
 * 事件周边应急资源（1交警 2消防 3医疗 4专家）
 */
public class EventResource {
    /**
     * Int code, so an unset value reads 0, which is none of the codes listed in the class comment.
     */
    private int ResourceType;
    private String ResourceName;
    private String Address;
    private String Telephone;
    /**
     * Distance is text, so any unit is inside the string and sorting by it needs parsing.
     */
    private String Distance;

    public int getResourceType() {
        return ResourceType;
    }

    public void setResourceType(int resourceType) {
        ResourceType = resourceType;
    }

    public String getResourceName() {
        return ResourceName;
    }

    public void setResourceName(String resourceName) {
        ResourceName = resourceName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }
}
