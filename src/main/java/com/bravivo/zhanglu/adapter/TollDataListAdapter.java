/*
 * Lists toll station charge records, showing station name, formatted day, amount in RMB and exit
 * traffic flow. The isDetail flag given at construction hides the right arrow in detail screens.
 */
package com.bravivo.zhanglu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.TransformUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EMTollStationChargeInfo;

import java.util.List;

public class TollDataListAdapter extends BaseQuickAdapter<EMTollStationChargeInfo, BaseViewHolder> {
    /**
     * Fixed for the adapter's life; in detail mode the arrow is hidden in every row.
     */
    private boolean isDetail = false;

    public TollDataListAdapter(List<EMTollStationChargeInfo> data, boolean isDetail) {
        super(R.layout.item_station_toll_data, data);
        this.isDetail = isDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMTollStationChargeInfo item) {
        // Any exception while formatting is only printed, so the row keeps whatever texts were set
        // before the failing call, including those of a reused row.
        try {
            helper.setText(R.id.text_station_name, item.getTollStationName())
                    .setText(R.id.text_date, DateFormatUtil.formatDayStr(item.getChargeDate()))
                    .setText(R.id.text_money_count, TransformUtils.transformRMB(item.getChargeAmount()))
                    .setText(R.id.text_flow_count, TransformUtils.transformVehicleFlow(item.getExportTrafficFlow()));
            // INVISIBLE rather than GONE keeps the arrow's space, so rows line up the same in both
            // modes.
            helper.getView(R.id.img_right).setVisibility(isDetail ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
