/*
 * Finds the LiveConnectActivity views in a source view, stores them in the activity's fields and
 * routes taps on five controls to its handler methods through debounced click listeners. The
 * tapped views are also held here, so that unbind can detach their listeners after nulling the
 * activity's fields. Two controls, close and camera switch, get a listener but no field.
 */
package com.bravivo.zhanglu.ui.event;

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

public class LiveConnectActivity_ViewBinding implements Unbinder {
  private LiveConnectActivity target;

  private View imgOpenConnectView;

  private View imgBackView;

  private View imgFlashView;

  private View imgCloseView;

  private View imgCameraSwitchView;

  @UiThread
  public LiveConnectActivity_ViewBinding(LiveConnectActivity target) {
    // The one-argument form binds against the activity window's decor view, which holds the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveConnectActivity_ViewBinding(final LiveConnectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type; the quoted text
    // names the field or method in that error.
    target.sfvLive = Utils.findRequiredViewAsType(source, R.id.sfv_live, "field 'sfvLive'", SurfaceView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.imgAudio = Utils.findRequiredViewAsType(source, R.id.img_audio, "field 'imgAudio'", ImageView.class);
    target.tvWaitConnect = Utils.findRequiredViewAsType(source, R.id.tv_wait_connect, "field 'tvWaitConnect'", TextView.class);
    // A view that has both a field and a handler is found once, cast for the field, then kept so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.img_open_connect, "field 'imgOpenConnect' and method 'doOpenLive'");
    target.imgOpenConnect = Utils.castView(view, R.id.img_open_connect, "field 'imgOpenConnect'", ImageView.class);
    imgOpenConnectView = view;
    // The listener's doClick forwards the tap to the activity's doOpenLive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOpenLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'doBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_flash, "field 'imgFlash' and method 'doFlash'");
    target.imgFlash = Utils.castView(view, R.id.img_flash, "field 'imgFlash'", ImageView.class);
    imgFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFlash();
      }
    });
    // Close has no activity field; only this binding keeps its view, and unbind needs it to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_live_close, "method 'doCloseLive'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCloseLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch, "method 'doSwitchCamera'");
    imgCameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSwitchCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target was already cleared.
    LiveConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfvLive = null;
    target.tvDuration = null;
    target.imgAudio = null;
    target.tvWaitConnect = null;
    target.imgOpenConnect = null;
    target.imgBack = null;
    target.llTime = null;
    target.tvWatchCount = null;
    target.imgFlash = null;

    // Listeners are removed through the saved views, not through the activity, since close and
    // camera switch have no fields there.
    imgOpenConnectView.setOnClickListener(null);
    imgOpenConnectView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFlashView.setOnClickListener(null);
    imgFlashView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgCameraSwitchView.setOnClickListener(null);
    imgCameraSwitchView = null;
  }
}
