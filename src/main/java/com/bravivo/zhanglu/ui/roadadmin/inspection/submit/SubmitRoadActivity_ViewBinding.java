/*
 * Binds the views of SubmitRoadActivity's layout into the activity's fields and routes clicks on
 * seven of them to the activity's handlers, and unbind undoes both. The constructor looks up each
 * view in turn and stores it in the activity field. Each clicked view is also kept in a private
 * field of this binder. Those private copies let unbind detach the click listeners after the
 * activity's own fields have been nulled. unbind may run only once, and only after the constructor
 * has finished.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class SubmitRoadActivity_ViewBinding implements Unbinder{
    /**
     * Activity being bound: set by the constructor and cleared by unbind, which treats null here
     * as a sign of a second call.
     */
    private SubmitRoadActivity target;

    /**
     * Views kept only so unbind can remove their click listeners; formPatrolPeople gets no
     * listener and so has no entry among these fields.
     */
    private View formDateView;
    private View formClassesView;
    private View tvPatrolStartTimeView;
    private View tvPatrolEndTimeView;
    private View formWeatherView;
    private View formPatrolCarView;
    private View tvNextView;

    @UiThread
    public SubmitRoadActivity_ViewBinding(SubmitRoadActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitRoadActivity_ViewBinding(final SubmitRoadActivity target, View source) {
        this.target = target;

        //巡查日期
        View view = Utils.findRequiredView(source, R.id.formDate, "field 'formDate' and method 'onDateClicked'");
        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view is not an EventFormItem, so a mismatched layout fails here at bind time rather
        // than later as a null field.
        target.formDate = Utils.castView(view, R.id.formDate, "field 'formDate'", EventFormItem.class);
        formDateView = view;
        // ButterKnife's debounced listener ignores a click that arrives before the previous one
        // has been handled, so a quick double tap runs onDateClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateClicked();
            }
        });
        //巡查班次
        view = Utils.findRequiredView(source, R.id.formClasses, "field 'formClasses' and method 'onClassesClicked'");
        // Same pattern as formDate: required lookup, typed cast, kept copy for unbind, then a
        // debounced click routed to onClassesClicked.
        target.formClasses = Utils.castView(view, R.id.formClasses, "field 'formClasses'", EventFormItem.class);
        formClassesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClassesClicked();
            }
        });
        //巡查开始时间
        view = Utils.findRequiredView(source, R.id.tvPatrolStartTime, "field 'tvPatrolStartTime' and method 'onStartClicked'");
        // The start and end time fields are plain TextViews rather than EventFormItems, so the
        // cast here checks against TextView.
        target.tvPatrolStartTime = Utils.castView(view, R.id.tvPatrolStartTime, "field 'tvPatrolStartTime'", TextView.class);
        tvPatrolStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClicked();
            }
        });
        //巡查结束时间
        view = Utils.findRequiredView(source, R.id.tvPatrolEndTime, "field 'tvPatrolEndTime' and method 'onEndClicked'");
        target.tvPatrolEndTime = Utils.castView(view, R.id.tvPatrolEndTime, "field 'tvPatrolEndTime'", TextView.class);
        tvPatrolEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEndClicked();
            }
        });
        //当时天气
        view = Utils.findRequiredView(source, R.id.formWeather, "field 'formWeather' and method 'onWeatherClicked'");
        target.formWeather = Utils.castView(view, R.id.formWeather, "field 'formWeather'", EventFormItem.class);
        formWeatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeatherClicked();
            }
        });
        //巡查车辆
        view = Utils.findRequiredView(source, R.id.formPatrolCar, "field 'formPatrolCar' and method 'onCarClicked'");
        target.formPatrolCar = Utils.castView(view, R.id.formPatrolCar, "field 'formPatrolCar'", EventFormItem.class);
        formPatrolCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarClicked();
            }
        });
        //巡查人员
        target.formPatrolPeople = Utils.findRequiredViewAsType(source, R.id.formPatrolPeople, "field 'formPatrolPeople'", EventFormItem.class);
        //下一步
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
        // tvNext's clicks go to onViewClicked; formPatrolPeople, bound just above, is only looked
        // up and typed in one call because it has no handler.
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before nulling the field lets the rest of the method clear the
        // activity's fields, while a second call finds null and throws.
        SubmitRoadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null, so any handler that touches them after
        // unbind would hit null.
        target.formDate = null;
        target.formClasses = null;
        target.tvPatrolStartTime = null;
        target.tvPatrolEndTime = null;
        target.formWeather = null;
        target.formPatrolCar = null;
        target.formPatrolPeople = null;
        target.tvNext = null;

        // Listeners are removed through the binder's own copies because the activity's fields were
        // already cleared above; this also drops each listener's reference to the activity.
        formDateView.setOnClickListener(null);
        formDateView = null;

        formClassesView.setOnClickListener(null);
        formClassesView = null;

        tvPatrolStartTimeView.setOnClickListener(null);
        tvPatrolStartTimeView = null;

        tvPatrolEndTimeView.setOnClickListener(null);
        tvPatrolEndTimeView = null;

        formWeatherView.setOnClickListener(null);
        formWeatherView = null;

        formPatrolCarView.setOnClickListener(null);
        formPatrolCarView = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
