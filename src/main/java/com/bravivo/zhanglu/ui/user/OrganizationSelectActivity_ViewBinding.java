/*
 * Binds the activity's five view fields to the views found by id, and sets them back to null on
 * unbind.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class OrganizationSelectActivity_ViewBinding implements Unbinder {
    private OrganizationSelectActivity target;

    @UiThread
    public OrganizationSelectActivity_ViewBinding(OrganizationSelectActivity target) {
        // With no root view given, the lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationSelectActivity_ViewBinding(OrganizationSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, and it
        // names the field in its message.
        target.rcvOrganization = Utils.findRequiredViewAsType(source, R.id.rcv_organization, "field 'rcvOrganization'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrganizationSelectActivity target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the activity
        // once unbind returns.
        this.target = null;

        target.rcvOrganization = null;
        target.sideBar = null;
        target.tvDefault = null;
        target.emptyLayout = null;
        target.etSearch = null;
    }
}
