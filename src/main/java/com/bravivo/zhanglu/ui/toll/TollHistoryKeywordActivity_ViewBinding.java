/*
 * Assigns the keyword-search activity's fields from views found in the given root view. Clicks on
 * the date label, the back button and the clear area are sent through debouncing listeners to
 * onViewClicked. The three clickable views are kept so unbind can detach their listeners.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class TollHistoryKeywordActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private TollHistoryKeywordActivity target;

  private View tvDateView;
  private View imgBackView;
  private View relativeClearView;

  @UiThread
  public TollHistoryKeywordActivity_ViewBinding(TollHistoryKeywordActivity target) {
    // With only the activity given, the window's decor view serves as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TollHistoryKeywordActivity_ViewBinding(final TollHistoryKeywordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    // tvDate is found once and then cast, so the same view fills the field and gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // Back and clear are only click targets, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeClear, "method 'onViewClicked'");
    relativeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields, detaches the three click listeners, and lets the parent release
   * its bindings last. A second call throws, because the target is already null.
   */
  @Override
  public void unbind() {
    TollHistoryKeywordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvDate = null;
    target.emptyLayout = null;
    target.imgClear = null;
    target.layout = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    relativeClearView.setOnClickListener(null);
    relativeClearView = null;

    super.unbind();
  }
}
