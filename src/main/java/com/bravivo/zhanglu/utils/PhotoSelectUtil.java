/*
 * Launches the Matisse media picker with one shared configuration: skin-dependent theme, numbered
 * selection, a FileProvider authority for camera capture, free orientation, a 0.85 thumbnail scale
 * and Glide as image loader. The variants differ only in media types, host (Activity or support
 * Fragment), selection limit and whether the camera entry is offered. Each returns its picks
 * through the host's onActivityResult under PHOTO_SELECT_REQUEST_CODE, so the caller must check
 * that code.
 */
package com.bravivo.zhanglu.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * 照片选择
 */
public class PhotoSelectUtil {
    /**
     * Request code the host compares in onActivityResult to recognise picker results.
     */
    public static final int PHOTO_SELECT_REQUEST_CODE = 0x112;

    public static void startSelect(Activity context) {
        // Defaults to at most six items.
        startSelect(context, 6);
    }

    public static void startSelect(Activity context, int maxCount) {
        // Passing false to choose lets images and videos be picked together; the capture authority
        // has to match the FileProvider declared for the app.
        Matisse.from(context)
                .choose(MimeType.ofAll(), false)
                .theme(SkinUtils.getMatisseStyle())
                .countable(true)
                .maxSelectable(maxCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.bravivo.zhanglu.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(PHOTO_SELECT_REQUEST_CODE);

    }


    public static void startSelectImg(Activity context, int maxCount) {
        Matisse.from(context)
                .choose(MimeType.ofImage(), false)
                .theme(SkinUtils.getMatisseStyle())
                .countable(true)
                .maxSelectable(maxCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.bravivo.zhanglu.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(PHOTO_SELECT_REQUEST_CODE);

    }


    /**
     * Fragment host, so the result arrives in the fragment's onActivityResult rather than the
     * activity's.
     */
    public static void startSelectF(Fragment context, int maxCount) {
        Matisse.from(context)
                .choose(MimeType.ofImage(), false)
                .theme(SkinUtils.getMatisseStyle())
                .countable(true)
                .maxSelectable(maxCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.bravivo.zhanglu.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(PHOTO_SELECT_REQUEST_CODE);

    }

    /**
     * The camera entry is turned off here and the limit is fixed at six, with all media types
     * offered.
     */
    public static void startSelectCapture(Activity context) {
        Matisse.from(context)
                .choose(MimeType.ofAll(), false)
                .theme(SkinUtils.getMatisseStyle())
                .countable(true)
                .maxSelectable(6)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.bravivo.zhanglu.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(PHOTO_SELECT_REQUEST_CODE);

    }
}
