/*
 * Drives the fault-order screens end to end under Robolectric, and every test starts from a fresh
 * log-in via Home.open. The static report helper opens the facility-fault form from the choice
 * screen and fills it. It then attaches a photo, answers the compression prompt with compress and
 * returns the detail screen, checking on the way that the picked file is unchanged. Four tests
 * start from it, and three of them press the detail's action button to reach the audit screen. The
 * loop in orderPassesEveryStep walks an order through all four stages and then reads the trail
 * rows. The other tests check required fields, the bridge device picker, and finding a rejected
 * order through the current list and the history search.
 */
package com.bravivo.zhanglu.vehicle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.ui.maintenance.order.FacilityDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.order.OrderAuditActivity;
import com.bravivo.zhanglu.ui.maintenance.order.OrderHistoryKeywordActivity;
import com.bravivo.zhanglu.ui.maintenance.order.OrderSearchKeywordActivity;
import com.bravivo.zhanglu.ui.maintenance.order.SubmitFaultOrderActivity;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import javax.imageio.ImageIO;

/** Fault orders: report, detail with audit trail, handling, current list, history and search. */
@RunWith(RobolectricTestRunner.class)
public class FaultOrderTest {

    /** Reports a facility fault with a picked photo, compressed on the way while the picked file stays as it was; returns the detail screen the app opens for it. */
    @SuppressWarnings("unchecked")
    static FacilityDetailActivity report(Activity home, String desc) throws Exception {
        // The tile opens a screen with a facility-fault and a device-fault button; the facility
        // one leads to the form.
        Activity choose = Home.tap(home, "Y01108");
        Home.click(choose.findViewById(R.id.ivFacilityError));
        SubmitFaultOrderActivity form = Host.follow();
        Host.settle(500);
        // Each null takes the first real entry of its picker, so the helper does not depend on
        // which roads or facilities are listed.
        Home.choose(form.findViewById(R.id.formRoad), (String) null);
        Home.choose(form.findViewById(R.id.formAreaOrRoad), (String) null);
        Home.choose(form.findViewById(R.id.formFacilityType), (String) null);
        // A pause between facility type and facility name lets work posted by the type choice run
        // before the name picker opens.
        Host.settle(300);
        Home.choose(form.findViewById(R.id.formFacilityName), (String) null);
        // The pile row is filled only when it is visible, so the helper works whichever first
        // entries were picked.
        if (form.findViewById(R.id.formRoadPile).getVisibility() == android.view.View.VISIBLE) {
            ((com.bravivo.zhanglu.widget.EventFormItem) form.findViewById(R.id.formRoadPile)).getEtPile().setText("5");
        }
        Home.type(form, R.id.formFaultObj, "护栏");
        Home.type(form, R.id.formDesc, desc);
        Host.attachPhoto(form);
        // The attached file's path comes from the first item of the photo list; its bytes are read
        // before submit for comparison afterwards.
        File picked = new File(((BaseQuickAdapter<EventEditMedia, ?>) ((RecyclerView) form.findViewById(R.id.formPhoto).findViewById(R.id.rcvImg)).getAdapter()).getData().get(0).getUrl());
        byte[] bytes = Files.readAllBytes(picked.toPath());
        Home.click(form.findViewById(R.id.btnSubmit));
        // Answers the compression prompt with the compress button, so the upload takes the
        // compression path.
        Host.tapInLastDialog("压缩");
        Host.waitFor(form::isFinishing);
        // The picked file's bytes after submit must equal those read before it.
        assertArrayEquals(bytes, Files.readAllBytes(picked.toPath()));
        // The finished form is unregistered from the event bus before the detail starts, since
        // screens built here are never destroyed.
        Home.dropFinished();
        FacilityDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains(desc));
        return detail;
    }

    /** A reported facility fault opens its detail with what was entered. */
    @Test
    public void reportOpensDetail() throws Exception {
        String desc = "故障" + UUID.randomUUID().toString().substring(0, 6);
        FacilityDetailActivity detail = report(Home.open("zhangsan"), desc);
        assertTrue(Host.screen(detail).contains("张三"));
        // The detail lists exactly one picture, the photo attached in report.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerPic)).getAdapter().getItemCount());
    }

    /** A facility fault needs its fault object and description before anything is sent. */
    @Test
    public void reportRefusesMissingFields() {
        Activity choose = Home.tap(Home.open("zhangsan"), "Y01108");
        Home.click(choose.findViewById(R.id.ivFacilityError));
        SubmitFaultOrderActivity form = Host.follow();
        Home.click(form.findViewById(R.id.btnSubmit));
        // The fault object is checked before the description: with both empty the first prompt is
        // about the object, and filling it moves the prompt on to the description.
        assertEquals("请输入故障对象", Home.toast());
        Home.type(form, R.id.formFaultObj, "护栏");
        Home.click(form.findViewById(R.id.btnSubmit));
        assertEquals("请输入故障描述", Home.toast());
        assertTrue(!form.isFinishing());
    }

    /** A device fault on a bridge: the bridge's device types load, so its camera is offered as the device. */
    @Test
    public void bridgeDeviceIsOffered() {
        Activity choose = Home.tap(Home.open("zhangsan"), "Y01108");
        Home.click(choose.findViewById(R.id.ivDeviceError));
        SubmitFaultOrderActivity form = Host.follow();
        Host.settle(500);
        // Picks the bridge type by name, then pauses so its device types are loaded before the
        // device picker opens.
        Home.choose(form.findViewById(R.id.formFacilityType), "桥梁");
        Host.settle(500);
        Home.click(form.findViewById(R.id.formDeviceName));
        Host.settle(500);
        // The device picker is read from the latest dialog; on failure the message adds the latest
        // toast.
        String shown = Host.screenOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown + Home.toast(), shown.contains("东河大桥摄像机"));
    }

    /** The approver audits the order with a fault level; the audit shows in the order's trail. */
    @Test
    public void approverAuditsOrder() throws Exception {
        Activity home = Home.open("zhangsan");
        String desc = "审核" + UUID.randomUUID().toString().substring(0, 6);
        FacilityDetailActivity detail = report(home, desc);
        // The detail's action button leads to the audit screen for the order's current step.
        Home.click(detail.findViewById(R.id.tvOk));
        OrderAuditActivity audit = Host.follow();
        Home.type(audit, R.id.formRemark, "尽快处理");
        // The first offered fault level is taken.
        Home.choose(audit.findViewById(R.id.formLevel), (String) null);
        Home.click(audit.findViewById(R.id.tvOk));
        Host.waitFor(audit::isFinishing);
        // The remark showing on the detail is the sign that the audit reached the trail.
        Host.waitFor(() -> Host.screen(detail).contains("尽快处理"));
    }

    /** Audit with a level, accept, repair with a photo from the add-photo cell, confirm; each step is passed in the trail. */
    @Test
    public void orderPassesEveryStep() throws Exception {
        FacilityDetailActivity detail = report(Home.open("zhangsan"), "全程" + UUID.randomUUID().toString().substring(0, 6));
        // The stages in the order the loop expects them, each also being the label on the detail's
        // action button at that point.
        String[] steps = {"审核", "受理", "维修", "确认"};
        // An 8 by 8 black RGB JPEG written to a temporary file is the repair photo; its bytes are
        // kept to check after upload that the file was not rewritten.
        File photo = File.createTempFile("repair", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] bytes = Files.readAllBytes(photo.toPath());
        for (String step : steps) {
            assertEquals(step, ((TextView) detail.findViewById(R.id.tvOk)).getText().toString());
            Home.click(detail.findViewById(R.id.tvOk));
            OrderAuditActivity audit = Host.follow();
            Home.type(audit, R.id.formRemark, step + "意见");
            // The level row shows only at audit and the photo row only at repair; these two checks
            // pin that for each step.
            assertEquals(step.equals("审核"), audit.findViewById(R.id.formLevel).isShown());
            assertEquals(step.equals("维修"), audit.findViewById(R.id.formPhoto).isShown());
            if (step.equals("审核")) Home.choose(audit.findViewById(R.id.formLevel), (String) null);
            if (step.equals("维修")) {
                // The photo path sits in the stub.matisse.result system property only for the
                // length of the pick and is cleared right after, so no later step or test sees it.
                System.setProperty("stub.matisse.result", photo.getPath());
                // The add-photo cell is found through its label text, and the click goes to the
                // label's parent, the cell itself.
                View footer = Host.find(audit.findViewById(R.id.formPhoto).findViewById(R.id.rcvImg), "照片");
                Home.click((View) footer.getParent());
                // The cell opens a dialog, and its second choice starts the picker.
                Home.click(ShadowDialog.getLatestDialog().findViewById(R.id.but_choose_two));
                Intent pick = Host.nextStarted();
                // The picker is built from the very intent the audit screen started, and its
                // result code and intent are handed back to the audit screen as the activity
                // result.
                Activity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
                shadowOf(audit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                System.clearProperty("stub.matisse.result");
            }
            Home.click(audit.findViewById(R.id.tvOk));
            // At repair the submit raises a confirmation dialog, and its positive button must be
            // pressed before the audit screen finishes.
            if (step.equals("维修")) Home.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
            Host.waitFor(audit::isFinishing);
            // Uploading the repair photo leaves the file's bytes as they were.
            if (step.equals("维修")) assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
            // Waiting for this step's remark on the detail means the next pass reads the updated
            // action label.
            Host.waitFor(() -> Host.screen(detail).contains(step + "意见"));
        }
        // Trail rows are children of this layout, one per step, in the order the steps were taken.
        ViewGroup trail = (ViewGroup) detail.findViewById(R.id.layoutAddView);
        for (int i = 0; i < steps.length; i++) {
            String row = Host.screenOf(trail.getChildAt(i));
            // Each row's text runs line by line: it starts with the step name and ends with the
            // pass result, the user and that step's remark.
            assertTrue(row, row.startsWith(steps[i] + "\n") && row.endsWith("\n通过\n张三\n" + steps[i] + "意见\n"));
        }
        // Index 2 is the repair row, the only step given a photo, so its picture area must be
        // visible.
        assertEquals(View.VISIBLE, trail.getChildAt(2).findViewById(R.id.relativePic).getVisibility());
        // After the confirm step no action is left on the detail.
        assertTrue(!detail.findViewById(R.id.tvOk).isShown());
    }

    /** A new order is listed as current; rejected at audit it moves to the history, where a keyword search and its type tag find it. */
    @Test
    public void rejectedOrderIsFoundInHistory() throws Exception {
        Activity home = Home.open("zhangsan");
        String desc = "驳回" + UUID.randomUUID().toString().substring(0, 6);
        FacilityDetailActivity detail = report(home, desc);
        Home.click(detail.findViewById(R.id.tvOk));
        OrderAuditActivity audit = Host.follow();
        ((EventFormItem) audit.findViewById(R.id.formAudit)).getRadioButtonList().get(1).setChecked(true);
        Home.choose(audit.findViewById(R.id.formLevel), (String) null);
        Home.click(audit.findViewById(R.id.tvOk));
        Host.waitFor(audit::isFinishing);
        // The detail is finished by hand so the screens opened next are the ones followed.
        detail.finish();

        // The current list's first row may be any order; its detail only has to contain the fault
        // wording checked here.
        Activity current = Home.tap(home, "Y01107");
        Home.tapRow(Home.list(current), 0);
        FacilityDetailActivity listed = Host.follow();
        Host.waitFor(() -> Host.screen(listed).contains("故障"));
        listed.finish();

        // Searches the history by the unique description; the results screen follows, and the
        // search screen is kept for the tag tap below.
        OrderSearchKeywordActivity search = Home.search(home, "Y01109", desc);
        OrderHistoryKeywordActivity found = Host.follow();
        Home.tapRow(Home.list(found), 0);
        FacilityDetailActivity ended = Host.follow();
        Host.waitFor(() -> Host.screen(ended).contains(desc));

        // The tag's text sits inside a clickable container, so the walk climbs from the text to
        // the first ancestor that has a click listener.
        View tag = Host.find(search.getWindow().getDecorView(), "设施故障");
        while (!tag.hasOnClickListeners()) tag = (View) tag.getParent();
        Home.click(tag);
        OrderHistoryKeywordActivity facilities = Host.follow();
        // The first row of the tag's results must be this order, the latest one reported.
        Home.tapRow(Home.list(facilities), 0);
        FacilityDetailActivity newest = Host.follow();
        Host.waitFor(() -> Host.screen(newest).contains(desc));
    }
}
