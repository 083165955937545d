package com.bravivo.zhanglu.claim;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.util_new.BaseDataRequestUtils;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logs a user in from the app's start, taps home tiles and the texts a user taps on claim screens and their dialogs. */
final class Claims {

    private Claims() {
    }

    /** Starts the app, logs the user in and returns the home screen once its grid is filled. */
    static Activity home(String user) {
        Host.startServer();
        SCREENS.clear();
        // each test is a new process: a new event bus, without the former test's screens and sticky events
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Activity home = Host.home(user);
        Host.waitFor(() -> Host.tiles(home.getWindow().getDecorView(), "Y01404") != null);
        // the user's "refresh base data" (organisation screen): roads, places and the claim dictionary
        BaseDataRequestUtils.request(home);
        Host.waitFor(() -> !BaseDataHelper.getBaseDataByKey("keyRoadAdmin").isEmpty()
                && !BaseDataHelper.getBaseDataByKey("keyInterchange").isEmpty());
        return home;
    }

    /** Taps the tile with the page code and starts the screen it asks for. */
    static <T extends Activity> T tap(Activity home, String code) {
        Host.tapTile(home, code);
        T screen = follow();
        Host.settle(300);
        return screen;
    }

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Starts the screen that the app asked for next, as Android would, after destroying the screens that finished. */
    static <T extends Activity> T follow() {
        Intent intent = Host.nextStarted();
        assertNotNull("no screen was started", intent);
        return start(intent);
    }

    /** Destroys the screens that finished, as Android does soon after. */
    static void reap() {
        for (Iterator<ActivityController<?>> it = SCREENS.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        reap();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            SCREENS.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the open dialog (the latest one shown). */
    static View dialog() {
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                d = shown;
            }
        }
        assertNotNull("no dialog; last toast: " + ShadowToast.getTextOfLatestToast(), d);
        return d.getWindow().getDecorView();
    }

    /** Waits until the screen's requests are answered (no progress dialog left open). */
    static void idle() {
        Host.waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Leaves a screen with the back key. */
    static void back(Activity screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text a user sees (its view, or the nearest parent that takes the tap). */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text + " in " + dump(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static void tap(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), v);
        tap(v);
    }

    static void tap(View v) {
        reap();
        // a user's taps are frames apart: ButterKnife's one-tap-per-frame guard is open again
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    static String dump(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(dump(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static View find(View view, String text) {
        return Host.find(view, text);
    }

    /** Fills the new-case form as a user does: case-number prefix, type, reason, time, weather, place, direction, piles, litigant. */
    static void fillCase(Activity form, String reason) {
        idle();
        click(form, "案号");
        click(dialog(), "东路赔字");
        click(dialog(), "确认");
        click(form, "案件类型");
        click(dialog(), "损坏护栏");
        click(dialog(), "确认");
        ((EventFormItem) form.findViewById(R.id.formCompensateContent)).setEtItemContent(reason);
        click(form, "发生时间");
        click(dialog(), "确定");
        click(form, "天气");
        click(dialog(), "晴");
        click(dialog(), "确认");
        click(form, "发生地点");
        click(dialog(), "路面");
        click(dialog(), "确认");
        click(form, "行车方向");
        click(dialog(), "上行(东湖→青山)");
        click(dialog(), "确认");
        EventFormItem start = form.findViewById(R.id.formStartPile);
        start.getEtPile().setText("3");
        start.getEtPileDist().setText("200");
        ((EventFormItem) form.findViewById(R.id.formEndPile)).getEtPile().setText("3");
        ((EventFormItem) form.findViewById(R.id.formUser)).setEtItemContent("李四");
    }

    /** Opens a new case through the home tile 案件上报 and returns its detail screen once loaded. */
    static Activity newCase(Activity home, String reason) {
        Activity form = tap(home, "Y01405");
        fillCase(form, reason);
        click(form, "提交");
        Host.waitFor(() -> form.isFinishing());
        Activity detail = follow();
        Host.waitFor(() -> Host.screen(detail).contains(reason));
        return detail;
    }

    /** Taps the list row of the case (lists of the program's BaseQuickAdapter). */
    static void tapRow(Activity list, String caseUID) {
        BaseQuickAdapter adapter = rows(list.getWindow().getDecorView());
        assertNotNull("no list", adapter);
        Host.waitFor(() -> indexOf(adapter, caseUID) >= 0);
        adapter.getOnItemClickListener().onItemClick(adapter, null, indexOf(adapter, caseUID));
    }

    static int indexOf(BaseQuickAdapter adapter, String caseUID) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (caseUID.equals(((HMRoadClaimCaseItem) adapter.getData().get(i)).getCaseUID())) {
                return i;
            }
        }
        return -1;
    }

    static BaseQuickAdapter rows(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            return (BaseQuickAdapter) ((RecyclerView) view).getAdapter();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BaseQuickAdapter a = rows(((ViewGroup) view).getChildAt(i));
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Runs the picker screen the caller started for a result and hands its answer back, as Android does. */
    static void pick(Activity caller) {
        Intent request = Host.nextStarted();
        assertNotNull("no picker was started", request);
        Activity picker = start(request);
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

}
