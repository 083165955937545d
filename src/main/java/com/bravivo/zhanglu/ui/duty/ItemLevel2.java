/*
 * Leaf of the tree. It has no children and no level, reports item type 2, and stores a name, id,
 * parent name and selection flag.
 */
package com.bravivo.zhanglu.ui.duty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 组织树第三级，branchName 为上级名称
 */
public class ItemLevel2 implements MultiItemEntity {
    private String name;
    private String id;
    private String branchName;
    private boolean select;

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

    @Override
    public int getItemType() {
        // Type 2 keeps leaf rows separate from the 0 and 1 of the two upper levels.
        return 2;
    }
}
