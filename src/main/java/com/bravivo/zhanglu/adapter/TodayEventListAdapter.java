/*
 * Fills list-style rows for today's incident events with the same data and level colouring as the
 * card adapter, but in item_common_list. The type name goes to tvContentTopLeft, the duration to
 * tvTopLeft, the position to tvContentCenterLeft and the pile to tvContentBottomRight. Level
 * numbers 1 to 5 set the badge text colour and background, and the badge only shows for incident
 * type 6.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class TodayEventListAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {

    public TodayEventListAdapter(@Nullable List<EMEventBaseItem> data) {
        super(R.layout.item_common_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        // Only incident type 6 makes the level badge visible; its content and styling below are
        // applied for every type.
        helper.setVisible(R.id.tvTopRight, item.getIncidentType() == 6);
        ImageView ivLogo = helper.getView(R.id.ivLogo);

        String url = item.getLastedPicUrl();
        // icon_accident_list is the fallback image when the latest picture URL yields nothing.
        ImageUtils.showImageRes(mContext, url, ivLogo, R.drawable.icon_accident_list);

        helper.setText(R.id.tvContentTopLeft, item.getIncidentTypeName());
        helper.setText(R.id.tvTopRight, item.getIncidentLevelContent());

        helper.setText(R.id.tvContentBottomRight, item.getBeginPile());
        helper.setText(R.id.tvContentCenterLeft, item.getPosition());
        helper.setText(R.id.tvContentBottomLeft, item.getDirection());//方向
        helper.setText(R.id.tvTopLeft, item.getDuration());
        // The watch marker shows for events not yet watched.
        helper.setVisible(R.id.ivWatch, !item.isWatch());
        // Levels 1 to 5 pick blue, green, yellow, orange or red. Any other value keeps the badge
        // styling already on the view, so a reused row may show an earlier item's colour.
        switch (item.getIncidentLevel()) {
            case 1:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.blue_3F95F2));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_blue);
                break;
            case 2:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.green_39AF6A));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_green);
                break;
            case 3:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.yellow_f9c530));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_yellow);
                break;
            case 4:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.orange_fd873f));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_orange_);
                break;
            case 5:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.color_red_too));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_red);
                break;
            default:
                break;
        }
    }
}
