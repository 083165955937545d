/*
 * Binds FacilityDetailActivity's fields to the views in its layout and sends clicks on tvOk to
 * onViewClicked. The constructor resolves each id under a root view and fails with the field's
 * description if an id is missing. It keeps the tvOk view so that unbind can detach its listener.
 * unbind first clears the target reference, then each bound field and the listener; a second call
 * throws.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class FacilityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private FacilityDetailActivity target;

  private View tvOkView;

  @UiThread
  public FacilityDetailActivity_ViewBinding(FacilityDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilityDetailActivity_ViewBinding(final FacilityDetailActivity target, View source) {
    this.target = target;

    View view;
    // tvOk is looked up once and used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // Debouncing suppresses rapid repeat taps, so a double tap does not open the next screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvFacilityName = Utils.findRequiredViewAsType(source, R.id.tv_facility_name, "field 'tvFacilityName'", TextView.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.tvSubmitCrew = Utils.findRequiredViewAsType(source, R.id.tv_submit_crew, "field 'tvSubmitCrew'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recyclerPic, "field 'recyclerPic'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.relativePile = Utils.findRequiredViewAsType(source, R.id.relativePile, "field 'relativePile'", RelativeLayout.class);
    target.relativeOK = Utils.findRequiredViewAsType(source, R.id.relativeOK, "field 'relativeOK'", RelativeLayout.class);
    // The layoutAddView id is bound to the field named addView.
    target.addView = Utils.findRequiredViewAsType(source, R.id.layoutAddView, "field 'addView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvNumber = null;
    target.tvDate = null;
    target.tvLevel = null;
    target.tvPosition = null;
    target.tvFacilityName = null;
    target.tvPile = null;
    target.tvSubmitCrew = null;
    target.tvContact = null;
    target.tvError = null;
    target.recyclerPic = null;
    target.tvTitle = null;
    target.emptyLayout = null;
    target.relativePile = null;
    target.relativeOK = null;
    target.addView = null;

    // Removing the listener drops the view's reference to the activity that the listener captured.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
