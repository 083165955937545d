/*
 * Binds GroupMineFragment's views. Seven views from the layout are stored in the fragment's
 * fields, and seven other views, found by numeric id, forward clicks to target.onViewClicked.
 * Those seven clickable views are held in private fields so unbind can detach their listeners.
 * unbind also nulls the fragment's fields and throws if called a second time.
 */
package com.bravivo.zhanglu.group_version.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class GroupMineFragment_ViewBinding implements Unbinder {
  private GroupMineFragment target;

  /**
   * Each field holds the view found by the matching numeric id, kept for unbind to clear.
   */
  private View view2131822359;
  private View view2131822360;
  private View view2131822364;
  private View view2131822363;
  private View view2131822365;
  private View view2131822366;
  private View view2131822367;

  @UiThread
  public GroupMineFragment_ViewBinding(final GroupMineFragment target, View source) {
    this.target = target;

    View view;
    // Field names differ from layout ids in places (imgHead from ivHead, tvUserName from tvUser,
    // imgCode from img_code, mEmptyLayout from empty_layout), so search by id when changing the
    // layout.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'imgHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUserName'", TextView.class);
    target.tvTissue = Utils.findRequiredViewAsType(source, R.id.tvTissue, "field 'tvTissue'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tvPostName, "field 'tvPostName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // The id is a numeric literal rather than an R.id name, so it must equal the id of a view
    // under source; findRequiredView throws here if none matches.
    view = Utils.findRequiredView(source, 2131822359, "method 'onViewClicked'");
    view2131822359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views share onViewClicked, which has to branch on the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131822360, "method 'onViewClicked'");
    view2131822360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131822364, "method 'onViewClicked'");
    view2131822364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131822363, "method 'onViewClicked'");
    view2131822363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131822365, "method 'onViewClicked'");
    view2131822365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131822366, "method 'onViewClicked'");
    view2131822366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131822367, "method 'onViewClicked'");
    view2131822367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMineFragment target = this.target;
    // A second unbind fails here instead of working on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvUserName = null;
    target.tvTissue = null;
    target.tvPostName = null;
    target.tvPhone = null;
    target.imgCode = null;
    target.mEmptyLayout = null;

    // Detaching each listener releases the anonymous class that holds the fragment.
    view2131822359.setOnClickListener(null);
    view2131822359 = null;
    view2131822360.setOnClickListener(null);
    view2131822360 = null;
    view2131822364.setOnClickListener(null);
    view2131822364 = null;
    view2131822363.setOnClickListener(null);
    view2131822363 = null;
    view2131822365.setOnClickListener(null);
    view2131822365 = null;
    view2131822366.setOnClickListener(null);
    view2131822366 = null;
    view2131822367.setOnClickListener(null);
    view2131822367 = null;
  }
}
