/*
 * Connects UpdateOtherInfoActivity to its layout by finding each required view in a root view,
 * casting it to EventFormItem and storing it in the activity's fields. The type item and the
 * submit button get debouncing click listeners that call onAccidentTypeClick and onClick. unbind
 * reverses this by nulling the fields and removing both listeners. Because the target is cleared,
 * a second unbind throws.
 */
package com.bravivo.zhanglu.ui.event.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class UpdateOtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which doubles as the marker that bindings were already cleared.
   */
  private UpdateOtherInfoActivity target;

  /**
   * Kept only so unbind can remove the listener from the type item.
   */
  private View view2131821613;

  private View view2131821039;

  @UiThread
  public UpdateOtherInfoActivity_ViewBinding(UpdateOtherInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateOtherInfoActivity_ViewBinding(final UpdateOtherInfoActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is looked up once and reused for both.
    view = Utils.findRequiredView(source, R.id.formAccidentType, "field 'formAccidentType' and method 'onAccidentTypeClick'");
    target.formAccidentType = Utils.castView(view, R.id.formAccidentType, "field 'formAccidentType'", EventFormItem.class);
    view2131821613 = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccidentTypeClick();
      }
    });
    target.formStartPile = Utils.findRequiredViewAsType(source, R.id.formStartPile, "field 'formStartPile'", EventFormItem.class);
    target.formEndPile = Utils.findRequiredViewAsType(source, R.id.formEndPile, "field 'formEndPile'", EventFormItem.class);
    target.formDieNum = Utils.findRequiredViewAsType(source, R.id.formDieNum, "field 'formDieNum'", EventFormItem.class);
    target.formHurtNum = Utils.findRequiredViewAsType(source, R.id.formHurtNum, "field 'formHurtNum'", EventFormItem.class);
    target.formDangerCarNum = Utils.findRequiredViewAsType(source, R.id.formDangerCarNum, "field 'formDangerCarNum'", EventFormItem.class);
    target.formGoodsCarNum = Utils.findRequiredViewAsType(source, R.id.formGoodsCarNum, "field 'formGoodsCarNum'", EventFormItem.class);
    target.formBusNum = Utils.findRequiredViewAsType(source, R.id.formBusNum, "field 'formBusNum'", EventFormItem.class);
    target.formCarNum = Utils.findRequiredViewAsType(source, R.id.formCarNum, "field 'formCarNum'", EventFormItem.class);
    // The submit button is bound only for its click and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view2131821039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateOtherInfoActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call.
    this.target = null;

    target.formAccidentType = null;
    target.formStartPile = null;
    target.formEndPile = null;
    target.formDieNum = null;
    target.formHurtNum = null;
    target.formDangerCarNum = null;
    target.formGoodsCarNum = null;
    target.formBusNum = null;
    target.formCarNum = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view2131821613.setOnClickListener(null);
    view2131821613 = null;
    view2131821039.setOnClickListener(null);
    view2131821039 = null;
  }
}
