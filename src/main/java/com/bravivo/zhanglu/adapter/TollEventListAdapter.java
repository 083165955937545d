/*
 * Fills list rows for current toll station events with rounded picture, type, duty monitor,
 * station, duration and unwatched marker, using the same item_toll_event_list layout as the
 * history list. Unlike the history list, tvDate shows the duration and rows set imgMessage.
 * setItemDecoration gives the caller a bottom-gap decoration to add to the RecyclerView.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.toll.EMTollStationEventItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class TollEventListAdapter extends BaseQuickAdapter<EMTollStationEventItem, BaseViewHolder> {

    public TollEventListAdapter(List<EMTollStationEventItem> data) {
        super(R.layout.item_toll_event_list, data);
    }

    /**
     * Returns a new decoration each call; it has no effect until the caller adds it to a
     * RecyclerView.
     */
    public CustomItemDecoration setItemDecoration(int height) {
        return new CustomItemDecoration(height);
    }

    @Override
    protected void convert(BaseViewHolder holder, EMTollStationEventItem eventInfoModel) {
        RoundedImageView imgPic = holder.getView(R.id.imgType);
        String url = eventInfoModel.getLastedPicUrl();
        if ((url != null) && !TextUtils.isEmpty(url)) {
            // The rounded loader gets icon_toll_list as its fallback; null or empty URLs skip
            // loading and set the icon directly.
            ImageUtils.showImageRounded(mContext, url, imgPic, R.drawable.icon_toll_list);
        } else {
            imgPic.setImageResource(R.drawable.icon_toll_list);
        }
        if (!TextUtils.isEmpty(eventInfoModel.getTollEventTypeName())) {
            holder.setText(R.id.tvEventName, eventInfoModel.getTollEventTypeName());
        } else {
            holder.setText(R.id.tvEventName, "");
        }
        holder.setText(R.id.tv_event_manager, mContext.getString(R.string.event_station_manager, eventInfoModel.getDutyMonitor()));
        holder.setText(R.id.tv_event_station, eventInfoModel.getTollStationName());
        // tvDate here holds the event duration, not an occur time.
        holder.setText(R.id.tvDate, eventInfoModel.getDuration());
        // The message icon shows only for events not yet watched.
        holder.setVisible(R.id.imgMessage, !eventInfoModel.isWatch());
    }

    /**
     * Public so callers can hold the returned type; it puts a fixed gap below each item.
     */
    public class CustomItemDecoration extends RecyclerView.ItemDecoration {

        private int height;

        CustomItemDecoration(int height) {
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom is offset by height pixels, so the gap follows every item, including
            // the last.
            outRect.set(0, 0, 0, this.height);
        }
    }
}
