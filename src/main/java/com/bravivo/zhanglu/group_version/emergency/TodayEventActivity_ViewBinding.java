/*
 * Attaches TodayEventActivity's own views on top of those the parent binding handles. It fills the
 * tvOk field and sends taps on the list-filter icon to listFilterClick and taps on the search
 * control to tvSearchClick. The two clicked views are kept in fields so that unbind can detach
 * their listeners. unbind clears this class's bindings before handing over to the parent.
 */
package com.bravivo.zhanglu.group_version.emergency;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.GroupBaseListAndCardActivity_ViewBinding;

public class TodayEventActivity_ViewBinding extends GroupBaseListAndCardActivity_ViewBinding {
  private TodayEventActivity target;

  private View ivListFilterView;
  private View tvSearchView;

  @UiThread
  public TodayEventActivity_ViewBinding(TodayEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayEventActivity_ViewBinding(final TodayEventActivity target, View source) {
    // The parent binds its shared views first, so they are already set when the lines below run.
    super(target, source);

    this.target = target;

    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivListFilter, "method 'listFilterClick'");
    ivListFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'tvSearchClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    TodayEventActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;

    ivListFilterView.setOnClickListener(null);
    ivListFilterView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    super.unbind();
  }
}
