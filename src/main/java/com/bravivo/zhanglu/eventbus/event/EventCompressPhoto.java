/*
 * Holds one optional UI string, which is null when the no-argument constructor is used.
 */
package com.bravivo.zhanglu.eventbus.event;

public class EventCompressPhoto {
    private String UI;

    public EventCompressPhoto() {
    }

    public EventCompressPhoto(String UI) {
        this.UI = UI;
    }

    public String getUI() {
        return UI;
    }

    public void setUI(String UI) {
        this.UI = UI;
    }
}
