/*
 * Carries a system's home-page summary: a name, an icon, a road count, a mileage figure, a
 * MainFrame integer and a list of SysHomePageItem entries. Values pass through unchanged; numeric
 * fields start at zero and the list starts at null until set.
 */
package com.bravivo.zhanglu.model.groupversion;

import com.bravivo.zhanglu.model_new.SysHomePageItem;

import java.util.List;

public class SysGroupHomePageInfo {

    private String SystemName;
    private String SystemIcon;
    private int RoadCount;
    private double KiloMileage;
    private int MainFrame;
    private List<SysHomePageItem> PageList;

    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String SystemName) {
        this.SystemName = SystemName;
    }

    public String getSystemIcon() {
        return SystemIcon;
    }

    public void setSystemIcon(String SystemIcon) {
        this.SystemIcon = SystemIcon;
    }

    public int getRoadCount() {
        return RoadCount;
    }

    public void setRoadCount(int RoadCount) {
        this.RoadCount = RoadCount;
    }

    public double getKiloMileage() {
        return KiloMileage;
    }

    public void setKiloMileage(double KiloMileage) {
        this.KiloMileage = KiloMileage;
    }

    public int getMainFrame() {
        return MainFrame;
    }

    public void setMainFrame(int MainFrame) {
        this.MainFrame = MainFrame;
    }

    public List<SysHomePageItem> getPageList() {
        return PageList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through getPageList.
     */
    public void setPageList(List<SysHomePageItem> PageList) {
        this.PageList = PageList;
    }
}
