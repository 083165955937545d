/*
 * Carries one integer tab code, meant to be one of the constants below; the constructor does not
 * check it, so any int is accepted.
 */
package com.bravivo.zhanglu.eventbus.eventmanager;

public class ChangeTabEvent {
    public static final int ACCIDENT = 0;
    public static final int CONSTRUCTION = 1;
    public static final int NOTICE = 2;
    public static final int NOTICE_DRAFT = 3;
    public static final int NOTICE_HISTORY = 4;
    public static final int NOTICE_TIMEING = 5;
    public static final int NOTICE_SCATTER = 6;
    public static final int OTHER = 7;
    /**
     * Codes 8 and 9 are not defined here; the toll codes start at 10.
     */
    public static final int TOLL_EVENT = 10;
    public static final int TOLL_EVENT_HISTORY = 11;


    private int tabType;

    public ChangeTabEvent(int tabType) {
        this.tabType = tabType;
    }

    public int getTabType() {
        return tabType;
    }
}
