/*
 * Shows the summary fields of one road inspection record. updateData is a sticky EventBus
 * subscriber, so the most recent sticky HMSurfaceInspectDetailInfo is delivered on registration
 * even if it was posted earlier. Each delivery overwrites all seven text views with the record's
 * date, squad content, time span, weather, vehicle, personnel and project.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.inspection.HMSurfaceInspectDetailInfo;

import org.greenrobot.eventbus.Subscribe;

public class InspectionMoreInfoFragment extends BaseFragment {
    @BindView(R.id.tvInspectionDate)
    TextView tvInspectionDate;
    @BindView(R.id.tvInspectionClasses)
    TextView tvInspectionClasses;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tvInspectionTime)
    TextView tvInspectionTime;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.tvInspectionCar)
    TextView tvInspectionCar;
    @BindView(R.id.tvInspectionPeople)
    TextView tvInspectionPeople;
    @BindView(R.id.tvInspectionPath)
    TextView tvInspectionPath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspection_more_info;
    }


    @Subscribe(sticky = true)
    public void updateData(HMSurfaceInspectDetailInfo event) {
        // Start and end are joined with " - ", so 08:00 and 11:30 give "08:00 - 11:30".
        String inspectionTime = event.getInspectStartTime() + " - " + event.getInspectEndTime();
        tvInspectionDate.setText(event.getInspectDate());
        tvInspectionClasses.setText(event.getSquardContent());
        tvInspectionTime.setText(inspectionTime);
        tvWeather.setText(event.getWeatherName());
        tvInspectionCar.setText(event.getVehicleNo());
        tvInspectionPeople.setText(event.getPersonnel());
        tvInspectionPath.setText(event.getInspectProject());
    }
}
