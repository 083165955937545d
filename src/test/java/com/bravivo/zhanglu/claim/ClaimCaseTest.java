/*
 * Drives a claim case through its life in the UI. Each test signs in as the same user and creates
 * a case whose reason is made unique by System.nanoTime(), then finds, corrects, validates,
 * searches or closes it. Screens are reached through home tiles, chosen by page code, and through
 * list rows, matched on the case's UID intent extra. Results are read from toasts, from visible
 * text, and from the visibility of the detail screen's bottom bar and document markers. Lookups
 * match by UID or the unique reason, never by list position.
 */
package com.bravivo.zhanglu.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.wheelview.WheelView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening a claim case from the home grid, finding it, correcting it and closing it. */
@RunWith(RobolectricTestRunner.class)
public class ClaimCaseTest {

    @Test
    public void openCaseFromHomeTile() {
        Activity home = Claims.home("zhangsan");
        String reason = "撞坏护栏" + System.nanoTime();
        Activity detail = Claims.newCase(home, reason);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        String screen = Host.screen(detail);
        // The claim number must show a four-digit year and a running number. (?s) lets .* cross
        // the newlines that Host.screen puts between texts.
        assertTrue(screen, screen.contains("损坏护栏") && screen.contains("李四") && screen.matches("(?s).*东路赔字\\d{4}年第\\d+号.*"));
    }

    @Test
    public void findOpenCaseInListAndOpenIt() {
        Activity home = Claims.home("zhangsan");
        String reason = "列表案件" + System.nanoTime();
        Activity created = Claims.newCase(home, reason);
        // The detail screen's UID extra identifies the case in any list, so rows are matched on
        // it.
        String uid = created.getIntent().getStringExtra("UID");
        Claims.back(created);
        Activity list = Claims.tap(home, "Y01404");
        Claims.tapRow(list, uid);
        Activity detail = Claims.follow();
        Host.waitFor(() -> Host.screen(detail).contains(reason));
    }

    @Test
    public void correctCaseFacts() {
        Activity home = Claims.home("zhangsan");
        Activity detail = Claims.newCase(home, "原案由" + System.nanoTime());
        Claims.click(detail, "信息修改");
        Activity form = Claims.follow();
        Claims.idle();
        assertTrue(Host.screen(form).contains("信息修改"));
        String reason = "改后案由" + System.nanoTime();
        ((EventFormItem) form.findViewById(R.id.formCompensateContent)).setEtItemContent(reason);
        Claims.click(form, "提交");
        Host.waitFor(() -> form.isFinishing());
        // Submitting the correction only finishes the form and starts no screen. The detail screen
        // that is already open then shows the new reason.
        assertNull(Host.nextStarted());
        Host.waitFor(() -> Host.screen(detail).contains(reason));
    }

    @Test
    public void closeCaseMovesItToHistory() {
        Activity home = Claims.home("zhangsan");
        String reason = "结案案件" + System.nanoTime();
        Activity detail = Claims.newCase(home, reason);
        String uid = detail.getIntent().getStringExtra("UID");
        Claims.click(detail, "结案");
        // A new case has no documents, so closing it first asks for confirmation with the
        // missing-documents warning.
        assertTrue(Claims.find(Claims.dialog(), "还有文案未填写，确定结案吗？") != null);
        Claims.click(Claims.dialog(), "确认");
        // Closing hides the bottom action bar. The bar stays hidden when the case is reopened from
        // history, as checked below.
        Host.waitFor(() -> detail.findViewById(R.id.layoutBottom).getVisibility() == View.GONE);
        Claims.back(detail);
        Activity history = Claims.tap(home, "Y01406");
        Claims.tapRow(history, uid);
        Activity closed = Claims.follow();
        Host.waitFor(() -> Host.screen(closed).contains(reason));
        assertEquals(View.GONE, closed.findViewById(R.id.layoutBottom).getVisibility());
        // a closed case's documents are read-only
        Claims.tap(closed, R.id.layoutCheckBook);
        Activity book = Claims.follow();
        Host.settle(200);
        // Once the case is closed, the document screen hides its edit button.
        assertEquals(View.GONE, book.findViewById(R.id.btnEdit).getVisibility());
    }

