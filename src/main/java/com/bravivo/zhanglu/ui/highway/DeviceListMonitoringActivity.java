/*
 * Loads the devices of one toll station from the server and shows them grouped under section
 * headers, one for each position that has at least one device. Tapping a device opens the camera
 * detail screen. fetchData reads the station, road and system code from the intent extras and then
 * requests, and onRefresh repeats the request for the same station. The flattened list field is
 * rebuilt by initResult and indexed by the click handler, so the two agree only while the adapter
 * shows that same list.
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
import com.bravivo.zhanglu.adapter.MonitoringListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.DeviceBase;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model_new.TollStationDeviceInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceListMonitoringActivity extends BaseRefreshActivity {
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private MonitoringListAdapter mAdapter;
    /**
     * Flattened rows: each position contributes a header row followed by its device rows, in
     * server order.
     */
    private List<DeviceBase> list = new ArrayList<>();
    public static final String EXTRA_PLAY_VIDCE = "EXTRA_PLAY_VIDCE";
    private String tollUID;
    private String tollName;
    private String tollRoadUID;

    /**
     * System code from the intent. When it is null or empty, the request falls back to
     * BaseDataHelper's stored value.
     */
    private String mSystemCode;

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
        // Without extras, every field stays null and the request is still sent, with a null
        // station UID.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSystemCode = bundle.getString("SystemCode");
            tollName = bundle.getString("EXTRA_TOLL_NAME");
            tollUID = bundle.getString("EXTRA_TOLL_UID");
            tollRoadUID = bundle.getString("EXTRA_TOLL_ROAD_UID");
        }
        showRefreshCircle();
        requestDeviceData(tollUID);
    }

    private void requestDeviceData(String tollUID) {
        // The device type is always sent as the fixed string "4"; only the station UID and the
        // system code vary between calls.
        Map<String,String > params = ParamHelper.defaultBuild("GetTollStationDeviceInfo")
                .param("TollStationUID", tollUID)
                .param("DeviceType", "4")
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .build()
                .getMap();

        getApiService().post("DeviceData", params)
                .compose(RxHelper.scheduleListResult(TollStationDeviceInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<TollStationDeviceInfo>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<TollStationDeviceInfo> result) {
                        // The base subscriber's onNext runs before the list is rebuilt.
                        super.onNext(result);
                        initResult(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    private void initResult(List<TollStationDeviceInfo> result) {
        // The same list instance is cleared and refilled, so the click handler's
        // list.get(position) keeps matching what the adapter shows.
        list.clear();
        for (TollStationDeviceInfo tollStationDeviceInfo : result) {
            List<DeviceBase> deviceList = new ArrayList<DeviceBase>();
            for (BasicDevice basicDevice : tollStationDeviceInfo.getItemList()) {
                deviceList.add(new DeviceBase(basicDevice));
            }


            // For example, position A with 2 devices and position B with none give three rows:
            // header A and its two devices. B gets no header at all.
            if (deviceList.size() > 0) {
                list.add(new DeviceBase(true, tollStationDeviceInfo.getPositionName()));
                list.addAll(deviceList);
            }
        }
        // The adapter and its decoration are created on the first result only, so later refreshes
        // reuse them instead of stacking extra decorations.
        if (mAdapter == null) {
            mAdapter = new MonitoringListAdapter(R.layout.item_section_head, new ArrayList<>());
            recyclerCommon.addItemDecoration(mAdapter.setItemDecoration((int) getResources().getDimension(R.dimen.px_18)));
            recyclerCommon.setAdapter(mAdapter);
        }

        mAdapter.setNewData(list);
    }

    @Override
    protected void initData() {
        super.initData();
        // A one-column vertical staggered grid, so the rows stack as a plain vertical list.
        recyclerCommon.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the shared list directly; a header row falls through and the
                // tap does nothing.
                DeviceBase deviceBase = list.get(position);
                if (!deviceBase.isHeader) {
                    BasicDevice cameraModel = deviceBase.t;
                    if (!(cameraModel.isEntrance())) {
                        DialogUtils.showContentDialog(mContext, "暂无查看权限");
                        return;
                    }

                    // The road UID from the intent is written into the device model, so it travels
                    // inside the sticky event.
                    cameraModel.setRoadUID(tollRoadUID);
                    EventCameraDetail eventCameraDetail = new EventCameraDetail(cameraModel, 0, cameraModel.getDirection());

                    // The event is flagged as coming from a toll station before being posted
                    // sticky, and the toll name and road UID also go to the detail screen in the
                    // bundle.
                    eventCameraDetail.setTollStation(true);
                    EventUtil.postStickyEvent(eventCameraDetail);
                    //跳转到详情页面
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_TOLL_NAME", tollName);
                    bundle.putString("EXTRA_TOLL_ROAD_UID", tollRoadUID);
                    openActivity(DeviceCameraDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The new request is issued before the base refresh handling runs.
        requestDeviceData(tollUID);
        super.onRefresh();
    }
}
