/*
 * Shows a refreshable, sectioned list of one material station's monitoring devices, grouped under
 * position headers. fetchData reads the station UID, road UID and station name from the intent
 * extras, shows the refresh spinner and posts the device query. Each response is flattened into
 * header and device rows and handed to a new adapter. A pull-to-refresh repeats the query for the
 * same station. Tapping a device row either publishes a sticky camera-detail event and opens
 * DeviceCameraDetailActivity, or shows a no-permission dialog.
 */
package com.bravivo.zhanglu.ui.highway;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.model.DeviceBaseMaterial;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model_new.DMDeviceBaseItem;
import com.bravivo.zhanglu.model_new.DMDeviceListItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialMonitoringListActivity extends BaseRefreshActivity {
    /**
     * Passed to the response subscriber together with the refresh layout, so the request can drive
     * the empty and refresh states.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * The flattened rows currently shown. The click listener indexes it by adapter position, so it
     * must stay the same list that was given to the adapter. It is replaced wholesale on each
     * response.
     */
    private List<DeviceBaseMaterial> list;
    /**
     * Forwarded to the detail screen as EXTRA_TOLL_NAME. mUid is sent as StationUID, and mRoadUID
     * is stamped onto the tapped device and forwarded too.
     */
    private String mMaterialName;
    private String mUid;
    private String mRoadUID;
    /**
     * Remembered so that a refresh can remove the previous spacing decoration before adding a new
     * one. Without that, the bottom gaps would add up with every reload.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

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
        // Without extras, all three fields stay null and the request below is sent with a null
        // station UID.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMaterialName = bundle.getString("EXTRA_MATERIAL_NAME");
            mUid = bundle.getString("EXTRA_MATERIAL_UID");
            mRoadUID = bundle.getString("EXTRA_MATERIAL_ROAD_UID");
        }
        showRefreshCircle();
        requestDeviceData(mUid);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A staggered grid with a span count of 1 lays the rows out as a single vertical column.
        recyclerCommon.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // The click listener comes from the adapter library and is attached as an item touch
        // listener. The position it receives is the row's index in list.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceBaseMaterial deviceBase = list.get(position);
                // Header rows carry only a title, so taps on them do nothing.
                if (!deviceBase.isHeader) {
                    BasicDevice model = deviceBase.t;
                    // Only entrance devices open the detail screen. Every other device gets a
                    // dialog saying there is no viewing permission yet.
                    if (model.isEntrance()) {
                        model.setRoadUID(mRoadUID);
                        EventCameraDetail eventData = new EventCameraDetail(model, 0, model.getDirection());
                        eventData.setTollStation(true);
                        // Posted as a sticky event, so it stays available to a subscriber that
                        // registers after the detail activity has started.
                        EventUtil.postStickyEvent(eventData);
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_TOLL_NAME", mMaterialName);
                        bundle.putString("EXTRA_TOLL_ROAD_UID", mRoadUID);
                        openActivity(DeviceCameraDetailActivity.class, bundle);
                    } else {
                        DialogUtils.showContentDialog(mContext, "暂无查看权限");
                    }
                }
            }
        });
    }

    /**
     * Builds the parameters for GetMaterialStationDeviceInfo with the given station UID and
     * DeviceType "4", then posts them to the DeviceData endpoint.
     */
    private void requestDeviceData(String uid) {
        Map<String, String> map = ParamHelper
                .defaultBuild("GetMaterialStationDeviceInfo")
                .param("StationUID", uid)
                .param("DeviceType", "4")
                .build()
                .getMap();

        // scheduleListResult turns the response into a List<DMDeviceListItem>. bindToLifecycle
        // ties the subscription to this activity's lifecycle, so it does not outlive the screen.
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleListResult(DMDeviceListItem.class))
                .compose(this.bindToLifecycle())
                //绑定下拉View
                .subscribe(new SwipeEmptyLayoutSubscriber<List<DMDeviceListItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<DMDeviceListItem> dmDeviceListItems) {
                        // The base subscriber's handling runs first, and only then are the rows
                        // rebuilt from the result.
                        super.onNext(dmDeviceListItems);
                        initResult(dmDeviceListItems);
                    }
                });
    }

    /**
     * Flattens the groups into one list, each non-empty group as a header row followed by its
     * devices. For example, group A with two devices and group B with none give [header A, device,
     * device], and B leaves no trace.
     */
    private void initResult(List<DMDeviceListItem> result) {
        list = new ArrayList<>();
        for (DMDeviceListItem baseType : result) {
            List<DeviceBaseMaterial> devList = new ArrayList<>();
            for (DMDeviceBaseItem device : baseType.getItemList()) {
                devList.add(new DeviceBaseMaterial(device));
            }
            // A header is added only once the group is known to have at least one device.
            if (devList.size() > 0) {
                list.add(new DeviceBaseMaterial(true, baseType.getPositionName()));
                list.addAll(devList);
            }
        }
        MaterialListAdapter adapter = new MaterialListAdapter(R.layout.item_section_head, list);
        // Drops the decoration from the previous load, if any, before attaching the new one.
        if (mItemDecoration != null) {
            recyclerCommon.removeItemDecoration(mItemDecoration);
        }
        // The px_18 dimension is truncated to whole pixels and used as the gap below every row.
        mItemDecoration = adapter.setItemDecoration(((int) getResources().getDimension(R.dimen.px_18)));
        recyclerCommon.addItemDecoration(mItemDecoration);
        recyclerCommon.setAdapter(adapter);
    }

    /**
     * Repeats the request for the station UID read in fetchData.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        requestDeviceData(mUid);
    }

    /**
     * Section adapter: header rows use the layout passed as sectionHeadResId, and device rows use
     * item_facility_collect2.
     */
    public class MaterialListAdapter extends BaseSectionQuickAdapter<DeviceBaseMaterial, BaseViewHolder> {
        /**
         * Device rows use item_facility_collect2, and header rows use the passed sectionHeadResId.
         */
        public MaterialListAdapter(int sectionHeadResId, List data) {
            super(R.layout.item_facility_collect2, sectionHeadResId, data);
        }

        /**
         * Returns a new decoration on each call. The caller must keep and remove it itself.
         */
        public CustomItemDecoration setItemDecoration(int height) {
            return new CustomItemDecoration(height);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, DeviceBaseMaterial item) {
            // Header rows only show the position name that initResult stored in the row.
            helper.setText(R.id.header, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceBaseMaterial item) {
            DMDeviceBaseItem deviceBase = item.t;
            ImageView imgType = helper.getView(R.id.imgType);
            // Loads the device's latest picture into imgType, passing the single-camera icon
            // resource as the fallback.
            ImageUtils.showImageRes(mContext, deviceBase.getLastedPicUrl(), imgType, R.drawable.icon_facility_camera_single);
            helper.setText(R.id.tvPile, deviceBase.getPileNo())
                    .setText(R.id.tvDirection, deviceBase.getDirectionName())
                    .setText(R.id.tvDeviceName, deviceBase.getDeviceName())
                    .setText(R.id.tvDate, DateFormatUtil.formatDateMillis());
        }

        /**
         * Adds a fixed gap below every row, headers included, with no gap on the other sides.
         */
        class CustomItemDecoration extends RecyclerView.ItemDecoration {
            private int height;

            CustomItemDecoration(int height) {
                this.height = height;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the bottom offset is set. Left, top and right stay 0.
                outRect.set(0, 0, 0, height);
            }
        }

    }

}
