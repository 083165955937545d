/*
 * Binds the views of a maintenance history search screen into the fields of
 * MaintainHistoryKeywordActivity, sends clicks on three of those views to one handler, and undoes
 * all of this on unbind. The constructor first lets the base refresh binding attach its own views.
 * It then looks up each required view by id and casts it where a typed field needs it, so a
 * missing id or a view of the wrong type throws while the binding is built. unbind clears the
 * target fields and detaches the listeners before it calls the base unbind, and a second call
 * throws.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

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

public class MaintainHistoryKeywordActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  /**
   * Stays non-null from construction until unbind, which sets it to null so that a repeated unbind
   * is detected.
   */
  private MaintainHistoryKeywordActivity target;

  /**
   * Kept only so that unbind can detach the click listener it attached.
   */
  private View tvDateView;
  private View imgBackView;
  private View relativeClearView;

  @UiThread
  public MaintainHistoryKeywordActivity_ViewBinding(MaintainHistoryKeywordActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainHistoryKeywordActivity_ViewBinding(final MaintainHistoryKeywordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    // tvDate is both a field and a click source, so the view is found once and then cast for the
    // field.
    View view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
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
    // imgBack has no field on the activity; only its click is bound.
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

  @Override
  public void unbind() {
    MaintainHistoryKeywordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvDate = null;
    target.emptyLayout = null;
    target.imgClear = null;
    target.layout = null;

    // Removing the listeners stops these views from calling back into the released activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    relativeClearView.setOnClickListener(null);
    relativeClearView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
