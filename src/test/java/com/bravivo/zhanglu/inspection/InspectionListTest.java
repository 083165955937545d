/*
 * Robolectric tests of the inspection lists. Each test logs zhangsan in through Insp.home, creates
 * its own inspection with a crew or project text used by no other test, then opens a list from a
 * home tile and finds that row by its text. Insp.openRow waits until the row is listed, taps it
 * and starts the detail screen, so the assertions check which detail class each list opens. Later
 * tests end inspections so they move into the history, then drive its search screen, date filter
 * and keyword box.
 */
package com.bravivo.zhanglu.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.roadadmin.inspection.InspectionDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.InspectionSearchDateActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionOtherDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionRoadDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionSpecialDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditInspectionProgressActivity;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Current inspections (all types and per type) and the history with its search. */
@RunWith(RobolectricTestRunner.class)
public class InspectionListTest {

    /**
     * An inspection under way is listed among the current ones, its detail lets the creator add a
     * progress step, and the per-type list from tile Y014011 opens the road detail class for the
     * same row.
     */
    @Test
    public void currentInspectionsOpenTheirDetails() {
        Activity home = Insp.home("zhangsan");
        Insp.startRoad(home, "当前列表组");
        Activity all = Insp.tile(home, "Y01401");
        Activity detail = Insp.openRow(all, "当前列表组");
        assertTrue(detail instanceof InspectionDetailActivity);
        String shown = Host.screen(detail);
        assertTrue(shown, shown.contains("路面巡查"));
        // the creator may update an inspection under way
        Insp.click(detail, "编辑");
        Activity edit = Insp.next();
        assertTrue(edit instanceof EditInspectionProgressActivity);
        Insp.tap(edit, R.id.formTime);
        Insp.pickNow();
        Insp.tap(edit, R.id.formPosition);
        // Tapping the position field starts another screen, and its OK button hands a position
        // back to the editor.
        Insp.tap(Insp.next(), R.id.btn_ok);
        Insp.type(edit, R.id.formDesc, "列表详情处补报进展");
        Insp.tap(edit, R.id.tvOk);
        // the list's detail reloads with the new step
        Host.waitFor(() -> Host.screen(detail).contains("列表详情处补报进展"));

        Activity roads = Insp.tile(home, "Y014011");
        assertTrue(Insp.openRow(roads, "当前列表组") instanceof InspectionRoadDetailActivity);
    }

    @Test
    public void specialAndOtherListsOpenTheirDetails() {
        Activity home = Insp.home("zhangsan");
        Insp.startSpecial(home, "专项列表组");
        // The plan starts in the past and ends far ahead, so the inspection is current today and
        // shows up in the current lists.
        Insp.startOther(home, "其他列表项目", "2020-01-02 09:00", "2099-01-02 11:00");
        Activity specials = Insp.tile(home, "Y014012");
        Host.waitFor(() -> Insp.listed(specials, "专项列表组"));
        // The special row shows the inspection date, which is today because pickNow confirmed the
        // picker's current time.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(Host.screen(specials).contains(today));
        assertTrue(Insp.openRow(specials, "专项列表组") instanceof InspectionSpecialDetailActivity);

        Activity others = Insp.tile(home, "Y014013");
        Host.waitFor(() -> Insp.listed(others, "其他列表项目"));
        assertTrue(Host.screen(others).contains("张三"));
        assertTrue(Insp.openRow(others, "其他列表项目") instanceof InspectionOtherDetailActivity);
    }

    @Test
    public void plannedInspectionIsCorrectedFromTheListDetail() {
        Activity home = Insp.home("zhangsan");
        // Both planned times lie in the future; the editor is expected to come filled, with the
        // times gaining seconds, so 09:00 becomes 09:00:00.
        Insp.startOther(home, "计划中巡查项目", "2099-03-01 09:00", "2099-03-01 11:00");
        Activity all = Insp.tile(home, "Y01401");
        Activity detail = Insp.openRow(all, "计划中巡查项目");
        Insp.click(detail, "编辑");
        Activity edit = Insp.next();
        // the editor of "other" inspections, filled from the detail
        assertEquals("鄂A12345", ((EventFormItem) edit.findViewById(R.id.formPatrolCar)).getTvItemContentText());
        assertEquals("2099-03-01 09:00:00", ((EventFormItem) edit.findViewById(R.id.formStartTime)).getTvItemContentText());
    }

