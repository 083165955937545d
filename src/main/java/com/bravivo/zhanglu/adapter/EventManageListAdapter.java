/*
 * Binds watched events to rows of item_event_manage_list: each row gets a picture or fallback
 * icon, type, level, location, direction and duration texts, an unread marker for items not yet
 * watched, and a level-coloured size label. With isHideFirst set, the divider on the row at layout
 * position 0 is hidden, so a list can start without a leading line.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

/**
 * 事件视图
 */

public class EventManageListAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {
    /**
     * Defaults to false, so the one-argument constructor shows the divider on every row.
     */
    private boolean isHideFirst;//是否隐藏第一个分割线
    public EventManageListAdapter(@Nullable List<EMEventBaseItem> data) {
        super(R.layout.item_event_manage_list, data);
    }

    public EventManageListAdapter(@Nullable List<EMEventBaseItem> data,boolean isHideFirst) {
        super(R.layout.item_event_manage_list, data);
        this.isHideFirst = isHideFirst;
    }


    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        ImageView pic = helper.getView(R.id.imgType);
        String url = item.getLastedPicUrl();
        // An empty or null URL shows icon_accident_card; otherwise ImageUtils loads the URL into
        // the view with icon_accident_list.
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.imgType,R.drawable.icon_accident_card);
        } else {
            ImageUtils.showImageRounded(mContext, url, pic, R.drawable.icon_accident_list);
        }
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());
        helper.setText(R.id.tvEventSize, item.getIncidentLevelContent());

        helper.setText(R.id.tvPile, item.getBeginPile());
        helper.setText(R.id.tvRoadName, item.getPosition());
        helper.setText(R.id.tvDirection, item.getDirection());

        helper.setText(R.id.tvDate, item.getDuration());

        // The marker shows only while the item is not yet watched.
        helper.setVisible(R.id.imgMessage, !item.isWatch());

        // Levels 1 to 5 go blue, green, yellow, orange, red; other levels leave the recycled row's
        // previous colours in place.
        switch (item.getIncidentLevel()) {
            case 1:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.blue_3F95F2));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_blue);
                break;
            case 2:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.green_39AF6A));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green);
                break;
            case 3:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.yellow_f9c530));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_yellow);
                break;
            case 4:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.orange_fd873f));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_orange_);
                break;
            case 5:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.color_red_too));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_red);
                break;
        }

        View tvLine = helper.getView(R.id.black);
        // Both branches set visibility explicitly because rows are recycled: a view hidden at
        // position 0 may be reused lower down and must become visible again.
        if(isHideFirst){
            if(helper.getLayoutPosition() == 0){//首位，隐藏虚线
                tvLine.setVisibility(View.GONE);
            }else{//其他位置，显示虚线
                tvLine.setVisibility(View.VISIBLE);
            }
        }else{//都显示
            tvLine.setVisibility(View.VISIBLE);
        }
    }
}
