/*
 * Renders one processing step of an event per list row: its time, who handled it, a text body and
 * a horizontal strip of picture and video tiles. convert fills each recycled row from an
 * EventDeal, getDefaultName builds the handler label, and getImgView inflates one tile for the
 * strip. Tapping a picture opens the image browser at that picture's index; tapping a video opens
 * the player with its path.
 */
package com.bravivo.zhanglu.ui.common;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.common.ImageManager;
import com.bravivo.zhanglu.model.event.EventDeal;
import com.bravivo.zhanglu.widget.DashLineView;
import com.bravivo.zhanglu.widget.photoview.ExoPlayActivity;
import com.bravivo.zhanglu.widget.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonEventProgressAdapter extends BaseQuickAdapter<EventDeal, BaseViewHolder> {

    public CommonEventProgressAdapter(@Nullable List<EventDeal> data) {
        super(R.layout.item_event_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventDeal item) {

        DashLineView tvLine = helper.getView(R.id.tvLine);
        // The dashed connector is hidden on the first row only, so the timeline starts with no
        // line above it; later rows set it visible again because holders are reused.
        if (helper.getLayoutPosition() == 0) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tvProgressTime, DateFormatUtil.formatDateSecond(item.getDealTime()));
        helper.setText(R.id.tvUpdateUser, getDefaultName(item.getOrgName(), item.getUpdateUserName()));
        ((TextView) helper.getView(R.id.tvUpdateUser)).setSelected(true);
        // Detail and change text are joined by a newline when both exist; otherwise whichever one
        // is present is used. For example, detail "A" and change "B" give "A", a newline, then
        // "B", and an empty detail gives just "B".
        String desc;
        if (TextUtils.isEmpty(item.getDealDetail())) {
            desc = item.getChangeConent();
        } else {
            if (!TextUtils.isEmpty(item.getDealDetail()) && !TextUtils.isEmpty(item.getChangeConent())) {
                desc = item.getDealDetail() + "\n" + item.getChangeConent();
            } else {
                desc = item.getDealDetail();
            }
        }
        // When both texts were empty, desc can be null, so an empty string is set instead.
        helper.setText(R.id.tvContent, TextUtils.isEmpty(desc) ? "" : desc);

        HorizontalScrollView scrollView = helper.getView(R.id.recyclerView);
        final List<String> picturePath = item.getPicturePath();
        final List<String> videoPath = item.getVideoPath();
        // With neither pictures nor videos, the strip is hidden and the text gets a minimum height
        // so the row keeps its size.
        if ((picturePath == null || picturePath.size() == 0) && (videoPath == null || videoPath.size() == 0)) {
            scrollView.setVisibility(View.GONE);
            helper.getView(R.id.tvContent).setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.px_200));
        } else {
            // The minimum height is reset because a recycled holder may still carry the one set
            // for a row without media.
            helper.getView(R.id.tvContent).setMinimumHeight(0);
            scrollView.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = helper.getView(R.id.layoutPhotoContainer);
            // Tiles left from the row this holder showed before are removed; without this they
            // would pile up on each rebind.
            linearLayout.removeAllViews();
            if (picturePath != null && picturePath.size() > 0) {
                for (int i = 0; i < picturePath.size(); i++) {
                    final String pic = picturePath.get(i);
                    // The index is copied into a final local so the click handler opens the
                    // browser at this picture.
                    final int position = i;
                    View root = getImgView();
                    RoundedImageView imgView = root.findViewById(R.id.img);
                    // Tiles are loaded and added only when convert runs on the main thread; on any
                    // other thread the picture is skipped.
                    if (Util.isOnMainThread()) {
                        ImageManager.showImage(mContext, pic, imgView);
                        root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageBrowseActivity.startActivity(mContext, (ArrayList<String>) picturePath, position);
                            }
                        });

                        linearLayout.addView(root);
                    }
                }
            }

            if (videoPath != null && videoPath.size() > 0) {
                for (int i = 0; i < videoPath.size(); i++) {
                    String video = videoPath.get(i);
                    View root = getImgView();
                    RoundedImageView imgView = root.findViewById(R.id.img);
                    // Video tiles load no image: a black background plus the visible play icon
                    // marks them.
                    imgView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
                    ((ImageView) root.findViewById(R.id.imgVideo)).setVisibility(View.VISIBLE);
                    if (Util.isOnMainThread()) {
                        root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ExoPlayActivity.startThisActivity(mContext, video, true);
                            }
                        });

                        linearLayout.addView(root);
                    }
                }
            }
        }
    }

    /**
     * The tile is inflated with no parent, so its layout params are set here; the 8dp right margin
     * spaces adjacent tiles in the strip.
     */
    private View getImgView() {
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.rightMargin = ScreenUtil.dp2px(8.0f);
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_form_photo, null);
        root.setLayoutParams(imgParams);
        return root;
    }


    /**
     * Both empty gives "无". Both present gives the org and the name separated by two spaces. An
     * org alone gets "无" appended after two spaces. A name alone is returned as it is.
     */
    private String getDefaultName(String orgName, String name) {
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(orgName)) {
            return "无";
        } else if (!TextUtils.isEmpty(orgName) && !TextUtils.isEmpty(name)) {
            return orgName + "  " + name;
        } else if (!TextUtils.isEmpty(orgName) && TextUtils.isEmpty(name)) {
            return orgName + "  无";
        }
        return name;
    }
}
