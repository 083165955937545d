/*
 * Adds the current use request, with its driver, to the inherited IntVclDynamicData fields. The
 * request stays null until set.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;

/**
 * 内部车辆详情：实时数据及当前用车申请
 */
public class IntVclDetailInfoNew extends IntVclDynamicData {
    private ApplyRecordContent applyRecordContent;

    public ApplyRecordContent getApplyRecordContent() {
        return applyRecordContent;
    }

    public void setApplyRecordContent(ApplyRecordContent applyRecordContent) {
        this.applyRecordContent = applyRecordContent;
    }
}
