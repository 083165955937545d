/*
 * Adds a position description and a list of video locations to the inherited inspection handling
 * record. VideoPath stays null until set.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

/**
 * 巡查处理记录（位置描述及视频）
 */
public class HMRoadInspectDealInfo extends RMRoadInspectDealInfo {
    private String Position;
    private List<String> VideoPath;

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public List<String> getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(List<String> videoPath) {
        VideoPath = videoPath;
    }
}
