package com.bravivo.zhanglu.user;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.widget.EditText;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.home.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app, logs in and returns the home screen once its work grid has loaded. */
    static MainActivity home(String user) {
        Activity login = Host.launch();
        Host.logIn(login, user, "123456");
        MainActivity main = Host.follow();
        Host.waitFor(() -> find(main.getWindow().getDecorView(), "值班登记") != null);
        return main;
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
        screen.findViewById(gainId).performClick();
        Host.waitFor(() -> StubServer.captchaCode(phone) != null);
        ((EditText) screen.findViewById(R.id.pay_code_view)).setText(StubServer.captchaCode(phone));
        Host.waitFor(() -> StubServer.smsCode(phone) != null && !StubServer.smsCode(phone).equals(before));
        return StubServer.smsCode(phone);
    }

    /** Registers a new account from the log-in screen and returns its phone number (password abc123). */
    static String register(Activity login) {
        login.findViewById(R.id.tvRegister).performClick();
        Activity register = Host.follow();
        String phone = newPhone();
        String code = sms(register, R.id.et_phone, R.id.tv_gain_verify, phone);
        ((EditText) register.findViewById(R.id.et_verify)).setText(code);
        ((EditText) register.findViewById(R.id.et_pwd)).setText("abc123");
        register.findViewById(R.id.btn_ok).performClick();
        Host.waitFor(register::isFinishing);
        return phone;
    }

    /** The text of the last toast shown. */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the positive button of the dialog on top. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
