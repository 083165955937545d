/*
 * Binds RoadMapWatchActivity's views on top of the bindings BaseMapActivity_ViewBinding makes for
 * the parent class. Two counters are both stored in fields and made clickable. Ten image views and
 * a card are only stored, and twelve buttons and layouts only forward clicks. All fourteen
 * clickable views feed target.onClick, which must branch on the view passed in. unbind clears this
 * class's fields and listeners, then calls super.unbind, and a second call throws.
 */
package com.bravivo.zhanglu.group_version.roadsection;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class RoadMapWatchActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Holds the target with the subclass type; it is set after super and nulled by unbind.
   */
  private RoadMapWatchActivity target;

  private View viewTvBlockNum;
  private View viewTvAccidentNum;
  private View viewBtnShow;
  private View viewBtnRefresh;
  private View viewLayoutAccident;
  private View viewLayoutToll;
  private View viewLayoutTunnel;
  private View viewLayoutConstruct;
  private View viewLayoutService;
  private View viewLayoutMaterialStation;
  private View viewLayoutOther;
  private View viewLayoutCms;
  private View viewLayoutBlock;
  private View viewLayoutCamera;

  @UiThread
  public RoadMapWatchActivity_ViewBinding(RoadMapWatchActivity target) {
    // Used when binding straight to the activity: its decor view is the root searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadMapWatchActivity_ViewBinding(final RoadMapWatchActivity target, View source) {
    // The parent binding runs first, so the base class's views are bound before this class adds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.tvAccidentNum, "field 'tvAccidentNum' and method 'onClick'");
    target.tvAccidentNum = Utils.castView(view, R.id.tvAccidentNum, "field 'tvAccidentNum'", TextView.class);
    // Kept so unbind can detach the listener from this view.
    viewTvAccidentNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBlockNum, "field 'tvBlockNum' and method 'onClick'");
    target.tvBlockNum = Utils.castView(view, R.id.tvBlockNum, "field 'tvBlockNum'", TextView.class);
    viewTvBlockNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These image views and the card are only stored; no listener is set on them here.
    target.ivAccident = Utils.findRequiredViewAsType(source, R.id.ivAccident, "field 'ivAccident'", ImageView.class);
    target.ivConstruct = Utils.findRequiredViewAsType(source, R.id.ivConstruct, "field 'ivConstruct'", ImageView.class);
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.ivOther, "field 'ivOther'", ImageView.class);
    target.ivBlock = Utils.findRequiredViewAsType(source, R.id.ivBlock, "field 'ivBlock'", ImageView.class);
    target.ivTunnel = Utils.findRequiredViewAsType(source, R.id.ivTunnel, "field 'ivTunnel'", ImageView.class);
    target.ivToll = Utils.findRequiredViewAsType(source, R.id.ivToll, "field 'ivToll'", ImageView.class);
    target.ivCms = Utils.findRequiredViewAsType(source, R.id.ivCms, "field 'ivCms'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
    target.ivMaterialStation = Utils.findRequiredViewAsType(source, R.id.ivMaterialStation, "field 'ivMaterialStation'", ImageView.class);
    target.cardShow = Utils.findRequiredViewAsType(source, R.id.cardShow, "field 'cardShow'", CardView.class);
    // btnShow and btnRefresh have no field in the activity, only a click route to onClick.
    view = Utils.findRequiredView(source, R.id.btnShow, "method 'onClick'");
    viewBtnShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClick'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the ten layout rows from here on routes to the same onClick; there is no per-row
    // handler.
    view = Utils.findRequiredView(source, R.id.layoutAccident, "method 'onClick'");
    viewLayoutAccident = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutToll, "method 'onClick'");
    viewLayoutToll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTunnel, "method 'onClick'");
    viewLayoutTunnel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutConstruct, "method 'onClick'");
    viewLayoutConstruct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutService, "method 'onClick'");
    viewLayoutService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMaterialStation, "method 'onClick'");
    viewLayoutMaterialStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutOther, "method 'onClick'");
    viewLayoutOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCms, "method 'onClick'");
    viewLayoutCms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBlock, "method 'onClick'");
    viewLayoutBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCamera, "method 'onClick'");
    viewLayoutCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears this class's bindings before the parent's.
    RoadMapWatchActivity target = this.target;
    // A second call throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity no longer holds these
    // views after unbind.
    target.tvAccidentNum = null;
    target.tvBlockNum = null;
    target.ivAccident = null;
    target.ivConstruct = null;
    target.ivOther = null;
    target.ivBlock = null;
    target.ivTunnel = null;
    target.ivToll = null;
    target.ivCms = null;
    target.ivCamera = null;
    target.ivService = null;
    target.ivMaterialStation = null;
    target.cardShow = null;

    // Detaching listeners releases the anonymous classes that hold the activity.
    viewTvBlockNum.setOnClickListener(null);
    viewTvBlockNum = null;
    viewTvAccidentNum.setOnClickListener(null);
    viewTvAccidentNum = null;
    viewBtnShow.setOnClickListener(null);
    viewBtnShow = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewLayoutAccident.setOnClickListener(null);
    viewLayoutAccident = null;
    viewLayoutToll.setOnClickListener(null);
    viewLayoutToll = null;
    viewLayoutTunnel.setOnClickListener(null);
    viewLayoutTunnel = null;
    viewLayoutConstruct.setOnClickListener(null);
    viewLayoutConstruct = null;
    viewLayoutService.setOnClickListener(null);
    viewLayoutService = null;
    viewLayoutMaterialStation.setOnClickListener(null);
    viewLayoutMaterialStation = null;
    viewLayoutOther.setOnClickListener(null);
    viewLayoutOther = null;
    viewLayoutCms.setOnClickListener(null);
    viewLayoutCms = null;
    viewLayoutBlock.setOnClickListener(null);
    viewLayoutBlock = null;
    viewLayoutCamera.setOnClickListener(null);
    viewLayoutCamera = null;

    // Runs last, so the parent clears the views it bound after this class has released its own.
    super.unbind();
  }
}
