/*
 * Binds construction events into history rows: image or placeholder, type, pile, position and
 * direction. The state picks what tvDate shows: statement for 1, duration for 2, occur time
 * formatted to the minute for 3. A divider view is hidden on the row whose position equals the
 * last index of the list given to the constructor.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class EventConstructionHistoryAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {
    /**
     * Same list reference passed to super; convert reads only its size, to find the last row.
     */
    private List<EMEventBaseItem> list;
    private Context mContext;
    public EventConstructionHistoryAdapter(@Nullable List<EMEventBaseItem> data, Context context) {
        super(R.layout.item_event_construction_history, data);
        mContext=context;
        list = data;
    }



    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        ImageView pic=helper.getView(R.id.imgType);
        String url=item.getLastedPicUrl();
        // Falls back to the list icon when there is no picture URL, and also uses it as the load
        // placeholder.
        if (TextUtils.isEmpty(url)){
            helper.setImageResource(R.id.imgType,R.drawable.icon_construction_list);
        }else {
            ImageUtils.showImageRes(mContext,url,pic,R.drawable.icon_construction_list);
        }
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());
        helper.setText(R.id.tvPile,item.getBeginPile() );
        helper.setText(R.id.tvRoadName,item.getPosition() );
        helper.setText(R.id.tvDirection,item.getDirection());
        // State 1 writes the statement into both tvDate and, further down, tvEventSize.
        if (item.getState()==1){
            helper.setTextColor(R.id.tvEventSize,ContextCompat.getColor(mContext,R.color.orange_ff7900));
            helper.setText(R.id.tvDate, item.getStatement());
        }else if (item.getState()==2){
            helper.setTextColor(R.id.tvEventSize,ContextCompat.getColor(mContext,R.color.green_39AF6A));
            helper.setText(R.id.tvDate, item.getDuration());
        }else if (item.getState()==3){
            // A parse failure is logged and clears tvDate.
            try {
                // For example, an occur-time string is reduced to minute precision by
                // DateFormatUtil before display.
                String curTime = DateFormatUtil.parseDateToMinute(item.getOccurTime());
                helper.setText(R.id.tvDate,curTime );
            } catch (Exception e) {
                e.printStackTrace();
                helper.setText(R.id.tvDate, "");
            }
        }
        // Set for every state, including states with no branch above.
        helper.setText(R.id.tvEventSize, item.getStatement());
        // Hide the divider only on the last item; recycled views get it back
        helper.setVisible(R.id.black, helper.getLayoutPosition()!=list.size()-1);
    }
}
