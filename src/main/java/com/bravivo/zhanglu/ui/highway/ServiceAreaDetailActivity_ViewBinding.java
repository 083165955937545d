/*
 * Looks up the service-area detail views in a root view, assigns them to fields of
 * ServiceAreaDetailActivity, and routes clicks on btnDown, btnUp and imgMonitoring to the
 * activity's handler methods. The superclass constructor binds the base map activity's views
 * first, then this class binds its own. unbind reverses the work: it nulls the fields, detaches
 * the three click listeners and finally lets the superclass clear its part. A binding can be
 * unbound only once, because a second call throws.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.BannerView;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ServiceAreaDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and its null check is what rejects a second
   * unbind.
   */
  private ServiceAreaDetailActivity target;

  /**
   * A separate reference to the same view as target.btnDown, kept because unbind nulls the target
   * field before it detaches the listener.
   */
  private View btnDownView;

  private View btnUpView;

  private View imgMonitoringView;

  @UiThread
  public ServiceAreaDetailActivity_ViewBinding(ServiceAreaDetailActivity target) {
    // Using the window's decor view as the root lets the id lookups search the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAreaDetailActivity_ViewBinding(final ServiceAreaDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view is not of the
    // given class; the quoted description is what appears in that failure message.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    View view;
    // The description names both the field and the handler method, so a missing btnDown view is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.btnDown, "field 'btnDown' and method 'doBtnDownClick'");
    target.btnDown = Utils.castView(view, R.id.btnDown, "field 'btnDown'", TextView.class);
    btnDownView = view;
    // The debouncing listener suppresses repeated clicks that arrive before it re-enables itself,
    // so a quick double tap calls doBtnDownClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBtnDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUp, "field 'btnUp' and method 'doBtnUpClick'");
    target.btnUp = Utils.castView(view, R.id.btnUp, "field 'btnUp'", TextView.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBtnUpClick();
      }
    });
    target.imgMark = Utils.findRequiredViewAsType(source, R.id.img_mark, "field 'imgMark'", ImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvServiceDevice = Utils.findRequiredViewAsType(source, R.id.tv_service_device, "field 'tvServiceDevice'", TextView.class);
    target.tvOilType = Utils.findRequiredViewAsType(source, R.id.tv_oil_type, "field 'tvOilType'", TextView.class);
    target.tvOilDiesel = Utils.findRequiredViewAsType(source, R.id.tv_oil_diesel, "field 'tvOilDiesel'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
    target.tvParkBig = Utils.findRequiredViewAsType(source, R.id.tv_park_big, "field 'tvParkBig'", TextView.class);
    target.tvParkSmall = Utils.findRequiredViewAsType(source, R.id.tv_park_small, "field 'tvParkSmall'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvConvenienceShop = Utils.findRequiredViewAsType(source, R.id.tv_convenience_shop, "field 'tvConvenienceShop'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.tvRestaurant = Utils.findRequiredViewAsType(source, R.id.tv_restaurant, "field 'tvRestaurant'", TextView.class);
    target.tvStay = Utils.findRequiredViewAsType(source, R.id.tv_stay, "field 'tvStay'", TextView.class);
    target.tvMendCar = Utils.findRequiredViewAsType(source, R.id.tv_mend_car, "field 'tvMendCar'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    // imgMonitoring has no field on the activity; only its click is bound, so imgMonitoringView is
    // the sole reference to it.
    view = Utils.findRequiredView(source, R.id.imgMonitoring, "method 'doClickMonitoring'");
    imgMonitoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickMonitoring();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceAreaDetailActivity target = this.target;
    // Reached on a second unbind, after target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call stops at the check above.
    this.target = null;

    target.emptyLayout = null;
    target.btnDown = null;
    target.btnUp = null;
    target.imgMark = null;
    target.tvServiceName = null;
    target.tvPile = null;
    target.tvDirection = null;
    target.tvServiceDevice = null;
    target.tvOilType = null;
    target.tvOilDiesel = null;
    target.imgPic = null;
    target.tvParkBig = null;
    target.tvParkSmall = null;
    target.tvCity = null;
    target.tvConvenienceShop = null;
    target.tvOrientation = null;
    target.tvDescription = null;
    target.banner = null;
    target.tvRestaurant = null;
    target.tvStay = null;
    target.tvMendCar = null;
    target.llPic = null;
    target.mLayout = null;

    // The anonymous listeners capture target, so they are removed to stop these views from keeping
    // the activity reachable.
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    imgMonitoringView.setOnClickListener(null);
    imgMonitoringView = null;

    // The base class clears its own bindings last, mirroring the constructor, which bound them
    // first.
    super.unbind();
  }
}
