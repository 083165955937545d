package com.bravivo.zhanglu.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.maintenance.maintain.MaintainEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.MaintainHistoryKeywordActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.MaintainSearchKeywordActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.SubmitMaintenanceEventActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.UpdateMaintainProgressActivity;
import com.bravivo.zhanglu.widget.EventFormItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** Daily maintenance: report, follow, progress, current list, history and search. */
@RunWith(RobolectricTestRunner.class)
public class MaintainTest {

    /** Reports maintenance work from the home tile; returns the detail screen the app opens for it. */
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

    /** M3 + M2: reported work opens its detail with what was entered. */
    @Test
    public void reportOpensDetail() {
        String desc = "清扫" + UUID.randomUUID().toString().substring(0, 6);
        MaintainEventDetailActivity detail = report(Home.open("zhangsan"), desc);
        String screen = Host.screen(detail);
        assertTrue(screen, screen.contains("养护中心") && screen.contains("钱工") && screen.contains("120"));
    }

    /** M3 rule: the form refuses to send without a type, and without a description. */
    @Test
    public void reportRefusesMissingFields() {
        SubmitMaintenanceEventActivity form = Home.tap(Home.open("zhangsan"), "Y01105");
        Host.settle(500);
        Home.click(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择养护类型", Home.toast());
        assertTrue(!form.isFinishing());
    }

    /** Adds a progress step over the range from the detail's update screen and waits for the detail to show it. */
    static void progress(MaintainEventDetailActivity detail, String range, String desc) {
        Home.click(detail.findViewById(R.id.tvUpdateProgressBegin));
        UpdateMaintainProgressActivity update = Host.follow();
        Host.settle(300);
        ((EventFormItem) update.findViewById(R.id.formStartPile)).getEtPile().setText("3");
        ((EventFormItem) update.findViewById(R.id.formEndPile)).getEtPile().setText("4");
        long now = System.currentTimeMillis();
        Home.pickTime(update.findViewById(R.id.formStartTime), now - 7200000L);
        Home.pickTime(update.findViewById(R.id.formEndTime), now - 3600000L);
        Home.type(update, R.id.formMaintainRange, range);
        Home.type(update, R.id.formDesc, desc);
        Home.click(update.findViewById(R.id.btnUpdate));
        Host.waitFor(update::isFinishing);
        Host.settle(1500);
    }

    /** The state that the maintenance history shows for the work found by a keyword search for its description. */
    static String historyState(Activity home, String desc) {
        Home.<MaintainSearchKeywordActivity>search(home, "Y01106", desc);
        MaintainHistoryKeywordActivity found = Host.follow();
        RecyclerView list = Home.list(found);
        Host.waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        return ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvEventSize)).getText().toString();
    }

    /** M4: a progress update with range and description is added to the work's progress, its range in the unit of the work. */
    @Test
    public void progressIsAdded() {
        String desc = "进度" + UUID.randomUUID().toString().substring(0, 6);
        MaintainEventDetailActivity detail = report(Home.open("zhangsan"), "养护" + desc);
        progress(detail, "60", desc);
        assertTrue(Host.screen(detail), Host.screen(detail).contains("50%"));
        RecyclerView steps = (RecyclerView) detail.findViewById(R.id.rv_progress);
        RecyclerView.ViewHolder step = steps.getAdapter().createViewHolder(steps, steps.getAdapter().getItemViewType(0));
        steps.getAdapter().bindViewHolder(step, 0);
        String shown = Host.screenOf(step.itemView);
        assertTrue(shown, shown.contains("\n本次养护范围：60其他\n"));
    }

    /** M4 complete: work completed over its whole range is listed in the history as 正常. */
    @Test
    public void completedWorkIsNormal() {
        Activity home = Home.open("zhangsan");
        String desc = "完成" + UUID.randomUUID().toString().substring(0, 6);
        MaintainEventDetailActivity detail = report(home, desc);
        progress(detail, "120", "全程" + desc);
        Home.click(detail.findViewById(R.id.tvUpdateProgressBegin));
        UpdateMaintainProgressActivity update = Host.follow();
        Home.click(update.findViewById(R.id.btnComplete));
        Home.click(((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        Host.waitFor(update::isFinishing);
        assertEquals("正常", historyState(home, desc));
    }

    /** M1 + M2 cancel + M5: current work is listed; once cancelled short of its range it is found in the history as 异常. */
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
        Home.click(detail.findViewById(R.id.tvCancel));
        Home.click(((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        Host.waitFor(detail::isFinishing);

        assertEquals("异常", historyState(home, desc));
    }
}
