// Stand-in for CameraLibrary ClickListener: a side button of the camera view was tapped.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
