/*
 * Custom View that draws adapter views itself rather than hosting children. Item views are fetched
 * once per index, measured and laid out at the wheel's width and row height, cached, and then
 * drawn by translating the canvas. mItemHeight comes from measuring item 0 in onMeasure, and it
 * sets both the five-row height and the size of every cached view. A drag adds to mOffset, and
 * each time the offset passes half a row, mCurrentItem steps by one through setCurrentItem, which
 * notifies the listeners. The data-set observer clears the cache and requests layout, so a new
 * adapter or text size is measured afresh.
 */
package com.bravivo.zhanglu.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示适配器的 5 项，中间一项为当前项。上下拖动切换当前项，松手后对齐到当前项；
 * cyclic 时首尾相接。当前项每次改变都通知 OnWheelChangedListener。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    /**
     * Pixel height of one row; 0 before measuring or with no items, which turns off drawing and
     * touch handling.
     */
    private int mItemHeight;
    /** 拖动中内容相对当前项的偏移，正值为向下 */
    private float mOffset;
    /**
     * Y of the previous touch event, so each move adds only the change since then.
     */
    private float mLastY;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    /**
     * Views keyed by adapter index; cleared on data and size changes, because they are laid out at
     * the old width and row height.
     */
    private final SparseArray<View> mItemViews = new SparseArray<>();
    private final Paint mLinePaint = new Paint();
    /**
     * setViewAdapter also calls this directly, so a new adapter gets the same reset.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mItemViews.clear();
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /**
     * 换适配器时当前项保持不变，超出新的项数则落到最后一项。
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregisters from the old adapter so its later changes no longer reset this wheel.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        int count = getItemsCount();
        // E.g. current item 20 with a new 12-item adapter becomes 11; no listener is notified of
        // this change.
        if (count > 0 && mCurrentItem >= count) {
            mCurrentItem = count - 1;
        }
        mObserver.onChanged();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic mode wraps with a double modulo so negatives stay in range: with 12 items, -1
        // becomes 11 and 12 becomes 0. Otherwise the index is clamped to the ends.
        index = mCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        // Listeners fire only on a real change, after mCurrentItem is updated, with the old and
        // new index.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Adding the same listener twice makes it fire twice per change.
        mChangingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width starts at 0 so the item's own width decides; otherwise the given
        // width is a lower bound.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthMeasureSpec);
        mItemHeight = 0;
        if (getItemsCount() > 0) {
            // Item 0 is measured without constraints, and its height is used for every row.
            View item = mAdapter.getItem(0, null, null);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            item.measure(unspecified, unspecified);
            mItemHeight = item.getMeasuredHeight();
            width = Math.max(width, item.getMeasuredWidth());
        }
        // Requests five rows, e.g. 5 × 48 = 240 px; resolveSize lets an EXACTLY spec or a smaller
        // AT_MOST spec override that.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemViews.clear();
    }

    /**
     * Builds each index's view once and forces it to the current width and mItemHeight, so later
     * draws reuse it without another layout pass.
     */
    private View getItemView(int index) {
        View view = mItemViews.get(index);
        if (view == null) {
            view = mAdapter.getItem(index, null, null);
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), mItemHeight);
            mItemViews.put(index, view);
        }
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0 || mItemHeight == 0) {
            return;
        }
        // Top of the centre row: with height 240 and rows of 48 it is 96, and the divider lines
        // are drawn at 96 and 144.
        float centerTop = (getHeight() - mItemHeight) / 2f;
        // half is 3, so seven rows are drawn: the five visible ones plus one past each edge, which
        // slides into view while mOffset is non-zero.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                // Wraps the same way as setCurrentItem, so the rows above item 0 show the last
                // items.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            canvas.save();
            canvas.translate(0, centerTop + i * mItemHeight + mOffset);
            getItemView(index).draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + mItemHeight, getWidth(), centerTop + mItemHeight, mLinePaint);
    }

    /**
     * True if the item step rows away exists, and always true in cyclic mode.
     */
    private boolean canMove(int step) {
        int next = mCurrentItem + step;
        return mCyclic || (next >= 0 && next < getItemsCount());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items or a measured row height, touches are not consumed.
        if (!isEnabled() || getItemsCount() == 0 || mItemHeight == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Every half row of downward drag steps to the previous item and removes a full
                // row from the offset: with 48 px rows, an offset of 30 becomes -18 and the
                // current item drops by one.
                while (mOffset > mItemHeight / 2f && canMove(-1)) {
                    mOffset -= mItemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                while (mOffset < -mItemHeight / 2f && canMove(1)) {
                    mOffset += mItemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                // At the ends of a non-cyclic wheel, any offset toward the missing item is
                // dropped, so the content cannot be dragged past the first or last item.
                if ((mOffset > 0 && !canMove(-1)) || (mOffset < 0 && !canMove(1))) {
                    mOffset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release resets the offset without animation, so the wheel jumps back to
                // mCurrentItem centred.
                mOffset = 0;
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps later moves and the up event coming to this view.
        return true;
    }
}
