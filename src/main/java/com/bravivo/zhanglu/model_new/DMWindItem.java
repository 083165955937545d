/*
 * Adds a pile number to the inherited wind reading fields of DMWindCurrentDataInfo.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 一台风速风向仪的读数（带桩号）；风向 1 为左，2 为右
 */
public class DMWindItem extends DMWindCurrentDataInfo {
    private String PileNo;

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }
}
