package com.bravivo.zhanglu.highway;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.cluster.Cluster;
import com.bravivo.zhanglu.model.cluster.ClusterItem;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: reaches the home screen as a user does and taps what the user sees. */
final class Screens {

    private Screens() {
    }

    /** Starts the app, logs in as the given user and returns the home screen with its data. */
    static Activity home(String user) {
        Host.startServer();
        Activity home = Host.home(user);
        Host.settle(1000);
        // The road, facility and camera base data that these screens read, fetched by the home screen.
        Host.waitFor(() -> !TextUtils.isEmpty(BaseDataHelper.getBaseDataByKey("KEY_ROAD_UID_LIST"))
                && !TextUtils.isEmpty(BaseDataHelper.getBaseDataByKey("keyBothCamera")));
        return home;
    }

    /** Taps the visible view that shows exactly this text, as a finger would (touch down and up at its centre). */
    static void tap(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        touch(activity, view);
    }

    static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        return Host.find(view, text);
    }

    /** Starts the screen that the app asked for next and returns its controller, so a test can also close it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open() {
        Intent intent = Host.nextStarted();
        assertNotNull("no screen was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list row that shows this text. */
    static View row(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The map of a map screen (the AMap stand-in keeps its markers). */
    static AMap map(Activity activity) {
        return ((TextureMapView) activity.findViewById(R.id.mapView)).getMap();
    }

    /** The marker on the map whose item is of this type and whose title (or, for clusters, info window) names it. */
    static Marker marker(AMap map, Class<?> type, String title) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (type.isInstance(marker.getObject()) && (title == null || title.equals(marker.getTitle()))) {
                return marker;
            }
            if (marker.getObject() instanceof Cluster && ((Cluster) marker.getObject()).getClusterCount() == 1
                    && type.isInstance(((Cluster) marker.getObject()).getClusterItems().get(0).getObj())) {
                return marker;
            }
        }
        return null;
    }

    /** Opens the road strip (home tile) and switches it to the main road, as a user does in the title list. */
    static ActivityController<Activity> strip(Activity home) {
        tap(home, "路段设施");
        ActivityController<Activity> strip = open();
        touch(strip.get(), strip.get().findViewById(R.id.tv_title));
        tap(strip.get(), "示例高速东段");
        strip.newIntent(Host.nextStarted());
        Host.settle(200);
        return strip;
    }

    /** Opens the map (home tile) and waits for its layers' data. */
    static ActivityController<Activity> openMap(Activity home) {
        tap(home, "地图浏览");
        ActivityController<Activity> map = open();
        Host.settle(1500);
        return map;
    }

    /** Shows the layer card, switches a layer on and opens the popup of its marker of this type. */
    static View popup(Activity map, String layer, Class<?> type) {
        tap(map, "显示");
        tap(map, layer);
        AMap aMap = map(map);
        Marker marker = marker(aMap, type, null);
        // A point that shares a cluster with others shows once the user taps the cluster and the map zooms in.
        for (int i = 0; marker == null && i < 5; i++) {
            for (Marker m : aMap.getMapScreenMarkers()) {
                if (m.getObject() instanceof Cluster && holds((Cluster) m.getObject(), type)) {
                    aMap.clickMarker(m);
                    shadowOf(Looper.getMainLooper()).idle();
                    break;
                }
            }
            marker = marker(aMap, type, null);
        }
        assertNotNull("no marker for " + type.getSimpleName(), marker);
        aMap.clickMarker(marker);
        return aMap.getInfoWindowView();
    }

    /** The texts of the dialog shown last. */
    static String dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        StringBuilder sb = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private static boolean holds(Cluster cluster, Class<?> type) {
        for (Object item : cluster.getClusterItems()) {
            if (type.isInstance(((ClusterItem) item).getObj())) {
                return true;
            }
        }
        return false;
    }
}
