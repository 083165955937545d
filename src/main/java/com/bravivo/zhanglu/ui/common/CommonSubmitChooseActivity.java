/*
 * Shows a chooser of submission types, reveals only the icons for the group passed in the TYPE
 * extra, and opens the matching submit screen when an icon is tapped. The toolbar title comes from
 * the PAGE_NAME extra. A FinishEvent received through EventBus closes the chooser.
 */
package com.bravivo.zhanglu.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ui.event.submit.SubmitAccidentEventNewActivity;
import com.bravivo.zhanglu.ui.event.submit.SubmitOtherEventNewActivity;
import com.bravivo.zhanglu.ui.maintenance.order.SubmitFaultOrderActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.submit.SubmitOtherActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.submit.SubmitRoadActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.submit.SubmitSpecialActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommonSubmitChooseActivity extends BaseActivity {

    /**
     * Intent extra key whose int value is one of the three group constants below.
     */
    public static final String TYPE = "TYPE";
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_INSPECT = 2;

    @BindView(R.id.ivAccidentEvent)
    ImageView ivAccidentEvent;
    @BindView(R.id.ivOtherEvent)
    ImageView ivOtherEvent;
    @BindView(R.id.ivDeviceError)
    ImageView ivDeviceError;
    @BindView(R.id.ivFacilityError)
    ImageView ivFacilityError;
    @BindView(R.id.ivInspectRoad)
    ImageView ivInspectRoad;
    @BindView(R.id.ivInspectSpecial)
    ImageView ivInspectSpecial;
    @BindView(R.id.ivInspectOther)
    ImageView ivInspectOther;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_choose;
    }

    @Override
    protected String setToolBarTitle() {
        // Returns null when the launching intent has no PAGE_NAME extra.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    /**
     * The context is used only to build the intent; the launch goes through this activity
     * instance, so a running instance is needed to call this method.
     */
    public void startThis(Context context, int type) {
        Intent intent = new Intent(context, CommonSubmitChooseActivity.class);
        intent.putExtra(TYPE, type);
        startActivity(intent);
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // A missing extra falls back to the event group; any value other than the three constants
        // changes no icon's visibility.
        int type = getIntent().getIntExtra(TYPE, TYPE_EVENT);
        switch (type) {
            case TYPE_EVENT:
                ivAccidentEvent.setVisibility(View.VISIBLE);
                ivOtherEvent.setVisibility(View.VISIBLE);
                break;
            case TYPE_DEVICE:
                ivDeviceError.setVisibility(View.VISIBLE);
                ivFacilityError.setVisibility(View.VISIBLE);
                break;
            case TYPE_INSPECT:
                ivInspectRoad.setVisibility(View.VISIBLE);
                ivInspectSpecial.setVisibility(View.VISIBLE);
                ivInspectOther.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Each icon id maps to one submit screen. The two fault icons open the same screen with a
     * device or a facility type; the other icons open their own screen with no extras.
     */
    @OnClick({R.id.ivAccidentEvent, R.id.ivOtherEvent, R.id.ivDeviceError, R.id.ivFacilityError, R.id.ivInspectRoad, R.id.ivInspectSpecial, R.id.ivInspectOther})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAccidentEvent:
                openActivity(SubmitAccidentEventNewActivity.class);
                break;
            case R.id.ivOtherEvent:
                openActivity(SubmitOtherEventNewActivity.class);
                break;
            case R.id.ivDeviceError:
                SubmitFaultOrderActivity.startThis(mContext, SubmitFaultOrderActivity.TYPE_DEVICE);
                break;
            case R.id.ivFacilityError:
                SubmitFaultOrderActivity.startThis(mContext, SubmitFaultOrderActivity.TYPE_FACILITY);
                break;
            case R.id.ivInspectRoad:
                openActivity(SubmitRoadActivity.class);
                break;
            case R.id.ivInspectSpecial:
                openActivity(SubmitSpecialActivity.class);
                break;
            case R.id.ivInspectOther:
                openActivity(SubmitOtherActivity.class);
                break;
        }
    }


    /**
     * The event is removed from EventBus's sticky store before the activity finishes, so it is not
     * delivered again to a later sticky subscriber.
     */
    @Subscribe
    public void finishEvent(FinishEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    /**
     * Carries no data; its type alone signals that the chooser should close.
     */
    public static class FinishEvent {
    }

}
