/*
 * Binds construction events into list rows: picture, type, pile, position, reporter, direction and
 * a state badge. The state chooses the badge colour and background, and what tvDate shows. A flag
 * fixed at construction decides whether the unread marker can ever appear. Images load with
 * rounded corners through ImageUtils, using the stored Context.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class EventConstructionListAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {
    private Context mContext;
    /**
     * Set once from the constructor's show argument; when true, imgMessage stays hidden for every
     * row.
     */
    private boolean isStat;
    public EventConstructionListAdapter(@Nullable List<EMEventBaseItem> data, Context context,boolean show) {
        super(R.layout.item_event_construction_list, data);
        mContext=context;
        isStat=show;
    }



    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        RoundedImageView pic=helper.getView(R.id.imgType);
        String url=item.getLastedPicUrl();
        if (TextUtils.isEmpty(url)){
            helper.setImageResource(R.id.imgType,R.drawable.icon_construction_list);
        }else {
            ImageUtils.showImageRounded(mContext,url,pic,R.drawable.icon_construction_list);
        }
        // When isStat is false, the marker follows the item's watch flag and shows only for
        // unwatched items.
        if (isStat){
            helper.setVisible(R.id.imgMessage,false);
        }else {
            helper.setVisible(R.id.imgMessage,!item.isWatch());
        }
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());
        helper.setText(R.id.tvPile,item.getBeginPile() );
        // The chained call fills the road name and the reporter's name in one pass.
        helper.setText(R.id.tvRoadName,item.getPosition() )
            .setText(R.id.tvUserName,item.getReportUserName() )
        ;
        helper.setText(R.id.tvDirection,item.getDirection());
        // State 1 gets an orange badge and fixed placeholder text in place of a duration.
        if (item.getState()==1){
            helper.setTextColor(R.id.tvEventSize,ContextCompat.getColor(mContext,R.color.orange_fd873f))
                    .setBackgroundRes(R.id.tvEventSize,R.drawable.btn_lighting_orange_);
            helper.setText(R.id.tvDate, "-天-小时-分");
        }else if (item.getState()==2){
            helper.setTextColor(R.id.tvEventSize,ContextCompat.getColor(mContext,R.color.green_39AF6A))
                    .setBackgroundRes(R.id.tvEventSize,R.drawable.btn_lighting_green);
            helper.setText(R.id.tvDate, item.getDuration());
        }else if (item.getState()==3){
            // A parse failure is logged and clears tvDate.
            try {
                String curTime = DateFormatUtil.parseDateToMinute(item.getOccurTime());
                helper.setText(R.id.tvDate,curTime );
            } catch (Exception e) {
                e.printStackTrace();
                helper.setText(R.id.tvDate, "");
            }
        }
        // The badge text is the statement in every state, whatever the branch above did.
        helper.setText(R.id.tvEventSize, item.getStatement());
    }
}
