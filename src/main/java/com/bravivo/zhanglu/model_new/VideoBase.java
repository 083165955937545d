/*
 * Row type for a sectioned list: one constructor makes a header row with its title, and the other
 * wraps an LMLiveAppInfo as a content row.
 */
package com.bravivo.zhanglu.model_new;

import com.chad.library.adapter.base.entity.SectionEntity;

public class VideoBase extends SectionEntity<LMLiveAppInfo> {
    public VideoBase(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public VideoBase(LMLiveAppInfo lmLiveAppInfo){
        super(lmLiveAppInfo);
    }
}
