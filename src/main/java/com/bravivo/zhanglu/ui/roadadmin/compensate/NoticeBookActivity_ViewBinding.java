/*
 * Wires NoticeBookActivity's annotated fields and click handlers to views under a given root: the
 * preview text, the Submit button and the WebView. Each view is looked up by id and must exist.
 * The two clickable views are kept so unbind can detach their listeners, and unbind clears
 * everything once, after which a second call throws.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class NoticeBookActivity_ViewBinding implements Unbinder {
  private NoticeBookActivity target;

  private View tvOkView;
  private View btnSubmitView;

  @UiThread
  public NoticeBookActivity_ViewBinding(NoticeBookActivity target) {
    // The window's decor view is the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeBookActivity_ViewBinding(final NoticeBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'okClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener ignores further clicks until the main thread runs its next posted
    // task, which limits repeated opens from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClick();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeBookActivity target = this.target;
    // The null target marks bindings already cleared; reusing it would touch views that are no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.btnSubmit = null;
    target.webView = null;

    // Removing the listeners drops the anonymous handlers' references to the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
