/*
 * Shows one toll station in detail: a map marker, lane counts, duty person, phone, zone,
 * description, pictures, road name and buttons to move to the neighbouring stations, plus sharing
 * and a favourite toggle. A caller launches the screen through startThis and posts a sticky
 * EventRedirectToStationDetail carrying the station and the ordered list of stations. The sticky
 * subscriber stores both, places the marker and sets up the up and down buttons. The detail
 * request starts from onCreateOptionsMenu, and its result fills the views and the favourite state
 * that the add and remove calls then update. The up and down buttons swap mStationInfo for a
 * neighbour and repeat the marker, neighbour and request steps.
 */
package com.bravivo.zhanglu.ui.highway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.utils.CommonUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.facility.TollStationDetail;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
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
 * @desc : 收费站详情
 */
public class TollStationDetailActivity extends BaseMapActivity {

    /**
     * Tag whose pending requests are cancelled in onDestroy.
     */
    private static final String TAG = "TollStationDetailActivity";

    /**
     * Keys for the bundle handed to DeviceListMonitoringActivity in doClickMonitoring.
     */
    public static final String EXTRA_TOLL_ROAD_UID = "EXTRA_TOLL_ROAD_UID";
    public static final String EXTRA_TOLL_NAME = "EXTRA_TOLL_NAME";
    public static final String EXTRA_TOLL_UID = "EXTRA_TOLL_UID";

    /**
     * Tapping it repeats the detail request; initResultData dismisses it once a result arrives.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @BindView(R.id.tv_toll_name)
    TextView tvTollName;
    @BindView(R.id.tv_pile)
    TextView tvPile;

    @BindView(R.id.tv_auto_card_lane)
    TextView tvAutoCardLane;
    @BindView(R.id.tv_person_car_lane)
    TextView tvPersonCarLane;

    @BindView(R.id.tv_etc_entrance)
    TextView tvEtcEntrance;
    @BindView(R.id.tv_etc_exit)
    TextView tvEtcExit;

    @BindView(R.id.tv_weigh_lane)
    TextView tvWeighLane;
    @BindView(R.id.tv_weight_lane_in)
    TextView tvWeighLaneIn;
    @BindView(R.id.tv_car_exit)
    TextView tvCarExit;
    @BindView(R.id.tv_station_header)
    TextView tvStationHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_toll_zone)
    TextView tvTollZone;
    @BindView(R.id.imgPic)
    ImageView imgPic;
    @BindView(R.id.tv_describe_content)
    TextView tvDescribeContent;

    @BindView(R.id.banner)
    BannerView banner;

    @BindView(R.id.imgMonitoring)
    ImageView imgMonitoring;

    @BindView(R.id.tv_direction_description)
    TextView tvDirectionDescription;

    @BindView(R.id.btn_up_station)
    Button btnUpStation;
    @BindView(R.id.btn_down_station)
    Button btnDownStation;

    /**
     * Set only when the screen is not shared, in onCreateOptionsMenu; the detail and favourite
     * handlers change its icon.
     */
    private MenuItem mCollectMenuItem;

    /**
     * Taken from the favourite info in the detail result, then flipped by a successful add or
     * remove.
     */
    private boolean mIsFavorite;
    /**
     * Favourite UID from the detail result, used for removal when no newer add message exists.
     */
    private String mSysFavor;
    /**
     * Message returned by a successful add, preferred over mSysFavor as the UID to remove; reset
     * on each detail result.
     */
    private String mFavMessage;
    /**
     * While true, the collect menu item does nothing.
     */
    private boolean mDoing;
    /**
     * Cleared once a detail result has arrived.
     */
    private boolean isFirstEnter = true;
    /**
     * Name and UID of the last detail result, passed on to the monitoring screen.
     */
    private String tollName;
    private String tollStationUID;  //收费站ID
    /**
     * The current station: its UID, system code and coordinates feed every request, the marker and
     * the share message. It survives recreation as JSON in the saved state.
     */
    private TollStationInfo mStationInfo;
    /**
     * Last detail result; sharing and adding a favourite need it to be present.
     */
    private TollStationDetail mTollStationDetail;


