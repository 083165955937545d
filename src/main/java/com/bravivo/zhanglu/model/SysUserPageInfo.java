/*
 * Multi-type list row for a user page: ids, name and code map from JSON keys, alongside an order
 * value and a display count.
 */
package com.bravivo.zhanglu.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 用户页面数据存储信息
 */

public class SysUserPageInfo implements MultiItemEntity{

    @JSONField(name = "UserUID")
    private String userUID;
    @JSONField(name = "PageUID")
    private String pageUID;
    @JSONField(name = "PageName")
    private String pageName;
    /**
     * This key is lower camel case, unlike the three capitalised keys above; basOrderBy and
     * displayCount carry no JSONField, so they map under their own names.
     */
    @JSONField(name = "pageCode")
    private String pageCode;
    private int basOrderBy;
    private int displayCount;

    /**
     * Starts at 1, so every instance reports view type 1 to the adapter until setItemType changes
     * it.
     */
    private int itemType=1;

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getPageUID() {
        return pageUID;
    }

    public void setPageUID(String pageUID) {
        this.pageUID = pageUID;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public int getBasOrderBy() {
        return basOrderBy;
    }

    public void setBasOrderBy(int basOrderBy) {
        this.basOrderBy = basOrderBy;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
