/*
 * Looks up the camera detail screen's views by id through ButterKnife, assigns them to
 * DeviceCameraDetailActivity fields, and clears those fields on unbind. This binding has no base
 * binding, so every view the activity takes from this layout is resolved here. The one-argument
 * constructor searches the window's decor view; the two-argument form accepts any root that
 * contains these ids.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class DeviceCameraDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the binding as released.
   */
  private DeviceCameraDetailActivity target;

  @UiThread
  public DeviceCameraDetailActivity_ViewBinding(DeviceCameraDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceCameraDetailActivity_ViewBinding(DeviceCameraDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or its view is not of the requested
    // class, so the layout must hold all fourteen ids with matching types.
    target.recyclerCamera = Utils.findRequiredViewAsType(source, R.id.rv_camera_history, "field 'recyclerCamera'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.flPlayView = Utils.findRequiredViewAsType(source, R.id.fl_play_view, "field 'flPlayView'", FrameLayout.class);
    // The map is bound as a TextureMapView, so the layout must declare that class under the
    // mapView id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.btnTraffic = Utils.findRequiredViewAsType(source, R.id.btn_traffic, "field 'btnTraffic'", ImageButton.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.tvUpCamera = Utils.findRequiredViewAsType(source, R.id.tv_up_camera, "field 'tvUpCamera'", TextView.class);
    target.tvDownCamera = Utils.findRequiredViewAsType(source, R.id.tv_down_camera, "field 'tvDownCamera'", TextView.class);
    // The field rlMap comes from the id rl, so renaming that id in the layout breaks this lookup
    // even though the field name does not show it.
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rlMap'", RelativeLayout.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.tvRegionName = Utils.findRequiredViewAsType(source, R.id.tv_region_name, "field 'tvRegionName'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.imgMark = Utils.findRequiredViewAsType(source, R.id.img_mark, "field 'imgMark'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, so these fields are
   * still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    DeviceCameraDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views, the map view included.
    target.recyclerCamera = null;
    target.swipeRefresh = null;
    target.flPlayView = null;
    target.mMapView = null;
    target.btnTraffic = null;
    target.imgVideo = null;
    target.tvUpCamera = null;
    target.tvDownCamera = null;
    target.rlMap = null;
    target.tvPile = null;
    target.tvRegionName = null;
    target.tvDirection = null;
    target.imgMark = null;
    target.emptyLayout = null;
  }
}
