/*
 * Reports accidents and other events through the 事件上报 chooser and its form as zhangsan, then
 * checks the toast, the current-event list and the rows stored under events. reportAccident is
 * also used by EventEditTest to create an accident at a chosen pile, built from form,
 * accidentForm, pick and fillPlace. The home field holds the screen that open or the test itself
 * opened, and list reads a tile through it, so it must be set first. The refusal tests check the
 * form's validation toasts in the order the form checks them.
 */
package com.bravivo.zhanglu.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Choose what to report, report an accident, report an other event. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    /**
     * Set by open or directly by a test; list reads its tiles through it.
     */
    private Activity home;

    private Activity open(int button) {
        home = Screens.home("zhangsan");
        return form(home, button);
    }

    private static Activity form(Activity home, int button) {
        Screens.tile(home, "应急事件", "事件上报");
        Activity choose = Host.follow();
        // For zhangsan the chooser shows the accident entry but not the device-error entry.
        assertTrue(choose.findViewById(R.id.ivAccidentEvent).isShown());
        assertFalse(choose.findViewById(R.id.ivDeviceError).isShown());
        choose.findViewById(button).performClick();
        Activity form = Host.follow();
        Host.settle(1000);
        return form;
    }

    /** Reports an accident (撞护栏, 较大) at this pile of 示例高速东段 and returns the home screen. */
    static Activity reportAccident(String pile) {
        // No photo is attached, so no compression choice has to be answered; the test waits only
        // for the form to close.
        Activity home = Screens.home("zhangsan");
        Activity form = accidentForm(home, pile);
        Screens.click(form, R.id.btnSubmit);
        Host.waitFor(() -> form.isFinishing());
        return home;
    }

    private static Activity accidentForm(Activity home, String pile) {
        Activity form = form(home, R.id.ivAccidentEvent);
        // The type is picked in two levels, category then kind, before 确认.
        pick(form, R.id.formAccidentType, "交通事故", "撞护栏", "确认");
        pick(form, R.id.formAccidentLevel, "较大", "确认");
        pick(form, R.id.formWeather, "雾", "确认");
        fillPlace(form, pile);
        return form;
    }

    /** Submits a form holding a picked photo, compressed on the way, and waits until it closes; the picked file stays as it was. */
    @SuppressWarnings("unchecked")
    private static void submitWithPhoto(Activity form) throws Exception {
        // The first media item in formPhoto's list gives the picked file's path; its bytes are
        // kept so that, after submitting, the file can be shown unchanged.
        File picked = new File(((BaseQuickAdapter<EventEditMedia, ?>) ((RecyclerView) form.findViewById(R.id.formPhoto).findViewById(R.id.rcvImg)).getAdapter()).getData().get(0).getUrl());
        byte[] bytes = Files.readAllBytes(picked.toPath());
        Screens.click(form, R.id.btnSubmit);
        Screens.tapInDialog("压缩");
        Host.waitFor(() -> form.isFinishing());
        assertArrayEquals(bytes, Files.readAllBytes(picked.toPath()));
    }

    /** The number of photos the report step of the newest event at this place carries on the server. */
    private static int reportPhotos(String place) {
        JSONObject event = null;
        // The last row with this Position wins, and the last entry of its EventDealList is read.
        for (JSONObject e : Host.rows("events")) if (place.equals(e.getString("Position"))) event = e;
        JSONArray deals = event.getJSONArray("EventDealList");
        return deals.getJSONObject(deals.size() - 1).getJSONArray("PicturePath").size();
    }

    static void pick(Activity form, int item, String... choices) {
        Screens.click(form, item);
        // Choices are tapped in order in the dialogs the item opens; for example 交通事故, 撞护栏, 确认
        // picks a category, then a kind, then confirms.
        for (String c : choices) {
            Screens.tapInDialog(c);
        }
    }

    private static void fillPlace(Activity form, String pile) {
        Screens.click(form, R.id.formOpenTime);
        // The time dialog is confirmed as it opens, keeping its preset time.
        Screens.confirm();
        pick(form, R.id.formOpenAddress, "示例高速东段", "路面", "确认");
        pick(form, R.id.formDirection, "上行(东湖→青山)", "确认");
        ((EventFormItem) form.findViewById(R.id.formStartPile)).getEtPile().setText(pile);
    }

    /** The current-event list of this home tile as the user sees it. */
    private String list(String tile) {
        Screens.tile(home, "应急事件", tile);
        Activity list = Host.follow();
        Host.settle(1500);
        return Host.screen(list);
    }

    /**
     * An accident at K7 with one compressed photo shows in the accident list and stores one photo.
     */
    @Test
    public void reportsAccident() throws Exception {
        home = Screens.home("zhangsan");
        Activity form = accidentForm(home, "7");
        Host.attachPhoto(form);
        submitWithPhoto(form);
        assertEquals("提交成功", Screens.toast());
        String shown = list("交通事故");
        assertTrue(shown, shown.contains("撞护栏\n较大\nK7\n示例高速东段 K7"));
        assertEquals(1, reportPhotos("示例高速东段 K7"));
    }

    /**
     * An other event at K8 lists 团雾 with no level line, and stores one photo.
     */
    @Test
    public void reportsOtherEvent() throws Exception {
        Activity form = open(R.id.ivOtherEvent);
        pick(form, R.id.formAccidentType, "恶劣天气", "团雾", "确认");
        pick(form, R.id.formWeather, "雾", "确认");
        fillPlace(form, "8");
        Host.attachPhoto(form);
        submitWithPhoto(form);
        assertEquals("提交成功", Screens.toast());
        String shown = list("其他事件");
        assertTrue(shown, shown.contains("团雾\nK8\n示例高速东段 K8"));
        assertEquals(1, reportPhotos("示例高速东段 K8"));
    }

    /** A place picked without a direction leaves the direction's prompt in its row; the report is refused. */
    @Test
    public void reportWithoutDirectionIsRefused() {
        Activity form = open(R.id.ivOtherEvent);
        pick(form, R.id.formAccidentType, "恶劣天气", "团雾", "确认");
        pick(form, R.id.formWeather, "雾", "确认");
        // The same steps as fillPlace, minus the direction pick.
        Screens.click(form, R.id.formOpenTime);
        Screens.confirm();
        pick(form, R.id.formOpenAddress, "示例高速东段", "路面", "确认");
        ((EventFormItem) form.findViewById(R.id.formStartPile)).getEtPile().setText("10");
        Screens.click(form, R.id.btnSubmit);
        assertEquals("请选择行车方向", Screens.toast());
        Host.settle(300);
        assertFalse(form.isFinishing());
    }

    /** A form left incomplete, or a pile distance without its pile, is refused on the screen and stays open. */
    @Test
    public void incompleteReportIsRefused() {
        Activity form = open(R.id.ivAccidentEvent);
        Screens.click(form, R.id.btnSubmit);
        // With nothing filled in, the time is checked first; once it is set, the accident type is
        // checked next.
        assertEquals("发生时间不能为空", Screens.toast());
        Screens.click(form, R.id.formOpenTime);
        Screens.confirm();
        Screens.click(form, R.id.btnSubmit);
        assertEquals("请选择事故类型", Screens.toast());
        pick(form, R.id.formAccidentType, "交通事故", "追尾", "确认");
        pick(form, R.id.formAccidentLevel, "一般", "确认");
        pick(form, R.id.formWeather, "晴", "确认");
        fillPlace(form, "9");
        ((EventFormItem) form.findViewById(R.id.formEndPile)).getEtPileDist().setText("100");
        Screens.click(form, R.id.btnSubmit);
        assertEquals("桩距离有值，结束桩号不能为空", Screens.toast());
        Host.settle(300);
        assertFalse(form.isFinishing());
    }
}
