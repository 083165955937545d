// Stand-in for AMap's OfflineMapProvince: an offline map package of a province (remote service; only used as a type).
package com.amap.api.maps.offlinemap;

public class OfflineMapProvince {
}
