package com.bravivo.zhanglu.highway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.highway.PPFacilityWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class TourTest {

    static void p(String tag, Activity a) {
        System.out.println("==== " + tag + " " + a.getClass().getSimpleName() + "\n" + Host.screen(a));
    }

    static void dev(Activity strip, String rowText, int btn, String rowInList) {
        try {
            View row = Screens.row(strip, rowText);
            Screens.touch(strip, row.findViewById(btn));
            ActivityController<Activity> c = Screens.open();
            Host.settle(1000);
            p(rowText + " list", c.get());
            Screens.tap(c.get(), rowInList);
            Host.settle(1500);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null) {
                StringBuilder sb = new StringBuilder();
                System.out.println("DIALOG " + d.getClass() + "\n" + text(d.getWindow().getDecorView()));
            } else {
                ActivityController<Activity> c2 = Screens.open();
                Host.settle(1500);
                p(rowInList, c2.get());
                c2.pause().stop().destroy();
            }
            c.pause().stop().destroy();
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }

    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        walk(v, sb);
        return sb.toString();
    }

    static void walk(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) walk(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void tour() {
        Activity home = Screens.home("zhangsan");
        Screens.tap(home, "路段设施");
        ActivityController<PPFacilityWatchActivity> strip =
                Robolectric.buildActivity(PPFacilityWatchActivity.class, Host.nextStarted()).setup();
        strip.get().findViewById(R.id.tv_title).performClick();
        Screens.tap(strip.get(), "示例高速东段");
        strip.newIntent(Host.nextStarted());
        Host.settle(300);
        dev(strip.get(), "东湖收费站", R.id.btn_board_left, "K4上行情报板");
        dev(strip.get(), "东湖收费站", R.id.btn_vd_left, "K6车检器");
        dev(strip.get(), "东湖收费站", R.id.btn_camera_left, "东湖站入口摄像机");
        dev(strip.get(), "东湖枢纽互通", R.id.btn_etc_left, "K8上行门架");
    }
}
