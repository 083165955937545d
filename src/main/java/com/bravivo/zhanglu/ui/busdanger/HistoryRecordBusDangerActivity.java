/*
 * Lists a vehicle's history trajectory segments for the plate and time range passed in the
 * launching intent, and opens the track screen for a tapped segment. initData reads the extras,
 * and requestTrackList fills the list. A tap starts a two-step fetch: requestBDHistoryCount asks
 * for the page figures, then requestBDHistoryData sends one request per page, and each reply adds
 * its points to modelList. Every page reply, whether it succeeds or fails, posts
 * EventGetBusDangerData. computerRequestCount counts those events against requestSize, and the
 * last one hands the gathered points to VehicleHistoryTrackActivity through a sticky event.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.BusDangerHistoryAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.car.EventCarHistoryTrack;
import com.bravivo.zhanglu.eventbus.car.EventGetBusDangerData;
import com.bravivo.zhanglu.model.busdanger.BDHistoryTrajectory;
import com.bravivo.zhanglu.model.busdanger.BusDangerousDynamicData;
import com.bravivo.zhanglu.model.busdanger.HistoryTrajectoryCount;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.ui.vehicle.VehicleHistoryTrackActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史记录列表
 */
public class HistoryRecordBusDangerActivity extends BaseActivity {

    @BindView(R.id.recycler_history)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    private String mPlate;
    public List<BDHistoryTrajectory> list;
    private BusDangerHistoryAdapter adapter;
    private String mStartTime;
    private String mEndTime;
    private String mVehicleTypeName;
    private int mPlateColor;

    /**
     * Number of page replies received for the current tap. It is reset on each tap and compared
     * with requestSize.
     */
    private int requestIndex;
    /**
     * Number of page requests expected for the current tap, taken from the count reply's page
     * size.
     */
    private int requestSize;
    /**
     * Points gathered from every page reply for the current tap, in the order the replies arrive.
     */
    private List<BusDangerousDynamicData> modelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record_danger;
    }

    @Override
    protected String setToolBarTitle() {
        return "历史轨迹列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Reset the counter and the buffer before a new fetch so that points from a
                // previous tap are not merged in.
                requestIndex = 0;
                modelList.clear();
                BDHistoryTrajectory model = (BDHistoryTrajectory) quickAdapter.getItem(position);
                if (model != null) {
                    // The tapped segment's times replace the intent range and are later sent with
                    // the track event.
                    mStartTime = model.getBeginTime();
                    mEndTime = model.getEndTime();
                    requestBDHistoryCount(mPlate, mPlateColor, mStartTime, mEndTime);
                }
            }
        });
    }

    private void requestBDHistoryCount(final String plate, final int plateColor, final String beginTime, final String endTime) {
        showLoadingDialog("正在请求...");
        Map<String, String> map = ParamHelper.defaultBuild("GetBusDangeroursHistoryCount")
                .param("VehicleNo", plate)
                .param("BegineTime", beginTime)
                .param("EndTime", endTime)
                .param("PlateColor", plateColor + "")
                .build()
                .getMap();
        getApiService().post("VehicleData", map)
                .compose(RxHelper.scheduleModelResult(HistoryTrajectoryCount.class))
                .compose(this.<HistoryTrajectoryCount>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<HistoryTrajectoryCount>(null) {
                    @Override
                    public void onNext(HistoryTrajectoryCount result) {
                        // requestSize sets how many page requests are made, and pageCount is
                        // passed unchanged as each request's PageCount. With a page size of 3, the
                        // next step makes three requests, with PageIndex 0, 1 and 2.
                        int pageCount = result.getPageCount();
                        requestSize = result.getPageSize();
                        // A value of zero or less means there is no data, so the flow stops here
                        // and no page requests or events follow.
                        if (requestSize <= 0) {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("暂无轨迹数据");
                            return;
                        }
                        requestBDHistoryData(pageCount, requestSize, plate, plateColor, beginTime, endTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is hidden here because no page events will arrive to hide it.
                        hideLoadingDialog();
                    }
                });
    }

    private void requestBDHistoryData(int pageCount, int pageSize, String plate, int plateColor, String beginTime, String endTime) {
        // Each page request is subscribed in turn inside this loop, without waiting for earlier
        // replies.
        for (int i = 0; i < pageSize; i++) {
            Map<String, String> map = ParamHelper.defaultBuild("SearchHistoryTrajectoryDataByPage")
                    .param("VehicleNo", plate)
                    .param("PlateColor", plateColor + "")
                    .param("BegineTime", beginTime)
                    .param("EndTime", endTime)
                    .param("PageIndex",i+"")
                    .param("PageCount",pageCount+"")
                    .build()
                    .getMap();
            getApiService().post("VehicleData", map)
                    .compose(RxHelper.scheduleListResult(BusDangerousDynamicData.class))
                    .compose(this.<List<BusDangerousDynamicData>>bindToLifecycle())
                    .subscribe(new ErrorHandleSubscriber<List<BusDangerousDynamicData>>(null) {

                        @Override
                        public void onNext(List<BusDangerousDynamicData> data) {
                            // Points are appended rather than replaced so that all pages
                            // accumulate, and the event lets computerRequestCount count this
                            // reply.
                            modelList.addAll(data);
                            EventUtil.postEvent(new EventGetBusDangerData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed page still counts as a response so the batch can finish.
                            EventUtil.postEvent(new EventGetBusDangerData());
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void computerRequestCount(EventGetBusDangerData event) {
        // Runs on the main thread once for each page event. For example, with requestSize 3 the
        // first two events only count, and the third closes the dialog and then either opens the
        // track screen or shows the no-data toast.
        requestIndex++;
        if (requestIndex == requestSize) {
            hideLoadingDialog();
            if (modelList.size() > 0) {
                // The event is sticky so that it stays available for the screen opened on the next
                // line.
                EventUtil.postStickyEvent(new EventCarHistoryTrack(modelList, 1, mStartTime, mEndTime));
                openActivity(VehicleHistoryTrackActivity.class);
            } else
                ToastUtils.showShortToast("暂无轨迹数据");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a bundle, the fields keep their defaults (null strings and plate color 0) and
        // the list is still requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPlate = bundle.getString("EXTRA_PLATE");
            mStartTime = bundle.getString("EXTRA_BEGIN_TIME");
            mEndTime = bundle.getString("EXTRA_END_TIME");
            mPlateColor = bundle.getInt("EXTRA_PLATE_COLOR");
            mVehicleTypeName = bundle.getString("EXTRA_BD_VEHICLE_TYPE_NAME");
        }
        requestTrackList();
    }

    private void requestTrackList() {
        Map<String, String> map = ParamHelper.defaultBuild("SearchHistoryTrajectory")
                .param("VehicleNo", mPlate)
                .param("BegineTime", mStartTime)
                .param("EndTime", mEndTime)
                .param("PlateColor", mPlateColor + "")
                .build()
                .getMap();
        getApiService().post("VehicleData", map)
                .compose(RxHelper.scheduleListResult(BDHistoryTrajectory.class))
                .compose(this.<List<BDHistoryTrajectory>>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<List<BDHistoryTrajectory>>(mEmptyLayout, null) {
                    @Override
                    public void onNext(List<BDHistoryTrajectory> result) {
                        super.onNext(result);
                        // A null or empty result installs no adapter, so whatever the list showed
                        // before stays in place.
                        if (result != null&&result.size()>0) {
                            adapter = new BusDangerHistoryAdapter(result, mPlate, mVehicleTypeName);
                            mRecyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        requestTrackList();
                    }
                });
    }
}
