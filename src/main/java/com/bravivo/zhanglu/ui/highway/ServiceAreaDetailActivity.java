/*
 * Shows one highway service area: a map marker, its facilities, a picture banner, and buttons that
 * step to the neighbouring areas of a list. The area's UID and system code arrive either as intent
 * extras from startThis or, with a whole list of areas, through a sticky
 * EventRedirectToStationDetail. Creating the options menu sends the detail request, and
 * initResultData fills the views, the marker and the favourite state from the response. The up and
 * down buttons swap serviceAreaInfo for a neighbour and request its detail again. The menu's share
 * and collect actions read serviceAreaInfo and the favourite fields that the detail and favourite
 * responses keep current.
 */
package com.bravivo.zhanglu.ui.highway;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.widget.BannerView;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务区详情
 *
 */
public class ServiceAreaDetailActivity extends BaseMapActivity {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.btnDown)
    TextView btnDown;
    @BindView(R.id.btnUp)
    TextView btnUp;
    @BindView(R.id.imgPic)
    ImageView imgPic;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_park_big)
    TextView tvParkBig;
    @BindView(R.id.tv_park_small)
    TextView tvParkSmall;
    @BindView(R.id.tv_oil_type)
    TextView tvOilType;
    @BindView(R.id.tv_oil_diesel)
    TextView tvOilDiesel;
    @BindView(R.id.tv_convenience_shop)
    TextView tvConvenienceShop;
    @BindView(R.id.tv_restaurant)
    TextView tvRestaurant;
    @BindView(R.id.tv_stay)
    TextView tvStay;
    @BindView(R.id.tv_mend_car)
    TextView tvMendCar;
    @BindView(R.id.tv_service_device)
    TextView tvServiceDevice;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.img_mark)
    ImageView imgMark;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.banner)
    BannerView banner;

    /**
     * The area being shown; the sticky event, a neighbour button and each detail response replace
     * it, and addMarker, isShowUpAndDown, sharing and monitoring all read it.
     */
    private ServiceAreaInfo serviceAreaInfo;
    /**
     * Neighbours of serviceAreaInfo in mStationList, set by isShowUpAndDown and null at either end
     * of the list; the button handlers move to them.
     */
    private ServiceAreaInfo upStationModel;
    private ServiceAreaInfo downStationModel;
    private LatLng serviceLatLng;
    private String serviceUID;
    /**
     * Set only by the sticky event, so a screen opened through startThis has no list, and
     * isShowUpAndDown returns at once.
     */
    private List<ServiceAreaInfo> mStationList;
    /**
     * Stays null when the screen is shared, because the menu is inflated only when it is not
     * shared.
     */
    private MenuItem mCollectMenuItem;
    private boolean isShared;
    private String mSystemCode;
    /**
     * The message of a successful add response; favoEvent sends it as the favourite UID to remove,
     * ahead of mSysFavor.
     */
    private String mFavMessage;
    /**
     * The favourite UID from the last detail response, or null when that response had no favourite
     * info.
     */
    private String mSysFavor;
    private boolean mIsFavorite;
    /**
     * Used only to cancel requests through RequestManager in onDestroy.
     */
    private static final String THIS_UI_REQUEST_TAG = "ServiceAreaDetailActivityRequestTag";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_area_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "服务区详情";
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveByFacilityStationNode(EventRedirectToStationDetail event) {
        // The event is removed before use so the same sticky event is not handed over again later.
        EventUtil.removeStickyEvent(event);
        serviceAreaInfo = event.getServiceAreaInfo();
        serviceUID = serviceAreaInfo.getServiceAreaUID();
        // An empty title makes addMarker fall back to the name held in the event's
        // ServiceAreaInfo.
        addMarker("");
        mStationList = event.getServiceAreaInfoList();
        if (!EmptyUtils.isListEmpty(mStationList)) {
            isShowUpAndDown();
        }
    }

    /**
     * The extra keys must match the ones initData reads; a shared screen gets no share or collect
     * menu and ignores favourites.
     */
    public static void startThis(Context activity, String uid, boolean isShared, String systemCode) {
        Intent intent = new Intent(activity, ServiceAreaDetailActivity.class);
        intent.putExtra("EXTRA_SERVICE_UID", uid);
        intent.putExtra("SystemCode", systemCode);
        intent.putExtra("isShared", isShared);
        activity.startActivity(intent);
    }

    @Override
    public boolean isCompass() {
        return true;
    }

    //初始化数据
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initData() {
        super.initData();
        // Only reads the extras; the detail request waits for onCreateOptionsMenu, which runs
        // after the collect item exists.
        serviceUID = getIntent().getStringExtra("EXTRA_SERVICE_UID");
        isShared = getIntent().getBooleanExtra("isShared",false);
        mSystemCode = getIntent().getStringExtra("SystemCode");

        // Clears the start, top, end and bottom drawables of both neighbour buttons; the relative
        // setter needs API 17, hence the annotation on this method.
        btnDown.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        btnUp.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Builds a GetServiceAreaDetailInfo request for serviceUID under mSystemCode, posts it to
     * DeviceData and passes the parsed ServiceAreaInfo to initResultData. bindToLifecycle ties the
     * subscription to this screen's lifecycle, and ProgressDialogSubscriber shows its dialog while
     * the request runs.
     */
    private void requestServiceAreaDetailData() {
        Map<String, String> map = ParamHelper.defaultBuild("GetServiceAreaDetailInfo")
                .param("ServiceAreaUID", serviceUID)
                .systemCode(mSystemCode)
                .build().getMap();
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleModelResult(ServiceAreaInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<ServiceAreaInfo>(mContext, null) {
                    @Override
                    public void onNext(ServiceAreaInfo result) {
                        initResultData(result);
                    }
                });
    }

    private void initResultData(ServiceAreaInfo result) {
        // The response replaces the current info, so later marker titles, shares and monitoring
        // use the server's data.
        serviceAreaInfo  = result;
        tvOrientation.setText(result.getDirectionDescription());
        tvServiceName.setText(result.getServiceAreaName());
        tvPile.setText(result.getPileNo());
        String gasoline = result.getGasoline();
        String dieselOil = result.getDieselOil();
        // If only one fuel type is present, that view shows its value and the other shows 无.
        if (TextUtils.isEmpty(gasoline) && TextUtils.isEmpty(dieselOil)) {
            tvOilType.setText("汽油：无");
            tvOilDiesel.setText("柴油：无");
        } else if (!TextUtils.isEmpty(gasoline) && !TextUtils.isEmpty(dieselOil)) {
            tvOilType.setText("汽油：" + result.getGasoline());
            tvOilDiesel.setText("柴油：" + result.getDieselOil());
        } else {
            tvOilType.setText(TextUtils.isEmpty(gasoline) ? "汽油：无" : "汽油：" + result.getGasoline());
            tvOilDiesel.setText(TextUtils.isEmpty(dieselOil) ? "柴油：无" : "柴油：" + result.getDieselOil());
        }
        // The counts are concatenated as returned, with no check for a missing value.
        tvParkBig.setText("大型停车位：" + result.getLargeParking());
        tvParkSmall.setText("小型停车位：" + result.getSmallParking());
        tvCity.setText(result.getZone());
        // Only 1 counts as 上行; 0 or any other value shows 下行.
        if (result.getIsUpDown() == 1) {
            tvDirection.setText("上行");
        } else {
            tvDirection.setText("下行");
        }
        if (TextUtils.isEmpty(result.getSupermarket())) {
            tvConvenienceShop.setText("便利店：无");
        } else {
            tvConvenienceShop.setText("便利店：" + result.getSupermarket());
        }
        if (TextUtils.isEmpty(result.getRestaurant())) {
            tvRestaurant.setText("餐饮：无");
        } else {
            tvRestaurant.setText("餐饮：" + result.getRestaurant());
        }

        // A null or empty hotel value shows 无.
        if (result.getHotel() != null) {
            if (result.getHotel().equals("")) {
                tvStay.setText("住宿：无");
            } else {
                tvStay.setText("住宿：" + result.getHotel());
            }
        } else {
            tvStay.setText("住宿：无");
        }
        // Unlike the hotel branch, a null breakdown service leaves tvMendCar's text unchanged.
        if (result.getBreakdownService() != null) {
            if (result.getBreakdownService().equals("")) {
                tvMendCar.setText("汽修：无");
            } else {
                tvMendCar.setText("汽修：" + result.getBreakdownService());
            }
        }
        if (result.getDescription() != null) {
            if (!result.getDescription().equals("")) {
                mLayout.setVisibility(View.VISIBLE);
                // Eight spaces are put before the description text as a first-line indent.
                tvDescription.setText("        " + result.getDescription());
            } else {
                mLayout.setVisibility(View.GONE);
            }
        } else {
            mLayout.setVisibility(View.GONE);
        }
        // The map is not cleared here, so this marker is added beside any marker already placed
        // for the same area.
        addMarker(result.getServiceAreaName());
        List<String> serviceAreaPictures = result.getServiceAreaPictures();
        // With at least one picture URL the banner replaces the single image; a null or empty list
        // shows the image instead.
        if (serviceAreaPictures != null &&serviceAreaPictures.size() > 0){
            banner.setVisibility(View.VISIBLE);
            imgPic.setVisibility(View.GONE);
            banner.setImagesUrl(serviceAreaPictures);
        }else {
            imgPic.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }
        // 处理收藏
        if (isShared) {
            // A shared screen has no collect menu item, so this early return is what keeps the
            // icon update below from touching a null mCollectMenuItem.
            return;
        }
        SysFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
        // All three favourite fields are reset first, so a favourite added on an earlier area does
        // not carry over to this one.
        mIsFavorite = false;
        mSysFavor = null;
        mFavMessage = null;
        if (sysFavoriteInfo != null) {
            mIsFavorite = true;
            mSysFavor = sysFavoriteInfo.getFavoriteUID();
        }
        // mIsFavorite follows each detail response, and only an add or cancel request on this
        // screen changes it afterwards.
        mCollectMenuItem.setIcon(mIsFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
       
    }

    //添加点坐标
    private void addMarker(String stationName) {

        // Nothing is drawn until serviceAreaInfo is set, by the sticky event, a neighbour click or
        // a detail response.
        if (serviceAreaInfo == null) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        // The position is kept in serviceLatLng as well as used for the marker.
        serviceLatLng = new LatLng(serviceAreaInfo.getLatitude(), serviceAreaInfo.getLongitude());
        markerOptions.position(serviceLatLng);
        // The stored info's own name wins; stationName is used only when that name is empty.
        if (TextUtils.isEmpty(serviceAreaInfo.getServiceAreaName())) {
            markerOptions.title(stationName);
        } else {
            markerOptions.title(serviceAreaInfo.getServiceAreaName());
        }
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_service));
        aMap.addMarker(markerOptions);
        // Moves the camera to the marker with an animation, at a fixed zoom level of 13.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 13.0F));
    }

    /**
     * Looks up the neighbours of the current area by UID and shows a button, titled with the
     * neighbour's name, for each that exists. Example: for UIDs [A, B, C] and current B, up is A
     * and down is C; for current A, up is null and btnUp is hidden.
     */
    public void isShowUpAndDown() {
        if (mStationList == null || serviceAreaInfo == null) {
            return;
        }
        upStationModel = getUpTollStation(mStationList, serviceAreaInfo.getServiceAreaUID());
        downStationModel = getDownTollStation(mStationList, serviceAreaInfo.getServiceAreaUID());
        if (upStationModel != null) {
            btnUp.setVisibility(View.VISIBLE);
            btnUp.setText(upStationModel.getServiceAreaName());
        } else {
            btnUp.setVisibility(View.GONE);
        }
        if (downStationModel != null) {
            btnDown.setVisibility(View.VISIBLE);
            btnDown.setText(downStationModel.getServiceAreaName());
        } else {
            btnDown.setVisibility(View.GONE);
        }
    }

    /**
     * 查找上个服务区
     */
    public static ServiceAreaInfo getUpTollStation(
            List<ServiceAreaInfo> list,
            String stationId) {

        // UIDs are copied into a separate list so indexOf compares strings rather than
        // ServiceAreaInfo objects; the first match wins if a UID appears twice.
        List<String> stationIdList = new ArrayList<>();
        for (ServiceAreaInfo model : list) {
            stationIdList.add(model.getServiceAreaUID());
        }

        int index = stationIdList.indexOf(stationId);

        // The first entry has no predecessor, so null is returned and the up button gets hidden.
        if (index == 0) {
            return null;
        }

        return list.get(index - 1);
    }

    /**
     * 查找下个服务区
     */
    public static ServiceAreaInfo getDownTollStation(
            List<ServiceAreaInfo> list,
            String stationId) {

        List<String> stationIdList = new ArrayList<>();
        for (ServiceAreaInfo model : list) {
            stationIdList.add(model.getServiceAreaUID());
        }

        int index = stationIdList.indexOf(stationId);

        // The last entry has no successor; for a list of size 3 that is index 2.
        if (index == list.size() - 1) {
            return null;
        }

        return list.get(index + 1);
    }

    //上个服务区
    @OnClick(R.id.btnUp)
    public void doBtnUpClick() {
        // Without a neighbour the current station stays. Otherwise serviceAreaInfo becomes the
        // neighbour first, because addMarker and isShowUpAndDown both read it.
        if (upStationModel == null){
            ToastUtils.showShortToast("暂时无数据，请稍后再试");
            return;
        }
        // The old area's marker is cleared before the neighbour's is drawn, and serviceUID is
        // updated before the request so the detail call targets the new area.
        serviceAreaInfo = upStationModel;
        aMap.clear();
        addMarker("");
        isShowUpAndDown();
        serviceUID = serviceAreaInfo.getServiceAreaUID();
        requestServiceAreaDetailData();
    }

    //下个服务区
    @OnClick(R.id.btnDown)
    public void doBtnDownClick() {
        // Mirrors doBtnUpClick for the following area: check, swap serviceAreaInfo, redraw the
        // marker and buttons, then request the new detail.
        if (downStationModel == null){
            ToastUtils.showShortToast("暂时无数据，请稍后再试");
            return;
        }
        serviceAreaInfo = downStationModel;
        aMap.clear();
        addMarker("");
        isShowUpAndDown();
        serviceUID = serviceAreaInfo.getServiceAreaUID();
        requestServiceAreaDetailData();
    }



    @OnClick(R.id.imgMonitoring)
    public void doClickMonitoring() {
        // Opened from the road strip the station is known only once its detail has loaded, and
        // nothing opens before that.
        if (serviceAreaInfo == null) {
            return;
        }
        // Keys match what ServiceMonitoringListActivity is opened with here; the system code comes
        // from the area itself, not from mSystemCode.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TOLL_NAME", serviceAreaInfo.getServiceAreaName());
        bundle.putString("EXTRA_TOLL_UID", serviceAreaInfo.getServiceAreaUID());
        bundle.putString("EXTRA_TOLL_ROAD_UID", serviceAreaInfo.getRoadUID());
        bundle.putString("SystemCode", serviceAreaInfo.getSystemCode());
        openActivity(ServiceMonitoringListActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        // The banner's resources are released and this screen's tagged requests cancelled before
        // the base class tears down.
        banner.clearResource();
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
     
        // 非共享
        if (!isShared) {
            // mCollectMenuItem must be set before the detail request below, because initResultData
            // sets its icon when the response arrives.
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
        }

        // isGroup 时隐藏收藏和分享（菜单仅在非共享时加载）
        if (!isShared && AppContext.isGroup()) {
            // Hides share and collect when AppContext.isGroup() is true; the isShared check keeps
            // this from running when there is no menu.
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }

        // The detail request is sent from here, so it goes out again each time the menu is
        // created.
        requestServiceAreaDetailData();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                if (serviceAreaInfo != null) {
                    // The share is posted as a sticky event before the contacts screen opens, so
                    // it is already held when that screen looks for it.
                    SharedEventMessage sharedEventMessage = new SharedEventMessage();
                    sharedEventMessage.setEventId(serviceAreaInfo.getServiceAreaUID());
                    sharedEventMessage.setEventType(SharedEventMessage.TYPE_SERVICE);
                    sharedEventMessage.setStationName(serviceAreaInfo.getServiceAreaName());
                    sharedEventMessage.setEventPile(serviceAreaInfo.getPileNo());
                    EventUtil.postStickyEvent(sharedEventMessage);

                    openActivity(ChooseShareContactsActivity.class);
                }
                break;
            case R.id.menuCollect:
                // The collect item is only inflated for non-shared screens, so favoEvent never
                // runs on a shared one.
                favoEvent();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 添加/取消 收藏
     */
    private void favoEvent() {
        // Removal prefers mFavMessage, set by an add on this screen, and otherwise uses mSysFavor
        // from the detail response. Adding needs a loaded serviceAreaInfo, and without one only a
        // toast is shown.
        if (mIsFavorite) {
            cancelFavorite(TextUtils.isEmpty(mFavMessage) ? mSysFavor : mFavMessage);
        } else {
            if (serviceAreaInfo != null) {
                requestFavorite(serviceAreaInfo.getServiceAreaUID());
            } else {
                ToastUtils.showShortToast("收藏失败，请重新尝试");
            }
        }
    }

    /**
     * 取消收藏
     */
    private void cancelFavorite(String uid) {
        // Posts RemoveFavoriteInfo to SystemData; only a result state of 1 clears mIsFavorite and
        // resets the icon, and any other state leaves the favourite as it was.
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", uid)
                .systemCode(mSystemCode)
                .build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            mIsFavorite = false;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_def);
                            // A sticky EventCollectList(true) is posted for subscribers elsewhere.
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }
                    }
                });
    }

    private void requestFavorite(String serviceAreaUID) {
        // Posts AddFavoriteInfo for this area's UID with FavoriteType "6" under mSystemCode.
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", serviceAreaUID)
                .param("FavoriteType", "6")
                .systemCode(mSystemCode)
                .build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On state 1 the returned message is stored so a later cancel on this
                        // screen can remove the favourite without a new detail response.
                        if (result.getState() == 1) {
                            mIsFavorite = true;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            mFavMessage = result.getMessage();
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }
                });
    }
}
