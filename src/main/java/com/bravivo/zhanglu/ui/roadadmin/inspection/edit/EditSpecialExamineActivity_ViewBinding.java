/*
 * Connects the inspection-check activity's annotated fields and click handlers to its layout. The
 * constructor looks up each required view by id, casts it to the declared type and assigns it to
 * the activity. It also attaches debounced click listeners to the deadline item and the confirm
 * button. unbind reverses this by clearing the activity's view fields and the listeners, and it
 * may be called only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

/**
 * 特殊情况，上报-检查情况界面ButterKnife类文件
 */
public class EditSpecialExamineActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private EditSpecialExamineActivity target;

    @UiThread
    public EditSpecialExamineActivity_ViewBinding(EditSpecialExamineActivity target) {
        // Without an explicit root, views are searched for in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSpecialExamineActivity_ViewBinding(final EditSpecialExamineActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so the layout and the fields must stay in step.
        target.etBridgeBasic = Utils.findRequiredViewAsType(source, R.id.etBridgeBasic, "field 'etBridgeBasic'", EditText.class);
        target.etMark = Utils.findRequiredViewAsType(source, R.id.etMark, "field 'etMark'", EditText.class);
        target.etFacility = Utils.findRequiredViewAsType(source, R.id.etFacility, "field 'etFacility'", EditText.class);
        target.etSundries = Utils.findRequiredViewAsType(source, R.id.etSundries, "field 'etSundries'", EditText.class);
        target.etIdle = Utils.findRequiredViewAsType(source, R.id.etIdle, "field 'etIdle'", EditText.class);
        target.etBurn = Utils.findRequiredViewAsType(source, R.id.etBurn, "field 'etBurn'", EditText.class);
        target.etConstruction = Utils.findRequiredViewAsType(source, R.id.etConstruction, "field 'etConstruction'", EditText.class);
        target.etObliterate = Utils.findRequiredViewAsType(source, R.id.etObliterate, "field 'etObliterate'", EditText.class);
        target.etSediment = Utils.findRequiredViewAsType(source, R.id.etSediment, "field 'etSediment'", EditText.class);
        target.etOther = Utils.findRequiredViewAsType(source, R.id.etOther, "field 'etOther'", EditText.class);
        target.formAbnormal = Utils.findRequiredViewAsType(source, R.id.formAbnormal, "field 'formAbnormal'", EventFormItem.class);
        target.formDispose = Utils.findRequiredViewAsType(source, R.id.formDispose, "field 'formDispose'", EventFormItem.class);

        // formTime is both a bound field and a click target. The view is therefore found once,
        // cast for the field, and kept in formTimeView for unbinding.
        View view = Utils.findRequiredView(source, R.id.formTime, "field 'formTime' and method 'onTimeClicked'");
        target.formTime = Utils.castView(view, R.id.formTime, "field 'formTime'", EventFormItem.class);
        formTimeView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // opens only one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTimeClicked();
            }
        });

        target.formPrincipal = Utils.findRequiredViewAsType(source, R.id.formPrincipal, "field 'formPrincipal'", EventFormItem.class);
        target.formUnit = Utils.findRequiredViewAsType(source, R.id.formUnit, "field 'formUnit'", EventFormItem.class);

        // tvOk has no field, only a handler; the view is kept so that its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClicked'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSpecialExamineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBridgeBasic = null;
        target.etMark = null;
        target.etFacility = null;
        target.etSundries = null;
        target.etIdle = null;
        target.etBurn = null;
        target.etConstruction = null;
        target.etObliterate = null;
        target.etSediment = null;
        target.etOther = null;
        target.formAbnormal = null;
        target.formDispose = null;
        target.formTime = null;
        target.formPrincipal = null;
        target.formUnit = null;

        // Removing the listeners drops their references to the activity, so the released views no
        // longer hold it.
        formTimeView.setOnClickListener(null);
        formTimeView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }

    private View formTimeView;
    private View tvOkView;
}
