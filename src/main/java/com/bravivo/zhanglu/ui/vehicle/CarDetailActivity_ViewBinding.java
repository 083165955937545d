/*
 * Extends the base map activity's binding. The parent binds its own views first, and this class
 * then binds the eight vehicle-detail views. On unbind this class clears its own fields first and
 * then hands on to the parent.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

/**
 * 内部车辆详情
 */
public class CarDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
    private CarDetailActivity target;

    @UiThread
    public CarDetailActivity_ViewBinding(CarDetailActivity target) {
        // With no root view given, the lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
        // The parent constructor must run first, so the base map views are bound before the detail
        // views.
        super(target, source);

        this.target = target;

        // Each lookup fails when the id is absent or the view has another type, and it names the
        // field in its message.
        target.btnTraffic = Utils.findRequiredViewAsType(source, R.id.btn_traffic, "field 'btnTraffic'", ImageButton.class);
        target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
        target.tvUsePeople = Utils.findRequiredViewAsType(source, R.id.tv_use_people, "field 'tvUsePeople'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.tvStarting = Utils.findRequiredViewAsType(source, R.id.tv_starting, "field 'tvStarting'", TextView.class);
        target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        CarDetailActivity target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTraffic = null;
        target.tvDriver = null;
        target.tvUsePeople = null;
        target.tvSpeed = null;
        target.tvStarting = null;
        target.tvBackTime = null;
        target.tvDestination = null;
        target.mEmptyLayout = null;
        // The parent's unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
