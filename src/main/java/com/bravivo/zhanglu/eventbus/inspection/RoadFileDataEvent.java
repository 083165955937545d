/*
 * Carries a list of file data entries; the constructor and setter store the given reference
 * without copying, and the getter returns that same list.
 */
package com.bravivo.zhanglu.eventbus.inspection;

import com.bravivo.zhanglu.model_new.inspection.FileDataString;

import java.util.List;

public class RoadFileDataEvent {
    public RoadFileDataEvent(List<FileDataString> fileDataStrings) {
        this.fileDataStrings = fileDataStrings;
    }

    private List<FileDataString> fileDataStrings;

    public List<FileDataString> getFileDataStrings() {
        return fileDataStrings;
    }

    public void setFileDataStrings(List<FileDataString> fileDataStrings) {
        this.fileDataStrings = fileDataStrings;
    }
}
