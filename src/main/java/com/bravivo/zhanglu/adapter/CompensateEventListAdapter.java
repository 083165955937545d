/*
 * Lists road claim case items in the shared item_common_list layout, one case per row.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class CompensateEventListAdapter extends BaseQuickAdapter<HMRoadClaimCaseItem, BaseViewHolder> {


    public CompensateEventListAdapter(@Nullable List<HMRoadClaimCaseItem> data) {
        super(R.layout.item_common_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HMRoadClaimCaseItem item) {
        ImageView image = helper.getView(R.id.ivLogo);
        ImageView noRead = helper.getView(R.id.ivWatch);

        // Every row passes the same fixed string and icon_compensate_list to ImageUtils, so this
        // image does not depend on the item.
        ImageUtils.showImageRes(mContext, "http://", image, R.drawable.icon_compensate_list);

        // Duration goes top-left, case type, position and pile number go down the left side, and
        // the reporter's name goes bottom-right.
        helper.setText(R.id.tvTopLeft, item.getDuration())
                .setText(R.id.tvContentTopLeft, item.getCaseTypeName())
                .setText(R.id.tvContentCenterLeft, item.getPosition())
                .setText(R.id.tvContentBottomLeft, item.getPileNo())
                .setText(R.id.tvContentBottomRight, item.getReportUserName());

    }
}
