/*
 * Binds each inspection handling step to a timeline row that shows its time, position and detail
 * text, followed by a horizontal strip of picture and video thumbnails. Every thumbnail is a fresh
 * item_form_photo view from getImgView, added to layoutPhotoContainer after the container is
 * cleared. Tapping a picture opens the image browser at that picture's index, and tapping a video
 * opens the player for that path. When a step has no media, the strip is hidden and the text gets
 * a minimum height instead.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.common.ImageManager;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectDealInfo;
import com.bravivo.zhanglu.widget.DashLineView;
import com.bravivo.zhanglu.widget.photoview.ExoPlayActivity;
import com.bravivo.zhanglu.widget.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class InspectionProgressAdapter extends BaseQuickAdapter<HMRoadInspectDealInfo, BaseViewHolder> {

    public InspectionProgressAdapter(@Nullable List<HMRoadInspectDealInfo> data) {
        super(R.layout.item_inspection_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HMRoadInspectDealInfo item) {

        DashLineView tvLine = helper.getView(R.id.tvLine);
        // Only the row at layout position 0 hides the dashed connector line, so the timeline
        // starts at the first entry.
        if (helper.getLayoutPosition() == 0) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tvProgressTime, item.getDealTime())
                .setText(R.id.tvUpdateUser, item.getPosition())
                .setText(R.id.tvContent, item.getDealDetail());

        HorizontalScrollView scrollView = helper.getView(R.id.recyclerView);
        final List<String> picturePath = item.getPicturePath();
        final List<String> videoPath = item.getVideoPath();

        // A null list and an empty list are treated the same. The strip is hidden only when both
        // the picture list and the video list have nothing in them.
        if ((picturePath == null || picturePath.size() == 0) && (videoPath == null || videoPath.size() == 0)) {
            scrollView.setVisibility(View.GONE);
            // With no thumbnails, the text view is given the px_200 dimension as its minimum
            // height.
            helper.getView(R.id.tvContent).setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.px_200));
        } else {

            helper.getView(R.id.tvContent).setMinimumHeight(0);//等于0，最小高度就失效了。
            scrollView.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = helper.getView(R.id.layoutPhotoContainer);
            // a recycled holder still holds the previous item's thumbnails
            linearLayout.removeAllViews();
            //添加图片
            if (picturePath != null && picturePath.size() > 0) {
                for (int i = 0; i < picturePath.size(); i++) {
                    final String pic = picturePath.get(i);
                    // The loop index is copied into a final local so the anonymous click listener
                    // can capture it.
                    final int position = i;
                    View root = getImgView();
                    RoundedImageView imgView = root.findViewById(R.id.img);

                    // Images are loaded and thumbnails are added only when running on the main
                    // thread, as reported by Glide's Util. Off the main thread, the thumbnail is
                    // inflated but never added.
                    if (Util.isOnMainThread()) {
                        ImageManager.showImage(mContext, pic, imgView);
                        root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The browser receives the whole picture list together with the
                                // tapped index, so it opens at that picture.
                                ImageBrowseActivity.startActivity(mContext,
                                        (ArrayList<String>) picturePath, position);
                            }
                        });
                        linearLayout.addView(root);
                    }
                }
            }

            //添加视频
            if (videoPath != null && videoPath.size() > 0) {
                for (int i = 0; i < videoPath.size(); i++) {
                    final String video = videoPath.get(i);
                    View root = getImgView();
                    RoundedImageView imgView = root.findViewById(R.id.img);
                    // No image is loaded for a video. Its thumbnail is a black background with the
                    // play overlay (imgVideo) made visible.
                    imgView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
                    ImageView imgVideo = root.findViewById(R.id.imgVideo);
                    imgVideo.setVisibility(View.VISIBLE);

                    if (Util.isOnMainThread()) {
                        root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ExoPlayActivity.startThisActivity(mContext, video, true);
                            }
                        });
                        linearLayout.addView(root);
                    }
                }
            }
        }
    }

    private View getImgView() {
        // Thumbnails wrap their content and are spaced by an 8dp right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ScreenUtil.dp2px(8.0F);
        @SuppressLint("InflateParams")
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_form_photo, null);
        root.setLayoutParams(params);
        return root;
    }

}
