/*
 * Shows one bridge's details on a map screen. The bridge arrives by a sticky event or from saved
 * state, is marked on the map, and its neighbours in the accompanying list become up/down buttons.
 * Building the options menu sets the system code and the favourite menu item, then fires the
 * detail request, whose result fills the text fields, the picture banner and the favourite icon.
 * The favourite item sends add/remove requests that keep mIsFavorite, mSysFavor and mFavMessage in
 * step, and share posts a sticky message before opening the contact picker. Up/down replace
 * mStationInfo, redraw the marker and reload the details.
 */
package com.bravivo.zhanglu.ui.highway;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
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
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.device.FMBridgeDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.widget.BannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BridgeDetailActivity extends BaseMapActivity {
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.btnDown)
    Button btnDown;
    @BindView(R.id.btnUp)
    Button btnUp;
    @BindView(R.id.imgPic)
    ImageView imgPic;

    @BindView(R.id.tvBridgeName)
    TextView tvBridgeName;
    @BindView(R.id.tvBridgeType)
    TextView tvBridgeType;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.tvDualCarriageway)
    TextView tvDualCarriageway;
    @BindView(R.id.tvKG)
    TextView tvKG;
    @BindView(R.id.tvLength)
    TextView tvLength;
    @BindView(R.id.tvPile)
    TextView tvPile;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;

    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    /**
     * Set only when the menu is inflated, that is when not shared; every use sits behind !isShared
     * or behind a tap on the favourite item from that menu.
     */
    private MenuItem mCollectMenuItem;
    /**
     * The bridge currently shown, taken from a list item; its UID drives the detail request and
     * its coordinates place the marker and the shared location.
     */
    private FMBridgeItem mStationInfo;
    /**
     * Last detail response; null until the first request succeeds, which share and add-favourite
     * check for.
     */
    private FMBridgeDetailInfo mStationDetail;
    /**
     * Ordered bridges the neighbours are picked from, supplied by the sticky event or restored
     * from saved state.
     */
    private List<FMBridgeItem> mStationList;
    /**
     * Neighbours of mStationInfo in mStationList, recomputed by isShowUpAndDown; null hides the
     * matching button.
     */
    private FMBridgeItem upStationModel, downStationModel;
    private boolean mIsFavorite;
    /**
     * Favourite id from the detail response, used for removal when no add on this screen has
     * returned a message.
     */
    private String mSysFavor;
    private String mSystemCode;
    /**
     * Message of the last successful add; when not empty it is sent as the id to remove, ahead of
     * mSysFavor.
     */
    private String mFavMessage;
    /**
     * Read from the intent; when true no menu is inflated and the favourite state is never
     * touched.
     */
    private boolean isShared;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bridge_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "桥梁详情";
    }

    @Override
    public boolean isCompass() {
        return true;
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered. It is removed
     * at once so it is not delivered again on a later registration. requestData reads
     * mStationInfo, so it relies on this, or on the saved state of a recreated screen, having set
     * it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveByFacilityStationNode(EventRedirectToStationDetail event) {
        EventUtil.removeStickyEvent(event);
        mStationInfo = event.getFMBridgeItem();
        // Marks the bridge right away; the detail fields wait for the request fired from
        // onCreateOptionsMenu.
        addMarker("");

        mStationList = event.getFMBridgeItemList();
        // Neighbour buttons are only worked out when the event carries a list; otherwise they are
        // left as they are.
        if(!EmptyUtils.isListEmpty(mStationList)){
            isShowUpAndDown();
        }
    }

    /**
     * The bridge is not put in the intent; it reaches the screen through the sticky
     * EventRedirectToStationDetail.
     */
    public static void startThis(Context activity, boolean isShared,String systemCode) {
        Intent intent = new Intent(activity, BridgeDetailActivity.class);
        intent.putExtra("SystemCode", systemCode);
        intent.putExtra("isShared", isShared);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Read here so it is set before onCreateOptionsMenu and bridgeDetail consult it.
        isShared = getIntent().getBooleanExtra("isShared", false);
        // The sticky event was removed on its first delivery, so after a configuration change the
        // bridge and its list come back from the state saved below.
        if (savedInstanceState != null) {
            mStationInfo = JSON.parseObject(savedInstanceState.getString("mStationInfo"),
                    FMBridgeItem.class);
            addMarker("");
            mStationList = JSON.parseArray(savedInstanceState.getString("mStationList"),
                    FMBridgeItem.class);
            isShowUpAndDown();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as JSON text and parsed back into the same classes in initView.
        outState.putString("mStationInfo", JSON.toJSONString(mStationInfo));
        outState.putString("mStationList", JSON.toJSONString(mStationList));
    }

    /**
     * Posts GetBridgeDetailInfo for mStationInfo's UID under mSystemCode, so mStationInfo must be
     * non-null and mSystemCode already set by onCreateOptionsMenu, the first caller. The call is
     * bound to the lifecycle, and only onNext is overridden here.
     */
    private void requestData() {
        Map param = ParamHelper.defaultBuild("GetBridgeDetailInfo")
                .param("BridgeUID", mStationInfo.getBridgeUID())
                .systemCode(mSystemCode)
                .build().getMap();

        getApiService().post("DeviceData", param).compose(RxHelper.scheduleModelResult(FMBridgeDetailInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<FMBridgeDetailInfo>(mContext,null) {
                    @Override
                    public void onNext(FMBridgeDetailInfo result) {
                        // Kept for share and add-favourite, which need the full detail.
                        BridgeDetailActivity.this.mStationDetail = result;
                        bridgeDetail(result);
                    }
                });
    }

    /**
     * Fills the fields from one response; numeric values are joined to their labels as they come,
     * while strings pass through EmptyUtils.setStringEmpty.
     */
    @SuppressLint("SetTextI18n")
    private void bridgeDetail(FMBridgeDetailInfo result) {
        tvBridgeName.setText(EmptyUtils.setStringEmpty(result.getBridgeName()));

        String pile = EmptyUtils.setStringEmpty(result.getBeginPile()) +
                "~" + EmptyUtils.setStringEmpty(result.getEndPile());
        // With both ends empty the joined text is just "~", which is shown as blank; a begin of
        // K10 with an empty end reads "K10~".
        tvPile.setText(TextUtils.equals(pile, "~") ? "" : pile);
        tvDirection.setText(EmptyUtils.setStringEmpty(result.getRoadName()));
        tvLength.setText("长度(m)：" + result.getLength());
        tvSpeed.setText("限速(Km/h)：" + result.getSpeedLimit());
        tvBridgeType.setText("桥梁类型：" + EmptyUtils.setStringEmpty(result.getBridgeTypeName()));
        tvKG.setText("限重(Kg)：" + result.getWeightLimit());
        tvDualCarriageway.setText("双向车道数：" + result.getLaneCount());


        List<String> picturesList = result.getBridgePictures();
        // A non-empty picture list shows the banner in place of the placeholder image; a null or
        // empty list does the reverse.
        if (picturesList != null && picturesList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            imgPic.setVisibility(View.GONE);
            banner.setImagesUrl(picturesList);
        } else {
            imgPic.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }

        if (!isShared) {
            OMFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
            // The favourite state is reset before reading the response, so after moving to a
            // neighbour nothing from the previous bridge's favourite remains.
            mIsFavorite = false;
            mSysFavor = null;
            mFavMessage = null;
            if (sysFavoriteInfo != null) {
                mIsFavorite = true;
                mSysFavor = sysFavoriteInfo.getFavoriteUID();
            }
            mCollectMenuItem.setIcon(mIsFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }
    }

    private void addMarker(String name) {
        // Nothing to draw until a bridge is known, for example when saved state held none.
        if (mStationInfo == null)
            return;

        MarkerOptions markerOptions = new MarkerOptions();
        LatLng mLatLng = new LatLng(mStationInfo.getLatitude(), mStationInfo.getLongitude());
        markerOptions.position(mLatLng);
        // The passed name is only a fallback title; every caller here passes an empty string.
        if (TextUtils.isEmpty(mStationInfo.getBridgeName())) {
            markerOptions.title(name);
        } else {
            markerOptions.title(mStationInfo.getBridgeName());
        }
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_bridge));

        aMap.addMarker(markerOptions);
        // Centres on the marker at zoom level 13.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 13));
    }

    public void isShowUpAndDown() {
        if (mStationList == null || mStationInfo == null) {
            return;
        }
        upStationModel = getUpTollStation(mStationList, mStationInfo.getBridgeUID());
        downStationModel = getDownTollStation(mStationList, mStationInfo.getBridgeUID());
        if (upStationModel != null){
            btnUp.setVisibility(View.VISIBLE);
            btnUp.setText(upStationModel.getBridgeName());
        } else{
            btnUp.setVisibility(View.GONE);
        }
        if (downStationModel != null) {
            btnDown.setVisibility(View.VISIBLE);
            btnDown.setText(downStationModel.getBridgeName());
        } else{
            btnDown.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the bridge after stationId by its position in list. For UIDs [A, B, C], B gives index
     * 1 and returns C; C gives index 2, equal to size-1, so null means there is no next bridge.
     */
    public static FMBridgeItem getDownTollStation(List<FMBridgeItem> list, String stationId) {
        List<String> stationIdList = new ArrayList<>();
        for (FMBridgeItem model : list) {
            stationIdList.add(model.getBridgeUID());
        }
        int index = stationIdList.indexOf(stationId);
        if (index == list.size() - 1) {
            return null;
        }
        return list.get(index + 1);
    }

    /**
     * Mirror of getDownTollStation: for [A, B, C], B returns A and A at index 0 returns null.
     */
    public static FMBridgeItem getUpTollStation(List<FMBridgeItem> list, String stationId) {
        List<String> stationIdList = new ArrayList<>();
        for (FMBridgeItem model : list) {
            stationIdList.add(model.getBridgeUID());
        }
        int index = stationIdList.indexOf(stationId);
        if (index == 0)
            return null;
        return list.get(index - 1);
    }

    /**
     * On state 1 the flag and icon flip back and a sticky EventCollectList is posted, so a
     * subscriber that registers later still sees the change; any other state only shows a failure
     * toast and keeps the favourite state.
     */
    private void cancelFavorite(final String uid) {
        Map param = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", uid)
                .systemCode(mSystemCode)
                .build().getMap();

        getApiService().post("SystemData", param).compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext,null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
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

    /**
     * On state 1 the response message is kept in mFavMessage, which a later removal prefers as the
     * favourite id; any other state only shows a failure toast.
     */
    private void requestFavorite(String UID) {
        Map param = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", UID)
                .param("FavoriteType", "13")
                .systemCode(mSystemCode)
                .build().getMap();

        getApiService().post("SystemData", param).compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext,null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The intent's code wins; an empty or missing one falls back to the stored system code.
        String intentSystemCode = getIntent().getStringExtra("SystemCode");
        mSystemCode = TextUtils.isEmpty(intentSystemCode) ? BaseDataHelper.getSystemCode() : intentSystemCode;

        if (!isShared) {
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
        }

        // Group accounts still get the menu inflated, with both items hidden, so mCollectMenuItem
        // exists and bridgeDetail can still set its icon.
        if (!isShared && AppContext.isGroup()) {
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }
        // The first detail request is fired here because it needs mSystemCode and, when not
        // shared, mCollectMenuItem, both set just above.
        requestData();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                // Nothing to share before the details load; the tap goes straight to the default
                // handling.
                if (mStationDetail == null) {
                    return super.onOptionsItemSelected(item);
                }
                String pile = getString(R.string.pileDistance2, mStationDetail.getBeginPile(),mStationDetail.getEndPile());

                SharedEventMessage sharedEventMessage = new SharedEventMessage();
                sharedEventMessage.setEventId(mStationDetail.getBridgeUID());
                sharedEventMessage.setEventType(SharedEventMessage.TYPE_BRIDGE);
                sharedEventMessage.setStationName(mStationDetail.getBridgeName());
                sharedEventMessage.setEventPile(pile);

                // The location comes from the list item, not from the detail response.
                sharedEventMessage.setLat(mStationInfo.getLatitude());
                sharedEventMessage.setLng(mStationInfo.getLongitude());

                // Posted sticky before the contact picker opens, so a subscriber registering there
                // afterwards still receives it.
                EventUtil.postStickyEvent(sharedEventMessage);
                openActivity(ChooseShareContactsActivity.class);
                break;
            case R.id.menuCollect:
                if (mIsFavorite) {  //如果已收藏，取消收藏
                    cancelFavorite(TextUtils.isEmpty(mFavMessage) ? mSysFavor : mFavMessage);
                } else {  //如果未收藏，收藏
                    if (mStationDetail != null) {
                        requestFavorite(mStationDetail.getBridgeUID());
                    } else {
                        ToastUtils.showShortToast("收藏失败，请重新尝试");
                    }
                }
                break;
            default:
                break;
        }
        // Every branch ends here, so the base handling also runs after share and favourite.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.imgVideo, R.id.btnUp, R.id.btnDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgVideo:
                // Opens the device list for the current bridge, passing the bridge's own system
                // code rather than mSystemCode.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_MATERIAL_NAME", mStationInfo.getBridgeName());
                bundle.putString("EXTRA_MATERIAL_UID", mStationInfo.getBridgeUID());
                bundle.putString("EXTRA_MATERIAL_ROAD_UID", mStationInfo.getRoadUID());
                bundle.putString("SystemCode", mStationInfo.getSystemCode());
                openActivity(BridgeDeviceListActivity.class, bundle);
                break;

            case R.id.btnUp:
                // Without a neighbour the current bridge stays.
                if (upStationModel == null) {
                    ToastUtils.showShortToast("暂时无数据，请稍后再试");
                    return;
                }
                mStationInfo = upStationModel;

                // Clearing first leaves only the new bridge's marker; isShowUpAndDown then picks
                // neighbours around the new bridge before its details reload.
                aMap.clear();
                addMarker("");
                isShowUpAndDown();

                requestData();
                break;
            case R.id.btnDown:
                if (downStationModel == null) {
                    ToastUtils.showShortToast("暂时无数据，请稍后再试");
                    return;
                }
                // Same steps as btnUp, one place further along the list.
                mStationInfo = downStationModel;
                aMap.clear();
                addMarker("");
                isShowUpAndDown();

                requestData();
                break;
        }
    }
}
