/*
 * Exercises live video on a screen 800dp high. The tests list the lives from the home tile, play a
 * vehicle stream and share it, and watch in the VLC fragment while the viewer's entry in the
 * host's "lives" rows is tracked. They also start and end a live from home and start one from an
 * event's video page. The lives helper opens the list and waits for its data, so a test can check
 * the list again after starting or ending a live.
 */
package com.bravivo.zhanglu.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.event.LivePlayerFragmentVlc;
import com.bravivo.zhanglu.ui.live.StartLiveActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.videolan.vlc.VlcVideoView;

/** Start a live broadcast, browse all lives, watch one full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class LiveTest {

    /**
     * Opens the online-live list from its home tile, follows the screen that the tap started and
     * settles for 1500 ms so the rows are loaded before the caller reads them.
     */
    private static Activity lives(Activity home) {
        Screens.tile(home, "视频直播", "在线直播");
        Activity lives = Host.follow();
        Host.settle(1500);
        return lives;
    }

    /**
     * Tapping the vehicle row opens the player on that row's RTMP URL; the share button starts the
     * contact chooser, and the close button finishes the player, which waitFor polls for.
     */
    @Test
    public void watchesVehicleLiveAndShares() {
        Activity home = Screens.home("zhangsan");
        Activity lives = lives(home);
        assertTrue(Host.screen(lives), Host.screen(lives).contains("车载直播"));
        Screens.tap(lives, "鄂A12345车载直播");
        Host.settle(1000);
        Activity player = Host.follow();
        Host.settle(1500);
        StandardGSYVideoPlayer video = player.findViewById(R.id.surface_view);
        assertEquals("rtmp://app.example:1935/vehicle/V01", video.getPlayUrl());
        Screens.click(player, R.id.img_share);
        assertTrue(Host.follow() instanceof ChooseShareContactsActivity);
        Screens.click(player, R.id.img_close);
        Host.waitFor(() -> player.isFinishing());
    }

    /** Leaving a live watched in the VLC player takes the viewer off the live's watchers. */
    @Test
    public void vlcPlayerEndsWatching() {
        // The VLC fragment is hosted in the play container of an event-detail screen; commitNow
        // attaches it at once, so its view exists when the next lines read it.
        FragmentManager fm = ((FragmentActivity) EventDetailTest.detail("交通事故", "示例高速东段 K16")).getSupportFragmentManager();
        LivePlayerFragmentVlc player = new LivePlayerFragmentVlc();
        Bundle args = new Bundle();
        args.putString("LIVE_URL", "rtmp://app.example:1935/vehicle/V01");
        // "L1" is the LiveUID that watching looks up among the host's lives rows.
        args.putString("LIVE_UID", "L1");
        player.setArguments(args);
        fm.beginTransaction().replace(R.id.layoutPlayView, player).commitNow();
        VlcVideoView video = player.getView().findViewById(R.id.surface_view);
        // Waits for both conditions, because playback and the host's record of the watcher come in
        // separately from the attach.
        Host.waitFor(() -> video.isPlaying() && watching("L1", "zhangsan"));
        assertEquals("rtmp://app.example:1935/vehicle/V01", video.getPath());
        // Removing the fragment at once, rather than finishing the screen, isolates the fragment's
        // own teardown as what clears the watcher.
        fm.beginTransaction().remove(player).commitNow();
        Host.waitFor(() -> !watching("L1", "zhangsan"));
    }

    /**
     * Returns the result for the first lives row whose LiveUID matches: true only if its Watchers
     * array exists and contains the user. No matching row, or a missing array, gives false.
     */
    private static boolean watching(String liveUid, String user) {
        for (JSONObject live : Host.rows("lives")) {
            if (liveUid.equals(live.getString("LiveUID"))) {
                return live.getJSONArray("Watchers") != null && live.getJSONArray("Watchers").contains(user);
            }
        }
        return false;
    }

    /** A section header is no stream: tapping it after a stream opens nothing. */
    @Test
    public void sectionHeaderOpensNoStream() {
        Activity lives = lives(Screens.home("zhangsan"));
        Screens.tap(lives, "鄂A12345车载直播");
        Host.settle(1000);
        // The first tap proves that a tap on a list row does start a screen, so the null after
        // tapping the header means the header opened nothing, not that taps failed.
        assertNotNull(Host.nextStarted());
        Screens.tap(lives, "无人机直播");
        Host.settle(1000);
        assertNull(Host.nextStarted());
    }

    @Test
    public void startsAndEndsLive() {
        Activity home = Screens.home("lisi");
        Screens.tile(home, "视频直播", "发起直播");
        Activity publish = Host.follow();
        Screens.tap(publish, "发布");
        Activity live = Host.follow();
        assertTrue(live instanceof StartLiveActivity);
        // Advances the main looper clock by 1100 ms, running work posted for that time, before the
        // ll_time view's visibility is checked.
        Screens.later(1100);
        Host.settle(1000);
        assertTrue(live.findViewById(R.id.ll_time).isShown());
        assertTrue(Host.screen(lives(home)).contains("李四的直播"));

        // Closing asks for confirmation; only after 确定 does the toast appear and the live leave
        // the list.
        Screens.click(live, R.id.img_close);
        Screens.tapInDialog("确定");
        Host.settle(1000);
        assertEquals("已关闭直播", Screens.toast());
        assertFalse(Host.screen(lives(home)).contains("李四的直播"));
        // the screen closes 2 s later and Android destroys it, which takes it off the app's event bus
        Screens.later(2000);
        assertTrue(live.isFinishing());
        // Robolectric does not run these callbacks for a finishing screen by itself, so the test
        // drives pause, stop and destroy in lifecycle order.
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(live);
        in.callActivityOnStop(live);
        in.callActivityOnDestroy(live);
    }

    /** The live started from the event's video page is linked to the event and listed there. */
    @Test
    public void startsLiveFromEvent() {
        Activity detail = EventDetailTest.detail("交通事故", "示例高速东段 K16");
        Screens.click(detail, R.id.ivVideo);
        Host.settle(1000);
        // After ivVideo shows the video panel, layoutBottomVideo starts a live linked to this
        // event.
        Screens.click(detail, R.id.layoutBottomVideo);
        Activity live = Host.follow();
        Screens.later(1100);
        Host.settle(1000);
        assertTrue(live.findViewById(R.id.ll_time).isShown());
        Screens.click(detail, R.id.ivVideo);
        Screens.click(detail, R.id.ivVideo);
        Host.settle(1000);
        // Writes one line per item of each EventLiveFragment's list: the header text for header
        // sections and the sort description for entries. This lets the assertion require the live
        // to sit directly under the 现场直播 header.
        StringBuilder videos = new StringBuilder();
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bravivo.zhanglu.ui.event.fragment.EventLiveFragment) {
                android.support.v7.widget.RecyclerView rv = f.getView().findViewById(R.id.rv_progress);
                for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                    com.bravivo.zhanglu.model_new.event.EventLiveSection section = (com.bravivo.zhanglu.model_new.event.EventLiveSection) o;
                    videos.append(section.isHeader ? section.header : section.t.getSortDescription()).append('\n');
                }
            }
        }
        assertTrue(videos.toString(), videos.toString().contains("现场直播\n张三的直播"));
        Activity home = Host.launch();
        Host.settle(1500);
        // one live was started, the event's own
        String shown = Host.screen(lives(home));
        // indexOf equals lastIndexOf only if the name occurs at most once; the next assertion
        // requires it to occur, so together they demand exactly one live by this user.
        assertEquals(shown, shown.indexOf("张三的直播"), shown.lastIndexOf("张三的直播"));
        // (?s) lets . cross newlines; the pattern ties the live's name to a two-digit:two-digit
        // time, the event type and its location on consecutive lines.
        assertTrue(shown, shown.matches("(?s).*\n张三的直播\n\\d\\d:\\d\\d\n侧翻\n示例高速东段 K16\n.*"));
    }
}
