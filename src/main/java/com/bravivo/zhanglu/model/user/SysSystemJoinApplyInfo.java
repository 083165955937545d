/*
 * Plain bean for one request to join an organisation: the request text, its date and a state code.
 */
package com.bravivo.zhanglu.model.user;

import java.util.Date;

/**
 * 加入机构的申请记录
 */
public class SysSystemJoinApplyInfo {
    private String applyContent;
    private Date applyDate;
    /**
     * State is a bare int code whose values are not defined in this class.
     */
    private int state;

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public Date getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
