/*
 * Binds the views of the accident-event submission screen to fields of
 * SubmitAccidentEventNewActivity and sends their clicks to its handler methods. The constructor
 * finds each view by id under a root view and stores it in the activity. For clickable views it
 * also keeps its own reference and attaches a debouncing listener that calls the matching activity
 * method. unbind reverses this: it nulls the activity's twelve view fields, detaches every
 * listener it set and drops its own references, and it may run only once.
 */
package com.bravivo.zhanglu.ui.event.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

/**
 * A non-null target marks a live binding; unbind sets it to null, and that null is what blocks a
 * second unbind.
 */
public class SubmitAccidentEventNewActivity_ViewBinding implements Unbinder {
  private SubmitAccidentEventNewActivity target;

  /**
   * These are kept only so unbind can remove click listeners. btnSubmitView and
   * ivLocationCloseView have no activity field, so these are the binding's only handles to those
   * two views.
   */
  private View formAccidentTypeView;
  private View formAccidentLevelView;
  private View formWeatherView;
  private View formOpenTimeView;
  private View formOpenAddressView;
  private View formDirectionView;
  private View formOpenAddressChildView;
  private View layoutLocationView;
  private View btnSubmitView;
  private View ivLocationCloseView;

  @UiThread
  public SubmitAccidentEventNewActivity_ViewBinding(SubmitAccidentEventNewActivity target) {
    // Uses the window's decor view as the lookup root. Every id must therefore exist in the
    // activity's full hierarchy, so the content view has to be set before this runs or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitAccidentEventNewActivity_ViewBinding(final SubmitAccidentEventNewActivity target, View source) {
    this.target = target;

    // Each findRequiredView throws IllegalStateException when the id is absent, and the quoted
    // text names the binding in the message. A failure part way through leaves the earlier fields
    // and listeners in place, because nothing is rolled back.
    View view;
    view = Utils.findRequiredView(source, R.id.formAccidentType, "field 'formAccidentType' and method 'onAccidentTypeClick'");
    // castView throws if the view found is not an EventFormItem.
    target.formAccidentType = Utils.castView(view, R.id.formAccidentType, "field 'formAccidentType'", EventFormItem.class);
    formAccidentTypeView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one click
    // it ignores clicks on any bound view until a reset posted to the main thread runs, so a quick
    // double tap reaches onAccidentTypeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccidentTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formAccidentLevel, "field 'formAccidentLevel' and method 'onAccidentLevelClick'");
    target.formAccidentLevel = Utils.castView(view, R.id.formAccidentLevel, "field 'formAccidentLevel'", EventFormItem.class);
    formAccidentLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccidentLevelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formWeather, "field 'formWeather' and method 'onAccidentWeatherClick'");
    target.formWeather = Utils.castView(view, R.id.formWeather, "field 'formWeather'", EventFormItem.class);
    formWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccidentWeatherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formOpenTime, "field 'formOpenTime' and method 'onOpenTimeClick'");
    target.formOpenTime = Utils.castView(view, R.id.formOpenTime, "field 'formOpenTime'", EventFormItem.class);
    formOpenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formOpenAddress, "field 'formOpenAddress' and method 'onOpenAddressClick'");
    target.formOpenAddress = Utils.castView(view, R.id.formOpenAddress, "field 'formOpenAddress'", EventFormItem.class);
    formOpenAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenAddressClick();
      }
    });
    // These items get no listener, so the binding keeps no reference to them and unbind only nulls
    // the activity fields.
    target.formStartPile = Utils.findRequiredViewAsType(source, R.id.formStartPile, "field 'formStartPile'", EventFormItem.class);
    target.formEndPile = Utils.findRequiredViewAsType(source, R.id.formEndPile, "field 'formEndPile'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formDirection, "field 'formDirection' and method 'onDirectionClick'");
    target.formDirection = Utils.castView(view, R.id.formDirection, "field 'formDirection'", EventFormItem.class);
    formDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectionClick();
      }
    });
    target.formLevelType = Utils.findRequiredViewAsType(source, R.id.formLevelType, "field 'formLevelType'", EventFormItem.class);
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formOpenAddressChild, "field 'formOpenAddressChild' and method 'formOpenAddressChildClick'");
    target.formOpenAddressChild = Utils.castView(view, R.id.formOpenAddressChild, "field 'formOpenAddressChild'", EventFormItem.class);
    formOpenAddressChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.formOpenAddressChildClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLocation, "field 'layoutLocation' and method 'layoutLocationClick'");
    // Stored as a plain View with no cast, so any widget type is accepted for this id.
    target.layoutLocation = view;
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutLocationClick();
      }
    });
    // Only a listener is attached here; the activity gets no field for the submit button.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmitClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocationClose, "method 'ivLocationCloseClick'");
    ivLocationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLocationCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated call fails the
    // check below.
    SubmitAccidentEventNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields are null, so any use of them after unbind must
    // handle null.
    target.formAccidentType = null;
    target.formAccidentLevel = null;
    target.formWeather = null;
    target.formOpenTime = null;
    target.formOpenAddress = null;
    target.formStartPile = null;
    target.formEndPile = null;
    target.formDirection = null;
    target.formLevelType = null;
    target.formPhoto = null;
    target.formOpenAddressChild = null;
    target.layoutLocation = null;

    // Clearing each listener drops the reference its anonymous class holds to the activity, so a
    // view that outlives the binding stops calling into it.
    formAccidentTypeView.setOnClickListener(null);
    formAccidentTypeView = null;
    formAccidentLevelView.setOnClickListener(null);
    formAccidentLevelView = null;
    formWeatherView.setOnClickListener(null);
    formWeatherView = null;
    formOpenTimeView.setOnClickListener(null);
    formOpenTimeView = null;
    formOpenAddressView.setOnClickListener(null);
    formOpenAddressView = null;
    formDirectionView.setOnClickListener(null);
    formDirectionView = null;
    formOpenAddressChildView.setOnClickListener(null);
    formOpenAddressChildView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivLocationCloseView.setOnClickListener(null);
    ivLocationCloseView = null;
  }
}
