/*
 * Connects BridgeDetailActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each required view by id, casts it, and routes clicks on btnUp,
 * btnDown and imgVideo through debouncing listeners to onViewClicked. It keeps those three views
 * so unbind can detach their listeners, clears every field on the target, then hands over to the
 * base binding. The one-argument constructor uses the window's decor view as the root.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.BannerView;

public class BridgeDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private BridgeDetailActivity target;

  private View btnUpView;
  private View btnDownView;
  private View imgVideoView;

  @UiThread
  public BridgeDetailActivity_ViewBinding(BridgeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BridgeDetailActivity_ViewBinding(final BridgeDetailActivity target, View source) {
    // The base class binds its own part first.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.tvBridgeName = Utils.findRequiredViewAsType(source, R.id.tvBridgeName, "field 'tvBridgeName'", TextView.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tvPile, "field 'tvPile'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvBridgeType = Utils.findRequiredViewAsType(source, R.id.tvBridgeType, "field 'tvBridgeType'", TextView.class);
    target.tvKG = Utils.findRequiredViewAsType(source, R.id.tvKG, "field 'tvKG'", TextView.class);
    target.tvDualCarriageway = Utils.findRequiredViewAsType(source, R.id.tvDualCarriageway, "field 'tvDualCarriageway'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnUp, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = Utils.castView(view, R.id.btnUp, "field 'btnUp'", Button.class);
    btnUpView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not move two
    // bridges at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDown, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = Utils.castView(view, R.id.btnDown, "field 'btnDown'", Button.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgVideo has no field; only its listener is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.imgVideo, "method 'onViewClicked'");
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BridgeDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBridgeName = null;
    target.tvPile = null;
    target.tvDirection = null;
    target.tvLength = null;
    target.tvSpeed = null;
    target.tvBridgeType = null;
    target.tvKG = null;
    target.tvDualCarriageway = null;
    target.llPic = null;
    target.banner = null;
    target.imgPic = null;
    target.btnUp = null;
    target.btnDown = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;

    super.unbind();
  }
}
