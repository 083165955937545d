/*
 * Fills the history list of toll station events with picture, type, duty monitor, station and the
 * occur time formatted to the minute. The first data row hides its tvBlack view, and header views
 * are allowed for when finding that row. The adapter can also create a bottom-spacing item
 * decoration for the caller to add to its RecyclerView.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.toll.EMTollStationEventItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class TollEventHistoryListAdapter extends BaseQuickAdapter<EMTollStationEventItem, BaseViewHolder> {

    public TollEventHistoryListAdapter(List<EMTollStationEventItem> data) {
        super(R.layout.item_toll_event_list, data);
    }

    /**
     * Only builds a new decoration with the given bottom gap; the caller must add it to the
     * RecyclerView, and each call makes a separate object.
     */
    public TollEventHistoryListAdapter.CustomItemDecoration setItemDecoration(int height) {
        return new TollEventHistoryListAdapter.CustomItemDecoration(height);
    }

    @Override
    protected void convert(BaseViewHolder holder, EMTollStationEventItem eventInfoModel) {
        RoundedImageView imgPic = holder.getView(R.id.imgType);
        String url = eventInfoModel.getLastedPicUrl();
        // Null or empty URLs show icon_toll_list straight away; otherwise the same icon is the
        // loader's fallback.
        if ((url != null) && !TextUtils.isEmpty(url)) {
            ImageUtils.showImageRes(mContext, url, imgPic, R.drawable.icon_toll_list);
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

        // If parsing fails, tvDate is cleared so it does not keep the recycled row's text.
        try {
            // parseDateToMinute formats the raw occur time; its exceptions go to the catch below.
            String occurTime =  DateFormatUtil.parseDateToMinute(eventInfoModel.getOccurTime());
            holder.setText(R.id.tvDate, occurTime);
        } catch (Exception  e) {
            e.printStackTrace();
            holder.setText(R.id.tvDate, "");
        }

        //第一项隐藏 tvBlack，其余项显示
        if (getHeaderLayoutCount() == 0){
            if (holder.getLayoutPosition() == 0) {
                holder.setVisible(R.id.tvBlack, false);
            }else {
                holder.setVisible(R.id.tvBlack, true);
            }
        }else {
            if (holder.getLayoutPosition() == 1) {
                holder.setVisible(R.id.tvBlack, false);
            }else {
                holder.setVisible(R.id.tvBlack, true);
            }
        }

    }

    /**
     * Item decoration that adds a fixed gap below each item.
     */
    class CustomItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, as passed to setItemDecoration.
         */
        private int height;

        CustomItemDecoration(int height) {
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, so every item, the last included, gets the same gap
            // below it and none above.
            outRect.set(0, 0, 0, this.height);
        }
    }
}
