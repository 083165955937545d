/*
 * RecyclerView asks this decoration for each child's insets and gets the same rectangle for every
 * item, whatever its position.
 */
package com.bravivo.zhanglu.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：每一项下方留出给定高度（像素）的空白，最后一项也不例外。
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private int height;

    public CustomItemDecoration(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom inset is nonzero, so with height 8 each item is followed by 8 px and
        // items touch at the sides.
        outRect.set(0, 0, 0, height);
    }
}
