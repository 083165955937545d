/*
 * Binds the construction event detail screen's views into fields of the activity, wires five click
 * targets to its methods, and undoes both on unbind. The constructor first lets the base map
 * binding bind its own views. It then looks up each required view by id, and keeps the clickable
 * views in private fields so unbind can remove their listeners after the activity's references are
 * cleared. unbind may run only once per binding, and the base class is unbound last, the reverse
 * of construction order.
 */
package com.bravivo.zhanglu.ui.maintenance.construct;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ConstructEventDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which also marks the bindings as gone.
   */
  private ConstructEventDetailActivity target;

  /**
   * Views that carry click listeners, kept here only so unbind can detach them; of these, the
   * activity also holds a field for layoutBottomVideo alone.
   */
  private View layoutBottomVideoView;
  private View tvUpdateProgressView;
  private View tvUpdateProgressBeginView;
  private View tvUpdateDataView;
  private View ivVideoView;

  @UiThread
  public ConstructEventDetailActivity_ViewBinding(ConstructEventDetailActivity target) {
    // The decor view is the lookup root, so every id must exist somewhere in the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructEventDetailActivity_ViewBinding(final ConstructEventDetailActivity target, View source) {
    // Runs first, so the base map activity's views are bound before this class's own.
    super(target, source);

    this.target = target;

    // A required lookup throws, naming the field, when the id is missing or the view has another
    // type, instead of leaving the field null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
    target.tvEventProgress = Utils.findRequiredViewAsType(source, R.id.tvEventProgress, "field 'tvEventProgress'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.tvEventId = Utils.findRequiredViewAsType(source, R.id.tvEventId, "field 'tvEventId'", TextView.class);
    target.tvAccidentType = Utils.findRequiredViewAsType(source, R.id.tvAccidentType, "field 'tvAccidentType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.layoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottomBegin = Utils.findRequiredView(source, R.id.layoutBottomBegin, "field 'layoutBottomBegin'");
    target.layoutTab = Utils.findRequiredView(source, R.id.layoutTab, "field 'layoutTab'");
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", FrameLayout.class);
    // This view is both stored on the activity and clickable, so a lookup failure describes both
    // uses.
    View view = Utils.findRequiredView(source, R.id.layoutBottomVideo, "field 'layoutBottomVideo' and method 'startLiveClick'");
    target.layoutBottomVideo = view;
    layoutBottomVideoView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not call startLiveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLiveClick();
      }
    });
    target.layoutPlayView = Utils.findRequiredViewAsType(source, R.id.layoutPlayView, "field 'layoutPlayView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUpdateProgress, "method 'updateProgress'");
    tvUpdateProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProgress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdateProgressBegin, "method 'updateProgressBegin'");
    tvUpdateProgressBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProgressBegin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdateData, "method 'updateData'");
    tvUpdateDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateData();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideo, "method 'videoClick'");
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConstructEventDetailActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvMoreInfo = null;
    target.tvEventProgress = null;
    target.emptyLayout = null;
    target.tvEventId = null;
    target.tvAccidentType = null;
    target.tvAddress = null;
    target.tvDirection = null;
    target.layoutBottom = null;
    target.layoutBottomBegin = null;
    target.layoutTab = null;
    target.layoutVideo = null;
    target.layoutBottomVideo = null;
    target.layoutPlayView = null;

    // Each listener is removed before its view reference is dropped, so these views stop holding
    // listeners that capture the activity.
    layoutBottomVideoView.setOnClickListener(null);
    layoutBottomVideoView = null;
    tvUpdateProgressView.setOnClickListener(null);
    tvUpdateProgressView = null;
    tvUpdateProgressBeginView.setOnClickListener(null);
    tvUpdateProgressBeginView = null;
    tvUpdateDataView.setOnClickListener(null);
    tvUpdateDataView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;

    // Base views are released last, the reverse of the constructor.
    super.unbind();
  }
}
