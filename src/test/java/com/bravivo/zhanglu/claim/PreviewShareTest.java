/*
 * Runs the preview and sharing paths of a claim case from start to end. A saved inspection record
 * is previewed as a downloaded PDF, opened in another app and shared; a case opened as a chat's
 * shared document jumps to that document once; and a case is favourited, unfavourited and shared.
 * Shares are checked through the intent that starts the contact chooser and the sticky
 * SharedEventMessage on the default EventBus; the chooser itself is never started.
 */
package com.bravivo.zhanglu.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.roadadmin.compensate.CheckBookActivity;
import com.bravivo.zhanglu.ui.roadadmin.compensate.CompensateDetailActivity;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.github.barteksc.pdfviewer.PDFView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The case as a favourite, shared to a chat, and a document's PDF previewed, opened elsewhere and shared. */
@RunWith(RobolectricTestRunner.class)
public class PreviewShareTest {

    @Test
    public void previewDocumentPdfOpenElsewhereAndShare() throws Exception {
        Activity detail = Claims.newCase(Claims.home("zhangsan"), "预览案件" + System.nanoTime());
        Claims.tap(detail, R.id.layoutCheckBook);
        Activity book = Claims.follow();
        Claims.tap(book, R.id.btnEdit);
        Activity edit = Claims.follow();
        Claims.idle();
        ((EventFormItem) edit.findViewById(R.id.formUserOne)).setEtItemContent("王勘验");
        ((EventFormItem) edit.findViewById(R.id.formUserCompanyOne)).setEtItemContent("东线高速路政一中队办公室");
        Claims.tap(edit, R.id.btnSubmit);
        Host.waitFor(() -> edit.isFinishing());
        // Gives the book screen time to reload after the save, so that its 预览 text acts on the
        // saved record.
        Host.settle(300);
        Claims.click(book, "预览");
        // The intent is read but not started yet, so its title and url extras can be checked
        // first; the url must name the case by the UID the detail was started with.
        Intent open = Host.nextStarted();
        assertEquals("勘验笔录", open.getStringExtra("title"));
        assertTrue(open.getStringExtra("url"), open.getStringExtra("url").contains(detail.getIntent().getStringExtra("UID")));
        // Started by hand through Claims.start, which also destroys the finished editor first.
        Activity preview = Claims.start(open);
        // The download lands under external storage in runone_safe_pdf, named after the document
        // title.
        File pdf = new File(Environment.getExternalStorageDirectory(), "runone_safe_pdf/勘验笔录.pdf");
        Host.waitFor(() -> pdf.length() > 0);
        // ISO_8859_1 maps each byte to exactly one char, so the %PDF header can be checked as text
        // without any decoding errors.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        Host.waitFor(() -> ((PDFView) preview.findViewById(R.id.pdfView)).getPageCount() == 1);

        // The button works once the download has been handed to the preview (a toast says so before that).
        Intent[] started = new Intent[1];
        // Each try settles and then taps again, until a tap starts an intent; the one-slot array
        // carries that intent out of the lambda, which cannot assign a local.
        Host.waitFor(() -> {
            Host.settle(200);
            Claims.click(preview, "其他应用打开");
            return (started[0] = Host.nextStarted()) != null;
        });
        Intent view = started[0];
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is handed out as a content URI under the app's FileProvider authority, with the
        // PDF MIME type set.
        assertEquals("com.bravivo.zhanglu.fileprovider", view.getData().getAuthority());

        Claims.click(preview, "分享");
        Intent share = Host.nextStarted();
        assertEquals(ChooseShareContactsActivity.class.getName(), share.getComponent().getClassName());
        // A document share posts a child-type message: its id is the case UID and its direction is
        // the document title.
        SharedEventMessage message = EventBus.getDefault().getStickyEvent(SharedEventMessage.class);
        assertEquals(SharedEventMessage.TYPE_COMPENSATE_CHILD, message.getEventType());
        assertEquals(detail.getIntent().getStringExtra("UID"), message.getEventId());
        assertEquals("勘验笔录", message.getEventDirection());
    }

    @Test
    public void sharedDocumentOpensOnceNotAgainWhenTheCaseReloads() {
        Activity home = Claims.home("zhangsan");
        Activity created = Claims.newCase(home, "分享文书" + System.nanoTime());
        String uid = created.getIntent().getStringExtra("UID");
        // Leaving the created case marks it finishing, so the next Claims.start destroys it before
        // the shared-document screen starts.
        Claims.back(created);
        // as a chat's shared document opens it
        Claims.start(new Intent(home, CompensateDetailActivity.class).putExtra("UID", uid)
                .putExtra(CompensateDetailActivity.SHARED, true).putExtra(CompensateDetailActivity.SHARED_TYPE_NAME, "勘验笔录"));
        Intent[] book = new Intent[1];
        // Polled because the detail starts the document's screen only after the case has loaded.
        Host.waitFor(() -> (book[0] = Host.nextStarted()) != null);
        assertEquals(CheckBookActivity.class.getName(), book[0].getComponent().getClassName());
        // a saved document elsewhere reloads the case, which opens no screen again
        EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
        Host.settle(500);
        Claims.idle();
        // After settling and waiting for the progress dialogs to close, no intent may be pending:
        // the reload must not open the document a second time.
        assertNull(Host.nextStarted());
    }

    @Test
    public void markCaseAsFavouriteAndShareIt() {
        Activity home = Claims.home("zhangsan");
        Activity detail = Claims.newCase(home, "收藏案件" + System.nanoTime());
        String uid = detail.getIntent().getStringExtra("UID");
        shadowOf(detail).clickMenuItem(R.id.menuCollect);
        // The toast is polled because it appears only after the favourite request has been
        // answered.
        Host.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Claims.back(detail);

        // opened again, the case shows as a favourite, and a second tap takes it out
        Activity list = Claims.tap(home, "Y01404");
        // tapRow waits until the case's UID appears among the list rows before it taps.
        Claims.tapRow(list, uid);
        Activity again = Claims.follow();
        Claims.idle();
        // Lets the reopened detail load its favourite state, so the next tap removes the case
        // rather than adding it again.
        Host.settle(300);
        shadowOf(again).clickMenuItem(R.id.menuCollect);
        Host.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(again).clickMenuItem(R.id.menuShare);
        Intent share = Host.nextStarted();
        assertEquals(ChooseShareContactsActivity.class.getName(), share.getComponent().getClassName());
        SharedEventMessage message = EventBus.getDefault().getStickyEvent(SharedEventMessage.class);
        assertEquals(SharedEventMessage.TYPE_COMPENSATE, message.getEventType());
        assertEquals(uid, message.getEventId());
        // The description is the case type that Claims.fillCase picked, 损坏护栏.
        assertEquals("损坏护栏", message.getEventDesc());
    }
}
