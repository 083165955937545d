// Stand-in for AMap's CameraUpdateFactory: camera changes (position, point and zoom, fitting bounds, zoom steps).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Only these five updates exist here, while AMap's factory also has newLatLng, zoomTo and more.
 */
public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(position.target, clampZoom(position.zoom), position.tilt, position.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(latLng, clampZoom(zoom), current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, clampZoom(current.zoom + amount), current.tilt, current.bearing);
            }
        };
    }

    /** Centres the bounds and takes the largest zoom (256-px Mercator tiles) at which they fit the view inside padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double south = mercatorY(bounds.southwest.latitude);
                double north = mercatorY(bounds.northeast.latitude);
                double center = Math.toDegrees(Math.atan(Math.sinh((south + north) / 2)));
                LatLng target = new LatLng(center, (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                double w = Math.max(width - 2 * padding, 1);
                double h = Math.max(height - 2 * padding, 1);
                double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
                double spanY = (north - south) / (2 * Math.PI);
                double zoomX = spanX > 0 ? log2(w / (256 * spanX)) : MAX_ZOOM;
                double zoomY = spanY > 0 ? log2(h / (256 * spanY)) : MAX_ZOOM;
                return new CameraPosition(target, clampZoom(Math.min(zoomX, zoomY)), 0, 0);
            }
        };
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(rad) + 1 / Math.cos(rad));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
