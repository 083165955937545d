/*
 * Connects UpdateAccidentInfoActivity's nine form items to its fields and routes clicks on the
 * accident type item and the submit button to onAccidentTypeClick and onClick. The two clickable
 * views are kept so that unbind can remove their listeners after it clears the fields. unbind may
 * be called only once, because the target is cleared first and a second call throws.
 */
package com.bravivo.zhanglu.ui.event.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class UpdateAccidentInfoActivity_ViewBinding implements Unbinder {
    private UpdateAccidentInfoActivity target;

    private View accidentTypeView;
    private View submitView;

    @UiThread
    public UpdateAccidentInfoActivity_ViewBinding(UpdateAccidentInfoActivity target) {
        // The lookup root is the window's decor view, so ids are found anywhere in the activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateAccidentInfoActivity_ViewBinding(final UpdateAccidentInfoActivity target, View source) {
        this.target = target;

        View view;
        // formAccidentType is both a field and a click target, so it is found once, cast to
        // EventFormItem and kept as accidentTypeView.
        view = Utils.findRequiredView(source, R.id.formAccidentType, "field 'formAccidentType' and method 'onAccidentTypeClick'");
        target.formAccidentType = Utils.castView(view, R.id.formAccidentType, "field 'formAccidentType'", EventFormItem.class);
        accidentTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAccidentTypeClick();
            }
        });
        // findRequiredViewAsType throws if an id is missing or has the wrong type, so a layout
        // without any of these items fails here.
        target.formStartPile = Utils.findRequiredViewAsType(source, R.id.formStartPile, "field 'formStartPile'", EventFormItem.class);
        target.formEndPile = Utils.findRequiredViewAsType(source, R.id.formEndPile, "field 'formEndPile'", EventFormItem.class);
        target.formDieNum = Utils.findRequiredViewAsType(source, R.id.formDieNum, "field 'formDieNum'", EventFormItem.class);
        target.formHurtNum = Utils.findRequiredViewAsType(source, R.id.formHurtNum, "field 'formHurtNum'", EventFormItem.class);
        target.formDangerCarNum = Utils.findRequiredViewAsType(source, R.id.formDangerCarNum, "field 'formDangerCarNum'", EventFormItem.class);
        target.formGoodsCarNum = Utils.findRequiredViewAsType(source, R.id.formGoodsCarNum, "field 'formGoodsCarNum'", EventFormItem.class);
        target.formBusNum = Utils.findRequiredViewAsType(source, R.id.formBusNum, "field 'formBusNum'", EventFormItem.class);
        target.formCarNum = Utils.findRequiredViewAsType(source, R.id.formCarNum, "field 'formCarNum'", EventFormItem.class);

        // btnSubmit is bound only for its click and sets no field on the activity.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateAccidentInfoActivity target = this.target;
        // A second unbind throws at this point instead of touching listeners that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.formAccidentType = null;
        target.formStartPile = null;
        target.formEndPile = null;
        target.formDieNum = null;
        target.formHurtNum = null;
        target.formDangerCarNum = null;
        target.formGoodsCarNum = null;
        target.formBusNum = null;
        target.formCarNum = null;

        // Removing the listeners drops the anonymous handlers, which hold a reference to the
        // activity.
        accidentTypeView.setOnClickListener(null);
        accidentTypeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
