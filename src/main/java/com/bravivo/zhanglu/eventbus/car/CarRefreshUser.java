/*
 * Wraps a list of IntVclDrivedRecordInfo. The constructor and setInfo keep the caller's own list
 * reference, and getInfo hands back that same list.
 */
package com.bravivo.zhanglu.eventbus.car;

import com.bravivo.zhanglu.model.internalvehicle.IntVclDrivedRecordInfo;

import java.util.List;

/**
 * 行车记录
 */
public class CarRefreshUser{
    public CarRefreshUser(List<IntVclDrivedRecordInfo> info) {
        this.info = info;
    }

    private List<IntVclDrivedRecordInfo> info;

    public List<IntVclDrivedRecordInfo> getInfo() {
        return info;
    }

    public void setInfo(List<IntVclDrivedRecordInfo> info) {
        this.info = info;
    }
}
