package com.bravivo.zhanglu.claim;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.util_new.BaseDataRequestUtils;
import com.bravivo.zhanglu.model_new.SysHomePageItem;
import com.bravivo.zhanglu.widget.JobItem;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Logs a user in from the app's start, taps home tiles and the texts a user taps on claim screens and their dialogs. */
final class Claims {

    private Claims() {
    }

    /** Starts the app, logs the user in and returns the home screen once its grid is filled. */
    static Activity home(String user) {
        Host.startServer();
        Activity login = Host.launch();
        Host.logIn(login, user, "123456");
        Activity home = Host.follow();
        Host.waitFor(() -> grid(home.getWindow().getDecorView(), "Y01404") != null);
        // the user's "refresh base data" (organisation screen): roads, places and the claim dictionary
        BaseDataRequestUtils.request(home);
        Host.waitFor(() -> !BaseDataHelper.getBaseDataByKey("keyRoadAdmin").isEmpty()
                && !BaseDataHelper.getBaseDataByKey("keyInterchange").isEmpty());
        return home;
    }

    /** Taps the tile with the page code and starts the screen it asks for. */
    static <T extends Activity> T tap(Activity home, String code) {
        JobItem.MyAdapter adapter = grid(home.getWindow().getDecorView(), code);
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

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T screen = Robolectric.buildActivity(cls, intent).setup().get();
            Host.settle(300);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the open dialog (the latest one shown). */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Taps the text a user sees (its view, or the nearest parent that takes the tap). */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Fills the new-case form as a user does: case-number prefix, type, reason, time, weather, place, direction, piles, litigant. */
    static void fillCase(Activity form, String reason) {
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
