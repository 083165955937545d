/*
 * Connects BusDangerNewActivity's four count labels and two buttons to views in its layout, and
 * later undoes that connection. The constructor looks up each required view and assigns the label
 * fields. It routes clicks on the refresh and search buttons to refreshData and showSearchDialog.
 * unbind clears the fields and listeners, then calls the base class.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class BusDangerNewActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private BusDangerNewActivity target;

  private View btnRefreshView;

  private View btnSearchView;

  @UiThread
  public BusDangerNewActivity_ViewBinding(BusDangerNewActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusDangerNewActivity_ViewBinding(final BusDangerNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type throws, with a message naming the field or method.
    target.tvBanche = Utils.findRequiredViewAsType(source, R.id.tv_banche, "field 'tvBanche'", TextView.class);
    target.tvBaoche = Utils.findRequiredViewAsType(source, R.id.tv_baoche, "field 'tvBaoche'", TextView.class);
    target.tvHuoche = Utils.findRequiredViewAsType(source, R.id.tv_huoche, "field 'tvHuoche'", TextView.class);
    target.tvWeixian = Utils.findRequiredViewAsType(source, R.id.tv_weixian, "field 'tvWeixian'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'refreshData'");
    btnRefreshView = view;
    // The debouncing listener ignores a rapid repeat tap, so one tap does not start two requests
    // or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'showSearchDialog'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchDialog();
      }
    });
  }

  @Override
  public void unbind() {
    BusDangerNewActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBanche = null;
    target.tvBaoche = null;
    target.tvHuoche = null;
    target.tvWeixian = null;

    // Removes the listeners so the buttons no longer hold the activity.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    super.unbind();
  }
}
