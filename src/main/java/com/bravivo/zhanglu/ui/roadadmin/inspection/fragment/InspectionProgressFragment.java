/*
 * Lists the handling steps of an inspection record as a numbered timeline with photo and video
 * thumbnails. The sticky updateData subscriber receives HMSurfaceInspectDetailInfo, records in
 * isHistory whether its state is 3, and either shows the empty hint or builds a new DealAdapter
 * over the deal list. DealAdapter reads isHistory for every row it binds to choose the numbering
 * direction. It fills each row's media strip with views from getImgView, and their clicks open the
 * image browser or the video player.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.common.ImageManager;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectDealInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSurfaceInspectDetailInfo;
import com.bravivo.zhanglu.widget.photoview.ExoPlayActivity;
import com.bravivo.zhanglu.widget.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 日常巡查--进度tab页面
 */
public class InspectionProgressFragment extends BaseFragment {

    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.layoutHint)
    View layoutHint;

    /**
     * Shared by updateData and DealAdapter.convert; it must be set before the adapter binds rows,
     * and the order of steps in updateData ensures this.
     */
    private boolean isHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_in_progress;
    }

    @Subscribe(sticky = true)
    public void updateData(HMSurfaceInspectDetailInfo event) {
        isHistory = event.getState() == 3;
        List<HMRoadInspectDealInfo> dealInfoList = event.getDealList();
        // On an empty or null list only the hint is shown; the adapter from an earlier event, if
        // any, stays attached to the list.
        if (EmptyUtils.isListEmpty(dealInfoList)) {
            layoutHint.setVisibility(View.VISIBLE);
        } else {
            DealAdapter adapter = new DealAdapter(dealInfoList);
            rvProgress.setLayoutManager(new LinearLayoutManager(mContext));
            rvProgress.setNestedScrollingEnabled(false);
            rvProgress.setAdapter(adapter);
            layoutHint.setVisibility(View.GONE);
        }
    }

    private class DealAdapter extends BaseQuickAdapter<HMRoadInspectDealInfo, BaseViewHolder> {

        public DealAdapter(List<HMRoadInspectDealInfo> data) {
            super(R.layout.item_inspection_progress, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, HMRoadInspectDealInfo item) {
            TextView tvLine = helper.getView(R.id.tvLine);
            // Numbering example with four rows: when isHistory is true the dots read 1, 2, 3, 4
            // from the top; otherwise size minus position gives 4, 3, 2, 1.
            if (isHistory) {
                helper.setText(R.id.tvDot, String.valueOf(helper.getLayoutPosition() + 1));
            } else {
                helper.setText(R.id.tvDot, String.valueOf(getData().size() - helper.getLayoutPosition()));
            }
            // Visibility is set in both branches because recycled holders keep the previous row's
            // state.
            if (helper.getLayoutPosition() == 0) {
                tvLine.setVisibility(View.GONE);
            } else {
                tvLine.setVisibility(View.VISIBLE);
            }
            String time = DateFormatUtil.formatDayMinute(EmptyUtils.setStringEmpty(item.getDealTime()));
            helper.setText(R.id.tvTime, time)
                    .setText(R.id.tvPosition, item.getPosition())
                    .setText(R.id.tvContent, item.getDealDetail());
            HorizontalScrollView scrollView = helper.getView(R.id.recyclerView);
            List<String> picturePath = item.getPicturePath();
            List<String> videoPath = item.getVideoPath();
            // The media strip appears when at least one picture or video path exists, and
            // tvContent's minimum height then drops to 0; the else branch gives it a px_200
            // minimum instead.
            if ((picturePath != null && picturePath.size() != 0) || (videoPath != null && videoPath.size() != 0)) {
                scrollView.setVisibility(View.VISIBLE);
                helper.getView(R.id.tvContent).setMinimumHeight(0);
                LinearLayout linearLayout = helper.getView(R.id.layoutPhotoContainer);
                // Rows are recycled, so thumbnails left from a previously bound item are cleared
                // before new ones are added.
                linearLayout.removeAllViews();

                if (!EmptyUtils.isListEmpty(picturePath)) {
                    for (int i = 0; i < picturePath.size(); i++) {
                        String pic = picturePath.get(i);
                        // A final copy of the index is needed by the click listener and tells the
                        // browser which picture to open first.
                        final int position = i;
                        View root = getImgView();
                        RoundedImageView img = root.findViewById(R.id.img);
                        // A picture is loaded and added only when this runs on the main thread;
                        // otherwise that picture is skipped.
                        if (Util.isOnMainThread()) {
                            ImageManager.showImage(mContext, pic, img);
                            root.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The cast requires getPicturePath to have returned an
                                    // ArrayList; any other List type throws ClassCastException on
                                    // click.
                                    ImageBrowseActivity.startActivity(mContext, (ArrayList<String>) picturePath, position);
                                }
                            });
                            linearLayout.addView(root);
                        }
                    }
                }

                // Videos are appended after all pictures; their tiles load no image and use a
                // black background with the play icon made visible.
                if (!EmptyUtils.isListEmpty(videoPath)) {
                    for (int i = 0; i < videoPath.size(); i++) {
                        final String video = videoPath.get(i);
                        View root = getImgView();
                        RoundedImageView img = root.findViewById(R.id.img);
                        img.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
                        ImageView imagePlay = root.findViewById(R.id.imgVideo);
                        imagePlay.setVisibility(View.VISIBLE);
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
            } else {
                scrollView.setVisibility(View.GONE);
                helper.getView(R.id.tvContent).setMinimumHeight(mContext.getResources()
                        .getDimensionPixelSize(R.dimen.px_200));
            }
        }

        /**
         * Inflating with a null parent leaves the layout's own root parameters unused, so
         * wrap-content size and an 8 dp right margin, which spaces neighbouring thumbnails, are
         * set here.
         */
        private View getImgView() {
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imgParams.rightMargin = ScreenUtil.dp2px(8);
            View root = LayoutInflater.from(mContext).inflate(R.layout.item_form_photo, null);
            root.setLayoutParams(imgParams);
            return root;
        }

        /**
         * Builds a 100 by 75 dp centre-cropped rounded image in code, with the same 8 dp right
         * margin, instead of inflating item_form_photo.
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
    }
}
