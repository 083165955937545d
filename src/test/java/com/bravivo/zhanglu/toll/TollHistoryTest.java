/*
 * Checks ended toll events. Each test reports an event through TollEventTest.report, then ends it
 * by writing fields onto the returned server row, and the history list serves that row from then
 * on. The history list, its detail, the edit screen and both search routes, by keyword and by
 * date, are then driven as a user taps them. Each step finds the event by its unique duty manager
 * name.
 */
package com.bravivo.zhanglu.toll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.event.SearchTollEventActivity;
import com.bravivo.zhanglu.ui.toll.TollEventDetailActivity;
import com.bravivo.zhanglu.ui.toll.TollEventHistoryActivity;
import com.bravivo.zhanglu.ui.toll.TollEventEditActivity;
import com.bravivo.zhanglu.ui.toll.TollHistoryKeywordActivity;
import com.bravivo.zhanglu.widget.EventFormItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ended toll events: the history list, its detail and the search. */
@RunWith(RobolectricTestRunner.class)
public class TollHistoryTest {

    /** Reports an event through the app and marks it ended on the server, as closing it does. */
    private static String endedEvent(Activity home) {
        String manager = TollEventTest.uniqueManager();
        JSONObject row = TollEventTest.report(home, manager);
        // State 3 is what closing an event stores, as the close test in TollEventTest shows, so
        // the event is ended without going through the edit screen.
        row.put("State", 3);
        return manager;
    }

    @Test
    public void browseHistoryTollEvents() {
        Activity home = Toll.home("zhangsan");
        String manager = endedEvent(home);
        TollEventHistoryActivity list = Toll.open(home, "Y01302");
        Host.waitFor(() -> Host.screen(list).contains(manager));

        Toll.tapRow((RecyclerView) list.findViewById(R.id.recycler_common), manager);
        TollEventDetailActivity detail = Host.follow();
        // Waiting for the 值班站长 line makes sure the detail has loaded before its buttons are
        // checked.
        Host.waitFor(() -> Host.screen(detail).contains("值班站长：" + manager));
        // from history only a rush-card event can still be updated
        assertEquals(View.GONE, detail.findViewById(R.id.tvUpdateProgress).getVisibility());
    }

