// Stand-in for GraceViewPager's GraceViewPagerSupport: re-runs the page transformer after the pager's layout changes.
package com.lancewu.graceviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GraceViewPagerSupport {

    public static void supportLayoutChange(final ViewPager viewPager) {
        viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                    return;
                }
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // A drag of no distance makes the pager report its scroll, which runs the transformer.
                        if (viewPager.getAdapter() != null && viewPager.beginFakeDrag()) {
                            viewPager.fakeDragBy(0f);
                            viewPager.endFakeDrag();
                        }
                    }
                });
            }
        });
    }
}
