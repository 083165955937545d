/*
 * Connects FileUploadActivity's fields to views in its layout and sends clicks on eight views to
 * the activity's click methods, then undoes both in unbind. The constructors look up each view by
 * id under a root view. Every lookup is required, so a missing id or a view of the wrong type
 * stops binding with an exception that names the field or method. The private View fields keep the
 * clickable views so unbind can detach their listeners. unbind must come after a constructor and
 * may run only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class FileUploadActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private FileUploadActivity target;

  /**
   * These views are kept only so unbind can clear their click listeners. Each listener captures
   * target, so leaving them set would keep the activity reachable from the views.
   */
  private View checkBookView;
  private View compensateListView;
  private View inquestBookView;
  private View backCardView;
  private View tollCardView;
  private View otherView;
  private View btnSubmitView;
  private View ivLocationCloseView;

  /**
   * Uses the window's decor view as the search root, so every id below may sit anywhere in the
   * activity's window.
   */
  @UiThread
  public FileUploadActivity_ViewBinding(FileUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is looked up once and used for both the field and the listener. The
   * description string goes into the exception message if the lookup or cast fails.
   */
  @UiThread
  public FileUploadActivity_ViewBinding(final FileUploadActivity target, View source) {
    this.target = target;

    // layoutLocation is bound as a plain View, with no cast and no listener.
    target.layoutLocation = Utils.findRequiredView(source, R.id.layoutLocation, "field 'layoutLocation'");
    View view;
    view = Utils.findRequiredView(source, R.id.tvCheckBook, "field 'tvCheckBook' and method 'tvCheckBookClick'");
    target.tvCheckBook = Utils.castView(view, R.id.tvCheckBook, "field 'tvCheckBook'", TextView.class);
    checkBookView = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable is posted
    // back to the main thread, so a fast double tap reaches tvCheckBookClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCheckBookClick();
      }
    });
    // Containers are bound by type only and take no clicks.
    target.checkBookContainer = Utils.findRequiredViewAsType(source, R.id.checkBookContainer, "field 'checkBookContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCompensateList, "field 'tvCompensateList' and method 'tvCompensateListClick'");
    target.tvCompensateList = Utils.castView(view, R.id.tvCompensateList, "field 'tvCompensateList'", TextView.class);
    compensateListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCompensateListClick();
      }
    });
    target.compensateListContainer = Utils.findRequiredViewAsType(source, R.id.compensateListContainer, "field 'compensateListContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvInquestBook, "field 'tvInquestBook' and method 'tvInquestBookClick'");
    target.tvInquestBook = Utils.castView(view, R.id.tvInquestBook, "field 'tvInquestBook'", TextView.class);
    inquestBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvInquestBookClick();
      }
    });
    target.inquestBookContainer = Utils.findRequiredViewAsType(source, R.id.inquestBookContainer, "field 'inquestBookContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBackCard, "field 'tvBackCard' and method 'tvBackCardClick'");
    target.tvBackCard = Utils.castView(view, R.id.tvBackCard, "field 'tvBackCard'", TextView.class);
    backCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvBackCardClick();
      }
    });
    target.backCardContainer = Utils.findRequiredViewAsType(source, R.id.backCardContainer, "field 'backCardContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTollCard, "field 'tvTollCard' and method 'tvTollCardClick'");
    target.tvTollCard = Utils.castView(view, R.id.tvTollCard, "field 'tvTollCard'", TextView.class);
    tollCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTollCardClick();
      }
    });
    target.tollCardContainer = Utils.findRequiredViewAsType(source, R.id.tollCardContainer, "field 'tollCardContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOther, "field 'tvOther' and method 'tvOtherClick'");
    target.tvOther = Utils.castView(view, R.id.tvOther, "field 'tvOther'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvOtherClick();
      }
    });
    target.otherContainer = Utils.findRequiredViewAsType(source, R.id.otherContainer, "field 'otherContainer'", LinearLayout.class);
    // btnSubmit is cast to TextView, so the layout view must be a TextView or a subclass of it,
    // such as a Button.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmitClick();
      }
    });
    // ivLocationClose gets a listener but has no activity field, so unbind only clears its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivLocationClose, "method 'ivLocationCloseClick'");
    ivLocationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivLocationCloseClick();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first; any repeat call then fails fast.
    FileUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLocation = null;
    target.tvCheckBook = null;
    target.checkBookContainer = null;
    target.tvCompensateList = null;
    target.compensateListContainer = null;
    target.tvInquestBook = null;
    target.inquestBookContainer = null;
    target.tvBackCard = null;
    target.backCardContainer = null;
    target.tvTollCard = null;
    target.tollCardContainer = null;
    target.tvOther = null;
    target.otherContainer = null;
    target.btnSubmit = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the final target parameter.
    checkBookView.setOnClickListener(null);
    checkBookView = null;
    compensateListView.setOnClickListener(null);
    compensateListView = null;
    inquestBookView.setOnClickListener(null);
    inquestBookView = null;
    backCardView.setOnClickListener(null);
    backCardView = null;
    tollCardView.setOnClickListener(null);
    tollCardView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivLocationCloseView.setOnClickListener(null);
    ivLocationCloseView = null;
  }
}
