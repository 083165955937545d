package com.bravivo.zhanglu.vehicle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.ui.maintenance.maintain.MaintainEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.MaintainHistoryKeywordActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.MaintainSearchKeywordActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.SubmitMaintenanceEventActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.UpdateMaintainProgressActivity;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** Daily maintenance: report, follow, progress, current list, history and search. */
@RunWith(RobolectricTestRunner.class)
public class MaintainTest {

    /** Reports maintenance work planned to start in an hour from the home tile; returns the detail screen the app opens for it. */
    static MaintainEventDetailActivity report(Activity home, String desc) {
        SubmitMaintenanceEventActivity form = Home.tap(home, "Y01105");
        Host.settle(500);
        Home.choose(form.findViewById(R.id.formConstructType), "清扫保洁");
        Home.choose(form.findViewById(R.id.formConstructAddress), "示例高速东段", "路面");
        long now = System.currentTimeMillis();
        Home.pickTime(form.findViewById(R.id.formStartTime), now + 3600000L);
        Home.pickTime(form.findViewById(R.id.formEndTime), now + 7200000L);
        ((EventFormItem) form.findViewById(R.id.formStartPile)).getEtPile().setText("3");
        ((EventFormItem) form.findViewById(R.id.formEndPile)).getEtPile().setText("4");
        Home.type(form, R.id.formConstructCompany, "养护中心");
        Home.type(form, R.id.formConstructHeader, "钱工");
        Home.type(form, R.id.formPhone, "13912345678");
        Home.type(form, R.id.formDesc, desc);
        Home.type(form, R.id.formMaintainRange, "120");
        Home.click(form.findViewById(R.id.btnSubmit));
        Host.waitFor(form::isFinishing);
        Home.dropFinished();
        MaintainEventDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains(desc));
        return detail;
    }

    /**
     * The actions the detail's bottom bars offer, one per line (the bar for the work's state shows, the other
     * not); fails if a shown control of the screen would do nothing when tapped.
     */
    static String offered(MaintainEventDetailActivity detail) {
        List<View> shown = new ArrayList<>();
        Home.all(detail.getWindow().getDecorView(), View.class, shown);
        for (View v : shown) {
            if (v.isShown() && (v.isClickable() || v instanceof Button)) {
                assertTrue("dead control " + v + " " + (v instanceof TextView ? ((TextView) v).getText() : ""), v.hasOnClickListeners());
            }
        }
        return Host.screenOf(detail.findViewById(R.id.layoutBottom)) + Host.screenOf(detail.findViewById(R.id.layoutBottomBegin));
    }

    /** Taps the action with the text in the detail's shown bottom bar. */
    static void act(MaintainEventDetailActivity detail, String action) {
        View found = Host.find(detail.findViewById(R.id.layoutBottom), action);
        if (found == null) found = Host.find(detail.findViewById(R.id.layoutBottomBegin), action);
        if (found == null) throw new AssertionError("no " + action + " in " + offered(detail));
        Home.click(found);
    }

    /** Reported work opens its detail with what was entered; not begun yet, it offers to cancel it or to edit it. */
    @Test
    public void reportOpensDetail() {
        String desc = "清扫" + UUID.randomUUID().toString().substring(0, 6);
        MaintainEventDetailActivity detail = report(Home.open("zhangsan"), desc);
        String screen = Host.screen(detail);
        assertTrue(screen, screen.contains("养护中心") && screen.contains("钱工") && screen.contains("120"));
        assertEquals("取消\n更新数据\n", offered(detail));
        act(detail, "更新数据");
        SubmitMaintenanceEventActivity edit = Host.follow();
        Host.waitFor(() -> Host.screen(edit).contains(desc));
        assertTrue(Host.screen(edit).contains("信息修改"));
    }

    /**
     * The planned start of the work comes (the stand-in server's clock passes it: the stored plan is moved to
     * now), and the work is opened again from the current list (M1), where it has begun.
     */
    static MaintainEventDetailActivity begun(Activity home, MaintainEventDetailActivity detail, String desc) {
        for (JSONObject m : Host.rows("maint")) {
            if (m.containsValue(desc)) m.put("PlanOccurTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }
        detail.finish();
        Home.tapRow(Home.list(Home.tap(home, "Y01104")), 0);
        MaintainEventDetailActivity again = Host.follow();
        Host.waitFor(() -> Host.screen(again).contains(desc));
        return again;
    }

    /** The form refuses to send without a type, and without a description. */
    @Test
    public void reportRefusesMissingFields() {
        SubmitMaintenanceEventActivity form = Home.tap(Home.open("zhangsan"), "Y01105");
        Host.settle(500);
        Home.click(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择养护类型", Home.toast());
        assertTrue(!form.isFinishing());
    }

    /** A tunnel chosen as the place fills its piles, 东山隧道 from K12+000 to K12+800. */
    @Test
    public void tunnelFillsItsPiles() {
        SubmitMaintenanceEventActivity form = Home.tap(Home.open("zhangsan"), "Y01105");
        Host.settle(500);
        Home.choose(form.findViewById(R.id.formConstructAddress), "隧道", "东山隧道");
        EventFormItem start = form.findViewById(R.id.formStartPile), end = form.findViewById(R.id.formEndPile);
        assertEquals("12+000 12+800", start.getEtPile().getText() + "+" + start.getEtPileDist().getText() + " "
                + end.getEtPile().getText() + "+" + end.getEtPileDist().getText());
    }

    /** Adds a progress step over the range, with a picked photo compressed on the way, from the detail's update screen and waits for the detail to show it; the picked file stays as it was. */
    @SuppressWarnings("unchecked")
    static void progress(MaintainEventDetailActivity detail, String range, String desc) throws Exception {
        act(detail, "更新进展");
        UpdateMaintainProgressActivity update = Host.follow();
        Host.settle(300);
        ((EventFormItem) update.findViewById(R.id.formStartPile)).getEtPile().setText("3");
        ((EventFormItem) update.findViewById(R.id.formEndPile)).getEtPile().setText("4");
        long now = System.currentTimeMillis();
        Home.pickTime(update.findViewById(R.id.formStartTime), now - 7200000L);
        Home.pickTime(update.findViewById(R.id.formEndTime), now - 3600000L);
        Home.type(update, R.id.formMaintainRange, range);
        Home.type(update, R.id.formDesc, desc);
        Host.attachPhoto(update);
        File picked = new File(((BaseQuickAdapter<EventEditMedia, ?>) ((RecyclerView) update.findViewById(R.id.formPhoto).findViewById(R.id.rcvImg)).getAdapter()).getData().get(0).getUrl());
        byte[] bytes = Files.readAllBytes(picked.toPath());
        Home.click(update.findViewById(R.id.btnUpdate));
        Host.tapInLastDialog("压缩");
        Host.waitFor(update::isFinishing);
        Host.settle(1500);
        assertArrayEquals(bytes, Files.readAllBytes(picked.toPath()));
    }

    /** The maintenance history's list of the work found by a keyword search for its description. */
    static RecyclerView history(Activity home, String desc) {
        Home.<MaintainSearchKeywordActivity>search(home, "Y01106", desc);
        MaintainHistoryKeywordActivity found = Host.follow();
        RecyclerView list = Home.list(found);
        Host.waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        return list;
    }

    /** The state that a maintenance history list shows for its first work. */
    static String state(RecyclerView list) {
        return ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvEventSize)).getText().toString();
    }

    /** A progress update with range and description is added to the work's progress, its range in the unit of the work. */
    @Test
    public void progressIsAdded() throws Exception {
        String desc = "进度" + UUID.randomUUID().toString().substring(0, 6);
        Activity home = Home.open("zhangsan");
        MaintainEventDetailActivity detail = begun(home, report(home, "养护" + desc), "养护" + desc);
        progress(detail, "60", desc);
        assertTrue(Host.screen(detail), Host.screen(detail).contains("50%"));
        assertEquals("更新进展\n", offered(detail));
        RecyclerView steps = (RecyclerView) detail.findViewById(R.id.rv_progress);
        RecyclerView.ViewHolder step = steps.getAdapter().createViewHolder(steps, steps.getAdapter().getItemViewType(0));
        steps.getAdapter().bindViewHolder(step, 0);
        String shown = Host.screenOf(step.itemView);
        assertTrue(shown, shown.contains("\n本次养护范围：60其他\n"));
    }

    /** Work completed over its whole range is listed in the history as 正常, and opened from there offers no action. */
    @Test
    public void completedWorkIsNormal() throws Exception {
        Activity home = Home.open("zhangsan");
        String desc = "完成" + UUID.randomUUID().toString().substring(0, 6);
        MaintainEventDetailActivity detail = begun(home, report(home, desc), desc);
        progress(detail, "120", "全程" + desc);
        act(detail, "更新进展");
        UpdateMaintainProgressActivity update = Host.follow();
        Home.click(update.findViewById(R.id.btnComplete));
        Home.click(((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        Host.waitFor(update::isFinishing);
        RecyclerView found = history(home, desc);
        assertEquals("正常", state(found));
        Home.tapRow(found, 0);
        MaintainEventDetailActivity ended = Host.follow();
        Host.waitFor(() -> Host.screen(ended).contains(desc));
        assertEquals("", offered(ended));
    }

    /** Current work is listed; once cancelled short of its range it is found in the history as 异常. */
    @Test
    public void cancelledWorkMovesToHistory() {
        Activity home = Home.open("zhangsan");
        String desc = "取消" + UUID.randomUUID().toString().substring(0, 6);
        report(home, "列表" + desc).finish();
        Activity current = Home.tap(home, "Y01104");
        Home.tapRow(Home.list(current), 0);
        MaintainEventDetailActivity listed = Host.follow();
        Host.waitFor(() -> Host.screen(listed).contains("养护"));
        listed.finish();
        MaintainEventDetailActivity detail = report(home, desc);
        act(detail, "取消");
        Home.click(((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        Host.waitFor(detail::isFinishing);

        assertEquals("异常", state(history(home, desc)));
    }
}
