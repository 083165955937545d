package com.bravivo.zhanglu.inspection;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.SysHomePageItem;
import com.bravivo.zhanglu.util_new.BaseDataRequestUtils;
import com.bravivo.zhanglu.widget.JobItem;

import org.robolectric.shadows.ShadowDialog;

/** Logs a user in from the app's start and taps home tiles, texts and dialogs as a user would on inspection screens. */
final class Insp {

    private Insp() {
    }

    /** Starts the app, logs the user in, lets the base data (roads, event types) arrive and returns the home screen. */
    static Activity home(String user) {
        Host.startServer();
        Activity login = Host.launch();
        Host.logIn(login, user, "123456");
        Activity home = Host.follow();
        Host.waitFor(() -> grid(home.getWindow().getDecorView(), "Y01401") != null);
        BaseDataRequestUtils.request(home);
        Host.waitFor(() -> !BaseDataHelper.getBaseDataByKey("keyEventType").isEmpty()
                && !BaseDataHelper.getHighwayMergeRoadRecordList().isEmpty());
        return home;
    }

    /** Taps the home tile with the page code and starts the screen it asks for. */
    static <T extends Activity> T tile(Activity home, String code) {
        JobItem.MyAdapter adapter = grid(home.getWindow().getDecorView(), code);
        assertNotNull("no tile " + code, adapter);
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (code.equals(adapter.getData().get(i).getPageCode())) {
                adapter.getOnItemClickListener().onItemClick(adapter, null, i);
            }
        }
        return next();
    }

    /** Starts the screen the app asked for and lets its first answers arrive. */
    static <T extends Activity> T next() {
        T screen = Host.follow();
        Host.settle(300);
        return screen;
    }

    /** The view of the latest dialog or popup. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Taps a view as a user would, then lets the work it causes run. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), v);
        tap(v);
    }

    /** Taps the text a user sees (its view, or the nearest parent that takes the tap). */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static JobItem.MyAdapter grid(View view, String code) {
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
                JobItem.MyAdapter a = grid(((ViewGroup) view).getChildAt(i), code);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }
}
