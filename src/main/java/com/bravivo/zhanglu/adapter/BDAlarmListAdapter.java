/*
 * Binds each alarm record to one row of item_alarm_list. Plate number, alarm time and direction
 * get Chinese labels, and km/h is appended to the speed.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.BDAlarmInfo;

import java.util.List;

public class BDAlarmListAdapter extends BaseQuickAdapter<BDAlarmInfo, BaseViewHolder> {

    public BDAlarmListAdapter(List<BDAlarmInfo> data) {
        super(R.layout.item_alarm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BDAlarmInfo amAlarmInfo) {
        // Read once so the empty check and the display use the same value; a null or empty
        // direction shows 无.
        String direction = amAlarmInfo.getDirectionDescription();
        helper.setText(R.id.tv_car_no,"车牌号码："+amAlarmInfo.getVehicleNo())
                .setText(R.id.tv_alarm_time,"告警时间："+amAlarmInfo.getAlarmTime())
                .setText(R.id.tv_alarm_name,amAlarmInfo.getAlarmTypeName())
                .setText(R.id.tv_speed,amAlarmInfo.getSpeed()+"km/h")
                .setText(R.id.tv_direction,"行车方向："+ (TextUtils.isEmpty(direction) ? "无":direction));

    }
}
