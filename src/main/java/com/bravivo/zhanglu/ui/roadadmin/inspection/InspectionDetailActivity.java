/*
 * Loads one road inspection by the UID passed through startThis and shows it. It fills the header
 * texts, draws each scope's pile route as a line on the map, adds a numbered marker per deal and
 * lists the deals in a RecyclerView. requestData fetches the detail, stores it in
 * mInspectDetailInfo and hands it to handlerData, which fills the texts, draws the routes, calls
 * handlerDeal and then fits the camera to the shared LatLngBounds builder. The share menu and the
 * bottom edit bar both read mInspectDetailInfo, so they do nothing until the first response has
 * arrived. EventBus events from other screens call requestData again to reload.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.framework.utils.CommonUtil;
import com.bravivo.framework.utils.DensityUtil;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.common.ImageManager;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.model_new.inspection.HMOtherInspectDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSpecialInspectDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSurfaceInspectDetailInfo;
import com.bravivo.zhanglu.ui.roadadmin.inspection.submit.SubmitOtherActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectDealInfo;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.RoadInspectScopeInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditInspectionProgressActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditInspectionRoadActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditInspectionSpecialActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.MapContainer;
import com.bravivo.zhanglu.widget.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 路面巡查详情
 */

public class InspectionDetailActivity extends BaseMapActivity {

