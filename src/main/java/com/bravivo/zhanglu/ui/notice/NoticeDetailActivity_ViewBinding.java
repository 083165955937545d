/*
 * Binds the activity's annotated view fields by id from a root view, and wires the layoutEvent
 * view's click to target.layoutEvent through a debouncing listener. unbind clears the same fields
 * and the listener. The one-argument constructor uses the window's decor view as the root, so it
 * only works after the activity's layout is set. Each required lookup fails if the id is missing
 * or the view has the wrong type, and names the field or method in its message.
 */
package com.bravivo.zhanglu.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View layoutEventView;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Searches the whole window's view tree for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'mTvValidTime'", TextView.class);
    target.mTvNoticeType = Utils.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'mTvNoticeType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRcvImg = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'mRcvImg'", RecyclerView.class);
    target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tvConfirmTime'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_eventType, "field 'tvEventType'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
    target.layoutShow = Utils.findRequiredViewAsType(source, R.id.layout_show, "field 'layoutShow'", LinearLayout.class);
    target.tvCommandTime = Utils.findRequiredViewAsType(source, R.id.tv_command_time, "field 'tvCommandTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutEvent, "method 'layoutEvent'");
    layoutEventView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot open two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeader = null;
    target.mTvValidTime = null;
    target.mTvNoticeType = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mRcvImg = null;
    target.mTvBeginTime = null;
    target.mEmptyLayout = null;
    target.tvConfirm = null;
    target.tvConfirmTime = null;
    target.ivLogo = null;
    target.tvEventType = null;
    target.tvNoticeTitle = null;
    target.tvPile = null;
    target.layoutNormal = null;
    target.layoutShow = null;
    target.tvCommandTime = null;

    // Detaching the listener drops the reference to target held by the anonymous click listener.
    layoutEventView.setOnClickListener(null);
    layoutEventView = null;
  }
}
