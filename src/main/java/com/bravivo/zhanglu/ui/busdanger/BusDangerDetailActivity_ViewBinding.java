/*
 * Connects BusDangerDetailActivity's layout to its fields and its camera pile text to its click
 * handler. The constructor first lets the base binding attach the inherited views, then looks up
 * each required view by id and assigns it to its field. It also keeps the camera pile view so that
 * unbind can detach its listener. unbind may run only once: it clears every field and the
 * listener, then calls the base unbind.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class BusDangerDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private BusDangerDetailActivity target;

  private View cameraPileView;

  @UiThread
  public BusDangerDetailActivity_ViewBinding(BusDangerDetailActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusDangerDetailActivity_ViewBinding(final BusDangerDetailActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvBdCompany = Utils.findRequiredViewAsType(source, R.id.tv_bd_company, "field 'tvBdCompany'", TextView.class);
    target.tvBdContact = Utils.findRequiredViewAsType(source, R.id.tv_bd_contact, "field 'tvBdContact'", TextView.class);
    target.tvBdPhone = Utils.findRequiredViewAsType(source, R.id.tv_bd_phone, "field 'tvBdPhone'", TextView.class);
    // Looked up once as a plain View so that the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_camera_pile, "field 'tvCameraPile' and method 'onClick'");
    target.tvCameraPile = Utils.castView(view, R.id.tv_camera_pile, "field 'tvCameraPile'", TextView.class);
    cameraPileView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLicenceCode = Utils.findRequiredViewAsType(source, R.id.tv_licence_code, "field 'tvLicenceCode'", TextView.class);
    target.tvAlarmType = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tvAlarmType'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    BusDangerDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCarType = null;
    target.tvBdCompany = null;
    target.tvBdContact = null;
    target.tvBdPhone = null;
    target.tvCameraPile = null;
    target.tvLicenceCode = null;
    target.tvAlarmType = null;
    target.tvDuration = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    cameraPileView.setOnClickListener(null);
    cameraPileView = null;

    super.unbind();
  }
}
