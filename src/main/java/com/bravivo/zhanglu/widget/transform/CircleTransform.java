/*
 * Exposes the EaseUI circle transform in this package, passing the context straight through.
 */
package com.bravivo.zhanglu.widget.transform;

import android.content.Context;

/**
 * Glide 3 的圆形裁剪，与 EaseUI 头像所用的是同一变换。
 */
public class CircleTransform extends com.hyphenate.easeui.widget.CircleTransform {

    public CircleTransform(Context context) {
        super(context);
    }
}
