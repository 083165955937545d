/*
 * Sectioned list entry: the boolean-and-string constructor makes a header row with a title, and
 * the other wraps a DMDeviceBaseItem as an item row.
 */
package com.bravivo.zhanglu.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.bravivo.zhanglu.model_new.DMDeviceBaseItem;

public class DeviceBaseMaterial extends SectionEntity<DMDeviceBaseItem> {

    public DeviceBaseMaterial(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DeviceBaseMaterial(DMDeviceBaseItem deviceModel) {
        super(deviceModel);
    }
}