    @Test
    public void submitRefusesMissingFactsBeforeSending() {
        Activity home = Claims.home("zhangsan");
        Activity form = Claims.tap(home, "Y01405");
        Claims.click(form, "提交");
        // Validation stops at the first failure. No case number is refused first, then a future
        // occurrence time, then an empty end pile, and the form never finishes.
        assertEquals("请选择案号", ShadowToast.getTextOfLatestToast());
        Claims.fillCase(form, "未来时间");
        ((EventFormItem) form.findViewById(R.id.formOpenTime)).setItemContent("2099-01-01 08:00");
        Claims.click(form, "提交");
        assertEquals("发生时间不能大于当前时间", ShadowToast.getTextOfLatestToast());
        ((EventFormItem) form.findViewById(R.id.formOpenTime)).setItemContent("2020-01-01 08:00");
        ((EventFormItem) form.findViewById(R.id.formEndPile)).getEtPile().setText("");
        Claims.click(form, "提交");
        assertEquals("结束桩号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void searchClosedCasesByKeywordAndType() {
        Activity home = Claims.home("zhangsan");
        String reason = "搜索案件" + System.nanoTime();
        Activity detail = Claims.newCase(home, reason);
        String uid = detail.getIntent().getStringExtra("UID");
        Claims.click(detail, "结案");
        Claims.click(Claims.dialog(), "确认");
        Host.waitFor(() -> detail.findViewById(R.id.layoutBottom).getVisibility() == View.GONE);
        Claims.back(detail);

        Activity history = Claims.tap(home, "Y01406");
        Claims.tap(history, R.id.et_search);
        Activity search = Claims.follow();
        Claims.idle();
        EditText keyword = search.findViewById(R.id.etKeyword);
        keyword.setText(reason);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent byKeyword = Host.nextStarted();
        // The keyword search starts the result screen with search type 1. The type search below
        // uses 3.
        assertEquals(1, byKeyword.getIntExtra("EXTRA_SEARCH_TYPE", 0));
        Activity found = Claims.start(byKeyword);
        BaseQuickAdapter rows = Claims.rows(found.getWindow().getDecorView());
        Host.waitFor(() -> Claims.indexOf(rows, uid) >= 0);
        // The reason is unique, so exactly one row matches it.
        assertEquals(1, rows.getData().size());
        // a day a year back holds no such case: the list empties
        Claims.tap(found, R.id.tvDate);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Walks into the date dialog's custom view to its first wheel, held as year, and steps it
        // back by one.
        WheelView year = (WheelView) ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        year.setCurrentItem(year.getCurrentItem() - 1);
        Claims.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the earlier date empties the rows as soon as the tap's main-thread work has
        // run.
        assertEquals(0, rows.getData().size());

        // Tapping a case type on the search screen starts a search by type.
        Claims.click(search, "损坏护栏");
        Intent byType = Host.nextStarted();
        assertEquals(3, byType.getIntExtra("EXTRA_SEARCH_TYPE", 0));
        Activity typed = Claims.start(byType);
        BaseQuickAdapter typeRows = Claims.rows(typed.getWindow().getDecorView());
        Host.waitFor(() -> Claims.indexOf(typeRows, uid) >= 0);
    }

    @Test
    public void closeWarnsOfMissingDocumentsThenOfMissingAttachments() throws Exception {
        Activity detail = Claims.newCase(Claims.home("zhangsan"), "结案提示" + System.nanoTime());
        Claims.tap(detail, R.id.layoutCheckBook);
        Activity book = Claims.follow();
        Claims.tap(book, R.id.btnEdit);
        Activity record = Claims.follow();
        Claims.idle();
        Claims.tap(record, R.id.btnSubmit);
        // Submitting with the two required fields empty is refused. After both are filled, the
        // record saves and the detail's check-book marker shows.
        assertEquals("有必填项未输入", ShadowToast.getTextOfLatestToast());
        ((EventFormItem) record.findViewById(R.id.formUserOne)).setEtItemContent("王勘验");
        ((EventFormItem) record.findViewById(R.id.formUserCompanyOne)).setEtItemContent("东线高速路政一中队办公室");
        Claims.tap(record, R.id.btnSubmit);
        Host.waitFor(() -> detail.findViewById(R.id.ivCheckBook).getVisibility() == View.VISIBLE);
        Claims.back(book);
        Claims.click(detail, "结案");
        // With the check-book saved, closing still gives the documents warning. Cancel leaves the
        // case open.
        assertTrue(Claims.find(Claims.dialog(), "还有文案未填写，确定结案吗？") != null);
        Claims.click(Claims.dialog(), "取消");

        Claims.tap(detail, R.id.layoutCompensateList);
        Activity odd = Claims.follow();
        Host.settle(200);
        Claims.tap(odd, R.id.tvEdit);
        Activity list = Claims.follow();
        Claims.idle();
        Claims.tap(list, R.id.tvSave);
        // Saving the compensation list turns its marker visible, and the next close attempt warns
        // about attachments instead of documents.
        Host.waitFor(() -> detail.findViewById(R.id.ivCompensateList).getVisibility() == View.VISIBLE);
        Claims.back(odd);
        Claims.click(detail, "结案");
        assertTrue(Claims.find(Claims.dialog(), "还有附件未上传，确定结案吗？") != null);
        Claims.click(Claims.dialog(), "取消");

        Claims.tap(detail, R.id.layoutFileUpload);
        Activity upload = Claims.follow();
        Host.settle(300);
        File scan = new File(Files.createTempDirectory("claim").toFile(), "scan.pdf");
        Files.write(scan.toPath(), new byte[]{1, 2, 3});
        // The file picker returns this scan's path.
        System.setProperty("stub.filepicker.result", scan.getPath());
        Claims.tap(upload, R.id.tvOther);
        Claims.pick(upload);
        Host.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.settle(300);
        Claims.back(upload);
        Claims.click(detail, "结案");
        // With one attachment uploaded under the other-files entry, closing only asks for plain
        // confirmation.
        assertTrue(Claims.find(Claims.dialog(), "是否确认结案？") != null);
    }
}
