/*
 * Shows the detail of one daily maintenance event. The event id and optional system code come from
 * the launching intent, and the detail is fetched once the options menu has been created. The
 * result fills the header views, both pages of the tab pager, the begin and end map markers, and a
 * polyline along the pile range. The event's state decides which bottom button bar is visible.
 * Favorite, share, cancel and the progress and edit screens all work from the loaded detail, which
 * is handed to those screens as a sticky EventBus event, and a refresh event reloads the detail
 * and switches the tab.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.bravivo.framework.utils.CommonUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceDetailInfo;
import com.bravivo.zhanglu.model_new.MaintainMoreInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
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
 * description : 养护事件详情
 */

public class MaintainEventDetailActivity extends BaseMapActivity {

    /**
     * Packs the launch extras. The "EXTRA_EVENT_UID" and "systemCode" literals must match the keys
     * read in handlerExtras. The history flag is written here, but isHistoryEvent is set from the
     * fetched state in requestDetailData.
     */
    public static void startThis(Context activity, String eventId, boolean isShared, boolean isHistory, String systemCode) {
        Intent intent = new Intent(activity, MaintainEventDetailActivity.class);
        intent.putExtra("EXTRA_EVENT_UID", eventId);
        intent.putExtra(EXTRA_IS_SHARED, isShared);
        intent.putExtra(IS_HISTORY_EVENT, isHistory);
        intent.putExtra("systemCode", systemCode);
        activity.startActivity(intent);
    }

