/*
 * Uses ButterKnife to attach DepartmentCheckActivity's four view fields by id and type, throwing
 * if any view is missing. unbind nulls them again and throws on a second call. No click listeners
 * are set here, because the activity attaches its own in initView.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class DepartmentCheckActivity_ViewBinding implements Unbinder {
    private DepartmentCheckActivity target;

    @UiThread
    public DepartmentCheckActivity_ViewBinding(DepartmentCheckActivity target) {
        // Uses the activity's window decor view as the root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepartmentCheckActivity_ViewBinding(DepartmentCheckActivity target, View source) {
        this.target = target;

        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
        target.tvNot = Utils.findRequiredViewAsType(source, R.id.tvNot, "field 'tvNot'", TextView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DepartmentCheckActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOk = null;
        target.tvNot = null;
        target.etDesc = null;
        target.btnOk = null;
    }
}
