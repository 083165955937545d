/*
 * Binds GroupJobFragment's views. The constructor looks up five views from the inflated root into
 * the fragment's fields. It wires five more views to forward clicks to target.onClick, keeping
 * them in private fields. unbind undoes both, nulling the fragment's fields and detaching the
 * listeners, and it succeeds only once per binding.
 */
package com.bravivo.zhanglu.group_version.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class GroupJobFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private GroupJobFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View viewLayoutTop;
  private View viewIvRevenue;
  private View viewIvMachine;
  private View viewIvEmergency;
  private View viewIvRoadSection;

  @UiThread
  public GroupJobFragment_ViewBinding(final GroupJobFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is of another
    // type, so a layout change fails here at bind time rather than later.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.tvSystemName = Utils.findRequiredViewAsType(source, R.id.tvSystemName, "field 'tvSystemName'", TextView.class);
    target.tvSectionCount = Utils.findRequiredViewAsType(source, R.id.tvSectionCount, "field 'tvSectionCount'", TextView.class);
    target.tvMileageCount = Utils.findRequiredViewAsType(source, R.id.tvMileageCount, "field 'tvMileageCount'", TextView.class);
    target.tvShelfCount = Utils.findRequiredViewAsType(source, R.id.tvShelfCount, "field 'tvShelfCount'", TextView.class);
    // layoutTop gets no fragment field; its only binding is the click route to onClick.
    view = Utils.findRequiredView(source, R.id.layoutTop, "method 'onClick'");
    viewLayoutTop = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and re-enabled, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share onClick, which must tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRevenue, "method 'onClick'");
    viewIvRevenue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMachine, "method 'onClick'");
    viewIvMachine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmergency, "method 'onClick'");
    viewIvEmergency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRoadSection, "method 'onClick'");
    viewIvRoadSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupJobFragment target = this.target;
    // A second unbind fails here instead of working on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.tvSystemName = null;
    target.tvSectionCount = null;
    target.tvMileageCount = null;
    target.tvShelfCount = null;

    // Removing the listeners releases the anonymous classes that hold the fragment, so views that
    // outlive it no longer keep it reachable.
    viewLayoutTop.setOnClickListener(null);
    viewLayoutTop = null;
    viewIvRevenue.setOnClickListener(null);
    viewIvRevenue = null;
    viewIvMachine.setOnClickListener(null);
    viewIvMachine = null;
    viewIvEmergency.setOnClickListener(null);
    viewIvEmergency = null;
    viewIvRoadSection.setOnClickListener(null);
    viewIvRoadSection = null;
  }
}
