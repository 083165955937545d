/*
 * Binds the views of a SubmitCompensateEventActivity layout to that activity's fields and sends
 * clicks on seven of those views to its handler methods. unbind undoes all of it. The constructor
 * looks up each view by id under a source view and casts it to EventFormItem, TextView or
 * ViewGroup. ButterKnife's findRequired helpers throw if an id is absent or the view has the wrong
 * type. Clickable views are also kept in private fields so unbind can detach their listeners.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class SubmitCompensateEventActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null here marks the bindings as cleared, and unbind
   * checks it to reject a repeat call.
   */
  private SubmitCompensateEventActivity target;

  /**
   * This field and the other private View fields are kept only so unbind can remove the click
   * listener put on each view.
   */
  private View formCompensateTypeView;

  private View formOpenTimeView;

  private View formWeatherView;

  private View formOpenAddressView;

  private View formDirectionView;

  private View formNoView;

  /**
   * The submit button has no field on the activity, so this reference is the only one the binding
   * keeps for detaching its listener.
   */
  private View btnSubmitView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window. The layout must already be set, or the required lookups throw.
   */
  @UiThread
  public SubmitCompensateEventActivity_ViewBinding(SubmitCompensateEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCompensateEventActivity_ViewBinding(final SubmitCompensateEventActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is missing or the
    // view cannot be cast.
    view = Utils.findRequiredView(source, R.id.formCompensateType, "field 'formCompensateType' and method 'onCompensateTypeClicked'");
    target.formCompensateType = Utils.castView(view, R.id.formCompensateType, "field 'formCompensateType'", EventFormItem.class);
    formCompensateTypeView = view;
    // A debouncing listener drops clicks that arrive while an earlier debounced click is still
    // pending, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompensateTypeClicked();
      }
    });
    // Bound as a field only; no click handler is attached, unlike formCompensateType above.
    target.formCompensateContent = Utils.findRequiredViewAsType(source, R.id.formCompensateContent, "field 'formCompensateContent'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formOpenTime, "field 'formOpenTime' and method 'onOpenTimeClicked'");
    target.formOpenTime = Utils.castView(view, R.id.formOpenTime, "field 'formOpenTime'", EventFormItem.class);
    formOpenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formWeather, "field 'formWeather' and method 'onWeatherClicked'");
    target.formWeather = Utils.castView(view, R.id.formWeather, "field 'formWeather'", EventFormItem.class);
    formWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeatherClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formOpenAddress, "field 'formOpenAddress' and method 'onAddClicked'");
    target.formOpenAddress = Utils.castView(view, R.id.formOpenAddress, "field 'formOpenAddress'", EventFormItem.class);
    formOpenAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formDirection, "field 'formDirection' and method 'onDirectionClick'");
    target.formDirection = Utils.castView(view, R.id.formDirection, "field 'formDirection'", EventFormItem.class);
    formDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectionClick();
      }
    });
    target.formStartPile = Utils.findRequiredViewAsType(source, R.id.formStartPile, "field 'formStartPile'", EventFormItem.class);
    target.formEndPile = Utils.findRequiredViewAsType(source, R.id.formEndPile, "field 'formEndPile'", EventFormItem.class);
    target.formUser = Utils.findRequiredViewAsType(source, R.id.formUser, "field 'formUser'", EventFormItem.class);
    target.formVehicle = Utils.findRequiredViewAsType(source, R.id.formVehicle, "field 'formVehicle'", EventFormItem.class);
    target.formMore = Utils.findRequiredViewAsType(source, R.id.formMore, "field 'formMore'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formNo, "field 'formNo' and method 'onNoClicked'");
    target.formNo = Utils.castView(view, R.id.formNo, "field 'formNo'", EventFormItem.class);
    formNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClicked();
      }
    });
    target.formNoEdit = Utils.findRequiredViewAsType(source, R.id.formNoEdit, "field 'formNoEdit'", EventFormItem.class);
    target.tvNoDesc = Utils.findRequiredViewAsType(source, R.id.tvNoDesc, "field 'tvNoDesc'", TextView.class);
    target.marginView = Utils.findRequiredView(source, R.id.marginView, "field 'marginView'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    // Bound only for its click. The handler is onViewClicked, and no activity field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears target first so a repeated call fails fast. It then nulls every activity field and
   * finally detaches each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubmitCompensateEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formCompensateType = null;
    target.formCompensateContent = null;
    target.formOpenTime = null;
    target.formWeather = null;
    target.formOpenAddress = null;
    target.formDirection = null;
    target.formStartPile = null;
    target.formEndPile = null;
    target.formUser = null;
    target.formVehicle = null;
    target.formMore = null;
    target.formNo = null;
    target.formNoEdit = null;
    target.tvNoDesc = null;
    target.marginView = null;
    target.rootView = null;

    // Each anonymous listener captures the final target, so removing it stops the view from
    // keeping a reference to the activity after unbind.
    formCompensateTypeView.setOnClickListener(null);
    formCompensateTypeView = null;
    formOpenTimeView.setOnClickListener(null);
    formOpenTimeView = null;
    formWeatherView.setOnClickListener(null);
    formWeatherView = null;
    formOpenAddressView.setOnClickListener(null);
    formOpenAddressView = null;
    formDirectionView.setOnClickListener(null);
    formDirectionView = null;
    formNoView.setOnClickListener(null);
    formNoView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
