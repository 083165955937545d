// Stand-in for GraceViewPager's GracePageTransformer: hands the subclass a page position measured from the pager's padded content area.
package com.lancewu.graceviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    protected final GracePagerAdapter mPagerAdapter;

    public GracePageTransformer(GracePagerAdapter pagerAdapter) {
        mPagerAdapter = pagerAdapter;
    }

    @Override
    public void transformPage(View page, float position) {
        if (page.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) page.getParent();
            int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (clientWidth > 0) {
                position -= (float) pager.getPaddingLeft() / clientWidth;
            }
        }
        transformPageWithCorrectPosition(page, position);
    }

    public abstract void transformPageWithCorrectPosition(View page, float position);
}
