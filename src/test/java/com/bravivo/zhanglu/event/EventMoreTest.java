/*
 * Covers screens reached from a share menu, a search, a push message or a direct launch rather
 * than the main report flow: sharing into chat, construction history search, plate entry, video
 * recording, live connection and the legacy player. Most tests first sign in as zhangsan through
 * Screens.home; recordsVideoClip instead sets up Robolectric's camera shadows and permissions
 * itself. The private push helper builds a push payload, hands it straight to PushReceiver and
 * runs the main looper so its effects can be checked.
 */
package com.bravivo.zhanglu.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.receiver.PushReceiver;
import com.bravivo.zhanglu.ui.event.LiveConnectActivity;
import com.bravivo.zhanglu.ui.event.RecordVideoActivity;
import com.bravivo.zhanglu.ui.event_new.ConstructHistoryKeywordActivity;
import com.bravivo.zhanglu.ui.event_new.WadeEventCarActivity;
import com.bravivo.zhanglu.ui.live.LivePlayerActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.CustomMessage;

/** The screens that are reached by search, push or their own extras. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class EventMoreTest {

    /** Sharing an event to a recent conversation sends an event card message into it. */
    @Test
    public void sharesEventIntoChat() {
        Activity detail = EventDetailTest.detail("其他事件", "示例高速东段 K9");
        // A message sent to lisi first creates a recent conversation, so the share picker has lisi
        // to offer.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "lisi"));
        shadowOf(detail).clickMenuItem(R.id.menuShare);
        Activity choose = Host.follow();
        Host.settle(500);
        Screens.tap(choose, "lisi");
        Host.waitFor(() -> choose.isFinishing());
        // The last message in the lisi conversation is the shared card; both attribute getters
        // return the given default when an attribute is missing, so a card without them fails.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("lisi").getLastMessage();
        assertEquals("事件分享", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals("msgTypeEvent", sent.getStringAttribute("msgTypeEvent", null));
        assertEquals(10, sent.getIntAttribute("extEventType", 0));
        // E3 is the IncidentUID of the other event at K9 opened above.
        assertEquals("E3", sent.getStringAttribute("extEventId", null));
    }

    /** The construction history's search finds an ended construction event by a word of its text. */
    @Test
    public void searchesConstructionHistory() {
        Activity home = Screens.home("zhangsan");
        Screens.tile(home, "养护施工", "历史施工");
        Activity list = Host.follow();
        Host.settle(1500);
        Screens.click(list, R.id.et_search);
        Activity search = Host.follow();
        EditText keyword = search.findViewById(R.id.etKeyword);
        keyword.setText("青山大桥");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = Host.follow();
        // The keyword search from 历史施工 opens ConstructHistoryKeywordActivity, whose list shows
        // 桥梁加固 above K21.
        assertTrue(found instanceof ConstructHistoryKeywordActivity);
        Host.settle(1500);
        assertTrue(Host.screen(found), Host.screen(found).contains("桥梁加固\nK21"));
    }

    /** The plates entered in two rows are joined with ";". */
    @Test
    public void entersInvolvedPlates() {
        Screens.home("zhangsan");
        // The home screen is opened first to sign in; the plate screen is then built directly,
        // with no intent.
        Activity cars = Robolectric.buildActivity(WadeEventCarActivity.class).setup().get();
        ((EditText) cars.findViewById(R.id.pay_code_view)).setText("鄂A12345");
        Screens.click(cars, R.id.tv_add);
        // tv_add adds a second input row; child 1 of layout_add_view is that new row, and its own
        // pay_code_view takes the second plate.
        android.view.ViewGroup rows = cars.findViewById(R.id.layout_add_view);
        ((EditText) rows.getChildAt(1).findViewById(R.id.pay_code_view)).setText("鄂B54321");
        Screens.click(cars, R.id.tv_ok);
        // The joined plates come back in a toast, first row first.
        assertEquals("鄂A12345;鄂B54321", Screens.toast());
    }

    /** The first tap records, the second stops and hands the file back. */
    @Test
    public void recordsVideoClip() {
        // Both permissions, a back-facing camera at id 0 and a 320×240 QVGA camcorder profile for
        // it are registered before the screen is built, so its recorder setup finds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_QVGA,
                org.robolectric.shadows.ShadowCamcorderProfile.createProfile(10, android.media.CamcorderProfile.QUALITY_QVGA,
                        2, 2, 512000, 15, 320, 240, 3, 96000, 44100, 1));
        RecordVideoActivity record = Robolectric.buildActivity(RecordVideoActivity.class).setup().get();
        Host.tap(record.findViewById(R.id.recorder));
        // Just over three seconds pass between the start tap and the stop tap.
        Screens.later(3100);
        Host.tap(record.findViewById(R.id.recorder));
        assertTrue(record.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        // The result intent names the recorded file under filename, ending in .mp4.
        assertTrue(shadowOf(record).getResultIntent().getStringExtra("filename").endsWith(".mp4"));
    }

    /** A pushed connection request opens the connect screen, which then streams for that live. */
    @Test
    public void answersLiveConnectionRequest() {
        Screens.home("zhangsan");
        // A push with Code 001 and Content L2 opens LiveConnectActivity with its connect button
        // shown.
        push("001", "L2");
        Activity connect = Host.follow();
        assertTrue(connect instanceof LiveConnectActivity);
        assertTrue(connect.findViewById(R.id.img_open_connect).isShown());
        // A second identical push while the screen is open leaves the request count text at 0.
        push("001", "L2");
        Host.settle(1000);
        assertEquals(connect.getString(R.string.live_request_count, "0"), ((TextView) connect.findViewById(R.id.tv_watch_count)).getText().toString());
        // Opening the connection shows the ll_time row.
        Screens.click(connect, R.id.img_open_connect);
        Host.settle(1500);
        assertTrue(connect.findViewById(R.id.ll_time).isShown());
        // Closing asks for 确定; after 2.1 s more the screen finishes.
        Screens.click(connect, R.id.img_live_close);
        Screens.tapInDialog("确定");
        Screens.later(2100);
        Host.waitFor(() -> connect.isFinishing());
    }

    /** The legacy full-screen player plays a vehicle live from the URL that the server gives. */
    @Test
    public void legacyPlayerPlaysVehicleLive() {
        Activity home = Screens.home("zhangsan");
        // startThisVideo opens the player for live L1; the view's path must equal the stream URL
        // the server gives for that live.
        LivePlayerActivity.startThisVideo(home, 2, "", "L1");
        Activity player = Host.follow();
        Host.settle(1500);
        org.videolan.vlc.VlcVideoView video = player.findViewById(R.id.surface_view);
        assertEquals("rtmp://app.example:1935/vehicle/V01", video.getPath());
    }

    /**
     * The JSON is built by plain concatenation, so code and content must hold no quotes or
     * backslashes; onMessage is called directly rather than through a broadcast, and idling the
     * main looper runs whatever it posted.
     */
    private static void push(String code, String content) {
        CustomMessage message = new CustomMessage();
        message.message = "{\"Code\":\"" + code + "\",\"Content\":\"" + content + "\"}";
        new PushReceiver().onMessage(RuntimeEnvironment.getApplication(), message);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
