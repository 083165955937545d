/*
 * Holds one row of a notice list: UID, title, type code and name, publish time, user name, and two
 * flags recording whether the notice was watched and whether it is out of date.
 */
package com.bravivo.zhanglu.model_new;

public class OMNoticeItem {
	private String NoticeUID;
	private String NoticeTitle;
	private int NoticeType;
	private String NoticeTypeName;
	private String PublishTime;
	private String UserName;
	/**
	 * Both booleans default to false. The getter for IsWatch is isWatch while its setter is
	 * setIsWatch, so the two accessors do not share one property name.
	 */
	private boolean IsWatch;
	private boolean OutDate;

	public String getNoticeUID() {
		return NoticeUID;
	}

	public void setNoticeUID(String noticeUID) {
		NoticeUID = noticeUID;
	}

	public String getNoticeTitle() {
		return NoticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		NoticeTitle = noticeTitle;
	}

	public int getNoticeType() {
		return NoticeType;
	}

	public void setNoticeType(int noticeType) {
		NoticeType = noticeType;
	}

	public String getNoticeTypeName() {
		return NoticeTypeName;
	}

	public void setNoticeTypeName(String noticeTypeName) {
		NoticeTypeName = noticeTypeName;
	}

	public String getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public boolean isWatch() {
		return IsWatch;
	}

	public void setIsWatch(boolean watch) {
		IsWatch = watch;
	}

	public boolean isOutDate() {
		return OutDate;
	}

	public void setOutDate(boolean outDate) {
		OutDate = outDate;
	}
}
