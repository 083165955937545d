/*
 * Lists one vehicle's trajectory records in item_car_history, one row per record.
 */
package com.bravivo.zhanglu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.busdanger.BDHistoryTrajectory;
import com.bravivo.zhanglu.utils.BizUtils;

import java.util.List;

public class BusDangerHistoryAdapter extends BaseQuickAdapter<BDHistoryTrajectory,BaseViewHolder> {

    /**
     * Plate number and type name are fixed at construction and shown on every row; only the logo
     * and the begin and end times change per record.
     */
    private String carNumber;
    private String vehicleTypeName;

    public BusDangerHistoryAdapter(List<BDHistoryTrajectory> data,String carNumber,String vehicleTypeName) {
        super(R.layout.item_car_history,data);
        this.carNumber = carNumber;
        this.vehicleTypeName = vehicleTypeName;
    }

    @Override
    protected void convert(BaseViewHolder helper, BDHistoryTrajectory history) {

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // The logo comes from BizUtils, chosen by the record's own vehicle type, and is set as the
        // view's background, not its image.
        ivLogo.setBackgroundResource(BizUtils.getBDImgRes(history.getVehicleType()));


        helper.setText(R.id.tv_car_number,carNumber);
        helper.setText(R.id.tv_startTime,history.getBeginTime());
        helper.setText(R.id.tv_leaveTime,history.getEndTime());

        helper.setText(R.id.tv_car_type,vehicleTypeName);
    }
}
