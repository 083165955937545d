/*
 * Shows one camera device: its map marker, a header with pile number, direction and name, a list
 * of captured pictures, links to the neighbouring cameras on the same road, favorite and share
 * menu actions, and on-demand live video. The camera arrives as a sticky EventBus event, either
 * EventCameraDetail (posted by startThis) or a CollectCameraEvent from the favorites list. Each
 * handler sets deviceModel and cameraList, then fills the header, marker, pictures and neighbour
 * links in that order, since each step reads deviceModel. Tapping a neighbour swaps deviceModel
 * and repeats the same steps, and the map view's lifecycle is forwarded from the activity
 * callbacks.
 */
package com.bravivo.zhanglu.ui.highway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.utils.BaseDataUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.CameraPicAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.VideoSetting;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.user.FacilityCollectFragment;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 監控详情页
 */
public class DeviceCameraDetailActivity extends BaseActivity implements CameraVideoPlayerFragment.ExchangeCallback, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Map showing a single camera marker; initRecyclerView, onResume, onPause, onDestroy and
     * onSaveInstanceState forward its lifecycle calls.
     */
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.rl)
    RelativeLayout rlMap;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btn_traffic)
    ImageButton btnTraffic;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_region_name)
    TextView tvRegionName;
    @BindView(R.id.tv_up_camera)
    TextView tvUpCamera;
    @BindView(R.id.tv_down_camera)
    TextView tvDownCamera;
    /**
     * Play button: hidden while the play address is looked up or the player is shown, and made
     * visible again on failure or in closePlayer.
     */
    @BindView(R.id.img_video)
    ImageView imgVideo;
    /**
     * Container that searchVideoUrl fills with a CameraVideoPlayerFragment and closePlayer hides
     * again.
     */
    @BindView(R.id.fl_play_view)
    FrameLayout flPlayView;
    /**
     * Picture list; scrolling it hides the map unless the first row is at the top.
     */
    @BindView(R.id.rv_camera_history)
    RecyclerView recyclerCamera;
    @BindView(R.id.img_mark)
    ImageView imgMark;

    /**
     * Tag set on the video lookup request so onDestroy can cancel it with
     * RequestManager.cancelByTag.
     */
    private final String THIS_UI_REQUEST_TAG = "DeviceCameraDetailActivity";

    /**
     * Read from the intent in initData; when true the play button and neighbour links start
     * hidden, no options menu is inflated, and setResultData skips the favorite state.
     */
    private boolean isShared;
    private AMap aMap;
    private CameraPicAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; setResultData changes it in place and sends range
     * notifications rather than replacing it.
     */
    private ArrayList<String> cameraPhotoList;  //监控图片集合
    /**
     * Cameras on the current camera's road, sorted with BasicDevice's natural order; the neighbour
     * lookups find deviceModel in it by indexOf and take the entries on either side.
     */
    private List<BasicDevice> cameraList;       //摄像头设备集合
    /**
     * The camera being shown; every loader reads it, and the neighbour links replace it.
     */
    private BasicDevice deviceModel;            //定位模型

    /**
     * Set by isShowUpAndDown and read by onClick when a neighbour link is tapped.
     */
    private BasicDevice upModel;
    private BasicDevice downModel;
    /**
     * Last marker position; if deviceModel is null, addCameraMark reuses this value.
     */
    private LatLng cameraLatLng;
    /**
     * Cached camera list for the chosen direction before it is narrowed to one road.
     */
    private List<BasicDevice> mDirectionCameraList;

    private String mRegionName;                 //区域名称
    private String mPile;                       //桩号
    private String mDirection;                  //方向
    /**
     * Permission string from base data; onClick looks for a code substring in it before starting
     * video.
     */
    private String mPower;                      //权限
    /**
     * Selects the cache key keyUpCamera, keyDownCamera or keyBothCamera; any other value loads no
     * list.
     */
    private int directionType;                  //1:上行;2:下行;3:上下行
    private boolean mIsFavorite;                //是否为收藏
    /**
     * Passed as mSort to getUpCamera and getDownCamera; true makes them skip sorting.
     */
    private boolean isCollect;                  //是否从收藏列表进入
    private boolean isStation = false;          //是否为收费站摄像枪
    private boolean mDoing;
    /**
     * Taken from the intent extras and from a tapped neighbour; here it only decides whether the
     * play button is shown again.
     */
    private String playSource;                  //视频源
    /**
     * Set from the intent, then overwritten with the device's own system code by the event
     * handlers; when empty, requests use BaseDataHelper.getSystemCode().
     */
    private String mSystemCode;
    /**
     * Null until onCreateOptionsMenu runs, and stays null in shared mode, so every icon update
     * checks it first.
     */
    private MenuItem mCollectMenuItem;          //收藏菜单条
    /**
     * A new fragment is made for each successful play lookup; closePlayer removes the current one.
     */
    private CameraVideoPlayerFragment mPlayerFragment;
    /**
     * Favorite UID from the picture response; used to cancel when mFavMessage is empty.
     */
    private String mSysFavor;                   //收藏记录UID
    /**
     * Message returned by a successful add; cancelFavorite sends it in place of mSysFavor while it
     * is non-empty, and setResultData clears it on every refresh.
     */
    private String mFavMessage;                 //收藏成功后返回的信息

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "摄像枪详情";
    }

    /**
     * Intent方式跳转
     *
     * @param context
     * @param cameraUID
     * @param isShared
     * @param systemCode
     * @param cameraModel
     */
    public static void startThis(Activity context, String cameraUID, boolean isShared, String systemCode, BasicDevice cameraModel) {
        // The device model itself is not put in the intent; it is posted after startActivity as a
        // sticky EventCameraDetail with 0 for both numeric arguments, so the new activity gets it
        // once it subscribes.
        Intent intent = new Intent(context, DeviceCameraDetailActivity.class);
        intent.putExtra("uid", cameraUID);
        intent.putExtra("isShared", isShared);
        intent.putExtra("EXTRA_PLAY_VIDCE", DeviceListCameraActivity.EXTRA_PLAY);
        intent.putExtra("SystemCode", systemCode);
        context.startActivity(intent);
        EventUtil.postStickyEvent(new EventCameraDetail(cameraModel, 0, 0));
    }

    /**
     * EventBus方式跳转
     */
    @Subscribe(sticky = true)
    public void onCollectCameraEvent(FacilityCollectFragment.CollectCameraEvent event) {
        // Removing the sticky event stops it from being delivered again to this or any later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        // The favorites list is taken as already ordered, so the neighbour lookups will not sort
        // it.
        isCollect = true;
        //静态获取数据
        deviceModel = event.getCurrDevice();
        cameraList = event.getDeviceList();
        isStation = false;
        // deviceModel must be set before this call and the four below, because each one reads it.
        setPileAndDirection();
        mSystemCode = deviceModel.getSystemCode();
        initSwipeRefreshLayout();
        addCameraMark();
        onRefresh();
        //加载上下摄像枪
        isShowUpAndDown();
    }

    @Subscribe(sticky = true)
    public void onCameraDisplayType(EventCameraDetail eventCameraDetail) {
        // Removed right away so the same camera is not delivered again later.
        EventUtil.removeStickyEvent(eventCameraDetail);
        //动态获取数据
        deviceModel = eventCameraDetail.getCameraModel();
        isStation = eventCameraDetail.isTollStation();
        setPileAndDirection();
        mSystemCode = deviceModel.getSystemCode();
        // Fresh lists each time, so a second event does not add to the previous road's cameras.
        cameraList = new ArrayList<>();
        mDirectionCameraList = new ArrayList<>();
        directionType = eventCameraDetail.getDirectionType();
        // Loads the cached JSON list for the requested direction; a direction with no case leaves
        // the empty list from above.
        switch (directionType) {
            case ConstantType.DIRECTION_UP:
                mDirectionCameraList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("keyUpCamera"), BasicDevice.class);
                break;
            case ConstantType.DIRECTION_DOWN:
                mDirectionCameraList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("keyDownCamera"), BasicDevice.class);
                break;
            case ConstantType.DIRECTION_BOTH:
                mDirectionCameraList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("keyBothCamera"), BasicDevice.class);
                break;
            default:
                break;
        }
        // A missing cache entry can make parseArray return null; the empty list keeps the loop and
        // the emptiness check below working.
        if (mDirectionCameraList == null) {
            mDirectionCameraList = new ArrayList<>();
        }
        // Keeps only cameras whose road UID matches the current camera's; TextUtils.equals
        // compares safely when either side is null.
        for (BasicDevice model : mDirectionCameraList) {
            if (TextUtils.equals(deviceModel.getRoadUID(), model.getRoadUID())) {
                cameraList.add(model);
            }
        }
        // Sorted here so the neighbour links follow BasicDevice's ordering along the road.
        Collections.sort(cameraList);
        initSwipeRefreshLayout();
        addCameraMark();
        onRefresh();
        isShowUpAndDown();
        //若两个缓存是空的，则mDirectionCameraList此时长度为0，为空则修改缓存。
        if (EmptyUtils.isListEmpty(mDirectionCameraList)) {
            // With empty caches the screen first shows no neighbours; this request rebuilds the
            // caches and then fills the links through initResultData.
            getAllDeviceData();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Read once per screen; later changes to the stored permission are not picked up until the
        // activity is created again.
        mPower = BaseDataHelper.getBaseDataByKey("keyPermission");
        //RecyclerView
        initRecyclerView(savedInstanceState);
        //设置刷新
        swipeRefresh.setOnRefreshListener(this);
        // Only the play source extra is read here; the other extras are read in initData.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            playSource = extras.getString("EXTRA_PLAY_SOURCE");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to false when the intent carries no flag.
        isShared = getIntent().getBooleanExtra("isShared", false);
        if (isShared) {
            imgVideo.setVisibility(View.GONE);
            tvUpCamera.setVisibility(View.GONE);
            tvDownCamera.setVisibility(View.GONE);
        }
        // May be replaced by the device's own system code when the sticky event arrives.
        mSystemCode = getIntent().getStringExtra("SystemCode");
    }

    /**
     * Sets up the map as well as the picture list: mMapView.onCreate must get the saved state
     * before getMap is called.
     */
    private void initRecyclerView(Bundle savedInstanceState) {
        //MapView
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerCamera.setLayoutManager(layoutManager);
        cameraPhotoList = new ArrayList<>();
        mAdapter = new CameraPicAdapter(cameraPhotoList);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Chooses the night map style when the app is in night mode.
        if (AppContext.isNightMode(this)) {
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
        } else {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
        btnTraffic.setOnClickListener(this);
        tvUpCamera.setOnClickListener(this);
        tvDownCamera.setOnClickListener(this);
        imgVideo.setOnClickListener(this);
        recyclerCamera.setAdapter(mAdapter);
        if (mAdapter.getData() == null) {
            return;
        }
        recyclerCamera.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The map stays visible only while the first picture row is the first visible
                // item; any scroll past it hides the map.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    mMapView.setVisibility(View.VISIBLE);
                } else {
                    mMapView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置下拉刷新
     */
    private void initSwipeRefreshLayout() {
        // Only the spinner colour is set here; the refresh listener is attached in initView.
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 请求全部摄像枪数据并更新缓存
     */
    private void getAllDeviceData() {
        // Asks the server for the base info of every device of the type given by the DeviceType
        // parameter, for rebuilding the direction caches.
        Map<String, String> paramsInt = ParamHelper.defaultBuild("GetAllDeviceBaseInfo").param("DeviceType", "4").build().getMap();
        getApiService()
                .post("DeviceData", paramsInt)
                .compose(RxHelper.scheduleListResult(BasicDevice.class))
                .compose(this.<List<BasicDevice>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<BasicDevice>>(mContext, null) {
                    @Override
                    public void onNext(List<BasicDevice> result) {
                        // An empty result leaves the caches as they are and only resets the stored
                        // base-data update time.
                        if (result == null || result.size() == 0) {
                            //重置基础数据更新时间
                            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
                            return;
                        }
                        initResultData(result);
                    }
                });
    }

    /**
     * Splits the full list by direction and writes three cache entries, then rebuilds the
     * neighbour list. Example: directions UP, BOTH, DOWN give an up list of the first two, a down
     * list of the last two, and keyBothCamera holding all three, because it stores the whole
     * result.
     */
    private void initResultData(List<BasicDevice> result) {
        List<BasicDevice> upCameraList = new ArrayList<>();
        List<BasicDevice> downCameraList = new ArrayList<>();
        for (BasicDevice model : result) {
            int direction = model.getDirection();
            if (direction == ConstantType.DIRECTION_BOTH) {
                upCameraList.add(model);
                downCameraList.add(model);
                continue;
            }
            if (direction == ConstantType.DIRECTION_UP) {
                upCameraList.add(model);
                continue;
            }
            if (direction == ConstantType.DIRECTION_DOWN) {
                downCameraList.add(model);
            }
        }
        //添加新的缓存
        BaseDataHelper.insertBaseData(new BaseData("keyBothCamera", JSON.toJSONString(result)));
        BaseDataHelper.insertBaseData(new BaseData("keyUpCamera", JSON.toJSONString(upCameraList)));
        BaseDataHelper.insertBaseData(new BaseData("keyDownCamera", JSON.toJSONString(downCameraList)));
        // The direction list is read back from the cache just written, so it goes through the same
        // JSON round trip as the event handler's path.
        switch (directionType) {
            case ConstantType.DIRECTION_UP:
                mDirectionCameraList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("keyUpCamera"), BasicDevice.class);
                break;
            case ConstantType.DIRECTION_DOWN:
                mDirectionCameraList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("keyDownCamera"), BasicDevice.class);
                break;
            case ConstantType.DIRECTION_BOTH:
                mDirectionCameraList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("keyBothCamera"), BasicDevice.class);
                break;
            default:
                break;
        }
        // Narrows to the current road and sorts the same way as onCameraDisplayType before
        // refreshing the neighbour links.
        for (BasicDevice model : mDirectionCameraList) {
            if (TextUtils.equals(deviceModel.getRoadUID(), model.getRoadUID())) {
                cameraList.add(model);
            }
        }
        Collections.sort(cameraList);
        isShowUpAndDown();
    }

    /*下拉刷新更新监听的信息*/
    @Override
    public void onRefresh() {
        // With no camera yet, the spinner is stopped so a pull does not keep spinning.
        if (deviceModel != null) {
            refreshListenerData(deviceModel.getDeviceUID());
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshListenerData(String cameraDiviceUID) {
        // Sends the current device UID with the stored system code, or the global one when that is
        // empty.
        Map<String, String> params = ParamHelper.defaultBuild("GetCameraPictures").param("DeviceUID", cameraDiviceUID).systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode).build().getMap();
        getApiService().post("DeviceData", params)
                .compose(RxHelper.scheduleModelResult(VideoSetting.class))
                .compose(this.<VideoSetting>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<VideoSetting>(emptyLayout, swipeRefresh, null) {
                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }

                    @Override
                    public void onNext(VideoSetting result) {
                        super.onNext(result);
                        setResultData(result);
                    }
                });
    }

    /**
     * 截屏接口中的加载
     *
     * @param result
     */
    private void setResultData(VideoSetting result) {
        // An empty or missing picture list still clears the old rows, so an earlier camera's
        // pictures never stay on screen.
        if (result.getVideoPictures() != null && result.getVideoPictures().size() > 0) {
            // The old size is read before clear() so the removal notice covers the rows that were
            // really there. Example: 5 old pictures and 3 new ones give a removal of 0..5, then an
            // insertion of 0..3.
            int index = cameraPhotoList.size();
            cameraPhotoList.clear();
            mAdapter.notifyItemRangeRemoved(0, index);
            cameraPhotoList.addAll(result.getVideoPictures());
            mAdapter.notifyItemRangeInserted(0, result.getVideoPictures().size());
        } else {
            int index = cameraPhotoList.size();
            cameraPhotoList.clear();
            mAdapter.notifyItemRangeRemoved(0, index);
        }
        //是否为收藏
        if (!isShared) {
            // Cleared so a later cancel uses the favorite UID from this response.
            mFavMessage = null;
            SysFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
            if (sysFavoriteInfo != null) {
                mIsFavorite = true;
                // mSysFavor is only set when a favorite exists; otherwise it keeps any older
                // value, and mIsFavorite decides whether it is used.
                mSysFavor = sysFavoriteInfo.getFavoriteUID();
            } else {
                mIsFavorite = false;
            }
            if (mCollectMenuItem != null) {
                mCollectMenuItem.setIcon(mIsFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
            }
        }
    }

    /**
     * 添加摄像头标记
     */
    private void addCameraMark() {
        // Clearing first keeps the map to a single marker when switching cameras.
        aMap.clear();
        if (deviceModel != null) {
            cameraLatLng = new LatLng(deviceModel.getLatitude(), deviceModel.getLongitude());
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(cameraLatLng);
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_camera));
        // Animates to the camera at zoom level 12 before adding its marker.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraLatLng, 12));
        aMap.addMarker(markerOptions);
    }

    /**
     * 设置主title桩号，方向和副title区域名称
     */
    private void setPileAndDirection() {
        if (deviceModel == null) {
            return;
        }
        mPile = deviceModel.getPileNo();
        mRegionName = deviceModel.getDeviceName();
        // An empty name becomes a run of spaces rather than empty text.
        mRegionName = TextUtils.isEmpty(mRegionName) ? "          " : mRegionName;
        mDirection = deviceModel.getDirectionName();
        tvPile.setText(mPile);
        tvDirection.setText(mDirection);
        tvRegionName.setText(mRegionName);
        //收费站摄像枪不显示方向
        if (isStation) {
            tvDirection.setVisibility(View.GONE);
        }
    }

    /**
     * 显示相邻的上下行摄像枪
     */
    public void isShowUpAndDown() {
        // With no road list the links keep their current visibility, including the hidden state
        // set for shared views.
        if (EmptyUtils.isListEmpty(cameraList)) {
            return;
        }
        // Up is the entry before the current camera in cameraList and down is the entry after it;
        // either is null at the ends.
        upModel = getUpCamera(cameraList, deviceModel, isCollect);
        downModel = getDownCamera(cameraList, deviceModel, isCollect);
        if (upModel != null) {
            tvUpCamera.setVisibility(View.VISIBLE);
            tvUpCamera.setText(upModel.getPileNo());
        } else {
            tvUpCamera.setVisibility(View.GONE);
        }
        if (downModel != null) {
            tvDownCamera.setVisibility(View.VISIBLE);
            tvDownCamera.setText(downModel.getPileNo());
        } else {
            tvDownCamera.setVisibility(View.GONE);
        }
    }

    /**
     * 取消收藏
     *
     * @param mSysFavor
     */
    private void cancelFavorite(String mSysFavor) {
        // Removes the favorite record whose UID is given.
        Map<String, String> paramsInt = ParamHelper.defaultBuild("RemoveFavoriteInfo").param("FavoriteUID", mSysFavor).build().getMap();
        getApiService().post("SystemData", paramsInt)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // A state of 1 counts as success; any other value only shows the failure
                        // toast and leaves mIsFavorite unchanged.
                        if (result.getState() == 1) {
                            //添加标志位,取消收藏更新data
                            mIsFavorite = false;
                            if (mCollectMenuItem != null) {
                                mCollectMenuItem.setIcon(R.drawable.menu_collect_def);
                            }
                            //取消收藏，粘性事件更新收藏列表
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }
                    }
                });
    }

    /**
     * 收藏
     */
    private void requestFavorite(String deviceUID) {
        // Adds the current device as a favorite, sending its UID as ObjUID.
        Map<String, String> paramsInt = ParamHelper.defaultBuild("AddFavoriteInfo").param("ObjUID", deviceUID).param("FavoriteType", "2").build().getMap();
        getApiService()
                .post("SystemData", paramsInt)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            //添加标志位,收藏更新data
                            mIsFavorite = true;
                            if (mCollectMenuItem != null) {
                                mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            }
                            //收藏成功，粘性事件更新收藏列表
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            // The returned message is kept as the UID to send if the user cancels
                            // before the next refresh.
                            mFavMessage = result.getMessage();
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }
                });
    }

    /**
     * 关闭视频
     */
    @Override
    public void closePlayer() {
        // Called back by the player fragment; it undoes what searchVideoUrl showed and removes
        // mPlayerFragment, which must already have been added.
        flPlayView.setVisibility(View.GONE);
        imgVideo.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().remove(mPlayerFragment).commit();
    }

    /**
     * 跳转全屏视频播放
     */
    @Override
    public void screenSizeChange() {
        // The full-screen player gets only the device UID and loads everything else itself.
        Intent send = new Intent(this, DeviceCameraFullPlayerActivity.class);
        send.putExtra("DEVICE_UID", deviceModel.getDeviceUID());
        startActivity(send);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_traffic:
                //交通流量控制
                MapUtil.controlTrafficByClick(mContext, aMap, btnTraffic);
                break;
            case R.id.tv_up_camera:
                // A neighbour without an entrance flag shows a no-permission dialog and does not
                // switch.
                if (!upModel.isEntrance()) {
                    DialogUtils.showContentDialog(mContext, "暂无查看权限");
                    return;
                }
                // The play button is shown again only when the neighbour has a play source;
                // otherwise its visibility is left as it is.
                playSource = upModel.getPlaySource();
                if (!TextUtils.isEmpty(playSource)) {
                    imgVideo.setVisibility(View.VISIBLE);
                }
                // cameraList is not rebuilt, so later links come from the same road list. Example:
                // sorted A, B, C with B shown: tapping up shows A, which then has no up link and
                // has B as its down link.
                deviceModel = upModel;
                setPileAndDirection();
                addCameraMark();
                isShowUpAndDown();
                refreshListenerData(deviceModel.getDeviceUID());
                break;
            case R.id.tv_down_camera:
                if (!downModel.isEntrance()) {
                    DialogUtils.showContentDialog(mContext, "暂无查看权限");
                    return;
                }
                playSource = downModel.getPlaySource();
                if (!TextUtils.isEmpty(playSource)) {
                    imgVideo.setVisibility(View.VISIBLE);
                }
                deviceModel = downModel;
                setPileAndDirection();
                addCameraMark();
                isShowUpAndDown();
                refreshListenerData(deviceModel.getDeviceUID());
                break;
            case R.id.img_video:
                //判断当前的权限
                if (mPower.contains("P050201,") && !"GuangleNorth".equals(BaseDataHelper.getSystemCode())) {
                    imgVideo.setVisibility(View.GONE);
                    searchVideoUrl();
                } else {
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The map view is resumed first, then the traffic button and layer are restored to their
        // saved state.
        mMapView.onResume();
        super.onResume();
        MapUtil.controlTraffic(mContext, aMap, btnTraffic);
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed and the tagged video request is cancelled before the base class
        // tears down.
        mMapView.onDestroy();
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the map's own state into the same bundle that initRecyclerView later hands to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shared views get no menu, so mCollectMenuItem stays null.
        if (!isShared) {
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
        }
        // In group mode the menu is inflated, but both the collect and share items are hidden.
        if (!isShared && AppContext.isGroup()) {
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare://分享
                SharedEventMessage sharedEventMessage = new SharedEventMessage();
                // The share message is built from the current device and posted sticky, so the
                // contact chooser opened next can read it; an empty device name falls back to a
                // default label.
                sharedEventMessage.setEventId(deviceModel.getDeviceUID());
                sharedEventMessage.setEventType(SharedEventMessage.TYPE_CAMERA);
                sharedEventMessage.setStationName(TextUtils.isEmpty(deviceModel.getDeviceName()) ? "摄像枪" : deviceModel.getDeviceName());
                sharedEventMessage.setEventPile(deviceModel.getPileNo());
                sharedEventMessage.setEventDirection(deviceModel.getDirectionName());
                sharedEventMessage.setRegionName(deviceModel.getRegionName());
                sharedEventMessage.setLat(deviceModel.getLatitude());
                sharedEventMessage.setLng(deviceModel.getLongitude());
                sharedEventMessage.setDeviceName(deviceModel.getDeviceName());
                EventUtil.postStickyEvent(sharedEventMessage);
                openActivity(ChooseShareContactsActivity.class);
                break;

            case R.id.menuCollect://收藏
                if (mIsFavorite) {
                    // Sends the message from this session's add if there is one, otherwise the UID
                    // from the last picture refresh.
                    cancelFavorite(TextUtils.isEmpty(mFavMessage) ? mSysFavor : mFavMessage);
                } else {
                    if (deviceModel != null)
                        requestFavorite(deviceModel.getDeviceUID());
                    else
                        ToastUtils.showShortToast("收藏失败，请重新尝试");
                }
                break;
        }
        // The base class still handles every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 比较方向所获取相邻的上行摄像头
     *
     * @param mList             摄像头集合
     * @param mCurrentCamera    当前摄像头
     * @param mSort             是否为排序
     * @return
     */
    public static BasicDevice getUpCamera(List<BasicDevice> mList, BasicDevice mCurrentCamera, boolean mSort) {
        // Sorts the list in place unless mSort is true, then finds the camera with equals.
        // Example: for A, B, C, B gives A, while A or a camera not in the list gives null.
        if (!mSort) {
            Collections.sort(mList);
        }
        int index = mList.indexOf(mCurrentCamera);
        if (index == 0 || index == -1) {
            return null;
        } else {
            return mList.get(index - 1);
        }
    }

    /**
     * 比较方向所获取相邻的下行摄像头
     *
     * @param mList
     * @param mCurrentCamera
     * @param mSort
     * @return
     */
    public static BasicDevice getDownCamera(List<BasicDevice> mList, BasicDevice mCurrentCamera, boolean mSort) {
        // Same search as getUpCamera, taking the following entry. Example: for A, B, C, B gives C,
        // while C or a camera not in the list gives null.
        if (!mSort) {
            Collections.sort(mList);
        }
        int index = mList.indexOf(mCurrentCamera);
        if (index == mList.size() - 1 || index == -1) {
            return null;
        } else {
            return mList.get(index + 1);
        }
    }

    /**
     * Looks up a play address with a callback request tagged for cancellation, and on success
     * embeds the player fragment.
     */
    private void searchVideoUrl() {
        if (deviceModel == null) {
            ToastUtils.showShortToast("数据异常");
            return;
        }
        showLoadingDialog(R.string.search_video_url);
        new RequestManager.Builder()
                .url(Api.API_DEVICE_DATA)
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .methodName("GetCameraPlayInfo")
                .field("DeviceUID", deviceModel.getDeviceUID())
                .field("PlayType", ConstantType.APP_PLAY_VIDCE_SIGN)
                .tag(THIS_UI_REQUEST_TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoadingDialog();
                        imgVideo.setVisibility(View.VISIBLE);
                        ToastUtils.showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        JSONObject object = JSON.parseObject(response);
                        // Any Code other than the one checked here is treated as no video, and the
                        // play button is restored.
                        if (!"001".equals(object.getString("Code"))) {
                            imgVideo.setVisibility(View.VISIBLE);
                            ToastUtils.showShortToast("暂无视频，请稍后再试");
                            return;
                        }
                        // The address is only checked for emptiness; the fragment gets the device
                        // UID and system code, not this value.
                        String mPlayUrl = object.getString("DataValue");
                        if (TextUtils.isEmpty(mPlayUrl)) {
                            imgVideo.setVisibility(View.VISIBLE);
                            ToastUtils.showLongToast("暂无视频，请稍后再看");
                            return;
                        } else {
                            flPlayView.setVisibility(View.VISIBLE);
                            mPlayerFragment = new CameraVideoPlayerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("DEVICE_UID", deviceModel.getDeviceUID());
                            bundle.putString("SystemCode", deviceModel.getSystemCode());
                            mPlayerFragment.setArguments(bundle);
                            // The player fragment goes into the now-visible container; closePlayer
                            // later removes it.
                            getSupportFragmentManager().beginTransaction().add(R.id.fl_play_view, mPlayerFragment).commit();
                        }
                    }
                });
    }
}
