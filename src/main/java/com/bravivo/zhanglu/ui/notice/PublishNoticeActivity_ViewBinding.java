/*
 * Binds the publish-notice screen's views and click handlers onto a PublishNoticeActivity, and
 * later detaches them. The constructor finds each required view under a root view and writes it
 * into the activity's fields. It also attaches debounced click listeners that forward to
 * publishNotice or onViewClicked, and keeps the three clickable views here. unbind may run only
 * after binding and only once: it clears the activity's fields and removes those listeners.
 */
package com.bravivo.zhanglu.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class PublishNoticeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private PublishNoticeActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the publish button.
   */
  private View viewPublish;

  private View viewNoticeType;
  private View viewOpenTime;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public PublishNoticeActivity_ViewBinding(PublishNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNoticeActivity_ViewBinding(final PublishNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'publishNotice'");
    target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
    viewPublish = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so rapid repeat taps reach publishNotice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.publishNotice();
      }
    });
    target.formDepartment = Utils.findRequiredViewAsType(source, R.id.formDepartment, "field 'formDepartment'", EventFormItem.class);
    // Notice type and open time share onViewClicked, which receives the clicked view so it can
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.formNoticeType, "field 'formNoticeType' and method 'onViewClicked'");
    target.formNoticeType = Utils.castView(view, R.id.formNoticeType, "field 'formNoticeType'", EventFormItem.class);
    viewNoticeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.formOpenTime, "field 'formOpenTime' and method 'onViewClicked'");
    target.formOpenTime = Utils.castView(view, R.id.formOpenTime, "field 'formOpenTime'", EventFormItem.class);
    viewOpenTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three items are bound as fields only and get no click listener.
    target.formNoticeTitle = Utils.findRequiredViewAsType(source, R.id.formNoticeTitle, "field 'formNoticeTitle'", EventFormItem.class);
    target.formNoticeContent = Utils.findRequiredViewAsType(source, R.id.formNoticeContent, "field 'formNoticeContent'", EventFormItem.class);
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNoticeActivity target = this.target;
    // A second call to unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPublish = null;
    target.formDepartment = null;
    target.formNoticeType = null;
    target.formOpenTime = null;
    target.formNoticeTitle = null;
    target.formNoticeContent = null;
    target.formPhoto = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewNoticeType.setOnClickListener(null);
    viewNoticeType = null;
    viewOpenTime.setOnClickListener(null);
    viewOpenTime = null;
  }
}
