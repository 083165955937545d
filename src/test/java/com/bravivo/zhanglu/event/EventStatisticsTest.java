/*
 * Checks that one accident, reported through EventReportTest.reportAccident, is counted in the
 * statistics screen for the current month, quarter and year. The test reaches the screen from the
 * home tile. After each switch of period, it checks the text on screen, the query at the end of
 * the URL loaded into the screen's WebView, and the page that Host returns for that URL. One
 * expected table serves all three periods, because an accident in the current month also falls in
 * the current quarter and year.
 */
package com.bravivo.zhanglu.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Event statistics, by month, quarter or year, shown as the server's web page. */
@RunWith(RobolectricTestRunner.class)
public class EventStatisticsTest {

    /**
     * Gathers every WebView under R.id.webView and asserts there is exactly one, so the URL read
     * cannot come from a different view; it returns the shadow's last loaded URL and is called
     * again after each period switch to see the newest load.
     */
    private static String loadedUrl(Activity stats) {
        List<View> webs = new java.util.ArrayList<>();
        Screens.collect(stats.findViewById(R.id.webView), WebView.class, webs);
        assertEquals(1, webs.size());
        return shadowOf((WebView) webs.get(0)).getLastLoadedUrl();
    }

    /** A new accident counts in the statistics of this month, this quarter and this year. */
    @Test
    public void countsMonthQuarterThenYear() {
        Activity home = EventReportTest.reportAccident("7");
        Screens.tile(home, "应急事件", "统计分析");
        Activity stats = Host.follow();
        Host.settle(1000);
        // Built from the device clock in yyyy-MM form, so it matches the period the screen shows
        // first without setting a date.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Tab-separated category and count rows: the one reported accident is counted and the
        // other two categories are zero.
        String counted = "交通事故\t1\n其他事件\t0\n施工事件\t0";
        assertTrue(Host.screen(stats), Host.screen(stats).contains("月度统计\n" + month));
        assertTrue(loadedUrl(stats), loadedUrl(stats).endsWith("type=1&sys=HW01&sType=0&sDate=" + month));
        assertEquals(counted, Host.page(loadedUrl(stats)));

        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        // The type label opens a picker, and tap then selects the option that shows this text.
        Screens.click(stats, R.id.tvStatisticsType);
        Screens.tap(stats, "季度统计");
        Host.settle(1000);
        // Calendar.MONTH is zero-based, so dividing it by 3 and adding 1 gives quarters 1 to 4;
        // for example, MONTH 7 gives 7 / 3 = 2, plus 1, which is quarter 3. Across these asserts,
        // sType is 0 for month, 2 for quarter and 1 for year.
        assertTrue(loadedUrl(stats), loadedUrl(stats).endsWith("&sType=2&sDate=" + year + "-" + (now.get(Calendar.MONTH) / 3 + 1)));
        assertEquals(counted, Host.page(loadedUrl(stats)));

        Screens.click(stats, R.id.tvStatisticsType);
        Screens.tap(stats, "年度统计");
        Host.settle(1000);
        assertTrue(loadedUrl(stats), loadedUrl(stats).endsWith("&sType=1&sDate=" + year));
        assertTrue(Host.screen(stats), Host.screen(stats).contains("年度统计\n" + year));
        assertEquals(counted, Host.page(loadedUrl(stats)));
    }
}
