/*
 * Checks a claim case's two attachment screens end to end: site photos and uploaded scans. Each
 * test creates a fresh case with a reason made unique by System.nanoTime() and opens the
 * attachment screen from the case detail. It names a temporary file in a system property for the
 * picker to return, then waits for the toast and for the detail screen's marker to change.
 */
package com.bravivo.zhanglu.claim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Site photos and scanned attachments of a case, uploaded to the server. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {

    /**
     * Writes four bytes into a new file inside its own temporary directory. The file keeps the
     * given name and extension without clashing with any other run's file.
     */
    private static File file(String name) throws Exception {
        File f = new File(Files.createTempDirectory("claim").toFile(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
        return f;
    }

    @Test
    public void attachSitePhotos() throws Exception {
        Activity detail = Claims.newCase(Claims.home("zhangsan"), "现场图片案件" + System.nanoTime());
        Claims.tap(detail, R.id.layoutLivePhoto);
        Activity site = Claims.follow();
        Host.settle(300);
        RecyclerView grid = site.findViewById(R.id.recyclerPic);
        // The photo grid starts with five slots before anything is picked.
        assertEquals(5, grid.getAdapter().getItemCount());
        File photo = file("fangwei.jpg");
        // Replaces the four bytes with a real 8x8 JPEG so image code can decode it. bytes keeps
        // the original content so the check after saving can prove the picked file was not
        // rewritten.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // Host documents this property as naming the file the gallery picker returns.
        System.setProperty("stub.matisse.result", photo.getPath());
        Claims.tap(grid.getChildAt(0).findViewById(R.id.imgPic));
        Claims.pick(site);
        Claims.click(site, "保存");
        // Accepts compression in the prompt that saving shows.
        Claims.click(Claims.dialog(), "压缩");
        Host.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // the picked file is left as it was
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
        // Saving turns the detail screen's site-photo marker visible and returns the site screen
        // to view mode, where its edit button shows again.
        Host.waitFor(() -> detail.findViewById(R.id.ivLivePhoto).getVisibility() == View.VISIBLE);
        Host.waitFor(() -> Host.screen(site).contains("编辑"));
        assertTrue(Host.screen(site), Host.screen(site).contains("方位"));
        // removing the photo deletes it on the server
        Claims.click(site, "编辑");
        RecyclerView shown = site.findViewById(R.id.recyclerPic);
        // The clear button is tapped only after switching to edit mode. Deleting the only photo
        // hides the detail marker again.
        Claims.tap(shown.getChildAt(0).findViewById(R.id.imgClear));
        Claims.click(Claims.dialog(), "确定");
        Host.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitFor(() -> detail.findViewById(R.id.ivLivePhoto).getVisibility() == View.GONE);
    }

    @Test
    public void uploadScannedAttachment() throws Exception {
        Activity detail = Claims.newCase(Claims.home("zhangsan"), "附件案件" + System.nanoTime());
        Claims.tap(detail, R.id.layoutFileUpload);
        Activity upload = Claims.follow();
        Host.settle(300);
        // The file picker returns the path named in this property.
        System.setProperty("stub.filepicker.result", file("kanyan.pdf").getPath());
        Claims.tap(upload, R.id.tvCheckBook);
        Claims.pick(upload);
        Host.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        LinearLayout checkBooks = upload.findViewById(R.id.checkBookContainer);
        // One uploaded scan gives exactly one row, and that row's text is the file name.
        Host.waitFor(() -> checkBooks.getChildCount() == 1);
        assertEquals("kanyan.pdf", ((TextView) checkBooks.getChildAt(0).findViewById(R.id.tvFile)).getText().toString());
        // a second scan of the same kind is refused until the first is removed
        Claims.tap(upload, R.id.tvCheckBook);
        assertEquals("请先删除现有的附件", ShadowToast.getTextOfLatestToast());
        // tapping the file previews it
        Claims.tap(checkBooks.getChildAt(0).findViewById(R.id.tvFile));
        // The preview is checked through the started intent's title and url extras rather than by
        // opening the screen.
        Intent preview = Host.nextStarted();
        assertEquals("kanyan.pdf", preview.getStringExtra("title"));
        assertTrue(preview.getStringExtra("url").endsWith("kanyan.pdf"));
    }
}
