/*
 * Connects a SurveyReportEditActivity to its edit layout by looking up every required view by id
 * and storing it in the activity's fields. These are EventFormItem rows, EditText inputs, a
 * WebView and a set of TextViews. Only the submit button gets a click handler, and it calls the
 * activity's no-argument onViewClicked. unbind releases the fields and that one listener, and it
 * may be called once; a second call throws.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class SurveyReportEditActivity_ViewBinding implements Unbinder {
    private SurveyReportEditActivity target;
    /**
     * Kept only so that unbind can detach the submit listener, because the activity's btnSubmit
     * field is nulled separately.
     */
    private View btnSubmitView;

    @UiThread
    public SurveyReportEditActivity_ViewBinding(SurveyReportEditActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SurveyReportEditActivity_ViewBinding(final SurveyReportEditActivity target, View source) {
        this.target = target;

        View view;
        // Each of these rows must be an EventFormItem (or a subclass of it) in the layout; a
        // missing id or a different widget class throws during construction.
        target.formCompellationOne = Utils.findRequiredViewAsType(source, R.id.formCompellationOne, "field 'formCompellationOne'", EventFormItem.class);
        target.formIDNumberOne = Utils.findRequiredViewAsType(source, R.id.formIDNumberOne, "field 'formIDNumberOne'", EventFormItem.class);
        target.formCompellationTwo = Utils.findRequiredViewAsType(source, R.id.formCompellationTwo, "field 'formCompellationTwo'", EventFormItem.class);
        target.formIDNumberTWO = Utils.findRequiredViewAsType(source, R.id.formIDNumberTWO, "field 'formIDNumberTWO'", EventFormItem.class);
        target.formPrivyC = Utils.findRequiredViewAsType(source, R.id.formPrivyC, "field 'formPrivyC'", EventFormItem.class);
        target.formAddress = Utils.findRequiredViewAsType(source, R.id.formAddress, "field 'formAddress'", EventFormItem.class);
        target.formUnitName = Utils.findRequiredViewAsType(source, R.id.formUnitName, "field 'formUnitName'", EventFormItem.class);
        target.formRepresentative = Utils.findRequiredViewAsType(source, R.id.formRepresentative, "field 'formRepresentative'", EventFormItem.class);
        target.formVehicleLand = Utils.findRequiredViewAsType(source, R.id.formVehicleLand, "field 'formVehicleLand'", EventFormItem.class);
        target.formVehicleMessage = Utils.findRequiredViewAsType(source, R.id.formVehicleMessage, "field 'formVehicleMessage'", EventFormItem.class);
        // The layout id layoutWebView fills the field mWebView, so renaming either one means
        // updating this line.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.layoutWebView, "field 'mWebView'", WebView.class);
        target.etMaterials = Utils.findRequiredViewAsType(source, R.id.etMaterials, "field 'etMaterials'", EditText.class);
        target.etIdea = Utils.findRequiredViewAsType(source, R.id.etIdea, "field 'etIdea'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", TextView.class);
        // The view is fetched untyped first because it is used both for the btnSubmit field and
        // for attaching the listener.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view argument, so it cannot tell callers apart; this works
                // only while btnSubmit is the single clickable view wired to it.
                target.onViewClicked();
            }
        });
        // A failed lookup here throws after earlier fields were already assigned, which leaves the
        // activity partly bound.
        target.tvSelectOne1 = Utils.findRequiredViewAsType(source, R.id.tvSelectOne1, "field 'tvSelectOne1'", TextView.class);
        target.tvSelectOne2 = Utils.findRequiredViewAsType(source, R.id.tvSelectOne2, "field 'tvSelectOne2'", TextView.class);
        target.tvSelectTwo1 = Utils.findRequiredViewAsType(source, R.id.tvSelectTwo1, "field 'tvSelectTwo1'", TextView.class);
        target.tvSelectTwo2 = Utils.findRequiredViewAsType(source, R.id.tvSelectTwo2, "field 'tvSelectTwo2'", TextView.class);
        target.tvTransportationOne1 = Utils.findRequiredViewAsType(source, R.id.tvTransportationOne1, "field 'tvTransportationOne1'", TextView.class);
        target.tvTransportationOne2 = Utils.findRequiredViewAsType(source, R.id.tvTransportationOne2, "field 'tvTransportationOne2'", TextView.class);
        target.tvTransportationTwo1 = Utils.findRequiredViewAsType(source, R.id.tvTransportationTwo1, "field 'tvTransportationTwo1'", TextView.class);
        target.tvTransportationTwo2 = Utils.findRequiredViewAsType(source, R.id.tvTransportationTwo2, "field 'tvTransportationTwo2'", TextView.class);
        target.etDiscussion = Utils.findRequiredViewAsType(source, R.id.etDiscussion, "field 'etDiscussion'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SurveyReportEditActivity target = this.target;
        // A second unbind throws instead of passing silently, so each binding must be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.formCompellationOne = null;
        target.formIDNumberOne = null;
        target.formCompellationTwo = null;
        target.formIDNumberTWO = null;
        target.formPrivyC = null;
        target.formAddress = null;
        target.formUnitName = null;
        target.formRepresentative = null;
        target.formVehicleLand = null;
        target.formVehicleMessage = null;
        target.mWebView = null;
        target.etMaterials = null;
        target.etIdea = null;
        target.etRemark = null;
        target.tvTitle3 = null;
        target.btnSubmit = null;
        target.tvSelectOne1 = null;
        target.tvSelectOne2 = null;
        target.tvSelectTwo1 = null;
        target.tvSelectTwo2 = null;
        target.tvTransportationOne1 = null;
        target.tvTransportationOne2 = null;
        target.tvTransportationTwo1 = null;
        target.tvTransportationTwo2 = null;
        target.etDiscussion = null;

        // Detaching the listener stops the button from keeping the anonymous handler, and through
        // it the activity, reachable after unbind.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
