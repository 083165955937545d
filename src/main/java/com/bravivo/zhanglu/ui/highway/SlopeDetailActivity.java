/*
 * Shows one slope's details on a map screen. A sticky event, or the saved state of a recreated
 * screen, supplies the current slope and the ordered list it belongs to; a marker is placed for
 * that slope, and its neighbours before and after it in the list fill the up and down buttons.
 * Menu creation settles the system code and then starts the detail request, whose reply fills the
 * text, the picture banner and the favourite icon. Pressing up or down replaces the current slope,
 * redraws the marker and neighbours, and requests details again, while the favourite and share
 * menu actions work from the loaded detail and are not built at all for a shared view.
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
import com.bravivo.zhanglu.model.event.FMSlopeItem;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.device.FMSlopeDetailInfo;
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

/**
 * @function: 边坡详情
 */

public class SlopeDetailActivity extends BaseMapActivity {
    @BindView(R.id.btnUp)
    Button                  btnUp;
    @BindView(R.id.btnDown)
    Button                  btnDown;

    @BindView(R.id.tvSlopeName)
    TextView tvSlopeName;
    @BindView(R.id.tvPile)
    TextView                tvPile;
    @BindView(R.id.tvDirection)
    TextView                tvDirection;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLength)
    TextView  tvLength;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.banner)
    BannerView   banner;
    @BindView(R.id.imgPic)
    ImageView    imgPic;

    /**
     * Neighbours of the current slope in mStationList, computed by isShowUpAndDown; a null
     * neighbour hides its button, and a click on that button then only shows a toast.
     */
    private FMSlopeItem upStationModel;
    private FMSlopeItem downStationModel;
    /**
     * Ordered list of slopes around the current one; its order alone decides which slope counts as
     * up (the previous item) and which as down (the next item).
     */
    private List<FMSlopeItem> mStationList;
    /**
     * The slope being shown. It is set from the sticky event, or from the saved state of a
     * recreated screen, and replaced when the up or down buttons are pressed.
     */
    private FMSlopeItem mStationInfo;
    /**
     * Last detail reply from the server, null until the first reply arrives; sharing needs it, and
     * adding a favourite refuses to proceed without it.
     */
    private FMSlopeDetailInfo mStationDetail;

    /**
     * Read from the launch intent; when true no menu is inflated and the favourite state is never
     * touched.
     */
    private boolean isShared;
    private boolean mIsFavorite;
    private MenuItem mCollectMenuItem;
    /**
     * Id used to cancel a favourite: mFavMessage is the message returned by a successful add and
     * takes priority, while mSysFavor is the favourite UID from the detail reply and is used when
     * mFavMessage is empty.
     */
    private String mFavMessage;
    private String mSysFavor;
    /**
     * Set in onCreateOptionsMenu from the intent extra, or from BaseDataHelper when the extra is
     * empty; every request here passes it, so it has to be set before requestData runs.
     */
    private String mSystemCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slope_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "边坡详情";
    }

    @Override
    public boolean isCompass() {
        return true;
    }

    /**
     * Receives the slope and its list from a sticky event on the main thread; removing the event
     * first stops a later registration from receiving it again. With an empty list the neighbour
     * buttons keep whatever visibility they already had.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveByFacilityStationNode(EventRedirectToStationDetail event) {
        EventUtil.removeStickyEvent(event);
        mStationInfo = event.getFMSlopeItem();
        addMarker("");
        mStationList = event.getFMSlopeItemList();
        if (!EmptyUtils.isListEmpty(mStationList)) {
            isShowUpAndDown();
        }
    }

    /**
     * The system code and shared flag travel as extras, read by onCreateOptionsMenu and initView;
     * the slope itself reaches this screen only through the sticky event or saved state.
     */
    public static void startThis(Context activity, boolean isShared, String systemCode) {
        Intent intent = new Intent(activity, SlopeDetailActivity.class);
        intent.putExtra("SystemCode", systemCode);
        intent.putExtra("isShared", isShared);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isShared = getIntent().getBooleanExtra("isShared", false);
        // The sticky event was removed on its first delivery, so after a configuration change the
        // slope and its list come back from the state saved below.
        if (savedInstanceState != null) {
            mStationInfo = JSON.parseObject(savedInstanceState.getString("mStationInfo"),
                    FMSlopeItem.class);
            addMarker("");
            mStationList = JSON.parseArray(savedInstanceState.getString("mStationList"),
                    FMSlopeItem.class);
            isShowUpAndDown();
        }
    }

    /**
     * Both values are stored as JSON text so initView can parse them back with the same types.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mStationInfo", JSON.toJSONString(mStationInfo));
        outState.putString("mStationList", JSON.toJSONString(mStationList));
    }

    /**
     * Asks the server for the current slope's details by its UID and the system code, so
     * mStationInfo must already be set. Each reply is stored in mStationDetail and shown by
     * culvertDetail, with a progress dialog while waiting and the subscription tied to the
     * screen's lifecycle.
     */
    private void requestData() {
        Map<String, String> map = ParamHelper.defaultBuild("GetSlopeDetailInfo")
                .param("SlopeUID", mStationInfo.getSlopeUID())
                .systemCode(mSystemCode).build().getMap();
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleModelResult(FMSlopeDetailInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<FMSlopeDetailInfo>(mContext, null) {
                    @Override
                    public void onNext(FMSlopeDetailInfo result) {
                        mStationDetail = result;
                        culvertDetail(result);
                    }
                });
    }

    /**
     * Fills the detail views from one server reply and, unless the screen is shared, resets the
     * favourite state and icon from it.
     */
    @SuppressLint("SetTextI18n")
    private void culvertDetail(FMSlopeDetailInfo result) {
        tvSlopeName.setText(EmptyUtils.setStringEmpty(result.getSlopeName()));
        tvSlopeName.setSelected(true);
        String begin = result.getBeginPile();
        String end = result.getEndPile();
        // For example, begin "K1" and end "K2" give "K1~K2"; when both parts come out empty the
        // text is just "~", which is shown as blank instead.
        String pile = EmptyUtils.setStringEmpty(begin) + "~" + EmptyUtils.setStringEmpty(end);
        tvPile.setText(TextUtils.equals(pile, "~") ? "" : pile);
        tvDirection.setText(EmptyUtils.setStringEmpty(result.getRoadName()));
        tvType.setText("类型：" + EmptyUtils.setStringEmpty(result.getOneWay()));
        tvLength.setText("长度(m)：" + EmptyUtils.setStringEmpty(result.getLength()));

        // With at least one picture URL the banner replaces the placeholder image; a null or empty
        // list shows the placeholder.
        List<String> picturesList = result.getSlopePictures();
        if (picturesList != null && picturesList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            imgPic.setVisibility(View.GONE);
            banner.setImagesUrl(picturesList);
        } else {
            imgPic.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }
        // Only a non-shared screen inflates the menu, so mCollectMenuItem is only touched in that
        // case.
        if (!isShared) {
            OMFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
            // Clearing mFavMessage makes a later cancel use the favourite UID from this reply
            // rather than the message of an earlier add.
            mFavMessage = null;
            if (sysFavoriteInfo != null) {
                mIsFavorite = true;
                mSysFavor = sysFavoriteInfo.getFavoriteUID();
            } else {
                mIsFavorite = false;
                mSysFavor = null;
            }
            mCollectMenuItem.setIcon(mIsFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }

    }

    /**
     * Adds a marker with the slope icon for the current slope and zooms the camera to it at level
     * 13; nothing happens while no slope is set. The name argument is only the fallback title for
     * a slope without a name, and every caller here passes an empty string. Markers are added, not
     * replaced, so callers switching slope clear the map first.
     */
    private void addMarker(String name) {
        if (mStationInfo == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng mLatLng = new LatLng(mStationInfo.getLatitude(), mStationInfo.getLongitude());
        markerOptions.position(mLatLng);
        if (TextUtils.isEmpty(mStationInfo.getSlopeName())) {
            markerOptions.title(name);
        } else {
            markerOptions.title(mStationInfo.getSlopeName());
        }
        markerOptions.icon(MapUtil.getMarkerIcon(mContext,R.drawable.marker_slope));

        aMap.addMarker(markerOptions);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 13));
    }

    /**
     * Looks up the slopes before and after the current one and shows each button, labelled with
     * that slope's name, only when that neighbour exists; with no list or no slope the buttons are
     * left as they are.
     */
    public void isShowUpAndDown() {
        if (mStationList == null || mStationInfo == null) {
            return;
        }
        upStationModel = getUpTollStation(mStationList, mStationInfo.getSlopeUID());
        downStationModel = getDownTollStation(mStationList, mStationInfo.getSlopeUID());
        if (upStationModel != null) {
            btnUp.setVisibility(View.VISIBLE);
            btnUp.setText(upStationModel.getSlopeName());
        } else {
            btnUp.setVisibility(View.GONE);
        }
        if (downStationModel != null) {
            btnDown.setVisibility(View.VISIBLE);
            btnDown.setText(downStationModel.getSlopeName());
        } else {
            btnDown.setVisibility(View.GONE);
        }
    }

    /**
     * 下一个站
     * 然后就可以使用该列表 判断下一个站
     * 最后一个站返回null
     */
    public static FMSlopeItem getDownTollStation(List<FMSlopeItem> list, String stationId) {
        // Matching is by slope UID, and indexOf takes the first match if a UID repeats. For a list
        // of three with the id at index 1 the result is the item at index 2, and with it at index
        // 2 the result is null. An empty list gives index -1, which equals size - 1, so the result
        // is null.
        List<String> stationIdList = new ArrayList<>();
        for (FMSlopeItem model : list) {
            stationIdList.add(model.getSlopeUID());
        }
        int index = stationIdList.indexOf(stationId);
        if (index == list.size() - 1) {
            return null;
        }
        return list.get(index + 1);
    }

    /**
     * 上一个站
     * 然后就可以使用该列表 判断上一个站
     * 第一个站返回null
     */
    public static FMSlopeItem getUpTollStation(List<FMSlopeItem> list, String stationId) {
        // Works like getDownTollStation in the other direction: with the id at index 1 the result
        // is the item at index 0, and with it at index 0 the result is null.
        List<String> stationIdList = new ArrayList<>();
        for (FMSlopeItem model : list) {
            stationIdList.add(model.getSlopeUID());
        }
        int index = stationIdList.indexOf(stationId);
        if (index == 0) {
            return null;
        }
        return list.get(index - 1);
    }

    /**
     * Removes the favourite with the given id. When the reply state is 1, the icon switches to
     * unselected, a sticky EventCollectList is posted and a success toast appears; any other state
     * only shows a failure toast.
     */
    private void cancelFavorite(String uid) {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", uid)
                .systemCode(mSystemCode).build().getMap();

        getApiService().post("SystemData", map).compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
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
     * Adds the slope as a favourite by its UID. On state 1 the server's message is kept in
     * mFavMessage, which onOptionsItemSelected later passes to cancelFavorite as the id to remove.
     */
    private void requestFavorite(String UID) {
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", UID)
                .param("FavoriteType", "14")
                .systemCode(mSystemCode).build().getMap();

        getApiService().post("SystemData", map).compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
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

    /**
     * Besides building the menu, this picks the system code and starts the first detail request,
     * so loading begins once the menu exists; mSystemCode is assigned before requestData, which
     * needs it. In group mode both menu entries are hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String systemCode = getIntent().getStringExtra("SystemCode");
        mSystemCode = TextUtils.isEmpty(systemCode) ? BaseDataHelper.getSystemCode() : systemCode;
        if (!isShared) {
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
        }
        // the menu is only inflated when not shared
        if(AppContext.isGroup() && mCollectMenuItem != null){
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }
        requestData();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                if (mStationDetail != null){
                    // The pile range comes from the detail's begin and end piles through the
                    // pileDistance2 resource, while the map position comes from mStationInfo, not
                    // from the detail.
                    String pile = getString(R.string.pileDistance2, mStationDetail.getBeginPile(), mStationDetail.getEndPile());
                    SharedEventMessage sharedEventMessage = new SharedEventMessage();
                    sharedEventMessage.setEventId(mStationDetail.getSlopeUID());
                    sharedEventMessage.setEventType(SharedEventMessage.TYPE_SlOPE);
                    sharedEventMessage.setStationName(mStationDetail.getSlopeName());
                    sharedEventMessage.setEventPile(pile);
                    sharedEventMessage.setLat(mStationInfo.getLatitude());
                    sharedEventMessage.setLng(mStationInfo.getLongitude());
                    // Posted as a sticky event before the contacts screen opens, so a subscriber
                    // that registers afterwards still receives it.
                    EventUtil.postStickyEvent(sharedEventMessage);
                    openActivity(ChooseShareContactsActivity.class);
                }

                break;
            case R.id.menuCollect:
                // Cancelling uses the id from the last successful add when there is one, otherwise
                // the favourite UID from the detail reply; adding needs the detail to have loaded.
                if (mIsFavorite) {
                    cancelFavorite(TextUtils.isEmpty(mFavMessage) ? mSysFavor : mFavMessage);
                } else {
                    if (mStationDetail != null) {
                        requestFavorite(mStationDetail.getSlopeUID());
                    } else {
                        ToastUtils.showShortToast("收藏失败，请重新尝试");
                    }
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Handles the video entry and the up and down buttons, all wired through the generated view
     * binding with a debounced click listener.
     */
    @OnClick({R.id.imgVideo, R.id.btnUp, R.id.btnDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgVideo:

                // The first three keys are read by SlopeDeviceListActivity.fetchData.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_MATERIAL_NAME", mStationInfo.getSlopeName());
                bundle.putString("EXTRA_MATERIAL_UID", mStationInfo.getSlopeUID());
                bundle.putString("EXTRA_MATERIAL_ROAD_UID", mStationInfo.getRoadUID());
                bundle.putString("SystemCode", mStationInfo.getSystemCode());

                openActivity(SlopeDeviceListActivity.class, bundle);
                break;
            case R.id.btnUp:
                // The current slope switches to the neighbour, or stays without one. The map is
                // cleared so only the new marker remains, then neighbours and details are
                // refreshed around it.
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
            case R.id.btnDown:
                // Same steps as the up button, moving to the following slope instead.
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
            default:
                break;
        }
    }
}
