/*
 * Binds MaterialMonitoringListActivity's emptyLayout field after the base refresh-activity
 * binding. unbind nulls that field, rejects a second call and then clears the base bindings.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MaterialMonitoringListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding
{
    private MaterialMonitoringListActivity target;

    @UiThread
    public MaterialMonitoringListActivity_ViewBinding(MaterialMonitoringListActivity target)
    {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public MaterialMonitoringListActivity_ViewBinding(MaterialMonitoringListActivity target, View source)
    {
        super(target, source);
        this.target = target;

        // Throws IllegalStateException if the layout has no emptyLayout id or if that view is not
        // an EmptyLayout.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind()
    {
        MaterialMonitoringListActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.emptyLayout = null;

        super.unbind();
    }
}
