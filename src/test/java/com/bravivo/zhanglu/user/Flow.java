package com.bravivo.zhanglu.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import server.StubServer;

/** Steps a user takes in this area's tests: log in to the home screen, tap a home tile, answer a dialog. */
final class Flow {

    private Flow() {
    }

    /**
     * Starts the stand-in server and lets ButterKnife's click guard accept clicks again: it is static and is
     * re-armed by a message posted to the main thread, which a test that ends right after a click never runs.
     */
    static void begin() {
        Host.startServer();
    }

    /** Starts the app, logs in and returns the home screen once its work grid has loaded. */
    static MainActivity home(String user) {
        MainActivity main = Host.home(user);
        Host.waitFor(() -> find(main.getWindow().getDecorView(), "值班登记") != null);
        return main;
    }

    /** Registers a new account, logs in with it and returns the home screen (for jobs that change the user). */
    static MainActivity homeAsNew() {
        Activity login = Host.launch();
        String phone = register(login);
        Host.logIn(login, phone, "abc123");
        MainActivity main = Host.follow();
        Host.waitFor(() -> find(main.getWindow().getDecorView(), "值班登记") != null);
        return main;
    }

    /** Waits until the app starts a screen (after a server answer) and starts it as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T followLater() {
        Intent[] next = {null};
        Host.waitFor(() -> (next[0] = Host.nextStarted()) != null);
        try {
            Class<T> cls = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(cls, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the home tile with this name and starts the screen it opens. */
    static <T extends Activity> T tile(MainActivity main, String name) {
        View text = find(main.getWindow().getDecorView(), name);
        assertNotNull("no tile " + name, text);
        View cell = text;
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        return Host.follow();
    }

    /** The first visible text view showing exactly this text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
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

    /** Taps a view of the screen, after the main thread has handled what earlier taps posted. */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Taps (or long-presses) a row of a list with a finger, as the lists' touch listeners expect. */
    static void tap(RecyclerView list, int index, boolean longPress) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(index);
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether the view or one of its children shows text that contains this text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list on the screen that has a row showing this text, waiting for it to arrive. */
    static RecyclerView listShowing(View root, String text) {
        RecyclerView[] hit = {null};
        Host.waitFor(() -> (hit[0] = list(root, text)) != null);
        return hit[0];
    }

    private static RecyclerView list(View view, String text) {
        if (view instanceof RecyclerView && view.isShown() && shows(view, text)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView hit = list(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The index of the list row that shows this text, waiting for it to arrive. */
    static int row(RecyclerView list, String text) {
        int[] hit = {-1};
        Host.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    /** A mobile number no test has used yet. */
    static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /**
     * Types the phone, taps the button that asks for an SMS code, reads the image captcha as a user would and
     * returns the SMS code the server then sends.
     */
    static String sms(Activity screen, int phoneId, int gainId, String phone) {
        ((EditText) screen.findViewById(phoneId)).setText(phone);
        String before = StubServer.smsCode(phone);
        click(screen, gainId);
        ImageView picture = (ImageView) screen.findViewById(R.id.img_code);
        Host.waitFor(() -> picture.getDrawable() != null);
        ((EditText) screen.findViewById(R.id.pay_code_view)).setText(StubServer.captchaCode(phone));
        Host.waitFor(() -> StubServer.smsCode(phone) != null && !StubServer.smsCode(phone).equals(before));
        return StubServer.smsCode(phone);
    }

    /** Registers a new account from the log-in screen and returns its phone number (password abc123). */
    static String register(Activity login) {
        click(login, R.id.tvRegister);
        Activity register = Host.follow();
        String phone = newPhone();
        String code = sms(register, R.id.et_phone, R.id.tv_gain_verify, phone);
        ((EditText) register.findViewById(R.id.et_verify)).setText(code);
        ((EditText) register.findViewById(R.id.et_pwd)).setText("abc123");
        click(register, R.id.btn_ok);
        Host.waitFor(register::isFinishing);
        return phone;
    }

    /** The text of the last toast shown. */
    static String toast() {
        return Host.toast();
    }

    /** Presses the positive button of the dialog on top. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
