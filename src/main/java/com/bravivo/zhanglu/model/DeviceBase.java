/*
 * Sectioned list entry: the boolean-and-string constructor makes a header row with a title, and
 * the other wraps a BasicDevice as an item row.
 */
package com.bravivo.zhanglu.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.bravivo.zhanglu.model.facility.BasicDevice;

public class DeviceBase extends SectionEntity<BasicDevice> {

    public DeviceBase(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DeviceBase(BasicDevice deviceModel) {
        super(deviceModel);
    }
}
