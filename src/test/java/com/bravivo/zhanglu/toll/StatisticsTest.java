/*
 * Checks the statistics screens, each of which shows a web page whose URL the server supplies. url
 * finds the screen's WebView by walking the view tree and returns the last URL Robolectric
 * recorded it loading. Host.page(url) gives that page's content, which is compared with what the
 * test submitted or what the "bdAlarms" store holds. The toll test first submits a day's revenue
 * so that the day and month pages have a known amount. The bus-danger test counts the matching
 * alarms itself.
 */
package com.bravivo.zhanglu.toll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.toll.SubmitTollDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The statistics pages: toll revenue and buses / dangerous-goods vehicles, each a web page the server names. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static String url(Activity screen) {
        WebView web = web(screen.getWindow().getDecorView());
        String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
        // Gives "" when there is no WebView or nothing has loaded yet, so waitFor conditions
        // calling contains() never meet null.
        return url == null ? "" : url;
    }

    /**
     * Searches depth-first and returns the first WebView found, or null if the tree has none.
     */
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

    /** The bus and dangerous-goods alarms of the user's system raised on the days from one date to another, both included. */
    private static long alarms(String from, String to) {
        // Counts rows with SystemCode HW01 whose AlarmTime date, its first ten characters, lies in
        // the range. The yyyy-MM-dd strings compare in date order, and both ends are included.
        return new ArrayList<>(Toll.rows("bdAlarms")).stream().filter(a -> "HW01".equals(a.getString("SystemCode"))
                && a.getString("AlarmTime").substring(0, 10).compareTo(from) >= 0 && a.getString("AlarmTime").substring(0, 10).compareTo(to) <= 0).count();
    }

    /** A day's revenue reported for 东湖收费站 sums into the day and month pages of all stations and of that station. */
    @Test
    public void viewTollRevenueStatistics() {
        Activity home = Toll.home("zhangsan");
        // The submit form is built directly with an intent from home, rather than reached through
        // a tile.
        SubmitTollDataActivity form = Robolectric.buildActivity(SubmitTollDataActivity.class,
                new Intent(home, SubmitTollDataActivity.class)).setup().get();
        Toll.idle();
        ((EditText) form.findViewById(R.id.tv_toll_money)).setText("12345.5");
        ((EditText) form.findViewById(R.id.tv_exit_flow)).setText("2345");
        Toll.click(form, R.id.tv_submit);
        Toll.closed(form);
        Activity stats = Toll.open(home, "Y01304");
        // The month is taken before stepping back a day. If yesterday falls in the previous month,
        // the month page is expected to show 0.0 instead of the amount.
        Calendar c = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
        Host.waitFor(() -> url(stats).contains("type=2"));
        // An empty uid with sType=0 is the all-stations day page for yesterday. It shows the
        // amount just submitted, so the report counts as yesterday's.
        assertTrue(url(stats), url(stats).contains("uid=&sType=0&sDate=" + yesterday));
        assertEquals("收费金额(元)\t12345.5", Host.page(url(stats)));

        Toll.click(stats, R.id.tvToll);
        // Picking 东湖收费站 switches the page to that station, uid T1.
        Toll.tapRow((RecyclerView) stats.findViewById(R.id.recyclerView), "东湖收费站");
        Host.waitFor(() -> url(stats).contains("uid=T1&sType=0"));
        assertEquals("收费金额(元)\t12345.5", Host.page(url(stats)));

        Toll.click(stats, R.id.tvDay);
        Toll.tapRow((RecyclerView) stats.findViewById(R.id.recyclerView), "月统计");
        // sType=1 is the month page for the same station.
        Host.waitFor(() -> url(stats).contains("uid=T1&sType=1"));
        assertEquals("收费金额(元)\t" + (yesterday.startsWith(month) ? "12345.5" : "0.0"), Host.page(url(stats)));
    }

    /** The alarms raised in the last seven days up to yesterday, then in this year, as the store holds them. */
    @Test
    public void viewBusDangerStatistics() {
        Activity home = Toll.home("zhangsan");
        Activity stats = Toll.open(home, "Y00203");
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The range runs from seven days back to yesterday, with 86400000 ms per day.
        String from = day.format(new Date(now - 7 * 86400000L)), to = day.format(new Date(now - 86400000L));
        Host.waitFor(() -> url(stats).contains("type=5"));
        assertTrue(url(stats), url(stats).contains("beginTime=" + from + "&endTime=" + to));
        // The comparison sits inside waitFor because the page may not yet carry the count.
        Host.waitFor(() -> Host.page(url(stats)).equals("两客一危告警\t" + alarms(from, to)));

        Toll.click(stats, R.id.tvStatisticsType);
        Toll.tapRow((RecyclerView) stats.findViewById(R.id.recyclerView), "本年");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Host.waitFor(() -> url(stats).contains("beginTime=" + year + "-01-01&endTime=" + year + "-12-31"));
        // Requiring at least one alarm this year means the page check below compares a real count
        // and cannot pass on zero against zero.
        assertTrue(alarms(year + "-01-01", year + "-12-31") > 0);
        Host.waitFor(() -> Host.page(url(stats)).equals("两客一危告警\t" + alarms(year + "-01-01", year + "-12-31")));
    }
}
