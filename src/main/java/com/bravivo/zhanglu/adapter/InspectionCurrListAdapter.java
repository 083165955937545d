/*
 * Binds inspection items into list rows whose icon, date and badge depend on the inspection mode.
 * On first bind, each badge view caches its layout text colours and background in a tag. Mode 1
 * restores those defaults, mode 2 colours the badge by whether a condition exists, and mode 3
 * always uses green. Because views are recycled, each branch resets the badge style it needs.
 */
package com.bravivo.zhanglu.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectBaseItem;

import java.util.List;

public class InspectionCurrListAdapter extends BaseQuickAdapter<RMRoadInspectBaseItem, BaseViewHolder> {
    public InspectionCurrListAdapter(@Nullable List<RMRoadInspectBaseItem> data) {
        super(R.layout.item_inspection_manage_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RMRoadInspectBaseItem item) {

        helper.setText(R.id.tvLocation, item.getInspectProject())
                .setText(R.id.tvPostName, item.getPersonnel());
        TextView tvEventSize = helper.getView(R.id.tvEventSize);
        // The cached array holds two entries: index 0 is the ColorStateList and index 1 is the
        // background Drawable. The cast in mode 1 depends on this order.
        if (tvEventSize.getTag(R.id.tvEventSize) == null) {
            tvEventSize.setTag(R.id.tvEventSize, new Object[]{tvEventSize.getTextColors(), tvEventSize.getBackground()});
        }
        // Modes other than 1, 2 and 3 set only the location and person. The icon, type, date and
        // badge then keep whatever an earlier item left in the recycled view.
        switch (item.getMode()) {
            case 1: // 路面
                helper.setImageResource(R.id.imgType, R.drawable.icon_inspection_road)
                        .setText(R.id.tvInspectionType, item.getModeName())
                        .setText(R.id.tvDate, item.getPlanStartTime())
                        .setText(R.id.tvEventSize, item.getSquadContent());
                // Restoring the cached defaults removes any red or green styling that mode 2 or 3
                // applied to this recycled view.
                Object[] defaults = (Object[]) tvEventSize.getTag(R.id.tvEventSize);
                tvEventSize.setTextColor((ColorStateList) defaults[0]);
                ViewCompat.setBackground(tvEventSize, (Drawable) defaults[1]);
                break;
            case 2: // 专项
                String name = item.getCondition();
                helper.setImageResource(R.id.imgType, R.drawable.icon_inspection_special)
                        .setText(R.id.tvInspectionType, item.getModeName())
                        .setText(R.id.tvDate, item.getPlanStartTime())
                        .setText(R.id.tvEventSize, name);
                // A condition makes the badge red whatever its text is.
                if (item.isHasCondition()) {
                    helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.red_F14948))
                            .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_red);
                } else {
                    // With no condition and an empty name, the background resource 0 clears the
                    // background, so no empty green pill is drawn; the text colour is still set to
                    // green.
                    boolean isNull = TextUtils.isEmpty(name);
                    helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.green_39AF6A))
                            .setBackgroundRes(R.id.tvEventSize, isNull ? 0 : R.drawable.btn_lighting_green);
                }

                break;
            case 3: // 其他
                helper.setImageResource(R.id.imgType, R.drawable.icon_inspection_other)
                        .setText(R.id.tvInspectionType, item.getModeName())
                        .setText(R.id.tvDate, item.getDuration())
                        .setText(R.id.tvEventSize,item.getStatement())
                        .setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.green_39AF6A))
                        .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green);
                break;
        }


    }


}
