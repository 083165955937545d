package com.bravivo.zhanglu.toll;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivo.zhanglu.R;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.SysHomePageItem;
import com.bravivo.zhanglu.widget.JobItem;

import com.alibaba.fastjson.JSONObject;

import androidx.test.platform.app.InstrumentationRegistry;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Test steps shared by this package: logs in, taps a home tile and reads the stand-in server's tables. */
final class Toll {

    private Toll() {
    }

    /** Starts the server, logs in as the user and returns the home screen with its data loaded. */
    static Activity home(String user) {
        Host.startServer();
        Activity home = Host.home(user);
        Host.waitFor(() -> tile(home.getWindow().getDecorView(), null) != null);
        // the home screen downloads the base data (toll stations, roads, piles, cameras) the forms and maps read
        Host.waitFor(() -> BaseDataHelper.getBaseDataByKey("keyTollStation").length() > 0
                && BaseDataHelper.getBaseDataByKey("keyBothCamera").length() > 0);
        return home;
    }

    /** Taps the home grid tile with the page code, as a user does, and starts the screen it opens. */
    static <T extends Activity> T open(Activity home, String code) {
        Host.waitFor(() -> tile(home.getWindow().getDecorView(), code) != null);
        tile(home.getWindow().getDecorView(), code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Host.follow();
    }

    private static View tile(View view, String code) {
        if (view instanceof JobItem && ((JobItem) view).getAdapter() != null) {
            JobItem.MyAdapter adapter = ((JobItem) view).getAdapter();
            RecyclerView list = findList((ViewGroup) view);
            for (int i = 0; i < adapter.getData().size(); i++) {
                SysHomePageItem item = adapter.getData().get(i);
                if (code == null || code.equals(item.getPageCode())) {
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    if (holder != null) return holder.itemView;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), code);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof RecyclerView) return (RecyclerView) v;
            if (v instanceof ViewGroup) {
                RecyclerView r = findList((ViewGroup) v);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Taps a form item that opens a pick list, taps the entry with the label and confirms. */
    static void pick(Activity screen, int formId, String label) {
        click(screen, formId);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View entry = find(sheet.getWindow().getDecorView(), label);
        if (entry == null) throw new AssertionError("no entry " + label + " in " + sheet + text(sheet.getWindow().getDecorView()) + BaseDataHelper.getBaseDataByKey("keyTollStation"));
        entry.performClick();
        sheet.findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    /** Taps a form item that opens the date/time picker and confirms the time it shows (now). */
    static void pickNow(Activity screen, int formId) {
        click(screen, formId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Waits until the screen finishes and destroys it, as Android does after finish(). */
    static void closed(Activity screen) {
        Host.waitFor(screen::isFinishing);
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(screen);
        in.callActivityOnStop(screen);
        in.callActivityOnDestroy(screen);
        idle();
    }

    /** Taps a view and lets the main thread run what the tap queued (ButterKnife re-enables clicks there). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text view showing exactly this text, or null. */
    static TextView find(View view, String text) {
        return (TextView) Host.find(view, text);
    }

    /** Taps the list row that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row).contains(text)) {
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts a view and its children show. */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Whether the next screen the app asked for is of this class (the request is taken). */
    static boolean nextIs(Class<?> cls) {
        android.content.Intent next = Host.nextStarted();
        return next != null && cls.getName().equals(next.getComponent().getClassName());
    }

    /** The last toast text shown. */
    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row of a server table whose field holds the value, or null. */
    static JSONObject row(String table, String key, Object value) {
        for (JSONObject r : rows(table)) if (String.valueOf(value).equals(r.getString(key))) return r;
        return null;
    }

    /** The rows of one of the stand-in server's tables. */
    static List<JSONObject> rows(String table) {
        return Host.rows(table);
    }
}
