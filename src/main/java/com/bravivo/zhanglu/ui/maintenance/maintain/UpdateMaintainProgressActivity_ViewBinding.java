/*
 * Binds views in UpdateMaintainProgressActivity's layout to its fields and sends clicks on the
 * start-time, end-time, update and complete views to the activity's handler methods. The
 * constructor looks up each view under a root view and casts it to the field's declared type. It
 * also keeps the four clickable views in private fields so that unbind can detach their listeners
 * later. Construct first and then call unbind at most once; after unbind the activity's view
 * fields are null.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class UpdateMaintainProgressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UpdateMaintainProgressActivity target;

  /**
   * The clickable views are held here so unbind can still remove their listeners after it has
   * cleared the activity's own fields.
   */
  private View formStartTimeView;
  private View formEndTimeView;
  private View btnUpdateView;
  private View btnCompleteView;

  @UiThread
  public UpdateMaintainProgressActivity_ViewBinding(UpdateMaintainProgressActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMaintainProgressActivity_ViewBinding(final UpdateMaintainProgressActivity target,
      View source) {
    this.target = target;

    View view;
    target.formConstructName = Utils.findRequiredViewAsType(source, R.id.formConstructName, "field 'formConstructName'", EventFormItem.class);
    target.formStartPile = Utils.findRequiredViewAsType(source, R.id.formStartPile, "field 'formStartPile'", EventFormItem.class);
    target.formEndPile = Utils.findRequiredViewAsType(source, R.id.formEndPile, "field 'formEndPile'", EventFormItem.class);
    target.formMaintainRange = Utils.findRequiredViewAsType(source, R.id.formMaintainRange, "field 'formMaintainRange'", EventFormItem.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.formStartTime, "field 'formStartTime' and method 'onStartTimeClick'");
    target.formStartTime = Utils.castView(view, R.id.formStartTime, "field 'formStartTime'", EventFormItem.class);
    formStartTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not
    // start onStartTimeClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formEndTime, "field 'formEndTime' and method 'onEndTimeClick'");
    target.formEndTime = Utils.castView(view, R.id.formEndTime, "field 'formEndTime'", EventFormItem.class);
    formEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
      }
    });
    target.formDesc = Utils.findRequiredViewAsType(source, R.id.formDesc, "field 'formDesc'", EventFormItem.class);
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
    // Same pattern as the time items: one lookup, a TextView field, and a debounced click that
    // calls btnUpdateClick.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'btnUpdateClick'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", TextView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'btnCompleteClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", TextView.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCompleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMaintainProgressActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formConstructName = null;
    target.formStartPile = null;
    target.formEndPile = null;
    target.formMaintainRange = null;
    target.formStartTime = null;
    target.formEndTime = null;
    target.formDesc = null;
    target.formPhoto = null;
    target.btnUpdate = null;
    target.btnComplete = null;

    // Each listener captures the target activity, so it is removed here; otherwise these views
    // would keep the activity reachable.
    formStartTimeView.setOnClickListener(null);
    formStartTimeView = null;
    formEndTimeView.setOnClickListener(null);
    formEndTimeView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
