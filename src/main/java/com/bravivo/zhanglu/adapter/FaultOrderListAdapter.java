/*
 * Binds fault order rows in list form, filling the same fields as the card list plus the reporting
 * user's name. The order type selects a device or facility icon, and the watch icon is hidden for
 * watched orders and for state 5. The state switch picks the duration or the report time and the
 * statement's styling. Styling changed by states 1 to 4 is undone for other states from the values
 * stored on the view's first bind, so recycled rows do not keep a state colour.
 */
package com.bravivo.zhanglu.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.order.EMMaintainBaseItem;

import java.util.List;

public class FaultOrderListAdapter extends BaseQuickAdapter<EMMaintainBaseItem, BaseViewHolder> {
    public FaultOrderListAdapter(@Nullable List<EMMaintainBaseItem> data) {
        super(R.layout.item_fault_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMaintainBaseItem item) {
        // Type 1 selects the device icon; any other value gets the facility icon.
        if (item.getMType() == 1) {
            helper.setImageResource(R.id.imgType, R.drawable.order_device_fault__list);
        } else {
            helper.setImageResource(R.id.imgType, R.drawable.order_facility_fault__list);
        }
        ImageView ivWatch = (ImageView) helper.getView(R.id.ivWatch);
        // Keep the statement's layout colour and background so rows in other states can restore them.
        TextView tvEventSize = (TextView) helper.getView(R.id.tvEventSize);
        // Saved only while the tag is empty, so it always holds the pre-styling values; a recycled
        // view styled by a state branch would otherwise save that state's colour.
        if (tvEventSize.getTag(R.id.tvEventSize) == null) {
            tvEventSize.setTag(R.id.tvEventSize, new Object[]{tvEventSize.getTextColors(), tvEventSize.getBackground()});
        }
        // An unwatched order in state 5 still hides the icon; both branches set visibility because
        // the holder may come from a row that hid it.
        if (item.isWatch() || (item.getState() == 5)) {
            ivWatch.setVisibility(View.GONE);
        } else {
            ivWatch.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvEventName, item.getObjName());
        helper.setText(R.id.tvRoadName, item.getPosition());
        helper.setText(R.id.tvEventSize, item.getStatement());
        helper.setText(R.id.tvUser, item.getReportUserName());
        helper.setText(R.id.tvPile, item.getPileNo());
        helper.setText(R.id.tvLevel, item.getFaultLevelName());
        // States 1 to 4 each pair a text colour with a matching background (orange, red, green,
        // blue) and show the duration; for example, state 3 gives green text on the green
        // background.
        switch (item.getState()) {
            case 1: {
                helper.setText(R.id.tvDuration, item.getDuration());
                helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.orange_fd873f))
                        .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_orange_);
                helper.setText(R.id.tvEventSize, item.getStatement());
                helper.setVisible(R.id.tvEventSize, true);
            }
            break;
            case 2: {
                helper.setText(R.id.tvDuration, item.getDuration());
                helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.color_red_too))
                        .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_red);
                helper.setText(R.id.tvEventSize, item.getStatement());
                helper.setVisible(R.id.tvEventSize, true);
            }
            break;
            case 3: {
                helper.setText(R.id.tvDuration, item.getDuration());
                helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.green_39AF6A))
                        .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green);
                helper.setText(R.id.tvEventSize, item.getStatement());
                helper.setVisible(R.id.tvEventSize, true);
            }
            break;
            case 4: {
                helper.setText(R.id.tvDuration, item.getDuration());
                helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.blue_3F95F2))
                        .setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_blue);
                helper.setText(R.id.tvEventSize, item.getStatement());
                helper.setVisible(R.id.tvEventSize, true);
            }
            break;
            default: {
                // Unlike states 1 to 4, this branch restores the statement's layout colour and background.
                Object[] statementDefaults = (Object[]) tvEventSize.getTag(R.id.tvEventSize);
                tvEventSize.setTextColor((ColorStateList) statementDefaults[0]);
                ViewCompat.setBackground(tvEventSize, (Drawable) statementDefaults[1]);
                helper.setText(R.id.tvDuration, item.getReportTime());
                helper.setText(R.id.tvEventSize, item.getStatement());
                helper.setVisible(R.id.tvEventSize, true);
            }
            break;
        }
    }
}
