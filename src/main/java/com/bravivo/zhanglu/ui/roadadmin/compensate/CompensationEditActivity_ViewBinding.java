/*
 * Connects CompensationEditActivity's annotated fields to views found under a root view and routes
 * clicks on tvSave and relativeArrow to onViewClicked and onAddressClicked. unbind undoes both and
 * may be called only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class CompensationEditActivity_ViewBinding implements Unbinder {
  private CompensationEditActivity target;

  /**
   * Holds the tvSave view so unbind can remove its click listener.
   */
  private View view2131821085;

  /**
   * Holds the relativeArrow view so unbind can remove its click listener.
   */
  private View view2131821078;

  @UiThread
  public CompensationEditActivity_ViewBinding(CompensationEditActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensationEditActivity_ViewBinding(final CompensationEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the failure message when
    // the view cannot be found.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    view2131821085 = view;
    // The debouncing listener ignores repeated taps in quick succession, so a burst of taps on
    // save calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.addView = Utils.findRequiredViewAsType(source, R.id.layoutAddView, "field 'addView'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvComplaint = Utils.findRequiredViewAsType(source, R.id.tvComplaint, "field 'tvComplaint'", TextView.class);
    target.relativeMain = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'relativeMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relativeArrow, "field 'relativeArrow' and method 'onAddressClicked'");
    target.relativeArrow = Utils.castView(view, R.id.relativeArrow, "field 'relativeArrow'", RelativeLayout.class);
    view2131821078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.cbFirst = Utils.findRequiredViewAsType(source, R.id.cbFirst, "field 'cbFirst'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompensationEditActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.addView = null;
    target.tvAddress = null;
    target.tvAccept = null;
    target.tvPhone = null;
    target.tvComplaint = null;
    target.relativeMain = null;
    target.relativeArrow = null;
    target.imgArrow = null;
    target.cbFirst = null;

    // Removing the listeners means the views no longer hold anonymous classes that reference the
    // activity.
    view2131821085.setOnClickListener(null);
    view2131821085 = null;
    view2131821078.setOnClickListener(null);
    view2131821078 = null;
  }
}