    /**
     * Intent extra key that startThis writes and requestData reads the inspection UID from.
     */
    public static final String UID = "UID";

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.tvInspectionTitle)
    TextView tvInspectionTitle;

    @BindView(R.id.tvInspectionUser)
    TextView tvInspectionUser;

    @BindView(R.id.tvInspectionCar)
    TextView tvInspectionCar;

    @BindView(R.id.layoutRoad)
    LinearLayout layoutRoad;

    @BindView(R.id.tvPlanStart)
    TextView tvPlanStart;

    @BindView(R.id.tvPlanEnd)
    TextView tvPlanEnd;

    @BindView(R.id.tvPlanContinue)
    TextView tvPlanContinue;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.layoutBottomEdit)
    View layoutBottomEdit;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.mapContainer)
    MapContainer mapContainer;

    /**
     * Collects the route and marker positions for one handlerData pass and is recreated on each
     * pass, so a reload keeps no points from the earlier detail. The flag records whether any
     * point was added, and the camera moves only when it is true.
     */
    private LatLngBounds.Builder mBuilder;
    private boolean mHasBoundsPoint;

    /**
     * Set to true when the loaded state is 3. It decides whether the deal list gets a leading end
     * node and how DealAdapter numbers its rows.
     */
    private boolean isHistory;

    /**
     * Latest detail from the server, null until the first response. The share menu, the edit bar
     * and the history end node all read it.
     */
    private RMRoadInspectDetailInfo mInspectDetailInfo;

    @Override
    protected String setToolBarTitle() {
        return "路面巡查详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspaction_detail;
    }

    /**
     * Starts this screen for one inspection. An empty UID still starts it, and requestData then
     * shows a toast and sends no request.
     */
    public static void startThis(Context context, String uid) {
        Intent intent = new Intent(context, InspectionDetailActivity.class);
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

    /**
     * Posts a GetRoadInspectDetailInfo call to RoadInspect with the UID as InspectUID. The Rx
     * chain is bound to this activity's lifecycle. EmptyLayoutSubscriber drives mEmptyLayout, and
     * its retry hook calls this method again.
     */
    private void requestData() {

        String uid = getIntent().getStringExtra(UID);
        // Without a UID there is nothing to query, so a toast is shown and the screen is left as
        // it is.
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showShortToast("UID为空");
            return;
        }

        Map<String, String> requestParams = ParamHelper.defaultBuild("GetRoadInspectDetailInfo").param("InspectUID", uid).build().getMap();
        getApiService().post("RoadInspect", requestParams).compose(RxHelper.<RMRoadInspectDetailInfo>
                scheduleModelResult(RMRoadInspectDetailInfo.class)).compose(this.<RMRoadInspectDetailInfo>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<RMRoadInspectDetailInfo>(mEmptyLayout, null) {
                    @Override
                    public void onNext(RMRoadInspectDetailInfo rmRoadInspectDetailInfo) {
                        // The base subscriber handles the result first. The detail is stored
                        // before handlerData so that handlerDeal and later clicks can read it.
                        super.onNext(rmRoadInspectDetailInfo);
                        mInspectDetailInfo = rmRoadInspectDetailInfo;
                        handlerData(rmRoadInspectDetailInfo);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        requestData();
                    }
                });
    }

    /**
     * Fills the screen from one detail, and the order of steps matters. The bounds builder is
     * reset and the map cleared before the scope routes and deal markers add to them. The camera
     * is fitted last.
     */
    @SuppressLint("SetTextI18n")
    private void handlerData(RMRoadInspectDetailInfo info) {
        tvToolBarTitle.setText(info.getModeName() + "详情");
        tvInspectionTitle.setText(info.getModeName());
        tvInspectionUser.setText(info.getBasCreatorName());
        tvInspectionCar.setText(info.getVehicleNo());
        tvPlanStart.setText("计划开始时间：" + info.getPlanStartTime());
        tvPlanEnd.setText("计划结束时间：" + info.getPlanEndTime());
        tvDesc.setText(info.getDescription());

        // 如果创建人跟当前登录人是同一个人显示底部状态按钮
        SysUserInfo sysUserInfo = BaseDataHelper.getUserInfo();
        // The edit bar is shown only when a user is logged in and that user's UID equals the
        // creator UID. TextUtils.equals counts two nulls as equal.
        if (sysUserInfo != null) {
            String userUID = sysUserInfo.getUserUID();
            if (TextUtils.equals(userUID, info.getBasCreator())) {
                layoutBottomEdit.setVisibility(View.VISIBLE);
            } else {
                layoutBottomEdit.setVisibility(View.GONE);
            }
        } else {
            layoutBottomEdit.setVisibility(View.GONE);
        }

        // 状态为3时作为历史巡查，隐藏底部按钮
        if (info.getState() == 3) {
            // This comes after the creator check so it overrides it: even the creator gets no edit
            // bar on a state 3 inspection.
            isHistory = true;
            layoutBottomEdit.setVisibility(View.GONE);
        }

        mBuilder = new LatLngBounds.Builder();
        mHasBoundsPoint = false;
        // Removes lines and markers from a previous load so that a reload does not draw them
        // twice.
        aMap.clear();
        // With no scope, no route is drawn and the road layout keeps whatever visibility it had.
        if (info.getScopeList() != null && info.getScopeList().size() > 0) {
            layoutRoad.setVisibility(View.VISIBLE);
            // Drops the text views from a previous load before one is added per scope.
            layoutRoad.removeAllViews();

            int index = 0;
            for (RoadInspectScopeInfo scopeInfo : info.getScopeList()) {
                TextView tvSc = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DensityUtil.dp2px(6);
                // The margins put 16 dp above the first row and below the last. One scope gets 16
                // above and 16 below. With three scopes the rows get top 16 and bottom 6, then
                // bottom 6, then bottom 16.
                if (info.getScopeList().size() == 1) {
                    params.topMargin = DensityUtil.dp2px(16);
                    params.bottomMargin = DensityUtil.dp2px(16);
                } else {
                    if (index == 0) {
                        params.topMargin = DensityUtil.dp2px(16);
                    } else if (index == (info.getScopeList().size() - 1)) {
                        params.bottomMargin = DensityUtil.dp2px(16);
                    }
                }
                params.leftMargin = DensityUtil.dp2px(16);
                tvSc.setLayoutParams(params);
                tvSc.setTextSize(14f);
                tvSc.setTextColor(getResources().getColor(R.color.second_text_color));
                // Example: road "g1" from K12 + 300 to K15 + 0 gives "G1（K12 + 300m - K15 + 0m）".
                // %S upper-cases the road name, and both distances must be integers to fit %d.
                String text = String.format(Locale.CHINESE, "%1$S（%2$s + %3$dm - %4$s + %5$dm）", scopeInfo.getRoadName(), scopeInfo.getBeginPileNo(), scopeInfo.getBeginPileDistance(), scopeInfo.getEndPileNo(), scopeInfo.getEndPileDistance());
                tvSc.setText(text);
                layoutRoad.addView(tvSc);
                index++;

                //获取起点桩号到终点桩号中的桩号列表
                List<String> pileNoList;
                // When both ends contain "K", substring(1) drops the first character of each, so
                // "K12" and "K15" go to CommonUtil as "12" and "15". Otherwise both values go
                // through unchanged.
                if (scopeInfo.getBeginPileNo().contains("K") && scopeInfo.getEndPileNo().contains("K")) {
                    String beginPileNo = scopeInfo.getBeginPileNo().substring(1);
                    String endPileNo = scopeInfo.getEndPileNo().substring(1);
                    pileNoList = CommonUtil.getMinBetweenMaxPileList(beginPileNo, endPileNo);
                } else {
                    pileNoList = CommonUtil.getMinBetweenMaxPileList(
                            scopeInfo.getBeginPileNo(), scopeInfo.getEndPileNo());
                }
                //绘制起点桩号到终点桩号之间的路线
                if (pileNoList != null && pileNoList.size() > 0) {

                    //根据道路UID和桩号列表获取桩号信息
                    List<PileInfo> pileInfo = PileInfoHelper.queryPileByNOList(scopeInfo.getRoadUID(), pileNoList);
                    // Each pile found adds a vertex to the width-20 line and a point to the
                    // bounds. The line follows the order in which the query returns the piles.
                    if (pileInfo != null && pileInfo.size() > 0) {
                        List<LatLng> latLngs = new ArrayList<>();
                        for (PileInfo info1 : pileInfo) {
                            LatLng latLng = new LatLng(info1.getLatitude(), info1.getLongitude());
                            latLngs.add(latLng);
                            mBuilder.include(latLng);
                            mHasBoundsPoint = true;
                        }
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.addAll(latLngs);
                        polylineOptions.width(20);
                        polylineOptions.color(getResources().getColor(R.color.green3));
                        aMap.addPolyline(polylineOptions);
                    }
                }
            }
        }

        tvPlanContinue.setText("持续时间：" + info.getDuration());

        handlerDeal(info.getDealList());

        // Build the bounds only after handlerDeal, because it adds the marker positions to
        // mBuilder. The bounds hold the route points plus the valid deal points, with 50 px of
        // padding. Without any point the camera stays where it is.
        if (mHasBoundsPoint) {
            LatLngBounds bounds = mBuilder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }

    }


    /**
     * Fills the deal list and adds one numbered marker per deal. A null or empty list returns at
     * once, leaving the list and the markers as they were.
     */
    private void handlerDeal(List<RMRoadInspectDealInfo> dealList) {
        if (dealList == null || dealList.size() == 0) return;

        List<RMRoadInspectDealInfo> dealInfoList = new ArrayList<>();
        // A history inspection gets a copy of the list with a "巡查结束" entry first, timed with the
        // detail's end time. The list passed in is not changed.
        if (isHistory) {
            // 历史巡查在列表首位增加巡查结束节点
            RMRoadInspectDealInfo endInfo = new RMRoadInspectDealInfo();
            endInfo.setAddress("巡查结束");
            endInfo.setDealTime(mInspectDetailInfo.getEndTime());
            dealInfoList.add(endInfo);
            dealInfoList.addAll(dealList);
        }

        // Nested scrolling is turned off so the list moves with the outer NestedScrollView instead
        // of scrolling on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new DealAdapter(isHistory ? dealInfoList : dealList));

        // Markers are numbered in reverse. With three deals the first gets 3, the second 2 and the
        // last 1, the same numbers DealAdapter shows for those deals.
        for (int i = 0; i < dealList.size(); i++) {
            int index = dealList.size() - i;
            RMRoadInspectDealInfo info = dealList.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
            markerOptions.position(latLng);

            // Only positions whose coordinates are both nonzero and unequal enter the camera
            // bounds, so a 0,0 default does not stretch the view. The marker itself is still added
            // at that position.
            if (info.getLatitude() != info.getLongitude() && info.getLatitude() != 0 && info.getLongitude() != 0) {
                mBuilder.include(latLng);
                mHasBoundsPoint = true;
            }
            // A fresh view is inflated for each marker and turned into its icon, so each marker
            // keeps its own number.
            View view = LayoutInflater.from(mContext).inflate(R.layout.index_marker, null);
            TextView textView = (TextView) view.findViewById(R.id.tvIndex);
            textView.setText(String.valueOf(index));
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            aMap.addMarker(markerOptions);
        }
    }

    /**
     * Renders each deal as a timeline row with its number, address, time, detail text and a
     * horizontal strip of photos.
     */
    private class DealAdapter extends BaseQuickAdapter<RMRoadInspectDealInfo, BaseViewHolder> {

        DealAdapter(List<RMRoadInspectDealInfo> data) {
            super(R.layout.item_inspect_deal, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RMRoadInspectDealInfo item) {

            TextView tvLine = helper.getView(R.id.tvLine);
            // Numbers count down from the list size. Non-history with three deals, rows 0 to 2
            // show 3, 2, 1. History adds the end node, giving four rows: row 0 is blank and rows 1
            // to 3 show 3, 2, 1, matching the marker numbers.
            if (isHistory) {
                if (helper.getLayoutPosition() == 0) {
                    helper.setText(R.id.tvDot, "");
                } else {
                    helper.setText(R.id.tvDot, String.valueOf(getData().size() - helper.getLayoutPosition()));
                }
            } else {
                helper.setText(R.id.tvDot, String.valueOf(getData().size() - helper.getLayoutPosition()));
            }

            // The first row shows no connecting line above its dot.
            if (helper.getLayoutPosition() == 0) {
                tvLine.setVisibility(View.GONE);
            } else {
                tvLine.setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.tvPile, item.getAddress())
                    .setText(R.id.tvTime, item.getDealTime())
                    .setText(R.id.tvContent, item.getDealDetail());

            // The photo strip has the id recyclerView but is a HorizontalScrollView. It is hidden
            // when the deal has no pictures.
            HorizontalScrollView scrollView = helper.getView(R.id.recyclerView);
            final List<String> picturePath = item.getPicturePath();
            if (picturePath == null || picturePath.size() == 0) {
                scrollView.setVisibility(View.GONE);
                // Without photos the content text gets a minimum height of px_200 so the row keeps
                // its size. The photo branch resets it to 0, which is needed because rows are
                // recycled.
                helper.getView(R.id.tvContent).setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.px_200));
            } else {
                scrollView.setVisibility(View.VISIBLE);
                helper.getView(R.id.tvContent).setMinimumHeight(0);
                final LinearLayout linearLayout = helper.getView(R.id.layoutPhotoContainer);
                // A recycled row may still hold images from another deal, so the container is
                // emptied first.
                linearLayout.removeAllViews();
                for (int i = 0; i < picturePath.size(); i++) {
                    final String pic = picturePath.get(i);
                    final int position = i;
                    final ImageView imgView = getImgView(mContext);

                    // Images are loaded and added only when this runs on the main thread.
                    // Otherwise the photo is left out of the strip.
                    if (Util.isOnMainThread()) {
                        ImageManager.showImage(mContext, pic, imgView);
                        imgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the image browser on the whole picture list at the tapped
                                // index.
                                ImageBrowseActivity.startActivity(mContext, (ArrayList<String>) picturePath, position);
                            }
                        });
                        linearLayout.addView(imgView);
                    }
                }
            }
        }

        /**
         * Builds one 100 x 75 dp thumbnail with rounded corners, center-cropped, with 8 dp of
         * spacing on its right.
         */
        private RoundedImageView getImgView(Context context) {
            RoundedImageView imgPhoto = new RoundedImageView(context);
            imgPhoto.setCornerRadiusDimen(R.dimen.px_10);

            imgPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dp2px(100), ScreenUtil.dp2px(75));
            params.rightMargin = ScreenUtil.dp2px(8);
            imgPhoto.setLayoutParams(params);

            return imgPhoto;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks the click as handled, and the info window is hidden explicitly.
        marker.hideInfoWindow();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sharing needs loaded data. Before the first response the tap only goes on to super.
        if (id == R.id.menuShare && mInspectDetailInfo != null) {
            SharedEventMessage sharedEventMessage = new SharedEventMessage();
            // Modes 1, 2 and 3 map to the road, special and other share types. Any other mode
            // leaves the type as the new message was constructed.
            switch (mInspectDetailInfo.getMode()) {
                case 1:
                    sharedEventMessage.setEventType(SharedEventMessage.TYPE_INSPECTION_ROAD);
                    break;
                case 2:
                    sharedEventMessage.setEventType(SharedEventMessage.TYPE_INSPECTION_SPECIAL);
                    break;
                case 3:
                    sharedEventMessage.setEventType(SharedEventMessage.TYPE_INSPECTION_OTHER);
                    break;
            }

            sharedEventMessage.setEventDesc(mInspectDetailInfo.getModeName());
            sharedEventMessage.setEventDirection(mInspectDetailInfo.getBasCreatorName());
            sharedEventMessage.setEventId(mInspectDetailInfo.getInspectUID());
            // Posted sticky before the chooser starts, so the chooser still receives the message
            // once it subscribes.
            EventBus.getDefault().postSticky(sharedEventMessage);
            openActivity(ChooseShareContactsActivity.class);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wired by the view binding through a debounced click listener.
     */
    @OnClick(R.id.layoutBottomEdit)
    public void editClick() {
        if (mInspectDetailInfo != null) {
            // State 1 opens the editor for the current mode. State 2 opens the progress editor
            // with the UID under "UID". State 3 does nothing.
            switch (mInspectDetailInfo.getState()) {
                case 1:
                    // Each editor reads the detail in its own form, posted sticky because the
                    // editor subscribes only after it starts, which happens after this post.
                    String detail = JSON.toJSONString(mInspectDetailInfo);
                    if (mInspectDetailInfo.getMode() == 1) {
                        openActivity(EditInspectionRoadActivity.class);
                        EventUtil.postStickyEvent(JSON.parseObject(detail, HMSurfaceInspectDetailInfo.class));
                    } else if (mInspectDetailInfo.getMode() == 2) {
                        openActivity(EditInspectionSpecialActivity.class);
                        EventUtil.postStickyEvent(JSON.parseObject(detail, HMSpecialInspectDetailInfo.class));
                    } else if (mInspectDetailInfo.getMode() == 3) {
                        openActivity(SubmitOtherActivity.class);
                        EventUtil.postStickyEvent(JSON.parseObject(detail, HMOtherInspectDetailInfo.class));
                    }
                    break;
                case 2:
                    // 传递巡查ID
                    Bundle bundle = new Bundle();
                    bundle.putString("UID", mInspectDetailInfo.getInspectUID());
                    openActivity(EditInspectionProgressActivity.class, bundle);
                    break;
                case 3:
                    break;
            }
        }
    }

    /**
     * Handles plain String events. The sticky copy is removed first so it is not delivered again,
     * and only the value "10086" triggers a reload.
     */
    @Subscribe
    public void cancel(String str) {
        EventBus.getDefault().removeStickyEvent(str);
        if (str.equals("10086")) {
            requestData();
        }
    }

    /**
     * Reloads the detail when the progress editor posts its refresh event.
     */
    @Subscribe
    public void refreshEvent(EditInspectionProgressActivity.RefreshDetail event) {
        requestData();
    }
}
