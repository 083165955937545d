/*
 * Shows one traffic event in detail: header facts, a map marker, and a tab pager whose pages are
 * filled from a single server response. onCreateOptionsMenu starts the first load. requestData
 * fetches the detail, recomputes the history flag, rebuilds the pager and then hands the result to
 * handlerDetail, which pushes data into each page by index. Menu actions collect, uncollect or
 * share the loaded event. Taps lead to editing, on-site sign-in (one-shot location, confirm
 * dialog, request, reload) and a video page. A live stream plays over the screen, and while its
 * UID is set the back key first ends the watch session on the server and then closes the screen.
 */
package com.bravivo.zhanglu.ui.event.detail;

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
import android.view.ViewGroup;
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
import com.bravivo.zhanglu.model.event.OtherEventDetail;
import com.bravivo.zhanglu.model.event.OtherPatchRecordInfo;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.event.LivePlayerFragmentIJK;
import com.bravivo.zhanglu.ui.event.edit.UpdateOtherInfoActivity;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.ui.event.fragment.EmergencyPlanFragment;
import com.bravivo.zhanglu.ui.event.fragment.EmergencyResFragment;
import com.bravivo.zhanglu.ui.event.fragment.EventCommandFragment;
import com.bravivo.zhanglu.ui.event.fragment.EventLiveFragment;
import com.bravivo.zhanglu.ui.event.fragment.EventProgressFragment;
import com.bravivo.zhanglu.ui.event.fragment.OtherMoreInfoFragment;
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
 * Implements the camera player and live player callbacks, so those fragments can close themselves
 * or resize through this activity, which owns the container they are placed in.
 */
