/*
 * Drives the toll event screens end to end: each test logs in through Toll.home, reports an event
 * through the app's own form, and then reads the server's tollEvents table to check what was sent.
 * The helpers chain together. fillReport opens and fills the form, report submits it and waits for
 * the form to close, and openDetail finds the event in the current list by its duty manager name,
 * which uniqueManager varies per run. Server rows come back as JSONObjects, and later checks read
 * changes on the same object without fetching it again.
 */
package com.bravivo.zhanglu.toll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.ui.toll.SubmitTollEventActivity;
import com.bravivo.zhanglu.ui.toll.TollEventActivity;
import com.bravivo.zhanglu.ui.toll.TollEventDetailActivity;
import com.bravivo.zhanglu.ui.toll.TollEventEditActivity;
import com.bravivo.zhanglu.ui.toll.TollEventHistoryActivity;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Toll-station events: report, current list, detail, progress and closing. */
@RunWith(RobolectricTestRunner.class)
public class TollEventTest {

    /** A duty manager name (5 characters at most) that marks this test's own event. */
    static String uniqueManager() {
        // Keeps only 0 to 9999 of the microsecond clock, so the name is 站 plus at most four digits
        // and fits the form's five-character limit; for example nanoTime 123456789012 gives
        // 123456789 µs, remainder 6789, name 站6789.
        return "站" + (System.nanoTime() / 1000 % 10000);
    }

    /** Fills the report form for an "其他" event at 东湖收费站, without submitting. */
    static SubmitTollEventActivity fillReport(Activity home, String manager, String name) {
        // Fills station, type, duty manager, occurrence time (confirmed as shown) and name, and
        // leaves tvSubmit to the caller so tests can attach photos or check refusals first.
        SubmitTollEventActivity form = Toll.open(home, "Y01303");
        Toll.pick(form, R.id.formTollAll, "东湖收费站");
        Toll.pick(form, R.id.formEventType, "其他");
        text(form, R.id.formClassEtc, manager);
        Toll.pickNow(form, R.id.formOccurTime);
        text(form, R.id.formEventName, name);
        return form;
    }

    /**
     * Writes straight into the EditText inside an EventFormItem, without focus or key events, so
     * only the text the form reads on submit changes.
     */
    static void text(Activity screen, int formId, String value) {
        ((EventFormItem) screen.findViewById(formId)).getEtItemContentView().setText(value);
    }

    /** Reports an event through the form and returns its server row. */
    /** The file of the first photo that a form holds, as the picker handed it over. */
    @SuppressWarnings("unchecked")
    private static File picked(Activity form) {
        // Walks from the photo form item to its inner rcvImg list, casts its adapter to the media
        // adapter and turns the first entry's url into a file; with no photo attached the get(0)
        // throws.
        return new File(((BaseQuickAdapter<EventEditMedia, ?>) ((RecyclerView) form.findViewById(R.id.formPhoto).findViewById(R.id.rcvImg)).getAdapter()).getData().get(0).getUrl());
    }

    /**
     * Submits a filled form named 雨棚漏水, waits for the screen to finish and be destroyed, then
     * looks the row up by DutyMonitor; the result is null if no row holds that manager.
     */
    static JSONObject report(Activity home, String manager) {
        SubmitTollEventActivity form = fillReport(home, manager, "雨棚漏水");
        Toll.click(form, R.id.tvSubmit);
        Toll.closed(form);
        return Toll.row("tollEvents", "DutyMonitor", manager);
    }

    @Test
    public void reportTollEvent() throws Exception {
        Activity home = Toll.home("zhangsan");
        String manager = uniqueManager();
        SubmitTollEventActivity form = fillReport(home, manager, "雨棚漏水");
        // With a photo attached, submitting asks about compression, so 压缩 must be tapped before
        // the form can close; the bytes are read beforehand to prove afterwards that the picked
        // file itself is left unchanged.
        Host.attachPhoto(form);
        File picked = picked(form);
        byte[] bytes = Files.readAllBytes(picked.toPath());
        Toll.click(form, R.id.tvSubmit);
        Host.tapInLastDialog("压缩");
        Toll.closed(form);
        JSONObject row = Toll.row("tollEvents", "DutyMonitor", manager);
        assertNotNull(row);
        assertEquals(1, row.getJSONArray("PictureList").size());
        assertArrayEquals(bytes, Files.readAllBytes(picked.toPath()));
        assertEquals("T1", row.getString("TollStationUID"));
        assertEquals("东湖收费站", row.getString("TollStationName"));
        assertEquals("雨棚漏水", row.getString("UnEventTypeName"));
        assertEquals(0, row.getIntValue("TollEventType"));
    }

