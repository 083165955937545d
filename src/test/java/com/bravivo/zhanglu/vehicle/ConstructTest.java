/*
 * Drives the construction-event screens end to end under Robolectric, and every test starts from a
 * fresh log-in through Home.open. The static report helper fills and submits the report form and
 * hands back the detail screen the app opens. Three tests build on it. It also stores the picked
 * photo and its bytes in static fields, so a caller can compare the file after submission. Each
 * event gets a project text with a random suffix, and that text is how its row is found among the
 * recorded events. The remaining tests check the edit round trip, a refused submit, the current
 * list and the history search.
 */
package com.bravivo.zhanglu.vehicle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.SubmitConstructEventActivity;
import com.bravivo.zhanglu.ui.event.SearchKeywordActivity;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.widget.EventFormItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

/** Construction events: report, follow, current list, history. */
@RunWith(RobolectricTestRunner.class)
public class ConstructTest {

    /** The file the gallery handed to the last report's form, and its bytes as handed over. */
    static File photo;
    /**
     * Read before submit, so comparing it with a later read of photo shows whether submitting
     * rewrote the picked file; both fields are overwritten by every call to report.
     */
    static byte[] photoBytes;

    /** Reports a construction event from the home tile, answering the compression prompt with compress; returns the detail screen the app opens for it. */
    static ConstructEventDetailActivity report(Activity home, String project, String compress) {
        // The pause lets work the new form posted run before its pickers are opened.
        SubmitConstructEventActivity form = Home.tap(home, "Y01102");
        Host.settle(500);
        Home.choose(form.findViewById(R.id.formConstructType), "路面修补");
        // Picks an entry on two levels, the second after the first; currentListOpensDetail later
        // looks for part of this address text on a detail screen.
        Home.choose(form.findViewById(R.id.formConstructAddress), "示例高速东段", "路面");
        // The cast makes the varargs array hold one null, which choose reads as "take the first
        // real entry"; an uncast null would pass a null array instead.
        Home.choose(form.findViewById(R.id.formDirection), (String) null);
        describe(form, project);
        ((EventFormItem) form.findViewById(R.id.formStartPile)).getEtPile().setText("5");
        ((EventFormItem) form.findViewById(R.id.formEndPile)).getEtPile().setText("6");
        Host.attachPhoto(form);
        // The first item of the photo list's adapter carries the path of the attached file, which
        // is kept so callers can check the same file after the upload.
        photo = new File(((BaseQuickAdapter<EventEditMedia, ?>) ((RecyclerView) form.findViewById(R.id.formPhoto).findViewById(R.id.rcvImg)).getAdapter()).getData().get(0).getUrl());
        photoBytes = read(photo);
        Home.click(form.findViewById(R.id.btnSubmit));
        // After submit a prompt asks about compression; the caller's text picks the button, so one
        // helper covers both answers.
        Host.tapInLastDialog(compress);
        Host.waitFor(form::isFinishing);
        // The detail is the screen started once the form finishes; waiting for the project text
        // makes sure its data has arrived before anything is read from it.
        ConstructEventDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains(project));
        return detail;
    }

    /** Fills the times, an hour and two hours from now, and the project, company, header, phone and description. */
    private static void describe(SubmitConstructEventActivity form, String project) {
        long now = System.currentTimeMillis();
        // Offsets are in milliseconds, so 3600000 is one hour and 7200000 is two. pickTime sets
        // the wheels to year minus 2000, month, day minus one, hour and minute, which drops the
        // seconds, so the end stays exactly one hour after the start.
        Home.pickTime(form.findViewById(R.id.formStartTime), now + 3600000L);
        Home.pickTime(form.findViewById(R.id.formEndTime), now + 7200000L);
        Home.type(form, R.id.formConstructProject, project);
        Home.type(form, R.id.formConstructCompany, "路桥公司");
        Home.type(form, R.id.formConstructHeader, "赵工");
        Home.type(form, R.id.formPhone, "13912345678");
        Home.type(form, R.id.formDesc, "封闭第二车道");
    }

    /** A reported construction event opens its detail with what was entered. */
    @Test
    public void reportOpensDetail() {
        // A six-character slice of a random UUID keeps the project unique, since rows are matched
        // on their Content field and other tests leave events behind.
        String project = "施工" + UUID.randomUUID().toString().substring(0, 6);
        ConstructEventDetailActivity detail = report(Home.open("zhangsan"), project, "不压缩");
        String screen = Host.screen(detail);
        assertTrue(screen, screen.contains("路桥公司") && screen.contains("赵工"));
        // the photo went up with the report
        JSONObject row = null;
        // Keeps the last event whose Content equals the project; if none matches, row stays null
        // and the next line throws a NullPointerException.
        for (JSONObject e : Host.rows("events")) if (project.equals(e.getString("Content"))) row = e;
        // Exactly one picture path on the first handling entry: the single photo attached in
        // report.
        assertEquals(1, row.getJSONArray("EventDealList").getJSONObject(0).getJSONArray("PicturePath").size());
    }

    /** A report whose photos are compressed sends the photo and leaves the file picked from the gallery as it was. */
    @Test
    public void compressedReportKeepsPickedPhoto() {
        String project = "压缩" + UUID.randomUUID().toString().substring(0, 6);
        report(Home.open("zhangsan"), project, "压缩");
        // The picked file's bytes after a compressed submit must equal those read before it.
        assertArrayEquals(photoBytes, read(photo));
        JSONObject row = null;
        for (JSONObject e : Host.rows("events")) if (project.equals(e.getString("Content"))) row = e;
        assertEquals(1, row.getJSONArray("EventDealList").getJSONObject(0).getJSONArray("PicturePath").size());
    }

    /**
     * Wraps the checked IOException in an AssertionError, so an unreadable file fails the test and
     * callers need no throws clause.
     */
    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new event shows only the action that cancels it; a first progress starts it, and then only the one that ends it. */
    @Test
    public void progressStartsEvent() {
        ConstructEventDetailActivity detail = report(Home.open("zhangsan"), "进展" + UUID.randomUUID().toString().substring(0, 6), "不压缩");
        // Right after reporting, the begin action is hidden and the progress action is the one to
        // use.
        assertTrue(!detail.findViewById(R.id.tvUpdateProgressBegin).isShown());
        Home.click(detail.findViewById(R.id.tvUpdateProgress));
        UpdateProgressActivity update = Host.follow();
        // On the first progress update the close button carries the cancel wording.
        assertEquals("取消施工", ((TextView) update.findViewById(R.id.btnClose)).getText().toString());
        ((EditText) update.findViewById(R.id.etDesc)).setText("已进场施工");
        Home.click(update.findViewById(R.id.btnSubmit));
        Host.waitFor(update::isFinishing);
        // Once the update is saved the detail swaps actions: the begin action appears and the
        // plain progress action is gone.
        Host.waitFor(() -> detail.findViewById(R.id.tvUpdateProgressBegin).isShown());
        assertTrue(!detail.findViewById(R.id.tvUpdateProgress).isShown());
        Home.click(detail.findViewById(R.id.tvUpdateProgressBegin));
        UpdateProgressActivity end = Host.follow();
        // Opened from the other action, the close button now carries the end-event wording.
        assertEquals("结束事件", ((TextView) end.findViewById(R.id.btnClose)).getText().toString());
    }

    /** An event reported at a toll station opens for editing with what was saved, and goes up again with a new sub-position. */
    @Test
    public void editTollStationEvent() {
        String project = "收费" + UUID.randomUUID().toString().substring(0, 6);
        // Fills the form by hand rather than through report: it picks a sub-position, and with no
        // photo attached the submit is followed straight by waiting for the form to finish.
        SubmitConstructEventActivity form = Home.tap(Home.open("zhangsan"), "Y01102");
        Host.settle(500);
        Home.choose(form.findViewById(R.id.formConstructType), "路面修补");
        // The station picked here is what the edit form later shows as the address.
        Home.choose(form.findViewById(R.id.formConstructAddress), "收费站", "东湖收费站");
        Home.choose(form.findViewById(R.id.formOpenAddressChild), "收费广场");
        Home.choose(form.findViewById(R.id.formDirection), (String) null);
        // The direction was the first entry of its picker, so its text is read back rather than
        // written into the expected values.
        String direction = ((EventFormItem) form.findViewById(R.id.formDirection)).getTvItemContentText();
        describe(form, project);
        // Times are compared as the form displays them, so the check does not depend on the
        // display format.
        String begin = ((EventFormItem) form.findViewById(R.id.formStartTime)).getTvItemContentText();
        String end = ((EventFormItem) form.findViewById(R.id.formEndTime)).getTvItemContentText();
        Home.click(form.findViewById(R.id.btnSubmit));
        Host.waitFor(form::isFinishing);
        // The finished form is still registered on the event bus because screens built here are
        // never destroyed; unregistering it keeps it from receiving what the next screens post.
        Home.dropFinished();
        ConstructEventDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains(project));
        Home.click(detail.findViewById(R.id.tvUpdateData));
        SubmitConstructEventActivity edit = Host.follow();
        // Reads nothing until the type row has text, so the comparison waits for the saved values
        // to be filled in.
        Host.waitFor(() -> !((EventFormItem) edit.findViewById(R.id.formConstructType)).getTvItemContentText().isEmpty());
        EventFormItem pile = edit.findViewById(R.id.formStartPile);
        String[] shown = {((EventFormItem) edit.findViewById(R.id.formConstructType)).getTvItemContentText(),
                ((EventFormItem) edit.findViewById(R.id.formConstructAddress)).getTvItemContentText(),
                ((EventFormItem) edit.findViewById(R.id.formDirection)).getTvItemContentText(),
                ((EventFormItem) edit.findViewById(R.id.formStartTime)).getTvItemContentText(),
                ((EventFormItem) edit.findViewById(R.id.formEndTime)).getTvItemContentText(),
                pile.getEtPile().getText().toString(), pile.getEtPileDist().getText().toString(),
                ((EventFormItem) edit.findViewById(R.id.formConstructProject)).getEtItemContent(),
                ((EventFormItem) edit.findViewById(R.id.formConstructCompany)).getEtItemContent(),
                ((EventFormItem) edit.findViewById(R.id.formConstructHeader)).getEtItemContent(),
                ((EventFormItem) edit.findViewById(R.id.formPhone)).getEtItemContent()};
        // No pile is typed in this test; the expected pile and distance values are what the edit
        // form shows for the saved event.
        assertArrayEquals(new String[]{"路面修补", "东湖收费站", direction, begin, end, "5", "200", project, "路桥公司", "赵工", "13912345678"}, shown);
        Home.choose(edit.findViewById(R.id.formOpenAddressChild), "收费车道");
        Home.type(edit, R.id.formDesc, "改到收费车道");
        Home.click(edit.findViewById(R.id.btnSubmit));
        Host.waitFor(edit::isFinishing);
        JSONObject row = null;
        for (JSONObject e : Host.rows("events")) if (project.equals(e.getString("Content"))) row = e;
        // Joins five saved fields with spaces, so one assertion checks them together and shows all
        // of them on failure.
        assertEquals("T1 2 2 东湖收费站 改到收费车道", row.getString("PositionUID") + " " + row.getIntValue("PositionType") + " "
                + row.getString("PExtraType") + " " + row.getString("PositionDetail") + " " + row.getString("IncidentDetail"));
    }

    /** Without a type nothing is sent. */
    @Test
    public void reportRefusesMissingType() {
        // Submits an untouched form at once; the type is the first field checked, so its prompt is
        // the toast and the form stays open.
        SubmitConstructEventActivity form = Home.tap(Home.open("zhangsan"), "Y01102");
        Home.click(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择施工类型", Home.toast());
        assertTrue(!form.isFinishing());
    }

    /** The current list shows construction events; a row opens its detail. */
    @Test
    public void currentListOpensDetail() {
        // tapRow waits for row 0 to be laid out before sending the touch, whichever event the list
        // shows first.
        Activity list = Home.tap(Home.open("zhangsan"), "Y01101");
        Home.tapRow(Home.list(list), 0);
        ConstructEventDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains("示例高速"));
    }

    /** The construction history opens, and its search box leads to the event search. */
    @Test
    public void historySearchOpens() {
        Activity history = Home.tap(Home.open("zhangsan"), "Y01103");
        Host.settle(500);
        Home.click(history.findViewById(R.id.et_search));
        // Only the next started intent is checked, so the search screen itself is never built.
        assertEquals(SearchKeywordActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
