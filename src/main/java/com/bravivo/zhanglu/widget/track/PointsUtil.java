/*
 * Finds the point on a polyline that lies nearest a given point, treating coordinates as plain
 * planar x and y, so distances are in coordinate units, not metres. The LatLng overload maps
 * latitude to x and longitude to y, delegates to the DPoint overload, and maps the result back.
 * That overload walks each consecutive pair of points as a segment and keeps the closest foot
 * point found by pointToSegDist.
 */
package com.bravivo.zhanglu.widget.track;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：计算最短距离
 */

public class PointsUtil {
    /**
     * 定义一个表示二维平面点的数据结构
     */
    public static class DPoint {
        public DPoint() {
        }

        public DPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double x;
        public double y;
    }

    /**
     * @param points
     * @param fromPoint
     * @return <Integer, LatLng> 第一个元素是points中的索引，从0开始；第二个元素为最短距离的位置点
     */
    public static Pair<Integer,LatLng> calShortestDistancePoint(List<LatLng> points, LatLng fromPoint){
        List<DPoint> dPoints = new ArrayList<>();
        int index = 0;
        for (LatLng latLng : points) {
            DPoint dPoint = new DPoint(latLng.latitude,latLng.longitude);
            dPoints.add(dPoint);
            // An exact match returns the index of the point itself rather than the index of a
            // segment.
            if(latLng.equals(fromPoint)){
                return new Pair<Integer, LatLng>(index,fromPoint);
            }
            index ++;
        }
        DPoint position = new DPoint(fromPoint.latitude,fromPoint.longitude);
        Pair<Integer, DPoint> point = calShortestDistancePoint(dPoints,position);
        // Null when fewer than two points were given.
        if(point != null) {
            return new Pair<>(point.first, new LatLng(point.second.x, point.second.y));
        }
        return null;
    }


    /**
     * 计算点到折线的最近点
     *
     * @param totalPoints 线段点的集合
     * @param fromPoint   待计算的点
     * @return Pair<Integer, DPoint>, 第一个元素是最近点所属的线段位于totalPoints的位置，如位置0代表的是(totalPoints[0], totalPoints[1]), 第二个元素是最近点位置
     */
    public static Pair<Integer, DPoint> calShortestDistancePoint(List<DPoint> totalPoints, DPoint fromPoint) {

        if (totalPoints.size() < 2) {
            return null;
        }

        double distance = 0;
        Pair<Integer, DPoint> result = null;
        DPoint point = fromPoint;
        DPoint curA = null;
        DPoint curB = null;
        // Segment i runs from point i to point i+1; curB is carried over as the next curA, so each
        // point is fetched once.
        for (int i = 0; i < totalPoints.size() - 1; i++) {
            if (i == 0) {
                curA = totalPoints.get(i);
                // DPoint does not override equals, so this only matches when the very same object
                // is in the list.
                if(curA.equals(fromPoint)){
                    return new Pair<Integer, DPoint>(i,fromPoint);
                }
            } else {
                curA = curB;
            }
            curB = totalPoints.get(i + 1);
            if(curB.equals(fromPoint)){
                return new Pair<Integer, DPoint>(i+1,fromPoint);
            }
            Pair<Double, DPoint> p = pointToSegDist(point.x, point.y, curA.x, curA.y, curB.x, curB.y);
            if (result == null) {
                distance = p.first;
                result = new Pair<>(i, p.second);
            } else if (distance > p.first) {
                distance = p.first;
                result = new Pair<>(i, p.second);
            }
        }
        return result;
    }

    private static Pair<Double,DPoint> pointToSegDist(double x, double y, double x1, double y1, double x2, double y2) {
        // cross is the dot product of AB and AP. Zero or less means the foot of P falls at or
        // before A, so A is nearest; this also covers a zero-length segment, where cross is 0 and
        // the division below is never reached.
        double cross = (x2 - x1) * (x - x1) + (y2 - y1) * (y - y1);
        if (cross <= 0)
            return new Pair<>(Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1)),new DPoint(x1,y1));

        double d2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
        if (cross >= d2)
            return new Pair<>(Math.sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2)),new DPoint(x2,y2));

        // r is the fraction along AB: for example A(0,0), B(4,0), P(1,3) gives cross 4, d2 16, r
        // 0.25, foot (1,0) and distance 3.
        double r = cross / d2;
        double px = x1 + (x2 - x1) * r;
        double py = y1 + (y2 - y1) * r;
        double dis = Math.sqrt((x - px) * (x - px) + (py - y) * (py - y));
        return new Pair<>(dis,new DPoint(px,py));
    }

}
