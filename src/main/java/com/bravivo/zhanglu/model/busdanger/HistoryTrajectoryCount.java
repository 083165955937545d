/*
 * Paging info for history track points: total count, page count and page size as given. For
 * example, 95 points at size 20 fit in 5 pages, but PageCount is stored, not computed from the
 * others.
 */
package com.bravivo.zhanglu.model.busdanger;

/**
 * 历史轨迹点数量及分页
 */
public class HistoryTrajectoryCount {
    private int AllCount;
    private int PageCount;
    private int PageSize;

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
