/*
 * Binds each daily maintenance item to a card showing a picture, the incident type name, begin
 * pile, position, a status badge and a date line. The picture comes from the item's latest photo
 * URL, or a default construction icon when there is none. The Context passed to the constructor
 * serves the image loading and the colour lookups.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class MaintainCardAdapter extends BaseQuickAdapter<EMDailyMaintenanceItem, BaseViewHolder> {
    /**
     * Context from the constructor; it hides the base adapter's own context field.
     */
    private Context mContext;
    public MaintainCardAdapter(@Nullable List<EMDailyMaintenanceItem> data, Context context) {
        super(R.layout.item_event_manage_card_con, data);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, EMDailyMaintenanceItem item) {
        ImageView pic = helper.getView(R.id.imgType);
        String url = item.getLastedPicUrl();
        // An empty or null URL sets the default icon directly; otherwise the loader gets the same
        // icon as its fallback.
        if (TextUtils.isEmpty(url)){
            helper.setImageResource(R.id.imgType, R.drawable.icon_construction_card);
        }else {
            ImageUtils.showImageRes(mContext,url,pic,R.drawable.icon_construction_card);
        }
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());
        helper.setText(R.id.tvPile, item.getBeginPile());
        helper.setText(R.id.tvRoadName, item.getPosition());

        // States 1 and 2 set the badge colour and date. Any other state clears the badge
        // background and date, and uses the road name text colour for the badge.
        if (item.getState() == 1){
            helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext,R.color.orange_fd873f))
                    .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_orange_);
            // State 1 shows a fixed dash pattern in place of a duration, while state 2 below shows
            // the item's real duration.
            helper.setText(R.id.tvDate,"-天-小时-分");
        }else if (item.getState() == 2){
            helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext,R.color.green_39AF6A))
                    .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green);
            helper.setText(R.id.tvDate,item.getDuration());
        }else {
            helper.setTextColor(R.id.tvEventSize, ((TextView) helper.getView(R.id.tvRoadName)).getCurrentTextColor())
                    .setBackgroundRes(R.id.tvEventSize, 0);
            helper.setText(R.id.tvDate,"");
        }
        // Set after the colour branches for every state, so the badge always shows the statement
        // whatever its styling.
        helper.setText(R.id.tvEventSize,item.getStatement());

    }


}
