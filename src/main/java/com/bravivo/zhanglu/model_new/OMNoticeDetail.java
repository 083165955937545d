/*
 * Holds a full notice: its UID, title, type code and type name, content, valid and publish times
 * as Strings, publisher, user name, a favorite record and a list of file strings. It repeats the
 * fields of the OMNoticeItem list row and adds content, validity, publisher and attachments, but
 * the two classes share no code.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

public class OMNoticeDetail {
	private String NoticeUID;
	private String SystemCode;
	private String NoticeTitle;
	private int NoticeType;
	private String NoticeTypeName;
	private String NoticeContent;
	private String ValidTime;
	private String PublishTime;
	private String PublishUser;
	private String UserName;
	/**
	 * FavoriteInfo is an OMFavoriteInfo, which is Parcelable, so that part alone can be written to
	 * an Android Parcel; this class itself is not Parcelable. The field is null until set.
	 */
	private OMFavoriteInfo FavoriteInfo;
	/**
	 * Stores the caller's list reference, so later edits to that list are visible through
	 * getFileList.
	 */
	private List<String> FileList;

	public String getNoticeUID() {
		return NoticeUID;
	}

	public void setNoticeUID(String noticeUID) {
		NoticeUID = noticeUID;
	}

	public String getSystemCode() {
		return SystemCode;
	}

	public void setSystemCode(String systemCode) {
		SystemCode = systemCode;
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

	public String getNoticeContent() {
		return NoticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		NoticeContent = noticeContent;
	}

	public String getValidTime() {
		return ValidTime;
	}

	public void setValidTime(String validTime) {
		ValidTime = validTime;
	}

	public String getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}

	public String getPublishUser() {
		return PublishUser;
	}

	public void setPublishUser(String publishUser) {
		PublishUser = publishUser;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public OMFavoriteInfo getFavoriteInfo() {
		return FavoriteInfo;
	}

	public void setFavoriteInfo(OMFavoriteInfo favoriteInfo) {
		FavoriteInfo = favoriteInfo;
	}

	public List<String> getFileList() {
		return FileList;
	}

	public void setFileList(List<String> fileList) {
		FileList = fileList;
	}
}
