package com.bravivo.zhanglu.vehicle;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.model_new.SysHomePageItem;
import com.bravivo.zhanglu.widget.JobItem;
import com.bravivo.zhanglu.widget.wheelview.WheelView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Logs a user in from the app's start and taps a tile of the home work grid. */
final class Home {

    private Home() {
    }

    /** Starts the app, logs the user in and returns the home screen once its grid is filled. */
    static Activity open(String user) {
        Host.startServer();
        Activity login = Host.launch();
        Host.logIn(login, user, "123456");
        Activity home = Host.follow();
        Host.waitFor(() -> find(home.getWindow().getDecorView(), "Y01101") != null);
        return home;
    }

    /** Taps the tile with the page code and starts the screen it asks for. */
    static <T extends Activity> T tap(Activity home, String code) {
        JobItem.MyAdapter adapter = find(home.getWindow().getDecorView(), code);
        assertNotNull("no tile " + code, adapter);
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (code.equals(adapter.getData().get(i).getPageCode())) {
                adapter.getOnItemClickListener().onItemClick(adapter, null, i);
            }
        }
        T screen = Host.follow();
        Host.settle(300);
        return screen;
    }

    private static JobItem.MyAdapter find(View view, String code) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof JobItem.MyAdapter) {
            JobItem.MyAdapter a = (JobItem.MyAdapter) ((RecyclerView) view).getAdapter();
            for (SysHomePageItem item : a.getData()) {
                if (code.equals(item.getPageCode())) {
                    return a;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                JobItem.MyAdapter a = find(((ViewGroup) view).getChildAt(i), code);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Taps the view that opens the time picker, turns its wheels to the given time and confirms. */
    static void pickTime(View trigger, long millis) {
        trigger.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<WheelView> wheels = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), WheelView.class, wheels);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int[] values = {c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 1,
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        for (int i = 0; i < wheels.size(); i++) {
            wheels.get(i).setCurrentItem(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
    }

    /** The map of a map screen. */
    static AMap map(Activity screen) {
        List<TextureMapView> maps = new ArrayList<>();
        all(screen.getWindow().getDecorView(), TextureMapView.class, maps);
        return maps.get(0).getMap();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    static <V> void all(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            out.add((V) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Taps the row at the position of the list, as a finger would. */
    static void tapRow(RecyclerView list, int position) {
        Host.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + Math.min(row.getHeight() / 2f, 5);
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Host.settle(100);
    }

    /** The first shown list of the screen that holds rows. */
    static RecyclerView list(Activity screen) {
        Host.waitFor(() -> {
            List<RecyclerView> lists = new ArrayList<>();
            all(screen.getWindow().getDecorView(), RecyclerView.class, lists);
            for (RecyclerView l : lists) if (l.getAdapter() != null && l.getAdapter().getItemCount() > 0) return true;
            return false;
        });
        List<RecyclerView> lists = new ArrayList<>();
        all(screen.getWindow().getDecorView(), RecyclerView.class, lists);
        for (RecyclerView l : lists) if (l.getAdapter() != null && l.getAdapter().getItemCount() > 0) return l;
        return null;
    }
}
