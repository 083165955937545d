/*
 * Binds InspectionSearchDateActivity's views from a root view into the activity's fields, and
 * sends taps on the date text, the back image and the clear area to the activity's one
 * onViewClicked handler. The constructor first lets BaseRefreshActivity_ViewBinding bind the views
 * it handles. It then looks up each required view in source, assigns the field views to the
 * activity, and keeps every clickable view in its own field. unbind uses those stored views to
 * detach the listeners, and it must run exactly once.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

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

public class InspectionSearchDateActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private InspectionSearchDateActivity target;

  private View view2131820959;

  private View view2131821314;

  private View view2131821316;

  @UiThread
  public InspectionSearchDateActivity_ViewBinding(InspectionSearchDateActivity target) {
    // The window's decor view is the root that gets searched, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionSearchDateActivity_ViewBinding(final InspectionSearchDateActivity target,
      View source) {
    // The parent binding runs first; this class then binds only the fields
    // InspectionSearchDateActivity declares itself.
    super(target, source);

    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    // tvDate is both a field and a click source, so it is looked up once as a plain View, cast for
    // the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    view2131820959 = view;
    // Each listener passes the tapped view on, so onViewClicked has to tell the three sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // imgBack and relativeClear are bound only for clicks and have no activity field, so the
    // stored View is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view2131821314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeClear, "method 'onViewClicked'");
    view2131821316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InspectionSearchDateActivity target = this.target;
    // target is nulled on the first call, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvDate = null;
    target.emptyLayout = null;
    target.imgClear = null;
    target.layout = null;

    // Listeners are cleared before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    view2131820959.setOnClickListener(null);
    view2131820959 = null;
    view2131821314.setOnClickListener(null);
    view2131821314 = null;
    view2131821316.setOnClickListener(null);
    view2131821316 = null;

    // The parent's unbind runs last, after this class has cleared everything of its own.
    super.unbind();
  }
}
