// Stand-in for AMap's BitmapDescriptor: what a marker icon was made from (a resource id or a view); nothing is drawn.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }
}
