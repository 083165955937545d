// Stand-in for FlycoTabLayout SlidingTabLayout: one tab per ViewPager page title; a tap turns the page, turning the page selects the tab.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabStrip {
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null pager or adapter gives a NullPointerException here; the library checks both and
     * throws IllegalStateException.
     */
    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        PagerAdapter adapter = vp.getAdapter();
        CharSequence[] titles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        setTitles(titles);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        setCurrentTab(vp.getCurrentItem());
    }

    @Override
    void onTabClick(int position) {
        super.onTabClick(position);
        mViewPager.setCurrentItem(position);
    }
}
