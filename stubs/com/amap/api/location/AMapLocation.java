// Stand-in for AMap's AMapLocation: one position fix with its address.
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String aoiName;

    AMapLocation(double latitude, double longitude, String address, String aoiName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.aoiName = aoiName;
    }

    /** 0 means the fix is valid. */
    public int getErrorCode() {
        // Fixed at 0 here; AMap reports non-zero codes for failed fixes.
        return 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }
}
