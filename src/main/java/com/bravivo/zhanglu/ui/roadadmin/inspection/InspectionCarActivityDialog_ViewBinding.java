/*
 * Connects InspectionCarActivityDialog's annotated fields to views found by id in its layout, and
 * sends clicks on the close icon to onViewClicked. Each lookup is required, so a missing id or a
 * view of the wrong type fails during binding rather than later on. unbind drops the target's view
 * references and the click listener, and can run only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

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

public class InspectionCarActivityDialog_ViewBinding implements Unbinder {
  private InspectionCarActivityDialog target;

  private View imgClearView;

  @UiThread
  public InspectionCarActivityDialog_ViewBinding(InspectionCarActivityDialog target) {
    // With no root given, lookups search the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionCarActivityDialog_ViewBinding(final InspectionCarActivityDialog target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // Kept in imgClearView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionCarActivityDialog target = this.target;
    // A second call throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerCommon = null;
    target.emptyLayout = null;
    target.imgClear = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
