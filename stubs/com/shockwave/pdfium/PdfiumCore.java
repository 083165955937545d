// Stand-in for pdfium-android's PdfiumCore, the native PDF renderer that android-pdf-viewer hands each page to: Apache
// PDFBox opens the document, gives its page count and page sizes (in points) and draws each page into the viewer's
// bitmap. A document's outline, links and metadata are not read: the app asks for none.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {

    public PdfiumCore(Context context) {
    }

    /** Reads the document through the viewer's descriptor, which stays open (closing one fails under Robolectric on JDK 17). */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        return new PdfDocument(Loader.loadPDF(new RandomAccessReadBuffer(new FileInputStream(fd.getFileDescriptor())), password));
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(Loader.loadPDF(data, password));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /** The page's size as shown, turned with its rotation. */
    public Size getPageSize(PdfDocument doc, int index) {
        PDPage page = doc.document.getPage(index);
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 == 0 ? new Size((int) box.getWidth(), (int) box.getHeight())
                : new Size((int) box.getHeight(), (int) box.getWidth());
    }

    /** Draws the page scaled to drawSizeX x drawSizeY with its top left corner at (startX, startY) of the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX,
                                 int drawSizeY, final boolean renderAnnot) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setBackground(Color.WHITE); // PDFBox clears the page with it before drawing
        graphics.translate(startX, startY);
        PDFRenderer renderer = new PDFRenderer(doc.document);
        renderer.setAnnotationsFilter(annotation -> renderAnnot);
        Size size = getPageSize(doc, pageIndex);
        try {
            renderer.renderPageToGraphics(pageIndex, graphics, (float) drawSizeX / size.getWidth(), (float) drawSizeY / size.getHeight());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        graphics.dispose();
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<Object> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** Maps a rectangle in page points (origin bottom left) onto the page drawn at (startX, startY) in sizeX x sizeY. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY, int rotate, RectF coords) {
        Size size = getPageSize(doc, pageIndex);
        float scaleX = (float) sizeX / size.getWidth(), scaleY = (float) sizeY / size.getHeight();
        return new RectF(startX + coords.left * scaleX, startY + (size.getHeight() - coords.top) * scaleY,
                startX + coords.right * scaleX, startY + (size.getHeight() - coords.bottom) * scaleY);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
