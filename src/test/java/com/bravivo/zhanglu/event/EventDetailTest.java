/*
 * Walks the emergency-event screens that start from the home tiles: event lists, the accident and
 * other-event details, the list or card layout, favourites, sharing, sign-in at the scene, camera
 * videos and history events. Most tests go through detail(), which opens a tile's list and taps
 * the row showing a place, settling 1500 ms after each screen starts so that its requests are
 * answered. Assertions compare the Host.screen text, and the expected strings show adjacent texts
 * separated by \n. The h800dp qualifier gives every test in the class the same taller screen.
 */
package com.bravivo.zhanglu.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.highway.DeviceCameraFullPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Browse current events, view one, favourite, share, sign in, watch its videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class EventDetailTest {

    /** Opens the home tile's list and taps the row showing this place. */
    static Activity detail(String tile, String place) {
        Activity home = Screens.home("zhangsan");
        Screens.tile(home, "应急事件", tile);
        Activity list = Host.follow();
        Host.settle(1500);
        Screens.tap(list, place);
        Activity detail = Host.follow();
        Host.settle(1500);
        return detail;
    }

    @Test
    public void browsesAndViewsAccident() {
        // The K6 accident row is also the one used by the sign-in test.
        Activity detail = detail("交通事故", "示例高速东段 K6");
        String shown = Host.screen(detail);
        // The type, place with pile, and direction must appear as consecutive texts in that order.
        assertTrue(shown, shown.contains("追尾\n示例高速东段-K6+300\n上行(东湖→青山)"));
        assertTrue(shown, shown.contains("伤亡人数：1\n涉事车辆：2"));
        assertTrue(shown, shown.contains("更新进展\n更新数据\n到场"));
    }

    @Test
    public void browsesAndViewsOtherEvent() {
        Activity detail = detail("其他事件", "示例高速东段 K9");
        String shown = Host.screen(detail);
        assertTrue(shown, shown.contains("路面抛洒物\n示例高速东段-K9+500"));
        assertTrue(shown, shown.contains("更新进展"));
    }

    /** The menu switches the list between rows and cards, and the next visit opens in the chosen one. */
    @Test
    public void switchesListAndCards() {
        Activity home = Screens.home("zhangsan");
        Screens.tile(home, "应急事件", "交通事故");
        Activity list = Host.follow();
        Host.settle(1500);
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recycler_common);
        // The adapter's class tells the layout apart, so comparing classes before and after the
        // menu tap shows the switch happened.
        Class<?> before = rows.getAdapter().getClass();
        shadowOf(list).clickMenuItem(R.id.menu_card);
        Host.settle(300);
        Class<?> after = rows.getAdapter().getClass();
        assertFalse(before.equals(after));
        // The same event must still be listed after the switch to cards.
        assertTrue(Host.screen(list), Host.screen(list).contains("示例高速东段 K6"));
        // The tile is tapped again on the still-open home to start a new list, which must open in
        // the card layout chosen above.
        Screens.tile(home, "应急事件", "交通事故");
        Activity again = Host.follow();
        Host.settle(1500);
        assertEquals(after, ((android.support.v7.widget.RecyclerView) again.findViewById(R.id.recycler_common)).getAdapter().getClass());
    }

    /** The map's accident count opens one system's events; a row opens its detail for that system. */
    @Test
    public void browsesSystemEventsFromMap() {
        Activity home = Screens.home("zhangsan");
        Screens.tile(home, "路网感知", "地图浏览");
        Activity map = Host.follow();
        Host.settle(1500);
        Screens.click(map, R.id.tvAccidentNum);
        Activity events = Host.follow();
        Host.settle(1500);
        String row = null;
        // Keeps the first line that starts with the place prefix, which is the first event row on
        // the screen.
        for (String line : Host.screen(events).split("\n")) {
            if (row == null && line.startsWith("示例高速东段 K")) {
                row = line;
            }
        }
        assertTrue(Host.screen(events), row != null);
        Screens.tap(events, row);
        Intent next = Host.nextStarted();
        assertEquals(AccidentEventDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row's detail is started with the map system's code HW01 as its systemCode extra.
        assertEquals("HW01", next.getStringExtra("systemCode"));
    }

    /** The favourite menu adds the event to the user's favourites and, tapped again, removes it. */
    @Test
    public void favouritesAndUnfavourites() {
        Activity detail = detail("交通事故", "示例高速东段 K16");
        shadowOf(detail).clickMenuItem(R.id.menuCollect);
        // The pause lets the favourite request be answered before the toast is read.
        Host.settle(800);
        assertEquals("收藏成功", Screens.toast());
        shadowOf(detail).clickMenuItem(R.id.menuCollect);
        Host.settle(800);
        assertEquals("已取消收藏", Screens.toast());
    }

    /** Share hands the event to the contact chooser. */
    @Test
    public void sharesToContacts() {
        Activity detail = detail("其他事件", "示例高速东段 K9");
        shadowOf(detail).clickMenuItem(R.id.menuShare);
        Activity choose = Host.follow();
        assertTrue(choose instanceof ChooseShareContactsActivity);
    }

    /** Signing in at the scene (by 东湖收费站) stores the address there, which the dispatch trace then shows. */
    @Test
    public void signsInAtScene() {
        Activity detail = detail("交通事故", "示例高速东段 K6");
        // The coordinates are set only around the sign-in tap and cleared in finally, so a failing
        // tap still leaves no properties behind for later tests in the same JVM.
        System.setProperty("amap.lat", "30.5157");
        System.setProperty("amap.lng", "114.2521");
        try {
            Screens.click(detail, R.id.tvSignIn);
            Host.settle(500);
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
        String address = "湖北省武汉市洪山区示例高速东段K5东湖收费站";
        // The confirmation dialog must show the resolved address followed by a line break before
        // the test confirms it.
        String asked = Host.screenOf(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains(address + "\n"));
        Screens.tapInDialog("确认");
        Host.settle(1000);
        assertEquals("到场成功", Screens.toast());
        android.support.v7.widget.RecyclerView trace = null;
        // Searches the detail's fragments for the command fragment; the loop has no break, so the
        // last match wins.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bravivo.zhanglu.ui.event.fragment.EventCommandFragment) {
                trace = f.getView().findViewById(R.id.rv_progress);
            }
        }
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) trace.getAdapter()).getData();
        // The sign-in must be the final row of the trace, with the address from the dialog as its
        // position.
        com.bravivo.zhanglu.model.event.EMEventCommandItem last = (com.bravivo.zhanglu.model.event.EMEventCommandItem) rows.get(rows.size() - 1);
        assertEquals("到场", last.getCommandContent());
        assertEquals(address, last.getPosition());
    }

    /** The video toggle lists the cameras near the event; a camera opens full screen. */
    @Test
    public void watchesEventVideos() {
        Activity detail = detail("其他事件", "示例高速东段 K9");
        Screens.click(detail, R.id.ivVideo);
        Host.settle(1500);
        String shown = Host.screen(detail);
        // Camera D4 must be listed directly under the video heading.
        assertTrue(shown, shown.contains("监控视频\nD4"));
        // While the video list is open the bottom action bar is hidden.
        assertFalse(detail.findViewById(R.id.layoutBottom).isShown());
        Screens.tap(detail, "D4");
        Host.settle(1000);
        Intent next = Host.nextStarted();
        assertEquals(DeviceCameraFullPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An ended event is history: its detail offers no progress, edit or sign-in. */
    @Test
    public void historyEventHasNoActions() {
        Activity home = Screens.home("zhangsan");
        Screens.tile(home, "应急事件", "历史事件");
        Activity list = Host.follow();
        Host.settle(1500);
        Screens.tap(list, "示例高速东段 K2");
        Activity detail = Host.follow();
        Host.settle(1500);
        assertTrue(Host.screen(detail), Host.screen(detail).contains("刮擦\n示例高速东段-K2+0"));
        // A history event's detail keeps its bottom action bar hidden, so none of its actions can
        // be reached.
        assertFalse(detail.findViewById(R.id.layoutBottom).isShown());
    }
}
