/*
 * Ties DutyRecordActivityDialog's annotated fields and its clear-icon click to views in its
 * layout, and undoes that on unbind.
 */
package com.bravivo.zhanglu.ui.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class DutyRecordActivityDialog_ViewBinding implements Unbinder {
  private DutyRecordActivityDialog target;

  private View viewImgClear;

  @UiThread
  public DutyRecordActivityDialog_ViewBinding(DutyRecordActivityDialog target) {
    // With no root given, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyRecordActivityDialog_ViewBinding(final DutyRecordActivityDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type throws, and the message names the
    // field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    // The raw view is kept so unbind can detach its listener.
    viewImgClear = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyRecordActivityDialog target = this.target;
    // A second unbind throws; nulling the fields stops the activity from holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerCommon = null;
    target.imgClear = null;
    target.mEmptyLayout = null;

    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
  }
}
