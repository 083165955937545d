/*
 * Shows vehicle alarm records as rows of labelled text: plate, alarm time, alarm type, speed in
 * km/h and driving direction.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.IntVclAlarmInfo;

import java.util.List;

public class IntVclAlarmListAdapter extends BaseQuickAdapter<IntVclAlarmInfo, BaseViewHolder> {

    public IntVclAlarmListAdapter(List<IntVclAlarmInfo> data) {
        super(R.layout.item_alarm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntVclAlarmInfo amAlarmInfo) {

        // A null or empty direction is shown as "无" after the label instead of blank text.
        String dir=amAlarmInfo.getDirectionDescription();
        holder.setText(R.id.tv_car_no, "车牌号码：" + amAlarmInfo.getVehicleNo())
                .setText(R.id.tv_alarm_time, "告警时间：" + amAlarmInfo.getAlarmTime())
                .setText(R.id.tv_alarm_name, amAlarmInfo.getAlarmTypeName())
                .setText(R.id.tv_speed,amAlarmInfo.getSpeed() + "km/h")
                .setText(R.id.tv_direction, "行车方向："+(TextUtils.isEmpty(dir)?"无":dir));
    }
}
