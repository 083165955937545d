/*
 * Binds event items into list rows, choosing an icon and a level badge from the incident type and
 * level, and supplies a spacing decoration for the RecyclerView. For each row, convert sets the
 * badge first, then loads the icon from the latest picture URL with the type's drawable as
 * fallback, then fills the text fields and the formatted occurrence time. setItemDecoration only
 * builds a decoration; it has no effect until the caller adds it to the RecyclerView.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class HistoryEventAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {

    public HistoryEventAdapter(@Nullable List<EMEventBaseItem> data) {
        super(R.layout.item_event_manage_other_history, data);
    }

    /**
     * Returns a new decoration on every call, so calling this twice and adding both decorations
     * doubles the gap.
     */
    public CustomItemDecoration setItemDecoration(int height) {
        return new CustomItemDecoration(height);
    }

//    对RecyclerView每个item高度进行设置
    private class CustomItemDecoration extends RecyclerView.ItemDecoration {

        private int height;

        CustomItemDecoration(int height) {
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                state) {
            // The gap is added only below each item, including the last one; for example, a height
            // of 10 gives 10 px under every row and no space above or beside it.
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        ImageView pic = helper.getView(R.id.imgType);
        String url = item.getLastedPicUrl();
        int type = item.getIncidentType();
        int defPic;
        // Only incident type 6 shows the level badge and uses the accident icon; every other type
        // hides the badge and uses the generic icon.
        if (type == 6) {
            String levelContent = item.getIncidentLevelContent();
            // A null or empty level text hides the badge, but its text and colours are still set.
            boolean isGone = levelContent == null || levelContent.equals("");
            helper.setVisible(R.id.tvEventSize, !(isGone));
            helper.setText(R.id.tvEventSize, levelContent);

            // Runs even when the badge is hidden, so the colours are ready if the recycled view is
            // later shown again.
            initEventSize(helper, item);

            defPic = R.drawable.icon_accident_list;
        } else {
            // Views are recycled, so the badge must be hidden explicitly here; otherwise a row
            // that last showed a type 6 item would keep that item's badge.
            helper.setVisible(R.id.tvEventSize, false);
            defPic = R.drawable.icon_other_list;
        }
        // A null or empty URL sets the type's drawable directly; otherwise the URL is passed to
        // ImageUtils together with defPic as the fallback.
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.imgType, defPic);
        } else {
            ImageUtils.showImageRes(mContext, url, pic, defPic);
        }
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());
        helper.setText(R.id.tvPile, item.getBeginPile());
        helper.setText(R.id.tvRoadName, item.getPosition());
        helper.setText(R.id.tvDirection, item.getDirection());
        // A formatting failure prints the stack trace and clears tvDate during this bind.
        try {
            // The raw occurrence time is passed straight to DateFormatUtil; any exception it
            // throws lands in the catch below.
            String occurTime = DateFormatUtil.parseDateToMinute(item.getOccurTime());

            helper.setText(R.id.tvDate, occurTime);
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tvDate, "");
        }
    }


    /**
     * Levels 1 to 5 each map to a text colour and a background drawable. Any other level changes
     * neither, so the badge keeps whatever style the recycled view had.
     */
    private void initEventSize(BaseViewHolder helper, EMEventBaseItem item) {
        switch (item.getIncidentLevel()) {
            case 5:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources()
                        .getColor(R.color.color_red_too));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_red);
                break;
            case 4:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources()
                        .getColor(R.color.colorAccent));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green2);
                break;
            case 3:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources()
                        .getColor(R.color.yellow_f9c530));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_yellow);
                break;
            case 2:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources()
                        .getColor(R.color.green_39AF6A));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green);
                break;
            case 1:
                helper.setTextColor(R.id.tvEventSize, mContext.getResources()
                        .getColor(R.color.blue_3F95F2));
                helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_blue);
                break;
        }
    }
}
