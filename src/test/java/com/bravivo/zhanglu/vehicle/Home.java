package com.bravivo.zhanglu.vehicle;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.model_new.SysHomePageItem;
import com.bravivo.zhanglu.widget.JobItem;

/** Logs a user in from the app's start and taps a tile of the home work grid. */
final class Home {

    private Home() {
    }

    /** Starts the app, logs the user in and returns the home screen once its grid is filled. */
    static Activity open(String user) {
        Host.startServer();
        Activity login = Host.launch();
        Host.logIn(login, user, "123456");
        Activity home = Host.follow();
        Host.waitFor(() -> find(home.getWindow().getDecorView(), "Y01101") != null);
        return home;
    }

    /** Taps the tile with the page code and starts the screen it asks for. */
    static <T extends Activity> T tap(Activity home, String code) {
        JobItem.MyAdapter adapter = find(home.getWindow().getDecorView(), code);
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

    private static JobItem.MyAdapter find(View view, String code) {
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
                JobItem.MyAdapter a = find(((ViewGroup) view).getChildAt(i), code);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }
}
