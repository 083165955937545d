/*
 * Wires SitePictureActivity's views and click handlers by looking them up by id in a root view,
 * and undoes that wiring on unbind. The constructors fill the grid and both button fields, keep
 * the two buttons so their listeners can be cleared later, and send their clicks to onOKClicked
 * and onSaveClicked.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SitePictureActivity_ViewBinding implements Unbinder {
    private SitePictureActivity target;

    private View tvOkView;
    private View tvSaveView;

    @UiThread
    public SitePictureActivity_ViewBinding(SitePictureActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SitePictureActivity_ViewBinding(final SitePictureActivity target, View source) {
        this.target = target;

        target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recyclerPic, "field 'recyclerPic'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOK' and method 'onOKClicked'");
        target.tvOK = Utils.castView(view, R.id.tv_ok, "field 'tvOK'", TextView.class);
        tvOkView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOKClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSaveClicked'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SitePictureActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerPic = null;
        target.tvOK = null;
        target.tvSave = null;

        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
