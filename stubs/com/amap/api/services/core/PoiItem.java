// Stand-in for AMap search's PoiItem: a named place found by a search.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    final String provinceName;
    private final String cityName;
    private final String adName;

    /**
     * Package-private here and built by Places, unlike AMap's public PoiItem(id, point, title,
     * snippet) constructor.
     */
    PoiItem(String poiId, String title, String provinceName, String cityName, String adName, String snippet,
            LatLonPoint latLonPoint) {
        this.poiId = poiId;
        this.title = title;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
