/*
 * Binds the views of InspectionSpecialDetailActivity to its fields and routes clicks on four of
 * them to the activity's handlers, on top of the bindings set up by BaseMapActivity_ViewBinding.
 * The constructor finds each view by resource id under the source view, casts it to the field's
 * type and stores it in the activity. The four clickable views are also kept here so that unbind
 * can detach their listeners. unbind may run only once: it clears every field and listener, then
 * lets the superclass release its own bindings, and a second call throws.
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

public class InspectionSpecialDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Doubles as the bound flag: it is set to null in unbind, so a non-null value means the bindings
   * are still live.
   */
  private InspectionSpecialDetailActivity target;

  /**
   * These four fields are kept only so unbind can remove the click listeners that the constructor
   * attached.
   */
  private View tvRightTextTitleView;

  private View tvUpdateDataView;

  private View tvFinishInspectionView;

  private View tvEditView;

  @UiThread
  public InspectionSpecialDetailActivity_ViewBinding(InspectionSpecialDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionSpecialDetailActivity_ViewBinding(final InspectionSpecialDetailActivity target,
      View source) {
    // The superclass binds its own views first, before this class fills in the detail-screen
    // fields.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // field and method in that error. Assigning to view keeps the same View for the listener
    // below.
    target.tvRightTextTitle = Utils.castView(view = Utils.findRequiredView(source, R.id.tvRightTextTitle, "field 'tvRightTextTitle' and method 'onRightClicked'"), R.id.tvRightTextTitle, "field 'tvRightTextTitle'", TextView.class);
    tvRightTextTitleView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated clicks into one doClick, so
    // onRightClicked is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step,
    // so no View reference is kept for them.
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tvVerify, "field 'tvVerify'", TextView.class);
    target.tvFollowUp = Utils.findRequiredViewAsType(source, R.id.tvFollowUp, "field 'tvFollowUp'", TextView.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layoutTab, "field 'layoutTab'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvUpdateData = Utils.castView(view = Utils.findRequiredView(source, R.id.tvUpdateData, "field 'tvUpdateData' and method 'onBasicClicked'"), R.id.tvUpdateData, "field 'tvUpdateData'", TextView.class);
    tvUpdateDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBasicClicked();
      }
    });
    target.tvFinishInspection = Utils.castView(view = Utils.findRequiredView(source, R.id.tvFinishInspection, "field 'tvFinishInspection' and method 'onFinishClicked'"), R.id.tvFinishInspection, "field 'tvFinishInspection'", TextView.class);
    tvFinishInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    target.layoutBasic = Utils.findRequiredViewAsType(source, R.id.layoutBasic, "field 'layoutBasic'", ConstraintLayout.class);
    target.tvEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'"), R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", ConstraintLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    InspectionSpecialDetailActivity target = this.target;
    // Guards against a double unbind; the target is read before the field is cleared so the
    // nulling below still has it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightTextTitle = null;
    target.tvMoreInfo = null;
    target.tvCheck = null;
    target.tvVerify = null;
    target.tvFollowUp = null;
    target.layoutTab = null;
    target.viewPager = null;
    target.tvUpdateData = null;
    target.tvFinishInspection = null;
    target.layoutBasic = null;
    target.tvEdit = null;
    target.layoutBottom = null;
    target.emptyLayout = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the activity reachable after unbind.
    tvRightTextTitleView.setOnClickListener(null);
    tvRightTextTitleView = null;
    tvUpdateDataView.setOnClickListener(null);
    tvUpdateDataView = null;
    tvFinishInspectionView.setOnClickListener(null);
    tvFinishInspectionView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;

    // The superclass is released last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
