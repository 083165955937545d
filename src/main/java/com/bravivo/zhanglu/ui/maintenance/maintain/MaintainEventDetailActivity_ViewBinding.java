/*
 * Binds MaintainEventDetailActivity's view fields to the views with matching ids under a root
 * view, and wires three clickable views to the activity's methods, building on the map-screen
 * bindings of BaseMapActivity_ViewBinding. The constructor must run before the activity reads
 * those fields. unbind must run once, when the views are no longer needed: it nulls the fields,
 * detaches the listeners and then lets the base class clear its own part.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MaintainEventDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; it becomes null after unbinding, which is how a second
   * unbind is detected.
   */
  private MaintainEventDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View cancelView;
  private View updateProgressBeginView;
  private View updateDataView;

  @UiThread
  public MaintainEventDetailActivity_ViewBinding(MaintainEventDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must lie somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainEventDetailActivity_ViewBinding(final MaintainEventDetailActivity target,
      View source) {
    // The base binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text only
    // names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
    target.tvEventProgress = Utils.findRequiredViewAsType(source, R.id.tvEventProgress, "field 'tvEventProgress'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.tvEventId = Utils.findRequiredViewAsType(source, R.id.tvEventId, "field 'tvEventId'", TextView.class);
    target.tvAccidentType = Utils.findRequiredViewAsType(source, R.id.tvAccidentType, "field 'tvAccidentType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.layoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottomBegin = Utils.findRequiredView(source, R.id.layoutBottomBegin, "field 'layoutBottomBegin'");
    target.layoutTab = Utils.findRequiredView(source, R.id.layoutTab, "field 'layoutTab'");
    target.tvContinueTime = Utils.findRequiredViewAsType(source, R.id.tvContinueTime, "field 'tvContinueTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    // The view with id tvCancel is wired to updateProgress. A debouncing listener drops further
    // taps until it re-enables itself after handling the current one.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'updateProgress'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateProgress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdateProgressBegin, "method 'updateProgressBegin'");
    updateProgressBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateProgressBegin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdateData, "method 'updateData'");
    updateDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateData();
      }
    });
  }

  @Override
  public void unbind() {
    MaintainEventDetailActivity target = this.target;
    // Guards against a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvMoreInfo = null;
    target.tvEventProgress = null;
    target.emptyLayout = null;
    target.tvEventId = null;
    target.tvAccidentType = null;
    target.tvAddress = null;
    target.tvDirection = null;
    target.layoutBottom = null;
    target.layoutBottomBegin = null;
    target.layoutTab = null;
    target.tvContinueTime = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvSchedule = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    cancelView.setOnClickListener(null);
    cancelView = null;
    updateProgressBeginView.setOnClickListener(null);
    updateProgressBeginView = null;
    updateDataView.setOnClickListener(null);
    updateDataView = null;

    // Base bindings are cleared last, the reverse of the order the constructor used.
    super.unbind();
  }
}
