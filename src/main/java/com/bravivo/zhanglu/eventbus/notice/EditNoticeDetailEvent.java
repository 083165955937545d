/*
 * Carries a notice detail and a boolean flag to receivers; both fields are public and also have
 * accessors, so they can be read or changed either way.
 */
package com.bravivo.zhanglu.eventbus.notice;

import com.bravivo.zhanglu.model.notice.SysNoticeDetail;

public class EditNoticeDetailEvent {
    public SysNoticeDetail noticeDetail;
    /**
     * The false initializer is always overwritten, because the only constructor assigns the flag.
     */
    public boolean isDetail = false;

    public EditNoticeDetailEvent(SysNoticeDetail noticeDetail, boolean isDetail) {
        this.noticeDetail = noticeDetail;
        this.isDetail = isDetail;
    }

    public SysNoticeDetail getNoticeDetail() {
        return noticeDetail;
    }

    public void setNoticeDetail(SysNoticeDetail noticeDetail) {
        this.noticeDetail = noticeDetail;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }
}
