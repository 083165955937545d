/*
 * Shows the detail of one roadside facility on a map screen. The facility and its ordered neighbor
 * list arrive through a sticky EventRedirectToStationDetail, or from saved instance state, and a
 * marker is drawn at once from that list item. onCreateOptionsMenu then starts requestData, whose
 * result fills the text fields, the accessory picture grid and the favorite icon, and moves the
 * marker to the server coordinates. The previous and next buttons swap mStationInfo for a neighbor
 * from mStationList and repeat the same marker-then-request cycle. Share and favorite actions work
 * from the loaded detail, and favorite state lives in mIsFavorite, mSysFavor and mFavMessage.
 */
package com.bravivo.zhanglu.ui.highway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.bravivo.zhanglu.model_new.FMAccessoryItem;
import com.bravivo.zhanglu.model_new.FMOtherFacilityDetail;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.device.FMOtherFacilityItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他设施
 */
public class OtherFacilityDetailActivity extends BaseMapActivity {


    @BindView(R.id.btnUp)
    Button btnUp;
    @BindView(R.id.btnDown)
    Button btnDown;
    @BindView(R.id.imgMaterials)
    ImageView imgMaterials;
    @BindView(R.id.tvMaterialName)
    TextView tvMaterialName;
    @BindView(R.id.tvPile)
    TextView tvPile;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.tvZone)
    TextView tvZone;
    @BindView(R.id.tvFacility)
    TextView tvFacility;
    @BindView(R.id.imgMonitoring)
    ImageView imgMonitoring;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Grid adapter for the accessory pictures; it starts empty and its data is replaced wholesale
     * by each detail response.
     */
    private MaterialsAdapter mAdapter;

    /**
     * Sent with every request; read from the intent extra "SystemCode" that startThis sets.
     */
    private String mSystemCode;

    /**
     * Message returned by the last successful add-favorite call. It is reset to null on each
     * detail load and is preferred over mSysFavor when cancelling.
     */
    private String mFavMessage;
    /**
     * Favorite UID reported by the detail response. It is only assigned when the response carries
     * favorite info, so otherwise it keeps its earlier value.
     */
    private String mSysFavor;
    /**
     * Facility currently shown. It must be non-null before requestData runs, because the request
     * reads its UID and onNext writes coordinates into it.
     */
    private FMOtherFacilityItem mStationInfo;

    private LatLng mLatLng;

    private MenuItem mCollectMenuItem;

    /**
     * When true no menu is inflated, so mCollectMenuItem stays null and resultData skips all
     * favorite handling.
     */
    private boolean isShared;
    private boolean mIsFavorite;
    /**
     * Neighbors of mStationInfo in mStationList, recomputed by isShowUpAndDown; each is null at
     * its end of the list or before a list arrives.
     */
    private FMOtherFacilityItem downStationModel;
    private FMOtherFacilityItem upStationModel;
    /**
     * Last detail response; null until the first load finishes. Until then monitoring and share
     * taps do nothing, and adding a favorite shows a failure toast.
     */
    private FMOtherFacilityDetail mStationDetail;
    /**
     * Ordered facility list used to find neighbors; null when no list arrived.
     */
    private List<FMOtherFacilityItem> mStationList;

    /**
     * Only the system code and the shared flag travel in the intent; the facility itself must be
     * posted as a sticky EventRedirectToStationDetail for receiveByFacilityStationNode to pick up.
     */
    public static void startThis(Context activity, boolean isShared, String systemCode) {
        Intent intent = new Intent(activity, OtherFacilityDetailActivity.class);
        intent.putExtra("SystemCode", systemCode);
        intent.putExtra("isShared", isShared);

        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_materials_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "其他设施详情";
    }

    /**
     * 接收跳转事件中的设施及设施列表
     *
     * @param event event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveByFacilityStationNode(EventRedirectToStationDetail event) {
        // Removing the sticky event once it is handled stops it from being delivered again to this
        // or a later subscriber.
        EventUtil.removeStickyEvent(event);
        mStationInfo = event.getFMOtherFacilityItem();

        // Draws a marker from the list item's own coordinates right away, before the detail
        // request returns.
        addMarker("");

        mStationList = event.getFMOtherFacilityItemList();
        // Neighbor buttons are only evaluated when a non-empty list came with the event.
        if (!EmptyUtils.isListEmpty(mStationList)) {
            isShowUpAndDown();
        }
    }

    @Override
    public boolean isCompass() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvFacility.setText("附属设施");

        // Read here, before the options menu is created, because onCreateOptionsMenu uses it to
        // decide whether to inflate the menu at all.
        isShared = getIntent().getBooleanExtra("isShared", false);
        mSystemCode = getIntent().getStringExtra("SystemCode");

        initAdapter();
        // The sticky event was removed on its first delivery, so after a configuration change the
        // facility and its list come back from the state saved below.
        if (savedInstanceState != null) {
            mStationInfo = JSON.parseObject(savedInstanceState.getString("mStationInfo"),
                    FMOtherFacilityItem.class);
            mStationList = JSON.parseArray(savedInstanceState.getString("mStationList"),
                    FMOtherFacilityItem.class);
            isShowUpAndDown();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as JSON strings under the same keys that initView parses back.
        outState.putString("mStationInfo", JSON.toJSONString(mStationInfo));
        outState.putString("mStationList", JSON.toJSONString(mStationList));
    }

    private void initAdapter() {
        mAdapter = new MaterialsAdapter(new ArrayList<FMAccessoryItem>());
        // Three picture cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mAdapter);
    }

    private void requestData() {

        Map<String, String> map = ParamHelper.defaultBuild("GetOtherFalicityDetailInfo")
                .param("FalicityUID", mStationInfo.getFacilityUID())
                .systemCode(mSystemCode)
                .build()
                .getMap();

        // Bound to the activity lifecycle, so the result callback is not delivered after the
        // screen is torn down.
        getApiService().post("DeviceData", map)
                .compose(RxHelper.<FMOtherFacilityDetail>scheduleModelResult(FMOtherFacilityDetail.class))
                .compose(this.<FMOtherFacilityDetail>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<FMOtherFacilityDetail>(mContext, null) {
                    @Override
                    public void onNext(FMOtherFacilityDetail result) {

                        mStationDetail = result;

                        // Server coordinates overwrite the list item's coordinates, so the marker
                        // drawn next and the share action both use the detail position.
                        mStationInfo.setLatitude(mStationDetail.getLatitude());
                        mStationInfo.setLongitude(mStationDetail.getLongitude());

                        resultData(result);

                        // Replaces the grid data with this facility's accessory pictures.
                        mAdapter.setNewData(result.getAccessoryPictures());
                    }
                });
    }

    private void resultData(FMOtherFacilityDetail result) {
        // Clears the provisional marker drawn from the list item, so only one marker remains on
        // the map.
        aMap.clear();
        // The detail name is only a fallback title; addMarker prefers mStationInfo's own name when
        // it is non-empty.
        addMarker(result.getFacilityName());

        tvMaterialName.setText(result.getFacilityName());
        tvPile.setText(result.getPileNo());
        tvZone.setText(result.getRoadName());
        tvDirection.setText(result.getDirectionDescription());

        // Skipped for shared views, which have no menu item to update.
        if (!isShared) {
            mFavMessage = null;
            // 是否收藏
            OMFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
            if (sysFavoriteInfo != null) {
                mIsFavorite = true;
                // This UID is what cancelFavorite removes when no favorite was added since this
                // detail loaded.
                mSysFavor = sysFavoriteInfo.getFavoriteUID();
            } else {
                mIsFavorite = false;
            }

            // mCollectMenuItem exists at this point because the first requestData call is made
            // from onCreateOptionsMenu, after the menu has been inflated.
            mCollectMenuItem.setIcon(mIsFavorite
                    ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }
    }

    /**
     * 在地图上添加当前设施的标记
     *
     * @param name name
     */
    private void addMarker(String name) {
        // Callers may run before any facility has arrived; nothing is drawn then.
        if (mStationInfo == null) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        // The position is read fresh on each call, so calls made after onNext use the server
        // coordinates.
        mLatLng = new LatLng(mStationInfo.getLatitude(), mStationInfo.getLongitude());
        markerOptions.position(mLatLng);

        if (TextUtils.isEmpty(mStationInfo.getFacilityName())) {
            markerOptions.title(name);
        } else {
            markerOptions.title(mStationInfo.getFacilityName());
        }
        // No existing marker is removed here; callers that switch facility clear the map first.
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_other_device));
        aMap.addMarker(markerOptions);

        //地图移动到选中位置
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 13));
    }


    @OnClick({R.id.imgMonitoring, R.id.btnUp, R.id.btnDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgMonitoring:
                // Needs the loaded detail for the name, UID and road UID; taps before the first
                // response are ignored.
                if (mStationDetail == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_MATERIAL_NAME", mStationDetail.getFacilityName());
                bundle.putString("EXTRA_MATERIAL_UID", mStationDetail.getFacilityUID());
                bundle.putString("EXTRA_MATERIAL_ROAD_UID", mStationDetail.getRoadUID());

                openActivity(MaterialMonitoringListActivity.class, bundle);

                break;
            case R.id.btnUp:
                // upStationModel is null at the start of the list or before any list arrived.
                if (upStationModel == null) {
                    ToastUtils.showShortToast("暂时无数据，请稍后再试");
                } else {
                    // Switches to the previous facility: draws its list marker at once, recomputes
                    // the neighbors around it, then loads its detail, which redraws the marker and
                    // updates the fields and favorite state.
                    mStationInfo = upStationModel;

                    aMap.clear();
                    addMarker("");

                    isShowUpAndDown();
                    requestData();
                }
                break;
            case R.id.btnDown:
                if (downStationModel == null) {
                    ToastUtils.showShortToast("暂时无数据，请稍后再试");
                } else {
                    // Same cycle as btnUp, one position forward in mStationList.
                    mStationInfo = downStationModel;

                    aMap.clear();
                    addMarker("");

                    isShowUpAndDown();
                    requestData();
                }
                break;
        }
    }

    /**
     * 是否显示上下站按钮
     */
    public void isShowUpAndDown() {
        // Without a list or a current facility, the buttons keep whatever visibility they already
        // have.
        if (mStationList == null || mStationInfo == null) {
            return;
        }
        //判断上下站UID
        upStationModel = getUpTollStation(mStationList, mStationInfo.getFacilityUID());
        downStationModel = getDownTollStation(mStationList, mStationInfo.getFacilityUID());

        // Each button is hidden at a list end and otherwise labeled with the neighbor's name.
        if (upStationModel != null) {
            btnUp.setVisibility(View.VISIBLE);
            btnUp.setText(upStationModel.getFacilityName());
        } else {
            btnUp.setVisibility(View.GONE);
        }

        if (downStationModel != null) {
            btnDown.setVisibility(View.VISIBLE);
            btnDown.setText(downStationModel.getFacilityName());
        } else {
            btnDown.setVisibility(View.GONE);
        }
    }

    /**
     * 得到下一个设施
     *
     * @param list      list
     * @param stationId stationId
     * @return FMOtherFacilityItem
     */
    public static FMOtherFacilityItem getDownTollStation(List<FMOtherFacilityItem> list, String stationId) {
        // Finds the current position by the first UID match and returns the item after it.
        // Example: with UIDs [A, B, C] and stationId B, index 1 gives C; with C, index 2 equals
        // size - 1 and null is returned.
        List<String> stationIdList = new ArrayList<>();
        for (FMOtherFacilityItem model : list) {
            stationIdList.add(model.getFacilityUID());
        }
        int index = stationIdList.indexOf(stationId);
        if (index == list.size() - 1) {
            return null;
        }
        return list.get(index + 1);
    }

    /**
     * 得到上一个设施
     *
     * @param list      list
     * @param stationId stationId
     * @return FMOtherFacilityItem
     */
    public static FMOtherFacilityItem getUpTollStation(List<FMOtherFacilityItem> list, String stationId) {
        // Mirror of getDownTollStation: with UIDs [A, B, C] and stationId B it returns A, and with
        // A at index 0 it returns null.
        List<String> stationIdList = new ArrayList<>();
        for (FMOtherFacilityItem model : list) {
            stationIdList.add(model.getFacilityUID());
        }
        int index = stationIdList.indexOf(stationId);
        if (index == 0) {
            return null;
        }
        return list.get(index - 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads the system code again so it is set before requestData below runs.
        mSystemCode = getIntent().getStringExtra("SystemCode");

        // Shared views get no menu, so mCollectMenuItem stays null for them.
        if (!isShared) {
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
        }

        // The isShared check keeps this from touching items of a menu that was never inflated.
        if (!isShared && AppContext.isGroup()) {
            // 集团用户不显示分享和收藏
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }

        // The detail load starts here rather than in initView, so mCollectMenuItem already exists
        // when resultData sets its icon; it runs each time the menu is created.
        requestData();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                // 分享
                if (mStationDetail != null) {
                    SharedEventMessage sharedEventMessage = new SharedEventMessage();
                    sharedEventMessage.setEventId(mStationDetail.getFacilityUID());
                    sharedEventMessage.setEventType(SharedEventMessage.TYPE_OTHER_DEVICE);
                    sharedEventMessage.setStationName(mStationDetail.getFacilityName());
                    sharedEventMessage.setEventPile(mStationDetail.getPileNo());
                    sharedEventMessage.setLat(mStationInfo.getLatitude());
                    sharedEventMessage.setLng(mStationInfo.getLongitude());
                    // Posted as a sticky event, so it remains available to subscribers that
                    // register after the post.
                    EventUtil.postStickyEvent(sharedEventMessage);
                    openActivity(ChooseShareContactsActivity.class);
                }

                break;
            case R.id.menuCollect:
                // 收藏
                if (mIsFavorite) {
                    // Cancels with the message from this session's add call if there is one,
                    // otherwise with the favorite UID from the detail response.
                    cancelFavorite(TextUtils.isEmpty(mFavMessage) ? mSysFavor : mFavMessage);
                } else {
                    if (mStationDetail != null) {
                        // Adding uses the facility UID from the loaded detail; before that detail
                        // arrives, a failure toast is shown instead.
                        requestFavorite(mStationDetail.getFacilityUID());
                    } else {
                        ToastUtils.showShortToast("收藏失败，请重新尝试");
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void cancelFavorite(String uid) {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", uid)
                .systemCode(mSystemCode)
                .build()
                .getMap();

        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // Only a state of 1 counts as success; any other value just shows the
                        // failure toast and leaves the icon unchanged.
                        if (result.getState() == 1) {
                            mIsFavorite = false;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_def);
                            // A sticky EventCollectList(true) is posted after every successful
                            // remove, as after every successful add.
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }
                    }
                });
    }

    private void requestFavorite(String tollStationUID) {
        // The facility UID is sent as ObjUID, with FavoriteType passed exactly as "11".
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", tollStationUID)
                .param("FavoriteType", "11")
                .systemCode(mSystemCode)
                .build()
                .getMap();

        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            mIsFavorite = true;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            // Kept so that a later cancel in this session passes it as the
                            // FavoriteUID.
                            mFavMessage = result.getMessage();
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }
                });
    }


    /**
     * Fills each grid cell with the accessory's picture, loaded from its URL, and its name.
     */
    public class MaterialsAdapter extends BaseQuickAdapter<FMAccessoryItem, BaseViewHolder> {

        public MaterialsAdapter(List<FMAccessoryItem> data) {
            super(R.layout.item_material_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FMAccessoryItem item) {
            ImageView pic = helper.getView(R.id.imgPic);
            ImageUtils.showImage(mContext, item.getAccessoryUrl(), pic);

            // The unit label in the shared cell layout is hidden for accessories.
            helper.setText(R.id.tvContent, item.getAccessoryName())
                    .setVisible(R.id.tvUnit, false);
        }
    }
}
