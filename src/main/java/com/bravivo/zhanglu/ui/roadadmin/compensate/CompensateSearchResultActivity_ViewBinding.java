/*
 * Binds CompensateSearchResultActivity's views to its fields and routes clicks on tvDate, imgBack
 * and relativeClear to onViewClicked, then undoes this on unbind. The one-argument constructor
 * binds against the activity's decor view. unbind nulls the fields, detaches the listeners and
 * then calls the parent's unbind, and it may run only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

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

public class CompensateSearchResultActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private CompensateSearchResultActivity target;

  private View tvDateView;
  private View imgBackView;
  private View relativeClearView;

  @UiThread
  public CompensateSearchResultActivity_ViewBinding(CompensateSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensateSearchResultActivity_ViewBinding(final CompensateSearchResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails with the quoted description when an id is missing from the layout, so
    // each of these ids must exist.
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on a later main-thread
    // message, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // imgBack and relativeClear have no fields; only their views are kept so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeClear, "method 'onViewClicked'");
    relativeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CompensateSearchResultActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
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

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
