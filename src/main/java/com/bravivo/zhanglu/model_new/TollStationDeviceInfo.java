/*
 * Groups the devices at one position of a toll station: a position type code, a position name, and
 * the list of BasicDevice items there.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model.facility.BasicDevice;

import java.util.List;

public class TollStationDeviceInfo {
    private int PositionType;
    private String PositionName;
    /**
     * The list reference is stored and returned as given, and it stays null until set.
     */
    private List<BasicDevice> ItemList;

    public int getPositionType() {
        return PositionType;
    }

    public void setPositionType(int positionType) {
        PositionType = positionType;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public List<BasicDevice> getItemList() {
        return ItemList;
    }

    public void setItemList(List<BasicDevice> itemList) {
        ItemList = itemList;
    }
}
