/*
 * Covers the use-car application process across several screens and two users: zhangsan applies,
 * and lisi approves for the department and dispatches a car. apply fills and sends the form from
 * the Y00302 tile and returns the departure formatted as the list shows it. openDetail uses that
 * text to find the same application in the Y00305 list and open its detail. Because each
 * application gets its own random departure, a test can find its own row among those left by other
 * tests. pickPlace and choose wrap the location picker and the choice fields, and each checks that
 * the form took the value.
 */
package com.bravivo.zhanglu.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.vehicle.CarPlanActivity;
import com.bravivo.zhanglu.ui.vehicle.DepartmentCheckActivity;
import com.bravivo.zhanglu.ui.vehicle.SendCarCheckActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleApplyActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleApplyDetailActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/** Use-car applications: apply, follow, department approval, dispatch, statistics. */
@RunWith(RobolectricTestRunner.class)
public class CarApplyTest {

    /** Fills the application form from the home tile and sends it; returns the departure time shown in the list. */
    static String apply(Activity home, String reason) {
        // The form is reached through the home tile with code Y00302.
        VehicleApplyActivity form = Home.tap(home, "Y00302");
        pickPlace(form, R.id.tv_start_address, 30.52, 114.31);
        pickPlace(form, R.id.tv_end_address, 30.60, 114.50);
        // Departure lies 1 to 400 whole days ahead, plus 0 to 1439 minutes. For example, draws of
        // 2 and 90 give now plus 3 days and 90 minutes.
        long start = System.currentTimeMillis() + (1 + new Random().nextInt(400)) * 86400000L + new Random().nextInt(1440) * 60000L;
        Home.pickTime(form.findViewById(R.id.tv_start_time), start);
        // The return is set one hour (3600000 ms) after departure, so the form's order check
        // passes.
        Home.pickTime(form.findViewById(R.id.tv_back_time), start + 3600000L);
        ((EditText) form.findViewById(R.id.et_desc)).setText(reason);
        Home.click(form.findViewById(R.id.btn_ok));
        Host.waitFor(form::isFinishing);
        // Formatted to the minute, this is the text the list rows are matched against.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(start);
    }

    /**
     * Opens the location picker from the given field, taps the map at the given coordinates and
     * confirms. The picker must finish, and the field must then show the chosen place.
     */
    private static void pickPlace(Activity form, int field, double lat, double lng) {
        Home.click(form.findViewById(field));
        VehicleLocationActivity location = Host.follow();
        Home.map(location).clickMap(new LatLng(lat, lng));
        // A short pause lets the map tap be handled before OK is pressed.
        Host.settle(100);
        Home.click(location.findViewById(R.id.btn_ok));
        assertTrue(location.isFinishing());
        assertTrue(((TextView) form.findViewById(field)).getText().length() > 0);
    }

    /** Opens the application list and the detail of the application that departs at the given time. */
    static VehicleApplyDetailActivity openDetail(Activity home, String departure) {
        // The application list is the Y00305 tile. The row is found by its departure text, and the
        // detail counts as loaded once its start time is filled in.
        CarPlanActivity plans = Home.tap(home, "Y00305");
        RecyclerView list = Home.list(plans);
        int row = Home.rowWith(list, departure);
        assertTrue("application not listed", row >= 0);
        Home.tapRow(list, row);
        VehicleApplyDetailActivity detail = Host.follow();
        Host.waitFor(() -> ((TextView) detail.findViewById(R.id.tvStartTime)).getText().length() > 0);
        return detail;
    }

    /** An application sent from the form is stored and listed as waiting for the department. */
    @Test
    public void applicationIsListed() {
        Activity home = Home.open("zhangsan");
        String departure = apply(home, "去收费站检修设备");
        CarPlanActivity plans = Home.tap(home, "Y00305");
        RecyclerView list = Home.list(plans);
        int row = Home.rowWith(list, departure);
        assertTrue(row >= 0);
        // Besides its departure, the list must show the status of waiting for the department.
        assertTrue(Home.rowWith(list, "待部门审核") >= 0);
    }

