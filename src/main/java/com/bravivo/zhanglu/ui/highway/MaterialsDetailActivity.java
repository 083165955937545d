/*
 * Shows one material station: its stock, its details and a marker on the map. The station and its
 * ordered neighbour list come by sticky event or saved state, and a marker is drawn at once from
 * those coordinates. Creating the options menu sends the detail request, whose result fills the
 * text views, the stock grid and the favourite icon. The up and down buttons step to the previous
 * or next entry of the neighbour list, redraw the marker and repeat the request. The detail load,
 * the add call and the remove call each update the favourite fields, and the share and favourite
 * items exist only when the screen is not opened as shared.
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
import com.bravivo.zhanglu.model_new.FMMaterialItem;
import com.bravivo.zhanglu.model_new.FMMaterialStationDetail;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.device.FMMaterialStationItem;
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
 * Shows one material station on the map, with its details and its stock list. The station comes
 * from a sticky EventRedirectToStationDetail, not from the intent extras, and a recreated screen
 * takes it back from its saved state.
 */
public class MaterialsDetailActivity extends BaseMapActivity {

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
    @BindView(R.id.imgMonitoring)
    ImageView imgMonitoring;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Read from the intent in initView; when true no menu is inflated, so mCollectMenuItem stays
     * null, and every favourite path that touches it is either guarded by this flag or reached
     * only through that menu.
     */
    private boolean isShared;
    private MaterialsAdapter mAdapter;
    private FMMaterialStationItem mStationInfo;
    /**
     * Previous and next entries of mStationList around mStationInfo, recomputed by
     * isShowUpAndDown; null at either end of the list, which hides the matching button.
     */
    private FMMaterialStationItem upStationModel, downStationModel;
    private List<FMMaterialStationItem> mStationList;
    /**
     * Position of the most recently drawn marker, set by addMarker.
     */
    private LatLng mLatLng;
    private String mSystemCode;
    private MenuItem mCollectMenuItem;
    private boolean mIsFavorite;   //是否已经收藏
    private FMMaterialStationDetail mStationDetail;
    /**
     * FavoriteUID from the last detail load; used for removal when no add has succeeded since that
     * load.
     */
    private String mSysFavor;
    /**
     * Message returned by a successful add on this screen; cleared on every detail load, so
     * cancelFavorite prefers it only until the next reload and then falls back to mSysFavor.
     */
    private String mFavMessage;

