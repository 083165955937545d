/*
 * Binds the form views of the other-event submission screen to SubmitOtherEventNewActivity and
 * forwards their clicks to its methods. The constructor finds each id under a root view, assigns
 * ten activity fields and attaches debouncing listeners to the nine clickable views, keeping
 * references to those views. unbind nulls those fields, removes the listeners and drops the
 * references. A second call throws.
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
 * target stays non-null from construction until unbind; the null check there relies on this.
 */
public class SubmitOtherEventNewActivity_ViewBinding implements Unbinder {
  private SubmitOtherEventNewActivity target;

  /**
   * These are held only for unbind to detach listeners; btnSubmitView and ivLocationCloseView
   * exist nowhere else.
   */
  private View formAccidentTypeView;
  private View formOpenTimeView;
  private View formOpenAddressView;
  private View formDirectionView;
  private View formWeatherView;
  private View layoutLocationView;
  private View formOpenAddressChildView;
  private View btnSubmitView;
  private View ivLocationCloseView;

  @UiThread
  public SubmitOtherEventNewActivity_ViewBinding(SubmitOtherEventNewActivity target) {
    // The decor view is the search root, so the layout must already be inflated into the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOtherEventNewActivity_ViewBinding(final SubmitOtherEventNewActivity target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw, which aborts construction and leaves earlier
    // assignments and listeners in place.
    View view;
    view = Utils.findRequiredView(source, R.id.formAccidentType, "field 'formAccidentType' and method 'onAccidentTypeClick'");
    // The lookup and the cast are separate steps so the raw view can be reused for the listener;
    // castView throws on a type other than EventFormItem.
    target.formAccidentType = Utils.castView(view, R.id.formAccidentType, "field 'formAccidentType'", EventFormItem.class);
    formAccidentTypeView = view;
    // The debounce flag is shared with every other DebouncingOnClickListener, so two taps within
    // one main-thread cycle, even on different views, run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccidentTypeClick();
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
    // These are bound without listeners, so no private reference is kept for them.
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
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formWeather, "field 'formWeather' and method 'onAccidentWeatherClick'");
    target.formWeather = Utils.castView(view, R.id.formWeather, "field 'formWeather'", EventFormItem.class);
    formWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccidentWeatherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLocation, "field 'layoutLocation' and method 'layoutLocationClick'");
    // Assigned without a cast, so layoutLocation can be any View.
    target.layoutLocation = view;
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.formOpenAddressChild, "field 'formOpenAddressChild' and method 'formOpenAddressChildClick'");
    target.formOpenAddressChild = Utils.castView(view, R.id.formOpenAddressChild, "field 'formOpenAddressChild'", EventFormItem.class);
    formOpenAddressChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.formOpenAddressChildClick();
      }
    });
    // The button gets only a listener; no activity field refers to it.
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
    // Nulling this.target before clearing anything makes a second unbind throw
    // IllegalStateException.
    SubmitOtherEventNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not read these fields after unbind, since they are null from here on.
    target.formAccidentType = null;
    target.formOpenTime = null;
    target.formOpenAddress = null;
    target.formStartPile = null;
    target.formEndPile = null;
    target.formDirection = null;
    target.formPhoto = null;
    target.formWeather = null;
    target.layoutLocation = null;
    target.formOpenAddressChild = null;

    // Removing the listeners releases each anonymous listener's captured reference to the
    // activity.
    formAccidentTypeView.setOnClickListener(null);
    formAccidentTypeView = null;
    formOpenTimeView.setOnClickListener(null);
    formOpenTimeView = null;
    formOpenAddressView.setOnClickListener(null);
    formOpenAddressView = null;
    formDirectionView.setOnClickListener(null);
    formDirectionView = null;
    formWeatherView.setOnClickListener(null);
    formWeatherView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    formOpenAddressChildView.setOnClickListener(null);
    formOpenAddressChildView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivLocationCloseView.setOnClickListener(null);
    ivLocationCloseView = null;
  }
}
