// Stand-in for AMap's OfflineMapStatus: the states an offline map download reports.
package com.amap.api.maps.offlinemap;

public class OfflineMapStatus {
    public static final int CHECKUPDATES = 6;
    public static final int ERROR = -1;
    public static final int LOADING = 0;
    public static final int SUCCESS = 4;
}
