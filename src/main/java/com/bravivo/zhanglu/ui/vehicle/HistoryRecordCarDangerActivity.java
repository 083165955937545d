/*
 * Lists a vehicle's trajectory segments inside a given time window and opens a track map for the
 * segment the user taps. Opening the screen requests the segment list, and the empty layout offers
 * a retry when the list is empty or the request fails. A tap first asks how many points the
 * segment has, then sends one list request per page. Each page callback appends its points to
 * historiesList and posts an EventGetCarDangerData. getDataEvent counts these events in index and
 * acts only when the count equals pageSize, so the points are forwarded once all page callbacks
 * have reported. Every request carries THIS_UI_REQUEST_TAG, and onDestroy cancels all of them.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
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
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆轨迹
 */
public class HistoryRecordCarDangerActivity extends BaseActivity {

    @BindView(R.id.recycler_history)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    private String carNumber;
    private int carType;
    /**
     * mBengTime and mEndTime bound the segment list; startTime and endTime hold the tapped
     * segment's window and are reused for the page requests and the final event.
     */
    private String mBengTime;
    private String mEndTime;
    private String startTime;
    private String endTime;
    /**
     * Number of page callbacks, successful or failed, counted since the last tap.
     */
    private int index;
    /**
     * Number of page requests sent for the current tap, and the count index must reach.
     */
    private int pageSize;
    private String plateColor;

    /**
     * Shared by all requests on this screen so that onDestroy can cancel them in one call.
     */
    public final String THIS_UI_REQUEST_TAG = "HistoryRecordCarDangerActivity request tag";

