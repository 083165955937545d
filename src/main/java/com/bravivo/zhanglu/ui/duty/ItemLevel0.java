/*
 * Top node of a three-level expandable tree for BaseQuickAdapter. It holds ItemLevel1 children,
 * reports item type 0 and level 0, and carries a name fixed at construction plus a settable id and
 * selection flag.
 */
package com.bravivo.zhanglu.ui.duty;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 组织树第一级
 */
public class ItemLevel0 extends AbstractExpandableItem<ItemLevel1> implements MultiItemEntity {
    private String name;
    private String id;
    private boolean select;

    public ItemLevel0(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The adapter picks the row layout by this type, so it must stay different from the 1 and 2
     * used by the lower levels.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
