/*
 * Shows one construction event's details: a map marker, summary fields and two tabs for more info
 * and progress, with a favorite toggle, sharing, jumps to update screens and embedded video or
 * live players. Loading starts once the options menu exists, because onCreateOptionsMenu calls
 * requestDetailData and handlerDetail then fills the views, tab fragments, map and menu icon.
 * State shared across methods includes mResult from the latest load, favorite state (isFavorite,
 * mFavoriteUID) and the playing live uid mPlayUid. While mPlayUid is non-empty, back presses first
 * end the live watch session on the server and then close the screen.
 */
package com.bravivo.zhanglu.ui.maintenance.construct;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.bravivo.zhanglu.model.event.ConstructionEventDetail;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.model_new.ConstructMoreInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.event.LivePlayerFragmentIJK;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.ui.event.fragment.EventLiveFragment;
import com.bravivo.zhanglu.ui.event.fragment.EventProgressFragment;
import com.bravivo.zhanglu.ui.highway.CameraVideoPlayerFragment;
import com.bravivo.zhanglu.ui.highway.DeviceCameraFullPlayerActivity;
import com.bravivo.zhanglu.ui.live.StartLiveActivity;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.PileUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class ConstructEventDetailActivity extends BaseMapActivity implements CameraVideoPlayerFragment.ExchangeCallback, LiveFragmentCallback {

    /**
     * Marker position from the latest load: the server coordinates, or a local pile lookup when
     * either coordinate is zero.
     */
    private LatLng mLatLng;
    /**
     * Server id of this event's favorite record. cancelCollect needs it, and it is filled from the
     * loaded favorite info or from the add-favorite response.
     */
    private String mFavoriteUID;
    /**
     * Latest detail from the server. Sharing, collecting, the update buttons and the video toggle
     * read it, so it is null until the first load succeeds.
     */
    private ConstructionEventDetail mResult;
    private boolean isFavorite;

    /**
     * Intent key under which startThis stores the shared flag.
     */
    public static final String EXTRA_IS_SHARED = "EXTRA_IS_SHARED";

    /**
     * Opens the detail screen for an event id. The system code extra selects which system the
     * detail request targets; when it is empty, the default system code is used.
     */
    public static void startThis(Context activity, String eventId, boolean isShared, boolean isHistory, String systemCode) {
        Intent intent = new Intent(activity, ConstructEventDetailActivity.class);
        intent.putExtra("EXTRA_EVENT_UID", eventId);
        intent.putExtra(EXTRA_IS_SHARED, isShared);
        intent.putExtra(IS_HISTORY_EVENT, isHistory);//历史事件
        intent.putExtra("systemCode", systemCode);
        activity.startActivity(intent);
    }

    /**
     * Opens the detail screen and starts the given live stream at once. LIVE_BOOLEAM tells
     * handlerExtras to call startLive with LIVE_URL and LIVE_UID before the detail request
     * returns.
     */
    public static void startThisVideo(Activity activity, String eventId, String liveUrl, String liveUid, boolean isVideo, String systemCode) {
        Intent intent = new Intent(activity, ConstructEventDetailActivity.class);
        intent.putExtra("EXTRA_EVENT_UID", eventId);
        intent.putExtra("LIVE_URL", liveUrl);
        intent.putExtra("LIVE_UID", liveUid);
        intent.putExtra("LIVE_BOOLEAM", isVideo);
        intent.putExtra("systemCode", systemCode);
        activity.startActivity(intent);
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvMoreInfo)
    TextView tvMoreInfo;
    @BindView(R.id.tvEventProgress)
    TextView tvEventProgress;

    @BindView(R.id.tvEventId)
    TextView tvEventId;
    @BindView(R.id.tvAccidentType)
    TextView tvAccidentType;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.layoutBottom)
    View layoutBottom;//进行中
    @BindView(R.id.layoutBottomBegin)
    View layoutBottomBegin;//未开始
    @BindView(R.id.layoutBottomVideo)
    View layoutBottomVideo;//触发视频 --- 按钮
    @BindView(R.id.layoutTab)
    View layoutTab;//ViewPage的显示框
    /**
     * Also hosts the EventLiveFragment added by addVideoFragment.
     */
    @BindView(R.id.layoutVideo)
    FrameLayout layoutVideo;//视频的显示框（小图） -事件和直播都在这
    /**
     * Player container that startLive, onVideoEvent and closeLive show, hide and resize. Its
     * height toggles between px_500 and full screen in liveScreenSizeChange.
     */
    @BindView(R.id.layoutPlayView)
    FrameLayout layoutPlayView;//摄像头和直播的播放界面

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Holds the more-info fragment at index 0 and the progress fragment at index 1. handlerDetail
     * casts getItem results by those positions.
     */
    private EventPagerAdapter mPagerAdapter;
    /**
     * Collect menu item. It stays null until onCreateOptionsMenu runs, so handlerDetail checks it
     * before setting the icon.
     */
    private MenuItem mCollectMenuItem;

    private String mSystemCode;
    public static final String IS_HISTORY_EVENT = "IS_HISTORY_EVENT";
    /**
     * Set on every successful load to true when the server state is 3 or 6, and passed along when
     * sharing.
     */
    private boolean isHistoryEvent;

    private EventLiveFragment eventLiveFragment;//事件和直播的视频播放fragment
    /**
     * Toggle flag for videoClick: true while the video container replaces the tab pager.
     */
    private boolean isVideoPage;//标记视频布局是否被显示

    /**
     * Last full-screen or camera event. screenSizeChange reads its uid to open the full-screen
     * camera player.
     */
    private EventLiveFragment.VideoEvent mCameraVideoEvent;
    private CameraVideoPlayerFragment mCameraVideoPlayerFragment;

    private LivePlayerFragmentIJK mLivePlayerFragment;//软解播放界面

    /**
     * Uid of the live stream being watched, or empty or null when none is playing. A non-empty
     * value makes back presses call endWatchLive.
     */
    private String  mPlayUid;
    private String mEventId;
    private int mState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_construct_event_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "事件详情";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        initTabViewPager();
        handlerExtras();
    }

    /**
     * Reads the event id, the system code and the optional live-start extras. An empty id shows a
     * toast and returns before the system code or live extras are read.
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

        // Reaching this point implies a non-empty event id, so the extras bundle is non-null here.
        mSystemCode = getIntent().getExtras().getString("systemCode");

        //直接进入视频直播详情页显示情况   （赋值播放需要参数。再启动Fragment --播放）
        mPlayUid = getIntent().getStringExtra("LIVE_UID");
        boolean isLive = getIntent().getBooleanExtra("LIVE_BOOLEAM", false);
        if (isLive) {
            startLive(getIntent().getStringExtra("LIVE_URL"), mPlayUid);
        }
    }


    /**
     * 请求详细数据
     */
    private void requestDetailData() {
        // Asks the EventData endpoint for the detail, using the launch system code when present
        // and otherwise BaseDataHelper's default.
        Map<String, String> map = ParamHelper.defaultBuild("GetConstructionEventDetailInfo")
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .param("EventUID", mEventId)
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleModelResult(ConstructionEventDetail.class))
                .compose(this.<ConstructionEventDetail>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<ConstructionEventDetail>(emptyLayout, null) {
                    @Override
                    public void onNext(ConstructionEventDetail result) {
                        super.onNext(result);
                        // States 3 and 6 are treated as history; any other state clears the flag
                        // on this load.
                        isHistoryEvent = result.getState() == 3 || result.getState() == 6;
                        handlerDetail(result);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        requestDetailData();
                    }
                });
    }

    /**
     * Builds the two-page pager and keeps the tab labels in sync with it both ways. Swiping fires
     * onPageSelected, and a label tap calls setMoreInfoSel or setEventProgressSel, which set the
     * current item.
     */
    private void initTabViewPager() {
        mPagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.event_type_tab));
        List<Fragment> fragmentList = new ArrayList<Fragment>() {
            {
                add(new ConstructMoreInfoFragment());
                add(new EventProgressFragment());
            }
        };
        mPagerAdapter.setFragmentList(fragmentList);
        // With an offscreen limit equal to the fragment count (2), neither page is torn down while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both labels are reset first, so only the label of the selected page ends up
                // highlighted.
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
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
        // The activity opens on the more-info tab.
        setMoreInfoSel();
    }

    /**
     * Moves the pager to page 1 and highlights its label. The page listener may apply the same
     * highlight again, which is harmless.
     */
    private void setEventProgressSel() {
        clearTagState();
        viewPager.setCurrentItem(1);
        tvEventProgress.setTextColor(getResources().getColor(R.color.white));
        tvEventProgress.setBackgroundResource(R.drawable.common_detail_tag_sel);
    }

    private void setMoreInfoSel() {
        clearTagState();
        viewPager.setCurrentItem(0);
        tvMoreInfo.setTextColor(getResources().getColor(R.color.white));
        tvMoreInfo.setBackgroundResource(R.drawable.common_detail_tag_sel);
    }

    /**
     * Returns both tab labels to the unselected look, taking the text color from the current
     * skin's colorPrimary.
     */
    public void clearTagState() {
        tvMoreInfo.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvEventProgress.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvEventProgress.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvMoreInfo.setBackgroundResource(R.drawable.common_detail_tag_normal);
    }

    /**
     * Fills the whole screen from one detail result. It chooses the bottom action bar, fills the
     * header texts, pushes data into both tab fragments, places the map marker and refreshes the
     * favorite icon.
     */
    private void handlerDetail(ConstructionEventDetail result) {
        //可点击按钮加载
        mResult = result;

        // State 1 shows the in-progress update bar and state 2 shows the start bar. Any other
        // state hides all three bottom bars, video included.
        if (result.getState() == 1) {
            layoutBottom.setVisibility(View.VISIBLE);
            layoutBottomBegin.setVisibility(View.GONE);
        } else if (result.getState() == 2) {
            layoutBottom.setVisibility(View.GONE);
            layoutBottomBegin.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
            layoutBottomBegin.setVisibility(View.GONE);
            layoutBottomVideo.setVisibility(View.GONE);
        }

        // Group mode hides every bottom action, whatever the state.
        if (AppContext.isGroup()) {
            layoutBottom.setVisibility(View.GONE);
            layoutBottomBegin.setVisibility(View.GONE);
            layoutBottomVideo.setVisibility(View.GONE);
        }

        tvEventId.setText(result.getIncidentNo());
        // Falls back to the parent type name when the specific type name is empty.
        if (!TextUtils.isEmpty(result.getIncidentTypeName())) {
            tvAccidentType.setText(result.getIncidentTypeName());
        } else {
            tvAccidentType.setText(result.getIncidentParentTypeName());
        }

        tvAccidentType.setSelected(true);
        tvAddress.setText(result.getRoadName() + "-" + result.getPositionDetail());
        tvAddress.setSelected(true);
        tvDirection.setText(result.getRoadDirectionName());

        //更多信息加载视图赋值
        ConstructMoreInfo moreInfo = new ConstructMoreInfo();
        moreInfo.setPlanOccurTime(result.getConstructInfo().getPlanOccurTime());
        moreInfo.setPlanEndTime(result.getConstructInfo().getPlanEndTime());
        moreInfo.setRoadCondition(result.getRoadSituationContent());
        moreInfo.setClosedLane(result.getClosedLane());
        moreInfo.setContent(result.getConstructInfo().getContent());
        moreInfo.setDepartment(result.getConstructInfo().getDepartment());
        moreInfo.setHeader(result.getConstructInfo().getHeader());
        moreInfo.setTelephone(result.getConstructInfo().getTelephone());
        ConstructMoreInfoFragment constructMoreInfoFragment = (ConstructMoreInfoFragment) mPagerAdapter.getItem(0);
        constructMoreInfoFragment.updateData(moreInfo);
        EventProgressFragment fragment = (EventProgressFragment) mPagerAdapter.getItem(1);
        fragment.updateData(result.getEventDealList(), null);

        //地图赋值
        if (result.getLongitude() != 0 && result.getLatitude() != 0) {
            mLatLng = new LatLng(result.getLatitude(), result.getLongitude());
        } else {
            mLatLng = PileInfoHelper.queryPileLatLng(mContext, result.getRoadUID(), result.getBeginPile());
        }

        String pile;
        // Only the begin pile is shown when either pile is empty or the end pile is just "K".
        // Otherwise the label is the begin pile, "至", then the end pile.
        if (TextUtils.isEmpty(result.getBeginPile()) || TextUtils.isEmpty(result.getEndPile()) || TextUtils.equals(result.getEndPile(), "K")) {
            pile = PileUtils.displayPile(result.getBeginPile(), result.getBeginPileDistance());
        } else {
            // 显示终止桩号 K101_0 至K102_0
            String begin = PileUtils.displayPile(result.getBeginPile(), result.getBeginPileDistance());
            String end = PileUtils.displayPile(result.getEndPile(), result.getEndPileDistance());
            pile = begin + "至" + end;
        }

        BitmapDescriptor accidentIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_construct_event);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatLng);
        markerOptions.title(pile);
        markerOptions.icon(accidentIcon);
        // The pile label is the marker title, so showInfoWindow displays it right away. The camera
        // then zooms to level 15 on the point.
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15f));

        SysFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
        // A missing favorite info leaves isFavorite and mFavoriteUID as they were before this
        // load.
        if (sysFavoriteInfo != null) {
            isFavorite = true;
            mFavoriteUID = sysFavoriteInfo.getFavoriteUID();
        }
        if(mCollectMenuItem != null) {
            mCollectMenuItem.setIcon(isFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_collect, menu);
        mCollectMenuItem = menu.findItem(R.id.menuCollect);
        if (AppContext.isGroup()) {
            mCollectMenuItem.setVisible(false);
            menu.findItem(R.id.menuShare).setVisible(false);
        }
        requestDetailData();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                // Sharing needs a loaded detail; before the first load it only shows a toast.
                if (mResult == null) {
                    ToastUtils.showShortToast("数据异常");
                    break;
                }
                String pile = getString(R.string.pile_distance, mResult.getBeginPile(), mResult.getBeginPileDistance());
                // The share payload is posted as a sticky event, so the contact chooser opened
                // next can still receive it after it starts.
                EventUtil.postStickyEvent(new SharedEventMessage(mResult.getIncidentUID(), SharedEventMessage.TYPE_CONSTRUCTION, mResult.getIncidentTypeName(), pile, mResult.getRoadDirectionName(), isHistoryEvent));
                openActivity(ChooseShareContactsActivity.class);
                break;
            case R.id.menuCollect:
                // Acts as a toggle: a favorited event removes its favorite by mFavoriteUID,
                // otherwise one is added by incident uid.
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
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds a favorite of type "1" for the incident through SystemData. On result state 1, the
     * response message is kept as the new favorite uid for a later cancel, the icon switches to
     * selected and a sticky EventCollectList is posted.
     */
    private void addCollect(String incidentUID) {
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", incidentUID)
                .param("FavoriteType", "1")
                .build().getMap();

        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // Any state other than 1 counts as failure and leaves the favorite fields
                        // unchanged.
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
     * Removes the favorite record by uid. On result state 1, it clears isFavorite, resets the icon
     * and posts the same sticky EventCollectList.
     */
    private void cancelCollect(String favoriteUID) {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", favoriteUID)
                .build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            // mFavoriteUID keeps its old value; only isFavorite is cleared.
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
     * 事件更新跳转
     */
    @OnClick(R.id.layoutBottom)
    public void updateProgress() {
        // Uses the incident uid from the latest loaded detail, so mResult must already be set.
        UpdateProgressActivity.startThis(mContext, mResult.getIncidentUID(), UpdateProgressActivity.TYPE_CONSTRUCT);
    }

    /**
     * 开始并更新事件数据跳转
     */
    @OnClick(R.id.layoutBottomBegin)
    public void updateProgressBegin() {
        // Same jump as updateProgress, but with TYPE_CONSTRUCT_BEGIN.
        UpdateProgressActivity.startThis(mContext, mResult.getIncidentUID(), UpdateProgressActivity.TYPE_CONSTRUCT_BEGIN);
    }

    /**
     * 更新数据跳转
     */
    @OnClick(R.id.layoutBottomUpdate)
    public void updateData() {
        // The current detail is posted as a sticky event before the edit screen opens, so that
        // screen can receive it once it starts.
        EventBus.getDefault().postSticky(new UpdateConstructDetailEvent(mResult));
        openActivity(SubmitConstructEventActivity.class);
    }

    @Subscribe
    public void onRefreshDetail(UpdateProgressActivity.UpdateProgressRefresh event) {
        requestDetailData();
        if (event.getType() == UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO) {
            setMoreInfoSel();
        } else {
            setEventProgressSel();
        }
    }

    /**
     * 点击视频事件
     */
    @OnClick(R.id.layoutBottomVideo)
    public void videoClick() {

        if (isVideoPage) {
            isVideoPage = false;
            layoutTab.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            layoutVideo.setVisibility(View.GONE);
            layoutBottomVideo.setVisibility(View.GONE);
            // The video fragment is removed on leaving video mode and a new one is created on each
            // entry, so one instance never outlives its container's visible period.
            getSupportFragmentManager().beginTransaction().remove(eventLiveFragment).commitAllowingStateLoss();
            // Only the bar for the current state is shown again. The other bars keep whatever
            // visibility they had.
            if (mResult.getState() == 1) {
                layoutBottom.setVisibility(View.VISIBLE);
            } else if (mResult.getState() == 2) {
                layoutBottomBegin.setVisibility(View.VISIBLE);
            } else {
                layoutBottom.setVisibility(View.GONE);
                layoutBottomBegin.setVisibility(View.GONE);
                layoutBottomVideo.setVisibility(View.GONE);
            }
        } else {
            isVideoPage = true;
            addVideoFragment();
            layoutTab.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.VISIBLE);
            layoutBottomVideo.setVisibility(View.VISIBLE);
            if (mResult.getState() == 1) {
                layoutBottom.setVisibility(View.GONE);
            } else if (mResult.getState() == 2) {
                layoutBottomBegin.setVisibility(View.GONE);
            } else {
                layoutBottom.setVisibility(View.GONE);
                layoutBottomBegin.setVisibility(View.GONE);
                layoutBottomVideo.setVisibility(View.GONE);
            }
        }

        if (AppContext.isGroup()) {
            layoutBottom.setVisibility(View.GONE);
            layoutBottomBegin.setVisibility(View.GONE);
            layoutBottomVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 当点击视频事件的时候添加视频fragment
     */
    private void addVideoFragment() {
        // Passes the event id, the type value 6 and the system code to a new EventLiveFragment,
        // then adds it into layoutVideo.
        Bundle bundle = new Bundle();
        bundle.putString("UID", mEventId);
        bundle.putInt("TYPE", 6);
        bundle.putString("SystemCode", mSystemCode);
        eventLiveFragment = new EventLiveFragment();
        eventLiveFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.layoutVideo, eventLiveFragment).commitAllowingStateLoss();
    }

    /**
     * 点击直播事件
     */
    @OnClick(R.id.layoutStartLive)
    public void startLiveClick() {
        openActivity(StartLiveActivity.class);
    }

    /**
     * 前后台界面播放事件fragment事件处理
     */
    @Subscribe
    public void onVideoEvent(EventLiveFragment.VideoEvent event) {
        if (event.getType() == 1) {//全屏事件
            mCameraVideoEvent = event;
            Intent send = new Intent(this, DeviceCameraFullPlayerActivity.class);
            send.putExtra("DEVICE_UID", mCameraVideoEvent.getUid());
            startActivity(send);
        } else if (event.getType() == 2) {//直播播放事件
            // startLive already replaces the player container and stores the uid. The lines after
            // it repeat the same steps with a new fragment, leaving mPlayUid set so back presses
            // end the watch session.
            startLive(event.getUrl(), event.getUid());
            layoutPlayView.setVisibility(View.VISIBLE);
            mLivePlayerFragment = new LivePlayerFragmentIJK();
            Bundle bundles = new Bundle();
            bundles.putString("LIVE_URL", event.getUrl());
            bundles.putString("LIVE_UID", mPlayUid = event.getUid());
            mLivePlayerFragment.setArguments(bundles);
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView, mLivePlayerFragment).commit();
        } else if (event.getType() == 3) {//摄像头播放事件
            mCameraVideoEvent = event;
            layoutPlayView.setVisibility(View.VISIBLE);
            mCameraVideoPlayerFragment = new CameraVideoPlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_UID", event.getUid());
            mCameraVideoPlayerFragment.setArguments(bundle);
            // replace keeps a single player in layoutPlayView, so a camera player takes the place
            // of any live player.
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutPlayView, mCameraVideoPlayerFragment).commitAllowingStateLoss();
        } else if (event.getType() == 4) {
            layoutPlayView.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().remove(mCameraVideoPlayerFragment).commit();
        }
    }

    /**
     * 软解播放界面关闭
     */
    @Override
    public void closePlayer() {
        // Closes the embedded camera player. It uses the fragment created by the last type 3
        // event.
        layoutPlayView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(mCameraVideoPlayerFragment).commit();
    }

    /**
     * 软解播放界面全屏
     */
    @Override
    public void screenSizeChange() {
        // Reads the uid from the last type 1 or type 3 event, so it depends on one of those having
        // arrived first.
        Intent send = new Intent(this, DeviceCameraFullPlayerActivity.class);
        send.putExtra("DEVICE_UID", mCameraVideoEvent.getUid());
        startActivity(send);
    }

    /**
     * 开始直播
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


    @Override
    public void closeLive() {
        mPlayUid = "";
        //最小化关闭界面调用  ========
        layoutPlayView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(mLivePlayerFragment).commit();
        if (mToolbar.getVisibility() == View.GONE) {
            mToolbar.setVisibility(View.VISIBLE);
        }
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
        layoutPlayView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.px_500);

    }

    @Override
    public void liveScreenSizeChange() {
        //全屏调用因子
        int defaultHeight = (int) getResources().getDimension(R.dimen.px_500);
        int nowHeight = layoutPlayView.getLayoutParams().height;
        boolean zoomBig = defaultHeight == nowHeight;

        layoutPlayView.getLayoutParams().height = zoomBig ? ViewGroup.LayoutParams.MATCH_PARENT : defaultHeight;
        mToolbar.setVisibility(zoomBig ? View.GONE : View.VISIBLE);
    }

    @Override
    public void liveStart() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key during live playback is consumed and turned into endWatchLive. In all other
        // cases the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPlayUid != null && !mPlayUid.equals("")) {
                endWatchLive();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Same rule as onKeyDown for back presses that reach this callback.
        if (mPlayUid != null && !mPlayUid.equals("")) {
            endWatchLive();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports the end of viewing for mPlayUid to the LiveInfo endpoint. The screen closes either
     * way: success also closes the player and clears the stored LIVE_PLAY_UID, while an error
     * shows the "直播关闭失败" handling and then finishes directly.
     */
    private void endWatchLive() {
        Map<String, String> map = ParamHelper.defaultBuild("EndWatchLive")
                .param("LiveUID", mPlayUid)
                .build().getMap();
        getApiService().post("LiveInfo", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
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
                        //错误触发直接finish界面
                        finish();
                    }
                });

    }

    /**
     * Sticky EventBus payload that carries the current detail to SubmitConstructEventActivity. It
     * has both an empty constructor and a setter in addition to the one taking a detail.
     */
    public static class UpdateConstructDetailEvent {
        private ConstructionEventDetail detail;

        public UpdateConstructDetailEvent() {
        }

        public UpdateConstructDetailEvent(ConstructionEventDetail detail) {
            this.detail = detail;
        }

        public ConstructionEventDetail getDetail() {
            return detail;
        }

        public void setDetail(ConstructionEventDetail detail) {
            this.detail = detail;
        }
    }
}
