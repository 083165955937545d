/*
 * Loads an image path into an ImageView through Glide, with the request tied to the given context.
 */
package com.bravivo.zhanglu.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class ImageManager {

    public static void showImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
