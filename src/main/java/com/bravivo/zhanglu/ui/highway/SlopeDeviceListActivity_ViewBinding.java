/*
 * Binds the slope device list screen's empty-state view on top of the bindings its base refresh
 * screen sets up, and releases it on unbind.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class SlopeDeviceListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
    private SlopeDeviceListActivity target;

    @UiThread
    public SlopeDeviceListActivity_ViewBinding(SlopeDeviceListActivity target) {
        // Searches the window's decor view, so the whole layout of the screen is used as the
        // source.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SlopeDeviceListActivity_ViewBinding(SlopeDeviceListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no emptyLayout view or it is not an EmptyLayout; the quoted
        // field name is used in that error.
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        SlopeDeviceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the parent unbinds, so a second call fails the check above.
        this.target = null;

        target.mEmptyLayout = null;

        super.unbind();
    }
}