    @Test
    public void reportRefusesMissingFieldsBeforeSending() {
        Activity home = Toll.home("zhangsan");
        SubmitTollEventActivity form = Toll.open(home, "Y01303");
        Toll.click(form, R.id.tvSubmit);
        assertEquals("收费站不能为空", Toll.toast());

        // Seven characters, over the five-character limit, so the last submit below is refused on
        // length only after the empty name has been refused first.
        String manager = "站长过长的名字";
        // The empty form is finished and a fresh one opened from the home tile, so the later
        // refusals are checked on a form that is otherwise complete.
        form.finish();
        form = fillReport(home, manager, "");
        Toll.click(form, R.id.tvSubmit);
        assertEquals("事件名称不能为空", Toll.toast());
        text(form, R.id.formEventName, "停电");
        Toll.click(form, R.id.tvSubmit);
        assertEquals("值班站长输入为5个字长度内", Toll.toast());
        // Gives any late send time to happen before checking that the form stayed open and no row
        // with this manager reached the server.
        Host.settle(300);
        assertFalse(form.isFinishing());
        assertNull(Toll.row("tollEvents", "DutyMonitor", manager));
    }

    @Test
    public void browseCurrentTollEvents() {
        Activity home = Toll.home("zhangsan");
        String manager = uniqueManager();
        report(home, manager);
        TollEventActivity list = Toll.open(home, "Y01301");
        Host.waitFor(() -> Host.screen(list).contains(manager));
        assertFalse("the list stays open after a report", list.isFinishing());
        assertTrue(Host.screen(list).contains("东湖收费站"));

        // the menu switches between cards and rows, keeping the loaded events
        RecyclerView recycler = list.findViewById(R.id.recycler_common);
        RecyclerView.Adapter cards = recycler.getAdapter();
        // Switching the layout installs a new adapter, checked by identity, and this run's event
        // must show again in it.
        org.robolectric.Shadows.shadowOf(list).clickMenuItem(R.id.menu_card);
        Toll.idle();
        assertTrue(recycler.getAdapter() != cards);
        Host.waitFor(() -> Host.screen(list).contains(manager));
    }

