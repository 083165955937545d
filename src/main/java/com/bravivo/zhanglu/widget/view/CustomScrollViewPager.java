/*
 * A ViewPager whose touch paging can be switched off at runtime. While the flag is set, both touch
 * hooks return false, so swipes are neither intercepted from child views nor consumed. While it is
 * clear, both hooks defer to ViewPager.
 */
package com.bravivo.zhanglu.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomScrollViewPager extends ViewPager {

    // true:禁止滑动, false:可以滑动
    private boolean isScroll;

    public CustomScrollViewPager(Context context) {
        this(context, null);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(boolean scroll){
        isScroll = scroll;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views keep every gesture. Only touch handling checks the
        // flag, so page changes made in code still work.
        if(isScroll){
            return false;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means this view does not consume the event, so the pager never drags
        // between pages.
        if(isScroll){
            return false;
        }else{
            return super.onTouchEvent(ev);
        }
    }
}
