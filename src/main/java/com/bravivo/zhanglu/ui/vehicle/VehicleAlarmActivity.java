/*
 * Shows a pageable list of vehicle alarms and keeps it current. getCarAlarmData asks for the first
 * page with an empty alarm UID and a page size of 20, and it replaces the adapter's data.
 * getLoadMoreData sends the UID of the last shown alarm as a cursor and appends the next page. The
 * first page is reloaded from initData, on each new intent, on pull-to-refresh and on a sticky
 * EventRefreshAlarm. Opening the screen cancels notification 2 and posts EventClearAlarmCount with
 * true, onStop posts it with false, and tapping a row opens CarDetailActivity for that vehicle.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.IntVclAlarmListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventClearAlarmCount;
import com.bravivo.zhanglu.eventbus.event.EventRefreshAlarm;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.IntVclAlarmInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.network.RequestListener;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleAlarmActivity extends BaseActivity {

    /**
     * Alarm type code sent in every EventClearAlarmCount this screen posts, both the true and the
     * false variant.
     */
    public static final String ALARM_TYPE_VEHICLE = "2";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerAlarm)
    RecyclerView recyclerAlarm;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in initAlarmList; both fetch callbacks read, replace or append its data, and
     * load-more reads its last item as the paging cursor.
     */
    private IntVclAlarmListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected String setToolBarTitle() {
        return "车辆报警";
    }

    /**
     * The event is sticky, so one posted before this subscriber registered is still delivered
     * here. Removing it first keeps EventBus from handing the same event to a later registration.
     * Then the first page is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshAlarm(EventRefreshAlarm event) {
        EventUtil.removeStickyEvent(event);
        getCarAlarmData("");
    }

    /**
     * Fetches up to 20 alarms for the given IntVclAlarmUID; every caller here passes an empty UID
     * to get the first page. A non-empty result replaces the whole list, so a refresh discards
     * pages added by load-more. A null or empty result only shows the no-data layout and leaves
     * the previous rows in the adapter.
     */
    private void getCarAlarmData(String UID) {
        RequestManager.Builder builder = new RequestManager.Builder();
        builder.url(Api.API_VEHICLE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetIntVclAlarmList")
                .field("IntVclAlarmUID", UID)
                .field("PageSize", String.valueOf(20))
                .build()
                .execute(new DefaultListCallback<IntVclAlarmInfo>(IntVclAlarmInfo.class) {
                    @Override
                    public void onResponse(List<IntVclAlarmInfo> result, String code, String msg) {
                        // Stops the refresh spinner for both outcomes, whether the call came from
                        // a pull or from code.
                        refreshLayout.setRefreshing(false);
                        if (result == null || result.size() == 0) {
                            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "无数据，下拉刷新试试...");
                        } else {
                            emptyLayout.dismiss();
                            mAdapter.setNewData(result);
                        }
                    }
                });
    }

    /**
     * Runs when the already open activity receives a new intent. It repeats initData's steps
     * (title, count event, cancelling notification 2, first-page reload) so the shown list is
     * brought up to date.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        toolbar.setTitle("内部车辆告警");
        EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_VEHICLE, true));
        mNotificationManager.cancel(2);
        getCarAlarmData("");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh always reloads from the first page rather than continuing from the last
        // row.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCarAlarmData("");
            }
        });

        initAlarmList();
    }

    private void initAlarmList() {
        mAdapter = new IntVclAlarmListAdapter(new ArrayList<IntVclAlarmInfo>());
        recyclerAlarm.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerAlarm.setAdapter(mAdapter);
        // The UID of the last row is the paging cursor. With 20 rows loaded, index 19 supplies the
        // UID, which is sent as IntVclAlarmUID for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                int indexs = mAdapter.getData().size() - 1;
                String lastAlarmUID = mAdapter.getItem(indexs).getUID();
                getLoadMoreData(lastAlarmUID);
            }
        });

        // A tap copies the row's vehicle number, detail type and plate colour into the extras that
        // CarDetailActivity is opened with.
        recyclerAlarm.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntVclAlarmInfo data = (IntVclAlarmInfo) baseQuickAdapter.getItem(i);
                String carNumber = data.getVehicleNo();
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_CAR_NUMBER", carNumber);
                bundle.putInt("EXTRA_CAR_INT_TYPE", data.getVehicleDetailType());
                bundle.putInt("PlateColor", data.getPlateColor());
                openActivity(CarDetailActivity.class, bundle);
            }
        });

    }


    /**
     * Same request as getCarAlarmData, but the result is appended, and the adapter's load-more
     * state is closed after each reply. loadMoreEnd stops further requests when nothing comes
     * back, loadMoreComplete allows the next request, and loadMoreFail on an error lets the user
     * retry.
     */
    private void getLoadMoreData(String uid) {
        RequestManager.Builder builder = new RequestManager.Builder();
        builder.url(Api.API_VEHICLE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetIntVclAlarmList")
                .field("IntVclAlarmUID", uid)
                .field("PageSize", String.valueOf(20))
                .build()
                .execute(new DefaultListCallback<IntVclAlarmInfo>(IntVclAlarmInfo.class) {
                    @Override
                    public void onResponse(final List<IntVclAlarmInfo> result, String code, String msg) {
                        // The adapter changes are posted through the RecyclerView, so they run on
                        // the UI thread in a later pass of its message queue.
                        recyclerAlarm.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result == null || result.size() == 0) {
                                    mAdapter.loadMoreEnd();
                                    ToastUtils.showShortToast("没有更多数据了");
                                } else {
                                    mAdapter.addData(result);
                                    mAdapter.loadMoreComplete();
                                    Logger.d("加载更多：" + result.size());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    protected void initData() {
        // Cancels the notification with id 2 before the first page is loaded.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(2);
        toolbar.setTitle("内部车辆告警");
        // Posts the vehicle alarm type with true on opening; onStop posts the same type with
        // false.
        EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_VEHICLE, true));

        getCarAlarmData("");
    }


    private class LoadMoreListener extends RequestListener<IntVclAlarmInfo> {

        @Override
        public void onResponse(final List<IntVclAlarmInfo> result) {
            recyclerAlarm.post(new Runnable() {
                @Override
                public void run() {
                    if (result == null || result.size() == 0) {
                        mAdapter.loadMoreEnd();
                        ToastUtils.showShortToast("没有更多数据了");
                    } else {
                        mAdapter.addData(result);
                        mAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + result.size());

                    }
                }
            });
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_VEHICLE, false));
    }
}
