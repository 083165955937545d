// Stand-in data for AMap's search service (a remote service): the few named places that search, geocoding and location answer from,
// around Guangzhou and along the seed's roads near Wuhan.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Places {
    /** id, name, province, city, district, street, latitude, longitude */
    private static final List<PoiItem> PLACES = Arrays.asList(
            place("P001", "广州东站", "广东省", "广州市", "天河区", "林和西路1号", 23.1509, 113.3249),
            place("P002", "天河体育中心", "广东省", "广州市", "天河区", "天河路299号", 23.1387, 113.3245),
            place("P003", "广州南站", "广东省", "广州市", "番禺区", "石兴大道", 22.9886, 113.2693),
            place("P004", "东莞南城客运站", "广东省", "东莞市", "南城街道", "鸿福路", 23.0210, 113.7520),
            place("P005", "黄村立交", "广东省", "广州市", "天河区", "广园快速路", 23.1187, 113.3017),
            place("P006", "松山湖服务区", "广东省", "东莞市", "松山湖", "莞深高速", 22.9732, 113.8416),
            place("P101", "东河大桥", "湖北省", "武汉市", "汉阳区", "示例高速东段K3", 30.509, 114.23),
            place("P102", "东湖收费站", "湖北省", "武汉市", "洪山区", "示例高速东段K5", 30.5156, 114.252),
            place("P103", "东湖服务区", "湖北省", "武汉市", "洪山区", "示例高速东段K10", 30.53, 114.3),
            place("P104", "青山收费站", "湖北省", "武汉市", "青山区", "示例高速东段K15", 30.545, 114.35),
            place("P105", "支线高架桥", "湖北省", "武汉市", "武昌区", "示例高速支线K4", 30.5544, 114.288),
            place("P106", "西岭收费站", "湖北省", "武汉市", "蔡甸区", "西线高速K6", 30.42, 113.86),
            place("P107", "西岭服务区", "湖北省", "武汉市", "蔡甸区", "西线高速K10", 30.4333, 113.9));

    private static PoiItem place(String id, String name, String province, String city, String district,
                                 String street, double lat, double lng) {
        return new PoiItem(id, name, province, city, district, street, new LatLonPoint(lat, lng));
    }

    /** Places whose name or street holds the keyword, in the given city unless city is empty. */
    public static List<PoiItem> search(String keyword, String city) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PLACES) {
            boolean inCity = city == null || city.isEmpty() || city.equals(item.getCityName());
            if (inCity && (item.getTitle().contains(keyword) || item.getSnippet().contains(keyword))) {
                found.add(item);
            }
        }
        return found;
    }

    public static PoiItem nearest(double lat, double lng) {
        PoiItem best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiItem item : PLACES) {
            double d = distance(lat, lng, item.getLatLonPoint());
            if (d < bestDistance) {
                bestDistance = d;
                best = item;
            }
        }
        return best;
    }

    /** Metres between a point and a place (haversine). */
    public static double distance(double lat, double lng, LatLonPoint point) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(point.getLatitude());
        double dLng = Math.toRadians(point.getLongitude() - lng);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The address of a point: the district of the nearest place, with its street and name when within radius metres. */
    public static String address(double lat, double lng, double radius) {
        PoiItem item = nearest(lat, lng);
        String address = item.provinceName + item.getCityName() + item.getAdName();
        if (distance(lat, lng, item.getLatLonPoint()) <= radius) {
            address += item.getSnippet() + item.getTitle();
        }
        return address;
    }
}
