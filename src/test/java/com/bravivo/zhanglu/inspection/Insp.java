package com.bravivo.zhanglu.inspection;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.util_new.BaseDataRequestUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Logs a user in from the app's start and taps home tiles, texts and dialogs as a user would on inspection screens. */
final class Insp {

    private Insp() {
    }

    /** Starts the app, logs the user in, lets the base data (roads, event types) arrive and returns the home screen. */
    static Activity home(String user) {
        closeAll();
        Host.startServer();
        Activity home = Host.home(user);
        Host.waitFor(() -> Host.tiles(home.getWindow().getDecorView(), "Y01401") != null);
        BaseDataRequestUtils.request(home);
        Host.waitFor(() -> !BaseDataHelper.getBaseDataByKey("keyEventType").isEmpty()
                && !BaseDataHelper.getHighwayMergeRoadRecordList().isEmpty());
        return home;
    }

    /** Taps the home tile with the page code and starts the screen it asks for. */
    static <T extends Activity> T tile(Activity home, String code) {
        Host.tapTile(home, code);
        return next();
    }

    /** Starts the screen the app asked for and lets its first answers arrive. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() {
        Intent intent = Host.nextStarted();
        assertNotNull("no screen was started", intent);
        closeFinished();
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            OPEN.add(c);
            Host.settle(300);
            return (T) c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Screens started here: closed ones are destroyed, as Android does, so they leave the app's event bus. */
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    private static void closeFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = OPEN.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /** Closes the screens a former test left open. */
    private static void closeAll() {
        for (ActivityController<? extends Activity> c : OPEN) {
            c.get().finish();
        }
        closeFinished();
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
        return Host.find(view, text);
    }


    /** Confirms the open date/time picker with the time it shows (now). */
    static void pickNow() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the edit box of a form row. */
    static void type(Activity screen, int formId, String text) {
        ((EventFormItem) screen.findViewById(formId)).getEtItemContentView().setText(text);
    }

    /** Runs the screen the app started for a result (a picker stand-in) and hands its result back. */
    static void result(Activity screen) {
        Intent intent = Host.nextStarted();
        assertNotNull("no picker was started", intent);
        try {
            Activity picker = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a toast shown last. */
    static String toast() {
        return Host.toast();
    }

    /** From the home screen: the road-patrol form (I1) filled in with today, now and a crew. */
    static Activity roadForm(Activity home) {
        Activity choose = tile(home, "Y01403");
        tap(choose, R.id.ivInspectRoad);
        Activity form = next();
        tap(form, R.id.formDate);
        pickNow();
        tap(form, R.id.tvPatrolStartTime);
        pickNow();
        tap(form, R.id.tvPatrolEndTime);
        pickNow();
        type(form, R.id.formPatrolPeople, "张三 李四");
        return form;
    }

    /** On the route page: ticks the first road and adds the toll station to it. */
    static void addStation(Activity route, String station) {
        LinearLayout add = route.findViewById(R.id.layoutAdd);
        ((CheckBox) add.getChildAt(0).findViewById(R.id.cbRoad)).setChecked(true);
        tap(add.getChildAt(0).findViewById(R.id.tvAdd));
        click(dialog(), station);
        click(dialog(), "确认");
    }

    /** Starts a road patrol from the home screen and returns its detail screen (I1, then I6). */
    static Activity startRoad(Activity home, String crew) {
        Activity form = roadForm(home);
        type(form, R.id.formPatrolPeople, crew);
        tap(form, R.id.tvNext);
        Activity route = next();
        addStation(route, "东湖收费站");
        ((EditText) route.findViewById(R.id.etPatrolCount)).setText("35.5");
        tap(route, R.id.tvSave);
        return await();
    }

    /** Waits until the app starts a screen (after a server answer), then starts it. */
    static <T extends Activity> T await() {
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** Starts a bridge under-space inspection from the home screen and returns its detail screen (I2, then I10). */
    static Activity startSpecial(Activity home, String crew) {
        Activity choose = tile(home, "Y01403");
        tap(choose, R.id.ivInspectSpecial);
        Activity form = next();
        tap(form, R.id.formTime);
        pickNow();
        type(form, R.id.formPeople, crew);
        tap(form, R.id.tvOk);
        return await();
    }

    /** Starts an "other" inspection planned for the given times and returns its detail screen (I3, then I12). */
    static Activity startOther(Activity home, String project, String start, String end) {
        Activity choose = tile(home, "Y01403");
        tap(choose, R.id.ivInspectOther);
        Activity form = next();
        type(form, R.id.formProject, project);
        ((EventFormItem) form.findViewById(R.id.formStartTime)).setItemContent(start);
        ((EventFormItem) form.findViewById(R.id.formEndTime)).setItemContent(end);
        tap(form, R.id.tvOk);
        return await();
    }

    /** Taps the shown list row whose item holds the text (e.g. its crew), as a user taps the row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static boolean row(View view, String text) {
        return row(view, text, true);
    }

    /** Whether a shown list holds a row with the text. */
    static boolean listed(Activity list, String text) {
        return row(list.getWindow().getDecorView(), text, false);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static boolean row(View view, String text, boolean tap) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter a = (BaseQuickAdapter) ((RecyclerView) view).getAdapter();
            for (int i = 0; i < a.getData().size(); i++) {
                if (!JSON.toJSONString(a.getData().get(i)).contains(text)) {
                    continue;
                }
                if (!tap) {
                    return true;
                }
                if (a.getOnItemClickListener() != null) {
                    a.getOnItemClickListener().onItemClick(a, null, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    return true;
                }
                // a list with a touch listener: a tap on the row
                RecyclerView rv = (RecyclerView) view;
                for (int c = 0; c < rv.getChildCount(); c++) {
                    View child = rv.getChildAt(c);
                    if (rv.getChildAdapterPosition(child) - a.getHeaderLayoutCount() == i) {
                        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
                        long t = SystemClock.uptimeMillis();
                        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                        shadowOf(Looper.getMainLooper()).idle();
                        return true;
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (row(((ViewGroup) view).getChildAt(i), text, tap)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until a row with the text is listed, then taps it and starts the screen it opens. */
    static <T extends Activity> T openRow(Activity list, String text) {
        Host.waitFor(() -> row(list.getWindow().getDecorView(), text));
        return next();
    }
}