    /**
     * Neighbours of the current station in mStationList, computed by isShowUpAndDown; null at
     * either end of the list.
     */
    private TollStationInfo upStationModel, downStationModel;
    /**
     * From the intent. When true the monitoring icon is hidden, no share or collect menu is
     * inflated and no favourite state is set.
     */
    private boolean isShared;
    /**
     * Ordered stations; the up and down neighbours are the entries just before and after the
     * current one.
     */
    private List<TollStationInfo> mStationList;
    private String mSystemCode;
    /**
     * Position of the last marker added by addMarker.
     */
    private LatLng stationLatLng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_tollstation_detail);
    }

    /**
     * Posts no station, so mStationInfo stays null until an EventRedirectToStationDetail sticky
     * event is received, or a recreated screen takes it back from its saved state.
     */
    public static void startThis(Context activity, boolean isShared, String systemCode) {
        Intent intent = new Intent(activity, TollStationDetailActivity.class);
        intent.putExtra("isShared", isShared);
        intent.putExtra("SystemCode", systemCode);
        activity.startActivity(intent);
    }

    /**
     * Posting after startActivity still reaches the new screen, as a sticky event is kept and
     * delivered when the subscriber registers. With a null list, this event gives no neighbours to
     * compute.
     */
    public static void startThis(Context activity, TollStationInfo infoModel, boolean isShared, String systemCode) {
        Intent intent = new Intent(activity, TollStationDetailActivity.class);
        intent.putExtra("isShared", isShared);
        intent.putExtra("SystemCode", systemCode);
        activity.startActivity(intent);
        EventUtil.postStickyEvent(new EventRedirectToStationDetail(infoModel, null));
    }

    @Override
    public boolean isCompass() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mSystemCode = getIntent().getStringExtra("SystemCode");

        isShared = getIntent().getBooleanExtra("isShared", false);
        if (isShared) {
            // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
            imgMonitoring.setVisibility(View.INVISIBLE);
        }

        emptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                requestStationDetail();
            }
        });
        // The sticky event was removed on its first delivery, so after a configuration change the
        // station and its list come back from the state saved below.
        if (savedInstanceState != null) {
            mStationInfo = JSON.parseObject(savedInstanceState.getString("mStationInfo"),
                    TollStationInfo.class);
            mStationList = JSON.parseArray(savedInstanceState.getString("mStationList"),
                    TollStationInfo.class);
            // Rebuilds the up and down buttons from the restored station and list.
            isShowUpAndDown();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both are stored as fastjson strings and parsed back in initView when the screen is
        // recreated.
        outState.putString("mStationInfo", JSON.toJSONString(mStationInfo));
        outState.putString("mStationList", JSON.toJSONString(mStationList));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveByFacilityStationNode(EventRedirectToStationDetail eventRedirectToStationDetail) {
        // Removing the sticky copy keeps it from being delivered again to a later registration.
        EventUtil.removeStickyEvent(eventRedirectToStationDetail);
        mStationInfo = eventRedirectToStationDetail.getTollStationInfo();
        // Marker placed before any detail arrives, titled with the station's own name; the empty
        // title is used only if that name is empty.
        addMarker("");
        mStationList = eventRedirectToStationDetail.getTollStationInfoList();
        // Neighbour buttons are set only when a station list came with the event.
        if (!EmptyUtils.isListEmpty(mStationList)) {
            isShowUpAndDown();
        }
    }

    /**
     * 加载数据
     */
    private void requestStationDetail() {
        // Dereferences mStationInfo, which must already hold the selected station, from the sticky
        // event or the saved state.
        Map<String, String> params = ParamHelper.defaultBuild("GetTollStationDetailInfo")
                .param("TollStationUID", mStationInfo.getTollStationUID())
                .systemCode(mStationInfo.getSystemCode())
                .build()
                .getMap();

        // Posts to DeviceData; the compose step turns the response into a TollStationDetail,
        // bindToLifecycle ties the request to this screen, and onNext hands the result to
        // initResultData.
        getApiService().post("DeviceData", params)
                .compose(RxHelper.scheduleModelResult(TollStationDetail.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<TollStationDetail>(mContext, null) {
                    @Override
                    public void onNext(TollStationDetail result) {
                        initResultData(result);
                    }
                });
    }

    /**
     * Fills every detail view from one result and sets the favourite state, reading mStationInfo
     * for the road lookup.
     */
    private void initResultData(TollStationDetail result) {
        // Marker added again, with the result's name as the title when the station itself has
        // none.
        addMarker(result.getTollStationName());
        mTollStationDetail = result;
        isFirstEnter = false;
        emptyLayout.dismiss();
        tollName = result.getTollStationName();
        tollStationUID = result.getTollStationUID();
        tvTollName.setText(tollName);
        tvPile.setText(result.getPileNo());

        // Each lane count goes into its own format string from the resources.
        tvAutoCardLane.setText(CommonUtil.strFormat(mContext, R.string.detail_auto_card, result.getAutoLaneCount()));
        tvPersonCarLane.setText(CommonUtil.strFormat(mContext, R.string.detail_person_card, result.getHandCardLaneCount()));
        tvEtcEntrance.setText(CommonUtil.strFormat(mContext, R.string.detail_etc_entrance, result.getETCEntranceCount()));
        tvEtcExit.setText(CommonUtil.strFormat(mContext, R.string.detail_etc_exit, result.getETCExitCount()));
        tvWeighLane.setText(getString(R.string.detail_weigh_exit, result.getExitWeightLaneCount()));
        tvWeighLaneIn.setText(getString(R.string.detail_weigh_in, result.getWeighingEntranceLaneCount()));
        tvCarExit.setText(getString(R.string.detail_person_exit, result.getExitBusLaneCount()));
        // An empty name or phone still sets the label with an empty value, so text from a
        // previously shown station is replaced.
        if (!TextUtils.isEmpty(result.getDutyPersonName())) {
            tvStationHeader.setText(CommonUtil.strFormat(mContext, R.string.detail_header_name, result.getDutyPersonName()));
        } else {
            tvStationHeader.setText(CommonUtil.strFormat(mContext, R.string.detail_header_name, ""));
        }
        if (!TextUtils.isEmpty(result.getMobilePhone())) {
            tvPhone.setText(CommonUtil.strFormat(mContext, R.string.detail_header_phone, result.getMobilePhone()));
        } else {
            tvPhone.setText(CommonUtil.strFormat(mContext, R.string.detail_header_phone, ""));
        }
        tvTollZone.setText(result.getZone());
        // Null, empty, or the literal text "null" hides the description; any other text is shown
        // after eight spaces as an indent.
        if (result.getDescription() != null && !result.getDescription().equals("")) {
            if (result.getDescription().equals("null")) {
                tvDescribeContent.setVisibility(View.GONE);
            } else {
                tvDescribeContent.setVisibility(View.VISIBLE);
                tvDescribeContent.setText("        " + result.getDescription());
            }
        } else {
            //隐藏描述
            tvDescribeContent.setVisibility(View.GONE);
        }
        // 填充方向的道路名称
        String uid = mStationInfo.getTollStationUID();
        // Finds the station's road UID in local base data, then the name of the matching merged
        // highway road. If several records match, the last one wins; if none does, the label keeps
        // its old text.
        String tollRoadUID = BaseDataHelper.getRoadUID4TollStationUID(uid);
        List<RoadInfo> list = BaseDataHelper.getHighwayMergeRoadRecordList();

        for (RoadInfo roadInfo : list) {
            if (tollRoadUID.equals(roadInfo.getRoadUID())) {
                tvDirectionDescription.setText(roadInfo.getRoadName());
            }
        }
        // Selected so that, if the layout gives it marquee ellipsizing, a long road name scrolls.
        tvDirectionDescription.setSelected(true);

        List<String> picPathList = result.getTollStationPictures();
        // Pictures go to the banner; without any, the banner is hidden and the default image is
        // shown.
        if (!EmptyUtils.isListEmpty(picPathList) && picPathList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            imgPic.setVisibility(View.GONE);
            banner.setImagesUrl(result.getTollStationPictures());
        } else {
            banner.setVisibility(View.GONE);
            //设置默認图片
            imgPic.setVisibility(View.VISIBLE);
        }

        //初始化收藏状态
        if (!isShared) {
            SysFavoriteInfo favoriteInfo = result.getFavoriteInfo();
            // Reset so a later removal uses the favourite UID from this result.
            mFavMessage = null;
            if (favoriteInfo != null) {
                mIsFavorite = true;
                mSysFavor = favoriteInfo.getFavoriteUID();
            } else {
                mIsFavorite = false;
            }
            // mCollectMenuItem exists here because this branch matches the one that sets it, and
            // the request starts only after the menu is created.
            mCollectMenuItem.setIcon(mIsFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }
    }

    private void addMarker(String str) {
        // Nothing to place before a station is known.
        if (mStationInfo == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        stationLatLng = new LatLng(mStationInfo.getLatitude(), mStationInfo.getLongitude());
        markerOptions.position(stationLatLng);
        if (TextUtils.isEmpty(mStationInfo.getTollStationName())) {
            markerOptions.title(str);
        } else {
            markerOptions.title(mStationInfo.getTollStationName());
        }
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_toll));
        aMap.addMarker(markerOptions);
        // Moves the camera to the station at zoom level 13.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 13));

    }

    public void isShowUpAndDown() {
        // Needs both the list and the current station; if either is null the buttons keep their
        // current state.
        if (mStationList != null && mStationInfo != null) {
            upStationModel = getUpTollStation(mStationList, mStationInfo.getTollStationUID());
            downStationModel = getDownTollStation(mStationList, mStationInfo.getTollStationUID());

            if (upStationModel != null) {
                btnUpStation.setVisibility(View.VISIBLE);
                btnUpStation.setText(upStationModel.getTollStationName());
            } else {
                btnUpStation.setVisibility(View.GONE);
            }

            if (downStationModel != null) {
                btnDownStation.setVisibility(View.VISIBLE);
                btnDownStation.setText(downStationModel.getTollStationName());
            } else {
                btnDownStation.setVisibility(View.GONE);
            }
        }
    }

    // 根据当前收费站id,获取当前收费站的上游收费站
    public static TollStationInfo getUpTollStation(List<TollStationInfo> tollStationInfos, String currentId) {
        // Collects UIDs in list order and returns the entry just before currentId's position.
        // Example: list [A, B, C] with current B gives A, and with current A gives null.
        List<String> stationIdList = new ArrayList<>();
        for (TollStationInfo stationModel : tollStationInfos) {
            stationIdList.add(stationModel.getTollStationUID());
        }
        int idIndex = stationIdList.indexOf(currentId);
        if (idIndex == 0) {
            return null;
        } else {
            return tollStationInfos.get(idIndex - 1);
        }
    }

    // 根据当前收费站id,获取当前收费站的下游收费站
    public static TollStationInfo getDownTollStation(List<TollStationInfo> tollStationInfos, String currentId) {
        // Mirror of getUpTollStation, returning the entry just after. Example: list [A, B, C] with
        // current B gives C, and with current C gives null.
        List<String> stationIdList = new ArrayList<>();
        for (TollStationInfo stationModel : tollStationInfos) {
            stationIdList.add(stationModel.getTollStationUID());
        }
        int idIndex = stationIdList.indexOf(currentId);
        if (idIndex == tollStationInfos.size() - 1) {
            return null;
        } else {
            return tollStationInfos.get(idIndex + 1);
        }
    }

    @OnClick(R.id.imgMonitoring)
    public void doClickMonitoring() {
        // Name and UID come from the last detail result; road UID and system code come from
        // mStationInfo.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TOLL_NAME, tollName);
        bundle.putString(EXTRA_TOLL_UID, tollStationUID);
        bundle.putString(EXTRA_TOLL_ROAD_UID, mStationInfo.getRoadUID());
        bundle.putString("SystemCode", mStationInfo.getSystemCode());
        openActivity(DeviceListMonitoringActivity.class, bundle);
    }

    /**
     * 上站切换
     */
    @OnClick(R.id.btn_up_station)
    public void clickUpStation() {
        // Neighbours were computed for the previous station. They are recomputed below once
        // mStationInfo changes. Without a neighbour the current station stays.
        if (upStationModel == null) {
            ToastUtils.showShortToast("暂时无数据，请稍后再试");
            return;
        }
        mStationInfo = upStationModel;
        // Removes the previous station's marker before the new one is placed.
        aMap.clear();
        addMarker("");
        isShowUpAndDown();
        requestStationDetail();
    }

    /**
     * 下站切换
     */
    @OnClick(R.id.btn_down_station)
    public void clickDownStation() {
        // Same steps as clickUpStation, toward the next station in the list.
        if (downStationModel == null) {
            ToastUtils.showShortToast("暂时无数据，请稍后再试");
            return;
        }
        mStationInfo = downStationModel;
        aMap.clear();
        addMarker("");
        isShowUpAndDown();
        requestStationDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources and cancels any pending request tagged with TAG.
        banner.clearResource();
        RequestManager.cancelByTag(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isShared) {
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
        }
        // 菜单只在未分享时加载
        if (!isShared && AppContext.isGroup()) {
            // When AppContext.isGroup() is true, both share and collect are hidden.
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }
        // The detail request starts here, after mCollectMenuItem is set, and runs again each time
        // the menu is created.
        requestStationDetail();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                // Sharing waits for a detail result. Name and pile come from it, coordinates from
                // mStationInfo, and the message is posted sticky before the contact chooser opens.
                if (mTollStationDetail != null) {
                    SharedEventMessage eventMessage = new SharedEventMessage();
                    eventMessage.setEventId(mTollStationDetail.getTollStationUID());
                    eventMessage.setEventType(SharedEventMessage.TYPE_STATION);
                    eventMessage.setStationName(mTollStationDetail.getTollStationName());
                    eventMessage.setEventPile(mTollStationDetail.getPileNo());
                    eventMessage.setLat(mStationInfo.getLatitude());
                    eventMessage.setLng(mStationInfo.getLongitude());
                    EventUtil.postStickyEvent(eventMessage);
                    openActivity(ChooseShareContactsActivity.class);
                }
                break;
            case R.id.menuCollect:
                if (!mDoing) {
                    favoEvent();
                }
                break;
            default:
                break;
        }

        // Still passed to the base class so items not handled here get its default handling.
        return super.onOptionsItemSelected(item);
    }

    private void favoEvent() {
        if (mIsFavorite) {
            // A favourite added during this visit is removed by the message that add returned,
            // otherwise by the UID from the detail result.
            cancelFavorite(TextUtils.isEmpty(mFavMessage) ? mSysFavor : mFavMessage);
        } else if (mTollStationDetail != null) {
            requestFavorite(mTollStationDetail.getTollStationUID());
        } else {
            // Adding needs the station UID from a detail result.
            ToastUtils.showShortToast("收藏失败，请重新尝试");
        }
    }

    private void cancelFavorite(String favUID) {
        Map<String, String> params = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", favUID)
                .systemCode(mStationInfo.getSystemCode())
                .build()
                .getMap();
        getApiService().post("SystemData", params)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // A state of 1 counts as success. The icon and flag are reset, and a
                        // sticky EventCollectList(true) is posted for listeners of the favourites
                        // list.
                        if (result.getState() == 1) {
                            mIsFavorite = false;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_def);
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }
                    }
                });
    }

    private void requestFavorite(String eventUID) {
        Map<String, String> params = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", eventUID)
                .param("FavoriteType", "5")
                .systemCode(mStationInfo.getSystemCode())
                .build()
                .getMap();
        getApiService().post("SystemData", params)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On success the flag, icon and favourites-list event are updated as in
                        // cancelFavorite.
                        if (result.getState() == 1) {
                            mIsFavorite = true;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            // Kept as the UID for a later removal, which favoEvent prefers over
                            // mSysFavor.
                            mFavMessage = result.getMessage();
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }
                });

    }

}
