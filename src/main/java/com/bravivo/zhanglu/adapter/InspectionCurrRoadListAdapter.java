/*
 * Binds road-surface inspection items into the shared road-inspection row. It sets only the date,
 * the status text, the position and the personnel, leaving the icon and type label as the layout
 * or recycled view has them.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSurfaceItem;

import java.util.List;

public class InspectionCurrRoadListAdapter extends BaseQuickAdapter<HMRoadInspectSurfaceItem, BaseViewHolder> {
    public InspectionCurrRoadListAdapter(@Nullable List<HMRoadInspectSurfaceItem> data) {
        super(R.layout.item_inspection_road, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HMRoadInspectSurfaceItem item) {
        // Keeps only the text before the first space of the planned start time; for "A B" the row
        // shows "A", and a value with no space is shown whole.
        helper.setText(R.id.tvDate, item.getPlanStartTime().split(" ")[0])
                .setText(R.id.tvStateType, item.getSquardContent())
                .setText(R.id.tvRoadPosition, item.getInspectProject())
                .setText(R.id.tvPeople, item.getPersonnel());

    }


}