    /** The form refuses to send while a field is empty, or when the return precedes the departure. */
    @Test
    public void applicationFormRefusesIncompleteInput() {
        VehicleApplyActivity form = Home.tap(Home.open("zhangsan"), "Y00302");
        // Sending an empty form shows the tvHint message.
        Home.click(form.findViewById(R.id.btn_ok));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tvHint).getVisibility());
        pickPlace(form, R.id.tv_start_address, 30.52, 114.31);
        pickPlace(form, R.id.tv_end_address, 30.60, 114.50);
        long start = System.currentTimeMillis() + 86400000L;
        Home.pickTime(form.findViewById(R.id.tv_start_time), start);
        // The return is set an hour before departure, so the order of the times is the only thing
        // left to refuse.
        Home.pickTime(form.findViewById(R.id.tv_back_time), start - 3600000L);
        ((EditText) form.findViewById(R.id.et_desc)).setText("x");
        Home.click(form.findViewById(R.id.btn_ok));
        assertEquals("返程时间不能早于出发时间", Home.toast());
        // The form stays open after the refusal.
        assertTrue(!form.isFinishing());
    }

    /** The applicant sees the detail of an own pending application and cancels it. */
    @Test
    public void applicantCancelsPendingApplication() {
        Activity home = Home.open("zhangsan");
        String departure = apply(home, "取消测试");
        VehicleApplyDetailActivity detail = openDetail(home, departure);
        // For the applicant, the detail ends with the reason and a cancel button. The screen text
        // is the failure message if the check fails.
        assertTrue(Host.screen(detail), Host.screen(detail).endsWith("取消测试\n取消申请\n"));
        // btnReturn cancels the application, and the detail then finishes.
        Home.click(detail.findViewById(R.id.btnReturn));
        Host.waitFor(detail::isFinishing);
        CarPlanActivity plans = Home.tap(home, "Y00305");
        // After a pause for the list to load, the cancelled application's departure is no longer
        // found.
        Host.settle(500);
        RecyclerView list = (RecyclerView) plans.findViewById(R.id.recycler_common);
        assertEquals(-1, Home.rowWith(list, departure));
    }

    /** The department approves another user's application, then the car approver dispatches a car. */
    @Test
    public void departmentApprovesAndCarIsDispatched() {
        Activity home = Home.open("zhangsan");
        String departure = apply(home, "审批测试");
        // The same application is then handled as lisi, for whom the detail ends with the review
        // action instead.
        home = Home.switchUser(home, "lisi");
        VehicleApplyDetailActivity detail = openDetail(home, departure);
        assertTrue(Host.screen(detail), Host.screen(detail).endsWith("审批测试\n审核\n"));
        // layoutEdit first opens the department check. Once the department has agreed, it opens
        // the dispatch check.
        Home.click(detail.findViewById(R.id.layoutEdit));
        DepartmentCheckActivity check = Host.follow();
        Home.click(check.findViewById(R.id.btnOk));
        Host.waitFor(check::isFinishing);
        VehicleApplyDetailActivity shown = detail;
        // Waits for the department section to show before reading its result.
        Host.waitFor(() -> Host.screen(shown).contains("部门审核"));
        assertEquals("同意", ((TextView) detail.findViewById(R.id.tvDepartmentResult)).getText().toString());
        Home.click(detail.findViewById(R.id.layoutEdit));
        SendCarCheckActivity send = Host.follow();
        // A short pause lets the dispatch screen load before its fields are filled.
        Host.settle(300);
        ((EditText) send.findViewById(R.id.etUser)).setText("王师傅");
        ((EditText) send.findViewById(R.id.etPhone)).setText("13900000009");
        // The department and vehicle number are picked from their choice lists by entry text.
        choose(send.findViewById(R.id.tvDepartment), "养护科");
        choose(send.findViewById(R.id.tvVehicleNo), "鄂A34567");
        Home.click(send.findViewById(R.id.btn_ok));
        Host.waitFor(send::isFinishing);
        Host.waitFor(() -> Host.screen(shown).contains("派车审核"));
        String car = Host.screenOf(detail.findViewById(R.id.layoutCar));
        // The car section's text must end, line by line, with the agreement followed by the
        // driver, phone and plate just entered.
        assertTrue(car, car.endsWith("\n同意\n司机：\n王师傅\n司机电话：\n13900000009\n车牌号：\n鄂A34567\n"));
    }

    /** Rejecting needs a remark; nothing is sent without one. */
    @Test
    public void departmentRejectNeedsRemark() {
        Activity home = Home.open("zhangsan");
        String departure = apply(home, "驳回测试");
        home = Home.switchUser(home, "lisi");
        VehicleApplyDetailActivity detail = openDetail(home, departure);
        Home.click(detail.findViewById(R.id.layoutEdit));
        DepartmentCheckActivity check = Host.follow();
        // tvNot picks rejection, and OK without a remark is refused with a toast.
        Home.click(check.findViewById(R.id.tvNot));
        Home.click(check.findViewById(R.id.btnOk));
        assertEquals("请输入备注", Home.toast());
        ((EditText) check.findViewById(R.id.etDesc)).setText("行程不合理");
        // With a remark, the rejection goes through and the check screen finishes.
        Home.click(check.findViewById(R.id.btnOk));
        Host.waitFor(check::isFinishing);
        VehicleApplyDetailActivity shown = detail;
        Host.waitFor(() -> Host.screen(shown).contains("行程不合理"));
        String department = Host.screenOf(detail.findViewById(R.id.layoutDepartment));
        // The department section must end with the rejection and the remark.
        assertTrue(department, department.endsWith("\n不同意\n行程不合理\n"));
    }

    /**
     * Picks the entry in the field's chooser and checks that the field now shows exactly that
     * text.
     */
    private static void choose(View field, String entry) {
        Home.choose(field, entry);
        assertEquals(entry, ((TextView) field).getText().toString());
    }
}
