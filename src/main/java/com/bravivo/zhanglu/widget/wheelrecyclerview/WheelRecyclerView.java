/*
 * Vertical RecyclerView of TextViews that is always exactly five 40 dp rows tall, with two rows of
 * padding above and below so any item can reach the centre. A LinearSnapHelper settles scrolling
 * on an item. On every scroll callback, updateSelected makes the child nearest the vertical centre
 * mSelected and recolours the visible rows. The adapter reads mData, mSelected and both colours,
 * so setData, setSelect and the colour setter each refresh it with notifyDataSetChanged.
 */
package com.bravivo.zhanglu.widget.wheelrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 RecyclerView 的文字滚轮：显示 5 行，滚动停下时对齐，居中的一行为选中项，用选中色显示。
 */
public class WheelRecyclerView extends RecyclerView {

    private static final int VISIBLE_ITEMS = 5;

    /**
     * 40 dp in pixels, e.g. 120 px at density 3.
     */
    private final int mItemHeight;
    private final List<String> mData = new ArrayList<>();
    /**
     * Adapter position of the highlighted row; 0 until setSelect or a scroll changes it.
     */
    private int mSelected;
    private int mSelectColor = Color.BLACK;
    private int mUnSelectColor = Color.GRAY;

    public WheelRecyclerView(Context context) {
        this(context, null);
    }

    public WheelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        // 上下各留两行空白，首尾两项也能滚到中间
        setPadding(0, mItemHeight * (VISIBLE_ITEMS / 2), 0, mItemHeight * (VISIBLE_ITEMS / 2));
        // Lets rows draw into the padding, so the two rows on each side of the centre row are
        // visible.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutManager(new LinearLayoutManager(context));
        // Snaps the item nearest the centre of the padded area, which is the middle row because
        // the padding is equal above and below.
        new LinearSnapHelper().attachToRecyclerView(this);
        setAdapter(new WheelAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateSelected();
            }
        });
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setSelect(int position) {
        // Clamps into the data range; -1 becomes 0, and with empty data the result is also 0.
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(mSelected, 0);
        getAdapter().notifyDataSetChanged();
    }

    public int getSelected() {
        return mSelected;
    }

    public void setSelectAndUnSelectTextColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Ignores the parent's height spec and measures exactly five rows, e.g. 600 px with 120 px
        // rows; the width spec passes through.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mItemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    /**
     * 离中线最近的一行即为选中项。
     */
    private void updateSelected() {
        int center = getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compares each attached child's centre with the view's centre, which is also the
            // centre of the middle row.
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        // Leaves mSelected unchanged when no child has a valid adapter position.
        if (best != NO_POSITION && best != -1 && best != mSelected) {
            mSelected = best;
            // Recolours only the rows already attached; rows bound later get their colour in
            // onBindViewHolder.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ((TextView) child).setTextColor(getChildAdapterPosition(child) == mSelected ? mSelectColor : mUnSelectColor);
            }
        }
    }

    private class WheelAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Each row is exactly mItemHeight tall, matching the padding and the measured height,
            // so five whole rows fill the view.
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // ViewHolder is abstract, so an empty anonymous subclass is created.
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(mData.get(position));
            textView.setTextColor(position == mSelected ? mSelectColor : mUnSelectColor);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
