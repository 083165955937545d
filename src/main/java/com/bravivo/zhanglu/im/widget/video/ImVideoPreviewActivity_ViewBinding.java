/*
 * Binds the preview activity's five view fields: each constructor looks the views up by id under a
 * root view and assigns them, and unbind nulls them and drops the activity reference.
 */
package com.bravivo.zhanglu.im.widget.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class ImVideoPreviewActivity_ViewBinding implements Unbinder {
  private ImVideoPreviewActivity target;

  @UiThread
  public ImVideoPreviewActivity_ViewBinding(ImVideoPreviewActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImVideoPreviewActivity_ViewBinding(ImVideoPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mVideoView'", SurfaceView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgBitmap = Utils.findRequiredViewAsType(source, R.id.iv_bitmap, "field 'imgBitmap'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImVideoPreviewActivity target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.imgPlay = null;
    target.imgBitmap = null;
    target.tvCancel = null;
    target.tvSend = null;
  }
}
