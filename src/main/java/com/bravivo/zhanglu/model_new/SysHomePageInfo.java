/*
 * Bundles what a home page shows for one system: its name, icon and notice title, four event
 * counters, and the list of page entries. It is a passive holder; callers fill it through setters
 * and read the same values back unchanged.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

public class SysHomePageInfo {
    private String SystemName;
    private String SystemIcon; //系统图标
    private String NoticeTitle; //公告标题
    /** 交通事故 */
    private int AccidentCount;
    /** 施工预告 */
    private int ConstructCount;

    /** 其他事件 */
    private int OtherCount;

    /** 拥堵事件 */
    private int CongestionCount;

    /**
     * Each entry may hold its own Children list, so this is the top level of a tree of page items
     * rather than a flat menu.
     */
    private List<SysHomePageItem> PageList; //首页


    public String getSystemIcon() {
        return SystemIcon;
    }

    public void setSystemIcon(String systemIcon) {
        SystemIcon = systemIcon;
    }

    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

    /**
     * The four counters are primitive ints, so a count that was never supplied reads as 0.
     */
    public int getAccidentCount() {
        return AccidentCount;
    }

    public void setAccidentCount(int accidentCount) {
        AccidentCount = accidentCount;
    }

    public int getConstructCount() {
        return ConstructCount;
    }

    public void setConstructCount(int constructCount) {
        ConstructCount = constructCount;
    }

    public int getOtherCount() {
        return OtherCount;
    }

    public void setOtherCount(int otherCount) {
        OtherCount = otherCount;
    }

    public int getCongestionCount() {
        return CongestionCount;
    }

    public void setCongestionCount(int congestionCount) {
        CongestionCount = congestionCount;
    }

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    public List<SysHomePageItem> getPageList() {
        return PageList;
    }

    public void setPageList(List<SysHomePageItem> pageList) {
        PageList = pageList;
    }
}
