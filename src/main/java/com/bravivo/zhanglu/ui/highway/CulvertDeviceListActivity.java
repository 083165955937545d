/*
 * Shows the devices of one culvert in a single-column pull-to-refresh list and opens a camera
 * detail screen for any item the user may enter. fetchData reads the culvert identity from the
 * launching Intent, installs the adapter and starts the first request. onRefresh repeats the same
 * request, and each response replaces the whole adapter list. A tap posts a sticky camera event
 * and then starts DeviceCameraDetailActivity, copying the name and road UID into its extras.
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
import com.bravivo.zhanglu.model_new.device.DMDeviceBaseCulvertItem;
import com.bravivo.zhanglu.model_new.device.DMDeviceBaseServiceItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 涵洞监控列表
 */
public class CulvertDeviceListActivity extends BaseRefreshActivity {

    /**
     * Filled from the Intent extras in fetchData and forwarded to the detail screen as
     * EXTRA_TOLL_NAME; stays null when the activity starts without extras.
     */
    private String name;
    /**
     * Sent as CulvertUID in every request, so it has to be read from the extras before
     * requestDeviceData runs.
     */
    private String UID;
    private String roadUID;

    private CulvertDeviceListAdapter mAdapter;

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private List<DMDeviceBaseServiceItem> list = new ArrayList<>();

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
        // A span count of 1 with orientation 1 (vertical) gives a one-column vertical list.
        recyclerCommon.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // The cast holds because the adapter is only filled with DMDeviceBaseCulvertItem
                // lists from the response.
                DMDeviceBaseCulvertItem model = (DMDeviceBaseCulvertItem) baseQuickAdapter.getItem(position);

                // Items without entrance permission only get a notice dialog and never reach the
                // detail screen.
                if (!model.isEntrance()) {
                    DialogUtils.showContentDialog(mContext, "暂无查看权限");
                    return;
                }
                // The event is posted sticky before the activity is opened, so the detail screen
                // can still receive it when it registers with EventBus after it starts.
                EventCameraDetail eventCameraDetail = new EventCameraDetail(model, 0, model.getDirection());
                eventCameraDetail.setTollStation(true);
                EventUtil.postStickyEvent(eventCameraDetail);

                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TOLL_NAME", name);
                bundle.putString("EXTRA_TOLL_ROAD_UID", roadUID);
                openActivity(DeviceCameraDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void fetchData() {
        // Extras are optional; without them name, UID and roadUID all remain null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("EXTRA_MATERIAL_NAME");
            UID = bundle.getString("EXTRA_MATERIAL_UID");
            roadUID = bundle.getString("EXTRA_MATERIAL_ROAD_UID");
        }

        mAdapter = new CulvertDeviceListAdapter(new ArrayList<>());
        // getDimension returns pixels as a float and the cast truncates, so 18.7 px would become
        // an 18 px gap below each item.
        recyclerCommon.addItemDecoration(mAdapter.setItemDecoration((int) getResources().getDimension(R.dimen.px_18)));
        recyclerCommon.setAdapter(mAdapter);
        showRefreshCircle();
        requestDeviceData();
    }

    private void requestDeviceData() {

        // Builds the GetCulvertDeviceInfo parameters for this culvert, with DeviceType fixed to
        // "4".
        Map<String, String> map = ParamHelper.defaultBuild("GetCulvertDeviceInfo")
                .param("CulvertUID", UID)
                .param("DeviceType", "4")
                .build()
                .getMap();

        // bindToLifecycle ties the subscription to the activity's lifecycle, so a response that
        // arrives after the screen is gone is not delivered.
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleListResult(DMDeviceBaseCulvertItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<DMDeviceBaseCulvertItem>>(mEmptyLayout, refreshCommon, "暂无数据") {
                    @Override
                    public void onNext(List<DMDeviceBaseCulvertItem> result) {
                        // super.onNext runs first so the base subscriber updates the empty and
                        // refresh views. setNewData then swaps in the new list instead of
                        // appending to it.
                        super.onNext(result);
                        mAdapter.setNewData(result);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same request with the UID already read in fetchData.
        requestDeviceData();
    }

    public static class CulvertDeviceListAdapter extends BaseQuickAdapter<DMDeviceBaseCulvertItem, BaseViewHolder> {
        public CulvertDeviceListAdapter(List data) {
            super(R.layout.item_facility_collect2, data);
        }

        public CustomItemDecoration setItemDecoration(int height) {
            return new CustomItemDecoration(height);
        }

        @Override
        protected void convert(final BaseViewHolder holder, DMDeviceBaseCulvertItem model) {
            String strFormat = mContext.getResources().getString(R.string.eventTimeSpan);

            // The time span is turned into a String before formatting, so eventTimeSpan must use a
            // string conversion such as %s; a %d placeholder would throw
            // IllegalFormatConversionException.
            String time = String.format(strFormat, "" + model.getTimeSpan());

            holder.setText(R.id.tvPile, model.getPileNo())
                    .setText(R.id.tvDirection, model.getDirectionName())
                    .setText(R.id.tvDeviceName, model.getDeviceName())
                    .setText(R.id.tvDate, time);

        }

        /**
         * Adds height pixels of empty space under every item, the last one included, and nothing
         * on the other sides.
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
