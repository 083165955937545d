/*
 * Binds the PDF preview activity's share divider, share button and PDF view to its fields, and
 * sends clicks on share, open-elsewhere and print to the matching handlers. tvOtherOpen and
 * tvPrint have handlers but no field on the activity, so only this binding keeps their views,
 * solely for removing listeners. unbind clears the three fields and all three listeners, and
 * throws if called a second time.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.bravivo.zhanglu.R;

public class CommonPdfPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value makes a later unbind throw.
   */
  private CommonPdfPreviewActivity target;

  private View shareView;

  private View otherOpenView;

  private View printView;

  @UiThread
  public CommonPdfPreviewActivity_ViewBinding(CommonPdfPreviewActivity target) {
    // Searches the whole window through the decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPdfPreviewActivity_ViewBinding(final CommonPdfPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvBLine1 = Utils.findRequiredViewAsType(source, R.id.tvBLine1, "field 'tvBLine1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'tvShareClick'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShareClick();
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // Click-only view: its id must still exist, but it is not cast or assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.tvOtherOpen, "method 'tvOtherOpenClick'");
    otherOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOtherOpenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrint, "method 'tvPrintClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPrintClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPdfPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBLine1 = null;
    target.tvShare = null;
    target.pdfView = null;

    // Removing each listener drops its captured reference to the activity, so clicks after unbind
    // no longer reach the handlers.
    shareView.setOnClickListener(null);
    shareView = null;
    otherOpenView.setOnClickListener(null);
    otherOpenView = null;
    printView.setOnClickListener(null);
    printView = null;
  }
}
