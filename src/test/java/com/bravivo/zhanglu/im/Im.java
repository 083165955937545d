package com.bravivo.zhanglu.im;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import com.bravivo.zhanglu.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.shadows.ShadowDialog;

/** Steps the IM tests share: log in and open the message tab, find and tap a row by its text. */
final class Im {

    private Im() {
    }

    /** Starts the server, logs the user in from the launcher and returns the home screen on its message tab. */
    static Activity messages(String user) {
        Host.startServer();
        Activity home = Host.home(user);
        Host.settle(300);
        home.findViewById(R.id.layoutMsg).performClick();
        Host.settle(200);
        return home;
    }

    /** Opens the address book from the message tab's toolbar. */
    static Activity contacts(Activity home) {
        home.findViewById(R.id.iv_contact).performClick();
        Activity contacts = Host.follow();
        Host.waitFor(() -> Host.screen(contacts).contains("群聊"));
        Host.settle(300);
        return contacts;
    }

    /** Calls a server method as another user does from another phone; returns the server's answer. */
    static JSONObject call(String user, String group, String method, String... params) {
        try {
            String token = JSON.parseObject(post("http://api.service.example:8088/OAuth/Token", null,
                    "LoginType", "1", "LoginName", user, "PassWord", "123456")).getString("access_token");
            String[] form = new String[params.length + 2];
            form[0] = "MethodName";
            form[1] = method;
            System.arraycopy(params, 0, form, 2, params.length);
            return JSON.parseObject(post("http://app.example:8090/api/" + group, token, form));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String post(String url, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Picks the entry of the latest dialog's list that shows the text. */
    static void choose(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View hit = find(root, text);
        while (!hit.hasOnClickListeners()) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Confirms the latest dialog with its positive button. */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scans a code with the address book's scanner and returns the screen the code opens. */
    static <T extends Activity> T scan(Activity contacts, String code) {
        System.setProperty("stub.qrcode.result", code);
        try {
            shadowOf(contacts).clickMenuItem(R.id.menu_scan);
            Host.follow();
            shadowOf(Looper.getMainLooper()).idle();
            return Host.follow();
        } finally {
            System.clearProperty("stub.qrcode.result");
        }
    }

    /** Taps a view once the previous tap's debounce has passed, as a user would. */
    static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list that shows the text, as a user would. */
    static void tapRow(AbsListView list, String text) {
        View row = row(list, text);
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a recycler list that shows the text (or the given view inside it) with a finger's down and up. */
    static void touch(RecyclerView list, String text, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                View target = childId == 0 ? row : row.findViewById(childId);
                float x = target.getWidth() / 2f, y = target.getHeight() / 2f;
                for (View v = target; v != list; v = (View) v.getParent()) {
                    x += v.getLeft();
                    y += v.getTop();
                }
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row shows " + text + " in " + texts(list));
    }

    /** Whether a row of the list, once laid out, shows the text. */
    static boolean shows(View list, String text) {
        try {
            row((ViewGroup) list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Lays the list out (a RecyclerView or a ListView) and returns its row that shows the text. */
    static View row(ViewGroup list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows " + text + " in " + texts(list));
        return null;
    }


    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
