/*
 * Butter Knife view binding for CameraVideoPlayerFragment: the constructor looks up the player
 * view, the three control images and the progress bar under the given root and assigns them to the
 * fragment's fields. unbind nulls those five fields so the fragment no longer holds its views. A
 * missing id or a view of the wrong type throws when binding.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.bravivo.zhanglu.R;

public class CameraVideoPlayerFragment_ViewBinding implements Unbinder {
  private CameraVideoPlayerFragment target;

  @UiThread
  public CameraVideoPlayerFragment_ViewBinding(CameraVideoPlayerFragment target, View source) {
    // The target is kept only so that unbind can clear its fields.
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mVideoView'", SimpleExoPlayerView.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.imgSign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'imgSign'", ImageView.class);
    target.imgFull = Utils.findRequiredViewAsType(source, R.id.img_full, "field 'imgFull'", ImageView.class);
    // The progress bar is bound here; showLoading and hideLoading check it for null once unbind
    // has run.
    target.pgLoding = Utils.findRequiredViewAsType(source, R.id.pg_loding, "field 'pgLoding'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraVideoPlayerFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code that touches them later must check
    // them for null.
    target.mVideoView = null;
    target.imgClear = null;
    target.imgSign = null;
    target.imgFull = null;
    target.pgLoding = null;
  }
}
