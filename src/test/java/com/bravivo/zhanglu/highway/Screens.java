package com.bravivo.zhanglu.highway;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.util_new.BaseDataRequestUtils;

/** Test helper: reaches the home screen as a user does and taps what the user sees. */
final class Screens {

    private Screens() {
    }

    /** Starts the app, logs in as the given user and returns the home screen with its data. */
    static Activity home(String user) {
        Host.startServer();
        Activity login = Host.launch();
        Host.logIn(login, user, "123456");
        Activity home = Host.follow();
        Host.settle(1000);
        // The road, facility and camera base data that these screens read: the app fetches it on an organization
        // refresh (OrganizationManagerActivity.refreshBaseData, which nothing calls yet).
        BaseDataRequestUtils.request(home);
        Host.waitFor(() -> BaseDataHelper.getBaseDataByKey("keyDefaultRoad") != null
                && BaseDataHelper.getBaseDataByKey("keyBothCamera") != null);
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
        row.performClick();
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
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
