/*
 * Binds the activity's three views by id and clears them again. The one-argument constructor
 * searches the window's decor view. findRequiredViewAsType fails when an id is absent or has the
 * wrong view type. unbind nulls both the binding's target and the activity fields.
 */
package com.bravivo.zhanglu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ConnectContactActivity_ViewBinding implements Unbinder {
    private ConnectContactActivity target;

    @UiThread
    public ConnectContactActivity_ViewBinding(ConnectContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectContactActivity_ViewBinding(ConnectContactActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectContactActivity target = this.target;
        // unbind may run only once; the second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.recyclerView = null;
        target.emptyLayout = null;
        target.refreshLayout = null;
    }
}
