/*
 * Subclasses GSY's standard player to strip the controls down. setDefaultState hides all widgets,
 * disables touch gestures in normal and full-screen modes, and hides the time and title texts. The
 * setViewShowState override forces ViewGroups, progress bars, and the back and start buttons to
 * GONE whenever the base class sets a view's visibility.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ZLStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    public ZLStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ZLStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public ZLStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultState(){
        hideAllWidget();
        setIsTouchWiget(false);
        setIsTouchWigetFull(false);
        mCurrentTimeTextView.setVisibility(GONE);
        mTotalTimeTextView.setVisibility(GONE);
        mTitleTextView.setVisibility(GONE);
    }
    @Override
    protected void setViewShowState(View view, int visibility) {
        // Because any ViewGroup matches here, a control bar stays hidden even when VISIBLE is
        // requested.
        if (view instanceof ViewGroup || view instanceof ProgressBar
                || mBackButton.getId() == view.getId()
                || mStartButton.getId() == view.getId()) {
            view.setVisibility(View.GONE);
        } else {
            super.setViewShowState(view, visibility);
        }
    }
}
