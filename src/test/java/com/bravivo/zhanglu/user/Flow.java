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
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.ui.home.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** Steps a user takes in this area's tests: log in to the home screen, tap a home tile, answer a dialog. */
final class Flow {

    private Flow() {
    }

    /** Starts the app, logs in and returns the home screen once its work grid has loaded. */
    static MainActivity home(String user) {
        Host.startServer();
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

    /** Presses the positive button of the dialog on top. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
