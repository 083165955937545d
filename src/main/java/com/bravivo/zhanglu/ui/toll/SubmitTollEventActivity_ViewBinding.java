/*
 * Binds SubmitTollEventActivity's form views and wires its click handlers in the same way as the
 * data screen's binding. Three form items, station, event type and occurrence time, are stored in
 * fields and also get tap handlers that call onAllTollClick, onTollEventClick and
 * onOccurTimeClick. The submit view only gets a handler that calls the no-argument onClick. The
 * remaining items are bound as plain fields. unbind clears every field and removes all four
 * listeners.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class SubmitTollEventActivity_ViewBinding implements Unbinder {
  private SubmitTollEventActivity target;

  private View formTollAllView;

  private View formEventTypeView;

  private View formOccurTimeView;

  private View tvSubmitView;

  @UiThread
  public SubmitTollEventActivity_ViewBinding(SubmitTollEventActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitTollEventActivity_ViewBinding(final SubmitTollEventActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because it serves as both a typed field and a
    // click source; the description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.formTollAll, "field 'formTollAll' and method 'onAllTollClick'");
    target.formTollAll = Utils.castView(view, R.id.formTollAll, "field 'formTollAll'", EventFormItem.class);
    formTollAllView = view;
    // Each handler is debounced separately, so rapid repeat taps on one item are dropped without
    // affecting the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllTollClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formEventType, "field 'formEventType' and method 'onTollEventClick'");
    target.formEventType = Utils.castView(view, R.id.formEventType, "field 'formEventType'", EventFormItem.class);
    formEventTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTollEventClick();
      }
    });
    // The class, description, photo and event name items and the add layout are bound without
    // click handlers.
    target.formClassEtc = Utils.findRequiredViewAsType(source, R.id.formClassEtc, "field 'formClassEtc'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formOccurTime, "field 'formOccurTime' and method 'onOccurTimeClick'");
    target.formOccurTime = Utils.castView(view, R.id.formOccurTime, "field 'formOccurTime'", EventFormItem.class);
    formOccurTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOccurTimeClick();
      }
    });
    // The field addView is filled from the layoutAdd id, so the field name and the layout id
    // differ here.
    target.addView = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'addView'", RelativeLayout.class);
    target.formDescribe = Utils.findRequiredViewAsType(source, R.id.formDescribe, "field 'formDescribe'", EventFormItem.class);
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
    target.formEventName = Utils.findRequiredViewAsType(source, R.id.formEventName, "field 'formEventName'", EventFormItem.class);
    // The submit view is not stored on the activity; this class keeps it only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitView = view;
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
    SubmitTollEventActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds its views after unbinding.
    target.formTollAll = null;
    target.formEventType = null;
    target.formClassEtc = null;
    target.formOccurTime = null;
    target.addView = null;
    target.formDescribe = null;
    target.formPhoto = null;
    target.formEventName = null;

    // All four click sources lose their listeners, so no tap can reach the activity after
    // unbinding.
    formTollAllView.setOnClickListener(null);
    formTollAllView = null;
    formEventTypeView.setOnClickListener(null);
    formEventTypeView = null;
    formOccurTimeView.setOnClickListener(null);
    formOccurTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
