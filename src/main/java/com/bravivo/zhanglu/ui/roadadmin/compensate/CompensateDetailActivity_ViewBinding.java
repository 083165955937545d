/*
 * Binds the compensate detail screen's views to fields of a CompensateDetailActivity and sends
 * taps on twelve of them to its single onClick method. The constructor looks up each view by id
 * under a source view, casts it where the field needs a concrete type, and keeps its own reference
 * to every clickable view. unbind later clears the activity's fields and removes those listeners.
 * The binding must be built after the activity's layout is in place, and unbind may run only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class CompensateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private CompensateDetailActivity target;

  /**
   * Each view that gets a click listener is also kept here, apart from the activity's fields, so
   * unbind can remove the listener; four of them (btnCloseCase, layoutSurveyBook, layoutBackCard,
   * tvUpdateData) have no activity field at all.
   */
  private View layoutCheckBookView;
  private View layoutLivePhotoView;
  private View layoutCompensateListView;
  private View layoutInquestBookView;
  private View layoutNoticeBookView;
  private View layoutFinishBookView;
  private View layoutFileUploadView;
  private View layoutOneView;
  private View btnCloseCaseView;
  private View layoutSurveyBookView;
  private View layoutBackCardView;
  private View tvUpdateDataView;

  /**
   * Searches the whole window, so it only works once the content view is set; any earlier call
   * fails on the first required lookup.
   */
  @UiThread
  public CompensateDetailActivity_ViewBinding(CompensateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup in one pass; any required id missing under source, or a view of the wrong
   * class, throws from the ButterKnife Utils call and stops the binding.
   */
  @UiThread
  public CompensateDetailActivity_ViewBinding(final CompensateDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message thrown when the id is absent or the
    // view is not an EmptyLayout.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvCompensateId = Utils.findRequiredViewAsType(source, R.id.tvCompensateId, "field 'tvCompensateId'", TextView.class);
    target.tvCompensateType = Utils.findRequiredViewAsType(source, R.id.tvCompensateType, "field 'tvCompensateType'", TextView.class);
    target.tvCompensateContent = Utils.findRequiredViewAsType(source, R.id.tvCompensateContent, "field 'tvCompensateContent'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.ivCheckBook = Utils.findRequiredViewAsType(source, R.id.ivCheckBook, "field 'ivCheckBook'", ImageView.class);
    // One local is reused for each clickable view: it is looked up once, cast for the field,
    // remembered for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layoutCheckBook, "field 'layoutCheckBook' and method 'onClick'");
    target.layoutCheckBook = Utils.castView(view, R.id.layoutCheckBook, "field 'layoutCheckBook'", RelativeLayout.class);
    layoutCheckBookView = view;
    // ButterKnife's debouncing listener ignores a tap that comes before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick, so the activity must tell the views apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    target.ivLivePhoto = Utils.findRequiredViewAsType(source, R.id.ivLivePhoto, "field 'ivLivePhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutLivePhoto, "field 'layoutLivePhoto' and method 'onClick'");
    target.layoutLivePhoto = Utils.castView(view, R.id.layoutLivePhoto, "field 'layoutLivePhoto'", RelativeLayout.class);
    layoutLivePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCompensateList = Utils.findRequiredViewAsType(source, R.id.ivCompensateList, "field 'ivCompensateList'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutCompensateList, "field 'layoutCompensateList' and method 'onClick'");
    target.layoutCompensateList = Utils.castView(view, R.id.layoutCompensateList, "field 'layoutCompensateList'", RelativeLayout.class);
    layoutCompensateListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivInquestBook = Utils.findRequiredViewAsType(source, R.id.ivInquestBook, "field 'ivInquestBook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutInquestBook, "field 'layoutInquestBook' and method 'onClick'");
    target.layoutInquestBook = Utils.castView(view, R.id.layoutInquestBook, "field 'layoutInquestBook'", RelativeLayout.class);
    layoutInquestBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNoticeBook = Utils.findRequiredViewAsType(source, R.id.ivNoticeBook, "field 'ivNoticeBook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutNoticeBook, "field 'layoutNoticeBook' and method 'onClick'");
    target.layoutNoticeBook = Utils.castView(view, R.id.layoutNoticeBook, "field 'layoutNoticeBook'", RelativeLayout.class);
    layoutNoticeBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFinishBook = Utils.findRequiredViewAsType(source, R.id.ivFinishBook, "field 'ivFinishBook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutFinishBook, "field 'layoutFinishBook' and method 'onClick'");
    target.layoutFinishBook = Utils.castView(view, R.id.layoutFinishBook, "field 'layoutFinishBook'", RelativeLayout.class);
    layoutFinishBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFileUpload = Utils.findRequiredViewAsType(source, R.id.ivFileUpload, "field 'ivFileUpload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutFileUpload, "field 'layoutFileUpload' and method 'onClick'");
    target.layoutFileUpload = Utils.castView(view, R.id.layoutFileUpload, "field 'layoutFileUpload'", RelativeLayout.class);
    layoutFileUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the RelativeLayout rows above, this one is cast to ConstraintLayout; the cast throws
    // if the layout uses another type for this id.
    view = Utils.findRequiredView(source, R.id.layoutOne, "field 'layoutOne' and method 'onClick'");
    target.layoutOne = Utils.castView(view, R.id.layoutOne, "field 'layoutOne'", ConstraintLayout.class);
    layoutOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBackCard = Utils.findRequiredViewAsType(source, R.id.ivBackCard, "field 'ivBackCard'", ImageView.class);
    target.ivSurveyBook = Utils.findRequiredViewAsType(source, R.id.ivSurveyBook, "field 'ivSurveyBook'", ImageView.class);
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.layoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    // Bound for its click only; the activity has no field for it, so btnCloseCaseView is the only
    // reference that lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.btnCloseCase, "method 'onClick'");
    btnCloseCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSurveyBook, "method 'onClick'");
    layoutSurveyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBackCard, "method 'onClick'");
    layoutBackCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last clickable view; like the three before it, it has a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tvUpdateData, "method 'onClick'");
    tvUpdateDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call at most once, on the main thread, when the views are no longer needed.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompensateDetailActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later line throws, the binding already counts as released.
    this.target = null;

    // Nulling the fields means the activity holds no references to its views after unbind.
    target.mEmptyLayout = null;
    target.ivArrow = null;
    target.tvCompensateId = null;
    target.tvCompensateType = null;
    target.tvCompensateContent = null;
    target.tvOpenTime = null;
    target.tvUser = null;
    target.tvVehicle = null;
    target.tvMore = null;
    target.layoutContent = null;
    target.ivCheckBook = null;
    target.layoutCheckBook = null;
    target.ivLivePhoto = null;
    target.layoutLivePhoto = null;
    target.ivCompensateList = null;
    target.layoutCompensateList = null;
    target.ivInquestBook = null;
    target.layoutInquestBook = null;
    target.ivNoticeBook = null;
    target.layoutNoticeBook = null;
    target.ivFinishBook = null;
    target.layoutFinishBook = null;
    target.ivFileUpload = null;
    target.layoutFileUpload = null;
    target.layoutOne = null;
    target.ivBackCard = null;
    target.ivSurveyBook = null;
    target.layoutBottom = null;

    // Removing each listener drops the anonymous listener that holds the activity, and nulling the
    // field drops this binding's reference to the view.
    layoutCheckBookView.setOnClickListener(null);
    layoutCheckBookView = null;
    layoutLivePhotoView.setOnClickListener(null);
    layoutLivePhotoView = null;
    layoutCompensateListView.setOnClickListener(null);
    layoutCompensateListView = null;
    layoutInquestBookView.setOnClickListener(null);
    layoutInquestBookView = null;
    layoutNoticeBookView.setOnClickListener(null);
    layoutNoticeBookView = null;
    layoutFinishBookView.setOnClickListener(null);
    layoutFinishBookView = null;
    layoutFileUploadView.setOnClickListener(null);
    layoutFileUploadView = null;
    layoutOneView.setOnClickListener(null);
    layoutOneView = null;
    btnCloseCaseView.setOnClickListener(null);
    btnCloseCaseView = null;
    layoutSurveyBookView.setOnClickListener(null);
    layoutSurveyBookView = null;
    layoutBackCardView.setOnClickListener(null);
    layoutBackCardView = null;
    tvUpdateDataView.setOnClickListener(null);
    tvUpdateDataView = null;
  }
}
