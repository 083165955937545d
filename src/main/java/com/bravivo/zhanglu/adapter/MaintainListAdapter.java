/*
 * Binds each daily maintenance item to a list row with a picture, watch marker, pile range,
 * position, reporter, progress and status badge. States 1 and 2 give an orange or green badge with
 * the item's statement and a placeholder or real duration. Any other state shows the occurrence
 * time and a red abnormal or green normal badge, chosen by the error flag. The base adapter's
 * context serves image loading and colour lookups.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class MaintainListAdapter extends BaseQuickAdapter<EMDailyMaintenanceItem, BaseViewHolder> {

    public MaintainListAdapter(@Nullable List<EMDailyMaintenanceItem> data) {
        super(R.layout.item_maintain_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMDailyMaintenanceItem item) {
        ImageView pic = helper.getView(R.id.imgType);
        ImageView ivWatch = helper.getView(R.id.ivWatch);
        String url = item.getLastedPicUrl();
        // An empty or null URL sets the default icon directly; otherwise the loader gets the same
        // icon as its fallback.
        if (TextUtils.isEmpty(url)){
            helper.setImageResource(R.id.imgType, R.drawable.icon_maintain_list);
        }else {
            ImageUtils.showImageRes(mContext,url,pic,R.drawable.icon_maintain_list);
        }
        // The marker is hidden when the item is watched or in state 3, and shown otherwise; both
        // branches set visibility because rows are recycled.
        if (item.isWatch() || item.getState() == 3){
            ivWatch.setVisibility(View.GONE);
        }else {
            ivWatch.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());
        // Begin and end piles are joined with " - ", and a null pile prints as "null".
        helper.setText(R.id.tvPile, item.getBeginPile()+" - "+item.getEndPile());
        helper.setText(R.id.tvRoadName, item.getPosition());
        // The statement is set first; for states other than 1 and 2 it is replaced below by a
        // fixed label.
        helper.setText(R.id.tvEventSize,item.getStatement());
        if (item.getState() == 1){
            helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext,R.color.orange_fd873f))
                    .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_orange_);
            helper.setText(R.id.tvDuration,"-天-小时-分");
        }else if (item.getState() == 2){
            helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext,R.color.green_39AF6A))
                    .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green);
            helper.setText(R.id.tvDuration,item.getDuration());
        }else {
            // Other states show the occurrence time where states 1 and 2 show a duration.
            helper.setText(R.id.tvDuration,item.getOccurTime());
            if (item.isError()){
                helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext,R.color.red_F14948))
                        .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_red);
                helper.setText(R.id.tvEventSize,"异常");
            }else {
                helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext,R.color.green_39AF6A))
                        .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green);
                helper.setText(R.id.tvEventSize,"正常");
            }
        }

        helper.setText(R.id.tvUser,item.getReportUserName());
        // Progress is appended to a fixed label, so a null progress shows as "null".
        helper.setText(R.id.tvSchedule,"进度："+ item.getProgress());
    }
}
