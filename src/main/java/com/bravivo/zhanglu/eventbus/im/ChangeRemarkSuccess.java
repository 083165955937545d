/*
 * Mutable holder pairing a new remark string with an integer type code; both are set by the
 * constructor and may be replaced later through the setters.
 */
package com.bravivo.zhanglu.eventbus.im;

public class ChangeRemarkSuccess {

    private int type;
    private String newRemark;

    public String getNewRemark() {
        return newRemark;
    }

    public void setNewRemark(String newRemark) {
        this.newRemark = newRemark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Arguments come remark first, then type, the reverse of the field order.
     */
    public ChangeRemarkSuccess(String newRemark, int type) {
        this.newRemark = newRemark;
        this.type = type;
    }



}
