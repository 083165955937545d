// Stand-in for BRVAH 2.x SimpleClickListener: a RecyclerView touch listener that turns a tap or long press on a row (or a tap on a row's addOnClickListener view) into a callback.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private View mDownChild;
    private float mDownX, mDownY;
    private RecyclerView mRecyclerView;
    private boolean mLongPressed;
    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            mLongPressed = true;
            BaseQuickAdapter adapter = adapterOf(mRecyclerView, mDownChild);
            if (adapter != null) {
                BaseViewHolder holder = (BaseViewHolder) mRecyclerView.getChildViewHolder(mDownChild);
                // A long press always reports onItemLongClick for the whole row; BRVAH also checks
                // the row's child long-click views and reports onItemChildLongClick on a hit,
                // which this stub cannot do.
                onItemLongClick(adapter, mDownChild, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        boolean still = Math.abs(e.getX() - mDownX) <= slop && Math.abs(e.getY() - mDownY) <= slop;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mRecyclerView = rv;
                mDownX = e.getX();
                mDownY = e.getY();
                mDownChild = rv.findChildViewUnder(mDownX, mDownY);
                mLongPressed = false;
                if (mDownChild != null) {
                    rv.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!still) {
                    rv.removeCallbacks(mLongPress);
                }
                break;
            case MotionEvent.ACTION_UP:
                rv.removeCallbacks(mLongPress);
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (!mLongPressed && child != null && child == mDownChild && still) {
                    onTap(rv, child, e.getX(), e.getY());
                }
                mDownChild = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                rv.removeCallbacks(mLongPress);
                mDownChild = null;
                break;
        }
        return false;
    }

    /** The row's adapter, or null when the row is no data row of a BaseQuickAdapter. */
    private static BaseQuickAdapter adapterOf(RecyclerView rv, View child) {
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter) || !(rv.getChildViewHolder(child) instanceof BaseViewHolder)) {
            return null;
        }
        int type = rv.getChildViewHolder(child).getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return null;
        }
        return (BaseQuickAdapter) rv.getAdapter();
    }

    private void onTap(RecyclerView rv, View child, float x, float y) {
        BaseQuickAdapter adapter = adapterOf(rv, child);
        if (adapter == null) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(child);
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        for (int id : holder.getChildClickViewIds()) {
            View view = holder.getView(id);
            if (view != null && view.isShown() && hits(rv, view, x, y)) {
                onItemChildClick(adapter, view, position);
                return;
            }
        }
        onItemClick(adapter, child, position);
    }

    /** Whether the RecyclerView point (x, y) falls inside view. */
    private static boolean hits(RecyclerView rv, View view, float x, float y) {
        float left = 0, top = 0;
        View v = view;
        while (v != null && v != rv) {
            left += v.getLeft() - v.getScrollX() + v.getTranslationX();
            top += v.getTop() - v.getScrollY() + v.getTranslationY();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == rv && x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * A concrete method with an empty body here, so subclasses may skip it; in BRVAH it is
     * abstract.
     */
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
