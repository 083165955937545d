/*
 * Binds the views of a CheckBookActivity layout into the activity's fields and routes clicks on
 * three of them to the activity's onClick. The constructor looks up each id under the source view,
 * checks its type and stores it on the target. The three clickable views are also kept in this
 * object so that unbind can detach their listeners. unbind clears every field it set; calling it a
 * second time throws.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class CheckBookActivity_ViewBinding implements Unbinder {
    private CheckBookActivity target;
    /**
     * These three references exist only so unbind can remove the click listeners it installed.
     */
    private View tvOkView;
    private View layoutOneView;
    private View btnEditView;

    @UiThread
    public CheckBookActivity_ViewBinding(CheckBookActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set; any required id that is not found under it makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckBookActivity_ViewBinding(CheckBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, and castView throws when the
        // view has the wrong type. The quoted description only feeds those error messages.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // The debouncing listener drops rapid repeat clicks before calling doClick, so a double
        // tap on OK reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same target.onClick with the clicked view, so
                // the activity has to tell them apart by that view, for example by its id.
                target.onClick(p0);
            }
        });
        // From here the views are only looked up and assigned, with no listener attached; a
        // missing id still throws.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvCompensateId = Utils.findRequiredViewAsType(source, R.id.tvCompensateId, "field 'tvCompensateId'", TextView.class);
        target.tvCompensateType = Utils.findRequiredViewAsType(source, R.id.tvCompensateType, "field 'tvCompensateType'", TextView.class);
        target.tvCompensateContent = Utils.findRequiredViewAsType(source, R.id.tvCompensateContent, "field 'tvCompensateContent'", TextView.class);
        target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
        target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutOne, "field 'layoutOne' and method 'onClick'");
        target.layoutOne = Utils.castView(view, R.id.layoutOne, "field 'layoutOne'", ConstraintLayout.class);
        layoutOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
        target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", TextView.class);
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvST = Utils.findRequiredViewAsType(source, R.id.tvST, "field 'tvST'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvET = Utils.findRequiredViewAsType(source, R.id.tvET, "field 'tvET'", TextView.class);
        target.tvInquestPlace = Utils.findRequiredViewAsType(source, R.id.tvInquestPlace, "field 'tvInquestPlace'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
        target.tvInvestigatorOne = Utils.findRequiredViewAsType(source, R.id.tvInvestigatorOne, "field 'tvInvestigatorOne'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
        target.tvInvestigatorOneUnit = Utils.findRequiredViewAsType(source, R.id.tvInvestigatorOneUnit, "field 'tvInvestigatorOneUnit'", TextView.class);
        target.tvOneUnit = Utils.findRequiredViewAsType(source, R.id.tvOneUnit, "field 'tvOneUnit'", TextView.class);
        target.tvInvestigatorTwo = Utils.findRequiredViewAsType(source, R.id.tvInvestigatorTwo, "field 'tvInvestigatorTwo'", TextView.class);
        target.tvInvestigatorTwoUnit = Utils.findRequiredViewAsType(source, R.id.tvInvestigatorTwoUnit, "field 'tvInvestigatorTwoUnit'", TextView.class);
        target.tvLitigant = Utils.findRequiredViewAsType(source, R.id.tvLitigant, "field 'tvLitigant'", TextView.class);
        target.tvL = Utils.findRequiredViewAsType(source, R.id.tvL, "field 'tvL'", TextView.class);
        target.tvLitigantUnit = Utils.findRequiredViewAsType(source, R.id.tvLitigantUnit, "field 'tvLitigantUnit'", TextView.class);
        target.tvLUnit = Utils.findRequiredViewAsType(source, R.id.tvLUnit, "field 'tvLUnit'", TextView.class);
        target.tvInvitee = Utils.findRequiredViewAsType(source, R.id.tvInvitee, "field 'tvInvitee'", TextView.class);
        target.tvInviteeUnit = Utils.findRequiredViewAsType(source, R.id.tvInviteeUnit, "field 'tvInviteeUnit'", TextView.class);
        target.tvRecorder = Utils.findRequiredViewAsType(source, R.id.tvRecorder, "field 'tvRecorder'", TextView.class);
        target.tvRecorderUnit = Utils.findRequiredViewAsType(source, R.id.tvRecorderUnit, "field 'tvRecorderUnit'", TextView.class);
        target.tvInquestResult = Utils.findRequiredViewAsType(source, R.id.tvInquestResult, "field 'tvInquestResult'", TextView.class);
        target.tvOpenAddress = Utils.findRequiredViewAsType(source, R.id.tvOpenAddress, "field 'tvOpenAddress'", TextView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the remaining lines can still clear the
        // activity's fields.
        CheckBookActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so the state check above catches any later call even if clearing the
        // fields below throws part way through.
        this.target = null;

        // After this block the activity holds no references to the bound views.
        target.tvOk = null;
        target.ivArrow = null;
        target.tvCompensateId = null;
        target.tvCompensateType = null;
        target.tvCompensateContent = null;
        target.tvOpenTime = null;
        target.tvUser = null;
        target.tvVehicle = null;
        target.layoutContent = null;
        target.layoutOne = null;
        target.btnEdit = null;
        target.tvStartTime = null;
        target.tvST = null;
        target.tvEndTime = null;
        target.tvET = null;
        target.tvInquestPlace = null;
        target.tvPlace = null;
        target.tvInvestigatorOne = null;
        target.tvOne = null;
        target.tvInvestigatorOneUnit = null;
        target.tvOneUnit = null;
        target.tvInvestigatorTwo = null;
        target.tvInvestigatorTwoUnit = null;
        target.tvLitigant = null;
        target.tvL = null;
        target.tvLitigantUnit = null;
        target.tvLUnit = null;
        target.tvInvitee = null;
        target.tvInviteeUnit = null;
        target.tvRecorder = null;
        target.tvRecorderUnit = null;
        target.tvInquestResult = null;
        target.tvOpenAddress = null;
        target.layoutMain = null;

        // Each anonymous listener holds the target. Clearing the listeners stops the views from
        // keeping the activity reachable after unbinding.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        layoutOneView.setOnClickListener(null);
        layoutOneView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;
    }
}
