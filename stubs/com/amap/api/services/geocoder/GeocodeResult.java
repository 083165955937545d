// Stand-in for AMap search's GeocodeResult: only named by the search listener.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
