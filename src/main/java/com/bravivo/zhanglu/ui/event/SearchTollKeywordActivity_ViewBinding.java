/*
 * Finds the activity's RecyclerView and EmptyLayout by id under a root view, assigns them to its
 * fields, and clears those fields again in unbind.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class SearchTollKeywordActivity_ViewBinding implements Unbinder {
    private SearchTollKeywordActivity target;

    @UiThread
    public SearchTollKeywordActivity_ViewBinding(SearchTollKeywordActivity target) {
        // Uses the window's decor view as the root, so both ids must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchTollKeywordActivity_ViewBinding(SearchTollKeywordActivity target, View source) {
        this.target = target;

        target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTollKeywordActivity target = this.target;
        // A second unbind finds target null and throws, so the bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerCommon = null;
        target.emptyLayout = null;
    }
}
