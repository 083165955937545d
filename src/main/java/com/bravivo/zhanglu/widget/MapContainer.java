/*
 * Lets a child such as a map receive drags inside a NestedScrollView. While a gesture runs, the
 * container asks the scroll view not to intercept, and on ACTION_UP it lets the scroll view
 * intercept again. setScrollView must be called before any touch arrives.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapContainer extends FrameLayout {
    private NestedScrollView mScrollView;

    public MapContainer(@NonNull Context context) {
        super(context);
    }

    public MapContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollView(NestedScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction()== MotionEvent.ACTION_UP){
            // 手指离开后恢复
            mScrollView.requestDisallowInterceptTouchEvent(false);
        }else {
            // 通知父控件不要拦截事件
            mScrollView.requestDisallowInterceptTouchEvent(true);
        }
        // It never intercepts, so its children still receive every event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes any event no child handled, so the event does not pass up to the parent.
        return true;
    }

}
