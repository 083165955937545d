/*
 * Connects a SurveyReportActivity to its layout by looking up each required view by id and storing
 * it in the matching activity field. Clicks on three views (tv_ok, btnEdit and layoutOne) are all
 * routed to the activity's single onViewClicked method, which receives the clicked view so it can
 * tell the three apart by id. After construction, unbind is meant to be called once: it nulls the
 * activity fields and detaches the three listeners, and a second call throws. The private View
 * fields exist only so that unbind can reach those clicked views again.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SurveyReportActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings were already
     * released, which is what the guard in unbind checks.
     */
    private SurveyReportActivity target;
    private View tvOkView;
    private View btnEditView;
    /**
     * layoutOne has no field on the activity, so this reference is the only way unbind can reach
     * it to remove its listener.
     */
    private View layoutOneView;

    @UiThread
    public SurveyReportActivity_ViewBinding(SurveyReportActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this runs or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SurveyReportActivity_ViewBinding(final SurveyReportActivity target, View source) {
        this.target = target;

        View view;
        // The raw view is fetched first because it is needed both for the typed field and for
        // attaching the listener; the description text only appears in the exception thrown when
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled, so onViewClicked does not run twice from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup throws if the id is missing or the view is not of the given class, so
        // removing or retyping any of these ids in the layout makes the screen fail here at bind
        // time.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvCompensateId = Utils.findRequiredViewAsType(source, R.id.tvCompensateId, "field 'tvCompensateId'", TextView.class);
        target.tvCompensateType = Utils.findRequiredViewAsType(source, R.id.tvCompensateType, "field 'tvCompensateType'", TextView.class);
        target.tvCompensateContent = Utils.findRequiredViewAsType(source, R.id.tvCompensateContent, "field 'tvCompensateContent'", TextView.class);
        target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
        target.tvOpenAddress = Utils.findRequiredViewAsType(source, R.id.tvOpenAddress, "field 'tvOpenAddress'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
        target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
        target.tvCO = Utils.findRequiredViewAsType(source, R.id.tvCO, "field 'tvCO'", TextView.class);
        target.tvCompellationOne = Utils.findRequiredViewAsType(source, R.id.tvCompellationOne, "field 'tvCompellationOne'", TextView.class);
        target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
        target.tvIDNumberOne = Utils.findRequiredViewAsType(source, R.id.tvIDNumberOne, "field 'tvIDNumberOne'", TextView.class);
        target.tvCompellationTWO = Utils.findRequiredViewAsType(source, R.id.tvCompellationTWO, "field 'tvCompellationTWO'", TextView.class);
        target.tvIDNumberTWO = Utils.findRequiredViewAsType(source, R.id.tvIDNumberTWO, "field 'tvIDNumberTWO'", TextView.class);
        target.tvPC = Utils.findRequiredViewAsType(source, R.id.tvPC, "field 'tvPC'", TextView.class);
        target.tvPrivyC = Utils.findRequiredViewAsType(source, R.id.tvPrivyC, "field 'tvPrivyC'", TextView.class);
        target.tvAD = Utils.findRequiredViewAsType(source, R.id.tvAD, "field 'tvAD'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvUN = Utils.findRequiredViewAsType(source, R.id.tvUN, "field 'tvUN'", TextView.class);
        target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tvUnitName, "field 'tvUnitName'", TextView.class);
        target.tvRepresentative = Utils.findRequiredViewAsType(source, R.id.tvRepresentative, "field 'tvRepresentative'", TextView.class);
        target.tvVehicleLand = Utils.findRequiredViewAsType(source, R.id.tvVehicleLand, "field 'tvVehicleLand'", TextView.class);
        target.tvVehicleMessage = Utils.findRequiredViewAsType(source, R.id.tvVehicleMessage, "field 'tvVehicleMessage'", TextView.class);
        // The layout id layoutWebView is stored in mWebView, so a rename on either side must keep
        // this pairing in step.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.layoutWebView, "field 'mWebView'", WebView.class);
        target.tvMaterials = Utils.findRequiredViewAsType(source, R.id.tvMaterials, "field 'tvMaterials'", TextView.class);
        target.tvIdea = Utils.findRequiredViewAsType(source, R.id.tvIdea, "field 'tvIdea'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", TextView.class);
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
        // Bound only for its click; the description names just the method because the activity
        // keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.layoutOne, "method 'onViewClicked'");
        layoutOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SurveyReportActivity target = this.target;
        // Fails loudly on a second unbind instead of silently clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOk = null;
        target.ivArrow = null;
        target.tvCompensateId = null;
        target.tvCompensateType = null;
        target.tvCompensateContent = null;
        target.tvOpenTime = null;
        target.tvOpenAddress = null;
        target.tvUser = null;
        target.tvVehicle = null;
        target.tvCO = null;
        target.tvCompellationOne = null;
        target.tvID = null;
        target.tvIDNumberOne = null;
        target.tvCompellationTWO = null;
        target.tvIDNumberTWO = null;
        target.tvPC = null;
        target.tvPrivyC = null;
        target.tvAD = null;
        target.tvAddress = null;
        target.tvUN = null;
        target.tvUnitName = null;
        target.tvRepresentative = null;
        target.tvVehicleLand = null;
        target.tvVehicleMessage = null;
        target.mWebView = null;
        target.tvMaterials = null;
        target.tvIdea = null;
        target.tvRemark = null;
        target.btnEdit = null;
        target.layoutMain = null;
        target.layoutContent = null;

        // Clearing the listeners stops these views from keeping the anonymous handlers, and
        // through them the activity, reachable after unbind.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;
        layoutOneView.setOnClickListener(null);
        layoutOneView = null;
    }
}
