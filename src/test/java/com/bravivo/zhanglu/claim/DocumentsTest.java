/*
 * Drives each document of a newly created claim case through its editor and checks that saving it
 * makes the matching marker visible on the case detail. Every test opens a case with a unique
 * reason through openCase, taps a document row, follows to that document's screen and then to its
 * editor, fills the fields and submits. The detail activity stays alive the whole time, so the
 * test can poll its views after the editor finishes. Some tests also check values carried between
 * screens: the pile from the new-case form in the inspection result, investigators copied into the
 * investigation report, and the total of the claim list.
 */
package com.bravivo.zhanglu.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The documents of a case, each written from its row on the case detail. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * The System.nanoTime suffix makes the reason unique, so the wait in Claims.newCase for the
     * reason on the detail can only match this case and not one created earlier against the same
     * server.
     */
    private static Activity openCase() {
        return Claims.newCase(Claims.home("zhangsan"), "文书案件" + System.nanoTime());
    }

    /**
     * Writes through EventFormItem's own setter, which is how the editors' form rows take text;
     * plain EditText fields go through edit below instead.
     */
    private static void text(Activity screen, int id, String value) {
        ((EventFormItem) screen.findViewById(id)).setEtItemContent(value);
    }

    @Test
    public void recordSiteInspection() {
        Activity detail = openCase();
        Claims.tap(detail, R.id.layoutCheckBook);
        Activity book = Claims.follow();
        Claims.tap(book, R.id.btnEdit);
        Activity edit = Claims.follow();
        // Waits until no dialog is showing, so the prefilled fields read next hold the values the
        // editor loaded.
        Claims.idle();
        String result = ((EventFormItem) edit.findViewById(R.id.formCheckResult)).getEtItemContent();
        // Claims.fillCase entered litigant 李四, start pile 3 and distance 200, so the prefilled
        // result must begin with that litigant and show the place as K3+200.
        assertTrue(result, result.startsWith("李四于") && result.contains("K3+200"));
        text(edit, R.id.formUserOne, "王勘验");
        text(edit, R.id.formUserCompanyOne, "东线高速路政一中队办公室");
        Claims.tap(edit, R.id.btnSubmit);
        // Waiting first for the editor to finish and then for ivCheckBook shows that the save went
        // through and that the detail refreshed its markers.
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> detail.findViewById(R.id.ivCheckBook).getVisibility() == View.VISIBLE);
    }

    private static void edit(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Opens a document row of the detail and, from its screen, the editor behind the given button. */
    private static Activity editor(Activity detail, int row, int button) {
        Claims.tap(detail, row);
        Activity book = Claims.follow();
        // Gives the document screen 200 ms to load before its button is tapped; without it the
        // button can act on an empty screen.
        Host.settle(200);
        Claims.tap(book, button);
        Activity edit = Claims.follow();
        Claims.idle();
        return edit;
    }

    /** Fills in and saves the inquiry record: 王询问 (执法001) asks, 赵记录 (执法002) records. */
    private static void writeInquiry(Activity detail) {
        Activity edit = editor(detail, R.id.layoutInquestBook, R.id.btnEdit);
        // The time row opens a picker dialog, and 确定 confirms the time it shows by default.
        Claims.tap(edit, R.id.formInquestTime);
        Claims.click(Claims.dialog(), "确定");
        text(edit, R.id.formInquestAddress, "东湖收费站");
        text(edit, R.id.formInquestUser, "王询问");
        text(edit, R.id.formInquestUserCard, "执法001");
        text(edit, R.id.formRecordUser, "赵记录");
        text(edit, R.id.formRecordUserCard, "执法002");
        text(edit, R.id.formInquestUserTo, "李四");
        text(edit, R.id.formUserCompany, "某运输公司");
        text(edit, R.id.formPhone, "13800000000");
        text(edit, R.id.formHome, "武汉");
        text(edit, R.id.formRelation, "驾驶员");
        text(edit, R.id.formAge, "35");
        // The editor only finishes once the save is accepted, so the wait below fails if any
        // required field was left empty.
        Claims.tap(edit, R.id.btnSubmit);
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> detail.findViewById(R.id.ivInquestBook).getVisibility() == View.VISIBLE);
    }

    @Test
    public void recordInquiry() {
        writeInquiry(openCase());
    }

    @Test
    public void setPaymentNotice() {
        Activity detail = openCase();
        Claims.tap(detail, R.id.layoutNoticeBook);
        Activity notice = Claims.follow();
        Host.settle(200);
        // On the notice screen btnSubmit opens the editor, unlike the other documents, which use
        // btnEdit.
        Claims.tap(notice, R.id.btnSubmit);
        Activity edit = Claims.follow();
        Claims.idle();
        text(edit, R.id.formAddress, "东湖收费站财务室");
        // The verifying unit is picked through the ivRight arrow inside its form row rather than
        // through the row itself.
        edit.findViewById(R.id.formVerifyUnit).findViewById(R.id.ivRight).performClick();
        Claims.click(Claims.dialog(), "东线高速路政一中队");
        Claims.click(Claims.dialog(), "确认");
        text(edit, R.id.formAccidentReason, "撞坏护栏");
        Claims.tap(edit, R.id.btnSubmit);
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> detail.findViewById(R.id.ivNoticeBook).getVisibility() == View.VISIBLE);
        // the notice shown is the server's, with the payment place and the claimed sum
        WebView page = notice.findViewById(R.id.webView);
        // getLastLoadDataWithBaseURL stays null until the WebView has loaded a page, so the null
        // check must come before contains; polling lets the notice screen reload after the save.
        Host.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("东湖收费站财务室"));
    }

    @Test
    public void writeInvestigationReport() {
        Activity detail = openCase();
        Activity edit = editor(detail, R.id.layoutSurveyBook, R.id.btnEdit);
        text(edit, R.id.formCompellationOne, "王调查");
        text(edit, R.id.formIDNumberOne, "执法001");
        text(edit, R.id.formCompellationTwo, "赵调查");
        text(edit, R.id.formIDNumberTWO, "执法002");
        text(edit, R.id.formPrivyC, "李四");
        text(edit, R.id.formAddress, "武汉");
        edit(edit, R.id.etMaterials, "勘验笔录、询问笔录");
        Claims.tap(edit, R.id.btnSubmit);
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> detail.findViewById(R.id.ivSurveyBook).getVisibility() == View.VISIBLE);
    }

    @Test
    public void investigationReportIsPrefilledWithBothInvestigators() {
        Activity detail = openCase();
        Activity check = editor(detail, R.id.layoutCheckBook, R.id.btnEdit);
        text(check, R.id.formUserOne, "王勘验");
        text(check, R.id.formUserCompanyOne, "东线高速路政一中队办公室");
        text(check, R.id.formUserTwo, "赵勘验");
        // Unlike the other tests, this one does not wait for the check editor to finish; it only
        // waits for the detail's marker before going on to the inquiry.
        Claims.tap(check, R.id.btnSubmit);
        Host.waitFor(() -> detail.findViewById(R.id.ivCheckBook).getVisibility() == View.VISIBLE);
        writeInquiry(detail);

        Activity edit = editor(detail, R.id.layoutSurveyBook, R.id.btnEdit);
        String surveyors = ((EventFormItem) edit.findViewById(R.id.formCompellationOne)).getEtItemContent() + " "
                + ((EventFormItem) edit.findViewById(R.id.formIDNumberOne)).getEtItemContent() + " "
                + ((EventFormItem) edit.findViewById(R.id.formCompellationTwo)).getEtItemContent() + " "
                + ((EventFormItem) edit.findViewById(R.id.formIDNumberTWO)).getEtItemContent();
        // The report combines both sources: the names 王勘验 and 赵勘验 come from the inspection record
        // above, and the card numbers 执法001 and 执法002 come from the asker and recorder of the
        // inquiry record.
        assertEquals("王勘验 执法001 赵勘验 执法002", surveyors);
    }

    @Test
    public void recordServiceOfDocuments() {
        Activity detail = openCase();
        Activity edit = editor(detail, R.id.layoutBackCard, R.id.btnEdit);
        text(edit, R.id.formProcessServer, "李四");
        Claims.tap(edit, R.id.formProcessUnit);
        Claims.click(Claims.dialog(), "东线高速路政大队");
        Claims.click(Claims.dialog(), "确认");
        text(edit, R.id.formProcessAddress, "武汉");
        edit(edit, R.id.etWrit, "公路赔（补）偿通知书");
        Claims.tap(edit, R.id.btnSubmit);
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> detail.findViewById(R.id.ivBackCard).getVisibility() == View.VISIBLE);
    }

    @Test
    public void writeClosingReport() {
        Activity detail = openCase();
        Activity edit = editor(detail, R.id.layoutFinishBook, R.id.btnEdit);
        edit(edit, R.id.etUndertaker, "王承办");
        edit(edit, R.id.etTransportation, "执法001");
        edit(edit, R.id.etUndertaker1, "赵承办");
        // In this editor btnEdit saves the report.
        Claims.tap(edit, R.id.btnEdit);
        // With the second undertaker's card number still empty, the save is refused with this
        // toast and the editor stays open; the test then fills that number and saves again.
        assertEquals("交通运输执法证号不能为空", ShadowToast.getTextOfLatestToast());
        edit(edit, R.id.etTransportation1, "执法002");
        edit(edit, R.id.etCondition, "已赔偿");
        Claims.tap(edit, R.id.btnEdit);
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> detail.findViewById(R.id.ivFinishBook).getVisibility() == View.VISIBLE);
    }

    @Test
    public void drawUpClaimList() {
        Activity detail = openCase();
        Claims.tap(detail, R.id.layoutCompensateList);
        Activity odd = Claims.follow();
        Host.settle(200);
        Claims.tap(odd, R.id.tvEdit);
        Activity edit = Claims.follow();
        Claims.idle();
        LinearLayout rows = edit.findViewById(R.id.layoutAddView);
        // The claim-list editor opens with four preset item rows.
        assertEquals(4, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(R.id.etCount)).setText("2.5");
        // The add menu starts a separate item screen, and tvOk on that screen appends the item to
        // this editor.
        shadowOf(edit).clickMenuItem(R.id.action_add);
        Activity add = Claims.follow();
        edit(add, R.id.etProject, "防眩板");
        edit(add, R.id.etUnit, "块");
        Claims.tap(add, R.id.tvOk);
        // The new item comes last, as the fifth row at index 4.
        assertEquals(5, rows.getChildCount());
        ((EditText) rows.getChildAt(4).findViewById(R.id.etPrice)).setText("80");
        ((EditText) rows.getChildAt(4).findViewById(R.id.etCount)).setText("1");
        Claims.tap(edit, R.id.relativeArrow);
        Claims.click(Claims.dialog(), "东线高速路政大队案件受理中心");
        Claims.click(Claims.dialog(), "确认");
        // Picking the receiving unit fills in its phone number beside it.
        assertEquals("027-81000100", ((TextView) edit.findViewById(R.id.tvPhone)).getText().toString());
        Claims.tap(edit, R.id.tvSave);
        Host.waitFor(() -> edit.isFinishing());
        Host.waitFor(() -> detail.findViewById(R.id.ivCompensateList).getVisibility() == View.VISIBLE);
        // Leaving the first list screen means the total below is read from a freshly started
        // screen and not from the old one's state.
        Claims.back(odd);
        Claims.tap(detail, R.id.layoutCompensateList);
        Activity again = Claims.follow();
        Host.settle(200);
        // The added row contributes 80 × 1 = 80 to the 780.0 total shown after the reload.
        assertTrue(Host.screen(again), Host.screen(again).contains("合计：780.0 元"));
    }
}
