// Stand-in for AMap's Marker: a point kept by the map, with its object and info window state.
package com.amap.api.maps.model;

public class Marker {
    /** What a marker asks of the map that holds it. */
    public interface Owner {
        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);

        void removeMarker(Marker marker);
    }

    private final Owner owner;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private Object object;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        // The options' visible flag is dropped, so a marker added as hidden is still kept as
        // shown; AMap would add it hidden.
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        owner.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return owner.isInfoWindowShown(this);
    }

    public void remove() {
        owner.removeMarker(this);
    }

    public void destroy() {
        owner.removeMarker(this);
    }
}
