/*
 * Shows one culvert: a map marker at its position, its detail text and photos loaded from the
 * server, favorite and share menu actions, and buttons that step to the previous or next culvert
 * in a list. The current culvert (mStationInfo) and its ordered list come from a sticky event or,
 * after recreation, from saved JSON. They must be set before onCreateOptionsMenu, because that is
 * where the system code is chosen and requestData first runs. Each detail response replaces
 * mStationDetail and resets the favorite state. The up/down buttons reuse the same marker,
 * neighbour and request steps for the new culvert.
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
import com.bravivo.zhanglu.model.event.FMCulvertItem;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.device.FMCulvertDetailInfo;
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

public class CulvertDetailActivity extends BaseMapActivity
{

    @BindView(R.id.btnUp)
    Button      btnUp;
    @BindView(R.id.btnDown)
    Button      btnDown;
    @BindView(R.id.tvCulvertName)
    TextView    tvCulvertName;
    @BindView(R.id.tvPile)
    TextView    tvPile;
    @BindView(R.id.tvDirection)
    TextView    tvDirection;
    @BindView(R.id.tvNumber)
    TextView    tvNumber;
    @BindView(R.id.tvSpan)
    TextView    tvSpan;
    @BindView(R.id.tvCulvertLength)
    TextView    tvCulvertLength;
    @BindView(R.id.tvCulvertShape)
    TextView    tvCulvertShape;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.imgPic)
    ImageView imgPic;

    /**
     * Collect menu item; it exists only when the menu was inflated, that is when not shared, and
     * culvertDetail touches it only under the same condition.
     */
    private MenuItem                          mCollectMenuItem;
    /**
     * Last detail returned by the server; null until the first response arrives, so share and
     * collect check it before use.
     */
    private FMCulvertDetailInfo               mStationDetail;
    /**
     * Culvert currently shown; its UID drives requestData and its coordinates place the marker and
     * the shared location.
     */
    private FMCulvertItem                     mStationInfo;
    /**
     * Favorite UID taken from the message of a successful add; a cancel prefers it over mSysFavor,
     * and every detail load clears it.
     */
    private String                            mFavMessage;
    private String                            mSysFavor;
    /**
     * Drives both the collect icon and whether a tap on collect adds or removes the favorite.
     */
    private boolean                           mIsFavorite;
    /**
     * Set in onCreateOptionsMenu and sent with every request, so no request may run before the
     * menu is created.
     */
    private String                            mSystemCode;
    /**
     * Ordered culverts used to find neighbours by position; when null, isShowUpAndDown returns
     * without touching the buttons.
     */
    private List<FMCulvertItem>              mStationList;

    /**
     * Neighbours of the current culvert as last computed by isShowUpAndDown; null at the matching
     * end of the list, and read by the button clicks.
     */
    private FMCulvertItem downStationModel;
    private FMCulvertItem upStationModel;
    /**
     * Read from the intent; in shared mode the menu is not inflated and favorite state is never
     * touched.
     */
    private boolean                isShared;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_culvert_detail;
    }

    @Override
    protected String setToolBarTitle()
    {
        return "涵洞详情";
    }

    @Override
    public boolean isCompass()
    {
        return true;
    }

    /**
     * The culvert and its neighbour list arrive as a sticky event rather than as intent extras, so
     * this runs when the activity registers for events. A recreated screen takes them back from its
     * saved state instead.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveByFacilityStationNode(EventRedirectToStationDetail event)
    {
        EventUtil.removeStickyEvent(event);
        mStationInfo = event.getFMCulvertItem();
        // The marker only needs the culvert, so it is placed before the list is read.
        addMarker("");
        mStationList = event.getFMCulvertItemList();
        // Neighbours are looked up only when a non-empty list came with the event.
        if (!EmptyUtils.isListEmpty(mStationList))
        {
            isShowUpAndDown();
        }
    }

    /**
     * Only the shared flag and system code travel as extras; the culvert itself is not passed here
     * and arrives through the sticky event handled above.
     */
    public static void startThis(Context activity, boolean isShared, String systemCode)
    {
        Intent intent = new Intent(activity, CulvertDetailActivity.class);
        intent.putExtra("SystemCode", systemCode);
        intent.putExtra("isShared", isShared);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
        // onCreateOptionsMenu and culvertDetail both branch on this flag.
        isShared = getIntent().getBooleanExtra("isShared", false);
        // The sticky event was removed on its first delivery, so after a configuration change the
        // culvert and its list come back from the state saved below.
        if (savedInstanceState != null)
        {
            mStationInfo = JSON.parseObject(savedInstanceState.getString("mStationInfo"),
                    FMCulvertItem.class);
            addMarker("");
            mStationList = JSON.parseArray(savedInstanceState.getString("mStationList"),
                    FMCulvertItem.class);
            isShowUpAndDown();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Both values are stored as JSON strings and parsed back into the same classes in
        // initView; the fetched detail is not saved, and onCreateOptionsMenu requests it again.
        outState.putString("mStationInfo", JSON.toJSONString(mStationInfo));
        outState.putString("mStationList", JSON.toJSONString(mStationList));
    }

    private void requestData()
    {
        // Asks for one culvert's detail by UID under mSystemCode; mStationInfo must already be
        // non-null here.
        Map<String, String> map = ParamHelper.defaultBuild("GetCulvertDetailInfo")
                .param("CulvertUID", mStationInfo.getCulvertUID())
                .systemCode(mSystemCode)
                .build()
                .getMap();
        getApiService().post("DeviceData", map)
                .compose(RxHelper.<FMCulvertDetailInfo>scheduleModelResult(
                        FMCulvertDetailInfo.class))
                .compose(this.<FMCulvertDetailInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<FMCulvertDetailInfo>(mContext, null)
                {
                    @Override
                    public void onNext(FMCulvertDetailInfo result)
                    {
                        // Kept so share and collect can use the server's values, such as the
                        // culvert UID, name and pile.
                        mStationDetail = result;
                        culvertDetail(result);
                    }
                });
    }
    @SuppressLint("SetTextI18n")
    private void culvertDetail(FMCulvertDetailInfo result)
    {
        // Every value goes through EmptyUtils.setStringEmpty before display; the last four get a
        // fixed label in front.
        tvCulvertName.setText(EmptyUtils.setStringEmpty(result.getCulvertName()));
        tvPile.setText(EmptyUtils.setStringEmpty(result.getPileNo()));
        tvDirection.setText(EmptyUtils.setStringEmpty(result.getRoadName()));
        tvNumber.setText("编号："+ EmptyUtils.setStringEmpty(result.getCulvertNumber()));
        tvSpan.setText("涵洞跨径(m)："+ EmptyUtils.setStringEmpty(result.getSpan()));
        tvCulvertLength.setText("涵洞长度(m)："+ EmptyUtils.setStringEmpty(result.getLength()));
        tvCulvertShape.setText("涵洞形式：" + EmptyUtils.setStringEmpty(result.getFormContent()));
        List<String> picturesList = result.getCulvertPictures();

        // With at least one picture URL the banner shows the pictures; with a null or empty list
        // the static image is shown instead.
        if(picturesList !=null && picturesList.size()>0){
            banner.setVisibility(View.VISIBLE);
            imgPic.setVisibility(View.GONE);
            banner.setImagesUrl(picturesList);
        }else{
            imgPic.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }

        // In shared mode no menu exists, so mCollectMenuItem would be null; the favorite state is
        // skipped.
        if (!isShared)
        {
            OMFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
            // A favorite UID from an earlier add must not outlive a reload. For example, after
            // stepping to the next culvert, a cancel uses that culvert's FavoriteUID from the
            // server, not the one added for the previous culvert.
            mFavMessage = null;
            if (sysFavoriteInfo != null)
            {
                mIsFavorite = true;
                mSysFavor = sysFavoriteInfo.getFavoriteUID();
            } else
            {
                mIsFavorite = false;
                mSysFavor = null;
            }
            mCollectMenuItem.setIcon(mIsFavorite ? R.drawable.menu_collect_sel : R
                    .drawable.menu_collect_def);
        }
    }


    /**
     * Adds a marker for mStationInfo and zooms the camera to it at level 13, and does nothing when
     * no culvert is set. The name argument is only the title fallback for a culvert without a
     * name, and callers here pass an empty string.
     */
    private void addMarker(String name){
        if(mStationInfo == null){
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng mLatLng = new LatLng(mStationInfo.getLatitude(),mStationInfo.getLongitude());
        markerOptions.position(mLatLng);
        if(TextUtils.isEmpty(mStationInfo.getCulvertName())){
            markerOptions.title(name);
        }else{
            markerOptions.title(mStationInfo.getCulvertName());
        }
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_culver));
        aMap.addMarker(markerOptions);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 13));
    }

    /**
     * 判断上下站是否显示
     */
    public void isShowUpAndDown(){
        if(null == mStationList || null == mStationInfo){
            return;
        }
        upStationModel = getUpTollStation(mStationList,mStationInfo.getCulvertUID());
        downStationModel = getDownTollStation(mStationList,mStationInfo.getCulvertUID());
        if(null != upStationModel){
            btnUp.setVisibility(View.VISIBLE);
            btnUp.setText(upStationModel.getCulvertName());

        }else{
            btnUp.setVisibility(View.GONE);
        }
        if(null != downStationModel){
            btnDown.setVisibility(View.VISIBLE);
            btnDown.setText(downStationModel.getCulvertName());

        }else{
            btnDown.setVisibility(View.GONE);
        }
    }

    /**
     *获取上一站，当前为第一站时返回null

     * @param station 当前站点

     */

    public static FMCulvertItem getUpTollStation(List<FMCulvertItem> list,String station) {

        List<String> temp =new ArrayList<String>();

        for (FMCulvertItem model:list){

        temp.add(model.getCulvertUID());

        }

        int index = temp.indexOf(station);

        if (index == 0) {

            return null;

        }else {

            return list.get(index-1);

        }

    }

    /**
     *获取下一站，当前为最后一站时返回null

     * @param station 当前站点

     */
    public static FMCulvertItem getDownTollStation(List<FMCulvertItem> list,String station) {

        List<String> temp =new ArrayList<String>();

        for (FMCulvertItem model:list){

        temp.add(model.getCulvertUID());

        }

        int index = temp.indexOf(station);

        if (index == list.size()-1) {

            return null;

        }else {

            return list.get(index+1);

        }

    }

    /**
     * Removes the favorite with the given UID; only a result state of 1 counts as success, and
     * only then do the flag and icon change.
     */
    private void cancelFavorite(String uid)
    {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", uid)
                .systemCode(mSystemCode)
                .build()
                .getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null)
                {
                    @Override
                    public void onNext(EditedResultInfo result)
                    {
                        if (result.getState() == 1)
                        {
                            mIsFavorite = false;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_def);
                            // Posted sticky, so a subscriber that registers later still receives
                            // the change.
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else
                        {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }
                    }
                });
    }

    /**
     * Adds the culvert as a favorite of type 15; on state 1 the returned message is kept as the
     * favorite UID for a later cancel.
     */
    private void requestFavorite(String UID)
    {
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", UID)
                .param("FavoriteType", "15")
                .systemCode(mSystemCode)
                .build()
                .getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null)
                {
                    @Override
                    public void onNext(EditedResultInfo result)
                    {
                        if (result.getState() == 1)
                        {
                            mIsFavorite = true;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            mFavMessage = result.getMessage();
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else
                        {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The system code is chosen here because the first request is sent from this method; an
        // empty extra falls back to the stored default.
        String systemCode = getIntent().getStringExtra("SystemCode");
        mSystemCode = TextUtils.isEmpty(systemCode) ? BaseDataHelper
                .getSystemCode() : systemCode;
        if (!isShared)
        {
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
        }
        // 共享模式下没有加载菜单，无需隐藏
        if (!isShared && AppContext.isGroup())
        {
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }
        // The first detail request runs only after mCollectMenuItem is set, and culvertDetail
        // relies on that.
        requestData();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menuShare:
                // Sharing waits for the detail to load; the message combines the server's UID,
                // name and pile with the list item's coordinates.
                if (mStationDetail != null)
                {
                    SharedEventMessage sharedEventMessage = new SharedEventMessage();
                    sharedEventMessage.setEventId(mStationDetail.getCulvertUID());
                    sharedEventMessage.setEventType(SharedEventMessage.TYPE_CULVERT);
                    sharedEventMessage.setStationName(mStationDetail.getCulvertName());
                    sharedEventMessage.setEventPile(mStationDetail.getPileNo());
                    sharedEventMessage.setLat(mStationInfo.getLatitude());
                    sharedEventMessage.setLng(mStationInfo.getLongitude());
                    // Posted sticky before the contact chooser opens, so it is still available
                    // when that screen registers.
                    EventUtil.postStickyEvent(sharedEventMessage);
                    openActivity(ChooseShareContactsActivity.class);
                }
                break;
            case R.id.menuCollect:
                if (mIsFavorite)
                {
                    //已收藏，点击取消收藏
                    cancelFavorite(TextUtils.isEmpty(mFavMessage) ? mSysFavor : mFavMessage);
                } else
                {
                    // Adding needs the server's culvert UID, so before the first response the user
                    // gets an error toast instead.
                    if (mStationDetail != null)
                    {
                        requestFavorite(mStationDetail.getCulvertUID());
                    } else
                    {
                        ToastUtils.showShortToast("收藏失败，请重新尝试");
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.imgVideo, R.id.btnUp, R.id.btnDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgVideo:
                // Opens the device list for the culvert shown, using the list item's own system
                // code rather than mSystemCode.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_MATERIAL_NAME", mStationInfo.getCulvertName());
                bundle.putString("EXTRA_MATERIAL_UID", mStationInfo.getCulvertUID());
                bundle.putString("EXTRA_MATERIAL_ROAD_UID", mStationInfo.getRoadUID());
                bundle.putString("SystemCode", mStationInfo.getSystemCode());
                openActivity(CulvertDeviceListActivity.class,bundle);
                break;
            case R.id.btnUp:
                // Without a neighbour the current culvert stays.
                if(null == upStationModel){
                    ToastUtils.showShortToast("暂时无数据，请稍后再试");
                    return;
                }
                // The map is cleared so only the new marker remains. Neighbours are then
                // recomputed around the new culvert and its detail is fetched.
                mStationInfo = upStationModel;
                aMap.clear();
                addMarker("");
                isShowUpAndDown();
                requestData();
                break;
            case R.id.btnDown:
                if(null == downStationModel){
                    ToastUtils.showShortToast("暂时无数据，请稍后再试");
                    return;
                }
                mStationInfo = downStationModel;
                // Same steps as btnUp, in the other direction.
                aMap.clear();
                addMarker("");
                isShowUpAndDown();
                requestData();
                break;
        }
    }
}
