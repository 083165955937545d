/*
 * Builds sectioned-list rows: either a header row with a title string, or an item row wrapping one
 * DutyUser.
 */
package com.bravivo.zhanglu.model_new;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DutyBase extends SectionEntity<DutyUser> {

    public DutyBase(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DutyBase(DutyUser info) {
        super(info);
    }
}
