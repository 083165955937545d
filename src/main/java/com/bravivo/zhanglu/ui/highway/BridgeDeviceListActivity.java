/*
 * Shows the surveillance devices on one bridge as a single-column list, and opens a camera detail
 * screen when an item is tapped. fetchData reads the bridge name, UID and road UID from the intent
 * extras, installs the adapter and its spacing, then loads the list. requestDeviceData posts
 * "GetBridgeDeviceInfo" for DeviceType "4" and feeds the parsed items to the adapter.
 * Pull-to-refresh repeats the same request. Both the item-click handler and the request rely on
 * the name, UID and road UID fields that fetchData fills in.
 */
package com.bravivo.zhanglu.ui.highway;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.model_new.device.DMDeviceBaseBridgeItem;
import com.bravivo.zhanglu.model_new.device.DMDeviceBaseServiceItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BridgeDeviceListActivity extends BaseRefreshActivity {

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * Holds no data that the adapter shows; the adapter keeps its own list, which setNewData
     * replaces.
     */
    private List<DMDeviceBaseServiceItem> list = new ArrayList<>();
    private BridgeDeviceListAdapter mAdapter;
    private String name;
    private String UID;
    /**
     * Passed on to the detail screen as EXTRA_TOLL_ROAD_UID when an item is tapped.
     */
    private String roadUID;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_monitoring;
    }

    @Override
    protected String setToolBarTitle() {
        return "监控列表";
    }

    @Override
    protected void initData() {
        super.initData();

        // A staggered grid with one vertical span lays items out as a plain vertical list.
        recyclerCommon.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds DMDeviceBaseBridgeItem objects, so the cast matches what
                // requestDeviceData loads.
                DMDeviceBaseBridgeItem baseBridgeItem = (DMDeviceBaseBridgeItem)adapter.getItem(position);
                // Items whose isEntrance() is false only show a dialog, and the detail screen is
                // not opened.
                if(!baseBridgeItem.isEntrance()) {
                    DialogUtils.showContentDialog(mContext, "暂无查看权限");
                    return;
                }
                // Posted as a sticky event before openActivity, so the detail screen can still
                // receive the camera item after it starts; the 0 and the item's direction are
                // handed to the event unchanged.
                EventCameraDetail cameraDetail1 = new EventCameraDetail(baseBridgeItem, 0, baseBridgeItem.getDirection());
                cameraDetail1.setTollStation(true);
                EventUtil.postStickyEvent(cameraDetail1);

                Bundle bundle = new Bundle();
                // The key names differ from the EXTRA_MATERIAL_* keys read in fetchData; the
                // values are forwarded under the toll keys the detail screen reads.
                bundle.putString("EXTRA_TOLL_NAME", name);
                bundle.putString("EXTRA_TOLL_ROAD_UID", roadUID);
                openActivity(DeviceCameraDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void fetchData() {
        // With no extras, name, UID and roadUID stay null, and the request is sent with a null
        // BridgeUID.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("EXTRA_MATERIAL_NAME");
            UID = bundle.getString("EXTRA_MATERIAL_UID");
            roadUID = bundle.getString("EXTRA_MATERIAL_ROAD_UID");
        }

        // Starts empty; the first successful response fills it through setNewData.
        mAdapter = new BridgeDeviceListAdapter(new ArrayList<>());
        // Converts the px_18 dimension to whole pixels and gives every row that much bottom
        // spacing.
        recyclerCommon.addItemDecoration(mAdapter.setItemDecoration((int) getResources().getDimension(R.dimen.px_18)));
        recyclerCommon.setAdapter(mAdapter);

        // The refresh indicator is shown before the request, and the subscriber clears it when the
        // request ends.
        showRefreshCircle();
        requestDeviceData(UID);
    }

    private void requestDeviceData(String uid) {
        // The BridgeUID parameter is taken from the UID field, so refreshes and the first load
        // query the same bridge.
        Map<String, String> map = ParamHelper.defaultBuild("GetBridgeDeviceInfo")
                .param("BridgeUID", UID)
                .param("DeviceType", "4")
                .build()
                .getMap();

        getApiService()
                .post("DeviceData", map)
                .compose(RxHelper.<DMDeviceBaseBridgeItem>scheduleListResult(DMDeviceBaseBridgeItem.class))
                .compose(this.<List<DMDeviceBaseBridgeItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<DMDeviceBaseBridgeItem>>
                        (mEmptyLayout, refreshCommon, "暂无数据") {
                    @Override
                    public void onNext(List<DMDeviceBaseBridgeItem> result) {
                        // super.onNext runs first so the subscriber updates the empty and refresh
                        // views before the rows are replaced.
                        super.onNext(result);
                        mAdapter.setNewData(result);
                    }
                });

    }

    @Override
    public void onRefresh() {
        requestDeviceData(UID);
    }

    /**
     * Binds each bridge device to item_facility_collect2, showing its pile number, direction,
     * device name and a formatted time span.
     */
    public static class BridgeDeviceListAdapter extends BaseQuickAdapter<DMDeviceBaseBridgeItem, BaseViewHolder> {

        public BridgeDeviceListAdapter(List data) {
            super(R.layout.item_facility_collect2, data);
        }

        /**
         * Returns a new decoration each call; the adapter does not keep it.
         */
        public CustomItemDecoration setItemDecoration(int height) {
            return new CustomItemDecoration(height);
        }

        @Override
        protected void convert(BaseViewHolder helper, DMDeviceBaseBridgeItem item) {
            String eventTimeSpamStr = mContext.getResources().getString(R.string.eventTimeSpan);

            // Concatenating with "" turns the time span into a String, so the eventTimeSpan format
            // must use a placeholder that accepts a String, such as %s.
            String timeSpan = String.format(eventTimeSpamStr, "" + item.getTimeSpan());

            helper.setText(R.id.tvPile, item.getPileNo())
                    .setText(R.id.tvDirection, item.getDirectionName())
                    .setText(R.id.tvDeviceName, item.getDeviceName())
                    .setText(R.id.tvDate, timeSpan);
        }

        /**
         * Adds blank space under each item; for example, a height of 18 gives every row an
         * 18-pixel bottom gap and no other offsets.
         */
        static class CustomItemDecoration extends RecyclerView.ItemDecoration {

            private int height;

            CustomItemDecoration(int height) {
                this.height = height;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, height);
            }
        }
    }
}
