/*
 * Connects PlayerActivity's video surface, loading spinner and play icon to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view, so it must run after the content view is set. Each lookup throws if its view is missing or
 * of the wrong type.
 */
package com.bravivo.zhanglu.widget.photoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class PlayerActivity_ViewBinding implements Unbinder {
    private PlayerActivity target;

    @UiThread
    public PlayerActivity_ViewBinding(PlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mVideoView'", SurfaceView.class);
        target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loding, "field 'pgLoading'", ProgressBar.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerActivity target = this.target;
        // A second unbind fails here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.pgLoading = null;
        target.imgPlay = null;
    }
}
