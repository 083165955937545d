/*
 * Three no-argument callbacks: close a live view, change its screen size, start it.
 */
package com.bravivo.zhanglu.intefaces;

public interface LiveFragmentCallback {
    void closeLive();

    void liveScreenSizeChange();

    void liveStart();
}
