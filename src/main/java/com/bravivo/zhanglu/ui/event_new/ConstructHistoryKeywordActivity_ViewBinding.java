/*
 * Connects ConstructHistoryKeywordActivity's view fields and clicks to its layout, then clears
 * them again. The constructor finds each required view by id and assigns the five fields. It
 * routes clicks on tvDate, imgBack and relativeClear to onViewClicked through debouncing
 * listeners, and keeps those three views so unbind can detach them. unbind may run once, and it
 * clears this class's bindings before the base class clears its own.
 */
package com.bravivo.zhanglu.ui.event_new;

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

public class ConstructHistoryKeywordActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private ConstructHistoryKeywordActivity target;

  /**
   * Views kept only so their click listeners can be removed on unbind.
   */
  private View view2131820959;

  private View view2131821314;

  private View view2131821316;

  @UiThread
  public ConstructHistoryKeywordActivity_ViewBinding(ConstructHistoryKeywordActivity target) {
    // Searches under the window's decor view; if a required view is absent, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructHistoryKeywordActivity_ViewBinding(final ConstructHistoryKeywordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    // tvDate is both a field and a click target, so the view is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    view2131820959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view2131821314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeClear, "method 'onViewClicked'");
    view2131821316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConstructHistoryKeywordActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvDate = null;
    target.emptyLayout = null;
    target.imgClear = null;
    target.layout = null;

    view2131820959.setOnClickListener(null);
    view2131820959 = null;
    view2131821314.setOnClickListener(null);
    view2131821314 = null;
    view2131821316.setOnClickListener(null);
    view2131821316 = null;

    // The base class is unbound last, after these fields and listeners are cleared.
    super.unbind();
  }
}