    /**
     * The system code is sent with every request this screen makes, and the share flag decides
     * whether the share and favourite menu exists.
     */
    public static void startThis(Context activity, boolean isShared, String systemCode) {
        Intent intent = new Intent(activity, MaterialsDetailActivity.class);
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
        return "物资站详情";
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveByFacilityStationNode(EventRedirectToStationDetail event) {
        // Removing the sticky event after taking it keeps it from being handed again to a
        // subscriber that registers later.
        EventUtil.removeStickyEvent(event);
        mStationInfo = event.getFMMaterialStationItem();

        // Draws a marker at once from the list item's coordinates, before the detail request
        // replaces them; the empty name means only the item's own name can title it.
        addMarker("");
        mStationList = event.getFMMaterialStationItemList();
        if (!EmptyUtils.isListEmpty(mStationList)) {//有方向性
            // Neighbour buttons are set up only when the event carries a list; otherwise
            // upStationModel and downStationModel stay null.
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
        imgMaterials.setImageResource(R.drawable.watch_material);
        // Must be set before onCreateOptionsMenu and resultData run, since both branch on it.
        isShared=getIntent().getBooleanExtra("isShared",false);
        mSystemCode = getIntent().getStringExtra("SystemCode");
        initAdapter();
        // The sticky event was removed on its first delivery, so after a configuration change the
        // station and its list come back from the state saved below.
        if (savedInstanceState != null) {
            mStationInfo = JSON.parseObject(savedInstanceState.getString("mStationInfo"),
                    FMMaterialStationItem.class);
            mStationList = JSON.parseArray(savedInstanceState.getString("mStationList"),
                    FMMaterialStationItem.class);
            isShowUpAndDown();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are stored as JSON strings, and initView parses them back with fastjson into
        // the same types.
        outState.putString("mStationInfo", JSON.toJSONString(mStationInfo));
        outState.putString("mStationList", JSON.toJSONString(mStationList));
    }

    private void initAdapter() {
        mAdapter = new MaterialsAdapter(new ArrayList<>());
        // Stock items are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Precondition: mStationInfo is non-null, so the sticky event or the saved state must give it
     * before the menu is created. Each call replaces the marker and the adapter data.
     */
    private void requestData() {
        Map<String, String> map = ParamHelper.defaultBuild("GetMaterialStationDetailInfo")
                .param("StationUID",mStationInfo.getStationUID())
                .systemCode(mSystemCode)
                .build().getMap();
        // bindToLifecycle ends the subscription with the activity's lifecycle, so onNext does not
        // run on a destroyed screen.
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleModelResult(FMMaterialStationDetail.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<FMMaterialStationDetail>(mContext,null) {
                    @Override
                    public void onNext(FMMaterialStationDetail result) {
                        // Kept for later taps: the monitoring image and the share item do nothing
                        // until this is set.
                        mStationDetail=result;
                        resultData(result);
                        // setNewData replaces the whole grid list, so switching stations never
                        // mixes two stock lists.
                        mAdapter.setNewData(result.getMaterialList());
                    }
                });
    }

    private void resultData(FMMaterialStationDetail result) {
        // Coordinates from the detail overwrite the list item's, so the redrawn marker and a later
        // share both use the server's position.
        mStationInfo.setLatitude(result.getLatitude());
        mStationInfo.setLongitude(result.getLongitude());
        // Passing the detail name covers a list item without a name, since addMarker prefers the
        // item's own name.
        addMarker(result.getStationName());
        tvMaterialName.setText(result.getStationName());
        tvPile.setText(result.getPileNo());
        tvZone.setText(result.getRoadName());
        tvDirection.setText(result.getDirectionDescription());

        if (!isShared) {
            //是否有收藏，及收藏uid
            OMFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
            // Reset here so that, after a reload, the uid used for removal comes from this
            // response and not from an earlier add.
            mFavMessage = null;
            if (sysFavoriteInfo != null) {
                // mSysFavor keeps its old value when favourite info is absent, but mIsFavorite
                // false keeps it from being used for removal.
                mIsFavorite = true;
                mSysFavor = sysFavoriteInfo.getFavoriteUID();
            } else {
                mIsFavorite = false;
            }

            // Only reached when not shared, when the menu item exists; the icon then reflects the
            // favourite state the server reported.
            mCollectMenuItem.setIcon(mIsFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }

    }
    private void addMarker(String name) {

        // Nothing is drawn until a station is known, for example before the sticky event arrives.
        if (mStationInfo == null) return;
        // clear removes every overlay first, so each call leaves just this one station marker.
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        mLatLng = new LatLng(mStationInfo.getLatitude(),
                mStationInfo.getLongitude());
        markerOptions.position(mLatLng);
        // Example: an item named "A" is titled "A" whatever name is passed; an unnamed item takes
        // the passed name, which is "" for the calls made before the detail arrives.
        if (TextUtils.isEmpty(mStationInfo.getStationName())) {
            markerOptions.title(name);
        } else {
            markerOptions.title(mStationInfo.getStationName());
        }

        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_material_station));
        aMap.addMarker(markerOptions);
        // Centres on the marker with an animated move at zoom level 13.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 13));//移动地图中心点
    }
    @OnClick({R.id.imgMonitoring, R.id.btnUp, R.id.btnDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.imgMonitoring:
            // Taps before the detail response arrives are ignored.
            if (mStationDetail == null) {
                break;
            }
            Bundle bundle=new Bundle();
            bundle.putString("EXTRA_MATERIAL_NAME",mStationDetail.getStationName());
            bundle.putString("EXTRA_MATERIAL_UID",mStationDetail.getStationUID());
            bundle.putString("EXTRA_MATERIAL_ROAD_UID",mStationDetail.getRoadUID());
            openActivity(MaterialMonitoringListActivity.class,bundle);
            break;
        case R.id.btnDown:
            // Order matters: switch the station, draw its marker from list coordinates, recompute
            // neighbours around it, then fetch its detail. Without a neighbour the current station
            // stays.
            if (downStationModel == null) {
                ToastUtils.showShortToast("暂时无数据，请稍后再试");
                return;
            }
            mStationInfo = downStationModel;
            aMap.clear();
            addMarker("");

            isShowUpAndDown();
            requestData();
            break;
        case R.id.btnUp:
            // Mirror of the down case, moving one entry toward the start of the list.
            if (upStationModel == null) {
                ToastUtils.showShortToast("暂时无数据，请稍后再试");
                return;
            }
            mStationInfo = upStationModel;
            aMap.clear();
            addMarker("");
            isShowUpAndDown();
            requestData();
            break;
        }
    }

    /**
     * Needs both the list and the current station; without either, the buttons and neighbour
     * fields keep their previous state. Example: list [A, B, C] with current B gives up=A and
     * down=C and shows both buttons; with current A only the down button shows.
     */
    public void isShowUpAndDown() {
        if (mStationList == null || mStationInfo == null) return;
        upStationModel = getUpTollStation(mStationList, mStationInfo.getStationUID());
        downStationModel = getDownTollStation(mStationList, mStationInfo.getStationUID());
        if (upStationModel != null) {
            btnUp.setVisibility(View.VISIBLE);
            btnUp.setText(upStationModel.getStationName());
        } else {
            btnUp.setVisibility(View.GONE);
        }
        if (downStationModel != null) {
            btnDown.setVisibility(View.VISIBLE);
            btnDown.setText(downStationModel.getStationName());
        } else {
            btnDown.setVisibility(View.GONE);
        }
    }

    /**
     * Expects uid to be in the list; indexOf finds its first occurrence, and the entry after it is
     * returned unless it is the last. Example: uids [A, B, C] with uid B gives index 1, so C is
     * returned; uid C gives index 2, equal to size-1, so null.
     */
    public static FMMaterialStationItem getDownTollStation(List<FMMaterialStationItem> list, String uid) {
        List<String> idList = new ArrayList<>();
        for (FMMaterialStationItem info : list) {
            idList.add(info.getStationUID());
        }
        int index = idList.indexOf(uid);
        if (index == (list.size() - 1)) {
            return null;
        } else {
            return list.get(++index);
        }
    }

    /**
     * Expects uid to be in the list; the entry before its first occurrence is returned unless it
     * is the first. Example: uids [A, B, C] with uid B gives index 1, so A is returned; uid A
     * gives index 0, so null.
     */
    public static FMMaterialStationItem getUpTollStation(List<FMMaterialStationItem> list, String uid) {
        List<String> idList = new ArrayList<>();
        for (FMMaterialStationItem info : list) {
            idList.add(info.getStationUID());
        }
        int index = idList.indexOf(uid);
        if (index == 0) {
            return null;
        } else {
            return list.get(--index);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The system code is read again here; requestData, called at the end, sends it.
        mSystemCode = getIntent().getStringExtra("SystemCode");
        // When shared nothing is inflated and mCollectMenuItem stays null.
        if (!isShared) {
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
        }

        //是否为集团
        if (!isShared && AppContext.isGroup()) {
            // For group accounts both items are hidden, but the detail request below still runs.
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }
        // The detail request starts from menu creation, so each time the options menu is created
        // the station detail is fetched again.
        requestData();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.menuShare:
                // Sharing waits for the detail; before it arrives the tap does nothing.
                if (mStationDetail!=null){
                    SharedEventMessage sharedEventMessage = new SharedEventMessage();
                    sharedEventMessage.setEventId(mStationDetail.getStationUID());
                    sharedEventMessage.setEventType(SharedEventMessage.TYPE_MATERIAL_STATION);
                    sharedEventMessage.setStationName(mStationDetail.getStationName());
                    sharedEventMessage.setEventPile(mStationDetail.getPileNo());
                    // Coordinates come from mStationInfo, which resultData has already overwritten
                    // with the detail's values.
                    sharedEventMessage.setLat(mStationInfo.getLatitude());
                    sharedEventMessage.setLng(mStationInfo.getLongitude());
                    // Posted as sticky before the contact chooser opens, so the message is still
                    // held when that screen starts.
                    EventUtil.postStickyEvent(sharedEventMessage);
                    openActivity(ChooseShareContactsActivity.class);

                }
                break;
            case R.id.menuCollect:
                // When already a favourite, the removal uid is the add call's message if one was
                // returned since the last load, otherwise the FavoriteUID from the detail.
                if (mIsFavorite){
                    //取消收藏
                    cancelFavorite(TextUtils.isEmpty(mFavMessage) ? mSysFavor : mFavMessage);
                }else{
                    //请求收藏
                    if (mStationDetail!=null){
                        requestFavorite(mStationDetail.getStationUID());
                    }else{
                        ToastUtils.showShortToast("收藏失败，请重新尝试");
                    }

                }

                break;
        }
        // Both handled items still pass on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    private void cancelFavorite(String uid) {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID",uid)
                .systemCode(mSystemCode)
                .build()
                .getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext,null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        //取消返回1为成功
                        if (result.getState()==1) {
                            // On state 1 the icon flips to unselected and a sticky
                            // EventCollectList(true) is posted; any other state only shows the
                            // failure toast.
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

    private void requestFavorite(String tollStationUID) {
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID",tollStationUID)
                .param("FavoriteType","10")
                .systemCode(mSystemCode)
                .build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext,null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        //收藏返回1为成功
                        if (result.getState()==1) {
                            mIsFavorite = true;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            // The returned message is kept as the uid for a later removal on this
                            // screen.
                            mFavMessage = result.getMessage();
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }
                });
    }
    public class MaterialsAdapter extends BaseQuickAdapter<FMMaterialItem, BaseViewHolder> {

        public MaterialsAdapter(List<FMMaterialItem> data) {
            super(R.layout.item_material_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FMMaterialItem item) {
            ImageView pic = helper.getView(R.id.imgPic);
            ImageUtils.showImage(mContext, item.getMaterialUrl(), pic);
            helper.setText(R.id.tvContent, item.getMaterialName());
            // The count is shown with an x prefix, for example number 5 becomes "x5".
            helper.setText(R.id.tvNum, "x" + item.getNumber());
            helper.setText(R.id.tvUnit, item.getUnit());
        }
    }
}
