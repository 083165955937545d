package com.bravivo.zhanglu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.model_new.SysHomePageItem;
import com.bravivo.zhanglu.ui.welcome.SplashActivity;
import com.bravivo.zhanglu.ui.welcome.WelcomeActivity;
import com.bravivo.zhanglu.widget.JobItem;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.StubServer;

/**
 * Does the host's part for tests and the start example: runs the stand-in server, starts screens the way
 * Android would and waits for the answers that background requests post to the main thread.
 */
public final class Host {

    private Host() {
    }

    /**
     * Starts the stand-in server once per JVM, and undoes a click guard that an earlier test may have left
     * closed (Butter Knife's debounce flag is static and reopens only when the main thread runs again).
     */
    public static void startServer() {
        try {
            StubServer.start();
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread's queued work until the condition holds (15 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap: the click, then the main thread's work it causes (clicks are debounced until then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background answers arrive and the main thread handle them for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The intent of the next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen that the app asked for next, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Launches the app from its launcher screen, as a user taps its icon, passes the first-run guide and returns
     * the screen it lands on.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen.isFinishing()) {
            screen = follow();
            if (screen instanceof WelcomeActivity) {
                ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View dot = pager.getChildAt(i).findViewById(R.id.ivDot);
                    if (dot != null && dot.hasOnClickListeners()) {
                        dot.performClick();
                    }
                }
            }
        }
        return (T) screen;
    }

    /** Logs in on the log-in screen and waits until it leaves. */
    public static void logIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.etAccount)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> login.isFinishing());
    }

    /** Launches the app, logs the user in with the stand-in server's password and starts the screen it opens. */
    public static <T extends Activity> T home(String user) {
        Activity login = launch();
        logIn(login, user, "123456");
        return follow();
    }

    /** The home grid (a JobItem's adapter) that holds the tile with this page code, or null. */
    public static JobItem.MyAdapter tiles(View view, String code) {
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
                JobItem.MyAdapter a = tiles(((ViewGroup) view).getChildAt(i), code);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Taps the home tile with this page code, as its grid's click listener gets it. */
    public static void tapTile(Activity home, String code) {
        JobItem.MyAdapter adapter = tiles(home.getWindow().getDecorView(), code);
        assertNotNull("no tile " + code, adapter);
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (code.equals(adapter.getData().get(i).getPageCode())) {
                adapter.getOnItemClickListener().onItemClick(adapter, null, i);
            }
        }
    }

    /**
     * Adds a photo through the form's photo cell (formPhoto): taps its add button, takes 从相册选择 where the form
     * offers a sheet, and hands the form what the gallery stand-in picks (the file stub.matisse.result names).
     */
    public static void attachPhoto(Activity form) {
        try {
            File photo = File.createTempFile("photo", ".jpg");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            System.setProperty("stub.matisse.result", photo.getPath());
            View add = find(form.findViewById(R.id.formPhoto).findViewById(R.id.rcvImg), "照片");
            while (!add.hasOnClickListeners()) {
                add = (View) add.getParent();
            }
            tap(add);
            Dialog sheet = ShadowDialog.getLatestDialog();
            if (sheet != null && sheet.isShowing() && sheet.findViewById(R.id.but_choose_two) != null) {
                tap(sheet.findViewById(R.id.but_choose_two));
            }
            Intent request = nextStarted();
            assertNotNull("the photo cell opened nothing", request);
            Activity picker = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request).setup().get();
            shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IOException | ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.clearProperty("stub.matisse.result");
        }
    }

    /** Taps the choice (a button's text) of the dialog shown last, such as 不压缩 in a form's compress prompt. */
    public static void tapInLastDialog(String text) {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** The rows of one of the stand-in server's tables. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> rows(String table) {
        try {
            Method t = Class.forName("server.Store").getDeclaredMethod("t", String.class);
            t.setAccessible(true);
            return (List<JSONObject>) t.invoke(null, table);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The shown text view whose text is exactly the given one, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text of the last toast shown, past the home screen's "基础数据获取完毕", which its background base-data
     * load shows whenever it ends (often just after the toast a test waits for).
     */
    public static String toast() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = shown.size() - 1; i >= 0; i--) {
            String text = ReflectionHelpers.getField(shadowOf(shown.get(i)), "text");
            if (!"基础数据获取完毕".equals(text)) {
                return text;
            }
        }
        return null;
    }

    /** The texts a user sees on the screen, one per line. */
    public static String screen(Activity activity) {
        return screenOf(activity.getWindow().getDecorView());
    }

    /** The texts a user sees in a view, one per line. */
    public static String screenOf(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(text.toString().trim()).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The text a web view shows for a page of the stand-in server: each table row on a line, its cells tab-separated. */
    public static String page(String url) {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next().replaceAll("<head>.*</head>", "").replace("</td><td>", "\t")
                    .replace("</tr>", "\n").replaceAll("<[^>]*>", "").trim();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
