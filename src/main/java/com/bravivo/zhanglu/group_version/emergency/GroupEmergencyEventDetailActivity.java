/*
 * Shows one emergency incident: it loads the detail from the "EventData" service, fills the header
 * fields, puts a marker on the map, and feeds a tab pager of three or five fragments. The first
 * load starts in onCreateOptionsMenu, so the favorite menu item already exists when the response
 * arrives. Later reloads come from the sign-in flow, from EventBus refresh events and from
 * retries, and each one rebuilds the pager and selects a tab. A separate video part puts live or
 * camera players into layoutPlayView. A non-empty mPlayUid marks an open live stream, and the back
 * key must then end that stream on the server before the screen closes.
 */
package com.bravivo.zhanglu.group_version.emergency;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.intefaces.LiveFragmentCallback;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.AccidentEventDetail;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.model_new.AccidentPatchRecordInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.event.LivePlayerFragmentIJK;
import com.bravivo.zhanglu.ui.event.edit.UpdateAccidentInfoActivity;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.ui.event.fragment.AccidentMoreInfoFragment;
import com.bravivo.zhanglu.ui.event.fragment.EmergencyPlanFragment;
import com.bravivo.zhanglu.ui.event.fragment.EmergencyResFragment;
import com.bravivo.zhanglu.ui.event.fragment.EventCommandFragment;
import com.bravivo.zhanglu.ui.event.fragment.EventLiveFragment;
import com.bravivo.zhanglu.ui.event.fragment.EventProgressFragment;
import com.bravivo.zhanglu.ui.highway.CameraVideoPlayerFragment;
import com.bravivo.zhanglu.ui.highway.DeviceCameraFullPlayerActivity;
import com.bravivo.zhanglu.ui.live.StartLiveActivity;
import com.bravivo.zhanglu.utils.BizUtils;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.PileUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 事件详情
 */
