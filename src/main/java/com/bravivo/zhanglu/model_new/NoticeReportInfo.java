/*
 * Plain bean for publishing a notice: its title, content, type code, validity time and the kind of
 * organisation targeted.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 发布通知公告
 */
public class NoticeReportInfo {
	private String noticeTitle;
	private String noticeContent;
	/**
	 * The type is a bare int code with no values defined in this class.
	 */
	private int noticeType;
	/**
	 * Validity time is kept as text, so whoever fills it sets its format.
	 */
	private String validTime;
	/**
	 * 1部门 2单位
	 */
	private int orgType;

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public int getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public int getOrgType() {
		return orgType;
	}

	public void setOrgType(int orgType) {
		this.orgType = orgType;
	}
}
