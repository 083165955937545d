/*
 * Connects RevenueAnalyzeActivity's tab layout, view pager and date label to their views by ID,
 * and sends debounced clicks on the date area to onDateClick. The date area is not stored on the
 * activity. It is kept here only so unbind can remove its listener after clearing the activity's
 * fields, and a second unbind throws.
 */
package com.bravivo.zhanglu.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.bravivo.zhanglu.R;

public class RevenueAnalyzeActivity_ViewBinding implements Unbinder {
  private RevenueAnalyzeActivity target;

  private View layoutDateView;

  @UiThread
  public RevenueAnalyzeActivity_ViewBinding(RevenueAnalyzeActivity target) {
    // Searches under the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevenueAnalyzeActivity_ViewBinding(final RevenueAnalyzeActivity target, View source) {
    this.target = target;

    View view;
    target.tabRevenue = Utils.findRequiredViewAsType(source, R.id.tabRevenue, "field 'tabRevenue'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutDate, "method 'onDateClick'");
    layoutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueAnalyzeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRevenue = null;
    target.viewPager = null;
    target.tvDate = null;

    layoutDateView.setOnClickListener(null);
    layoutDateView = null;
  }
}