public class OtherEventDetailActivity extends BaseMapActivity implements CameraVideoPlayerFragment.ExchangeCallback
        , LiveFragmentCallback {

    /**
     * Extra key written by startThis; the history flag used for the layout is recomputed from the
     * server state on every load in requestData.
     */
    public static final String IS_HISTORY_EVENT = "IS_HISTORY_EVENT";
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.tvUpdateProgress)
    TextView tvUpdateProgress;
    @BindView(R.id.tvUpdateData)
    TextView tvUpdateData;
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;

    /**
     * 公共信息
     */
    @BindView(R.id.tvEventId)
    TextView tvEventId;
    @BindView(R.id.tvAccidentType)
    TextView tvAccidentType;

    @BindView(R.id.ivWeather)
    ImageView ivWeather;

    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.tvContinueTime)
    TextView tvContinueTime;
    @BindView(R.id.tvAccidentDieNum)
    TextView tvAccidentDieNum;
    @BindView(R.id.tvCloseRoadNum)
    TextView tvCloseRoadNum;

    /**
     * 事件tab
     */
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
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.layoutTab)
    View layoutTab;
    @BindView(R.id.layoutVideo)
    FrameLayout layoutVideo;
    @BindView(R.id.layoutPlayView)
    FrameLayout layoutPlayView;
    @BindView(R.id.layoutMapHint)
    LinearLayout layoutMapHint;
    @BindView(R.id.layoutBottom)
    View layoutBottom;
    @BindView(R.id.layoutBottomVideo)
    View layoutBottomVideo;

    /**
     * Created anew each time the video page is opened and removed from the fragment manager when
     * switching back.
     */
    private EventLiveFragment eventLiveFragment;

    /**
     * Replaced with a new adapter on every successful load; handlerDetail reads its pages by
     * position, so it must be built first.
     */
    private EventPagerAdapter mPagerAdapter;
    /**
     * Null until the first load succeeds; share and collect check for null, while update, edit and
     * sign-in use it directly and so need a completed load.
     */
    private OtherEventDetail mResult;
    /**
     * handlerDetail only ever sets this to true; it goes back to false only through a successful
     * cancelCollect.
     */
    private boolean isFavorite;
    /**
     * True when the server state is 3 or 6; it decides the tab count, the bottom bar and the map
     * hint.
     */
    private boolean isHistoryEvent;//true历史事件， false为实时事件
    /**
     * Null until the options menu is inflated; handlerDetail checks it before setting the icon.
     */
    private MenuItem mCollectMenuItem;
    /**
     * Id passed to cancelCollect, taken from the detail's favorite info or from the message of a
     * successful add.
     */
    private String mFavoriteUID;

    private String mEventId;
    /**
     * Marker position, taken from the detail's coordinates or, when either is zero, from the pile
     * lookup.
     */
    private LatLng mLatLng;
    /**
     * Set by the location callback to the found address or to the fallback text, then shown in the
     * sign-in dialog and sent with the request.
     */
    private String mAddressName;
    /**
     * May be empty; requestData then uses BaseDataHelper's system code instead.
     */
    private String mSystemCode;

    private CameraVideoPlayerFragment mCameraVideoPlayerFragment;
    /**
     * Last camera event of type 1 or 3; screenSizeChange reads its UID to open the full-screen
     * player.
     */
    private EventLiveFragment.VideoEvent mCameraVideoEvent;

    /**
     * Tracks which face videoClick shows: false is the tabs, true is the video page.
     */
    private boolean isVideoPage;
    private LivePlayerFragmentIJK mLivePlayerFragment;

    /**
     * A non-empty value means a live stream is being watched, so back and the back key end the
     * watch on the server instead of leaving directly; closeLive resets it to empty.
     */
    private String mPlayUid;

    /**
     * Kept so each reload removes the previous marker before adding a new one, leaving a single
     * marker on the map.
     */
    private Marker mMarker;

    /**
     * handlerExtras reads the event UID and system code; the isCollect and history values are
     * written under their own keys.
     */
    public static void startThis(Context activity, String eventId, boolean isCollect, boolean isHistoryEvent, String
            systemCode) {
        Intent intent = new Intent(activity, OtherEventDetailActivity.class);
        intent.putExtra("EXTRA_EVENT_UID", eventId);
        intent.putExtra("EXTRA_IS_SHARED", isCollect);
        intent.putExtra(IS_HISTORY_EVENT, isHistoryEvent);
        intent.putExtra("systemCode", systemCode);
        activity.startActivity(intent);
    }

    /**
     * With isLive true, handlerExtras starts the live player at once with liveUrl and liveUID, so
     * back then ends that watch first.
     */
    public static void startThisVideo(Context activity, String eventId, String liveUrl, String liveUID, boolean
            isLive, String systemCode) {
        Intent intent = new Intent(activity, OtherEventDetailActivity.class);
        intent.putExtra("EXTRA_EVENT_UID", eventId);
        intent.putExtra("LIVE_URL", liveUrl);
        intent.putExtra("LIVE_UID", liveUID);
        intent.putExtra("LIVE_BOOLEAM", isLive);
        intent.putExtra("systemCode", systemCode);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_event_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "事件详情";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Selected state is what lets a TextView set to marquee ellipsizing scroll; the address
        // label gets the same in handlerDetail.
        tvAccidentType.setSelected(true);
        // No data is requested here; the first load starts from onCreateOptionsMenu.
        handlerExtras();
    }

    private void handlerExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEventId = bundle.getString("EXTRA_EVENT_UID");
        }

        // Without an event id nothing else is read, so the system code and live extras are skipped
        // too.
        if (TextUtils.isEmpty(mEventId)) {
            ToastUtils.showShortToast("EventId为空");
            return;
        }

        // Reached only with a non-empty event id, which could only come from a non-null extras
        // bundle, so getExtras() is not null here.
        mSystemCode = getIntent().getExtras().getString("systemCode");

        // Stored before the live check so that a live start from the intent is also covered by the
        // back-key handling.
        mPlayUid = getIntent().getStringExtra("LIVE_UID");
        boolean isLive = getIntent().getBooleanExtra("LIVE_BOOLEAM", false);
        if (isLive) {
            startLive(getIntent().getStringExtra("LIVE_URL"), mPlayUid);
        }
    }

    /**
     * The type argument picks the tab selected after the load: 0 more info, 1 progress, 2 dispatch
     * trace; any other value selects none.
     */
    private void requestData(final int type) {
        Map<String, String> map = ParamHelper.defaultBuild("GetOtherEventDetailInfo")
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .param("EventUID", mEventId)
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.<OtherEventDetail>scheduleModelResult(OtherEventDetail.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<OtherEventDetail>(emptyLayout, null) {
                    @Override
                    public void onNext(OtherEventDetail result) {
                        super.onNext(result);
                        // For example, state 3 or 6 gives a history event with three tabs, and any
                        // other state gives five.
                        isHistoryEvent = result.getState() == 3 || result.getState() == 6;
                        // Order matters: the pager and its fragments are rebuilt before
                        // handlerDetail casts and fills them by position.
                        initTabViewPager(type);
                        handlerDetail(result);
                    }

                    @Override
                    protected void onRetryRequest() {
                        // A retry reloads with type 0, so it lands on the more-info tab whatever
                        // type the failed call had.
                        super.onRetryRequest();
                        requestData(0);
                    }
                });
    }

    /**
     * Rebuilds the pager for the current history flag: three pages for history events, five
     * otherwise, with the two extra tab labels hidden or shown to match.
     */
    private void initTabViewPager(int type) {
        mPagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array
                .event_type_tab));
        List<Fragment> fragmentList;
        if (isHistoryEvent) {
            // Double-brace initialisation: an anonymous ArrayList subclass whose initializer adds
            // the pages in the order handlerDetail indexes them.
            fragmentList = new ArrayList<Fragment>() {
                {
                    add(new OtherMoreInfoFragment());
                    add(new EventProgressFragment());
                    add(new EventCommandFragment());
                }
            };
            tvEventRes.setVisibility(View.GONE);
            tvEventScheme.setVisibility(View.GONE);
        } else {
            fragmentList = new ArrayList<Fragment>() {
                {
                    add(new OtherMoreInfoFragment());
                    add(new EventProgressFragment());
                    add(new EventCommandFragment());
                    add(new EmergencyResFragment());
                    add(new EmergencyPlanFragment());
                    // These run inside the list's initializer, so they take effect when the list
                    // is built, just as in the history branch.
                    tvEventRes.setVisibility(View.VISIBLE);
                    tvEventScheme.setVisibility(View.VISIBLE);
                }
            };
        }

        mPagerAdapter.setFragmentList(fragmentList);
        // A limit equal to the page count keeps every page alive off screen, so pages filled by
        // handlerDetail are not torn down while swiping.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab labels in step when the user swipes: all labels reset, then the
                // one for the new position is highlighted.
                clearTagState();
                switch (position) {
                    case 0:
                        tvMoreInfo.setTextColor(getResources().getColor(R.color.white));
                        tvMoreInfo.setBackgroundResource(R.drawable.common_detail_tag_sel);
                        break;
                    case 1:
                        tvEventProgress.setTextColor(getResources().getColor(R.color.white));
                        tvEventProgress.setBackgroundResource(R.drawable.common_detail_tag_sel);
                        break;
                    case 2:
                        tvDispatchTrace.setTextColor(getResources().getColor(R.color.white));
                        tvDispatchTrace.setBackgroundResource(R.drawable.common_detail_tag_sel);
                        break;
                    case 3:
                        tvEventRes.setTextColor(getResources().getColor(R.color.white));
                        tvEventRes.setBackgroundResource(R.drawable.common_detail_tag_sel);
                        break;
                    case 4:
                        tvEventScheme.setTextColor(getResources().getColor(R.color.white));
                        tvEventScheme.setBackgroundResource(R.drawable.common_detail_tag_sel);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each label sets the pager page and highlights itself; the page change then runs the same
        // highlight again through onPageSelected.
        tvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreInfoSel();
            }
        });

        tvEventProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTagState();
                viewPager.setCurrentItem(1);
                tvEventProgress.setTextColor(getResources().getColor(R.color.white));
                tvEventProgress.setBackgroundResource(R.drawable.common_detail_tag_sel);
            }
        });
        tvDispatchTrace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTagState();
                viewPager.setCurrentItem(2);
                tvDispatchTrace.setTextColor(getResources().getColor(R.color.white));
                tvDispatchTrace.setBackgroundResource(R.drawable.common_detail_tag_sel);
            }
        });
        tvEventRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTagState();
                viewPager.setCurrentItem(3);
                tvEventRes.setTextColor(getResources().getColor(R.color.white));
                tvEventRes.setBackgroundResource(R.drawable.common_detail_tag_sel);
            }
        });
        tvEventScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTagState();
                viewPager.setCurrentItem(4);
                tvEventScheme.setTextColor(getResources().getColor(R.color.white));
                tvEventScheme.setBackgroundResource(R.drawable.common_detail_tag_sel);
            }
        });

        // Applies the tab requested by the caller of requestData; types 3 and 4 have no case here.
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

    private void setEventProgressSel() {
        clearTagState();
        viewPager.setCurrentItem(1);
        tvEventProgress.setTextColor(getResources().getColor(R.color.white));
        tvEventProgress.setBackgroundResource(R.drawable.common_detail_tag_sel);
    }

    private void setDispatchTraceSel() {
        clearTagState();
        viewPager.setCurrentItem(2);
        tvDispatchTrace.setTextColor(getResources().getColor(R.color.white));
        tvDispatchTrace.setBackgroundResource(R.drawable.common_detail_tag_sel);
    }

    private void setMoreInfoSel() {
        clearTagState();
        viewPager.setCurrentItem(0);
        tvMoreInfo.setTextColor(getResources().getColor(R.color.white));
        tvMoreInfo.setBackgroundResource(R.drawable.common_detail_tag_sel);
    }

    /**
     * Resets all five labels, hidden ones included, to the skin's primary text color and the
     * normal background, so every selection path calls it first to leave only one label
     * highlighted.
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
     * Fills the header, pushes data into each pager page, places the map marker and syncs the
     * collect icon; it must run after initTabViewPager for the same response.
     */
    private void handlerDetail(OtherEventDetail result) {
        mResult = result;
        if (isHistoryEvent) {
            layoutMapHint.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutMapHint.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        }

        // Group mode hides the bottom action bar whatever the event state.
        if (AppContext.isGroup()) {
            layoutBottom.setVisibility(View.GONE);
        }
        //事件基础信息
        tvEventId.setText(result.getIncidentNo());
        // Falls back to the parent type name when the specific type name is empty.
        if (!TextUtils.isEmpty(result.getIncidentTypeName())) {
            tvAccidentType.setText(result.getIncidentTypeName());
        } else {
            tvAccidentType.setText(result.getIncidentParentTypeName());
        }
        BizUtils.setAccidentWeather(mContext, result.getWeatherName(), ivWeather);
        tvAddress.setText(result.getRoadName() + "-" + result.getPositionDetail());
        tvAddress.setSelected(true);
        tvDirection.setText(result.getRoadDirectionName());
        tvContinueTime.setText(result.getDuration());
        tvCloseRoadNum.setText("封闭车道：" + result.getClosedLaneCount());
        tvAccidentDieNum.setText("伤亡人数：" + result.getCasualties());

        // Copies the top-level times, detail text and history flag into the patch record so the
        // more-info page gets everything in one object.
        OtherPatchRecordInfo patchRecordInfo = result.getPatchRecordInfo();
        patchRecordInfo.setOccurTime(result.getOccurTime());//其余信息
        patchRecordInfo.setEndTime(result.getEndTime());
        patchRecordInfo.setIncidentDetail(result.getIncidentDetail());
        patchRecordInfo.setIsHistoryEvent(isHistoryEvent);

        // Positions follow the list order built in initTabViewPager: 0 more info, 1 progress, 2
        // command, 3 resources, 4 plan.
        OtherMoreInfoFragment otherMoreInfoFragment = (OtherMoreInfoFragment) mPagerAdapter.getItem(0);
        otherMoreInfoFragment.updateData(patchRecordInfo);

        EventProgressFragment fragment = (EventProgressFragment) mPagerAdapter.getItem(1);
        fragment.updateData(result.getEventDealList(), null);
        EventCommandFragment commandFragment = (EventCommandFragment) mPagerAdapter.getItem(2);
        commandFragment.updateData(result.getEventCommandList(), null);
        // Positions 3 and 4 exist only in the five-page list built for live events.
        if (!isHistoryEvent) {
            EmergencyResFragment emergencyResFragment = (EmergencyResFragment) mPagerAdapter.getItem(3);
            emergencyResFragment.setEventResource(result.getEventResourceList(), null);
            EmergencyPlanFragment emergencyPlanFragment = (EmergencyPlanFragment) mPagerAdapter.getItem(4);
            emergencyPlanFragment.updateData(result.getPrePlanExecuteList(), null);
        }

        //设置地图
        if (result.getLongitude() != 0 && result.getLatitude() != 0) {
            mLatLng = new LatLng(result.getLatitude(), result.getLongitude());
        } else {
            mLatLng = PileInfoHelper.queryPileLatLng(mContext, result.getRoadUID(), result.getBeginPile());
        }
        String pile;
        // A range is shown only when both piles are present and the end pile is not just "K"; for
        // example an end pile of "K" gives only the begin pile, while two set piles give begin +
        // "至" + end.
        if (TextUtils.isEmpty(result.getBeginPile()) || TextUtils.isEmpty(result.getEndPile()) || TextUtils.equals
                (result.getEndPile(), "K")) {
            pile = PileUtils.displayPile(result.getBeginPile(), result.getBeginPileDistance());
        } else {
            String begin = PileUtils.displayPile(result.getBeginPile(), result.getBeginPileDistance());
            String end = PileUtils.displayPile(result.getEndPile(), result.getEndPileDistance());
            pile = begin + "至" + end;
        }
        BitmapDescriptor accidentIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_other_event);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatLng);
        markerOptions.title(pile);
        markerOptions.icon(accidentIcon);

        // Removing the old marker keeps reloads from stacking markers at the same spot.
        if (mMarker != null) {
            mMarker.remove();
        }
        mMarker = aMap.addMarker(markerOptions);
        // Opens the info window at once so the pile text shows without a tap.
        mMarker.showInfoWindow();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15));

        // Favorite info on the detail means the event is already collected; its UID is kept for a
        // later cancel.
        SysFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
        if (sysFavoriteInfo != null) {
            isFavorite = true;
            mFavoriteUID = sysFavoriteInfo.getFavoriteUID();
        }
        // The menu is normally inflated by now, since the load itself starts from
        // onCreateOptionsMenu.
        if (mCollectMenuItem != null) {
            mCollectMenuItem.setIcon(isFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }
    }

    /**
     * Each call of this method starts a detail load that selects tab 0; group mode hides both
     * share and collect.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_collect, menu);
        mCollectMenuItem = menu.findItem(R.id.menuCollect);
        if (AppContext.isGroup()) {
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }
        requestData(0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Share needs a loaded detail; tapping it before the first load does nothing.
            case R.id.menuShare:
                if (mResult == null) {
                    break;
                }
                String pile = getString(R.string.pile_distance, mResult.getBeginPile(), mResult
                        .getBeginPileDistance());
                // Posted sticky so the contacts screen opened next can still receive the message
                // after it registers.
                EventUtil.postStickyEvent(new SharedEventMessage(mResult.getIncidentUID(), 10, mResult
                        .getIncidentTypeName(), pile, mResult.getRoadDirectionName(), isHistoryEvent));
                openActivity(ChooseShareContactsActivity.class);
                break;
            case R.id.menuCollect:
                // Toggles on the current flag: a collected event is removed by its favorite UID,
                // and otherwise it is added by its incident UID.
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
        // The superclass also sees both handled items, since the switch only breaks.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the event to the user's favorites; on state 1 the server's message is kept as the
     * favorite UID that cancelCollect needs later.
     */
    private void addCollect(String incidentUID) {
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", incidentUID)
                .param("FavoriteType", "1")
                .build().getMap();

        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            isFavorite = true;
                            mFavoriteUID = result.getMessage();
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            // Posted sticky so subscribers that register later still get the
                            // change.
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }
                });
    }

    /**
     * Removes the favorite by UID; on success only the flag and icon change, and mFavoriteUID
     * keeps its old value until the next add overwrites it.
     */
    private void cancelCollect(String favoriteUID) {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", favoriteUID)
                .build().getMap();

        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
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

    @OnClick(R.id.tvUpdateProgress)
    public void updateProgress() {
        // Relies on mResult being loaded; that screen later posts UpdateProgressRefresh, handled
        // in onRefreshDetail.
        UpdateProgressActivity.startThis(mContext, mResult.getIncidentUID());
    }

    @OnClick(R.id.tvUpdateData)
    public void updateData() {
        // Posted sticky so the edit screen can read the full detail once it registers.
        EventBus.getDefault().postSticky(mResult);
        openActivity(UpdateOtherInfoActivity.class);
    }

    @OnClick(R.id.tvSignIn)
    public void signIn() {
        initLocation();
    }

    /**
     * Asks for one high-accuracy fix with a loading dialog shown; the client is destroyed inside
     * its own callback.
     */
    private void initLocation() {
        showLoadingDialog("正在定位...");
        final AMapLocationClient mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                mLocationClient.onDestroy();
                hideLoadingDialog();
                // Error code 0 means success; on any failure the fallback text is used and the
                // dialog still opens.
                if (null != location && location.getErrorCode() == 0) {
                    mAddressName = location.getAddress();
                } else {
                    mAddressName = "无法获取定位";
                    ToastUtils.showShortToast("定位失败");
                }
                handlerSignIn();
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Shows the found address in a confirm dialog; only the positive button sends the sign-in.
     */
    private void handlerSignIn() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_custom_location, true)
                .negativeColor(getResources().getColor(R.color.third_text_color))
                .negativeText("取消")
                .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestSignIn();
                    }
                }).build();

        TextView context = (TextView) dialog.getCustomView().findViewById(R.id.tvContent);
        context.setText(mAddressName);
        dialog.show();
    }

    /**
     * Reports arrival at the event with the address, falling back to the same text when it is
     * empty; on success it reloads on the dispatch trace tab (type 2).
     */
    private void requestSignIn() {
        Map<String, String> map = ParamHelper.defaultBuild("ShowEventCommand")
                .param("IncidentUID", mResult.getIncidentUID())
                .param("Position", TextUtils.isEmpty(mAddressName) ? "无法获取定位" : mAddressName)
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.isSuccess()) {
                            ToastUtils.showShortToast("到场成功");
                            requestData(2);
                        } else {
                            // On failure the server's message is shown as is.
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * A more-info update reloads on tab 0; any other update type reloads on the progress tab.
     */
    @Subscribe
    public void onRefreshDetail(UpdateProgressActivity.UpdateProgressRefresh event) {
        if (event.getType() == UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO) {
            requestData(0);
        } else {
            requestData(1);
        }
    }

    /**
     * Switches between the tab pager and the video page; history events and group mode keep both
     * bottom bars hidden on either face.
     */
    @OnClick(R.id.tvSwitch)
    public void videoClick() {
        if (isVideoPage) {
            isVideoPage = false;
            layoutTab.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
            layoutVideo.setVisibility(View.GONE);
            layoutBottomVideo.setVisibility(View.GONE);
            if (isHistoryEvent || AppContext.isGroup()) {
                layoutBottomVideo.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
            }
            // commitAllowingStateLoss lets the removal go through even if the state has already
            // been saved.
            getSupportFragmentManager().beginTransaction().remove(eventLiveFragment).commitAllowingStateLoss();
        } else {
            isVideoPage = true;
            addVideoFragment();
            layoutTab.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.VISIBLE);
            layoutBottomVideo.setVisibility(View.VISIBLE);
            if (isHistoryEvent || AppContext.isGroup()) {
                layoutBottomVideo.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each open creates a new live fragment with the event UID and system code as arguments,
     * placed in layoutVideo.
     */
    private void addVideoFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("UID", mEventId);
        bundle.putString("SystemCode", mSystemCode);

        eventLiveFragment = new EventLiveFragment();
        eventLiveFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.layoutVideo, eventLiveFragment)
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.tvLive)
    public void startLiveClick() {
        openActivity(StartLiveActivity.class);
    }

    /**
     * Video events from the live fragment: 1 opens full-screen camera playback, 2 plays a live
     * stream, 3 embeds a camera player, 4 removes the embedded camera player.
     */
    @Subscribe
    public void onVideoEvent(EventLiveFragment.VideoEvent event) {
        if (event.getType() == 1) {//全屏播放
            mCameraVideoEvent = event;
            Intent send = new Intent(this, DeviceCameraFullPlayerActivity.class);
            send.putExtra("DEVICE_UID", mCameraVideoEvent.getUid());
            startActivity(send);
        } else if (event.getType() == 2) {
            // Type 2 also records the stream UID in mPlayUid, so back then ends the watch on the
            // server.
            startLive(event.getUrl(), event.getUid());
            layoutPlayView.setVisibility(View.VISIBLE);
            mLivePlayerFragment = new LivePlayerFragmentIJK();
            Bundle bundles = new Bundle();
            bundles.putString("LIVE_URL", event.getUrl());
            mPlayUid = event.getUid();
            bundles.putString("LIVE_UID", mPlayUid);
            mLivePlayerFragment.setArguments(bundles);
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView,
                    mLivePlayerFragment).commit();
        } else if (event.getType() == 3) {
            mCameraVideoEvent = event;
            layoutPlayView.setVisibility(View.VISIBLE);
            mCameraVideoPlayerFragment = new CameraVideoPlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_UID", event.getUid());
            mCameraVideoPlayerFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView, mCameraVideoPlayerFragment)
                    .commitAllowingStateLoss();
        } else if (event.getType() == 4) {
            layoutPlayView.setVisibility(View.GONE);
            // Uses the fragment created for type 3, so it expects a type 3 event to have come
            // first.
            getSupportFragmentManager().beginTransaction().remove(mCameraVideoPlayerFragment).commit();
        }
    }

    /**
     * Called by the camera player fragment to close itself; it needs the fragment set by a type 3
     * event.
     */
    @Override
    public void closePlayer() {
        layoutPlayView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(mCameraVideoPlayerFragment).commit();
    }

    @Override
    public void screenSizeChange() {
        // Reads the UID of the last type 1 or type 3 event.
        Intent send = new Intent(this, DeviceCameraFullPlayerActivity.class);
        send.putExtra("DEVICE_UID", mCameraVideoEvent.getUid());
        startActivity(send);
    }

    /**
     * Shows the live player in layoutPlayView, replacing whatever fragment is there, and records
     * the UID that drives the back handling.
     */
    private void startLive(String url, String uid) {
        layoutPlayView.setVisibility(View.VISIBLE);
        mLivePlayerFragment = new LivePlayerFragmentIJK();
        Bundle bundles = new Bundle();
        bundles.putString("LIVE_URL", url);
        mPlayUid = uid;
        bundles.putString("LIVE_UID", uid);
        mLivePlayerFragment.setArguments(bundles);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView,
                mLivePlayerFragment).commit();
    }

    /**
     * Tears down the live player and clears mPlayUid so back leaves normally again; it also undoes
     * any full-screen state from liveScreenSizeChange.
     */
    @Override
    public void closeLive() {
        mPlayUid = "";
        layoutPlayView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(mLivePlayerFragment).commit();
        if (mToolbar.getVisibility() == View.GONE) {
            mToolbar.setVisibility(View.VISIBLE);
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        // Restores the default player height so the next liveScreenSizeChange toggles back to full
        // screen.
        layoutPlayView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.px_500);
    }

    /**
     * Toggles the player height: at the default px_500 height it grows to MATCH_PARENT and hides
     * the toolbar; at any other height it returns to the default and shows the toolbar.
     */
    @Override
    public void liveScreenSizeChange() {
        int defaultHeight = (int) getResources().getDimension(R.dimen.px_500);
        int nowHeight = layoutPlayView.getLayoutParams().height;
        boolean zoomBig = defaultHeight == nowHeight; // 全屏=true, 变小=false

        layoutPlayView.getLayoutParams().height = zoomBig ? ViewGroup.LayoutParams.MATCH_PARENT : defaultHeight;
        mToolbar.setVisibility(zoomBig ? View.GONE : View.VISIBLE);
    }

    @Override
    public void liveStart() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a stream UID is set, the back key is consumed here and the watch is ended on the
        // server first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPlayUid != null && !mPlayUid.equals("")) {
                endWatchLive();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Same check as onKeyDown, for back presses that arrive by another path.
        if (mPlayUid != null && !mPlayUid.equals("")) {
            endWatchLive();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tells the server the watch has ended; on a reply it closes the player, clears the stored
     * play UID and finishes, and on an error it shows the given message and finishes anyway.
     */
    private void endWatchLive() {
        Map<String, String> map = ParamHelper.defaultBuild("EndWatchLive")
                .param("LiveUID", mPlayUid)
                .build().getMap();

        getApiService().post("LiveInfo", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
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
