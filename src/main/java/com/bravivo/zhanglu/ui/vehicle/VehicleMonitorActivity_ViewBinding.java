/*
 * Binds VehicleMonitorActivity on top of BaseMapActivity_ViewBinding. The super constructor binds
 * first. After it, four images and a card are stored and seven click sources are wired, and every
 * click goes to the activity's onClick with the clicked view. unbind clears this class's fields
 * and listeners and then calls super.unbind.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class VehicleMonitorActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Typed as the subclass so this binding can reach VehicleMonitorActivity's own fields.
   */
  private VehicleMonitorActivity target;

  private View layoutYHView;
  private View layoutJYView;
  private View layoutLZView;
  private View layoutXZView;
  private View btnRefreshView;
  private View btnShowView;
  private View btnSearchView;

  @UiThread
  public VehicleMonitorActivity_ViewBinding(VehicleMonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleMonitorActivity_ViewBinding(final VehicleMonitorActivity target, View source) {
    // The superclass binds against the same source before any lookup below.
    super(target, source);

    this.target = target;

    View view;
    // The field names differ from the ids: btnCarYh is the image with id ivYH, and the other three
    // follow the same pattern. None of these images gets a listener here.
    target.btnCarYh = Utils.findRequiredViewAsType(source, R.id.ivYH, "field 'btnCarYh'", ImageView.class);
    target.btnCarJy = Utils.findRequiredViewAsType(source, R.id.ivJY, "field 'btnCarJy'", ImageView.class);
    target.btnCarLz = Utils.findRequiredViewAsType(source, R.id.ivLZ, "field 'btnCarLz'", ImageView.class);
    target.btnCarXz = Utils.findRequiredViewAsType(source, R.id.ivXz, "field 'btnCarXz'", ImageView.class);
    target.cardShow = Utils.findRequiredViewAsType(source, R.id.cardShow, "field 'cardShow'", CardView.class);
    // Clicks are taken by the views with the layout ids, not by the ivYH-style images.
    view = Utils.findRequiredView(source, R.id.layoutYH, "method 'onClick'");
    layoutYHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven sources share onClick, which tells them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutJY, "method 'onClick'");
    layoutJYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLZ, "method 'onClick'");
    layoutLZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutXZ, "method 'onClick'");
    layoutXZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClick'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShow, "method 'onClick'");
    btnShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleMonitorActivity target = this.target;
    // A second unbind throws before anything is cleared, including the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCarYh = null;
    target.btnCarJy = null;
    target.btnCarLz = null;
    target.btnCarXz = null;
    target.cardShow = null;

    layoutYHView.setOnClickListener(null);
    layoutYHView = null;
    layoutJYView.setOnClickListener(null);
    layoutJYView = null;
    layoutLZView.setOnClickListener(null);
    layoutLZView = null;
    layoutXZView.setOnClickListener(null);
    layoutXZView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnShowView.setOnClickListener(null);
    btnShowView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    // Called last, so this class's fields and listeners are cleared before the base releases its
    // own; without this call, the base bindings would stay in place.
    super.unbind();
  }
}
