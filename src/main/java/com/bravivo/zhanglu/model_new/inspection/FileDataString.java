/*
 * Bundles a road record with a begin and an end position, each given as a file string and a
 * distance string, behind paired getters and setters. The distances are text, so any numeric use
 * has to parse them, and the road reference is stored as passed in, so the caller and this object
 * share it.
 */
package com.bravivo.zhanglu.model_new.inspection;

import com.bravivo.zhanglu.model.RoadInfo;

public class FileDataString {
    private RoadInfo road;
    private String beginFile;
    private String beginFileDist;
    private String endFile;
    private String endFileDist;

    public RoadInfo getRoad() {
        return road;
    }

    public void setRoad(RoadInfo road) {
        this.road = road;
    }

    public String getBeginFile() {
        return beginFile;
    }

    public void setBeginFile(String beginFile) {
        this.beginFile = beginFile;
    }

    public String getBeginFileDist() {
        return beginFileDist;
    }

    public void setBeginFileDist(String beginFileDist) {
        this.beginFileDist = beginFileDist;
    }

    public String getEndFile() {
        return endFile;
    }

    public void setEndFile(String endFile) {
        this.endFile = endFile;
    }

    public String getEndFileDist() {
        return endFileDist;
    }

    public void setEndFileDist(String endFileDist) {
        this.endFileDist = endFileDist;
    }
}
