/*
 * Drives an "other" inspection through its screens. The window runs from a past start to a
 * far-future end, so the inspection is already under way. Each test starts its own inspection
 * through Insp.startOther and then adds progress, checks where the map is centred, or shares the
 * inspection. Progress needs a time, an address, a description and a position before it is saved.
 * The position comes either from the map picker or from typed text. Sharing is checked through the
 * sticky message it leaves on EventBus.
 */
package com.bravivo.zhanglu.inspection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.SystemManagerInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** An "other" inspection under way, its progress and sharing it to IM. */
@RunWith(RobolectricTestRunner.class)
public class InspectionOtherTest {

    /**
     * The start time in the past and the end far ahead put the inspection under way, which is the
     * state in which progress is offered and correcting the basics is not.
     */
    @Test
    public void progressIsAddedWithAddressAndPickedPlace() {
        Activity home = Insp.home("zhangsan");
        Activity detail = Insp.startOther(home, "护栏巡查", "2020-01-02 09:00", "2099-01-02 11:00");
        String shown = Host.screen(detail);
        // under way: progress and end are offered, correcting the basics is not
        assertTrue(shown, shown.contains("更新进展"));
        assertFalse(shown, shown.contains("修改巡查"));

        Insp.click(detail, "更新进展");
        Activity edit = Insp.next();
        Insp.tap(edit, R.id.formTime);
        Insp.pickNow();
        Insp.type(edit, R.id.formAddress, "K8+200 上行");
        Insp.type(edit, R.id.formDesc, "护栏松动已加固");
        Insp.tap(edit, R.id.tvOk);
        // Time, address and description are filled but the position is not, so OK is still refused
        // with the required-fields toast.
        assertEquals("存在必填项未填", Insp.toast());

        // The right-hand icon of the position item opens the map picker, and confirming there with
        // btn_ok fills the position from the map.
        Insp.tap(((EventFormItem) edit.findViewById(R.id.formPosition)).getIvRight());
        Activity map = Insp.next();
        Insp.tap(map, R.id.btn_ok);
        Insp.tap(edit, R.id.tvOk);
        // Saving runs asynchronously, so the test waits for the form to finish and then for the
        // reloaded detail to show the new description.
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> Host.screen(detail).contains("护栏松动已加固"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void progressIsAddedWithATypedPlace() throws Exception {
        Activity detail = Insp.startOther(Insp.home("zhangsan"), "标志巡查", "2020-01-02 09:00", "2099-01-02 11:00");
        Insp.click(detail, "更新进展");
        Activity edit = Insp.next();
        Insp.tap(edit, R.id.formTime);
        Insp.pickNow();
        Insp.type(edit, R.id.formAddress, "K9+100 下行");
        // Here the position is typed as text rather than picked on the map, and the detail must
        // later show it as typed.
        Insp.type(edit, R.id.formPosition, "K9+100 标志牌旁");
        Insp.type(edit, R.id.formDesc, "标志牌倾斜已扶正");
        Host.attachPhoto(edit);
        // The first media item in the photo form's adapter is the photo attachPhoto added; its
        // bytes are kept so the file can be compared after the upload.
        File picked = new File(((BaseQuickAdapter<EventEditMedia, ?>) ((RecyclerView) edit.findViewById(R.id.formPhoto).findViewById(R.id.rcvImg)).getAdapter()).getData().get(0).getUrl());
        byte[] bytes = Files.readAllBytes(picked.toPath());
        Insp.tap(edit, R.id.tvOk);
        // With a photo attached, OK raises a dialog, and choosing "压缩" sends the photo compressed.
        Insp.click(Insp.dialog(), "压缩");
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> Host.screen(detail).contains("标志牌倾斜已扶正"));
        assertTrue(Host.screen(detail).contains("K9+100 标志牌旁"));
        // the picked photo went up compressed, its file left as it was
        assertArrayEquals(bytes, Files.readAllBytes(picked.toPath()));
    }

    @Test
    public void inspectionWithoutProgressKeepsTheMapOnTheCompanyArea() {
        Activity home = Insp.home("zhangsan");
        Activity detail = Insp.startOther(home, "无进展巡查", "2020-01-02 09:00", "2099-01-02 11:00");
        // The inspection has no progress to place, so the camera target is expected to equal the
        // centre from BaseDataHelper. The two are compared as "lat,lng" strings, so both
        // coordinates must match exactly.
        SystemManagerInfo centre = BaseDataHelper.getCenterLatLng();
        LatLng shown = ((TextureMapView) detail.findViewById(R.id.mapView)).getMap().getCameraPosition().target;
        assertEquals(centre.getCenterLatitude() + "," + centre.getCenterLongitude(), shown.latitude + "," + shown.longitude);
    }

    @Test
    public void inspectionIsSharedToAChat() {
        Activity home = Insp.home("zhangsan");
        Insp.startOther(home, "分享巡查项目", "2020-01-02 09:00", "2099-01-02 11:00");
        // The inspection is reopened from the list behind tile Y01401 rather than from
        // startOther's result, so sharing is reached from the list path.
        Activity all = Insp.tile(home, "Y01401");
        Activity detail = Insp.openRow(all, "分享巡查项目");
        shadowOf(detail).clickMenuItem(R.id.menuShare);
        Activity choose = Insp.next();
        assertTrue(choose instanceof ChooseShareContactsActivity);
        // Choosing to share leaves a sticky SharedEventMessage on EventBus for the contacts
        // chooser, and its type and description are checked here.
        SharedEventMessage shared = EventBus.getDefault().getStickyEvent(SharedEventMessage.class);
        assertEquals(20, shared.getEventType());
        assertEquals("其他巡查", shared.getEventDesc());
    }
}
