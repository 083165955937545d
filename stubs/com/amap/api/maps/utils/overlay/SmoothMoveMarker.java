// Stand-in for AMap's SmoothMoveMarker: only its move listener is used.
package com.amap.api.maps.utils.overlay;

public class SmoothMoveMarker {
    public interface MoveListener {
        void move(double distance);
    }
}
