/*
 * Starts each kind of inspection from the home screen and checks the rules their forms enforce
 * before moving on. A road patrol goes through a time form and then a route step. Special and
 * other inspections are chosen from the screen behind tile Y01403. A refused step is confirmed
 * both by its toast and by Host.nextStarted returning null, meaning no next screen was launched.
 * Times are sometimes set directly on the views instead of through a picker, to produce missing or
 * reversed values.
 */
package com.bravivo.zhanglu.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionOtherDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionRoadDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionSpecialDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting inspections from the home tile "巡查上报" and the rules of their forms. */
@RunWith(RobolectricTestRunner.class)
public class InspectionStartTest {

    @Test
    public void roadPatrolIsStartedAndShown() {
        Activity home = Insp.home("zhangsan");
        Activity detail = Insp.startRoad(home, "王五 赵六");
        // The success toast and the detail type confirm the whole road form passed.
        assertEquals("上报成功", Insp.toast());
        assertTrue(detail instanceof InspectionRoadDetailActivity);
        String shown = Host.screen(detail);
        assertTrue(shown, shown.contains("王五 赵六"));
        // The shift and plate are not typed by the test, so they come from whatever startRoad or
        // the form itself fills in.
        assertTrue(shown, shown.contains("早班"));
        assertTrue(shown, shown.contains("鄂A12345"));
    }

    @Test
    public void roadFormRefusesMissingOrReversedTimes() {
        Activity home = Insp.home("zhangsan");
        Activity form = Insp.roadForm(home);
        ((TextView) form.findViewById(R.id.tvPatrolEndTime)).setText("");
        Insp.tap(form, R.id.tvNext);
        assertEquals("存在必填项未填", Insp.toast());
        assertNull(Host.nextStarted());

        ((TextView) form.findViewById(R.id.tvPatrolStartTime)).setText("10:00");
        ((TextView) form.findViewById(R.id.tvPatrolEndTime)).setText("09:30");
        Insp.tap(form, R.id.tvNext);
        assertEquals("结束时间不能小于开始时间", Insp.toast());
        assertNull(Host.nextStarted());
    }

    @Test
    public void routeNeedsAStationAndMileage() {
        Activity home = Insp.home("zhangsan");
        Activity form = Insp.roadForm(home);
        Insp.tap(form, R.id.tvNext);
        Activity route = Insp.next();
        ((EditText) route.findViewById(R.id.etPatrolCount)).setText("10");
        Insp.tap(route, R.id.tvSave);
        assertEquals("路段地点必选", Insp.toast());

        Insp.addStation(route, "青山收费站");
        ((EditText) route.findViewById(R.id.etPatrolCount)).setText("");
        Insp.tap(route, R.id.tvSave);
        assertEquals("巡查里程不能为空", Insp.toast());
        assertNull(Host.nextStarted());
    }

    @Test
    public void routeRefusesAMileageThatIsNoNumber() {
        Activity form = Insp.roadForm(Insp.home("zhangsan"));
        Insp.tap(form, R.id.tvNext);
        Activity route = Insp.next();
        Insp.addStation(route, "青山收费站");
        ((EditText) route.findViewById(R.id.etPatrolCount)).setText(".");
        Insp.tap(route, R.id.tvSave);
        assertEquals("巡查里程格式不正确", Insp.toast());
        assertNull(Host.nextStarted());
    }

    @Test
    public void specialInspectionIsStartedForABridgeZone() {
        Activity home = Insp.home("zhangsan");
        Activity choose = Insp.tile(home, "Y01403");
        Insp.tap(choose, R.id.ivInspectSpecial);
        Activity form = Insp.next();
        Insp.tap(form, R.id.formTime);
        Insp.pickNow();
        Insp.type(form, R.id.formPeople, "桥下巡查组");
        Insp.tap(form, R.id.tvOk);
        // Insp.await returns the detail that saving opens. settle(300) then gives the detail time
        // to load before its text is read.
        Activity detail = Insp.await();
        assertTrue(detail instanceof InspectionSpecialDetailActivity);
        Host.settle(300);
        String shown = Host.screen(detail);
        // The zone name is not typed by the test; it is the form's own selection.
        assertTrue(shown, shown.contains("东河大桥桥下一区"));
        assertTrue(shown, shown.contains("桥下巡查组"));
    }

    @Test
    public void otherInspectionIsStartedAndCorrectedBeforeItBegins() {
        Activity home = Insp.home("zhangsan");
        Activity choose = Insp.tile(home, "Y01403");
        Insp.tap(choose, R.id.ivInspectOther);
        Activity form = Insp.next();
        Insp.type(form, R.id.formProject, "绿化带检查");
        Insp.tap(form, R.id.tvOk);
        // Only the project is filled, so the required-fields check refuses.
        assertEquals("存在必填项未填", Insp.toast());

        ((EventFormItem) form.findViewById(R.id.formStartTime)).setItemContent("2099-01-02 09:00");
        ((EventFormItem) form.findViewById(R.id.formEndTime)).setItemContent("2099-01-02 08:00");
        Insp.tap(form, R.id.tvOk);
        assertEquals("开始时间不能大于结束时间", Insp.toast());

        ((EventFormItem) form.findViewById(R.id.formEndTime)).setItemContent("2099-01-02 11:00");
        Insp.type(form, R.id.formPatrolDesc, "检查中央绿化带");
        Insp.tap(form, R.id.tvOk);
        Activity detail = Insp.await();
        assertTrue(detail instanceof InspectionOtherDetailActivity);
        String shown = Host.screen(detail);
        assertTrue(shown, shown.contains("检查中央绿化带"));

        // not yet begun: the basics can be corrected
        Insp.click(detail, "修改巡查");
        Activity edit = Insp.next();
        assertEquals("绿化带检查", ((EventFormItem) edit.findViewById(R.id.formProject)).getEtItemContent());
        Insp.type(edit, R.id.formPatrolDesc, "检查两侧绿化带");
        Insp.tap(edit, R.id.tvOk);
        // Saving the correction leads to a detail again, which must show the changed description.
        Activity again = Insp.await();
        shown = Host.screen(again);
        assertTrue(shown, shown.contains("检查两侧绿化带"));
    }
}
