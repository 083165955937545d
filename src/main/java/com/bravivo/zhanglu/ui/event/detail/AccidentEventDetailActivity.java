/*
 * Shows the detail screen for one traffic incident. It loads the incident from the server and
 * fills a header with its type, place, direction, duration, level, weather and counts, puts a
 * marker on the map, and fills tab fragments paged by a ViewPager. Loading starts from
 * onCreateOptionsMenu with a tab index, and the server state in the response decides whether the
 * event is historical; that flag then drives which tabs and action bars appear. The toolbar menu
 * shares or favorites the event, while the bottom bar opens progress and edit screens and runs a
 * location-based check-in that reloads the detail. A video mode and EventBus video events embed
 * live or recorded players, and while a live stream is open the back key first ends it on the
 * server and then closes the screen.
 */
package com.bravivo.zhanglu.ui.event.detail;

import android.annotation.SuppressLint;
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
 * 交通事件
 */
public class AccidentEventDetailActivity extends BaseMapActivity implements CameraVideoPlayerFragment.ExchangeCallback, LiveFragmentCallback {
    /**
     * Extra key under which startThis stores the history flag.
     */
    public static final String IS_HISTORY_EVENT = "IS_HISTORY_EVENT";

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tvMoreInfo)
    TextView tvMoreInfo;
    @BindView(R.id.tvEventProgress)
    TextView tvEventProgress;
    @BindView(R.id.tvDispatchTrace)
    TextView tvDispatchTrace;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvAccidentType)
    TextView tvAccidentType;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.ivWeather)
    ImageView ivWeather;
    @BindView(R.id.tvContinueTime)
    TextView tvContinueTime;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvEventId)
    TextView tvEventId;
    @BindView(R.id.tvAccidentDieNum)
    TextView tvAccidentDieNum;
    @BindView(R.id.tvAccidentCarNum)
    TextView tvAccidentCarNum;
    @BindView(R.id.tvCloseRoadNum)
    TextView tvCloseRoadNum;
    @BindView(R.id.layoutBottom)
    View layoutBottom;
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.tvUpdateProgress)
    TextView tvUpdateProgress;
    @BindView(R.id.layoutTab)
    View layoutTab;
    @BindView(R.id.layoutVideo)
    FrameLayout layoutVideo;
    @BindView(R.id.layoutBottomVideo)
    View layoutBottomVideo;
    @BindView(R.id.tvUpdateData)
    TextView tvUpdateData;
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.tvEventRes)
    TextView tvEventRes;
    @BindView(R.id.tvEventScheme)
    TextView tvEventScheme;
    @BindView(R.id.layoutMapHint)
    LinearLayout layoutMapHint;

    /**
     * Incident UID from the launching intent, used by every detail request and by the video
     * fragment. When it is empty, handlerExtras returns before the system code and live extras are
     * read.
     */
    private String mEventId;
    /**
     * System code from the intent; when it is empty, the detail request and the recorded-video
     * player fall back to BaseDataHelper.getSystemCode().
     */
    private String mSystemCode;

    /**
     * Rebuilt on every detail response, so its fragment list always matches the current history
     * flag: three items for historical events, five otherwise.
     */
    private EventPagerAdapter mPagerAdapter;
    private LatLng mLatLng;
    /**
     * Last loaded detail. It stays null until the first response, which is why the share and
     * favorite actions check it first.
     */
    private AccidentEventDetail mResult;
    /**
     * Favorite state. It becomes true from the detail's favorite record or from a successful add,
     * and false only after a successful removal.
     */
    private boolean isFavorite;
    /**
     * Favorite record UID that removal needs; it comes from the detail's favorite info or from the
     * message of a successful add response.
     */
    private String mFavoriteUID;
    /**
     * Captured in onCreateOptionsMenu so that the detail and favorite callbacks can switch its
     * icon.
     */
    private MenuItem mCollectMenuItem;
    /**
     * Address from the last check-in location fix, or the fallback text when locating failed; it
     * is shown in the confirmation dialog and sent with the check-in.
     */
    private String mAddressName;
    /**
     * True when the server state is 3 or 6. It hides the bottom bar, the map hint and the resource
     * and plan tabs, and it limits the pager to three pages.
     */
    private boolean isHistoryEvent;
    /**
     * Whether the video panel currently replaces the tab pages; videoClick flips it.
     */
    private boolean isVideoPage;
    private EventLiveFragment eventLiveFragment;
    /**
     * Video event stored by full-screen and on-demand requests, so that screenSizeChange can
     * reopen the same device in full screen.
     */
    private EventLiveFragment.VideoEvent mCameraVideoEvent;
    private CameraVideoPlayerFragment mCameraVideoPlayerFragment;
    @BindView(R.id.layoutPlayView)
    FrameLayout layoutPlayView;
    private LivePlayerFragmentIJK mLivePlayerFragment;
    /**
     * UID of the live stream being watched. A non-empty value makes back end the stream on the
     * server before leaving; closeLive resets it to empty.
     */
    private String mPlayUid;
    /**
     * Current incident marker, kept so that a reload removes it before adding a new one instead of
     * stacking markers.
     */
    private Marker mEventMarker;

    /**
     * Opens the screen for an incident UID, also storing the shared flag, the history flag and the
     * system code as extras.
     */
    public static void startThis(Context activity, String eventUid, boolean isCollect, boolean isHistoryEvent, String systemCode) {
        Intent intent = new Intent(activity, AccidentEventDetailActivity.class);
        intent.putExtra("EXTRA_EVENT_UID", eventUid);
        intent.putExtra("EXTRA_IS_SHARED", isCollect);
        intent.putExtra(IS_HISTORY_EVENT, isHistoryEvent);
        intent.putExtra("systemCode", systemCode);
        activity.startActivity(intent);
    }

    /**
     * 带视频参数的
     *
     * @param activity
     * @param liveUrl
     * @param liveUid
     * @param isVideo
     */
    public static void startThisVideo(Context activity, String eventId, String liveUrl, String liveUid, boolean isVideo, String systemCode) {
        Intent intent = new Intent(activity, AccidentEventDetailActivity.class);
        intent.putExtra("EXTRA_EVENT_UID", eventId);
        intent.putExtra("LIVE_URL", liveUrl);
        intent.putExtra("LIVE_UID", liveUid);
        // When this flag is true, handlerExtras starts the live player at once with the URL and
        // UID given here, before the detail has loaded.
        intent.putExtra("LIVE_BOOLEAM", isVideo);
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


    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Sets the selected state ahead of the data; a TextView with marquee ellipsizing only
        // scrolls while it is selected.
        tvAccidentType.setSelected(true);
        // The detail is not loaded here; loading begins in onCreateOptionsMenu, after the collect
        // menu item exists.
        handlerExtras();
    }

    private void handlerExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEventId = bundle.getString("EXTRA_EVENT_UID");
        }
        // Without an incident UID, the method toasts and returns, so the system code stays null
        // and no live player starts.
        if (TextUtils.isEmpty(mEventId)) {
            ToastUtils.showShortToast("EventId为空");
            return;
        }
        // getExtras() is non-null at this point, because a non-empty UID could only have come from
        // it.
        mSystemCode = getIntent().getExtras().getString("systemCode");
        mPlayUid = getIntent().getStringExtra("LIVE_UID");
        // A true live flag opens the live player right away and records the live UID, so that a
        // back press will end that stream first.
        boolean isLive = getIntent().getBooleanExtra("LIVE_BOOLEAM", false);
        if (isLive) {
            startLive(getIntent().getStringExtra("LIVE_URL"), mPlayUid);
        }
    }

    /**
     * Fetches the incident detail. Type names the tab to select once the tabs are rebuilt: 0 for
     * more info, 1 for progress, 2 for dispatch; any other value selects no tag.
     */
    private void requestData(final int type) {
        Map<String, String> map = ParamHelper.defaultBuild("GetAccidentEventDetailInfo")
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .param("EventUID", mEventId).build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.<AccidentEventDetail>scheduleModelResult(AccidentEventDetail.class))
                .compose(this.<AccidentEventDetail>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<AccidentEventDetail>(emptyLayout, null) {
                    @Override
                    public void onNext(final AccidentEventDetail result) {
                        super.onNext(result);
                        // History is decided again on every load; for example, state 3 gives true
                        // and state 2 gives false, so a refresh can switch between the three-page
                        // and five-page tab sets.
                        isHistoryEvent = result.getState() == 3 || result.getState() == 6;
                        // Tabs must be rebuilt before handlerDetail, which casts items of the new
                        // adapter to their fragment types by index.
                        initTabViewPager(type);
                        handlerDetail(result);
                    }

                    // Retry from the empty layout always reloads with tab 0, whatever tab the
                    // failed request asked for.
                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        requestData(0);
                    }
                });
    }

    /**
     * Builds a new adapter whose fragment list depends on isHistoryEvent, wires tag clicks and
     * page swipes to the tag highlight, then selects the tab given by type.
     */
    private void initTabViewPager(int type) {
        mPagerAdapter = new EventPagerAdapter(getSupportFragmentManager()
                , getResources().getStringArray(R.array.event_type_tab));
        List<Fragment> fragmentList;
        // Historical events get only the info, progress and command pages, and the resource and
        // scheme tags are hidden so that no visible tag points past the last page.
        if (isHistoryEvent) {
            fragmentList = new ArrayList<Fragment>() {{
                add(new AccidentMoreInfoFragment());
                add(new EventProgressFragment());
                add(new EventCommandFragment());
            }};
            tvEventRes.setVisibility(View.GONE);
            tvEventScheme.setVisibility(View.GONE);
        } else {
            fragmentList = new ArrayList<Fragment>() {{
                add(new AccidentMoreInfoFragment());
                add(new EventProgressFragment());
                add(new EventCommandFragment());
                add(new EmergencyResFragment());
                add(new EmergencyPlanFragment());
                // These visibility calls run inside the list's instance initializer, so they take
                // effect as the five-page list is built.
                tvEventRes.setVisibility(View.VISIBLE);
                tvEventScheme.setVisibility(View.VISIBLE);
            }};

        }

        mPagerAdapter.setFragmentList(fragmentList);
        // The offscreen limit equals the page count, so every page stays attached and
        // handlerDetail can update pages the user has not opened yet.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(mPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swiping moves the highlight too: every tag is reset, then the tag at the new index
            // turns white on the selected background. Positions 3 and 4 only occur with the
            // five-page list.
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
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tag clicks go through the same helpers that the initial selection below uses.
        tvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreInfoSel();
            }
        });

        tvEventProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEventProgressSel();
            }
        });

        tvDispatchTrace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDispatchTraceSel();
            }
        });
        // The resource and scheme tags inline the same reset, page and highlight steps that the
        // helper methods use for the first three tags.
        tvEventRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTagState();
                viewPager.setCurrentItem(3);
                tvEventRes.setTextColor(getResources().getColor(R.color.white));
                tvEventRes.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
            }
        });
        tvEventScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTagState();
                viewPager.setCurrentItem(4);
                tvEventScheme.setTextColor(getResources().getColor(R.color.white));
                tvEventScheme.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
            }
        });
        // Type 2 is requested after a successful check-in, type 1 after a progress refresh, and
        // type 0 on first load and retry.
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
            default:
                break;
        }
    }

    /**
     * Resets all tags, moves to page 1 and highlights the progress tag; if the page actually
     * changes, the page listener repeats the same highlight.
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
     * Puts all five tags back to the primary skin color and the normal background. Every selection
     * starts with this, so only the chosen tag ends up highlighted.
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
     * Stores the detail and pushes it into the header, the tab fragments and the map. It expects
     * initTabViewPager to have built the matching adapter first.
     */
    @SuppressLint("SetTextI18n")
    private void handlerDetail(AccidentEventDetail result) {
        mResult = result;
        if (isHistoryEvent) {
            layoutMapHint.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutMapHint.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        }

        // Group accounts never see the bottom action bar, even for events that are not historical.
        if (AppContext.isGroup()) {
            layoutBottom.setVisibility(View.GONE);
        }
        tvEventId.setText(result.getIncidentNo());

        String tpeName;
        // Falls back to the parent type name when the specific type name is empty.
        if (!TextUtils.isEmpty(result.getIncidentTypeName())) {
            tpeName = result.getIncidentTypeName();
            tvAccidentType.setText(tpeName);
        } else {
            tpeName = result.getIncidentParentTypeName();
            tvAccidentType.setText(tpeName);
        }
        tvAddress.setText(result.getRoadName() + "-" + result.getPositionDetail());
        tvAddress.setSelected(true);
        tvDirection.setText(result.getRoadDirectionName());
        tvContinueTime.setText(result.getDuration());
        BizUtils.setAccidentLevel(mContext, result.getIncidentLevel(),result.getIncidentLevelName(),tvLevel);
        BizUtils.setAccidentWeather(mContext, result.getWeatherName(), ivWeather);

        tvCloseRoadNum.setText("封闭车道：" + result.getClosedLaneCount());
        tvAccidentDieNum.setText("伤亡人数：" + result.getCasualties());
        tvAccidentCarNum.setText("涉事车辆：" + result.getInvolvedVehicleCount());

        // The more-info page receives the patch record with the occur time, end time, detail text
        // and history flag copied in from the main result.
        AccidentPatchRecordInfo patchRecordInfo = result.getPatchRecordInfo();
        patchRecordInfo.setOccurTime(result.getOccurTime());
        patchRecordInfo.setEndTime(result.getEndTime());
        patchRecordInfo.setIncidentDetail(result.getIncidentDetail());
        patchRecordInfo.setIsHistoryEvent(isHistoryEvent);

        AccidentMoreInfoFragment accidentMoreInfoFragment = (AccidentMoreInfoFragment) mPagerAdapter.getItem(0);
        accidentMoreInfoFragment.updateData(patchRecordInfo);

        EventProgressFragment fragment = (EventProgressFragment) mPagerAdapter.getItem(1);
        fragment.updateData(result.getEventDealList(), null);

        EventCommandFragment commandFragment = (EventCommandFragment) mPagerAdapter.getItem(2);
        commandFragment.updateData(result.getEventCommandList(), null);

        // Pages 3 and 4 exist only in the five-page list, so they are updated only for events that
        // are not historical.
        if (!isHistoryEvent) {
            EmergencyResFragment emergencyResFragment = (EmergencyResFragment) mPagerAdapter.getItem(3);
            emergencyResFragment.setEventResource(result.getEventResourceList(), null);

            EmergencyPlanFragment emergencyPlanFragment = (EmergencyPlanFragment) mPagerAdapter.getItem(4);
            emergencyPlanFragment.updateData(result.getPrePlanExecuteList(),null);
        }
        // If either coordinate is zero, the event counts as having no position. For example,
        // longitude 0 with latitude 30 still uses the pile lookup by road UID and start pile.
        if (result.getLongitude() != 0 && result.getLatitude() != 0) {
            mLatLng = new LatLng(result.getLatitude(), result.getLongitude());
        } else {
            mLatLng = PileInfoHelper.queryPileLatLng(mContext, result.getRoadUID(), result.getBeginPile());
        }
        String pile;
        // A range in the form begin至end is shown when both piles are set and the end pile is not
        // just "K"; otherwise only the start pile is shown.
        if (!TextUtils.isEmpty(result.getBeginPile()) && !TextUtils.isEmpty(result.getEndPile())
                && !TextUtils.equals(result.getEndPile(), "K")) {
            String begin = PileUtils.displayPile(result.getBeginPile(), result.getBeginPileDistance());
            String end = PileUtils.displayPile(result.getEndPile(), result.getEndPileDistance());
            pile = begin + "至" + end;
        } else {
            pile = PileUtils.displayPile(result.getBeginPile(), result.getBeginPileDistance());
        }
        BitmapDescriptor accidentIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_accident_event);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatLng);
        markerOptions.title(pile);
        markerOptions.icon(accidentIcon);
        // Removes the previous marker so that a reload leaves a single incident marker with its
        // info window open.
        if (mEventMarker != null) {
            mEventMarker.remove();
        }
        Marker marker = aMap.addMarker(markerOptions);
        mEventMarker = marker;
        marker.showInfoWindow();

        // Centres the map on the incident at zoom level 15.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15f));

        // A present favorite record marks the event as favorited; an absent record leaves the
        // current flag as it is.
        SysFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
        if (sysFavoriteInfo != null) {
            isFavorite = true;
            mFavoriteUID = sysFavoriteInfo.getFavoriteUID();
        }
        // The null check covers a response arriving before the menu exists. Since the first
        // request is sent from onCreateOptionsMenu after the item is captured, the item is
        // normally set.
        if (mCollectMenuItem != null)
            mCollectMenuItem.setIcon(isFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);

    }

    /**
     * Inflates the share and collect items and hides both for group accounts, then starts the
     * first detail load. The load sits here so that mCollectMenuItem is set before any response
     * updates its icon.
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

    /**
     * Share needs a loaded detail. Collect toggles between removing by favorite UID and adding by
     * incident UID.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                // details not loaded yet
                if (mResult == null) {
                    break;
                }
                // The pile text comes from the pile_distance string resource, filled with the
                // start pile and its distance.
                String pile = getString(R.string.pile_distance, mResult.getBeginPile(), mResult.getBeginPileDistance());
                // Posted as a sticky event, so a subscriber that registers after this post still
                // receives the shared event data.
                EventUtil.postStickyEvent(new SharedEventMessage(mResult.getIncidentUID(), SharedEventMessage.TYPE_ACCIDENT,
                        mResult.getIncidentTypeName(), pile, mResult.getRoadDirectionName(), isHistoryEvent));
                openActivity(ChooseShareContactsActivity.class);
                break;
            case R.id.menuCollect:
                // When the event is favorited, removal uses mFavoriteUID, which holds the value
                // from either the detail or the last successful add.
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
        // Every item also reaches the base handler, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 添加收藏
     *
     * @param incidentUid
     */
    private void addCollect(String incidentUid) {
        // Adds a favorite of type 1 for this incident. On state 1, the response message is kept as
        // the new favorite UID, the icon switches to selected and a sticky EventCollectList(true)
        // is posted.
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", incidentUid)
                .param("FavoriteType", "1").build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // Only state 1 counts as success; any other state shows the failure toast
                        // and leaves the flag unchanged.
                        if (result.getState() == 1) {
                            isFavorite = true;
                            mFavoriteUID = result.getMessage();
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param favoriteUID
     */
    private void cancelCollect(String favoriteUID) {
        // Removes the favorite by its UID. On state 1, it clears the flag, resets the icon and
        // posts the same sticky list event; mFavoriteUID is not cleared, and the next successful
        // add overwrites it.
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", favoriteUID).build().getMap();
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
     * Opens the progress editor for the loaded incident; it relies on mResult having been set by a
     * detail response.
     */
    @OnClick(R.id.tvUpdateProgress)
    public void updateProgress() {
        UpdateProgressActivity.startThis(mContext, mResult.getIncidentUID());
    }

    /**
     * Posts the whole detail as a sticky EventBus event before opening the editor, so it stays
     * available to a subscriber that registers after this post.
     */
    @OnClick(R.id.tvUpdateData)
    public void updateData() {
        EventBus.getDefault().postSticky(mResult);
        openActivity(UpdateAccidentInfoActivity.class);
    }

    /**
     * Check-in runs in three steps: locate the device, confirm the address in a dialog, then
     * report it to the server.
     */
    @OnClick(R.id.tvSignIn)
    public void signIn() {
        initLocation();
    }

    /**
     * Runs a single high-accuracy location fix. The callback hides the loading dialog, stops and
     * destroys the client, and stores the address or the fallback text. It always goes on to the
     * dialog, even when locating failed.
     */
    private void initLocation() {
        showLoadingDialog("正在定位...");
        final AMapLocationClient mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                hideLoadingDialog();
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
                // Only a non-null location with error code 0 supplies an address; anything else
                // shows the fallback text as a toast.
                if (location != null && location.getErrorCode() == 0) {
                    mAddressName = location.getAddress();
                } else {
                    mAddressName = "无法获取定位";
                    ToastUtils.showShortToast(mAddressName);
                }
                handlerSignIn();
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode, so the listener fires once for each check-in.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    /**
     * Shows the address in a custom dialog. Only the confirm button sends the check-in; cancel
     * just closes the dialog.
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
     * Reports arrival with the incident UID and position, using the fallback text if no address
     * was set. Success reloads the detail with tab 2 so the dispatch tag is selected; failure
     * shows the server message.
     */
    private void requestSignIn() {
        Map<String, String> map = ParamHelper.defaultBuild("ShowEventCommand")
                .param("IncidentUID", mResult.getIncidentUID())
                .param("Position", TextUtils.isEmpty(mAddressName) ? "无法获取定位" : mAddressName)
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
     * EventBus handler for refresh events from the progress screen: a more-info refresh reloads on
     * tab 0, and any other type reloads on tab 1.
     */
    @Subscribe
    public void onRefreshDetail(UpdateProgressActivity.UpdateProgressRefresh event) {
        if (event.getType() == UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO) requestData(0);
        else requestData(1);
    }

    /**
     * Toggles between the tab pages and the video panel. Leaving video shows the tabs and bottom
     * bar and removes the live fragment; entering video adds a new fragment and hides the tabs.
     * Both branches hide the bottom bars again for historical events or group accounts.
     */
    @OnClick(R.id.ivSwitch)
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

            // commitAllowingStateLoss lets the removal go through even after the activity state
            // was saved.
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
     * Creates the live-list fragment with the event UID, TYPE 6 and the system code, and adds it
     * into layoutVideo. A new instance is made each time video mode is entered.
     */
    private void addVideoFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("UID", mEventId);
        bundle.putInt("TYPE", 6);
        bundle.putString("SystemCode", mSystemCode);
        eventLiveFragment = new EventLiveFragment();
        eventLiveFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.layoutVideo, eventLiveFragment).commitAllowingStateLoss();
    }

    /**
     * Opens the screen for starting a live broadcast.
     */
    @OnClick(R.id.tvStartLive)
    public void startLiveClick() {
        openActivity(StartLiveActivity.class);
    }

    /**
     * Routes video requests by type: 1 opens the device full-screen player, 2 plays a live stream
     * in layoutPlayView, 3 plays a device's on-demand video there, and 4 hides the panel and
     * removes the on-demand fragment.
     */
    @Subscribe
    public void onVideoEvent(EventLiveFragment.VideoEvent event) {
        if (event.getType() == 1) {//全屏
            // Stored so that screenSizeChange can reuse the same device UID later.
            mCameraVideoEvent = event;
            Intent send = new Intent(AccidentEventDetailActivity.this, DeviceCameraFullPlayerActivity.class);
            send.putExtra("DEVICE_UID", mCameraVideoEvent.getUid());
            startActivity(send);
        } else if (event.getType() == 2) {//直播
            // Playing a live stream also sets mPlayUid to the event UID, so a back press will end
            // this stream on the server first.
            startLive(event.getUrl(), event.getUid());
            layoutPlayView.setVisibility(View.VISIBLE);
            mLivePlayerFragment = new LivePlayerFragmentIJK();
            Bundle bundles = new Bundle();
            bundles.putString("LIVE_URL", event.getUrl());
            mPlayUid = event.getUid();
            bundles.putString("LIVE_UID", event.getUid());
            mLivePlayerFragment.setArguments(bundles);
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView, mLivePlayerFragment).commit();
        } else if (event.getType() == 3) {//点播
            mCameraVideoEvent = event;

            layoutPlayView.setVisibility(View.VISIBLE);
            mCameraVideoPlayerFragment = new CameraVideoPlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_UID", event.getUid());
            // The on-demand player gets the same system-code fallback as the detail request.
            bundle.putString("SystemCode", TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode);
            mCameraVideoPlayerFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView, mCameraVideoPlayerFragment).commitAllowingStateLoss();

        } else if (event.getType() == 4) {//删除结束
            layoutPlayView.setVisibility(View.GONE);
            // The null check covers a type 4 event that arrives before any on-demand video was
            // opened.
            if (mCameraVideoPlayerFragment != null)
                getSupportFragmentManager().beginTransaction().remove(mCameraVideoPlayerFragment).commit();

        }
    }

    /**
     * Player callback that hides the panel and removes the on-demand fragment; that fragment must
     * have been created by a type 3 event.
     */
    @Override
    public void closePlayer() {
        layoutPlayView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(mCameraVideoPlayerFragment).commit();
    }

    /**
     * Player callback for full screen; it opens the device player for the last stored video event.
     */
    @Override
    public void screenSizeChange() {
        Intent send = new Intent(this, DeviceCameraFullPlayerActivity.class);
        send.putExtra("DEVICE_UID", mCameraVideoEvent.getUid());
        startActivity(send);
    }

    /**
     * Shows layoutPlayView and replaces its content with a new live player for the URL and UID.
     * Storing the UID in mPlayUid makes back end the stream before leaving.
     */
    private void startLive(String url, String uid) {
        layoutPlayView.setVisibility(View.VISIBLE);
        mLivePlayerFragment = new LivePlayerFragmentIJK();
        Bundle bundles = new Bundle();
        bundles.putString("LIVE_URL", url);
        mPlayUid = uid;
        bundles.putString("LIVE_UID", uid);
        mLivePlayerFragment.setArguments(bundles);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView, mLivePlayerFragment).commit();
    }

    /**
     * Live player callback. It clears mPlayUid so back works normally again, removes the player,
     * and brings the toolbar back if the enlarged view hid it. It also cancels all of this app's
     * notifications and resets the panel to the px_500 height.
     */
    @Override
    public void closeLive() {
        mPlayUid = "";
        layoutPlayView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(mLivePlayerFragment).commit();
        if (mToolbar.getVisibility() == View.GONE) mToolbar.setVisibility(View.VISIBLE);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        layoutPlayView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.px_500);
    }

    /**
     * Toggles the live panel size. At the px_500 height it grows to MATCH_PARENT and the toolbar
     * hides; at any other height, including MATCH_PARENT, it returns to px_500 and the toolbar
     * shows. For example, if px_500 resolves to 500 and the height is 500, zoomBig is true.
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
     * Back with an active live UID ends the stream on the server and consumes the key; other keys,
     * and back without a stream, go to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPlayUid != null && !mPlayUid.equals("")) {
                endWatchLive();
                return true;
            } else return super.onKeyDown(keyCode, event);
        } else return super.onKeyDown(keyCode, event);
    }

    /**
     * Applies the same live-stream check as onKeyDown to back presses that reach this method.
     */
    @Override
    public void onBackPressed() {
        if (mPlayUid != null && !mPlayUid.equals("")) {
            endWatchLive();
        } else super.onBackPressed();
    }

    /**
     * Tells the server that the viewer stopped watching mPlayUid. On success it closes the player,
     * clears the saved LIVE_PLAY_UID and finishes; on error, the subscriber's error handling runs
     * and the screen finishes anyway.
     */
    private void endWatchLive() {
        Map<String, String> map = ParamHelper.defaultBuild("EndWatchLive")
                .param("LiveUID", mPlayUid)
                .build()
                .getMap();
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
