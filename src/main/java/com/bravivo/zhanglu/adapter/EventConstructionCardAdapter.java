/*
 * Binds construction events into card rows. Each card shows a picture or placeholder, the event
 * text fields and an unread marker. The status badge tvEventSize is coloured by state: state 1 is
 * orange with a placeholder duration, and state 2 is green with the real duration. The Context
 * passed in is used to load images and resolve colours.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class EventConstructionCardAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {
    private Context mContext;
    /**
     * The context is kept separately because convert uses it both for rounded image loading and
     * for ContextCompat colour lookups.
     */
    public EventConstructionCardAdapter(@Nullable List<EMEventBaseItem> data,Context context) {
        super(R.layout.item_event_manage_card_con, data);
        mContext=context;
    }



    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        RoundedImageView pic=helper.getView(R.id.imgType);
        String url=item.getLastedPicUrl();
        // Without a picture URL the static card icon is shown; otherwise the icon serves as the
        // placeholder while the rounded image loads.
        if (TextUtils.isEmpty(url)){
            helper.setImageResource(R.id.imgType,R.drawable.icon_construction_card);
        }else {
            ImageUtils.showImageRounded(mContext,url,pic,R.drawable.icon_construction_card);
        }
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());
        helper.setText(R.id.tvPile,item.getBeginPile() );
        // tvDirection is filled with the reporting user's name, not a direction.
        helper.setText(R.id.tvRoadName,item.getPosition() )
                .setText(R.id.tvDirection,item.getReportUserName())
        ;
        // The marker shows while the item is not yet watched.
        helper.setVisible(R.id.imgMessage,!item.isWatch());
        // For any state other than 1 or 2, neither badge colour, background nor tvDate is set
        // here.
        if (item.getState()==1){
            helper.setTextColor(R.id.tvEventSize,ContextCompat.getColor(mContext,R.color.orange_fd873f))
                    .setBackgroundRes(R.id.tvEventSize,R.drawable.btn_lighting_orange_);
            helper.setText(R.id.tvDate, "-天-小时-分");
        }else if (item.getState()==2){
            helper.setTextColor(R.id.tvEventSize,ContextCompat.getColor(mContext,R.color.green_39AF6A))
                    .setBackgroundRes(R.id.tvEventSize,R.drawable.btn_lighting_green);
            helper.setText(R.id.tvDate, item.getDuration());
        }
        // Badge text is set after the state branches and comes from getStatement() in every state.
        helper.setText(R.id.tvEventSize, item.getStatement());
    }
}
