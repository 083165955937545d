/*
 * Binds an InspectionRoadDetailActivity's views. The constructor looks up each required view under
 * a root view, stores it in the matching field of the activity, and gives five of them debounced
 * click listeners that call the activity's handler methods. unbind undoes this: it drops the
 * target, nulls every bound field, detaches the five listeners and then hands off to the base
 * binding's unbind. Bindings must be created before the fields are used, and unbind may run only
 * once, because a second call throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.detail;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class InspectionRoadDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Held so unbind can null the activity's fields; setting it to null in unbind also marks the
   * bindings as cleared.
   */
  private InspectionRoadDetailActivity target;

  /**
   * Each of the five View fields keeps one clickable view so unbind can remove its listener later;
   * the finders alone do not keep these references.
   */
  private View view2131821406;

  private View view2131820868;

  private View view2131821403;

  private View view2131820872;

  private View view2131821407;

  @UiThread
  public InspectionRoadDetailActivity_ViewBinding(InspectionRoadDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionRoadDetailActivity_ViewBinding(InspectionRoadDetailActivity target, View source) {
    // Passes the same target and root to the base binding before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source; the description string names the
    // field and method for that error, so a layout missing this view stops binding here.
    view = Utils.findRequiredView(source, R.id.tvRightTextTitle, "field 'tvRightTextTitle' and method 'onRightClicked'");
    target.tvRightTextTitle = Utils.castView(view, R.id.tvRightTextTitle, "field 'tvRightTextTitle'", TextView.class);
    view2131821406 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onRightClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
    target.tvEventProgress = Utils.findRequiredViewAsType(source, R.id.tvEventProgress, "field 'tvEventProgress'", TextView.class);
    target.tvDispatchTrace = Utils.findRequiredViewAsType(source, R.id.tvDispatchTrace, "field 'tvDispatchTrace'", TextView.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layoutTab, "field 'layoutTab'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvUpdateData, "field 'tvUpdateData' and method 'onBasicClicked'");
    target.tvUpdateData = Utils.castView(view, R.id.tvUpdateData, "field 'tvUpdateData'", TextView.class);
    view2131820868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBasicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinishInspection, "field 'tvFinishInspection' and method 'onFinishClicked'");
    target.tvFinishInspection = Utils.castView(view, R.id.tvFinishInspection, "field 'tvFinishInspection'", TextView.class);
    view2131821403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    target.layoutBasic = Utils.findRequiredViewAsType(source, R.id.layoutBasic, "field 'layoutBasic'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUpdateProgress, "field 'tvUpdateProgress' and method 'onUpdateClicked'");
    target.tvUpdateProgress = Utils.castView(view, R.id.tvUpdateProgress, "field 'tvUpdateProgress'", TextView.class);
    view2131820872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onEditClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    view2131821407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", ConstraintLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    InspectionRoadDetailActivity target = this.target;
    // The null target is the only sign of an earlier unbind, so a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on these views; any access to them after
    // unbind sees null.
    target.tvRightTextTitle = null;
    target.tvMoreInfo = null;
    target.tvEventProgress = null;
    target.tvDispatchTrace = null;
    target.layoutTab = null;
    target.viewPager = null;
    target.tvUpdateData = null;
    target.tvFinishInspection = null;
    target.layoutBasic = null;
    target.tvUpdateProgress = null;
    target.tvDetail = null;
    target.layoutBottom = null;
    target.emptyLayout = null;

    // Removing the listeners breaks the link from each view back to the target held by the
    // anonymous listeners.
    view2131821406.setOnClickListener(null);
    view2131821406 = null;
    view2131820868.setOnClickListener(null);
    view2131820868 = null;
    view2131821403.setOnClickListener(null);
    view2131821403 = null;
    view2131820872.setOnClickListener(null);
    view2131820872 = null;
    view2131821407.setOnClickListener(null);
    view2131821407 = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
