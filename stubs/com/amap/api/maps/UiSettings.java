// Stand-in for AMap's UiSettings: the map's control switches (kept, not drawn).
package com.amap.api.maps;

/**
 * Set-only: AMap's UiSettings also reads values back, as with isCompassEnabled.
 */
public class UiSettings {
    private int logoPosition;
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled;
    private boolean compassEnabled;

    public void setLogoPosition(int logoPosition) {
        this.logoPosition = logoPosition;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }
}
