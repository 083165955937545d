/*
 * Re-encodes an image file as JPEG, lowering the quality in steps until it fits a size limit. The
 * result is written either to a given path or to a same-named copy in a directory.
 */
package com.bravivo.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageFactory {

    /**
     * 以 JPEG 质量逐步降低压缩到 maxSize KB 以内，写到 outPath；needsDelete 时删除原图
     */
    public void compressAndGenImage(String imgPath, String outPath, int maxSize, boolean needsDelete) throws IOException {
        Bitmap image = BitmapFactory.decodeFile(imgPath);
        if (image == null) {
            throw new IOException("cannot decode " + imgPath);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // Quality steps down by 10 (100, 90, …) and stops at 10 even if the output is still larger
        // than maxSize. Integer division means 300.9 KB counts as 300.
        while (os.size() / 1024 > maxSize && quality > 10) {
            os.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        FileOutputStream fos = new FileOutputStream(outPath);
        try {
            fos.write(os.toByteArray());
            fos.flush();
        } finally {
            // Closing in finally releases the file even when the write throws.
            fos.close();
        }
        // The source is deleted only after the write completes, because a write failure throws
        // before this line.
        if (needsDelete) {
            new File(imgPath).delete();
        }
    }

    /**
     * 压缩成 dir 下同名的副本，原图不动；返回副本的路径
     */
    public String compressToCopy(String imgPath, File dir, int maxSize) throws IOException {
        // Creates the directory if needed; an existing file with the same name in dir is
        // overwritten.
        dir.mkdirs();
        String outPath = new File(dir, new File(imgPath).getName()).getAbsolutePath();
        compressAndGenImage(imgPath, outPath, maxSize, false);
        return outPath;
    }
}
