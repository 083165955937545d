/*
 * Connects InquestBookEditActivity's annotated fields to views in its layout and wires its two
 * click handlers. Each id is looked up in a root view and cast to the field's declared type.
 * formInquestTime and btnSubmit also get debounced listeners that call formInquestTimeClick and
 * btnSubmitClick. unbind reverses all of this: it nulls every field, detaches both listeners, and
 * can run only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class InquestBookEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private InquestBookEditActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners later.
   */
  private View formInquestTimeView;
  private View btnSubmitView;

  /**
   * Binds against the activity's window decor view, so each id is searched in the whole window
   * content.
   */
  @UiThread
  public InquestBookEditActivity_ViewBinding(InquestBookEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquestBookEditActivity_ViewBinding(final InquestBookEditActivity target, View source) {
    this.target = target;

    View view;
    // formInquestTime is both a field and a click target, so it is looked up as a plain View, cast
    // to EventFormItem and given a listener that calls formInquestTimeClick.
    view = Utils.findRequiredView(source, R.id.formInquestTime, "field 'formInquestTime' and method 'formInquestTimeClick'");
    target.formInquestTime = Utils.castView(view, R.id.formInquestTime, "field 'formInquestTime'", EventFormItem.class);
    formInquestTimeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs a
    // pending re-enable, so a fast double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.formInquestTimeClick();
      }
    });
    // Each remaining field is found by id and cast in one step. A missing or wrongly typed view
    // throws, with the quoted field name in the message.
    target.formInquestAddress = Utils.findRequiredViewAsType(source, R.id.formInquestAddress, "field 'formInquestAddress'", EventFormItem.class);
    target.formInquestUser = Utils.findRequiredViewAsType(source, R.id.formInquestUser, "field 'formInquestUser'", EventFormItem.class);
    target.formInquestUserCard = Utils.findRequiredViewAsType(source, R.id.formInquestUserCard, "field 'formInquestUserCard'", EventFormItem.class);
    target.formRecordUser = Utils.findRequiredViewAsType(source, R.id.formRecordUser, "field 'formRecordUser'", EventFormItem.class);
    target.formRecordUserCard = Utils.findRequiredViewAsType(source, R.id.formRecordUserCard, "field 'formRecordUserCard'", EventFormItem.class);
    target.formInquestUserTo = Utils.findRequiredViewAsType(source, R.id.formInquestUserTo, "field 'formInquestUserTo'", EventFormItem.class);
    target.formSex = Utils.findRequiredViewAsType(source, R.id.formSex, "field 'formSex'", EventFormItem.class);
    target.formUserCompany = Utils.findRequiredViewAsType(source, R.id.formUserCompany, "field 'formUserCompany'", EventFormItem.class);
    target.formPhone = Utils.findRequiredViewAsType(source, R.id.formPhone, "field 'formPhone'", EventFormItem.class);
    target.formHome = Utils.findRequiredViewAsType(source, R.id.formHome, "field 'formHome'", EventFormItem.class);
    target.formZipCode = Utils.findRequiredViewAsType(source, R.id.formZipCode, "field 'formZipCode'", EventFormItem.class);
    target.formRelation = Utils.findRequiredViewAsType(source, R.id.formRelation, "field 'formRelation'", EventFormItem.class);
    target.formAge = Utils.findRequiredViewAsType(source, R.id.formAge, "field 'formAge'", EventFormItem.class);
    target.etAnswerOne = Utils.findRequiredViewAsType(source, R.id.etAnswerOne, "field 'etAnswerOne'", EditText.class);
    target.etAnswerTwo = Utils.findRequiredViewAsType(source, R.id.etAnswerTwo, "field 'etAnswerTwo'", EditText.class);
    target.etAnswerThree = Utils.findRequiredViewAsType(source, R.id.etAnswerThree, "field 'etAnswerThree'", EditText.class);
    target.etAnswerFour = Utils.findRequiredViewAsType(source, R.id.etAnswerFour, "field 'etAnswerFour'", EditText.class);
    target.etAnswerFive = Utils.findRequiredViewAsType(source, R.id.etAnswerFive, "field 'etAnswerFive'", EditText.class);
    target.etAnswerSix = Utils.findRequiredViewAsType(source, R.id.etAnswerSix, "field 'etAnswerSix'", EditText.class);
    target.etAnswerSeven = Utils.findRequiredViewAsType(source, R.id.etAnswerSeven, "field 'etAnswerSeven'", EditText.class);
    target.etAnswerMore = Utils.findRequiredViewAsType(source, R.id.etAnswerMore, "field 'etAnswerMore'", EditText.class);
    target.tvAskTitle = Utils.findRequiredViewAsType(source, R.id.tvAskTitle, "field 'tvAskTitle'", TextView.class);
    // The submit button follows the same pattern as formInquestTime. Its debounced call to
    // btnSubmitClick keeps a quick double tap from sending the report twice.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClick();
      }
    });
    target.tvInquestUser1 = Utils.findRequiredViewAsType(source, R.id.tvInquestUser1, "field 'tvInquestUser1'", TextView.class);
    target.tvInquestUser2 = Utils.findRequiredViewAsType(source, R.id.tvInquestUser2, "field 'tvInquestUser2'", TextView.class);
    target.tvRecordUser1 = Utils.findRequiredViewAsType(source, R.id.tvRecordUser1, "field 'tvRecordUser1'", TextView.class);
    target.tvRecordUser2 = Utils.findRequiredViewAsType(source, R.id.tvRecordUser2, "field 'tvRecordUser2'", TextView.class);
  }

  /**
   * Clears every bound field and both click listeners. A second call throws IllegalStateException,
   * because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    InquestBookEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formInquestTime = null;
    target.formInquestAddress = null;
    target.formInquestUser = null;
    target.formInquestUserCard = null;
    target.formRecordUser = null;
    target.formRecordUserCard = null;
    target.formInquestUserTo = null;
    target.formSex = null;
    target.formUserCompany = null;
    target.formPhone = null;
    target.formHome = null;
    target.formZipCode = null;
    target.formRelation = null;
    target.formAge = null;
    target.etAnswerOne = null;
    target.etAnswerTwo = null;
    target.etAnswerThree = null;
    target.etAnswerFour = null;
    target.etAnswerFive = null;
    target.etAnswerSix = null;
    target.etAnswerSeven = null;
    target.etAnswerMore = null;
    target.tvAskTitle = null;
    target.btnSubmit = null;
    target.tvInquestUser1 = null;
    target.tvInquestUser2 = null;
    target.tvRecordUser1 = null;
    target.tvRecordUser2 = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    formInquestTimeView.setOnClickListener(null);
    formInquestTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
