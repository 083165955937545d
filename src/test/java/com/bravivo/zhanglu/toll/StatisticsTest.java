package com.bravivo.zhanglu.toll;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The statistics pages: toll revenue and buses / dangerous-goods vehicles, each a web page the server names. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static String url(Activity screen) {
        WebView web = web(screen.getWindow().getDecorView());
        String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    private static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = web(((ViewGroup) view).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void viewTollRevenueStatistics() {
        Activity home = Toll.home("zhangsan");
        Activity stats = Toll.open(home, "Y01304");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
        Host.waitFor(() -> url(stats).contains("type=2"));
        assertTrue(url(stats), url(stats).contains("uid=&sType=0&sDate=" + yesterday));

        Toll.click(stats, R.id.tvToll);
        Toll.tapRow((RecyclerView) stats.findViewById(R.id.recyclerView), "东湖收费站");
        Host.waitFor(() -> url(stats).contains("uid=T1&sType=0"));

        Toll.click(stats, R.id.tvDay);
        Toll.tapRow((RecyclerView) stats.findViewById(R.id.recyclerView), "月统计");
        Host.waitFor(() -> url(stats).contains("uid=T1&sType=1"));
    }

    @Test
    public void viewBusDangerStatistics() {
        Activity home = Toll.home("zhangsan");
        Activity stats = Toll.open(home, "Y00203");
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String week = "beginTime=" + day.format(new Date(now - 7 * 86400000L)) + "&endTime=" + day.format(new Date(now - 86400000L));
        Host.waitFor(() -> url(stats).contains("type=5"));
        assertTrue(url(stats), url(stats).contains(week));

        Toll.click(stats, R.id.tvStatisticsType);
        Toll.tapRow((RecyclerView) stats.findViewById(R.id.recyclerView), "本年");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Host.waitFor(() -> url(stats).contains("beginTime=" + year + "-01-01&endTime=" + year + "-12-31"));
    }
}
