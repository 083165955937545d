/*
 * Lets the user type a plate and pick start and end times, then lists that vehicle's trajectory
 * segments; tapping a segment loads its track points page by page and opens
 * VehicleHistoryTrackActivity. Each time pick calls requestSearch, which runs check to read and
 * validate the plate and range before posting the trajectory query. requestTrack sends a count
 * request and then one request per page; every reply adds to historiesList and posts
 * EventGetCarDangerData, and getDataEvent counts these in index until it equals pageSize. carNo,
 * the item* fields, pageSize, index and historiesList are shared between these steps, and each tap
 * resets or overwrites them.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.car.EventCarDangerData;
import com.bravivo.zhanglu.eventbus.car.EventGetCarDangerData;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.busdanger.HistoryTrajectory;
import com.bravivo.zhanglu.model.busdanger.HistoryTrajectoryCount;
import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆轨迹查询
 */
public class VehicleTrackSearchActivity extends BaseActivity {
    /**
     * Tag set on every RequestManager request here, so onDestroy can cancel them all at once.
     */
    private static final String THIS_UI_REQUEST_TAG = "THIS_UI_REQUEST_TAG";
    @BindView(R.id.et_car_no)
    EditText etCarNo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TrackAdapter mTrackAdapter;
    private String typeName;
    private String startTime;
    private String endTime;
    /**
     * Plate as last read by check(); requestTrack later sends this value, not the row's own data.
     */
    private String carNo;
    private String itemStartTime;
    private String itemEndTime;
    /**
     * Number of page requests sent by the latest requestTrack; getDataEvent waits until index
     * reaches it.
     */
    private int pageSize;
    private int index;
    /**
     * Points from all page replies of the current tap, cleared at the start of each requestTrack.
     */
    private List<IntVclDynamicData> historiesList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_track_serch;
    }

    @Override
    protected String setToolBarTitle() {
        return "轨迹查询";
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        // Built with no rows; requestSearch fills it through setNewData.
        mTrackAdapter = new TrackAdapter(null);
        recyclerView.setAdapter(mTrackAdapter);

        mTrackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                HistoryTrajectory item = (HistoryTrajectory) baseQuickAdapter.getItem(i);
                if (item != null) {
                    // Stored in fields because the count request, each page request and
                    // getDataEvent read the tapped segment's type and times later.
                    typeName = item.getVehicleTypeName();
                    itemStartTime = item.getBeginTime();
                    itemEndTime = item.getEndTime();
                    requestTrack(item);
                }
            }
        });
    }

    @OnClick(R.id.ll_start_time)
    public void startClick() {
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker's string is stored as-is; check later parses it with
                // parseStringToMinute, so it must match that format.
                startTime = time;
                tvStartTime.setText(time);
                // Searches after every pick; until both times are set, check returns false without
                // a toast.
                requestSearch();
            }
        });
    }

    @OnClick(R.id.ll_end_time)
    public void endClick() {
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                endTime = time;
                tvEndTime.setText(time);
                requestSearch();
            }
        });
    }

    private void requestSearch() {
        if (!check()) {
            return;
        }

        // Taken right after check refreshed carNo; a later check can overwrite the field before
        // this reply arrives.
        final String queriedCarNo = carNo;
        Map<String, String> map = ParamHelper.defaultBuild("GetIntVclDynamicHistoryTrajectory")
                .param("VehicleNo", carNo) //车牌号
                .param("StartDate", startTime) //开始时间
                .param("EndDate", endTime) //结束时间
                .build().getMap();

        getApiService().post("VehicleData", map).compose(RxHelper.scheduleListResult(HistoryTrajectory.class))
                .compose(bindToLifecycle()).subscribe(new ProgressDialogSubscriber<List<HistoryTrajectory>>(mContext, null) {
            @Override
            public void onNext(List<HistoryTrajectory> historyTrajectories) {
                // An empty list still goes to setNewData below, so rows from an earlier search are
                // cleared.
                if (historyTrajectories.size() == 0) {
                    ToastUtils.showShortToast("无轨迹数据");
                }
                // The rows are labelled with the plate that was sent in this query.
                mTrackAdapter.setCarNumber(queriedCarNo);
                mTrackAdapter.setNewData(historyTrajectories);
            }
        });
    }
    private boolean check()
    {
        // Refreshes carNo from the input box, trimmed, on each check.
        carNo = etCarNo.getText().toString().trim();
        // Fewer than 7 characters after trimming is rejected; longer plates pass.
        if (TextUtils.isEmpty(carNo) || carNo.length() < 7)
        {
            ToastUtils.showShortToast("请输入七位数车牌号");
            return false;
        }
        // Missing start or end time returns false without a toast, since the other picker may not
        // have been used yet.
        if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
        {
            return false;
        }
        try {
            Date beginTime = DateFormatUtil.parseStringToMinute(startTime);
            Date endTime1 = DateFormatUtil.parseStringToMinute(endTime);
            long current = System.currentTimeMillis();
            long beginTimeLong = beginTime.getTime();
            long endTimeLong = endTime1.getTime();

            // Equal begin and end times pass this test; only an end before the begin is rejected.
            if (beginTimeLong > endTimeLong) {
                ToastUtils.showShortToast(R.string.toast_end_big_begin_time);
                return false;
            }
            // The end must lie strictly before the current time; an end equal to now is rejected.
            if (endTimeLong >= current) {
                ToastUtils.showShortToast(R.string.toast_end_notbig_current);
                return false;
            }
            // Caps the range at 86400000 ms, 24 hours: 08:00 to 08:00 the next day passes, 08:00
            // to 08:01 the next day fails.
            if (endTimeLong > (beginTimeLong + 86400000)) {
                ToastUtils.showShortToast("只能查任一天时间内的轨迹，请检查");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return  false;
        }
        return true;

    }

    private void requestTrack(HistoryTrajectory item) {
        // Resets the reply counter and the point list so this tap starts from zero.
        index = 0;
        historiesList.clear();
        showLoadingDialog(R.string.dialog_upload_data);
        new RequestManager.Builder()
                .url(Api.API_VEHICLE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetIntVclDynamicHistoryCount")
                .tag(THIS_UI_REQUEST_TAG)
                .field("VehicleNo", carNo)
                .field("StartDate", itemStartTime)
                .field("EndDate", itemEndTime)
                .build()
                .execute(new DefaultModelCallback<HistoryTrajectoryCount>(HistoryTrajectoryCount.class) {
                    @Override
                    public void onResponse(HistoryTrajectoryCount result, String code, String msg) {
                        // No count model: hide the dialog here, because no page requests will
                        // follow to end the loading.
                        if (result == null) {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("暂无数据，请重新再试");
                            return;
                        }
                        // Zero points in total stops before any page request, so the dialog is
                        // closed here as well.
                        if (result.getAllCount() == 0) {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("暂无数据");
                            return;
                        }
                        int pageCount = result.getPageCount();
                        pageSize = result.getPageSize();
                        // Pages are numbered from 1; e.g. getPageSize 4 sends PageIndex 1 to 4,
                        // all with the same PageCount from the count reply.
                        for (int i = 1; i <= pageSize; i++) {
                            new RequestManager.Builder()
                                    .url(Api.API_VEHICLE_DATA)
                                    .systemCode(BaseDataHelper.getSystemCode())
                                    .methodName("GetIntVclDynamicHistoryList")
                                    .tag(THIS_UI_REQUEST_TAG)
                                    .field("VehicleNo", carNo)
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
                                            // Posted whether or not the page had rows, so every
                                            // reply counts toward pageSize.
                                            EventUtil.postEvent(new EventGetCarDangerData());
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Runs on the main thread, so every change to index happens there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(EventGetCarDangerData event) {
        index++;
        // Exact match on the last expected reply; e.g. with pageSize 4 only the fourth event goes
        // on.
        if (index == pageSize) {
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits one second on a separate thread before closing the dialog and
                        // looking at the points.
                        Thread.sleep(1000L);
                        hideLoadingDialog();
                        if (historiesList.size() > 0) {
                            // Needs at least 3 points: 3 or more open the track screen, 1 or 2
                            // show a toast, 0 shows the no-data toast.
                            if (historiesList.size() > 2) {
                                // Sticky, so VehicleHistoryTrackActivity receives the points when
                                // it registers after being started.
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
        // Cancels tagged requests that are still pending before the activity is torn down.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);

        super.onDestroy();
    }

    /**
     * Rows show each segment's vehicle type and time span, plus the one plate set through
     * setCarNumber for the whole list.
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
