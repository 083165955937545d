/*
 * Connects StartLiveActivity to its layout. It stores the surface view, duration text, audio
 * image, back image, flash image and time row in the activity's fields. It sends clicks on the
 * back, flash, camera-switch and close images to doBack, doFlash, doSwitchCamera and doCloseLive.
 * Each clicked view is kept so unbind can detach its listener; unbind then clears the fields and
 * may run only once.
 */
package com.bravivo.zhanglu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class StartLiveActivity_ViewBinding implements Unbinder {
  private StartLiveActivity target;

  private View backView;
  private View flashView;
  private View cameraSwitchView;
  private View closeView;

  @UiThread
  public StartLiveActivity_ViewBinding(StartLiveActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description if the id is absent or the view has
    // the wrong type.
    target.sfvLive = Utils.findRequiredViewAsType(source, R.id.sfv_live, "field 'sfvLive'", SurfaceView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.imgAudio = Utils.findRequiredViewAsType(source, R.id.img_audio, "field 'imgAudio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'doBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that lands while an earlier click is still being
    // debounced, so a fast double tap reaches doBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_flash, "field 'imgFlash' and method 'doFlash'");
    target.imgFlash = Utils.castView(view, R.id.img_flash, "field 'imgFlash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFlash();
      }
    });
    // The camera-switch and close images have no field in the activity; only their listeners are
    // bound, and the views are kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.img_camera_switch, "method 'doSwitchCamera'");
    cameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSwitchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'doCloseLive'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCloseLive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartLiveActivity target = this.target;
    // After this check, the four listeners are detached so the views no longer reference the
    // activity through the anonymous listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfvLive = null;
    target.tvDuration = null;
    target.imgAudio = null;
    target.imgBack = null;
    target.llTime = null;
    target.imgFlash = null;

    backView.setOnClickListener(null);
    backView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    cameraSwitchView.setOnClickListener(null);
    cameraSwitchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
