/*
 * Connects MessageSettingActivity's annotated fields and its click handler to the views of its
 * layout, and undoes that link on unbind. The constructor looks up each view by ID under a root
 * view and stores it in the activity's field. It also attaches a debouncing listener that forwards
 * clicks on any of the eight switches to the activity's single onClick, which tells them apart by
 * view ID. The views with listeners are kept here too, so unbind can detach them after clearing
 * the activity's fields.
 */
package com.bravivo.zhanglu.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MessageSettingActivity target;

  /**
   * These eight references exist only so unbind can remove the click listeners; the activity's own
   * fields are cleared separately.
   */
  private View togRoadAdministrationView;
  private View togAdministrationView;
  private View togTrafficView;
  private View togConstructionView;
  private View togHelpView;
  private View togMaintainView;
  private View togBusDangerView;
  private View togOtherView;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the ID is missing from
    // the root or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and onClick because this view feeds both. castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tog_road_administration, "field 'togRoadAdministration' and method 'onClick'");
    target.togRoadAdministration = Utils.castView(view, R.id.tog_road_administration, "field 'togRoadAdministration'", TextView.class);
    togRoadAdministrationView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still pending,
    // so a burst of taps flips a switch and saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_administration, "field 'togAdministration' and method 'onClick'");
    target.togAdministration = Utils.castView(view, R.id.tog_administration, "field 'togAdministration'", TextView.class);
    togAdministrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_traffic, "field 'togTraffic' and method 'onClick'");
    target.togTraffic = Utils.castView(view, R.id.tog_traffic, "field 'togTraffic'", TextView.class);
    togTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_construction, "field 'togConstruction' and method 'onClick'");
    target.togConstruction = Utils.castView(view, R.id.tog_construction, "field 'togConstruction'", TextView.class);
    togConstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_help, "field 'togHelp' and method 'onClick'");
    target.togHelp = Utils.castView(view, R.id.tog_help, "field 'togHelp'", TextView.class);
    togHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_maintain, "field 'togMaintain' and method 'onClick'");
    target.togMaintain = Utils.castView(view, R.id.tog_maintain, "field 'togMaintain'", TextView.class);
    togMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_bus_danger, "field 'togBusDanger' and method 'onClick'");
    target.togBusDanger = Utils.castView(view, R.id.tog_bus_danger, "field 'togBusDanger'", TextView.class);
    togBusDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tog_other, "field 'togOther' and method 'onClick'");
    target.togOther = Utils.castView(view, R.id.tog_other, "field 'togOther'", TextView.class);
    togOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty layout gets no click binding here; its retry tap is wired in the activity's
    // initView.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSettingActivity target = this.target;
    // A second unbind fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.toolbar = null;
    target.togRoadAdministration = null;
    target.togAdministration = null;
    target.togTraffic = null;
    target.togConstruction = null;
    target.togHelp = null;
    target.togMaintain = null;
    target.togBusDanger = null;
    target.togOther = null;
    target.emptyLayout = null;

    // The listeners are removed as well, since each one holds the activity through the target
    // captured in the constructor.
    togRoadAdministrationView.setOnClickListener(null);
    togRoadAdministrationView = null;
    togAdministrationView.setOnClickListener(null);
    togAdministrationView = null;
    togTrafficView.setOnClickListener(null);
    togTrafficView = null;
    togConstructionView.setOnClickListener(null);
    togConstructionView = null;
    togHelpView.setOnClickListener(null);
    togHelpView = null;
    togMaintainView.setOnClickListener(null);
    togMaintainView = null;
    togBusDangerView.setOnClickListener(null);
    togBusDangerView = null;
    togOtherView.setOnClickListener(null);
    togOtherView = null;
  }
}
