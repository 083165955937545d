/*
 * Lists a vehicle's trajectory segments for a plate and time range taken from the launching
 * Intent; tapping a segment loads all of its track points page by page and opens
 * VehicleHistoryTrackActivity with them. fetchData reads the extras and calls requestData, and
 * onRefresh and the subscriber's retry call it again to refill TrackAdapter. requestTrack asks for
 * a count, then sends one list request per page; each reply adds its points to historiesList and
 * posts EventGetCarDangerData. getDataEvent counts those events in index and, when the count
 * equals pageSize, hands the points on. onDestroy cancels every request carrying
 * THIS_UI_REQUEST_TAG.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.car.EventCarDangerData;
import com.bravivo.zhanglu.eventbus.car.EventGetCarDangerData;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.busdanger.HistoryTrajectory;
import com.bravivo.zhanglu.model.busdanger.HistoryTrajectoryCount;
import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 轨迹查询列表页
 */
public class VehicleTrackListActivity extends BaseRefreshActivity {
    /**
     * Tag set on every RequestManager request in this class, so onDestroy can cancel the count and
     * page requests together.
     */
    private static final String THIS_UI_REQUEST_TAG = "THIS_UI_REQUEST_TAG";
    /**
     * Intent extra keys; fetchData reads the plate, start and end values under these names.
     */
    public static final String TRACK_CAR_NUMBER = "TRACK_CAR_NUMBER";
    public static final String TRACK_CAR_TYPE = "TRACK_CAR_TYPE";
    public static final String TRACK_START_TIME = "TRACK_START_TIME";
    public static final String TRACK_END_TIME = "TRACK_END_TIME";
    private TrackAdapter mTrackAdapter;
    private String mCarNumber;
    private String mStartTime;
    private String mEndTime;
    private String typeName;
    private String itemStartTime;
    private String itemEndTime;
    /**
     * Number of page requests sent by the latest requestTrack; getDataEvent compares index against
     * it to know when every reply is in.
     */
    private int pageSize;
    /**
     * Count of page replies since requestTrack last reset it to 0.
     */
    private int index;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    /**
     * Collects the points from all page replies of the current tap; the same list object is then
     * passed into EventCarDangerData.
     */
    private List<IntVclDynamicData> historiesList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    protected String setToolBarTitle() {
        return "轨迹列表";
    }

