/*
 * Pairs the unread notice count with the first notice, an OMNoticeItem summary that stays null
 * until set.
 */
package com.bravivo.zhanglu.model_new;

public class NoticeUnCount {
	private int UnReadCount;
	private OMNoticeItem FirstNotice;

	public int getUnReadCount() {
		return UnReadCount;
	}

	public void setUnReadCount(int unReadCount) {
		UnReadCount = unReadCount;
	}

	public OMNoticeItem getFirstNotice() {
		return FirstNotice;
	}

	public void setFirstNotice(OMNoticeItem firstNotice) {
		FirstNotice = firstNotice;
	}
}