    @Test
    public void searchTollEventsByKeyword() {
        Activity home = Toll.home("zhangsan");
        String manager = endedEvent(home);
        TollEventHistoryActivity list = Toll.open(home, "Y01302");
        Host.waitFor(() -> Host.screen(list).contains(manager));
        // Tapping the search bar opens a separate search screen, and the IME search action on its
        // keyword field starts the result screen, which is followed like any other start.
        Toll.click(list, R.id.et_search);
        SearchTollEventActivity search = Host.follow();
        EditText keyword = search.findViewById(R.id.etKeyword);
        keyword.setText(manager);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TollHistoryKeywordActivity found = Host.follow();
        Host.waitFor(() -> Host.screen(found).contains(manager));
        assertFalse(found.isFinishing());

        // a keyword that no event holds lists nothing
        EditText again = found.findViewById(R.id.etKeyword);
        // The new keyword contains the manager but is longer, so the event must not match; the
        // wait is for the 值班站长 line to vanish, and then no text at all may remain in the list.
        again.setText("无此站长" + manager);
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> !Host.screen(found).contains("值班站长：" + manager));
        assertTrue(Toll.text(found.findViewById(R.id.recycler_common)).trim().isEmpty());
    }

    @Test
    public void searchTollEventsByDate() {
        Activity home = Toll.home("zhangsan");
        String manager = endedEvent(home);
        TollEventHistoryActivity list = Toll.open(home, "Y01302");
        Toll.click(list, R.id.et_search);
        SearchTollEventActivity search = Host.follow();
        // The date route confirms whatever date the picker opens on, and the event reported a
        // moment earlier must then be listed.
        Toll.find(search.getWindow().getDecorView(), "选择日期").performClick();
        Toll.idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Toll.idle();
        TollHistoryKeywordActivity found = Host.follow();
        // a date search hides the keyword bar and lists the day's events
        assertEquals(View.GONE, found.findViewById(R.id.layout).getVisibility());
        Host.waitFor(() -> Host.screen(found).contains(manager));
    }

    /** Reports an event that the server then keeps as an ended rush-card escape; returns its stored row. */
    private static JSONObject endedRushCard(Activity home, String manager) {
        JSONObject row = TollEventTest.report(home, manager);
        // Type 2 with its name, vehicle and lane fields makes the stored event a rush-card escape,
        // and State 3 ends it, all on the row the history list reads.
        row.put("TollEventType", 2);
        row.put("TollEventTypeName", "冲卡逃费");
        row.put("VehicleNo", "鄂A5B678");
        row.put("VehicleTypeName", "客车");
        row.put("VehicleDetailTypeName", "一类");
        row.put("EscapeLaneTypeName", "ETC车道");
        row.put("EscapeLaneNo", 3);
        row.put("State", 3);
        return row;
    }

    /** Opens the event of the given station manager from the toll event history. */
    private static TollEventDetailActivity openFromHistory(Activity home, String manager) {
        // Same route as browseHistoryTollEvents, shared by the two rush-card tests.
        TollEventHistoryActivity list = Toll.open(home, "Y01302");
        Host.waitFor(() -> Host.screen(list).contains(manager));
        Toll.tapRow((RecyclerView) list.findViewById(R.id.recycler_common), manager);
        TollEventDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains("值班站长：" + manager));
        return detail;
    }

    @Test
    public void endedRushCardEventCanStillBeUpdated() {
        Activity home = Toll.home("zhangsan");
        String manager = TollEventTest.uniqueManager();
        JSONObject row = endedRushCard(home, manager);
        TollEventDetailActivity detail = openFromHistory(home, manager);
        // Unlike the plain ended event, the rush-card one keeps the update button visible in
        // history.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvUpdateProgress).getVisibility());

        Toll.click(detail, R.id.tvUpdateProgress);
        TollEventEditActivity edit = Host.follow();
        // a rush-card escape is updated, never ended, from here
        assertEquals(View.GONE, edit.findViewById(R.id.btnClose).getVisibility());
        ((EventFormItem) edit.findViewById(R.id.formDodgeMoney)).getEtItemContentView().setText("200");
        ((EventFormItem) edit.findViewById(R.id.formChaseMoney)).getEtItemContentView().setText("200");
        ((EditText) edit.findViewById(R.id.etDesc)).setText("已追缴");
        // Submit, not close, saves the amounts and the description, and the description becomes
        // the first deal entry on the row.
        Toll.click(edit, R.id.btnSubmit);
        Toll.closed(edit);
        assertEquals("已追缴", row.getJSONArray("DealList").getJSONObject(0).getString("DealDetail"));
    }

    /** Amounts typed with a closing or an opening point, "200." and ".5", are saved as 200 and 0.5. */
    @Test
    public void amountsWithPointAtEitherEndAreSaved() {
        Activity home = Toll.home("zhangsan");
        String manager = TollEventTest.uniqueManager();
        JSONObject row = endedRushCard(home, manager);
        TollEventDetailActivity detail = openFromHistory(home, manager);
        Toll.click(detail, R.id.tvUpdateProgress);
        TollEventEditActivity edit = Host.follow();
        ((EventFormItem) edit.findViewById(R.id.formDodgeMoney)).getEtItemContentView().setText("200.");
        ((EventFormItem) edit.findViewById(R.id.formChaseMoney)).getEtItemContentView().setText(".5");
        ((EditText) edit.findViewById(R.id.etDesc)).setText("已追缴");
        Toll.click(edit, R.id.btnSubmit);
        Toll.closed(edit);
        // Dodge money is stored as EscapeMoney and chase money as RecoverMoney; the zero delta
        // means 200. must be read as exactly 200 and .5 as exactly 0.5.
        assertEquals(200f, row.getFloatValue("EscapeMoney"), 0f);
        assertEquals(0.5f, row.getFloatValue("RecoverMoney"), 0f);
    }
}
