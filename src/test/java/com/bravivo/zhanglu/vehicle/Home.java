package com.bravivo.zhanglu.vehicle;


import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravivo.zhanglu.Host;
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

/** Steps the vehicle and maintenance tests share: log in from the app's start, tap home tiles, list rows, pickers and time wheels. */
final class Home {

    private Home() {
    }

    /** Starts the app, logs the user in and returns the home screen once its grid is filled. */
    static Activity open(String user) {
        // Screens of earlier tests stay registered on the app-wide bus; a test starts with a fresh one.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Host.startServer();
        Activity login = Host.launch();
        try {
            Host.logIn(login, user, "123456");
        } catch (AssertionError e) {
            throw new AssertionError("log-in stuck: " + toast() + " / " + Host.screen(login), e);
        }
        Activity home = Host.follow();
        Host.waitFor(() -> Host.tiles(home.getWindow().getDecorView(), "Y01101") != null
                && com.bravivo.zhanglu.greendao.helper.BaseDataHelper.getHighwayMergeRoadRecordList() != null);
        return home;
    }

    /** Taps the tile with the page code and starts the screen it asks for. */
    static <T extends Activity> T tap(Activity home, String code) {
        Host.tapTile(home, code);
        dropFinished();
        T screen = Host.follow();
        Host.settle(300);
        return screen;
    }

    /** Opens the history tile's keyword search, types the keyword and searches; returns the search screen (its results screen follows). */
    static <T extends Activity> T search(Activity home, String code, String keyword) {
        Activity history = tap(home, code);
        Host.settle(500);
        history.findViewById(com.bravivo.zhanglu.R.id.et_search).performClick();
        T search = Host.follow();
        android.widget.EditText field = (android.widget.EditText) search.findViewById(com.bravivo.zhanglu.R.id.etKeyword);
        field.setText(keyword);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return search;
    }


    /** Taps the view that opens the time picker, turns its wheels to the given time and confirms. */
    static void pickTime(View trigger, long millis) {
        click(trigger);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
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

    /** Taps a view and lets the main thread run what the tap posted (ButterKnife re-enables clicks by a post). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dropFinished();
    }

    /** Android destroys a finished screen, which unregisters it from the bus; screens built here are never destroyed, so do that part. */
    static void dropFinished() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            java.util.Map<?, ?> subscribers = (java.util.Map<?, ?>) f.get(org.greenrobot.eventbus.EventBus.getDefault());
            for (Object o : new ArrayList<>(subscribers.keySet())) {
                if (o instanceof Activity && ((Activity) o).isFinishing()) {
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(o);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the current user out the way the "mine" page does and logs another one in; returns the new home screen. */
    static Activity switchUser(Activity home, String user) {
        com.bravivo.zhanglu.AppContext.getAppContext().logout(home);
        Activity login = Host.follow();
        Host.logIn(login, user, "123456");
        Activity next = Host.follow();
        Host.waitFor(() -> Host.tiles(next.getWindow().getDecorView(), "Y01101") != null);
        return next;
    }

    /** The row position of the list whose texts hold the given text, or -1. */
    static int rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row == null) continue;
            List<android.widget.TextView> tvs = new ArrayList<>();
            all(row, android.widget.TextView.class, tvs);
            for (android.widget.TextView t : tvs) if (t.getText().toString().contains(text)) return i;
        }
        return -1;
    }

    /** Opens a picker (dialog, bottom sheet or popup), taps the entries with the given texts (null: the first entry) in turn and confirms. */
    static void choose(View field, String... entries) {
        click(field);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (String entry : entries) {
            List<android.widget.TextView> tvs = new ArrayList<>();
            all(sheet.getWindow().getDecorView(), android.widget.TextView.class, tvs);
            boolean found = false;
            for (android.widget.TextView t : tvs) {
                String text = t.getText().toString();
                boolean item = text.length() > 0 && !text.startsWith("请选择") && !text.matches("确认|确定|取消");
                if (!found && (entry == null ? item : entry.equals(t.getText().toString()))) {
                    click(t);
                    found = true;
                }
            }
            if (!found) {
                StringBuilder sb = new StringBuilder();
                for (android.widget.TextView t : tvs) sb.append(t.getText()).append('|');
                throw new AssertionError("no entry " + entry + " in the picker " + sb + " toast " + toast() + " showing " + sheet.isShowing());
            }
        }
        View confirm = sheet.findViewById(com.bravivo.zhanglu.R.id.tvConfirm);
        if (confirm != null && sheet.isShowing()) click(confirm);
    }

    /** Types into the text box of a form row. */
    static void type(Activity screen, int formId, String text) {
        ((com.bravivo.zhanglu.widget.EventFormItem) screen.findViewById(formId)).getEtItemContentView().setText(text);
    }
}
