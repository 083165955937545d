// Stand-in for BRVAH 2.x MultiItemEntity: the item tells BaseMultiItemQuickAdapter its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
