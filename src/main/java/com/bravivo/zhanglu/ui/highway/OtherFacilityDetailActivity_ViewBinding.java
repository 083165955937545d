/*
 * Connects OtherFacilityDetailActivity to its layout. The constructor first lets the base map
 * bindings run, then looks up each view by id, stores it in the activity's field and routes taps
 * on btnUp, btnDown and imgMonitoring to onViewClicked. unbind undoes this: it nulls every bound
 * field, detaches the three click listeners and then lets the superclass clear its own bindings.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class OtherFacilityDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private OtherFacilityDetailActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btnUpView;
  private View btnDownView;
  private View imgMonitoringView;

  @UiThread
  public OtherFacilityDetailActivity_ViewBinding(OtherFacilityDetailActivity target) {
    // Searches the whole window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherFacilityDetailActivity_ViewBinding(final OtherFacilityDetailActivity target,
      View source) {
    // The base map bindings are made before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    // Binding fails at once if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btnUp, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = Utils.castView(view, R.id.btnUp, "field 'btnUp'", Button.class);
    btnUpView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // double tap reaches onViewClicked only once.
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
    target.imgMaterials = Utils.findRequiredViewAsType(source, R.id.imgMaterials, "field 'imgMaterials'", ImageView.class);
    target.tvMaterialName = Utils.findRequiredViewAsType(source, R.id.tvMaterialName, "field 'tvMaterialName'", TextView.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tvPile, "field 'tvPile'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
    target.tvFacility = Utils.findRequiredViewAsType(source, R.id.tvFacility, "field 'tvFacility'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgMonitoring, "field 'imgMonitoring' and method 'onViewClicked'");
    target.imgMonitoring = Utils.castView(view, R.id.imgMonitoring, "field 'imgMonitoring'", ImageView.class);
    imgMonitoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    OtherFacilityDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUp = null;
    target.btnDown = null;
    target.imgMaterials = null;
    target.tvMaterialName = null;
    target.tvPile = null;
    target.tvDirection = null;
    target.tvZone = null;
    target.tvFacility = null;
    target.imgMonitoring = null;
    target.recyclerView = null;
    target.emptyLayout = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    imgMonitoringView.setOnClickListener(null);
    imgMonitoringView = null;

    // The superclass bindings are released last, the reverse of the order in the constructor.
    super.unbind();
  }
}
