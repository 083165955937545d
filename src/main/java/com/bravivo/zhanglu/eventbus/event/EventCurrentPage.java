/*
 * Carries one page index set at construction; it has no setter, but the field is package-private.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 切换到指定页。
 */
public class EventCurrentPage {
    int currentPage;

    public EventCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
