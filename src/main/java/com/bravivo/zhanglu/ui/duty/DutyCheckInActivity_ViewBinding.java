/*
 * Connects DutyCheckInActivity's fields to its layout: the constructor finds each required view by
 * id under the given root, casts it and assigns it to the activity field, and sends the register
 * button's clicks to onViewClicked. unbind clears those fields and the listener and may run only
 * once per binding.
 */
package com.bravivo.zhanglu.ui.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class DutyCheckInActivity_ViewBinding implements Unbinder {
    private DutyCheckInActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View tvDutyRegisterView;

    @UiThread
    public DutyCheckInActivity_ViewBinding(DutyCheckInActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set;
        // findRequiredView fails when an id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DutyCheckInActivity_ViewBinding(final DutyCheckInActivity target, View source) {
        this.target = target;

        View view;
        target.tvIsRegister = Utils.findRequiredViewAsType(source, R.id.tv_is_register, "field 'tvIsRegister'", TextView.class);
        // One lookup serves both the field and the click method; the description string appears in
        // the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_duty_register, "field 'tvDutyRegister' and method 'onViewClicked'");
        target.tvDutyRegister = Utils.castView(view, R.id.tv_duty_register, "field 'tvDutyRegister'", TextView.class);
        tvDutyRegisterView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before
        // passing one on to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
        target.tvSustainTime = Utils.findRequiredViewAsType(source, R.id.tv_sustain_time, "field 'tvSustainTime'", TextView.class);
        target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
        target.tvTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
        target.tvTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
        target.tvTissue = Utils.findRequiredViewAsType(source, R.id.tv_tissue, "field 'tvTissue'", TextView.class);
        target.tvLead = Utils.findRequiredViewAsType(source, R.id.tv_lead_name, "field 'tvLead'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DutyCheckInActivity target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIsRegister = null;
        target.tvDutyRegister = null;
        target.tvClockIn = null;
        target.tvSustainTime = null;
        target.tvTimeHour = null;
        target.tvTimeMinute = null;
        target.tvTimeSecond = null;
        target.tvTissue = null;
        target.tvLead = null;
        target.tvLocation = null;
        target.tvDuration = null;
        target.mLinearLayout = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        tvDutyRegisterView.setOnClickListener(null);
        tvDutyRegisterView = null;
    }
}