    /**
     * Replaced with a new list on each tap so points from an earlier segment are not mixed in.
     */
    private List<IntVclDynamicData> historiesList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record_danger;
    }

    @Override
    protected String setToolBarTitle() {
        return "轨迹列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        // The launching intent must carry extras; a missing EXTRA_CAR_TYPE reads as 0, which
        // matches no label case in the adapter.
        Bundle bundle = intent.getExtras();
        carNumber = bundle.getString("EXTRA_CAR_NUMBER");
        mBengTime = bundle.getString("EXTRA_CAR_BENGTIME");
        mEndTime = bundle.getString("EXTRA_CAR_ENDTIME");
        carType = bundle.getInt("EXTRA_CAR_TYPE");
        plateColor = bundle.getString("PlateColor");
        requestDynamicData();
        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                // Retry sends the same request with the same extras.
                requestDynamicData();
            }
        });
    }

    private void requestDynamicData() {
        new RequestManager.Builder()
                .url(Api.API_VEHICLE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetIntVclDynamicHistoryTrajectory")
                .tag(THIS_UI_REQUEST_TAG)
                .field("VehicleNo", carNumber)
                .field("StartDate", mBengTime)
                .field("EndDate", mEndTime)
                .field("PlateColor", plateColor)
                .build()
                .execute(new DefaultListCallback<HistoryTrajectory>(HistoryTrajectory.class) {
                    @Override
                    public void onResponse(List<HistoryTrajectory> result, String code, String msg) {
                        hideLoadingDialog();
                        // The empty layout is shown first and hidden again only when at least one
                        // segment came back.
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        if (result != null && result.size() > 0) {
                            CarDangerHistoryAdapter adapter = new CarDangerHistoryAdapter(result,carNumber,carType);
                            mRecyclerView.setAdapter(adapter);
                            mEmptyLayout.setVisibility(View.GONE);
                        } else {
                            // Covers both a null and an empty result.
                            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK, "暂无数据，请点击刷新一下");
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog(R.string.dialog_upload_data);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        hideLoadingDialog();
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK, "获取错误，请点击刷新一下");
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Resetting the counter per tap lets each tap count its own page callbacks.
                index = 0;
                historiesList = new ArrayList<>();
                HistoryTrajectory model = (HistoryTrajectory) adapter.getItem(position);
                startTime = model.getBeginTime();
                endTime = model.getEndTime();
                // The dialog stays up across the count request and all page requests; it is hidden
                // on an empty or failed count, or after the last page.
                showLoadingDialog(R.string.dialog_upload_data);
                new RequestManager.Builder()
                        .url(Api.API_VEHICLE_DATA)
                        .systemCode(BaseDataHelper.getSystemCode())
                        .methodName("GetIntVclDynamicHistoryCount")
                        .tag(THIS_UI_REQUEST_TAG)
                        .field("VehicleNo", carNumber)
                        .field("StartDate", startTime)
                        .field("EndDate", endTime)
                        .field("PlateColor", plateColor)
                        .build()
                        .execute(new DefaultModelCallback<HistoryTrajectoryCount>(HistoryTrajectoryCount.class) {
                            @Override
                            public void onResponse(HistoryTrajectoryCount result, String code, String msg) {
                                if (result == null) {
                                    hideLoadingDialog();
                                    ToastUtils.showShortToast("暂无数据，请重新再试");
                                } else {
                                    // With zero points, no page requests are sent and index stays
                                    // 0.
                                    if (result.getAllCount() == 0) {
                                        hideLoadingDialog();
                                        ToastUtils.showShortToast("暂无数据");
                                        return;
                                    }
                                    // The loop sends pageSize requests with PageIndex 1 through
                                    // pageSize, each carrying the server's pageCount; for example,
                                    // pageSize 3 sends pages 1, 2 and 3.
                                    int pageCount = result.getPageCount();
                                    pageSize = result.getPageSize();
                                    for (int i = 1; i <= pageSize; i++) {
                                        new RequestManager.Builder()
                                                .url(Api.API_VEHICLE_DATA)
                                                .systemCode(BaseDataHelper.getSystemCode())
                                                .methodName("GetIntVclDynamicHistoryList")
                                                .tag(THIS_UI_REQUEST_TAG)
                                                .field("VehicleNo", carNumber)
                                                .field("StartDate", startTime)
                                                .field("EndDate", endTime)
                                                .field("PageIndex", "" + i)
                                                .field("PageCount", "" + pageCount)
                                                .field("PlateColor", plateColor)
                                                .build()
                                                .execute(new DefaultListCallback<IntVclDynamicData>(IntVclDynamicData.class) {
                                                    @Override
                                                    public void onResponse(List<IntVclDynamicData> result, String code, String msg) {
                                                        if (result != null && result.size() > 0) {
                                                            // Points are appended in the order the callbacks
                                                            // arrive, not necessarily in page order.
                                                            historiesList.addAll(result);
                                                        }
                                                        // Posted even for an empty page so the count still
                                                        // reaches pageSize; onFail posts too for the same
                                                        // reason.
                                                        EventUtil.postEvent(new EventGetCarDangerData());
                                                    }

                                                    @Override
                                                    public void onFail(Call call, Exception e, int id) {
                                                        EventUtil.postEvent(new EventGetCarDangerData());
                                                    }
                                                });
                                    }
                                }
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                hideLoadingDialog();
                            }
                        });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(EventGetCarDangerData event) {
        // With pageSize 3, the third callback makes index 3 and starts the thread; any extra
        // events push index past pageSize and trigger nothing.
        index++;
        if (index == pageSize) {
            // Waits one second on a separate thread before dismissing the dialog and either
            // opening the map or showing a toast.
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        hideLoadingDialog();
                        if (historiesList.size() > 0) {
                            // The sticky event carries the collected points, the value 2, and the
                            // tapped segment's start and end times to VehicleHistoryTrackActivity.
                            EventUtil.postStickyEvent(new EventCarDangerData(historiesList,2,startTime,endTime));
                            Intent intent = new Intent(mContext,VehicleHistoryTrackActivity.class);
                            mContext.startActivity(intent);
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
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    /**
     * The car number and type are fixed per adapter, so every row shows the same vehicle with its
     * own begin and end times.
     */
    private class CarDangerHistoryAdapter extends BaseQuickAdapter<HistoryTrajectory, BaseViewHolder> {

        private String carNumber;
        private int carType;

        private CarDangerHistoryAdapter(List<HistoryTrajectory> data, String string,int type) {
            super(R.layout.item_car_history_list, data);
            carNumber = string;
            carType = type;
        }

        @Override
        protected void convert(BaseViewHolder holder, HistoryTrajectory model) {
            // Only types 1, 2, 3 and 5 set a label; any other value leaves tv_car_type unchanged.
            switch (carType) {
                case 1:
                    holder.setText(R.id.tv_car_type, "路政车");
                    break;
                case 2:
                    holder.setText(R.id.tv_car_type, "救援车");
                    break;
                case 3:
                    holder.setText(R.id.tv_car_type, "养护车");
                    break;
                case 5:
                    holder.setText(R.id.tv_car_type, "行政车");
                    break;
            }
            holder.setText(R.id.tv_car_number, carNumber);
            holder.setText(R.id.tv_startTime, model.getBeginTime());
            holder.setText(R.id.tv_leaveTime, model.getEndTime());
        }
    }
}
