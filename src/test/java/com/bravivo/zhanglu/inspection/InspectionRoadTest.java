/*
 * Exercises a road patrol's detail screen through the UI. Each test starts its own patrol with
 * Insp.startRoad under a different team name, and later list and screen checks look for that name.
 * The tests cover the tabs and the PDF preview, and correcting the basics through a two-step edit
 * (form, then route). They also cover reporting progress with a photo and a map position,
 * recording statistics and handover with an added project row, rejecting a non-numeric count, and
 * ending the patrol. Most saves complete asynchronously, so the tests wait on Host.waitFor until
 * the detail screen shows the new text.
 */
package com.bravivo.zhanglu.inspection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;


import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.inspection.HMSurfaceInspectDetailInfo;
import com.bravivo.zhanglu.ui.roadadmin.compensate.CommonPdfPreviewActivity;
import com.bravivo.zhanglu.widget.EventFormItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Tests on a road patrol's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class InspectionRoadTest {

    @Test
    public void reviewShowsTabsAndPreview() {
        Activity detail = Insp.startRoad(Insp.home("zhangsan"), "巡查一组");
        // Each tab offers its own action, and the checks confirm that switching tabs swaps "更新进展"
        // for "编辑统计".
        Insp.click(detail, "处置进展");
        assertTrue(Host.screen(detail).contains("更新进展"));
        Insp.click(detail, "巡查统计");
        assertTrue(Host.screen(detail).contains("编辑统计"));
        // The right title button starts CommonPdfPreviewActivity. Only the intent it started is
        // inspected; the preview is never launched.
        Insp.tap(detail, R.id.tvRightTextTitle);
        Intent preview = Host.nextStarted();
        assertEquals(CommonPdfPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void basicsAreCorrected() {
        Activity detail = Insp.startRoad(Insp.home("zhangsan"), "巡查二组");
        Insp.click(detail, "编辑信息");
        Activity edit = Insp.next();
        // The edit form opens prefilled with the team name the patrol was started under.
        assertEquals("巡查二组", ((EventFormItem) edit.findViewById(R.id.formPatrolPeople)).getEtItemContent());
        Insp.type(edit, R.id.formPatrolPeople, "巡查二组 刘七");
        Insp.tap(edit, R.id.tvNext);
        Activity route = Insp.next();
        ((EditText) route.findViewById(R.id.etPatrolCount)).setText("42");
        Insp.tap(route, R.id.tvSave);
        Host.waitFor(() -> Host.screen(detail).contains("巡查二组 刘七"));
        // Saving on the route step also finishes the first edit screen, so both steps close
        // together.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void progressIsReportedWithAPhotoAndPlace() throws Exception {
        Activity detail = Insp.startRoad(Insp.home("zhangsan"), "巡查三组");
        Insp.click(detail, "处置进展");
        // A fresh patrol has no progress yet, so the tab shows the empty-list text.
        assertTrue(Host.screen(detail).contains("暂无数据"));
        Insp.click(detail, "更新进展");
        Activity edit = Insp.next();

        Insp.type(edit, R.id.formDesc, "K5处清理抛洒物");
        // Only the description is filled, so the required-fields check refuses the step.
        Insp.tap(edit, R.id.tvOk);
        assertEquals("存在必填项未填", Insp.toast());

        Insp.tap(edit, R.id.formTime);
        Insp.pickNow();
        Insp.tap(edit, R.id.formPosition);
        Activity map = Insp.next();
        Insp.tap(map, R.id.btn_ok);
        assertTrue(map.isFinishing());

        // An 8x8 JPEG is written to a temp file, and its path is handed to the photo picker
        // through the system property stub.matisse.result. The property is set before the picker
        // opens and cleared once Insp.result has delivered the pick.
        File photo = File.createTempFile("deal", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] bytes = Files.readAllBytes(photo.toPath());
        System.setProperty("stub.matisse.result", photo.getPath());
        RecyclerView photos = edit.findViewById(R.id.formPhoto).findViewById(R.id.rcvImg);
        Insp.click(photos, "照片");
        Insp.tap(Insp.dialog().findViewById(R.id.but_choose_two));
        Insp.result(edit);
        System.clearProperty("stub.matisse.result");
        // After the pick the adapter holds two items, while the uploaded step checked below
        // carries one picture.
        assertEquals(2, photos.getAdapter().getItemCount());

        Insp.tap(edit, R.id.tvOk);
        Insp.click(Insp.dialog(), "压缩");
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> Host.screen(detail).contains("K5处清理抛洒物"));
        // the picked file is left as it was
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
        // the photo was uploaded with the step
        HMSurfaceInspectDetailInfo shown = EventBus.getDefault().getStickyEvent(HMSurfaceInspectDetailInfo.class);
        assertEquals(1, shown.getDealList().get(0).getPicturePath().size());
    }

    @Test
    public void statisticsAndHandoverAreRecorded() {
        Activity detail = Insp.startRoad(Insp.home("zhangsan"), "巡查四组");
        Insp.click(detail, "巡查统计");
        Insp.click(detail, "编辑统计");
        Activity edit = Insp.next();
        // The statistics form takes the shift situation, the person handing over and the receiver.
        // Project rows are added through a separate sub-form opened by imgAdd.
        Insp.type(edit, R.id.formWhenClass, "处理事故一起");
        Insp.type(edit, R.id.formPerson, "张三");
        Insp.type(edit, R.id.formAccept, "李四");
        Insp.tap(edit, R.id.imgAdd);
        Activity add = Insp.next();
        Insp.type(add, R.id.formProject, "清理抛洒物");
        Insp.tap(add, R.id.tvOk);
        // Only the project name is filled, so the sub-form refuses until the unit and count are
        // given.
        assertEquals("有必填项未填", Insp.toast());
        Insp.type(add, R.id.formUnit, "处");
        Insp.type(add, R.id.formCount, "3");
        Insp.tap(add, R.id.tvOk);
        assertTrue(add.isFinishing());
        assertTrue(Host.screen(edit).contains("清理抛洒物"));
        Insp.tap(edit, R.id.tvOk);
        Host.waitFor(() -> edit.isFinishing());
        // The detail prints each field after its label, so the checks look for "当班情况处理：" and
        // "接收人：" followed by the typed text.
        Host.waitFor(() -> Host.screen(detail).contains("当班情况处理：处理事故一起"));
        String shown = Host.screen(detail);
        assertTrue(shown, shown.contains("接收人：李四"));
        assertTrue(shown, shown.contains("清理抛洒物"));
    }

    @Test
    public void addedProjectRefusesACountThatIsNoNumber() {
        Activity detail = Insp.startRoad(Insp.home("zhangsan"), "巡查六组");
        Insp.click(detail, "巡查统计");
        Insp.click(detail, "编辑统计");
        Activity edit = Insp.next();
        Insp.tap(edit, R.id.imgAdd);
        Activity add = Insp.next();
        Insp.type(add, R.id.formProject, "清理抛洒物");
        Insp.type(add, R.id.formUnit, "处");
        // "三" is a Chinese numeral and not digits, so the count fails the number check and the
        // sub-form stays open.
        Insp.type(add, R.id.formCount, "三");
        Insp.tap(add, R.id.tvOk);
        assertEquals("数量格式不正确", Insp.toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void endingClosesTheInspectionAndMovesItToHistory() {
        Activity home = Insp.home("zhangsan");
        Insp.startRoad(home, "巡查五组");
        // The patrol is reopened from the current list behind tile Y014011, so the list that
        // should drop it stays open to be checked after ending.
        Activity list = Insp.tile(home, "Y014011");
        Activity detail = Insp.openRow(list, "巡查五组");
        Insp.click(detail, "结束巡查");
        Insp.click(Insp.dialog(), "确定");
        // Ending goes through a confirmation dialog. The detail then finishes and the "已结束巡查"
        // toast follows.
        Host.waitFor(() -> detail.isFinishing());
        assertEquals("已结束巡查", Insp.toast());
        // the current list reloads without it; the history has it
        Host.waitFor(() -> !Insp.listed(list, "巡查五组"));
        Activity history = Insp.tile(home, "Y01402");
        Host.waitFor(() -> Host.screen(history).contains("巡查五组"));
    }
}
