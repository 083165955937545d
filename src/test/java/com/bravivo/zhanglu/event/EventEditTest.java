/*
 * Drives the event detail's progress, end and edit-info screens under Robolectric, and checks each
 * change through toasts, the screens' visible text and the rows that Host.rows("events") returns.
 * newAccident reports a fresh accident at its own pile through EventReportTest.reportAccident and
 * opens its detail from the accident list, so each test works on an event no other test touches.
 * attachPhoto and openPhotoSheet feed a photo or video into the progress form's media row the way
 * a returning camera or gallery screen would. firstDeal reads back the deal that was stored.
 * editsEventWithBarePile changes a stored row in place and puts its pile back once the form has
 * loaded.
 */
package com.bravivo.zhanglu.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.widget.EventFormItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** Update an event's progress, end it, edit its info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class EventEditTest {

    /** Reports an accident at this pile and opens its detail from the accident list. */
    private static Activity newAccident(String pile) {
        // Each caller passes its own pile (11, 12, 13, 14, 18 or 19), so the list entry 示例高速东段
        // K<pile> names only this test's accident.
        Activity home = EventReportTest.reportAccident(pile);
        Screens.tile(home, "应急事件", "交通事故");
        Activity list = Host.follow();
        Host.settle(1500);
        Screens.tap(list, "示例高速东段 K" + pile);
        Activity detail = Host.follow();
        Host.settle(1500);
        return detail;
    }

    /** Takes a photo with the app's camera screen and hands it back to the form, as Android would. */
    private static void attachPhoto(Activity form) throws Exception {
        // An 8×8 RGB JPEG in a temp file gives the capture a real, decodable image; its path goes
        // into stub.camera.result before the camera screen is built.
        File photo = File.createTempFile("scene", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        System.setProperty("stub.camera.result", photo.getPath());
        Intent request = openPhotoSheet(form, "拍摄");
        // The sheet's 拍摄 choice must start the app's own CameraActivity; the same request intent
        // builds that screen and later carries its result, so receiveResult can match it to the
        // form's request.
        assertEquals(CameraActivity.class.getName(), request.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        Screens.tap(camera, "拍摄");
        // Tapping 拍摄 on the camera screen finishes it; its result code and intent are then handed
        // to the form, as the system does when a started screen returns.
        assertTrue(camera.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Taps the form's add button and picks choice in its sheet; returns the intent that starts. */
    private static Intent openPhotoSheet(Activity form, String choice) {
        // The 照片 text may sit on a child that has no listener, so the loop climbs parents until it
        // reaches the view that has one, the view a user's tap would trigger.
        RecyclerView photos = form.findViewById(R.id.rcvPhoto);
        android.view.View add = Screens.find(photos, "照片");
        while (!add.hasOnClickListeners()) {
            add = (android.view.View) add.getParent();
        }
        add.performClick();
        Screens.tapInDialog(choice);
        // Returns the intent the chosen sheet entry started, so the caller can build that screen
        // or answer it directly with receiveResult.
        return Host.nextStarted();
    }

    /** The first deal stored on the event reported at position. */
    private static com.alibaba.fastjson.JSONObject firstDeal(String position) {
        com.alibaba.fastjson.JSONObject deal = null;
        // Scans every stored event; a later row with the same Position replaces an earlier match,
        // and index 0 of its EventDealList is returned. With no match the result stays null.
        for (com.alibaba.fastjson.JSONObject e : Host.rows("events")) {
            if (position.equals(e.getString("Position"))) deal = e.getJSONArray("EventDealList").getJSONObject(0);
        }
        return deal;
    }

    /**
     * A progress with a description and one camera photo, sent uncompressed, shows on the detail
     * under the reporting unit and user, and its photo opens in the image browser.
     */
    @Test
    public void updatesProgressWithPhoto() throws Exception {
        Activity detail = newAccident("11");
        Screens.click(detail, R.id.tvUpdateProgress);
        Activity form = Host.follow();
        ((EditText) form.findViewById(R.id.etDesc)).setText("清障车已到达现场");
        attachPhoto(form);
        Screens.click(form, R.id.btnSubmit);
        Screens.tapInDialog("不压缩");
        // Submitting passes through the compression choice and the upload, so the test waits for
        // the form to close before reading the toast.
        Host.waitFor(() -> form.isFinishing());
        assertEquals("提交进展成功", Screens.toast());
        Host.settle(1000);
        // The first argument is the failure message, so a failing run prints the whole detail
        // text.
        assertTrue(Host.screen(detail), Host.screen(detail).contains("路政一中队  张三\n清障车已到达现场"));

        // Tapping the photo opens the image browser at that photo.
        android.view.ViewGroup photos = detail.findViewById(R.id.layoutPhotoContainer);
        photos.getChildAt(0).performClick();
        Activity browser = Host.follow();
        assertTrue(browser instanceof com.bravivo.zhanglu.widget.photoview.ImageBrowseActivity);
        android.support.v4.view.ViewPager pager = browser.findViewById(R.id.viewPager);
        // One page, for the single photo attached above.
        assertEquals(1, pager.getAdapter().getCount());
    }

    /** A photo picked from the gallery goes up with the progress when compression is chosen, and the picked file stays as it was. */
    @Test
    public void updatesProgressWithCompressedPickedPhoto() throws Exception {
        Activity detail = newAccident("19");
        Screens.click(detail, R.id.tvUpdateProgress);
        Activity form = Host.follow();
        ((EditText) form.findViewById(R.id.etDesc)).setText("现场照片");
        File photo = File.createTempFile("scene", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The picked file's bytes are saved before submitting, so the last assert shows
        // compression left the original file unchanged.
        byte[] bytes = java.nio.file.Files.readAllBytes(photo.toPath());
        System.setProperty("stub.matisse.result", photo.getPath());
        Intent pick = openPhotoSheet(form, "从相册选择");
        // The gallery picker is built from the intent the sheet started, and its result goes back
        // to the form against that same intent.
        Activity picker = Robolectric.buildActivity(com.zhihu.matisse.ui.MatisseActivity.class, pick).setup().get();
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Cleared once the result is delivered, so the property does not outlive this test.
        System.clearProperty("stub.matisse.result");
        Screens.click(form, R.id.btnSubmit);
        Screens.tapInDialog("压缩");
        Host.waitFor(() -> form.isFinishing());
        assertEquals("提交进展成功", Screens.toast());
        com.alibaba.fastjson.JSONObject deal = firstDeal("示例高速东段 K19");
        // One PicturePath entry: the single picked photo.
        assertEquals(1, deal.getJSONArray("PicturePath").size());
        assertArrayEquals(bytes, java.nio.file.Files.readAllBytes(photo.toPath()));
    }

    /** A video recorded into a folder whose name holds a space goes up with the progress when compression is chosen. */
    @Test
    public void updatesProgressWithCompressedVideo() throws Exception {
        Activity detail = newAccident("18");
        Screens.click(detail, R.id.tvUpdateProgress);
        Activity form = Host.follow();
        ((EditText) form.findViewById(R.id.etDesc)).setText("现场录像");
        // The temp folder's prefix holds a space, so the video's path holds one too; the clip
        // itself is 1024 zero bytes.
        File video = new File(java.nio.file.Files.createTempDirectory("scene video").toFile(), "scene.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[1024]);
        // No camera screen is built: the form receives CameraActivity.RESULT_VIDEO with the file
        // path under PATH_VIDEO directly, answering the intent that the 拍摄 choice started.
        shadowOf(form).receiveResult(openPhotoSheet(form, "拍摄"), CameraActivity.RESULT_VIDEO,
                new Intent().putExtra(CameraActivity.PATH_VIDEO, video.getPath()));
        Screens.click(form, R.id.btnSubmit);
        Screens.tapInDialog("压缩");
        Host.waitFor(() -> form.isFinishing());
        assertEquals("提交进展成功", Screens.toast());
        com.alibaba.fastjson.JSONObject deal = firstDeal("示例高速东段 K18");
        assertEquals("现场录像", deal.getString("DealDetail"));
        // The stored deal keeps the typed description in DealDetail and one VideoPath entry for
        // the clip.
        assertEquals(1, deal.getJSONArray("VideoPath").size());
    }

    /** An event stored with a bare "K" begin pile fills both edit screens, with the pile field empty. */
    @Test
    public void editsEventWithBarePile() {
        Activity home = EventReportTest.reportAccident("17");
        // Each pair is a home tile and the list entry to open: the accident reported above at K17,
        // and the other event at K9, which is also matched by IncidentUID E3.
        for (String[] kind : new String[][]{{"交通事故", "示例高速东段 K17"}, {"其他事件", "示例高速东段 K9"}}) {
            Screens.tile(home, "应急事件", kind[0]);
            Activity list = Host.follow();
            Host.settle(1500);
            com.alibaba.fastjson.JSONObject event = null;
            for (com.alibaba.fastjson.JSONObject e : Host.rows("events")) {
                // && binds tighter than ||, so a row matches on Position in either pass, or on
                // IncidentUID E3 only in the 其他事件 pass; the last match wins, and with none, event
                // stays null and getString below throws.
                if (kind[1].equals(e.getString("Position")) || kind[0].equals("其他事件") && "E3".equals(e.getString("IncidentUID"))) event = e;
            }
            // The real pile is kept so it can be restored; the row then gets the bare K before the
            // detail and the form read it.
            String pile = event.getString("BeginPile");
            event.put("BeginPile", "K");
            Screens.tap(list, kind[1]);
            Activity detail = Host.follow();
            Host.settle(1500);
            Screens.click(detail, R.id.tvUpdateData);
            Activity form = Host.follow();
            Host.settle(800);
            // Restored once the form has loaded, so later screens and tests see the original pile.
            event.put("BeginPile", pile);
            // the form stays open; as a closed screen would, it stops taking the next tests' details
            org.greenrobot.eventbus.EventBus.getDefault().unregister(form);
            // A bare K leaves the pile field empty, while the death count still reads 0.
            assertEquals("", ((EventFormItem) form.findViewById(R.id.formStartPile)).getEtPile().getText().toString());
            assertEquals("0", ((EventFormItem) form.findViewById(R.id.formDieNum)).getEtItemContent());
        }
    }

    /** Ending an event moves it from the current list to history. */
    @Test
    public void endsEvent() {
        Activity detail = newAccident("12");
        Screens.click(detail, R.id.tvUpdateProgress);
        Activity form = Host.follow();
        // btnClose on the progress form ends the event once 确认 is tapped in its dialog.
        Screens.click(form, R.id.btnClose);
        Screens.tapInDialog("确认");
        Host.waitFor(() -> form.isFinishing());
        assertEquals("结束事件成功", Screens.toast());
        // A new home screen is launched before both lists are opened again.
        Activity home = Host.launch();
        Host.settle(1500);
        Screens.tile(home, "应急事件", "交通事故");
        Activity current = Host.follow();
        Host.settle(1500);
        // K12 is gone from the current accident list and now shows in history.
        assertFalse(Host.screen(current).contains("示例高速东段 K12"));
        Screens.tile(home, "应急事件", "历史事件");
        Activity history = Host.follow();
        Host.settle(1500);
        assertTrue(Host.screen(history).contains("示例高速东段 K12"));
    }

    /** A progress without a description, or an end time in the future, is refused before anything is sent. */
    @Test
    public void progressNeedsDescriptionAndPastEndTime() {
        Activity detail = newAccident("13");
        Screens.click(detail, R.id.tvUpdateProgress);
        Activity form = Host.follow();
        // Submitting with an empty description is refused with a toast before the end time is
        // looked at.
        Screens.click(form, R.id.btnSubmit);
        assertEquals("请输入进展描述", Screens.toast());
        // 86400000 ms is 24 hours, so the end time set below is the current minute tomorrow.
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        ((android.widget.TextView) form.findViewById(R.id.tvEndTime)).setText(tomorrow);
        ((EditText) form.findViewById(R.id.etDesc)).setText("已清障");
        Screens.click(form, R.id.btnSubmit);
        assertEquals("实际结束时间不能大于当前时间", Screens.toast());
        // Ending the event checks the end time too and gives the same toast.
        Screens.click(form, R.id.btnClose);
        assertEquals("实际结束时间不能大于当前时间", Screens.toast());
        Host.settle(300);
        // After a short settle the form is still open, so neither button got past the check.
        assertFalse(form.isFinishing());
    }

    /**
     * Editing an accident's counts, plates and start pile updates both its detail and its list
     * entry.
     */
    @Test
    public void editsAccidentInfo() {
        Activity detail = newAccident("14");
        Screens.click(detail, R.id.tvUpdateData);
        Activity form = Host.follow();
        Host.settle(800);
        ((EventFormItem) form.findViewById(R.id.formDieNum)).setEtItemContent("1");
        ((EventFormItem) form.findViewById(R.id.formHurtNum)).setEtItemContent("2");
        ((EventFormItem) form.findViewById(R.id.formCarNum)).setEtItemContent("鄂A11111，鄂A22222");
        ((EventFormItem) form.findViewById(R.id.formStartPile)).getEtPile().setText("15");
        Screens.click(form, R.id.btnSubmit);
        Host.waitFor(() -> form.isFinishing());
        assertEquals("信息修改成功", Screens.toast());
        Host.settle(1000);
        // The detail expects 1 death + 2 injuries = 3 casualties, and 2 vehicles for the two
        // plates split by the full-width comma.
        assertTrue(Host.screen(detail), Host.screen(detail).contains("伤亡人数：3\n涉事车辆：2"));
        // the list places the event at its new pile and keeps the level, which the form doesn't show
        Activity home = Host.launch();
        Host.settle(1500);
        Screens.tile(home, "应急事件", "交通事故");
        Activity list = Host.follow();
        Host.settle(1500);
        // K15 replaces K14 both in the pile line and in the place line.
        assertTrue(Host.screen(list), Host.screen(list).contains("撞护栏\n较大\nK15\n示例高速东段 K15"));
    }

    /**
     * Other events use the same edit screen; one injury shows as 伤亡人数：1.
     */
    @Test
    public void editsOtherEventInfo() {
        Activity detail = EventDetailTest.detail("其他事件", "示例高速东段 K9");
        Screens.click(detail, R.id.tvUpdateData);
        Activity form = Host.follow();
        Host.settle(800);
        ((EventFormItem) form.findViewById(R.id.formHurtNum)).setEtItemContent("1");
        Screens.click(form, R.id.btnSubmit);
        Host.waitFor(() -> form.isFinishing());
        assertEquals("信息修改成功", Screens.toast());
        Host.settle(1000);
        assertTrue(Host.screen(detail), Host.screen(detail).contains("伤亡人数：1"));
    }
}