public class GroupEmergencyEventDetailActivity extends BaseMapActivity implements CameraVideoPlayerFragment.ExchangeCallback,
        LiveFragmentCallback {

    /**
     * Placeholder driven by EmptyLayoutSubscriber while the detail request runs; its retry hook
     * calls requestData(0) again.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.layoutMapHint)
    LinearLayout layoutMapHint;
    @BindView(R.id.layoutBottom)
    View layoutBottom;
    @BindView(R.id.layoutBottomVideo)
    View layoutBottomVideo;
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.tvMoreInfo)
    TextView tvMoreInfo;
    @BindView(R.id.tvEventProgress)
    TextView tvEventProgress;
    @BindView(R.id.tvDispatchTrace)
    TextView tvDispatchTrace;
    @BindView(R.id.tvEventRes)
    TextView tvEventRes;
    @BindView(R.id.tvEventScheme)
    TextView tvEventScheme;
    /**
     * Holds one page per tab; the page order must match the fragment indexes used in handlerDetail
     * and the tab click handlers.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layoutVideo)
    FrameLayout layoutVideo;
    /**
     * Container for the one active player fragment (live or camera); each new player is put in
     * with replace, and closing a player hides the container.
     */
    @BindView(R.id.layoutPlayView)
    FrameLayout layoutPlayView;

    /**
     * The row of tab labels; hidden together with viewPager while the video page is shown.
     */
    @BindView(R.id.layoutTab)
    View layoutTab;
    @BindView(R.id.tvEventId)
    TextView tvEventId;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivWeather)
    ImageView ivWeather;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvRoadName)
    TextView tvRoadName;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.tvContinueTime)
    TextView tvContinueTime;
    @BindView(R.id.tvAccidentType)
    TextView tvAccidentType;
    @BindView(R.id.tvCloseRoadNum)
    TextView tvCloseRoadNum;
    @BindView(R.id.tvAccidentDieNum)
    TextView tvAccidentDieNum;
    @BindView(R.id.tvAccidentCarNum)
    TextView tvAccidentCarNum;
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.tvUpdateData)
    TextView tvUpdateData;
    @BindView(R.id.tvUpdateProgress)
    TextView tvUpdateProgress;

    /**
     * Set in onCreateOptionsMenu and null before then; its icon is the only visible sign of the
     * favorite state.
     */
    private MenuItem mCollectMenuItem;
    /**
     * Becomes true when the detail carries favorite info or an add succeeds, and false after a
     * successful cancel; it picks between add and cancel when the menu item is tapped.
     */
    private boolean isFavorite;
    private String mFavoriteUID;//收藏ID

    private String mEventId;//事件ID
    public static final String IS_HISTORY_EVENT = "IS_HISTORY_EVENT";
    private boolean isHistoryEvent;//是否是历史事件

    private EventPagerAdapter mPagerAdapter;
    /**
     * Last loaded detail, null until the first response; share, favorite, edit, progress and
     * sign-in all read from it.
     */
    private AccidentEventDetail mResult;
    /**
     * Address text from the last successful location fix; it is shown in the sign-in dialog and
     * sent as the sign-in Position.
     */
    private String mAddressName;//签到地点
    /**
     * Marker position: the server coordinates, or a pile lookup when either coordinate is zero.
     */
    private LatLng mLatLng;

    /**
     * 跳转
     *
     * @param activity
     * @param eventId
     * @param isShared
     * @param isHistoryEvent
     * @param systemCode
     */
    public static void startThis(Context activity, String eventId, boolean isShared, boolean isHistoryEvent, String systemCode) {
        // Extras are read back in handlerExtras under the same keys, so a key renamed here must be
        // renamed there too.
        Intent intent = new Intent(activity, GroupEmergencyEventDetailActivity.class);
        intent.putExtra("EXTRA_EVENT_UID", eventId);
        intent.putExtra("EXTRA_IS_SHARED", isShared);
        intent.putExtra(IS_HISTORY_EVENT, isHistoryEvent);
        intent.putExtra("systemCode", systemCode);
        activity.startActivity(intent);
    }

    /**
     * Opens the same screen but starts a live stream at once: handlerExtras sees LIVE_BOOLEAM true
     * and calls startLive with LIVE_URL and LIVE_UID.
     */
    public static void startThisVideo(Context activity, String eventId,
                                      String liveUrl, String liveUid, boolean isLive, String systemCode) {
        Intent intent = new Intent(activity, GroupEmergencyEventDetailActivity.class);
        intent.putExtra("EXTRA_EVENT_UID", eventId);
        intent.putExtra("LIVE_URL", liveUrl);
        intent.putExtra("LIVE_UID", liveUid);
        intent.putExtra("LIVE_BOOLEAM", isLive);
        intent.putExtra("systemCode", systemCode);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_event_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "事件详情";
    }

    /**
     * The map, toolbar and view binding come from BaseMapActivity, so super must run before any
     * bound view is touched here.
     */
    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Selected state on a TextView lets a single-line marquee scroll, so long type names can
        // scroll.
        tvAccidentType.setSelected(true);
        handlerExtras();
        // The map hint and both bottom action bars start hidden, including on a screen opened for
        // video.
        layoutMapHint.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        layoutBottomVideo.setVisibility(View.GONE);
    }

    /**
     * Optional system code from the extras; when it is empty, requestData and the video fragment
     * fall back as each of them does.
     */
    private String mSystemCode;

    /**
     * Reads the extras. An empty event id stops here with a toast, so the system code and the live
     * extras are then never read.
     */
    private void handlerExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEventId = bundle.getString("EXTRA_EVENT_UID");
        }
        if (TextUtils.isEmpty(mEventId)) {
            ToastUtils.showShortToast("EventId为空");
            return;
        }
        // Reaching this point means mEventId came from a non-null bundle, so getExtras() is not
        // null here.
        mSystemCode = getIntent().getExtras().getString("systemCode");
        boolean isLive = getIntent().getBooleanExtra("LIVE_BOOLEAM", false);
        // A live start puts mPlayUid in place from the first frame, so pressing back ends the
        // stream before the screen can close.
        if (isLive) {
            mPlayUid = getIntent().getStringExtra("LIVE_UID");
            String url = getIntent().getStringExtra("LIVE_URL");
            startLive(url, mPlayUid);
        }
    }

    /**
     * Fetches the incident detail and rebuilds the tab UI. type picks the tab to select
     * afterwards: 0 more info, 1 progress, 2 dispatch trace; any other value leaves the selection
     * to the pager.
     */
    private void requestData(final int type) {
        // An empty mSystemCode falls back to BaseDataHelper.getSystemCode(); the event UID is the
        // only parameter besides the default ones.
        Map<String, String> map = ParamHelper.defaultBuild("GetAccidentEventDetailInfo")
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .param("EventUID", mEventId).build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.<AccidentEventDetail>scheduleModelResult(AccidentEventDetail.class))
                .compose(this.<AccidentEventDetail>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<AccidentEventDetail>(emptyLayout, null) {
                    @Override
                    public void onNext(AccidentEventDetail result) {
                        super.onNext(result);
                        // History state comes from each response: state 3 or 6 counts as history,
                        // for example state 6 gives 3 tabs and state 1 gives 5 tabs.
                        isHistoryEvent = result.getState() == 3
                                || result.getState() == 6;
                        // The pager must be rebuilt before handlerDetail, because handlerDetail
                        // reads fragments from mPagerAdapter by index and needs the list that
                        // matches the new history flag.
                        initTabViewPager(type);
                        handlerDetail(result);
                    }

                    @Override
                    protected void onRetryRequest() {
                        // A retry always returns to the first tab, whatever type the failed call
                        // asked for.
                        super.onRetryRequest();
                        requestData(0);
                    }
                });
    }

    /**
     * 初始化ViewPager
     */
    private void initTabViewPager(final int type) {
        // A fresh adapter and fresh fragments are made on every load, so no fragment keeps data
        // from an earlier response; tab titles come from the event_type_tab string array.
        mPagerAdapter = new EventPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.event_type_tab));
        List<Fragment> fragmentList;
        // History events drop the resource and plan pages, so only indexes 0 to 2 exist, and their
        // two tab labels are hidden.
        if (isHistoryEvent) {
            fragmentList = new ArrayList<Fragment>() {
                {
                    add(new AccidentMoreInfoFragment());
                    add(new EventProgressFragment());
                    add(new EventCommandFragment());
                }
            };
            tvEventRes.setVisibility(View.GONE);
            tvEventScheme.setVisibility(View.GONE);
        } else {
            fragmentList = new ArrayList<Fragment>() {
                {
                    add(new AccidentMoreInfoFragment());
                    add(new EventProgressFragment());
                    add(new EventCommandFragment());
                    add(new EmergencyResFragment());
                    add(new EmergencyPlanFragment());
                    tvEventRes.setVisibility(View.VISIBLE);
                    tvEventScheme.setVisibility(View.VISIBLE);
                }
            };
        }
        mPagerAdapter.setFragmentList(fragmentList);
        // Offscreen limit equals the page count, so every page stays alive as the user moves
        // between tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                clearTagState();
                switch (position) {
                    case 0:
                        tvMoreInfo.setTextColor(getResources().getColor(R.color.white));
                        tvMoreInfo.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
                        break;
                    case 1:
                        tvEventProgress.setTextColor(getResources().getColor(R.color.white));
                        tvEventProgress.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
                        break;
                    case 2:
                        tvDispatchTrace.setTextColor(getResources().getColor(R.color.white));
                        tvDispatchTrace.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
                        break;
                    case 3:
                        tvEventRes.setTextColor(getResources().getColor(R.color.white));
                        tvEventRes.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
                        break;
                    case 4:
                        tvEventScheme.setTextColor(getResources().getColor(R.color.white));
                        tvEventScheme.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab taps go through the same set...Sel helpers as the initial selection, so the label
        // styling and the pager position change together.
        tvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMoreInfoSel();
            }
        });
        tvEventProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEventProgressSel();
            }
        });
        tvDispatchTrace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDispatchTraceSel();
            }
        });
        // Index 3 exists only for non-history events; the label is hidden otherwise, so it cannot
        // be tapped then.
        tvEventRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearTagState();
                viewPager.setCurrentItem(3);
                tvEventRes.setTextColor(getResources().getColor(R.color.white));
                tvEventRes.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
            }
        });
        tvEventScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearTagState();
                viewPager.setCurrentItem(4);
                tvEventScheme.setTextColor(getResources().getColor(R.color.white));
                tvEventScheme.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
            }
        });

        // Restores the tab the caller asked for; the resource and plan tabs (3, 4) are never
        // chosen this way.
        switch (type) {
            case 0:
                setMoreInfoSel();
                break;
            case 1:
                setEventProgressSel();
                break;
            case 2:
                setDispatchTraceSel();
                break;
        }
    }

    /**
     * Pattern shared by the three selectors: clear every label, move the pager, then highlight one
     * label, so exactly one label stays highlighted.
     */
    private void setEventProgressSel() {
        clearTagState();
        viewPager.setCurrentItem(1);
        tvEventProgress.setTextColor(getResources().getColor(R.color.white));
        tvEventProgress.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
    }

    private void setDispatchTraceSel() {
        clearTagState();
        viewPager.setCurrentItem(2);
        tvDispatchTrace.setTextColor(getResources().getColor(R.color.white));
        tvDispatchTrace.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
    }

    private void setMoreInfoSel() {
        clearTagState();
        viewPager.setCurrentItem(0);
        tvMoreInfo.setTextColor(getResources().getColor(R.color.white));
        tvMoreInfo.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
    }

    /**
     * Puts all five tab labels back to the skin primary color and normal background; it covers the
     * hidden labels too, so it is safe for both page layouts.
     */
    public void clearTagState() {
        tvMoreInfo.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvEventProgress.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvDispatchTrace.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvEventRes.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvEventScheme.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvEventProgress.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvMoreInfo.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvDispatchTrace.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvEventRes.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvEventScheme.setBackgroundResource(R.drawable.common_detail_tag_normal);
    }

    /**
     * 处理获取的事件详情数据，赋值
     *
     * @param result
     */
    private void handlerDetail(AccidentEventDetail result) {
        // Cached for the menu actions and the edit, progress and sign-in flows, which all read the
        // latest detail from here.
        mResult = result;
        tvEventId.setText(result.getIncidentNo());
        // An empty specific type name falls back to the parent type name.
        if (!TextUtils.isEmpty(result.getIncidentTypeName())) {
            tvAccidentType.setText(result.getIncidentTypeName());
        } else {
            tvAccidentType.setText(result.getIncidentParentTypeName());
        }
        tvAddress.setText(result.getPositionDetail());
        tvRoadName.setText(result.getRoadName());
        tvAddress.setSelected(true);
        tvDirection.setText(result.getRoadDirectionName());
        tvContinueTime.setText(result.getDuration());
        // Level text and styling, and the weather icon, are set by BizUtils from the raw level
        // code and names.
        BizUtils.setAccidentLevel(mContext, result.getIncidentLevel(), result.getIncidentLevelName(), tvLevel);
        BizUtils.setAccidentWeather(mContext, result.getWeatherName(), ivWeather);
        tvCloseRoadNum.setText("封闭车道：" + result.getClosedLaneCount());
        tvAccidentDieNum.setText("伤亡人数：" + result.getCasualties());
        tvAccidentCarNum.setText("涉事车辆：" + result.getInvolvedVehicleCount());

        //更多信息
        AccidentPatchRecordInfo patchRecordInfo = result.getPatchRecordInfo();
        // Occur time and incident detail are copied into the patch record so the more-info page
        // gets them in one object.
        patchRecordInfo.setOccurTime(result.getOccurTime());
        patchRecordInfo.setIncidentDetail(result.getIncidentDetail());
        // Index casts rely on the fragment order set in initTabViewPager: 0 more info, 1 progress,
        // 2 command, 3 resources, 4 plan.
        AccidentMoreInfoFragment accidentMoreInfoFragment = (AccidentMoreInfoFragment) mPagerAdapter.getItem(0);
        accidentMoreInfoFragment.updateData(patchRecordInfo);
        //事件进展
        EventProgressFragment fragment = (EventProgressFragment) mPagerAdapter.getItem(1);
        fragment.updateData(result.getEventDealList(), null);
        //事件指令
        EventCommandFragment commandFragment = (EventCommandFragment) mPagerAdapter.getItem(2);
        commandFragment.updateData(result.getEventCommandList(), null);
        // Pages 3 and 4 exist only when the event is not history; touching them for a history
        // event would index past the three-item list.
        if (!isHistoryEvent) {
            //事件资源
            EmergencyResFragment fragment1 = (EmergencyResFragment) mPagerAdapter.getItem(3);
            fragment1.setEventResource(result.getEventResourceList(), null);
            //预案执行
            EmergencyPlanFragment fragment2 = (EmergencyPlanFragment) mPagerAdapter.getItem(4);
            fragment2.updateData(result.getPrePlanExecuteList(), null);
        }
        //地图显示
        if (result.getLongitude() == 0d || result.getLatitude() == 0d) {
            mLatLng = PileInfoHelper.queryPileLatLng(mContext, result.getRoadUID(), result.getBeginPile());
        } else {
            mLatLng = new LatLng(result.getLatitude(), result.getLongitude());
        }

        String pile;
        // One pile label is used when either end is empty or the end pile is just "K"; otherwise
        // both ends are formatted and joined with 至, for example a begin label and an end label
        // become "begin至end".
        if (TextUtils.isEmpty(result.getBeginPile())
                || TextUtils.isEmpty(result.getEndPile())
                || TextUtils.equals(result.getEndPile(), "K")) {
            pile = PileUtils.displayPile(result.getBeginPile(), result.getBeginPileDistance());
        } else {
            String begin = PileUtils.displayPile(result.getBeginPile(), result.getBeginPileDistance());
            String end = PileUtils.displayPile(result.getEndPile(), result.getEndPileDistance());
            pile = begin + "至" + end;
        }
        // 自定义图标
        BitmapDescriptor accidentIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_accident_event);
        //设置Marker参数
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatLng);
        markerOptions.title(pile);
        markerOptions.icon(accidentIcon);
        //在地图上添加Marker。
        Marker marker = aMap.addMarker(markerOptions);
        //显示infoWindow
        marker.showInfoWindow();
        // Centres and zooms the camera to level 15 on the incident position after the marker is
        // added.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15f));
        //是否收藏
        SysFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
        // A detail with no favorite info leaves isFavorite and mFavoriteUID as they were; only a
        // present record turns them on.
        if (sysFavoriteInfo != null) {
            isFavorite = true;
            mFavoriteUID = sysFavoriteInfo.getFavoriteUID();
        }
        // Covers a response that arrives before the menu exists; in the normal order the item is
        // already set, because the load starts in onCreateOptionsMenu.
        if (mCollectMenuItem != null) {
            mCollectMenuItem.setIcon(isFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }
    }

    /**
     * 收藏、分享
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group mode hides both share and favorite; the items still exist, so mCollectMenuItem is
        // never null after this line.
        getMenuInflater().inflate(R.menu.menu_share_collect, menu);
        mCollectMenuItem = menu.findItem(R.id.menuCollect);
        if (AppContext.isGroup()) {
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }
        // The first detail load starts here, so it runs each time the options menu is created, not
        // in initStart.
        requestData(0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Share needs a loaded detail; before the first response the tap does nothing.
            case R.id.menuShare://分享
                if (mResult == null) {
                    break;
                }
                // Pile text for sharing uses only the begin pile and its distance, formatted by
                // the pile_distance string resource.
                String pile = getString(R.string.pile_distance,
                        mResult.getBeginPile(), mResult.getBeginPileDistance());
                SharedEventMessage sharedEventMessage = new SharedEventMessage(
                        mResult.getIncidentUID(),
                        2,
                        mResult.getIncidentTypeName(),
                        pile,
                        mResult.getRoadDirectionName(),
                        isHistoryEvent);
                // Posted as a sticky event so that a subscriber registering later, such as on the
                // opened contact picker, still receives it.
                EventUtil.postStickyEvent(sharedEventMessage);
                openActivity(ChooseShareContactsActivity.class);
                break;
            case R.id.menuCollect://收藏
                // Cancel uses the UID saved from the detail or from the last successful add; add
                // needs the incident UID, so it fails with a toast while no detail is loaded.
                if (isFavorite) {
                    cancelCollect(mFavoriteUID);
                } else {
                    if (mResult != null) {
                        addCollect(mResult.getIncidentUID());
                    } else {
                        ToastUtils.showShortToast("收藏失败，请重新尝试");
                    }
                }
                break;
        }
        // The return value comes from super for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 加入收藏
     *
     * @param incidentUID
     */
    private void addCollect(String incidentUID) {
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", incidentUID)//收藏对象的ID
                .param("FavoriteType", "1")//收藏类型
                .build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            isFavorite = true;
                            // The message field doubles as the created favorite UID; storing it
                            // here lets the item be cancelled without reloading the detail.
                            mFavoriteUID = result.getMessage();
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            // Sticky EventCollectList(true) tells favorite lists elsewhere to
                            // refresh, and is posted after both add and cancel.
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }
                });
    }

    /**
     * Removes the favorite by its UID; on success only the flag and the icon change, and
     * mFavoriteUID keeps the old value until the next add or detail load.
     */
    private void cancelCollect(String favoriteUID) {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", favoriteUID)
                .build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            isFavorite = false;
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
     * 事件进展
     */
    @OnClick(R.id.tvUpdateProgress)
    public void updateProgress() {
        // Opens the progress editor for the loaded incident; when it posts UpdateProgressRefresh,
        // onRefreshDetail reloads this screen.
        UpdateProgressActivity.startThis(mContext, mResult.getIncidentUID());
    }

    @OnClick(R.id.tvUpdateData)
    public void updateData() {
        // The whole detail is handed over as a sticky EventBus event before the edit screen opens,
        // so that screen can pick it up on registration.
        EventBus.getDefault().postSticky(mResult);
        openActivity(UpdateAccidentInfoActivity.class);
    }


    /**
     * 签到
     */
    @OnClick(R.id.tvSignIn)
    public void signIn() {
        initLocation();
    }

    /**
     * 定位
     */
    private void initLocation() {
        // The loading dialog is hidden in the callback, which also stops and destroys the client,
        // so each sign-in tap uses its own one-shot client.
        showLoadingDialog("正在定位...");
        final AMapLocationClient mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                hideLoadingDialog();
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
                // Error code 0 means a usable fix; on failure the toast shows and the dialog still
                // opens with the last stored address.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    mAddressName = aMapLocation.getAddress();
                } else {
                    ToastUtils.showShortToast("定位失败");
                }
                handlerSignIn();
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // High accuracy mode with once-location gives a single callback per startLocation.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 处理签到逻辑
     */
    private void handlerSignIn() {
        // Only the positive button sends the request; cancel just closes the dialog and keeps the
        // fix.
        new MaterialDialog.Builder(this).title("提示")
                .content("请确认已抵达现场\n" + mAddressName)
                .negativeColor(getResources().getColor(R.color.third_text_color))
                .negativeText("取消")
                .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                .positiveText("确认").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                requestSignIn();
            }
        }).build().show();
    }

    /**
     * Sends the arrival with the incident UID and the located address; success reloads the detail
     * and reopens on the dispatch trace tab (type 2); failure shows the server message.
     */
    private void requestSignIn() {
        Map<String, String> map = ParamHelper.defaultBuild("ShowEventCommand")
                .param("IncidentUID", mResult.getIncidentUID())
                .param("Position", mAddressName)
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.isSuccess()) {
                            ToastUtils.showShortToast("到场成功");
                            requestData(2);
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 信息刷新
     *
     * @param event
     */
    @Subscribe
    public void onRefreshDetail(UpdateProgressActivity.UpdateProgressRefresh event) {
        if (event.getType() == UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO) {
            requestData(0);
        } else {
            requestData(1);
        }
    }


    //***  添加视频相关代码  **********************************************************************/
    private boolean isVideoPage;//是否跳到了视频页面
    /**
     * Created fresh on each switch to the video page and removed when switching back, so its
     * arguments always carry the current event and system code.
     */
    private EventLiveFragment eventLiveFragment;

    /**
     * Toggles between the tab pages and the video page; the two states show or hide tabs, pager
     * and layoutVideo in opposite ways.
     */
    @OnClick(R.id.layoutVideo)
    public void videoClick() {
        if (isVideoPage) {
            isVideoPage = false;
            layoutTab.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            layoutVideo.setVisibility(View.GONE);
            // commitAllowingStateLoss lets the switch go through even after the state is saved, at
            // the cost of losing this change if the state is restored.
            getSupportFragmentManager().beginTransaction().remove(eventLiveFragment).commitAllowingStateLoss();
        } else {
            isVideoPage = true;
            addVideoFragment();
            layoutTab.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the event UID, TYPE 6 and the system code to EventLiveFragment, which reads them back
     * as its arguments.
     */
    private void addVideoFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("UID", mEventId);
        bundle.putInt("TYPE", 6);
        bundle.putString("SystemCode", mSystemCode);
        eventLiveFragment = new EventLiveFragment();
        eventLiveFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layoutVideo, eventLiveFragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.tvStartLive)
    public void startLiveClick() {
        openActivity(StartLiveActivity.class);
    }

    /**
     * Last camera event of type 1 or 3; screenSizeChange reads its UID for the full-screen player.
     */
    private EventLiveFragment.VideoEvent mCameraVideoEvent;
    private CameraVideoPlayerFragment mCameraVideoPlayerFragment;

    /**
     * Video requests from EventLiveFragment: 1 opens a camera full screen, 2 plays a live stream
     * inline, 3 plays a camera inline, 4 hides and removes the inline camera player.
     */
    @Subscribe
    public void onVideoEvent(EventLiveFragment.VideoEvent event) {
        if (event.getType() == 1) {
            mCameraVideoEvent = event;
            Intent send = new Intent(this, DeviceCameraFullPlayerActivity.class);
            send.putExtra("DEVICE_UID", mCameraVideoEvent.getUid());
            startActivity(send);
        } else if (event.getType() == 2) {
            // Live playback sets mPlayUid, which switches back handling to ending the stream on
            // the server first.
            startLive(event.getUrl(), event.getUid());
            layoutPlayView.setVisibility(View.VISIBLE);
            mLivePlayerFragment = new LivePlayerFragmentIJK();
            Bundle bundles = new Bundle();
            bundles.putString("LIVE_URL", event.getUrl());
            mPlayUid = event.getUid();
            bundles.putString("LIVE_UID", mPlayUid);
            mLivePlayerFragment.setArguments(bundles);
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView, mLivePlayerFragment).commit();
        } else if (event.getType() == 3) {
            mCameraVideoEvent = event;
            layoutPlayView.setVisibility(View.VISIBLE);
            mCameraVideoPlayerFragment = new CameraVideoPlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_UID", event.getUid());
            mCameraVideoPlayerFragment.setArguments(bundle);
            // replace keeps a single player in layoutPlayView, so a camera started here takes the
            // place of any running live player.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutPlayView, mCameraVideoPlayerFragment).commitAllowingStateLoss();
        } else if (event.getType() == 4) {
            layoutPlayView.setVisibility(View.GONE);
            // Type 4 may arrive when no camera player was ever made, so the remove is guarded.
            if (mCameraVideoPlayerFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(mCameraVideoPlayerFragment).commit();
            }
        }
    }


    /**
     * 关闭播放器
     */
    @Override
    public void closePlayer() {
        layoutPlayView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(mCameraVideoPlayerFragment).commit();
    }

    /**
     * 视频全屏
     */
    @Override
    public void screenSizeChange() {
        Intent send = new Intent(this, DeviceCameraFullPlayerActivity.class);
        send.putExtra("DEVICE_UID", mCameraVideoEvent.getUid());
        startActivity(send);
    }

    /**
     * The fragment currently in layoutPlayView for live playback, replaced on each startLive.
     */
    private LivePlayerFragmentIJK mLivePlayerFragment;
    /**
     * Non-empty while a live stream is being watched; back key handling and endWatchLive depend on
     * it, and closeLive resets it to empty.
     */
    private String mPlayUid;

    /**
     * Shows the container and puts a new live player in it with the given URL and UID; recording
     * the UID marks the screen as watching live.
     */
    private void startLive(String url, String uuid) {
        layoutPlayView.setVisibility(View.VISIBLE);
        mLivePlayerFragment = new LivePlayerFragmentIJK();
        Bundle bundles = new Bundle();
        bundles.putString("LIVE_URL", url);
        mPlayUid = uuid;
        bundles.putString("LIVE_UID", uuid);
        mLivePlayerFragment.setArguments(bundles);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView, mLivePlayerFragment).commit();
    }

    /**
     * Ends live playback on the client side: clearing mPlayUid lets back close the screen
     * normally, and the toolbar and container height are restored in case full-screen mode was on.
     */
    @Override
    public void closeLive() {
        mPlayUid = "";
        layoutPlayView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(mLivePlayerFragment).commit();
        if (mToolbar.getVisibility() == View.GONE) {
            mToolbar.setVisibility(View.VISIBLE);
        }
        // Cancels every notification posted by this app, not only the one for the stream.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
        // Puts back the default px_500 height so the next liveScreenSizeChange starts from the
        // small size.
        layoutPlayView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.px_500);
    }

    /**
     * Toggles full screen by comparing the current height with px_500: if it is equal, the
     * container becomes MATCH_PARENT and the toolbar hides; any other height returns to px_500
     * with the toolbar shown.
     */
    @Override
    public void liveScreenSizeChange() {
        int defaultHeight = (int) getResources().getDimension(R.dimen.px_500);
        int nowHeight = layoutPlayView.getLayoutParams().height;
        boolean zoomBig = defaultHeight == nowHeight;
        layoutPlayView.getLayoutParams().height = zoomBig ? FrameLayout.LayoutParams.MATCH_PARENT : defaultHeight;
        mToolbar.setVisibility(zoomBig ? View.GONE : View.VISIBLE);
    }

    @Override
    public void liveStart() {

    }

    /**
     * While a live stream is open, back is consumed and endWatchLive closes the screen instead;
     * with no stream the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPlayUid != null && !mPlayUid.equals(""))
                endWatchLive();
            else
                return super.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same live check as onKeyDown, so a back request that reaches here also ends the stream
     * before leaving.
     */
    @Override
    public void onBackPressed() {
        if (mPlayUid != null && !mPlayUid.equals("")) {
            endWatchLive();
        } else
            super.onBackPressed();
    }

    //关闭直播
    private void endWatchLive() {
        Map<String, String> map = ParamHelper.defaultBuild("EndWatchLive")
                .param("LiveUID", mPlayUid)
                .build().getMap();
        getApiService().post("LiveInfo", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, "直播关闭失败") {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        closeLive();
                        SPUtil.putString("LIVE_PLAY_UID", "");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finish();
                    }
                });
    }

}
