/*
 * Binds event handling records into timeline rows: deal time, a who-handled label, combined deal
 * text and a horizontal strip of media. Each bind clears the strip container and rebuilds it from
 * copies of the record's picture and video path lists. Image thumbnails open the image browser at
 * their index; video tiles open the player. When a record has media but no text at all, the text
 * view is hidden so only the strip shows.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.common.ImageManager;
import com.bravivo.zhanglu.model.event.EventDeal;
import com.bravivo.zhanglu.widget.photoview.ExoPlayActivity;
import com.bravivo.zhanglu.widget.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class EventDealAdapter extends BaseQuickAdapter<EventDeal, BaseViewHolder> {
    public EventDealAdapter(List<EventDeal> data) {
        super(R.layout.item_event_deal_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventDeal item) {
        helper.setText(R.id.tv_time, DateFormatUtil.formatDateSecond(item.getDealTime()));
        // The organisation name goes first, then the user name, with "无" filling a missing part.
        helper.setText(R.id.tv_update_user, getDefaultName(item.getOrgName(), item.getUpdateUserName()));
        // Selecting the view lets a single-line TextView with marquee ellipsizing scroll long
        // names.
        helper.getView(R.id.tv_update_user).setSelected(true);
        String type = null;
        // With no detail, the change content is used alone, even if it is empty too.
        if (TextUtils.isEmpty(item.getDealDetail())) {
            type = item.getChangeConent();
        } else if (!TextUtils.isEmpty(item.getDealDetail()) && !TextUtils.isEmpty(item.getChangeConent())) {
            type = item.getDealDetail() + "\n" + item.getChangeConent();
        } else {
            type = item.getDealDetail();
        }

        helper.setText(R.id.tv_deal_info, getDefaultDesc(type));
        helper.setVisible(R.id.tv_deal_info, true);
        LinearLayout layoutImgContainer = helper.getView(R.id.layout_photo_container);
        // Views are recycled, so thumbnails from a previously bound record must be removed before
        // adding this record's.
        layoutImgContainer.removeAllViews();


        // Copies of the lists are what the click listeners capture and pass to the browser.
        final ArrayList<String> imgPathList = new ArrayList<>(item.getPicturePath());
        final ArrayList<String> videoPathList = new ArrayList<>(item.getVideoPath());
        // With no pictures and no videos, setGone(..., false) sets the scroll strip to GONE.
        if (imgPathList.size() <= 0 && videoPathList.size() <= 0) {
            helper.setGone(R.id.scroll_content, false);
        } else {
            // tv_deal_info was made visible above, and is hidden here only when there is media and
            // both text sources are empty.
            if (TextUtils.isEmpty(item.getDealDetail()) && TextUtils.isEmpty(item.getChangeConent())) {
                helper.setVisible(R.id.tv_deal_info, false);
            }
            helper.setVisible(R.id.scroll_content, true);
            for (int i = 0; i < imgPathList.size(); i++) {
                String s = imgPathList.get(i);
                // Captured so a click opens the browser at this picture's index within
                // imgPathList.
                final int position = i;
                ImageView imgView = getImgView(mContext);
                // Thumbnails are loaded and added only on the main thread; off it, the tile is
                // created but never attached.
                if (Util.isOnMainThread()) {
                    ImageManager.showImage(mContext, s, imgView);
                    imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageBrowseActivity.startActivity(mContext, imgPathList, position);
                        }
                    });
                    layoutImgContainer.addView(imgView);
                }
            }
            // Video tiles follow the pictures in the strip, so all images come first.
            for (int i = 0; i < videoPathList.size(); i++) {
                final String video = videoPathList.get(i);
                ImageView imgView = getVideoImgView(mContext);
                if (Util.isOnMainThread()) {
                    imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the player with the clicked video path; the boolean is passed
                            // through as true.
                            ExoPlayActivity.startThisActivity(mContext, video, true);
                        }
                    });
                    layoutImgContainer.addView(imgView);
                }
            }
        }
    }

    /**
     * Each tile is 240x160 dp, converted to pixels, with an 8 dp right margin as the gap between
     * tiles.
     */
    private ImageView getImgView(Context context) {
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(240), ScreenUtil.dp2px(160));
        imgParams.rightMargin = ScreenUtil.dp2px(8);
        img.setLayoutParams(imgParams);
        return img;
    }

    /**
     * Reuses the image tile size and margin, but centres a play icon on black instead of loading a
     * frame.
     */
    private ImageView getVideoImgView(Context context) {
        ImageView img = getImgView(context);
        img.setScaleType(ImageView.ScaleType.CENTER);
        img.setBackgroundColor(context.getResources().getColor(R.color.black));
        img.setImageResource(R.drawable.ic_event_live_play);
        return img;
    }

    /**
     * Maps null to an empty string so setText gets a non-null value.
     */
    private String getDefaultDesc(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        return type;
    }

    /**
     * Cases: both empty gives "无"; both present gives "dept  name"; only dept gives "dept  无";
     * only name returns the name unchanged.
     */
    private String getDefaultName(String deptName, String name) {
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(deptName)) {
            return "无";
        }
        if (!TextUtils.isEmpty(deptName) && !TextUtils.isEmpty(name)) {
            return deptName + "  " + name;
        } else if (!TextUtils.isEmpty(deptName) && TextUtils.isEmpty(name)) {
            return deptName + "  " + "无";
        }
        return name;
    }
}
