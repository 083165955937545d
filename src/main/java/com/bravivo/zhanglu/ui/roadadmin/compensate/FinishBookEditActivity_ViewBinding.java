/*
 * Binds the views of the FinishBookEditActivity layout to that activity's fields, and sends clicks
 * on four clear icons and on the edit button to its single onViewClicked handler. The constructor
 * looks up each view by resource id under the source view. It keeps the clickable views in its own
 * fields so that unbind can later detach their listeners. unbind may run only once after
 * construction. It nulls both the activity's view fields and its own references, so the activity's
 * views are no longer held after teardown.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class FinishBookEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private FinishBookEditActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Each one is assigned in
   * the constructor, so unbind expects all five to be non-null.
   */
  private View view2131821087;

  private View view2131821089;

  private View view2131821298;

  private View view2131821303;

  private View view2131821024;

  @UiThread
  public FinishBookEditActivity_ViewBinding(FinishBookEditActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must therefore
    // already be set before this constructor runs, or the required-view lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishBookEditActivity_ViewBinding(final FinishBookEditActivity target, View source) {
    this.target = target;

    View view;
    target.etUndertaker = Utils.findRequiredViewAsType(source, R.id.etUndertaker, "field 'etUndertaker'", EditText.class);
    // The description names both the field and the method, so a failure message for this id
    // reports both uses of the view.
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view2131821087 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All five listeners forward to the same
    // onViewClicked, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTransportation = Utils.findRequiredViewAsType(source, R.id.etTransportation, "field 'etTransportation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear1, "field 'imgClear1' and method 'onViewClicked'");
    target.imgClear1 = Utils.castView(view, R.id.imgClear1, "field 'imgClear1'", ImageView.class);
    view2131821089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUndertaker1 = Utils.findRequiredViewAsType(source, R.id.etUndertaker1, "field 'etUndertaker1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear2, "field 'imgClear2' and method 'onViewClicked'");
    target.imgClear2 = Utils.castView(view, R.id.imgClear2, "field 'imgClear2'", ImageView.class);
    view2131821298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTransportation1 = Utils.findRequiredViewAsType(source, R.id.etTransportation1, "field 'etTransportation1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear3, "field 'imgClear3' and method 'onViewClicked'");
    target.imgClear3 = Utils.castView(view, R.id.imgClear3, "field 'imgClear3'", ImageView.class);
    view2131821303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.etCondition, "field 'etCondition'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.layoutWebView, "field 'mWebView'", WebView.class);
    target.tvUndertakerOne1 = Utils.findRequiredViewAsType(source, R.id.tvUndertakerOne1, "field 'tvUndertakerOne1'", TextView.class);
    target.tvUndertakerOne2 = Utils.findRequiredViewAsType(source, R.id.tvUndertakerOne2, "field 'tvUndertakerOne2'", TextView.class);
    target.tvUndertakerTwo1 = Utils.findRequiredViewAsType(source, R.id.tvUndertakerTwo1, "field 'tvUndertakerTwo1'", TextView.class);
    target.tvUndertakerTwo2 = Utils.findRequiredViewAsType(source, R.id.tvUndertakerTwo2, "field 'tvUndertakerTwo2'", TextView.class);
    target.tvTransportationOne1 = Utils.findRequiredViewAsType(source, R.id.tvTransportationOne1, "field 'tvTransportationOne1'", TextView.class);
    target.tvTransportationOne2 = Utils.findRequiredViewAsType(source, R.id.tvTransportationOne2, "field 'tvTransportationOne2'", TextView.class);
    target.tvTransportationTwo1 = Utils.findRequiredViewAsType(source, R.id.tvTransportationTwo1, "field 'tvTransportationTwo1'", TextView.class);
    target.tvTransportationTwo2 = Utils.findRequiredViewAsType(source, R.id.tvTransportationTwo2, "field 'tvTransportationTwo2'", TextView.class);
    // btnEdit is looked up only to attach a click listener. It has no field on the activity, so
    // the field-clearing part of unbind skips it and only its listener reference is cleared.
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onViewClicked'");
    view2131821024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishBookEditActivity target = this.target;
    // A second unbind call finds target already null and throws, instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUndertaker = null;
    target.imgClear = null;
    target.etTransportation = null;
    target.imgClear1 = null;
    target.etUndertaker1 = null;
    target.imgClear2 = null;
    target.etTransportation1 = null;
    target.imgClear3 = null;
    target.etCondition = null;
    target.etRemark = null;
    target.mWebView = null;
    target.tvUndertakerOne1 = null;
    target.tvUndertakerOne2 = null;
    target.tvUndertakerTwo1 = null;
    target.tvUndertakerTwo2 = null;
    target.tvTransportationOne1 = null;
    target.tvTransportationOne2 = null;
    target.tvTransportationTwo1 = null;
    target.tvTransportationTwo2 = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the activity through target, so the views would otherwise keep the activity reachable.
    view2131821087.setOnClickListener(null);
    view2131821087 = null;
    view2131821089.setOnClickListener(null);
    view2131821089 = null;
    view2131821298.setOnClickListener(null);
    view2131821298 = null;
    view2131821303.setOnClickListener(null);
    view2131821303 = null;
    view2131821024.setOnClickListener(null);
    view2131821024 = null;
  }
}
