/*
 * Binds event records to rows of a RecyclerView list: convert picks an icon by incident type,
 * fills the text fields, then hands construction rows (type 3) to setConstruction and accident
 * rows (type 6) to setAccident to style the status label. Those helpers run after convert has
 * written the duration into tvDate, so they may overwrite it. setItemDecoration builds a spacing
 * decoration that callers attach to the RecyclerView on their own.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

/**
 * Each row uses item_event_manage_data; convert runs once per bind and may receive a recycled row.
 */
public class EventManageDataListAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {

    public EventManageDataListAdapter(List<EMEventBaseItem> data) {
        super(R.layout.item_event_manage_data, data);
    }

    public CustomItemDecoration setItemDecoration(int height) {
        return new CustomItemDecoration(height);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        // Type 3 means construction and 6 means accident here; any other value gets the generic
        // icon, e.g. type 10 shows ic_other_event.
        int type = item.getIncidentType();

        int logo;
        if(type == 3){
            logo = R.drawable.ic_construction;
        }else if(type==6){
            logo = R.drawable.ic_accident;
        }else{
            logo = R.drawable.ic_other_event;
        }
        ImageView pic = helper.getView(R.id.imgType);
        String url = item.getLastedPicUrl();
        // With no picture URL the type icon is shown; otherwise the URL is loaded through
        // ImageUtils together with icon_construction_list.
        if (TextUtils.isEmpty(url)) {
            //图片为空图
            helper.setImageResource(R.id.imgType,logo);
        } else {
            ImageUtils.showImageRes(mContext, url, pic, R.drawable.icon_construction_list);
        }
        // The unread marker is always hidden in this list, unlike the other event adapters.
        helper.setVisible(R.id.imgMessage, false);
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());

        helper.setText(R.id.tvPile, item.getBeginPile());
        helper.setText(R.id.tvRoadName, item.getPosition())
                .setText(R.id.tvUserName, item.getReportUserName());
        helper.setText(R.id.tvDirection, item.getDirection());

        // Default date text; setConstruction replaces it for states 1 and 3.
        helper.setText(R.id.tvDate, item.getDuration());

        // Type 3 and 6 rows show and colour the status label, and type 10 hides it.
        if(type == 3){
            helper.setVisible(R.id.tvEventState,true);
            setConstruction(helper,item);
        }else if(type==6){
            helper.setVisible(R.id.tvEventState,true);
            setAccident(helper,item);
        }else if (type==10){
            helper.setVisible(R.id.tvEventState,false);
        }
    }

    /**
     * 设置事故...
     */
    private void setAccident(BaseViewHolder helper, EMEventBaseItem item) {
        helper.setText(R.id.tvEventState, item.getIncidentLevelContent());
        switch (item.getIncidentLevel()) {
            case 1:
                helper.setTextColor(R.id.tvEventState, mContext.getResources().getColor(R.color.blue_3F95F2));
                helper.setBackgroundRes(R.id.tvEventState, R.drawable.btn_lighting_blue);
                break;
            case 2:
                helper.setTextColor(R.id.tvEventState, mContext.getResources().getColor(R.color.green_39AF6A));
                helper.setBackgroundRes(R.id.tvEventState, R.drawable.btn_lighting_green);
                break;
            case 3:
                helper.setTextColor(R.id.tvEventState, mContext.getResources().getColor(R.color.yellow_f9c530));
                helper.setBackgroundRes(R.id.tvEventState, R.drawable.btn_lighting_yellow);
                break;
            case 4:
                helper.setTextColor(R.id.tvEventState, mContext.getResources().getColor(R.color.orange_fd873f));
                helper.setBackgroundRes(R.id.tvEventState, R.drawable.btn_lighting_orange_);
                break;
            case 5:
                helper.setTextColor(R.id.tvEventState, mContext.getResources().getColor(R.color.color_red_too));
                helper.setBackgroundRes(R.id.tvEventState, R.drawable.btn_lighting_red);
                break;
        }
    }

    /**
     * 设置施工...
     */
    private void setConstruction(BaseViewHolder helper, EMEventBaseItem item) {
        if (item.getState() == 1) {
            helper.setTextColor(R.id.tvEventState, ContextCompat.getColor(mContext, R.color.orange_fd873f))
                    .setBackgroundRes(R.id.tvEventState, R.drawable.btn_lighting_orange_);
            helper.setText(R.id.tvDate, "-天-小时-分");
        } else if (item.getState() == 2) {
            helper.setTextColor(R.id.tvEventState, ContextCompat.getColor(mContext, R.color.green_39AF6A))
                    .setBackgroundRes(R.id.tvEventState, R.drawable.btn_lighting_green);
        } else if (item.getState() == 3) {
            String occurTime = DateFormatUtil.parseDateToMinute(item.getOccurTime());
            helper.setText(R.id.tvDate, occurTime);
        }
        helper.setText(R.id.tvEventState, item.getStatement());
    }

    /**
     * Adds the same bottom gap under every item and none on the other sides; with height 10, each
     * row, the last included, gets 10 px of space below it.
     */
    public class CustomItemDecoration extends RecyclerView.ItemDecoration {

        private int height;

        CustomItemDecoration(int height) {
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, height);
        }
    }
}