    /**
     * Public extra keys, so callers and this activity agree on the same names.
     */
    public static final String EXTRA_IS_SHARED = "EXTRA_IS_SHARED";
    public static final String IS_HISTORY_EVENT = "IS_HISTORY_EVENT";

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tvEventId)
    TextView tvEventId;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvContinueTime)
    TextView tvContinueTime;
    @BindView(R.id.tvAccidentType)
    TextView tvAccidentType;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMoreInfo)
    TextView tvMoreInfo;
    @BindView(R.id.tvEventProgress)
    TextView tvEventProgress;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layoutTab)
    View layoutTab;
    @BindView(R.id.layoutBottom)
    View layoutBottom;
    @BindView(R.id.layoutBottomBegin)
    View layoutBottomBegin;
    @BindView(R.id.tvSchedule)
    TextView tvSchedule;

    /**
     * Holds the two tab fragments in a fixed order: index 0 is the more-info page and index 1 is
     * the progress page. handlerDetail casts getItem(0) and getItem(1) on that order.
     */
    private EventPagerAdapter mPagerAdapter;
    private String mEventId;
    private String mSystemCode;
    private boolean isHistoryEvent;

    /**
     * Latest detail from the server. It is null until the first fetch succeeds, so the share and
     * collect handlers check it before use.
     */
    private EMDailyMaintenanceDetailInfo mResult;

    /**
     * Recreated on every drawLine call so the camera bounds cover only the current pile range.
     */
    private LatLngBounds.Builder mBuilder;

    /**
     * Overlays kept from the last draw so that a reload from a refresh or retry removes them
     * instead of stacking a second set.
     */
    private Marker mBeginMarker;
    private Marker mEndMarker;
    private Polyline mPolyline;

    /**
     * Favorite state: isFavorite picks the menu icon and the add or remove request, and
     * mFavoriteUID is the id the remove request needs.
     */
    private boolean isFavorite;
    private String mFavoriteUID;
    /**
     * Captured in onCreateOptionsMenu and null before it, which is why handlerDetail guards the
     * collect item.
     */
    private MenuItem mCollectMenuItem;
    private MenuItem mShareMenuItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_event_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "养护详情";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        // Builds the pager before reading extras. The detail request is not sent here but from
        // onCreateOptionsMenu.
        super.initStart(savedInstanceState);
        initTabViewPager();
        handlerExtras();
    }

    /**
     * Reads the event id. When the id is empty it shows a toast and returns early, which leaves
     * mSystemCode unset.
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

        // The bundle is non-null at this point, because a non-empty mEventId could only come from
        // it.
        mSystemCode = getIntent().getExtras().getString("systemCode");
    }

    /**
     * Builds the GetDailyMaintenanceDetailInfo call. An empty intent system code falls back to the
     * one from BaseDataHelper.
     */
    private void requestDetailData() {
        Map<String, String> map = ParamHelper.defaultBuild("GetDailyMaintenanceDetailInfo")
                .systemCode(TextUtils.isEmpty(mSystemCode)? BaseDataHelper.getSystemCode() : mSystemCode)
                .param("IncidentUID", mEventId)
                .build().getMap();
        // Parses the reply into the detail model and binds it to the activity lifecycle.
        // EmptyLayoutSubscriber drives the loading, empty and retry states of emptyLayout.
        getApiService()
                .post("EventData", map)
                .compose(RxHelper.<EMDailyMaintenanceDetailInfo>scheduleModelResult(EMDailyMaintenanceDetailInfo.class))
                .compose(this.<EMDailyMaintenanceDetailInfo>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<EMDailyMaintenanceDetailInfo>(emptyLayout, null) {
                    @Override
                    public void onNext(EMDailyMaintenanceDetailInfo result) {
                        super.onNext(result);
                        // Server states 3 and 6 count as history events.
                        isHistoryEvent = (result.getState() == 3 || result.getState() == 6);
                        handlerDetail(result);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // Retrying re-runs the whole request, including building a fresh parameter
                        // map.
                        requestDetailData();
                    }
                });
    }

    private void initTabViewPager() {
        // Tab titles come from the event_type_tab string array, and their order must match the
        // fragment list below.
        mPagerAdapter = new EventPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.event_type_tab));

        List<Fragment> fragmentList = new ArrayList<Fragment>() {
            {
                add(new MaintainMoreInfoFragment());
                add(new MaintainProgressFragment());
            }
        };
        mPagerAdapter.setFragmentList(fragmentList);
        // With a limit equal to the page count (2), both fragments stay alive, so handlerDetail
        // can push data to the page that is not showing.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The swipe path: resets both tags, then highlights the tag of the page that
                // landed.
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

        // Starts on the more-info tab with its tag highlighted.
        setMoreInfoSel();
    }

    /**
     * The tap path. setCurrentItem may also fire onPageSelected, which applies the same highlight
     * again without harm.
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
     * 清除文字状态
     */
    public void clearTagState() {
        tvMoreInfo.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvEventProgress.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvEventProgress.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvMoreInfo.setBackgroundResource(R.drawable.common_detail_tag_normal);
    }

    private void handlerDetail(EMDailyMaintenanceDetailInfo result) {
        // mResult must be stored before drawLine, which reads the pile range from it.
        this.mResult = result;
        if (mBeginMarker != null) mBeginMarker.remove();
        if (mEndMarker != null) mEndMarker.remove();
        if (mPolyline != null) mPolyline.remove();
        drawLine();
        // State 1 shows layoutBottom and state 2 shows layoutBottomBegin. Every other state,
        // including the history states 3 and 6, hides both bars.
        if (result.getState() == 1) {
            layoutBottom.setVisibility(View.VISIBLE);
            layoutBottomBegin.setVisibility(View.GONE);
        } else if (result.getState() == 2) {
            layoutBottom.setVisibility(View.GONE);
            layoutBottomBegin.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
            layoutBottomBegin.setVisibility(View.GONE);
        }

        tvEventId.setText(result.getIncidentNo());
        String progress = result.getProgress();
        tvProgress.setText(progress);

        // progress ends with a unit character (e.g. "%"), strip it before parsing
        String progressSub = TextUtils.isEmpty(progress) ? "" : progress.substring(0, progress.length() - 1);

        // The bar runs from 0 to 100 so a percentage can be set directly. For example, "35.5%"
        // becomes "35.5", then 35.
        progressBar.setMax(100);

        try {
            // The int cast truncates rather than rounds. An empty or non-numeric progress makes
            // parseDouble throw, and the catch then shows the placeholder text and hides both the
            // bar and its label.
            progressBar.setProgress((int) Double.parseDouble(progressSub));
        } catch (Exception e) {
            e.printStackTrace();
            tvSchedule.setText("进度：——");
            tvProgress.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        tvContinueTime.setText(result.getDuration());
        // Falls back to the parent type name when the specific type name is empty.
        if (!TextUtils.isEmpty(result.getIncidentTypeName())) {
            tvAccidentType.setText(result.getIncidentTypeName());
        } else {
            tvAccidentType.setText(result.getIncidentParentTypeName());
        }
        tvAccidentType.setSelected(true);

        tvAddress.setText(result.getPosition());
        tvAddress.setSelected(true);
        // Joins the begin and end pile-and-distance strings with a hyphen to show the covered
        // range.
        tvDirection.setText(result.getBeginPileAndDistance() + "-" + result.getEndPileAndDistance());

        // Copies the fields the more-info page shows. The scope description becomes the range and
        // the incident detail becomes the description.
        MaintainMoreInfo moreInfo = new MaintainMoreInfo();
        moreInfo.setPlanOccurTime(result.getPlanOccurTime());
        moreInfo.setPlanEndTime(result.getPlanEndTime());
        moreInfo.setDepartment(result.getDepartment());
        moreInfo.setHeader(result.getHeader());
        moreInfo.setTelephone(result.getTelephone());
        moreInfo.setRange(result.getScopeDescription());
        moreInfo.setDesc(result.getIncidentDetail());

        MaintainMoreInfoFragment maintainMoreInfoFragment = (MaintainMoreInfoFragment) mPagerAdapter.getItem(0);
        maintainMoreInfoFragment.updateData(moreInfo);

        MaintainProgressFragment fragment = (MaintainProgressFragment) mPagerAdapter.getItem(1);
        // Hands the deal list to the progress page; the second argument is passed as null.
        fragment.updateData(result.getDailyMaintenanceDealList(), null);

        // Looks up marker coordinates in the local pile store by road and pile number, not from
        // the server reply.
        LatLng beginLatLng = PileInfoHelper.queryPileLatLng(mContext, result.getRoadUID(), result.getBeginPile());
        LatLng endLatLng = PileInfoHelper.queryPileLatLng(mContext, result.getRoadUID(), result.getEndPile());

        BitmapDescriptor beginIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_maintain_event);
        BitmapDescriptor endIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_maintain_event);

        MarkerOptions beginOption = new MarkerOptions();
        beginOption.position(beginLatLng);
        beginOption.title(PileUtils.displayPile(result.getBeginPile(), result.getBeginPileDistance()));
        beginOption.icon(beginIcon);
        mBeginMarker = aMap.addMarker(beginOption);
        // Only the begin marker opens its info window, which shows the pile title built on the
        // line above.
        mBeginMarker.showInfoWindow();

        MarkerOptions endOption = new MarkerOptions();
        endOption.position(endLatLng);
        endOption.title(PileUtils.displayPile(result.getEndPile(), result.getEndPileDistance()));
        endOption.icon(endIcon);
        mEndMarker = aMap.addMarker(endOption);

        // A non-null favorite record marks the event as favorited and keeps its UID for a later
        // removal. A null record leaves the previous favorite state as it was.
        SysFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
        if (sysFavoriteInfo != null) {
            isFavorite = true;
            mFavoriteUID = sysFavoriteInfo.getFavoriteUID();
        }

        // Guards against the menu not being inflated yet, then syncs the icon with the favorite
        // state.
        if (mCollectMenuItem != null) {
            mCollectMenuItem.setIcon(isFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }
    }

    /**
     * Draws the route as a polyline through the known pile coordinates between the begin and end
     * piles, then fits the camera to it.
     */
    private void drawLine() {
        mBuilder = new LatLngBounds.Builder();

        List<String> stringList;
        // When both pile strings contain "K", the first character of each is dropped before the
        // list is built. For example, "K12" becomes "12".
        if (mResult.getBeginPile().contains("K") && mResult.getEndPile().contains("K")) {
            stringList = CommonUtil.getMinBetweenMaxPileList(mResult.getBeginPile().substring(1), mResult.getEndPile().substring(1));
        } else {
            stringList = CommonUtil.getMinBetweenMaxPileList(mResult.getBeginPile(), mResult.getEndPile());
        }
        // With no pile numbers, nothing is drawn and the camera does not move.
        if (stringList == null || stringList.size() <= 0)
            return;

        // Resolves the pile numbers against the local pile store for this road. Piles not found
        // there simply add no point.
        List<PileInfo> pileInfoList = PileInfoHelper.queryPileByNOList(mResult.getRoadUID(), stringList);

        if (pileInfoList == null || pileInfoList.size() <= 0) {
            return;
        }

        List<LatLng> latLngList = new ArrayList<>();

        // Each pile's coordinate is both a vertex of the line and a point the camera bounds must
        // include.
        for (PileInfo pileInfo : pileInfoList) {
            LatLng latLng = new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude());
            latLngList.add(latLng);
            mBuilder.include(latLng);
        }

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(latLngList);
        polylineOptions.width(20);
        polylineOptions.color(getResources().getColor(R.color.green3));
        mPolyline = aMap.addPolyline(polylineOptions);
        LatLngBounds latLngBounds = mBuilder.build();
        // Animates to the bounds of all vertices with 200 pixels of padding. This runs only when
        // at least one pile was found, because build() needs a point.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The detail request starts here rather than in initStart, so the collect item already
        // exists when the favorite state arrives. Each menu creation triggers a new fetch.
        getMenuInflater().inflate(R.menu.menu_share_collect, menu);

        mCollectMenuItem = menu.findItem(R.id.menuCollect);
        mShareMenuItem = menu.findItem(R.id.menuShare);

        requestDetailData();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                // Sharing needs a loaded detail. Without one it shows a toast and only breaks out
                // of the switch.
                if (mResult == null) {
                    ToastUtils.showShortToast("数据异常");
                    break;
                }

                // The sticky post lets the contact chooser read the share message after it starts,
                // even though it is posted before the activity opens.
                EventUtil.postStickyEvent(SharedEventMessage.sharedMaintain(mResult.getIncidentUID(), mResult.getIncidentTypeName(), mResult.getPosition()));
                openActivity(ChooseShareContactsActivity.class);
                break;
            case R.id.menuCollect:
                // Toggles the favorite: an existing favorite is removed by its UID, otherwise the
                // event is added by its incident UID once the detail is loaded.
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
        // Both handled items still reach super, so the base activity sees every selection.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 添加收藏
     */
    private void addCollect(String incidentUID) {
        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", incidentUID)
                .param("FavoriteType", "12")
                .build()
                .getMap();
        getApiService()
                .post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 means success. The server returns the new favorite UID in the
                        // message field, and it is kept for removal.
                        if (result.getState() == 1) {
                            isFavorite = true;
                            mFavoriteUID = result.getMessage();
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            // A sticky EventCollectList tells a favorites list to reload, even one
                            // that subscribes later.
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
     */
    private void cancelCollect(String favoriteUID) {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", favoriteUID)
                .build()
                .getMap();
        getApiService()
                .post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // Any state other than 1 leaves isFavorite and the icon as they were and
                        // only shows a toast.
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

    @OnClick(R.id.btnUpdateProgress)
    public void updateProgress() {
        new MaterialDialog.Builder(this)
                .content("要取消此养护事件吗 ?")
                .negativeText("否")
                .positiveText("是")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        cancelMaintainRequest();
                    }
                }).show();
    }

    /**
     * Sends EndDailyMaintenanceInfo for the loaded incident. This needs mResult, which is only
     * reachable once a detail has been shown.
     */
    private void cancelMaintainRequest() {
        Map<String, String> map = ParamHelper.defaultBuild("EndDailyMaintenanceInfo")
                .param("IncidentUID", mResult.getIncidentUID())
                .build()
                .getMap();
        getApiService()
                .post("EventData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On success it posts a non-sticky refresh of type TYPE_MORE_INFO and
                        // closes this screen. On failure it shows the server's message.
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast("事件已取消");
                            EventBus.getDefault().post(new UpdateProgressActivity.UpdateProgressRefresh(UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO));
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @OnClick(R.id.btnUpdateProgressBegin)
    public void updateProgressBegin() {
        EventBus.getDefault().postSticky(new UpdateMaintainDetailEvent(mResult));
        UpdateMaintainProgressActivity.startThis(mContext, mResult.getIncidentUID(),
                EMDailyMaintenanceDetailInfo.getUnitString(mResult.getScopeUnit()));
    }

    @OnClick(R.id.btnUpdateData)
    public void updateData() {
        EventBus.getDefault().postSticky(new UpdateMaintainDetailEvent(mResult));
        openActivity(SubmitMaintenanceEventActivity.class);
    }

    /**
     * Reloads the detail from the server, then shows the tab the event's type names:
     * TYPE_MORE_INFO selects page 0 and any other type selects the progress page.
     */
    @Subscribe
    public void onRefreshDetail(UpdateProgressActivity.UpdateProgressRefresh event) {
        requestDetailData();
        if (event.getType() == UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO)
            setMoreInfoSel();
        else
            setEventProgressSel();
    }

    /**
     * Carries the loaded detail to the progress and edit screens through a sticky post. The
     * no-argument constructor leaves the detail null until setDetail is called.
     */
    public static class UpdateMaintainDetailEvent {
        private EMDailyMaintenanceDetailInfo detail;

        public UpdateMaintainDetailEvent() {
        }

        public UpdateMaintainDetailEvent(EMDailyMaintenanceDetailInfo detail) {
            this.detail = detail;
        }

        public EMDailyMaintenanceDetailInfo getDetail() {
            return detail;
        }

        public void setDetail(EMDailyMaintenanceDetailInfo detail) {
            this.detail = detail;
        }
    }

    /**
     * True only when the whole string is decimal digits. For example, "12" passes, while "1.5" and
     * "-3" fail. A null argument throws NullPointerException.
     */
    public static boolean isNumeric(String str) {
        return str.matches("\\d*");
    }
}
