/*
 * Loads images into ImageViews with Glide, sending an Authorization header built from the current
 * TokenUtils token on every remote request, and offers two local-media helpers: image compression
 * and video frame extraction. Circle variants crop with CircleTransform and fall back to the
 * skin-aware default avatar; showImage, showImageRes and showImageRounded clear the view's earlier
 * request first. All methods are static and keep no state.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.signature.StringSignature;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.transform.CircleTransform;

import id.zelory.compressor.Compressor;

import java.io.File;

import skin.support.content.res.SkinCompatResources;

public class ImageUtils {

    /**
     * Returns null for an empty path and also when compression throws, so callers must check the
     * result.
     */
    public static File compressImageToFile(Context mContext, String srcPath) {
        if (TextUtils.isEmpty(srcPath)) {
            return null;
        }
        File f = null;
        File sourceFile = new File(srcPath);

        try {
            Compressor compressor = new Compressor(mContext);
            compressor.setQuality(100);

            f = compressor.compressToFile(sourceFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * An empty url returns without touching the view, so whatever it showed before stays.
     */
    public static void showCircleImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        GlideUrl glideUrl = new GlideUrl(url,
                new LazyHeaders.Builder().addHeader("Authorization",
                        "Bearer " + TokenUtils.getToken()).build());

        Glide.with(context)
                .load(glideUrl)
                .bitmapTransform(new CircleTransform(context))
                .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_default_user_avatar))
                .error(SkinCompatResources.getDrawable(context, R.drawable.ic_default_user_avatar))
                .into(imageView);
    }

    public static void showCircleImageForNet(Context context, String url, ImageView imageView) {
        // An empty url is swapped for a fixed string rather than returning, so the request still
        // runs and the avatar placeholder is shown.
        GlideUrl glideUrl = new GlideUrl(TextUtils.isEmpty(url) ? "666" : url,
                new LazyHeaders.Builder().addHeader("Authorization",
                        "Bearer " + TokenUtils.getToken()).build());

        // The time-based signature gives each call a new cache key, so Glide skips its caches and
        // refetches the image every time.
        Glide.with(context)
                .load(glideUrl)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .bitmapTransform(new CircleTransform(context))
                .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_default_user_avatar))
                .error(SkinCompatResources.getDrawable(context, R.drawable.ic_default_user_avatar))
                .into(imageView);
    }
    /**
     * Loads a local resource id, so no token header is added; placeholder and error use the raw
     * resource id, not the skin-resolved drawable.
     */
    public static void showCircleImageRes(Context context, int res, ImageView imageView) {

        Glide.with(context)
                .load(res)
                .bitmapTransform(new CircleTransform(context))
                .placeholder(R.drawable.ic_default_user_avatar)
                .error(R.drawable.ic_default_user_avatar)
                .into(imageView);
    }
    public static void showImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String token = TokenUtils.getToken();
        GlideUrl glideUrl = new GlideUrl(url,
                new LazyHeaders.Builder().addHeader("Authorization",
                        "Bearer " + token).build());
        // Clearing cancels any pending load on this view first, so an older, slower request cannot
        // overwrite the new image in a recycled view.
        Glide.clear(imageView);
        Glide.with(context).load(glideUrl).centerCrop().into(imageView);

    }

    public static void showImageRes(Context context, String url, ImageView imageView, int errorRes) {
        if (TextUtils.isEmpty(url)) {
           // An empty url becomes a bare scheme so the load still runs and errorRes replaces the
           // old image as placeholder.
           url = "http://";
        }
        String token = TokenUtils.getToken();
        GlideUrl glideUrl = new GlideUrl(url,
                new LazyHeaders.Builder().addHeader("Authorization",
                        "Bearer " + token).build());
        Glide.clear(imageView);
        Glide.with(context).load(glideUrl).centerCrop().placeholder(errorRes).error(errorRes).into(imageView);

    }

    public static void showImageRounded(Context context, String url, ImageView imageView, int errorRes) {
        if (TextUtils.isEmpty(url)) {
            url = "http://";
        }
        String token = TokenUtils.getToken();
        GlideUrl glideUrl = new GlideUrl(url,
                new LazyHeaders.Builder().addHeader("Authorization",
                        "Bearer " + token).build());
        Glide.clear(imageView);
        // Only an error drawable is set here: no placeholder, crop or transform.
        Glide.with(context).load(glideUrl).error(errorRes).into(imageView);

    }

    /**
     * 获取视频缩略图
     *
     * @param filePath 文件路径
     * @return 缩略图
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        // Returns null when the source cannot be opened or no frame is decoded; getFrameAtTime()
        // without a time lets the retriever choose the frame, and release() runs on every path.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
