package com.bravivo.zhanglu.event;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;

/** Test helper: reaches the home screen as a user does and taps what the user sees. */
final class Screens {

    private Screens() {
    }

    /** Starts the app, logs in as the given user and returns the home screen with its data. */
    static Activity home(String user) {
        Host.startServer();
        Activity home = Host.home(user);
        Host.settle(1500);
        return home;
    }

    /** Taps the visible view that shows exactly this text (or, in a list, the row holding it). */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView) && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof RecyclerView) {
            touch((RecyclerView) row.getParent(), row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        } else {
            row.performClick();
        }
    }

    /** A finger tap at (x, y) of the list, as the item-touch listeners see it. */
    static void touch(RecyclerView rv, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        rv.dispatchTouchEvent(down);
        rv.dispatchTouchEvent(up);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the tile with this title in the home grid section with this title. */
    static void tile(Activity home, String section, String title) {
        java.util.List<View> items = new java.util.ArrayList<>();
        collect(home.getWindow().getDecorView(), com.bravivo.zhanglu.widget.JobItem.class, items);
        for (View item : items) {
            if (find(item, section) == null) {
                continue;
            }
            View view = find(item, title);
            assertNotNull("no tile " + title, view);
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
            return;
        }
        throw new AssertionError("no section " + section);
    }

    static void collect(View view, Class<?> type, java.util.List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Taps the view showing this text in the dialog or popup shown last. */
    static void tapInDialog(String text) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        StringBuilder sb = new StringBuilder();
        View view = null;
        for (int i = shown.size() - 1; i >= 0 && view == null; i--) {
            if (shown.get(i).isShowing()) {
                view = find(shown.get(i).getWindow().getDecorView(), text);
                texts(shown.get(i).getWindow().getDecorView(), sb);
            }
        }
        if (view == null) {
            throw new AssertionError("no dialog shows " + text + " but:\n" + sb);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets the main thread handle what the click posted. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets this much of the main thread's clock pass, running what was posted for that time. */
    static void later(long millis) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Presses the positive button of the alert dialog shown last. */
    static void confirm() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no alert dialog", dialog);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The toast shown last. */
    static String toast() {
        return Host.toast();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    static View find(View view, String text) {
        return Host.find(view, text);
    }
}
