/*
 * Binds inspection items into card rows showing mode, address and creator, and colours a status
 * badge by state. State 1 gets an orange style and every other state gets a green style. In both
 * cases the badge text is the item's statement.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectBaseItem;

import java.util.List;

public class InspectionCurrCardAdapter extends BaseQuickAdapter<RMRoadInspectBaseItem, BaseViewHolder> {
    public InspectionCurrCardAdapter(@Nullable List<RMRoadInspectBaseItem> data) {
        super(R.layout.item_inspection_manage_card, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RMRoadInspectBaseItem item) {
        helper.setText(R.id.tvInspectionType, item.getModeName());
        helper.setText(R.id.tvLocation, item.getProjectAddress());
        helper.setText(R.id.tvPostName, item.getBasCreatorName());
        // The only state-specific branch is state 1; states 2, 3 and any others share the green
        // style.
        if (item.getState() == 1) {
            // This placeholder is always overwritten by the statement set after the if/else, so it
            // never stays visible once convert returns.
            helper.setText(R.id.tvEventSize, "-天-小时-分");
            helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.orange_fd873f))
                    .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_orange_);
        } else {
            helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.green_39AF6A))
                    .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green);
        }
        // Set after both branches, so this text replaces the placeholder for state 1 items as
        // well.
        helper.setText(R.id.tvEventSize, item.getStatement());


    }
}
