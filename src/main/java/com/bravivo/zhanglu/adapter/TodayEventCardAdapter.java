/*
 * Fills card-style rows for today's incident events: a picture, the type name, level badge, start
 * pile, position, direction, duration and a watch marker. The level number picks the badge's text
 * colour and background. It differs from the list adapter only in layout, placeholder icon and
 * which text views get which fields.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class TodayEventCardAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {

    public TodayEventCardAdapter(@Nullable List<EMEventBaseItem> data) {
        super(R.layout.item_common_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        // The level badge tvTopRight is visible only for incident type 6; for other types its text
        // and colours are still set but not seen.
        helper.setVisible(R.id.tvTopRight, item.getIncidentType() == 6);
        ImageView ivLogo = helper.getView(R.id.ivLogo);
        String url = item.getLastedPicUrl();
        // icon_accident_card is passed as the fallback shown when the latest picture URL gives no
        // image.
        ImageUtils.showImageRes(mContext, url, ivLogo, R.drawable.icon_accident_card);
        helper.setText(R.id.tvTopLeft, item.getIncidentTypeName());
        helper.setText(R.id.tvTopRight, item.getIncidentLevelContent());
        helper.setText(R.id.tvCenterRight, item.getBeginPile());
        helper.setText(R.id.tvBottomLeft, item.getPosition());
        helper.setText(R.id.tvBottomRight, item.getDirection());//方向
        helper.setText(R.id.tvCenterLeft, item.getDuration());//时间
        // ivWatch is shown while the event is not yet watched and hidden once isWatch is true.
        helper.setVisible(R.id.ivWatch, !item.isWatch());
        // Levels 1 to 5 map to blue, green, yellow, orange and red. Any other level leaves the
        // badge colour and background as they were, which on a reused row means those of an
        // earlier item.
        switch (item.getIncidentLevel()) {
            case 1:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.blue_3F95F2));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_blue);
                break;
            case 2:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.green_39AF6A));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_green);
                break;
            case 3:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.yellow_f9c530));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_yellow);
                break;
            case 4:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.orange_fd873f));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_orange_);
                break;
            case 5:
                helper.setTextColor(R.id.tvTopRight, mContext.getResources().getColor(R.color.color_red_too));
                helper.setBackgroundRes(R.id.tvTopRight, R.drawable.btn_lighting_red);
                break;
            default:
                break;
        }
    }
}
