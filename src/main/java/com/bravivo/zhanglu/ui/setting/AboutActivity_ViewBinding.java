/*
 * Connects AboutActivity's layout to the activity. The constructor looks up each required view in
 * the source tree and stores the version label in the activity's field. It also gives six rows a
 * debouncing click listener that calls the matching handler. Each clickable view is kept in a
 * field only so unbind can detach its listener. unbind must be called once; a second call throws
 * because target is already null.
 */
package com.bravivo.zhanglu.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark that the bindings were
   * cleared.
   */
  private AboutActivity target;

  private View viewIntroduce;

  private View viewProtocol;

  private View viewPolicy;

  private View viewSafeBook;

  private View viewFeedback;

  private View viewUpdate;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing or the
    // view is not a TextView.
    target.mTextVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTextVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_introduce, "method 'introduceClick'");
    viewIntroduce = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.introduceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_protocol, "method 'protocolClick'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.protocolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_policy, "method 'policyClick'");
    viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.policyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe_book, "method 'whiteBookClick'");
    viewSafeBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whiteBookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFeedback, "method 'feedbackClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutUpdate, "method 'updateClick'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against a second unbind. target is cleared before the views, so the binder counts as
    // cleared even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextVersionCode = null;

    // Detaching each listener drops the anonymous class, which holds the activity as target.
    viewIntroduce.setOnClickListener(null);
    viewIntroduce = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewSafeBook.setOnClickListener(null);
    viewSafeBook = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
  }
}
