/*
 * Computes each grid item's insets from its adapter position alone: position modulo spanCount
 * gives the column, and position < spanCount marks the first row, which holds only when every item
 * takes one span.
 */
package com.bravivo.zhanglu.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表间距：spanCount 列之间留出 spacing 像素；includeEdge 为 true 时四周边缘也留出同样的间距。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，各列宽度因此一致
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left insets of 30, 20 and 10
            // and right insets of 10, 20 and 30, so every gap is 30. Integer division rounds when
            // spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // The same case without edges gives left insets of 0, 10 and 20 and right insets of
            // 20, 10 and 0: inner gaps stay 30 and the outer edges get 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
