/*
 * Shows a paged list of bus alarm records loaded from the "VehicleData" endpoint, with
 * pull-to-refresh, load-more and tap-to-detail. Starting the screen or receiving a new intent runs
 * initData, which cancels notification 1, posts a clear-count event with true and loads the first
 * page. A sticky refresh event also reloads the first page. Each further page is requested by
 * sending the UID of the last listed item as the cursor, and pages are appended until an empty one
 * ends loading. onStop posts the count event again with false.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.BDAlarmListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventClearAlarmCount;
import com.bravivo.zhanglu.eventbus.event.EventRefreshAlarm;
import com.bravivo.zhanglu.model_new.BDAlarmInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报警信息列表
 */
public class BDAlarmActivity extends BaseActivity {
    /**
     * Bundle key under which the tapped alarm's type name is passed to BusDangerDetailActivity.
     */
    public static final String EXTRA_ALARM_TYPE_NAME = "EXTRA_ALARM_TYPE_NAME";

    /**
     * Category code sent in both EventClearAlarmCount posts, in initData and in onStop.
     */
    public static final String ALARM_TYPE_BUS = "1";

    @BindView(R.id.recyclerAlarm)
    RecyclerView recyclerAlarm;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    private BDAlarmListAdapter mAdapter;

    @Override
    protected String setToolBarTitle() {
        // The title comes from the launching intent's "PAGE_NAME" extra, so it is null when the
        // caller did not set it.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm;
    }

    /**
     * Being sticky, a refresh event posted before this activity registers is still delivered. MAIN
     * keeps the adapter work on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshAlarm(EventRefreshAlarm eventRefreshAlarm) {
        // Removing the sticky event first stops it from being delivered again on a later
        // registration, which would reload the list a second time.
        EventUtil.removeStickyEvent(eventRefreshAlarm);
        // false marks a non-swipe load, so isShowEmpty returns true and the empty layout handles
        // the loading state.
        getAlarmData(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An existing instance gets the new intent here, so initData runs again: the notification
        // and count are cleared and the first page is reloaded.
        initData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true marks a swipe refresh: the spinner is stopped on result or error, and the
                // empty layout is not shown.
                getAlarmData(true);
            }
        });
        initAlarmList();
    }

    private void initAlarmList() {

        // The adapter starts with an empty list, and the first page later replaces it through
        // setNewData.
        mAdapter = new BDAlarmListAdapter(new ArrayList<BDAlarmInfo>());
        recyclerAlarm.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerAlarm.setAdapter(mAdapter);

        // Paging is keyed by the last item's UID, not by a page number. With 20 items loaded,
        // index is 19 and item 19's UID becomes the BDAlarmUID of the next request.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                int index = mAdapter.getData().size() - 1;
                BDAlarmInfo vehicleAlarmInfo = mAdapter.getItem(index);
                getLoadMoreData(vehicleAlarmInfo.getUID());
            }
        }, recyclerAlarm);

        recyclerAlarm.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                BDAlarmInfo bdAlarmInfo = (BDAlarmInfo) baseQuickAdapter.getItem(i);
                // The click is ignored when the adapter returns no item for this position.
                if (bdAlarmInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_BD_VEHICLE_TYPE", bdAlarmInfo.getVehicleDetailType());
                bundle.putString("EXTRA_PLATE", bdAlarmInfo.getVehicleNo());
                // Coordinates travel as a single "latitude,longitude" string, e.g. 30.5 and 114.3
                // give "30.5,114.3".
                bundle.putString("EXTRA_LATLNG", bdAlarmInfo.getLatitude() + "," + bdAlarmInfo.getLongitude());
                bundle.putString(BDAlarmActivity.EXTRA_ALARM_TYPE_NAME, bdAlarmInfo.getAlarmTypeName());
                bundle.putInt("EXTRA_PLATE_COLOR", bdAlarmInfo.getPlateColor());
                bundle.putInt("EXTRA_DIRECTION", bdAlarmInfo.getRoadDirection());
                bundle.putString("EXTRA_END_TIME", bdAlarmInfo.getPileNo());
                // The "duration" extra is put only for alarm type 7. For every other type the key
                // is absent from the bundle.
                if (bdAlarmInfo.getAlarmType() == 7) {
                    bundle.putString("duration", bdAlarmInfo.getDuration());
                }
                openActivity(BusDangerDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, so cancel is called only when a manager exists.
        if (manager != null) {
            manager.cancel(1);
        }
        // true here and false in onStop mark when this list for category "1" starts and stops
        // being shown.
        EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_BUS, true));
        getAlarmData(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_BUS, false));
    }

    private void getAlarmData(final boolean isRefresh) {
        // An empty BDAlarmUID requests the first page. PAGE_SIZE is not declared here, so it comes
        // from the base class.
        Map<String, String> paramsMap = ParamHelper.defaultBuild("GetBDAlarmList")
                .param("BDAlarmUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        // scheduleListResult turns the response into a List of BDAlarmInfo. bindToLifecycle ends
        // the subscription with the activity's lifecycle, so callbacks stop once the activity goes
        // away.
        getApiService().post("VehicleData", paramsMap)
                .compose(RxHelper.<BDAlarmInfo>scheduleListResult(BDAlarmInfo.class)).compose(this.<List<BDAlarmInfo>>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<List<BDAlarmInfo>>(emptyLayout, null) {
                    @Override
                    protected boolean isShowEmpty() {
                        // Only non-swipe loads let the empty layout show its states, because a
                        // swipe already shows the refresh spinner.
                        return !isRefresh;
                    }

                    @Override
                    public void onNext(List<BDAlarmInfo> infoList) {
                        super.onNext(infoList);
                        if (isRefresh) {
                            refreshLayout.setRefreshing(false);
                        }
                        // setNewData replaces the whole list. Pages added by load-more are
                        // dropped, and paging restarts from the last item of this page.
                        mAdapter.setNewData(infoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isRefresh) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry from the empty layout repeats the first-page load as a non-swipe
                        // request.
                        getAlarmData(false);
                    }
                });
    }

    /**
     * Requests the page that follows alarmUID and appends it to the list. It is called only from
     * the load-more listener.
     */
    private void getLoadMoreData(String alarmUID) {
        Map<String, String> paramsMap = ParamHelper.defaultBuild("GetBDAlarmList")
                .param("BDAlarmUID", alarmUID)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        getApiService().post("VehicleData", paramsMap)
                .compose(RxHelper.<BDAlarmInfo>scheduleListResult(BDAlarmInfo.class))
                .compose(this.<List<BDAlarmInfo>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<BDAlarmInfo>>(null) {
                    @Override
                    public void onNext(final List<BDAlarmInfo> infoList) {
                        // The adapter update runs in a Runnable posted to the RecyclerView, so it
                        // happens after the current RecyclerView pass that asked for more data.
                        recyclerAlarm.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty page means no more data, and loadMoreEnd stops
                                // further requests. A short but non-empty page keeps load-more on,
                                // so one extra request is made before the end.
                                if (infoList == null || infoList.size() == 0) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.addData(infoList);
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the load-more footer as failed, so the same cursor can be
                        // requested again.
                        mAdapter.loadMoreFail();
                    }
                });
    }
}
