/*
 * Wires GroupHistoryEventActivity's views for ButterKnife. The base class binds its own views
 * first. This class then finds the time label, count label, filter icon and search button in the
 * source view, assigns the two text fields, and routes clicks to the activity's handlers. unbind
 * undoes all of this and may run only once.
 */
package com.bravivo.zhanglu.group_version.emergency;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.GroupBaseListActivity_ViewBinding;

public class GroupHistoryEventActivity_ViewBinding extends GroupBaseListActivity_ViewBinding {
  private GroupHistoryEventActivity target;

  private View view2131821310;

  private View view2131821309;

  private View view2131821307;

  @UiThread
  public GroupHistoryEventActivity_ViewBinding(GroupHistoryEventActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupHistoryEventActivity_ViewBinding(GroupHistoryEventActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTimeSelect, "field 'tvTimeSelect' and method 'tvTimeSelectClick'");
    target.tvTimeSelect = Utils.castView(view, R.id.tvTimeSelect, "field 'tvTimeSelect'", TextView.class);
    view2131821310 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTimeSelectClick();
      }
    });
    target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tvItemCount, "field 'tvItemCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivListFilter, "method 'listFilterClick'");
    view2131821309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'tvSearchClick'");
    view2131821307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupHistoryEventActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeSelect = null;
    target.tvItemCount = null;

    // Listeners are removed so the held views stop referencing the activity after unbind.
    view2131821310.setOnClickListener(null);
    view2131821310 = null;
    view2131821309.setOnClickListener(null);
    view2131821309 = null;
    view2131821307.setOnClickListener(null);
    view2131821307 = null;

    super.unbind();
  }
}
