/*
 * Renders each maintenance deal record as one row of a progress timeline. Each row shows the deal
 * time, the updating organisation and user, a multi-line text block of pile numbers, scope, times
 * and details, and a horizontal strip of photo and video thumbnails. BaseQuickAdapter calls
 * convert for every bound row, and because rows are reused, each call resets visibility, minimum
 * height and the thumbnail container before filling them. Tapping a photo opens the image browser
 * at that photo, and tapping a video starts playback.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.content.Context;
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
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceDealInfo;
import com.bravivo.zhanglu.widget.DashLineView;
import com.bravivo.zhanglu.widget.photoview.ExoPlayActivity;
import com.bravivo.zhanglu.widget.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class MaintainEventProgressAdapter extends BaseQuickAdapter<EMDailyMaintenanceDealInfo, BaseViewHolder> {

    public MaintainEventProgressAdapter(@Nullable List<EMDailyMaintenanceDealInfo> data) {
        super(R.layout.item_maintain_event_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EMDailyMaintenanceDealInfo item) {


        // The dashed connector is hidden on the first row only, so the timeline starts with no
        // line above it. Both branches set visibility because a recycled row may still carry the
        // previous state.
        DashLineView tvLine = (DashLineView) helper.getView(R.id.tvLine);
        if (helper.getLayoutPosition() == 0) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tvProgressTime, item.getDealTime());

        // For example, organisation "A" with user "B" gives "A  B"; getDefaultName covers the
        // other cases.
        helper.setText(R.id.tvUpdateUser, getDefaultName(item.getOrgName(), item.getUpdateUserName()));
        TextView tvUpdateUser = (TextView) helper.getView(R.id.tvUpdateUser);
        tvUpdateUser.setSelected(true);

        // Begin and end times are formatted to day-and-minute form before they go into the text
        // block.
        String beginTime = DateFormatUtil.formatDayMinute(item.getBeginTime());
        String endTime = DateFormatUtil.formatDayMinute(item.getEndTime());
        StringBuilder sb = new StringBuilder();
        // Each pile position is printed as number, plus sign, distance: pile K12 with distance 300
        // reads K12+300. The deal detail follows the last labelled line and has no label of its
        // own.
        sb.append("本次开始桩号：")
                .append(item.getBeginPileNo()).append("+").append(item.getBeginPileDistance())
                .append("\n")
                .append("本次结束桩号：")
                .append(item.getEndPileNo()).append("+").append(item.getEndPileDistance())
                .append("\n")
                .append("本次养护范围：")
                .append(item.getScopeDescription())
                .append("\n")
                .append("本次开始时间：").append(beginTime).append("\n").append("本次结束时间：").append(endTime).append("\n").append(item.getDealDetail())
        ;

        helper.setText(R.id.tvContent, sb);

        HorizontalScrollView recyclerView = (HorizontalScrollView) helper.getView(R.id.recyclerView);

        final List<String> picturePath = item.getPicturePath();
        final List<String> videoPath = item.getVideoPath();

        // With neither photos nor videos, the strip is hidden and the text gets a px_200 minimum
        // height, so the row keeps a set size. Otherwise the minimum is reset to 0, which matters
        // when a reused row was showing an empty item before.
        if ((picturePath == null || picturePath.size() == 0) && (videoPath == null || videoPath.size() == 0)) {
            recyclerView.setVisibility(View.GONE);
            helper.getView(R.id.tvContent).setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.px_200));
        } else {
            helper.getView(R.id.tvContent).setMinimumHeight(0);
            recyclerView.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.layoutPhotoContainer);
            // Clears the thumbnails left over from the item this row showed previously.
            linearLayout.removeAllViews();
            if (picturePath != null && picturePath.size() > 0) {
                for (int i = 0; i < picturePath.size(); i++) {

                    String pic = picturePath.get(i);
                    // Copied into a final local so each click listener opens the browser at its
                    // own photo.
                    final int position = i;
                    View root = getImgView();
                    RoundedImageView imgView = (RoundedImageView) root.findViewById(R.id.img);
                    // Thumbnails are added only when convert runs on the main thread; off it, the
                    // item's photos are left out of the strip.
                    if (Util.isOnMainThread()) {
                        ImageManager.showImage(mContext, pic, imgView);
                        root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The cast needs the model to return an ArrayList. The whole list
                                // is passed so the browser can page through every photo of the
                                // record.
                                ImageBrowseActivity.startActivity(mContext, (ArrayList<String>) picturePath, position);
                            }
                        });
                        linearLayout.addView(root);
                    }
                }
            }
            if (videoPath != null && videoPath.size() > 0) {
                for (int i = 0; i < videoPath.size(); i++) {
                    final String video = videoPath.get(i);

                    View root = getImgView();
                    RoundedImageView imgView = (RoundedImageView) root.findViewById(R.id.img);
                    // No image is loaded for a video: a black background and the visible play icon
                    // take the place of a frame.
                    imgView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
                    ImageView imgVideo = (ImageView) root.findViewById(R.id.imgVideo);
                    imgVideo.setVisibility(View.VISIBLE);

                    // Same main-thread condition as for photos; a video tile is attached only when
                    // it holds.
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

	/**
	 * Inflates with no parent, so the layout params from the XML root are not applied.
	 * Wrap-content params with an 8dp right margin are set instead, to space thumbnails along the
	 * row.
	 */
	private View getImgView() {
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imgParams.rightMargin = ScreenUtil.dp2px(8);
		View root = LayoutInflater.from(mContext).inflate(R.layout.item_form_photo, null);
		root.setLayoutParams(imgParams);
		return root;
	}

	/**
	 * Builds a bare rounded image of 100 by 75 dp, center-cropped, with the same 8dp right margin
	 * as the inflated tiles.
	 */
	private RoundedImageView getImgView(Context context) {
		RoundedImageView img = new RoundedImageView(context);
		img.setCornerRadiusDimen(R.dimen.px_10);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(100), ScreenUtil.dp2px(75));
		imgParams.rightMargin = ScreenUtil.dp2px(8);
		img.setLayoutParams(imgParams);
		return img;
	}

    /**
     * Empty means null or zero length. Both empty gives the placeholder alone, and both set gives
     * organisation, two spaces, name. Only organisation gives organisation, two spaces,
     * placeholder, and only a name gives the name by itself.
     */
    private String getDefaultName(String orgName, String name) {
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(orgName)) {
            return "无";
        } else if (!TextUtils.isEmpty(orgName) && !TextUtils.isEmpty(name)) {
            return orgName + "  " + name;
        } else if (!TextUtils.isEmpty(orgName) && TextUtils.isEmpty(name)) {
            return orgName + "  无";
        } else {
            return name;
        }
    }
}
