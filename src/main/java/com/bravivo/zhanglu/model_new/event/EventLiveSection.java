/*
 * Wraps an EMEventVideoInfo as a section row for the adapter library, either a header with text or
 * a data row.
 */
package com.bravivo.zhanglu.model_new.event;

import com.chad.library.adapter.base.entity.SectionEntity;

public class EventLiveSection extends SectionEntity<EMEventVideoInfo> {
    public EventLiveSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Makes a non-header row carrying the video.
     */
    public EventLiveSection(EMEventVideoInfo emEventVideoInfo) {
        super(emEventVideoInfo);
    }
}
