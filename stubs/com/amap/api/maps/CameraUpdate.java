// Stand-in for AMap's CameraUpdate: a change of the camera, worked out against the current position and view size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
