/*
 * Ties the activity's annotated fields to views in the layout by id. It also gives three of those
 * views, the up and down buttons and the monitoring image, debounced click listeners that all
 * forward to onViewClicked, which tells them apart by view id. The constructor must run once the
 * layout is in place, and unbind reverses both steps by nulling the fields and detaching the
 * listeners.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MaterialsDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
    private MaterialsDetailActivity target;
    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * activity's fields are cleared.
     */
    private View view2131820911;
    private View view2131820912;
    private View view2131821991;

    @UiThread
    public MaterialsDetailActivity_ViewBinding(MaterialsDetailActivity target) {
        // The single-argument form searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialsDetailActivity_ViewBinding(final MaterialsDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.btnUp, "field 'btnUp' and method 'onViewClicked'");
        target.btnUp = Utils.castView(view, R.id.btnUp, "field 'btnUp'", Button.class);
        view2131820911 = view;
        // The debouncing listener drops clicks that come right after one already handled, so a
        // quick double tap switches station only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDown, "field 'btnDown' and method 'onViewClicked'");
        target.btnDown = Utils.castView(view, R.id.btnDown, "field 'btnDown'", Button.class);
        view2131820912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only found and cast to the field's type.
        target.imgMaterials = Utils.findRequiredViewAsType(source, R.id.imgMaterials, "field 'imgMaterials'", ImageView.class);
        target.tvMaterialName = Utils.findRequiredViewAsType(source, R.id.tvMaterialName, "field 'tvMaterialName'", TextView.class);
        target.tvPile = Utils.findRequiredViewAsType(source, R.id.tvPile, "field 'tvPile'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
        target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgMonitoring, "field 'imgMonitoring' and method 'onViewClicked'");
        target.imgMonitoring = Utils.castView(view, R.id.imgMonitoring, "field 'imgMonitoring'", ImageView.class);
        view2131821991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        MaterialsDetailActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnUp = null;
        target.btnDown = null;
        target.imgMaterials = null;
        target.tvMaterialName = null;
        target.tvPile = null;
        target.tvDirection = null;
        target.tvZone = null;
        target.imgMonitoring = null;
        target.recyclerView = null;
        target.emptyLayout = null;

        // Listeners are detached so the views no longer reach the activity through target.
        view2131820911.setOnClickListener(null);
        view2131820911 = null;
        view2131820912.setOnClickListener(null);
        view2131820912 = null;
        view2131821991.setOnClickListener(null);
        view2131821991 = null;

        // super.unbind releases the bindings of the base map screen.
        super.unbind();
    }
}
