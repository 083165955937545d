/*
 * Shows one road inspection record: it fetches the detail by the UID passed in the intent, draws
 * its points on the map and lets the user switch between three tabs (basic info, progress,
 * statistics). requestData drives everything: on success it stores the detail, posts it as a
 * sticky event, applies the state-dependent bottom-bar rules, rebuilds the tab pager and then
 * redraws the markers. visibilityBottomType and handleHistory share the state flags and indexView,
 * which remembers the current tab so a REFRESH_DETAIL event can reload and reopen the same tab.
 * The bottom actions preview the record, open edit screens or end the inspection through a
 * confirmation dialog and a second request.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectDealInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectScopeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSurfaceInspectDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.roadadmin.compensate.CommonPdfPreviewActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditInspectionProgressActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditInspectionRoadActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditInspectionStatisticsActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.fragment.InspectionMoreInfoFragment;
import com.bravivo.zhanglu.ui.roadadmin.inspection.fragment.InspectionProgressFragment;
import com.bravivo.zhanglu.ui.roadadmin.inspection.fragment.InspectionStatisticsFragment;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class InspectionRoadDetailActivity extends BaseMapActivity {
    /**
     * Intent extra key for the inspection UID; startThis writes it and initView reads it.
     */
    private static final String ROAD_UID = "ROAD_UID";
    private static final String HISTORY = "HISTORY";

    @BindView(R.id.tvRightTextTitle)
    TextView tvRightTextTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvMoreInfo)
    TextView tvMoreInfo;
    @BindView(R.id.tvEventProgress)
    TextView tvEventProgress;
    @BindView(R.id.tvDispatchTrace)
    TextView tvDispatchTrace;
    @BindView(R.id.layoutTab)
    LinearLayout layoutTab;
    @BindView(R.id.layoutBasic)
    ConstraintLayout layoutBasic;
    @BindView(R.id.tvUpdateProgress)
    TextView tvUpdateProgress;
    @BindView(R.id.tvUpdateData)
    TextView tvUpdateData;
    @BindView(R.id.tvFinishInspection)
    TextView tvFinishInspection;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.layoutBottom)
    ConstraintLayout layoutBottom;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private String mRoadUID;
    private EventPagerAdapter mPagerAdapter;
    /**
     * Rebuilt at the start of each handlerDetail call, so the camera bounds never include points
     * from an earlier load.
     */
    private LatLngBounds.Builder mBuilder;//地图缩放大小
    /**
     * True when the detail has no deal points and the markers come from road start piles instead;
     * this picks both the icon style and how the camera is moved.
     */
    private boolean mFirstIcon;
    private boolean isHistoryEvent;

    private HMSurfaceInspectDetailInfo mDetailInfo;

    /**
     * Last tab chosen through visibilityBottomType; onRefreshEvent passes it to requestData so a
     * reload keeps the user on that tab.
     */
    private int indexView = 0;//默认查看路线详情
    private boolean isStart;

    /**
     * The only entry point shown that sets ROAD_UID; without it mRoadUID stays null and the
     * requests send a null InspectUID.
     */
    public static void startThis(Context context, String uid) {
        Intent intent = new Intent(context, InspectionRoadDetailActivity.class);
        intent.putExtra(ROAD_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_road_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "巡查详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The right title action is relabelled as the preview button handled by onRightClicked.
        tvRightTextTitle.setText("预览");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRoadUID = bundle.getString(ROAD_UID);
        }
        // Starts on tab 0; later reloads pass indexView instead.
        requestData(0);
    }

    /**
     * When the detail's state is 3, removes the pager's bottom margin and hides the bottom bar so
     * the pager fills that space. The return value lets visibilityBottomType stop early, so in
     * this state no tab switch can bring the bottom bar back.
     */
    private boolean handleHistory() {
        if (isHistoryEvent) {
            ((ViewGroup.MarginLayoutParams) viewPager.getLayoutParams()).bottomMargin = 0;
            viewPager.requestLayout();
            layoutBottom.setVisibility(View.GONE);
        }
        return isHistoryEvent;
    }

    /**
     * Loads the detail for mRoadUID; type is the tab to select once the pager is rebuilt, and the
     * same type is reused when the empty layout's retry runs the request again.
     */
    private void requestData(final int type) {
        Map<String, String> map = ParamHelper
                .defaultBuild("GetSurfaceInspectDetailInfo")
                .param("InspectUID", mRoadUID)
                .build()
                .getMap();

        getApiService()
                .post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(HMSurfaceInspectDetailInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<HMSurfaceInspectDetailInfo>(emptyLayout, null) {
                    @Override
                    public void onNext(HMSurfaceInspectDetailInfo result) {
                        super.onNext(result);

                        // Shared as a sticky event so subscribers that register later still get
                        // this detail; onRefreshEvent and onBackPressedClick remove it again.
                        EventUtil.postStickyEvent(result);

                        mDetailInfo = result;
                        // Both flags must be set before handleHistory and before any tab switch,
                        // because visibilityBottomType reads them; state 3 sets isHistoryEvent and
                        // state 1 sets isStart.
                        isHistoryEvent = mDetailInfo.getState() == 3;
                        isStart = result.getState() == 1;
                        handleHistory();

                        // The pager is rebuilt before the map is drawn, so the tabs are ready even
                        // if handlerDetail returns early for lack of road data.
                        initTabViewPager(type);
                        handlerDetail(result);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        requestData(type);
                    }

                });
    }

    /**
     * Turns the detail into map markers. With deal points, each point gets a numbered marker and
     * the camera fits them all. With none, it looks up the start-pile position of each road in the
     * scope list, adds those positions as extra deal entries and marks them with a plain icon.
     */
    private void handlerDetail(HMSurfaceInspectDetailInfo result) {
        mBuilder = new LatLngBounds.Builder();
        List<LatLng> latLngList = new ArrayList<>();

        List<HMRoadInspectDealInfo> dealList = result.getDealList();

        if (EmptyUtils.isListEmpty(dealList)) {
            mFirstIcon = true;
            // Cached road records supply each road's begin pile number; with no records or no
            // scope list nothing is drawn and the previous markers stay on the map.
            List<RoadInfo> mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
            if (EmptyUtils.isListEmpty(mRoadInfoList)) return;

            List<HMRoadInspectScopeInfo> scopeInfoList = result.getScopeList();
            if (EmptyUtils.isListEmpty(scopeInfoList)) return;
            for (HMRoadInspectScopeInfo item : scopeInfoList) {
                for (RoadInfo info : mRoadInfoList) {
                    // Nested match: each scope entry adds one position for every cached road with
                    // the same road UID, so a road listed twice in the scope gets two markers.
                    if (item.getRoadUID().equals(info.getRoadUID())) {
                        LatLng latLng = PileInfoHelper.queryPileLatLng(mContext, info.getRoadUID(), info.getBeginPileNo());
                        HMRoadInspectDealInfo model = new HMRoadInspectDealInfo();
                        model.setLatitude(latLng.latitude);
                        model.setLongitude(latLng.longitude);
                        dealList.add(model);
                    }
                }
            }
        } else {
            mFirstIcon = false;
        }

        // From here both branches share one path: every entry in dealList becomes a LatLng in list
        // order.
        for (HMRoadInspectDealInfo pileInfo : dealList) {
            double lat = pileInfo.getLatitude();
            double lon = pileInfo.getLongitude();
            LatLng latLng = new LatLng(lat, lon);
            latLngList.add(latLng);
        }

        // Old markers are cleared only once this point is reached.
        aMap.clear();
        LatLng latLng = null;
        LatLng centerLatLng = null;
        for (int i = 0; i < latLngList.size(); i++) {
            BitmapDescriptor icon;
            // Numbers run backwards: with three points the markers read 3, 2, 1, so the first
            // entry in the list carries the highest number. Skipped entries still use up their
            // number.
            int index = latLngList.size() - i;

            MarkerOptions options = new MarkerOptions();
            latLng = latLngList.get(i);
            double lat = latLng.latitude;
            double lon = latLng.longitude;
            // Drops any point whose latitude or longitude is zero or negative, which also skips
            // entries that were never given coordinates.
            if (!(lat > 0 && lon > 0)) {
                continue;
            }

            options.position(latLng);

            // Only points that pass the check are added to the bounds and may become centerLatLng.
            mBuilder.include(latLng);
            centerLatLng = latLng;

            if (mFirstIcon) {
                icon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_inspection_road);
            } else {
                // Each numbered marker is drawn from a small inflated layout that holds the index
                // text and is then turned into a bitmap.
                View view = LayoutInflater.from(mContext).inflate(R.layout.index_marker_road, null);
                TextView tvIndex = (TextView) view.findViewById(R.id.tvIndex);
                tvIndex.setText(String.valueOf(index));
                icon = BitmapDescriptorFactory.fromView(view);
            }
            options.icon(icon);
            aMap.addMarker(options);
        }

        if (mFirstIcon) {
            // Centers on the last entry that passed the coordinate check, if there is one.
            if (centerLatLng != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 15f));
            }
        } else if (centerLatLng != null) {
            LatLngBounds latLngBounds = mBuilder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
        }
    }

    /**
     * 初始化tab页面
     */
    private void initTabViewPager(int type) {
        // A new adapter and fragment set are created on every load, so a refresh rebuilds all
        // three tabs from the latest sticky detail.
        mPagerAdapter = new EventPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.inspectionRoadTab));
        List<Fragment> fragmentList = new ArrayList<Fragment>() {{
            add(new InspectionMoreInfoFragment());
            add(new InspectionProgressFragment());
            add(new InspectionStatisticsFragment());
        }};
        mPagerAdapter.setFragmentList(fragmentList);

        // A limit equal to the page count (3) keeps every tab page alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(mPagerAdapter);
        // Clears listeners added by an earlier load, so repeated loads do not stack page-change
        // handlers.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe resets all three tag styles, highlights the tag for the new page and
                // updates the bottom bar for that tab.
                clearTagState();
                visibilityBottomType(position);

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
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tag clicks call visibilityBottomType directly as well, because setCurrentItem on the
        // page already shown does not fire onPageSelected.
        tvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreInfoSel();
                visibilityBottomType(0);
            }
        });

        tvEventProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEventProgressSel();
                visibilityBottomType(1);
            }
        });

        tvDispatchTrace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDispatchTraceSel();
                visibilityBottomType(2);
            }
        });

        // Applies the requested tab; any type other than 0, 1 or 2 leaves the pager on its default
        // page.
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
     * Resets the three tags to the skin's primary text colour and the normal background before one
     * of them is highlighted.
     */
    public void clearTagState() {
        tvMoreInfo.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvEventProgress.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvDispatchTrace.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));

        tvEventProgress.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvMoreInfo.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvDispatchTrace.setBackgroundResource(R.drawable.common_detail_tag_normal);
    }

    /**
     * 0:巡查基本信息， 1:巡查进度，2：统计
     */
    private void visibilityBottomType(int type) {
        // In the state-3 case nothing changes here, not even indexView, so a reload after a
        // refresh event uses the tab stored before that.
        if (handleHistory()) return;
        // Tab 0 shows the basic section and always shows the bottom bar; tabs 1 and 2 hide the
        // basic section and hide the bottom bar when state is 1.
        indexView = type;
        switch (type) {
            case 0:
                layoutBasic.setVisibility(View.VISIBLE);

                tvUpdateProgress.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);

                layoutBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                layoutBasic.setVisibility(View.GONE);

                tvUpdateProgress.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(isStart ? View.GONE : View.VISIBLE);
                tvDetail.setVisibility(View.GONE);
                break;
            case 2:
                layoutBasic.setVisibility(View.GONE);

                tvUpdateProgress.setVisibility(View.GONE);
                layoutBottom.setVisibility(isStart ? View.GONE : View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    /**
     * 预览
     */
    @OnClick(R.id.tvRightTextTitle)
    public void onRightClicked() {
        // Does nothing until the first load has set mDetailInfo; an empty preview URL shows a
        // toast instead of opening the PDF screen.
        if (mDetailInfo == null) return;
        String previewUrl = mDetailInfo.getPreviewUrl();
        if (TextUtils.isEmpty(previewUrl)) {
            ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
            return;
        }
        CommonPdfPreviewActivity.startThis(mContext, "路政巡查记录表", previewUrl, true);
    }

    /**
     * 编辑巡查内容
     */
    @OnClick(R.id.tvEditBasic)
    public void onBasicClicked() {
        openActivity(EditInspectionRoadActivity.class);
    }

    /**
     * 结束巡查
     */
    @OnClick(R.id.tvFinishInspection)
    public void onFinishClicked() {
        // Ending needs confirmation; only the positive button calls closeInspection.
        SkinUtils.getDialogBuilder(mContext)
                .title("温馨提示")
                .content("确认结束巡查吗？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        closeInspection();
                    }
                })
                .show();
    }

    /**
     * 结束巡查
     */
    private void closeInspection() {
        // Without a UID there is nothing to send, so it shows the failure toast and makes no
        // request.
        if (mRoadUID == null) {
            ToastUtils.showShortToast("结束失败");
            return;
        }

        Map<String, String> map = ParamHelper
                .defaultBuild("EndRoadInspect")
                .param("InspectUID", mRoadUID)
                .build()
                .getMap();
        getApiService()
                .post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On success, REFRESH_LIST is posted on the default bus before this screen
                        // finishes; on failure the server's message is shown and the screen stays
                        // open.
                        if (result.isSuccess()) {
                            ToastUtils.showLongToast("已结束巡查");
                            EventBus.getDefault().post(EventEnum.REFRESH_LIST);
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 更新巡查情况
     */
    @OnClick(R.id.tvUpdateProgress)
    public void onUpdateClicked() {
        // Opens the progress editor with the UID from the loaded detail rather than mRoadUID.
        EditInspectionProgressActivity.startThis(mContext, mDetailInfo.getInspectUID());
    }


    /**
     * 编辑统计信息
     */
    @OnClick(R.id.tvUpdateData)
    public void onEditClicked() {
        openActivity(EditInspectionStatisticsActivity.class);
    }

    @Subscribe
    public void onRefreshEvent(EventEnum eventEnum) {
        // Removes the refresh event and the old detail from the sticky store before reloading, so
        // no subscriber receives the stale detail; the reload reopens the tab in indexView.
        if (eventEnum == EventEnum.REFRESH_DETAIL) {
            EventBus.getDefault().removeStickyEvent(eventEnum);
            EventBus.getDefault().removeStickyEvent(mDetailInfo);
            requestData(indexView);
        }
    }

    @Override
    protected void onBackPressedClick() {
        super.onBackPressedClick();
        // The sticky detail is removed on back so it does not outlive this screen.
        EventUtil.removeStickyEvent(mDetailInfo);
    }
}
