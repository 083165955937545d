/*
 * Describes one home page entry: a code, a display name, a sort value, an enabled flag, a display
 * count, and child entries of the same type, so entries can nest into a tree of any depth.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

public class SysHomePageItem {
    private String PageCode;
    private String PageName;
    private int BasOrderBy;
    private boolean IsEnable;

    private int DisplayCount;

    /**
     * Null unless set, so code that walks the tree must treat a null Children list the same as an
     * empty one to stop at the leaves.
     */
    private List<SysHomePageItem> Children;

    public String getPageCode() {
        return PageCode;
    }

    public void setPageCode(String pageCode) {
        PageCode = pageCode;
    }

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
    }

    public int getBasOrderBy() {
        return BasOrderBy;
    }

    public void setBasOrderBy(int basOrderBy) {
        BasOrderBy = basOrderBy;
    }

    public boolean isEnable() {
        return IsEnable;
    }

    public void setIsEnable(boolean enable) {
        IsEnable = enable;
    }

    public int getDisplayCount() {
        return DisplayCount;
    }

    public void setDisplayCount(int displayCount) {
        DisplayCount = displayCount;
    }

    public List<SysHomePageItem> getChildren() {
        return Children;
    }

    public void setChildren(List<SysHomePageItem> children) {
        Children = children;
    }
}
