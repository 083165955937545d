/*
 * Fills card-style rows for toll station events with a rounded picture, event type, duty monitor,
 * station name, duration and an unwatched marker. A missing picture URL falls back to the toll
 * card icon.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.toll.EMTollStationEventItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class TollEventCardAdapter extends BaseQuickAdapter<EMTollStationEventItem, BaseViewHolder> {

    public TollEventCardAdapter(List<EMTollStationEventItem> data) {
        super(R.layout.item_toll_event_card, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EMTollStationEventItem eventInfoModel) {
        RoundedImageView imgPic = holder.getView(R.id.imgType);
        String url = eventInfoModel.getLastedPicUrl();
        // A null or empty URL sets icon_toll_card directly without a load; otherwise the same icon
        // is passed to the rounded loader as its fallback.
        if ((url != null) && !TextUtils.isEmpty(url)) {
            ImageUtils.showImageRounded(mContext, url, imgPic, R.drawable.icon_toll_card);
        } else {
            imgPic.setImageResource(R.drawable.icon_toll_card);
        }
        // An empty type name is written as "" so a reused row does not keep the earlier item's
        // type.
        if (!TextUtils.isEmpty(eventInfoModel.getTollEventTypeName())) {
            holder.setText(R.id.tv_event_type, eventInfoModel.getTollEventTypeName());
        } else {
            holder.setText(R.id.tv_event_type, "");
        }

        // The duty monitor is placed into the event_station_manager format string.
        holder.setText(R.id.tv_event_manager, mContext.getString(R.string.event_station_manager, eventInfoModel.getDutyMonitor()));
        holder.setText(R.id.tv_event_station, eventInfoModel.getTollStationName());


        holder.setText(R.id.tv_event_time, eventInfoModel.getDuration());
        // imgMessage is shown while the event is unwatched.
        holder.setVisible(R.id.imgMessage, !eventInfoModel.isWatch());
    }
}
