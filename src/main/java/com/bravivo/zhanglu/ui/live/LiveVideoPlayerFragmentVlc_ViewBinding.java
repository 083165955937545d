/*
 * Connects LiveVideoPlayerFragmentVlc to its layout. The constructor finds the video view, the
 * play image and the progress bar by id and stores them in the fragment's fields. It sends clicks
 * on both the play and refresh images to the fragment's one onClick. unbind reverses all of this
 * and may run only once per binding.
 */
package com.bravivo.zhanglu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

import org.videolan.vlc.VlcVideoView;

public class LiveVideoPlayerFragmentVlc_ViewBinding implements Unbinder {
  private LiveVideoPlayerFragmentVlc target;

  private View playView;
  private View flushView;

  @UiThread
  public LiveVideoPlayerFragmentVlc_ViewBinding(final LiveVideoPlayerFragmentVlc target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if surface_view is missing or is not a VlcVideoView.
    target.player = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'player'", VlcVideoView.class);
    view = Utils.findRequiredView(source, R.id.img_play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.img_play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pgLoding = Utils.findRequiredViewAsType(source, R.id.pg_loding, "field 'pgLoding'", ProgressBar.class);
    // img_flush gets no field, only a listener, so the view is kept in flushView to detach it
    // later. Because both images share onClick, that method must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_flush, "method 'onClick'");
    flushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoPlayerFragmentVlc target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.play = null;
    target.pgLoding = null;

    playView.setOnClickListener(null);
    playView = null;
    flushView.setOnClickListener(null);
    flushView = null;
  }
}
