/*
 * Binds event cards whose icon and level badge depend on a flag fixed at construction. When the
 * flag is true, the accident icon is used and the level badge shows. When it is false, the
 * other-event icon is used and the badge is hidden. The badge colour and background come from the
 * incident level 1 to 5, and the inherited adapter context resolves the colours.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class EventManageCardAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {
    /**
     * Taken from isShow; picks the placeholder icon and whether tvEventSize is visible.
     */
    private boolean isType;
    public EventManageCardAdapter(@Nullable List<EMEventBaseItem> data,boolean isShow) {
        super(R.layout.item_event_manage_card, data);
        isType=isShow;
    }



    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        RoundedImageView pic=helper.getView(R.id.imgType);
        String url=item.getLastedPicUrl();
        // Without a URL the chosen icon is shown directly; otherwise it is the placeholder for the
        // rounded load.
        if (TextUtils.isEmpty(url)){
            helper.setImageResource(R.id.imgType,isType?R.drawable.icon_accident_card:R.drawable.icon_other_card);
        }else {
            ImageUtils.showImageRounded(mContext,url,pic,isType?R.drawable.icon_accident_card:R.drawable.icon_other_card);
        }
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());
        helper.setVisible(R.id.tvEventSize,isType);
        // Text is set even when the badge is hidden, so toggling visibility alone would show it.
        helper.setText(R.id.tvEventSize, item.getIncidentLevelContent());
        helper.setText(R.id.tvPile,item.getBeginPile() );
        helper.setText(R.id.tvRoadName,item.getPosition() );
        helper.setText(R.id.tvDate, item.getDuration());
        // The unread marker shows for unwatched items.
        helper.setVisible(R.id.imgMessage,!item.isWatch());
        // Each level from 1 to 5 maps to one colour and background pair; for example, level 3
        // gives yellow text on the yellow lighting background.
        switch (item.getIncidentLevel()) {
            // Any level outside 1 to 5 sets no style here, so the view keeps whatever style it had
            // before.
            case 1:
                helper.setTextColor(R.id.tvEventSize,mContext.getResources().getColor(R.color.blue_3F95F2));
                helper.setBackgroundRes(R.id.tvEventSize,R.drawable.btn_lighting_blue);
                break;
            case 2:
                helper.setTextColor(R.id.tvEventSize,mContext.getResources().getColor(R.color.green_39AF6A));
                helper.setBackgroundRes(R.id.tvEventSize,R.drawable.btn_lighting_green);
                break;
            case 3:
                helper.setTextColor(R.id.tvEventSize,mContext.getResources().getColor(R.color.yellow_f9c530));
                helper.setBackgroundRes(R.id.tvEventSize,R.drawable.btn_lighting_yellow);
                break;
            case 4:
                helper.setTextColor(R.id.tvEventSize,mContext.getResources().getColor(R.color.colorAccent));
                helper.setBackgroundRes(R.id.tvEventSize,R.drawable.btn_lighting_green2);
                break;
            case 5:
                helper.setTextColor(R.id.tvEventSize,mContext.getResources().getColor(R.color.color_red_too));
                helper.setBackgroundRes(R.id.tvEventSize,R.drawable.btn_lighting_red);
                break;

        }
    }
}
