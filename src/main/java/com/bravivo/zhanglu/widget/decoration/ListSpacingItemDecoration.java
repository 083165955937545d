/*
 * Adds vertical spacing to a RecyclerView list: every item gets space below it, the first adapter
 * position may also get space above, and the first headCount positions get no offsets at all.
 */
package com.bravivo.zhanglu.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean showTop ;
    private int headCount;

    public ListSpacingItemDecoration(int space) {
        this.space = space;
        showTop = true;
        headCount = 0;
    }

    public ListSpacingItemDecoration(int space,boolean showTop) {
        this.space = space;
        this.showTop = showTop;
        headCount = 0;
    }

    public ListSpacingItemDecoration(int space,boolean showTop,int headCount) {
        this.space = space;
        this.showTop = showTop;
        this.headCount = headCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = space;

        int pos = parent.getChildAdapterPosition(view);
        // Header positions are checked first, so when headCount is above zero position 0 never
        // gets top space; e.g. headCount 1 leaves position 0 flush.
        if(headCount > 0 && pos < headCount){
            outRect.top = 0;
            outRect.bottom = 0;
        } else if (parent.getChildAdapterPosition(view) == 0 && showTop) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}
