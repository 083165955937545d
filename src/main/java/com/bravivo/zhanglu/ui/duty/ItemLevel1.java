/*
 * Middle node of the tree. It expands to ItemLevel2 children and reports item type and level 1.
 * Besides a name, id, parent name and selection flag, it can carry a SysUserInfo.
 */
package com.bravivo.zhanglu.ui.duty;

import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 组织树第二级（部门或人员），branchName 为上级名称
 */
public class ItemLevel1 extends AbstractExpandableItem<ItemLevel2> implements MultiItemEntity {
    private String name;
    private String id;
    private String branchName;
    private boolean select;
    /**
     * Null until setSysUserInfo is called; nothing in this class fills it.
     */
    private SysUserInfo sysUserInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public SysUserInfo getSysUserInfo() {
        return sysUserInfo;
    }

    public void setSysUserInfo(SysUserInfo sysUserInfo) {
        this.sysUserInfo = sysUserInfo;
    }

    /**
     * Type 1 must stay different from ItemLevel0's 0 and ItemLevel2's 2, so the adapter gives each
     * level its own row layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 1 places this node one step below ItemLevel0's level 0.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
