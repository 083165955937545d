/*
 * Connects CompensationOddActivity to its layout. The constructor looks up each annotated view in
 * the source view, stores it in the activity's field, and wires tv_ok to tvOkClick and tvEdit to
 * onViewClicked; unbind undoes all of it. The two clickable views are also kept in view2131821437
 * and view2131821091 so their listeners can be removed on unbind.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class CompensationOddActivity_ViewBinding implements Unbinder {
  private CompensationOddActivity target;

  private View view2131821437;

  private View view2131821091;

  @UiThread
  public CompensationOddActivity_ViewBinding(CompensationOddActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensationOddActivity_ViewBinding(final CompensationOddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // binding time rather than surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'tvOkClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131821437 = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has moved on, so a double tap opens the preview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view2131821091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views without click handlers are found and cast in a single call, which fails the same way
    // if the view is absent or of another type.
    target.layoutAddView = Utils.findRequiredViewAsType(source, R.id.layoutAddView, "field 'layoutAddView'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvComplaint = Utils.findRequiredViewAsType(source, R.id.tvComplaint, "field 'tvComplaint'", TextView.class);
    target.relativeMain = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'relativeMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompensationOddActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvEdit = null;
    target.layoutAddView = null;
    target.tvCount = null;
    target.tvAddress = null;
    target.tvAccept = null;
    target.tvPhone = null;
    target.tvComplaint = null;
    target.relativeMain = null;

    // Listeners are removed so the retained views no longer call back into the activity after
    // unbinding.
    view2131821437.setOnClickListener(null);
    view2131821437 = null;
    view2131821091.setOnClickListener(null);
    view2131821091 = null;
  }
}
