/*
 * Shows one inspection record of the "other" kind. It fetches the detail by UID, fills the header
 * texts, picks a bottom action bar from the state, lists handling entries in a RecyclerView and
 * places a numbered map marker for each entry. requestData drives the screen: on success it stores
 * mInspectDetailInfo and calls handlerData, which resets the bounds state before handlerDeal adds
 * markers, then fits the camera. The button handlers need mInspectDetailInfo and do nothing before
 * the first load succeeds. A REFRESH_DETAIL event reloads the page, and ending the inspection
 * posts REFRESH_LIST and closes the screen.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.common.ImageManager;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMOtherInspectDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectDealInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditInspectionOtherProgressActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.submit.SubmitOtherActivity;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.MapContainer;
import com.bravivo.zhanglu.widget.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class InspectionOtherDetailActivity extends BaseMapActivity {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mapContainer)
    MapContainer mapContainer;
    @BindView(R.id.tvInspectionTitle)
    TextView tvInspectionTitle;
    @BindView(R.id.tvInspectionUser)
    TextView tvInspectionUser;
    @BindView(R.id.tvInspectionCar)
    TextView tvInspectionCar;
    @BindView(R.id.tvPlanStart)
    TextView tvPlanStart;
    @BindView(R.id.tvPlanEnd)
    TextView tvPlanEnd;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.layoutRoad)
    LinearLayout layoutRoad;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPlanContinue)
    TextView tvPlanContinue;
    @BindView(R.id.layoutBottomUpdate)
    View layoutBottomUpdate;
    @BindView(R.id.layoutBottomEdit)
    View layoutBottomEdit;

    /**
     * Intent extra key for the inspection UID; startThis writes it and requestData reads it.
     */
    public static final String UID = "UID";
    /**
     * Recreated on every load in handlerData, so points from an earlier load never widen the new
     * camera bounds.
     */
    private LatLngBounds.Builder mBuilder;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private HMOtherInspectDetailInfo mInspectDetailInfo;
    /**
     * Set for state 3; DealAdapter then numbers rows upward from 1 instead of counting down.
     */
    private boolean isHistory;
    /**
     * Last event delivered to refreshEvent; onBackPressedClick removes it from the sticky events.
     */
    private EventEnum mCommonEnum;
    /**
     * True once at least one handling entry with usable coordinates has gone into mBuilder; the
     * camera moves only in that case.
     */
    private boolean mHasBoundsPoint;
    /**
     * Markers from the last render, kept so that a reload can remove them instead of stacking
     * duplicates.
     */
    private final List<Marker> mDealMarkers = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspaction_other_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "巡查详情";
    }

    public static void startThis(Context context, String uid) {
        Intent intent = new Intent(context, InspectionOtherDetailActivity.class);
        intent.putExtra(UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        aMap.getUiSettings().setLogoPosition(0);
        mapContainer.setScrollView(scrollView);
        requestData();
    }

    private void requestData() {
        String uid = getIntent().getStringExtra(UID);
        // Without a UID the request is skipped and only a toast is shown; the empty layout is left
        // unchanged.
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showShortToast("UID为空");
            return;
        }
        // Sends the "GetOtherInspectDetailInfo" action with the UID to the "RoadInspect" endpoint.
        Map<String, String> map = ParamHelper.defaultBuild("GetOtherInspectDetailInfo")
                .param("InspectUID", uid).build().getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<HMOtherInspectDetailInfo>scheduleModelResult(HMOtherInspectDetailInfo.class))
                .compose(this.<HMOtherInspectDetailInfo>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<HMOtherInspectDetailInfo>(mEmptyLayout, null) {
                    @Override
                    public void onNext(HMOtherInspectDetailInfo rmRoadInspectDetailInfo) {
                        // Calling super first lets EmptyLayoutSubscriber update the empty layout
                        // before the fields are filled.
                        super.onNext(rmRoadInspectDetailInfo);
                        mInspectDetailInfo = rmRoadInspectDetailInfo;
                        handlerData(rmRoadInspectDetailInfo);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry from the empty layout sends the same request again, reading the
                        // UID from the intent once more.
                        requestData();
                    }
                });

    }

    @SuppressLint("SetTextI18n")
    private void handlerData(HMOtherInspectDetailInfo info) {
        tvInspectionTitle.setText(info.getModeName());
        tvInspectionUser.setText(info.getBasCreatorName());
        tvInspectionCar.setText(info.getVehicleNo());
        String begin = DateFormatUtil.formatDayMinute(info.getPlanStartTime());
        String end = DateFormatUtil.formatDayMinute(info.getPlanEndTime());
        tvPlanStart.setText("计划开始时间：" + begin);
        tvPlanEnd.setText("计划结束时间：" + end);
        tvDesc.setText(info.getDescription());
        // State 3 hides the edit bar and marks the record as history; state 1 shows the update bar
        // only; state 2 shows the edit bar only. Any other value leaves both bars as they were.
        if (info.getState() == 3) {
            isHistory = true;
            layoutBottomEdit.setVisibility(View.GONE);
        } else if (info.getState() == 1) {
            layoutBottomEdit.setVisibility(View.GONE);
            layoutBottomUpdate.setVisibility(View.VISIBLE);
        } else if (info.getState() == 2) {
            layoutBottomEdit.setVisibility(View.VISIBLE);
            layoutBottomUpdate.setVisibility(View.GONE);
        }

        mBuilder = new LatLngBounds.Builder();
        // Reset before handlerDeal, which sets it again for each point it adds to the bounds.
        mHasBoundsPoint = false;
        tvPlanContinue.setText("持续时间：" + info.getDuration());
        handlerDeal(info.getDealList());
        if (mHasBoundsPoint) {
            LatLngBounds latLngBounds = mBuilder.build();
            // Fits all valid points on screen with 100 px of padding.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
        }


    }

    private void handlerDeal(List<HMRoadInspectDealInfo> dealList) {
        // Old markers are removed before the empty-list return, so a reload with no entries still
        // clears the map.
        for (Marker marker : mDealMarkers) {
            marker.remove();
        }
        mDealMarkers.clear();
        if (dealList == null || dealList.size() == 0) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new DealAdapter(dealList));

        for (int i = 0; i < dealList.size(); i++) {
            // Markers count down: with 3 entries, the first gets 3 and the last gets 1, matching
            // DealAdapter's numbering when the record is not history.
            int index = dealList.size() - i;
            HMRoadInspectDealInfo info = dealList.get(i);

            MarkerOptions options = new MarkerOptions();
            LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
            options.position(latLng);
            // A point is left out of the bounds when either coordinate is 0 or the two are equal,
            // e.g. (0, 0), but it still gets a marker.
            if (info.getLatitude() != info.getLongitude() && info.getLatitude() != 0 && info.getLongitude() != 0) {
                mBuilder.include(latLng);
                mHasBoundsPoint = true;
            }
            // The marker icon is drawn from an inflated index_marker view that shows the number.
            View view = LayoutInflater.from(mContext).inflate(R.layout.index_marker, null);
            TextView tvIndex = (TextView) view.findViewById(R.id.tvIndex);
            tvIndex.setText(String.valueOf(index));
            options.icon(BitmapDescriptorFactory.fromView(view));
            mDealMarkers.add(aMap.addMarker(options));
        }
    }

    @OnClick(R.id.layoutBottomUpdate)
    public void updateClick() {
        if (mInspectDetailInfo != null) {
            // The detail is posted as a sticky event, so SubmitOtherActivity can still receive it
            // after it starts and subscribes.
            openActivity(SubmitOtherActivity.class);
            EventUtil.postStickyEvent(mInspectDetailInfo);
        }
    }

    @OnClick(R.id.tvEdit)
    public void editClick() {
        if (mInspectDetailInfo != null) {
            EditInspectionOtherProgressActivity.startThis(mContext, mInspectDetailInfo.getInspectUID());
        }
    }

    @OnClick(R.id.btnEnd)
    public void finishClick() {
        // Asks for confirmation first; closeInspection runs only when the positive button is
        // pressed.
        SkinUtils.getDialogBuilder(mContext)
                .title("温馨提示")
                .content("确认结束巡查吗？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        closeInspection();
                    }
                }).show();
    }

    private void closeInspection() {
        // Nothing happens until a detail has been loaded, because the request needs its
        // InspectUID.
        if (mInspectDetailInfo == null) return;
        Map<String, String> map = ParamHelper.defaultBuild("EndRoadInspect")
                .param("InspectUID", mInspectDetailInfo.getInspectUID()).build().getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On success it tells list screens to refresh through REFRESH_LIST and
                        // closes; on failure it shows the server message and stays open.
                        if (result.isSuccess()) {
                            ToastUtils.showLongToast("已结束巡查");
                            EventBus.getDefault().post(EventEnum.REFRESH_LIST);
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @Subscribe
    public void refreshEvent(EventEnum eventEnum) {
        // Every delivered EventEnum is remembered, but only REFRESH_DETAIL triggers a reload.
        mCommonEnum = eventEnum;
        if (eventEnum == EventEnum.REFRESH_DETAIL) {
            requestData();
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map's default marker handling does not run,
        // and hiding the info window ensures none appears.
        marker.hideInfoWindow();
        return true;
    }

    /**
     * Renders each handling entry as a timeline row with a number, position, time, description and
     * a horizontal strip of photo thumbnails.
     */
    private class DealAdapter extends BaseQuickAdapter<HMRoadInspectDealInfo, BaseViewHolder> {

        DealAdapter(List<HMRoadInspectDealInfo> data) {
            super(R.layout.item_inspect_deal, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HMRoadInspectDealInfo info) {
            TextView tvLine = (TextView) holder.getView(R.id.tvLine);
            // For history, rows count up (1, 2, 3); otherwise they count down from the list size,
            // so with 4 rows the top row shows 4.
            if (isHistory) {
                holder.setText(R.id.tvDot, String.valueOf(holder.getLayoutPosition() + 1));
            } else {
                holder.setText(R.id.tvDot, String.valueOf(getData().size() - holder.getLayoutPosition()));
            }
            // The first row hides its connector line, so the line only joins a row to the one
            // above it.
            if (holder.getLayoutPosition() == 0) {
                tvLine.setVisibility(View.GONE);
            } else {
                tvLine.setVisibility(View.VISIBLE);
            }
            String time = DateFormatUtil.formatDayMinute(EmptyUtils.setStringEmpty(info.getDealTime()));
            holder.setText(R.id.tvPile, info.getPosition())
                    .setText(R.id.tvTime, time)
                    .setText(R.id.tvContent, info.getDealDetail());
            HorizontalScrollView scrollView = (HorizontalScrollView) holder.getView(R.id.recyclerView);
            final List<String> picturePath = info.getPicturePath();
            // With no pictures, the strip is hidden and the description gets a px_200 minimum
            // height; otherwise the minimum height is reset to 0, because holders are recycled.
            if (picturePath == null || picturePath.size() == 0) {
                scrollView.setVisibility(View.GONE);
                holder.getView(R.id.tvContent).setMinimumHeight(mContext.getResources()
                        .getDimensionPixelSize(R.dimen.px_200));
            } else {
                scrollView.setVisibility(View.VISIBLE);
                holder.getView(R.id.tvContent).setMinimumHeight(0);

                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.layoutPhotoContainer);
                // A recycled holder still contains the previous row's thumbnails, so the container
                // is cleared before new ones are added.
                linearLayout.removeAllViews();

                for (int i = 0; i < picturePath.size(); i++) {
                    String pic = picturePath.get(i);
                    // A final copy of the loop index lets each listener open the browser at its
                    // own picture.
                    final int position = i;
                    ImageView imgView = getImgView(mContext);
                    // Thumbnails are loaded and added only when Glide's Util reports the main
                    // thread; otherwise that picture is skipped.
                    if (Util.isOnMainThread()) {
                        ImageManager.showImage(mContext, pic, imgView);
                        imgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the image browser on the entry's full picture list,
                                // starting at the tapped picture.
                                ImageBrowseActivity.startActivity(mContext, (ArrayList<String>) picturePath, position);
                            }
                        });
                        linearLayout.addView(imgView);
                    }
                }
            }
        }

        /**
         * Builds one thumbnail: 100×75 dp, rounded by px_10, center-cropped, with 8 dp of right
         * margin between images.
         */
        private RoundedImageView getImgView(Context context) {
            RoundedImageView img = new RoundedImageView(context);
            img.setCornerRadiusDimen(R.dimen.px_10);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(100),
                    ScreenUtil.dp2px(75));
            imgParams.rightMargin = ScreenUtil.dp2px(8);
            img.setLayoutParams(imgParams);
            return img;
        }
    }

    @Override
    protected void onBackPressedClick() {
        super.onBackPressedClick();
        // Removes the last received event from EventBus's sticky events when the user leaves, but
        // only if an event arrived.
        if (mCommonEnum != null) {
            EventBus.getDefault().removeStickyEvent(mCommonEnum);
        }
    }
}
