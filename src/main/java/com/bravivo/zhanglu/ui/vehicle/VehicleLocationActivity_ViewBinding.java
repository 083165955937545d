/*
 * Binds VehicleLocationActivity's views and click handlers to a root view and undoes this in
 * unbind. The constructor looks up each required view and assigns the activity's fields. It also
 * routes taps on tv_clear to clear and on btn_ok to ok through debounced listeners. Both clickable
 * views are kept in fields so unbind can detach their listeners. unbind nulls every bound field
 * and throws if called twice.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class VehicleLocationActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private VehicleLocationActivity target;

  private View view2131821854;

  private View view2131821208;

  @UiThread
  public VehicleLocationActivity_ViewBinding(VehicleLocationActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleLocationActivity_ViewBinding(final VehicleLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rcvAddress = Utils.findRequiredViewAsType(source, R.id.rcv_address, "field 'rcvAddress'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", LinearLayout.class);
    // One lookup serves both the tvClear field and the clear click handler.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'clear'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131821854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    view2131821208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleLocationActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAddress = null;
    target.etSearch = null;
    target.layoutList = null;
    target.layoutMap = null;
    target.tvClear = null;

    view2131821854.setOnClickListener(null);
    view2131821854 = null;
    view2131821208.setOnClickListener(null);
    view2131821208 = null;

    super.unbind();
  }
}
