/*
 * Groups a list of DMDeviceBaseItem entries under one position name. ItemList stays null until
 * set, so callers check it before iterating.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model_new.DMDeviceBaseItem;
import java.util.List;

/**
 * 按位置分组的设备列表
 */
public class DMDeviceListItem {
    private String PositionName;
    private List<DMDeviceBaseItem> ItemList;

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public List<DMDeviceBaseItem> getItemList() {
        return ItemList;
    }

    public void setItemList(List<DMDeviceBaseItem> itemList) {
        ItemList = itemList;
    }
}