    @Override
    protected void fetchData() {
        // Expects the launching Intent to carry the plate and both times under the TRACK_* keys;
        // these fields stay fixed for every later reload.
        Bundle extras = getIntent().getExtras();
        mCarNumber = extras.getString(TRACK_CAR_NUMBER);
        mStartTime = extras.getString(TRACK_START_TIME);
        mEndTime = extras.getString(TRACK_END_TIME);

        // Shows the pull-to-refresh spinner so the first automatic load looks like a user refresh.
        showRefreshCircle();
        requestData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Starts with no rows; requestData later swaps in the server list through setNewData.
        mTrackAdapter = new TrackAdapter(new ArrayList<>());
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCommon.setAdapter(mTrackAdapter);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds HistoryTrajectory rows, so the cast matches; a null item is
                // ignored.
                HistoryTrajectory item = (HistoryTrajectory) adapter.getItem(position);
                if (item != null) {
                    // Kept in fields because the count request, every page request and
                    // getDataEvent all read the tapped segment's type and times later.
                    typeName = item.getVehicleTypeName();
                    itemStartTime = item.getBeginTime();
                    itemEndTime = item.getEndTime();
                    requestTrack(item);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    private void requestData() {
        // Trajectory query for the plate and range from the Intent; each segment it returns
        // becomes one row.
        Map<String, String> map = ParamHelper.defaultBuild("GetIntVclDynamicHistoryTrajectory")
                .param("VehicleNo", mCarNumber) //车牌号
                .param("StartDate", mStartTime) //开始时间
                .param("EndDate", mEndTime) //结束时间
                .build().getMap();

        // scheduleListResult turns the reply into a List of HistoryTrajectory, and bindToLifecycle
        // ties the subscription to this activity's lifecycle.
        getApiService().post("VehicleData", map).compose(RxHelper.scheduleListResult(HistoryTrajectory.class))
                .compose(bindToLifecycle()).subscribe(new SwipeEmptyLayoutSubscriber<List<HistoryTrajectory>>(mEmptyLayout, refreshCommon, null) {
            @Override
            protected boolean isShowEmpty() {
                return false;
            }

            @Override
            public void onNext(List<HistoryTrajectory> historyTrajectories) {
                super.onNext(historyTrajectories);
                // Set before setNewData so the rows drawn for the new data show the plate; every
                // row gets the same plate from the Intent.
                mTrackAdapter.setCarNumber(mCarNumber);
                mTrackAdapter.setNewData(historyTrajectories);
            }

            @Override
            protected void onRetryRequest() {
                super.onRetryRequest();
                // A retry repeats the same query, since the plate and range fields never change
                // after fetchData.
                requestData();
            }
        });
    }

    private void requestTrack(HistoryTrajectory item) {
        // Resets the reply counter and the point list so a new tap starts counting and collecting
        // from zero.
        index = 0;
        historiesList.clear();
        showLoadingDialog(R.string.dialog_upload_data);
        new RequestManager.Builder()
                .url(Api.API_VEHICLE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetIntVclDynamicHistoryCount")
                .tag(THIS_UI_REQUEST_TAG)
                .field("VehicleNo", mCarNumber)
                .field("StartDate", itemStartTime)
                .field("EndDate", itemEndTime)
                .build()
                .execute(new DefaultModelCallback<HistoryTrajectoryCount>(HistoryTrajectoryCount.class) {
                    @Override
                    public void onResponse(HistoryTrajectoryCount result, String code, String msg) {
                        // No count model: hide the dialog here, because no page requests go out
                        // and getDataEvent will never end the loading.
                        if (result == null) {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("暂无数据，请重新再试");
                            return;
                        }
                        // A total of zero also stops before any page request, so the dialog is
                        // hidden here too.
                        if (result.getAllCount() == 0) {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("暂无数据");
                            return;
                        }
                        int pageCount = result.getPageCount();
                        pageSize = result.getPageSize();
                        // Sends PageIndex 1 through pageSize, each with the same PageCount; e.g.
                        // getPageSize 3 and getPageCount 500 give requests for pages 1, 2 and 3,
                        // each asking for 500.
                        for (int i = 1; i <= pageSize; i++) {
                            new RequestManager.Builder()
                                    .url(Api.API_VEHICLE_DATA)
                                    .systemCode(BaseDataHelper.getSystemCode())
                                    .methodName("GetIntVclDynamicHistoryList")
                                    .tag(THIS_UI_REQUEST_TAG)
                                    .field("VehicleNo", mCarNumber)
                                    .field("StartDate", itemStartTime)
                                    .field("EndDate", itemEndTime)
                                    .field("PageIndex", i + "")
                                    .field("PageCount", pageCount + "")
                                    .build()
                                    .execute(new DefaultListCallback<IntVclDynamicData>(IntVclDynamicData.class) {
                                        @Override
                                        public void onResponse(List<IntVclDynamicData> result, String code, String msg) {
                                            if (result != null && result.size() > 0) {
                                                historiesList.addAll(result);
                                            }
                                            // Posted even for an empty or null result, so every
                                            // page reply moves index toward pageSize.
                                            EventUtil.postEvent(new EventGetCarDangerData());
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so index is only changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(EventGetCarDangerData event) {
        index++;
        // Exact equality means the hand-off runs once per tap, on the last expected reply; e.g.
        // with pageSize 3 it runs on the third event.
        if (index == pageSize) {
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits one second on a separate thread before hiding the dialog and
                        // checking the points.
                        Thread.sleep(1000L);
                        hideLoadingDialog();
                        if (historiesList.size() > 0) {
                            // More than two points are needed: 3 points open the track screen, 1
                            // or 2 only show a toast, 0 shows the no-data toast.
                            if (historiesList.size() > 2) {
                                // Sticky, so the newly started track activity receives the points
                                // when it registers after this post.
                                EventUtil.postStickyEvent(new EventCarDangerData(historiesList, 2, itemStartTime, itemEndTime, typeName));
                                Intent intent = new Intent(mContext, VehicleHistoryTrackActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast("数据较少，不足以画线");
                            }
                        } else {
                            ToastUtils.showShortToast("无轨迹数据");
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            mThread.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding tagged requests first, so no callback from this screen runs after it
        // is gone.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);

        super.onDestroy();
    }

    /**
     * Each row shows a segment's vehicle type and begin and end times, plus the single plate
     * stored through setCarNumber.
     */
    private class TrackAdapter extends BaseQuickAdapter<HistoryTrajectory, BaseViewHolder> {
        private String carNumber;

        private TrackAdapter(List<HistoryTrajectory> data) {
            super(R.layout.item_vehicle_history_list, data);
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        @Override
        protected void convert(BaseViewHolder holder, HistoryTrajectory model) {
            holder.setText(R.id.tv_car_type, model.getVehicleTypeName());
            holder.setText(R.id.tv_car_number, carNumber);
            holder.setText(R.id.tv_start_time, model.getBeginTime());
            holder.setText(R.id.tv_end_time, model.getEndTime());
        }
    }
}