    /** Opens the current list and taps this test's event. */
    static TollEventDetailActivity openDetail(Activity home, String manager) {
        TollEventActivity list = Toll.open(home, "Y01301");
        Host.waitFor(() -> Host.screen(list).contains(manager));
        RecyclerView recycler = list.findViewById(R.id.recycler_common);
        Toll.tapRow(recycler, manager);
        TollEventDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains("值班站长：" + manager));
        return detail;
    }

    @Test
    public void viewTollEvent() {
        Activity home = Toll.home("zhangsan");
        String manager = uniqueManager();
        report(home, manager);
        TollEventDetailActivity detail = openDetail(home, manager);
        String screen = Host.screen(detail);
        assertTrue(screen, screen.contains("东湖收费站"));
        assertTrue(screen, screen.contains("其他"));

        // the favourite menu stores the event as a toll favourite (type 8)
        String uid = Toll.row("tollEvents", "DutyMonitor", manager).getString("TollEventUID");
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(detail);
        shadow.clickMenuItem(R.id.menuCollect);
        // The favourite is saved on the server asynchronously, so the test waits for its row keyed
        // by the event uid before checking the type.
        Host.waitFor(() -> Toll.row("favorites", "ObjUID", uid) != null);
        assertEquals(8, Toll.row("favorites", "ObjUID", uid).getIntValue("FavoriteType"));
    }

    @Test
    public void updateProgressAndCloseTollEvent() throws Exception {
        Activity home = Toll.home("zhangsan");
        String manager = uniqueManager();
        // The row is not fetched again below; the progress and closing checks see the server's
        // changes on this same object.
        JSONObject row = report(home, manager);
        TollEventDetailActivity detail = openDetail(home, manager);
        Toll.click(detail, R.id.tvUpdateProgress);
        TollEventEditActivity edit = Host.follow();
        ((EditText) edit.findViewById(R.id.etDesc)).setText("已联系维修");
        Host.attachPhoto(edit);
        File picked = picked(edit);
        byte[] bytes = Files.readAllBytes(picked.toPath());
        Toll.click(edit, R.id.btnSubmit);
        Host.tapInLastDialog("压缩");
        Toll.closed(edit);
        // The first deal entry must hold the typed description and one picture.
        assertEquals("已联系维修", row.getJSONArray("DealList").getJSONObject(0).getString("DealDetail"));
        assertEquals(1, row.getJSONArray("DealList").getJSONObject(0).getJSONArray("PicturePath").size());
        assertArrayEquals(bytes, Files.readAllBytes(picked.toPath()));
        // The detail must finish once the edit returns; destroying it here lets the next
        // openDetail start again from the list.
        Toll.closed(detail);

        detail = openDetail(home, manager);
        Toll.click(detail, R.id.tvUpdateProgress);
        TollEventEditActivity end = Host.follow();
        Toll.click(end, R.id.btnClose);
        // Closing needs a progress description: the empty one is refused with a toast, then a
        // description lets the screen close and the row's State becomes 3.
        assertEquals("进展描述不能为空", Toll.toast());
        ((EditText) end.findViewById(R.id.etDesc)).setText("维修完成");
        Toll.click(end, R.id.btnClose);
        Toll.closed(end);
        assertEquals(3, row.getIntValue("State"));
    }

    /** A 站所停电 event: its detail shows its number and resume time, and closing it keeps the time entered. */
    @Test
    public void closeOutageWithResumeTime() throws Exception {
        Activity home = Toll.home("zhangsan");
        String manager = uniqueManager();
        java.text.SimpleDateFormat minute = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long now = System.currentTimeMillis();
        SubmitTollEventActivity form = Toll.open(home, "Y01303");
        Toll.pick(form, R.id.formTollAll, "东湖收费站");
        Toll.pick(form, R.id.formEventType, "站所停电");
        text(form, R.id.formClassEtc, manager);
        ((EventFormItem) form.findViewById(R.id.formOccurTime)).setItemContent(minute.format(now - 7200000L));
        Toll.pickNow(form, R.id.formRenewTime);
        String resumed = ((EventFormItem) form.findViewById(R.id.formRenewTime)).getTvItemContentText();
        Toll.click(form, R.id.tvSubmit);
        Toll.closed(form);
        JSONObject row = Toll.row("tollEvents", "DutyMonitor", manager);

        TollEventDetailActivity detail = openDetail(home, manager);
        // The detail must show the server-assigned TollEventNo and the resume time reparsed from
        // yyyy-MM-dd HH:mm and shown as yyyy年MM月dd日 HH:mm.
        assertEquals(row.getString("TollEventNo"), ((TextView) detail.findViewById(R.id.tv_event_no)).getText().toString());
        assertEquals(shown.format(minute.parse(resumed)), ((TextView) detail.findViewById(R.id.tv_renew_time)).getText().toString());

        Toll.click(detail, R.id.tvUpdateProgress);
        TollEventEditActivity end = Host.follow();
        ((EventFormItem) end.findViewById(R.id.formRenewTime)).setItemContent(minute.format(now - 3600000L));
        ((EditText) end.findViewById(R.id.etDesc)).setText("已恢复供电");
        // Closes with the resume time set to one hour ago (3600000 ms); the history detail must
        // then show that edited time, not the one picked at report.
        Toll.click(end, R.id.btnClose);
        Toll.closed(end);
        Toll.closed(detail);

        TollEventHistoryActivity history = Toll.open(home, "Y01302");
        Host.waitFor(() -> Host.screen(history).contains(manager));
        Toll.tapRow((RecyclerView) history.findViewById(R.id.recycler_common), manager);
        TollEventDetailActivity ended = Host.follow();
        Host.waitFor(() -> Host.screen(ended).contains("值班站长：" + manager));
        // Both formats stop at minutes, so formatting now minus one hour directly matches the text
        // the form was given.
        assertEquals(shown.format(now - 3600000L), ((TextView) ended.findViewById(R.id.tv_renew_time)).getText().toString());
    }
}
