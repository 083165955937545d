/*
 * Moves one map marker along a list of points at a constant speed, driven by a main-thread Handler
 * that reposts the same Runnable every 40 ms. setPoints precomputes cumulative distances. Each
 * frame adds speed × frame time to mMoved, clamps it to the total, and places the marker by
 * interpolating within the leg that contains that distance. startSmoothMove creates the marker and
 * restarts from zero, pauseMove and resumeMove stop and continue from the current distance, and
 * destroy stops the loop and removes the marker.
 */
package com.bravivo.zhanglu.widget.track;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹回放的平滑移动点：按速度（米/秒）沿给定点列匀速移动一个 Marker，每帧回报已走和总的距离，
 * 走到终点时回调 stop()。
 */
public class SmoothMarker {

    /**
     * Each frame advances speed × 0.04 m, e.g. 0.4 m at 10 m/s.
     */
    private static final long FRAME_MS = 40;

    private final AMap mAMap;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor mDescriptor;
    private final List<LatLng> mPoints = new ArrayList<>();
    /** 每个点距起点的累计距离 */
    private double[] mDistances = new double[0];
    private float mSpeed;
    private double mMoved;
    /**
     * True while a frame is scheduled; resumeMove checks it so a second loop is not posted.
     */
    private boolean mMoving;
    private Marker mMarker;
    private SmoothMarkerMoveListener mMoveListener;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // Clamping to the total makes the last frame land exactly on the final point.
            mMoved = Math.min(mMoved + mSpeed * FRAME_MS / 1000.0, getTotalDistance());
            mMarker.setPosition(positionAt(mMoved));
            if (mMoveListener != null) {
                mMoveListener.move(mMoved, getTotalDistance());
            }
            if (mMoved >= getTotalDistance()) {
                mMoving = false;
                if (mMoveListener != null) {
                    mMoveListener.stop();
                }
            } else {
                // The Runnable reposts itself, so removeCallbacks(mFrame) ends the whole loop.
                mHandler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public SmoothMarker(AMap aMap) {
        mAMap = aMap;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        mDescriptor = descriptor;
    }

    public void setPoints(List<LatLng> points) {
        mPoints.clear();
        mPoints.addAll(points);
        // Entry 0 stays 0 from array creation; legs of 100 m and 150 m give {0, 100, 250}.
        mDistances = new double[mPoints.size()];
        for (int i = 1; i < mPoints.size(); i++) {
            mDistances[i] = mDistances[i - 1] + AMapUtils.calculateLineDistance(mPoints.get(i - 1), mPoints.get(i));
        }
        mMoved = 0;
    }

    /**
     * 速度，单位米/秒。
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void changeSpeed(float speed) {
        // Each frame reads mSpeed afresh, so the change applies from the next frame.
        mSpeed = speed;
    }

    public void setMoveListener(SmoothMarkerMoveListener moveListener) {
        mMoveListener = moveListener;
    }

    /**
     * 在起点放上 Marker 并开始移动。
     */
    public void startSmoothMove() {
        if (mPoints.isEmpty()) {
            return;
        }
        // An existing marker is reused without applying the descriptor again; the first frame
        // moves it near the start.
        if (mMarker == null) {
            mMarker = mAMap.addMarker(new MarkerOptions().icon(mDescriptor).position(mPoints.get(0)));
        }
        mMoved = 0;
        mMoving = true;
        // Removes any pending frame first, so starting twice does not run two loops.
        mHandler.removeCallbacks(mFrame);
        mHandler.postDelayed(mFrame, FRAME_MS);
    }

    public void pauseMove() {
        mMoving = false;
        mHandler.removeCallbacks(mFrame);
    }

    public void resumeMove() {
        // Does nothing before the first start, while already moving, or once the end is reached.
        if (mMarker == null || mMoving || mMoved >= getTotalDistance()) {
            return;
        }
        mMoving = true;
        mHandler.postDelayed(mFrame, FRAME_MS);
    }

    /**
     * 停止移动并从地图上移除 Marker。
     */
    public void destroy() {
        pauseMove();
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
    }

    private double getTotalDistance() {
        // 0 when there are no points or only one.
        return mDistances.length == 0 ? 0 : mDistances[mDistances.length - 1];
    }

    private LatLng positionAt(double distance) {
        for (int i = 1; i < mPoints.size(); i++) {
            // Takes the first point whose cumulative distance reaches the target: 175 m in {0,
            // 100, 250} picks the leg from point 1 to 2, with t = 75 / 150 = 0.5.
            if (distance <= mDistances[i]) {
                double segment = mDistances[i] - mDistances[i - 1];
                // A zero-length leg from a repeated point gives t = 1 instead of dividing by zero.
                double t = segment == 0 ? 1 : (distance - mDistances[i - 1]) / segment;
                LatLng a = mPoints.get(i - 1);
                LatLng b = mPoints.get(i);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
        }
        return mPoints.get(mPoints.size() - 1);
    }

    /**
     * Both callbacks run on the main thread from the frame Runnable; move also fires on the final
     * frame, just before stop.
     */
    public interface SmoothMarkerMoveListener {
        /**
         * @param vMoveDistance  已移动的距离（米）
         * @param vTotalDistance 轨迹总长（米）
         */
        void move(double vMoveDistance, double vTotalDistance);

        void stop();
    }
}
