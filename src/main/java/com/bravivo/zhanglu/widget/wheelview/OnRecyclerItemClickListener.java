/*
 * Turns single taps on a RecyclerView into item callbacks. Each touch event the RecyclerView
 * routes to this listener is fed to a gesture detector. When a single tap completes, the child
 * under the finger is looked up and its ViewHolder is passed to the subclass's onItemClick.
 */
package com.bravivo.zhanglu.widget.wheelview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * <pre>
 *     desc   : RecyclerView Item 点击事件的处理类
 * </pre>
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /** 手势探测器 */
    private GestureDetectorCompat mDetectorCompat;
    private RecyclerView mRecyclerView;

    public OnRecyclerItemClickListener(final RecyclerView recyclerView) {
        super();
        mRecyclerView = recyclerView;
        // The detector is built from the RecyclerView's context, so the view passed in must not be
        // null.
        mDetectorCompat = new GestureDetectorCompat(mRecyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mDetectorCompat.onTouchEvent(e);
        // Returning false never claims the gesture, so scrolling and child views still get the
        // events while the detector only watches them.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mDetectorCompat.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on empty space between or after items finds no child and produces no callback,
            // but the tap is still reported as handled.
            final View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                final RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
                onItemClick(vh);
            }
            return true;
        }
    }

    protected abstract void onItemClick(RecyclerView.ViewHolder holder);
}
