// Stand-in for AMap's MyTrafficStyle: the colours of the traffic layer (kept, not drawn).
package com.amap.api.maps.model;

public class MyTrafficStyle {
    private int smoothColor;
    private int slowColor;
    private int congestedColor;
    private int seriousCongestedColor;

    public void setSmoothColor(int smoothColor) {
        this.smoothColor = smoothColor;
    }

    public void setSlowColor(int slowColor) {
        this.slowColor = slowColor;
    }

    public void setCongestedColor(int congestedColor) {
        this.congestedColor = congestedColor;
    }

    public void setSeriousCongestedColor(int seriousCongestedColor) {
        this.seriousCongestedColor = seriousCongestedColor;
    }
}