    @Test
    public void endedInspectionIsFoundInHistoryByType() {
        Activity home = Insp.home("zhangsan");
        Activity detail = Insp.startOther(home, "历史查找项目", "2020-01-02 09:00", "2099-01-02 11:00");
        // Ending asks for confirmation; once it is confirmed the detail screen finishes, and the
        // wait watches for that.
        Insp.click(detail, "结束巡查");
        Insp.click(Insp.dialog(), "确定");
        Host.waitFor(() -> detail.isFinishing());

        // The history lists ended inspections by type; its search box starts a separate screen
        // whose type entries each open a date-search list.
        Activity history = Insp.tile(home, "Y01402");
        Host.waitFor(() -> Host.screen(history).contains("其他巡查"));
        Insp.tap(history.findViewById(R.id.et_search));
        Activity search = Insp.next();
        Insp.click(search, "其他巡查");
        Activity found = Insp.next();
        assertTrue(found instanceof InspectionSearchDateActivity);
        assertTrue(Insp.openRow(found, "历史查找项目") instanceof InspectionOtherDetailActivity);
    }

    /** Starts an "other" inspection planned from today and ends it, so the history holds it. */
    private static void ended(Activity home, String project) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Starting at midnight today dates the record today, so a date filter that pickNow sets to
        // today still matches it.
        Activity detail = Insp.startOther(home, project, today + " 00:00", "2099-01-02 11:00");
        Insp.click(detail, "结束巡查");
        Insp.click(Insp.dialog(), "确定");
        Host.waitFor(() -> detail.isFinishing());
    }

    /** From the home screen: the history's search for "other" inspections, once it lists the project. */
    private static Activity otherHistory(Activity home, String project) {
        Activity history = Insp.tile(home, "Y01402");
        Host.waitFor(() -> Host.screen(history).contains("其他巡查"));
        Insp.tap(history.findViewById(R.id.et_search));
        Insp.click(Insp.next(), "其他巡查");
        Activity found = Insp.next();
        // Waits for the project's row, so the steps that follow act on a loaded list.
        Host.waitFor(() -> Insp.listed(found, project));
        return found;
    }

    @Test
    public void historyDateFilterKeepsItsRowsWhenAPickIsCancelled() {
        Activity home = Insp.home("zhangsan");
        ended(home, "日期筛选项目");
        Activity found = otherHistory(home, "日期筛选项目");
        Insp.tap(found, R.id.tvDate);
        Insp.pickNow();
        // The picker is opened a second time and cancelled; the rows filtered by the first pick
        // must survive the cancel and still open the detail.
        Insp.tap(found, R.id.tvDate);
        Insp.click(Insp.dialog(), "取消");
        assertTrue(Insp.openRow(found, "日期筛选项目") instanceof InspectionOtherDetailActivity);
    }

    @Test
    public void historyKeywordSearchStaysTheQueryWhenTheDateFilterIsCleared() {
        Activity home = Insp.home("zhangsan");
        ended(home, "关键字甲项目");
        ended(home, "关键字乙项目");
        Activity found = otherHistory(home, "关键字甲项目");
        EditText keyword = found.findViewById(R.id.etKeyword);
        keyword.setText("关键字乙项目");
        // Sending the search action runs the keyword search as the keyboard's search key would;
        // the wait ends once the other project has left the list.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> !Insp.listed(found, "关键字甲项目"));
        Insp.tap(found, R.id.tvDate);
        Insp.pickNow();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) found.findViewById(R.id.recycler_common)).getAdapter();
        // The adapter's current data list is kept by reference; the wait below ends when the
        // adapter holds a different list, that is, when the reload has landed.
        List<?> filtered = rows.getData();
        // clearing the date reloads the list of the keyword searched last
        Insp.tap(found, R.id.relativeClear);
        Host.waitFor(() -> rows.getData() != filtered);
        // After the reload only the project of the last keyword is listed, which shows that
        // clearing the date kept the keyword query.
        assertTrue(Insp.listed(found, "关键字乙项目"));
        assertFalse(Insp.listed(found, "关键字甲项目"));
    }
}
