/*
 * Records where each gesture starts and, on every move, compares horizontal with vertical travel.
 * A clearly horizontal drag is refused, so the children keep it; every other event goes to
 * NestedScrollView's own interception.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 判断手势方向的 NestedScrollView：横向滑动交给子 View（如 ViewPager、横向列表），只拦截纵向滑动。
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop is the platform's density-scaled distance a finger must travel before the
        // movement counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down event sets the reference point from which every later move of the same
                // gesture is measured.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // With a slop of 8, a move 20 px across and 5 px down returns false, while 6 px
                // across stays under the slop and goes to super. Equal dx and dy also go to super,
                // and an early return skips super for that event.
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
