/*
 * Shows the monitoring devices of one service area in a list and opens a camera detail screen when
 * a permitted item is tapped. fetchData reads the area identifiers from the launching intent,
 * installs an empty adapter and starts the first request. requestDeviceData posts the query and
 * replaces the adapter's data with the returned list, and pull-to-refresh reissues the same query.
 * tollUID, tollName and tollRoadUID are shared state: the request reads the first, and the item
 * click forwards the other two.
 */
package com.bravivo.zhanglu.ui.highway;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.MonitoringListServiceAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.device.DMDeviceBaseServiceItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceMonitoringListActivity extends BaseRefreshActivity {
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    private List<DMDeviceBaseServiceItem> list = new ArrayList<>();
    private MonitoringListServiceAdapter mAdapter;
    /**
     * Optional override from the intent; when it is null or empty the request falls back to
     * BaseDataHelper.getSystemCode().
     */
    private String mSystemCode;
    private String tollName;
    private String tollUID;
    private String tollRoadUID;
    @Override
    protected int getLayoutId() {
        return R.layout.common_list_monitoring;
    }

    @Override
    protected String setToolBarTitle() {
        return "监控列表";
    }

    @Override
    protected void fetchData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras all four fields stay null, and the request below is still sent, with a
        // null area UID.
        if (bundle != null) {
            mSystemCode = bundle.getString("SystemCode");
            tollName = bundle.getString("EXTRA_TOLL_NAME");
            tollUID = bundle.getString("EXTRA_TOLL_UID");
            tollRoadUID = bundle.getString("EXTRA_TOLL_ROAD_UID");
        }

        // The adapter starts empty; each response replaces its contents through setNewData.
        mAdapter = new MonitoringListServiceAdapter(new ArrayList<>());
        // Item spacing comes from the px_18 dimension, and the cast truncates the fractional
        // pixels.
        recyclerCommon.addItemDecoration(mAdapter.setItemDecoration((int)
                getResources().getDimension(R.dimen.px_18)));
        recyclerCommon.setAdapter(mAdapter);

        showRefreshCircle();
        requestDeviceData(tollUID);
    }

    /**
     * The parameter shadows the field of the same name; both callers pass that field.
     */
    private void requestDeviceData(String tollUID) {
        // Asks for devices of type "4" in the given service area, using the system code chosen as
        // described at mSystemCode.
        Map<String, String> map = ParamHelper.defaultBuild("GetServiceAreaDeviceInfo")
                .param("ServiceAreaUID", tollUID)
                .param("DeviceType", "4")
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .build().getMap();
        // scheduleListResult turns the response into a list of DMDeviceBaseServiceItem, and
        // bindToLifecycle ends the subscription with the activity's lifecycle.
        getApiService().
                post("DeviceData", map)
                .compose(RxHelper.scheduleListResult(DMDeviceBaseServiceItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<DMDeviceBaseServiceItem>>(mEmptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<DMDeviceBaseServiceItem> result) {
                        // The base subscriber handles the empty-layout and refresh state first;
                        // then the whole list replaces what the adapter held.
                        super.onNext(result);
                        mAdapter.setNewData(result);
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // A staggered grid with one vertical span lays the items out as a plain vertical list.
        recyclerCommon.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                DMDeviceBaseServiceItem model = (DMDeviceBaseServiceItem) baseQuickAdapter.getItem(i);
                // Items without entrance only show a no-permission dialog and open nothing.
                if (!model.isEntrance()) {
                    DialogUtils.showContentDialog(mContext, "暂无查看权限");
                    return;
                }
                EventCameraDetail eventCameraDetail = new EventCameraDetail(model, 0, model.getDirection());
                eventCameraDetail.setTollStation(true);
                // Posted as a sticky event so the camera detail screen, which is only started
                // afterwards, can still receive it.
                EventUtil.postStickyEvent(eventCameraDetail);

                // Only the name and road UID go along as extras; the device itself travels in the
                // sticky event.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TOLL_NAME", tollName);
                bundle.putString("EXTRA_TOLL_ROAD_UID", tollRoadUID);
                openActivity(DeviceCameraDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Repeats the original query with the stored area UID, so the refreshed list replaces the
        // old one.
        requestDeviceData(tollUID);
    }
}
