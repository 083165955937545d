/*
 * Lists a slope's monitoring devices and opens a camera view for one of them. fetchData reads the
 * slope name, UID and road UID from the extras, sets up the adapter and asks the server for the
 * devices, and pull-to-refresh repeats the same request. Tapping a device checks its entrance
 * flag, posts it as a sticky camera event and opens the camera detail screen with the name and
 * road UID. The nested adapter fills one row per device and spaces rows with a bottom gap.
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
import com.bravivo.zhanglu.model_new.device.DMDeviceBaseServiceItem;
import com.bravivo.zhanglu.model_new.device.DMDeviceBaseSlopeItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SlopeDeviceListActivity extends BaseRefreshActivity {
    @BindView(R.id.emptyLayout)
    EmptyLayout  mEmptyLayout;

    private SlopeDeviceListAdapter mAdapter;
    private List<DMDeviceBaseServiceItem> list = new ArrayList<>();

    /**
     * Copied from the launch extras in fetchData; they stay null when no extras came in.
     */
    private String UID;
    private  String name;
    private String roadUID;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_monitoring ;
    }

    @Override
    protected String setToolBarTitle() {
        return "监控列表";
    }

    @Override
    protected void initData() {
        super.initData();
        // A staggered grid with a single span lays the items out as a plain vertical list.
        recyclerCommon.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The adapter holds only DMDeviceBaseSlopeItem rows, so this cast matches every
                // item.
                DMDeviceBaseSlopeItem model = (DMDeviceBaseSlopeItem) baseQuickAdapter.getItem(position);
                // Devices whose entrance flag is false are not opened; a dialog says there is no
                // viewing permission instead.
                if (!model.isEntrance()){
                    DialogUtils.showContentDialog(mContext, "暂无查看权限");
                    return;
                }
                EventCameraDetail eventCameraDetail = new EventCameraDetail(
                        model,0,model.getDirection());
                eventCameraDetail.setTollStation(true);
                // Posted as a sticky event before the detail screen opens, so a subscriber that
                // registers later still receives it.
                EventUtil.postStickyEvent(eventCameraDetail);

                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TOLL_NAME",name);
                bundle.putString("EXTRA_TOLL_ROAD_UID",roadUID);
                openActivity(DeviceCameraDetailActivity.class,bundle);
            }
        });
    }

    @Override
    protected void fetchData() {
        Bundle  extras = getIntent().getExtras();
        if (extras!=null){
            name = extras.getString("EXTRA_MATERIAL_NAME");
            UID = extras.getString("EXTRA_MATERIAL_UID");
            roadUID = extras.getString("EXTRA_MATERIAL_ROAD_UID");
        }

        // The adapter starts empty, and its rows arrive with the first reply.
        mAdapter = new SlopeDeviceListAdapter(new ArrayList<>());
        // Each row gets a bottom gap equal to the px_18 dimension, converted to whole pixels.
        recyclerCommon.addItemDecoration(mAdapter.setItemDecoration((int) getResources().getDimension(R.dimen.px_18)));
        recyclerCommon.setAdapter(mAdapter);
        // The refresh spinner shows before the first request; the subscriber is given the empty
        // layout and refresh view so it can show the "暂无数据" state.
        showRefreshCircle();
        requestDeviceData(UID);
    }

    private void requestDeviceData(String uid) {
        // The request is keyed by the UID field read from the extras.
        Map<String, String> map = ParamHelper.defaultBuild("GetSlopeDeviceInfo")
                .param("SlopeUID",UID)
                .param("DeviceType", "4")
                .build().getMap();
        getApiService().post("DeviceData",map)
                .compose(RxHelper.scheduleListResult(DMDeviceBaseSlopeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<DMDeviceBaseSlopeItem>>(mEmptyLayout, refreshCommon, "暂无数据") {
                    @Override
                    public void onNext(List<DMDeviceBaseSlopeItem> result) {
                        // The base subscriber handles the result first, and then the adapter's
                        // rows are replaced by the new list, so a refresh never appends.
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
     * 边坡监控设备列表
     */
    public static class SlopeDeviceListAdapter extends BaseQuickAdapter<DMDeviceBaseSlopeItem, BaseViewHolder> {

        public SlopeDeviceListAdapter(List data) {
            super(R.layout.item_facility_collect2, data);
        }

        public CustomItemDecoration setItemDecoration(int line) {
            return new CustomItemDecoration(line);
        }

        @Override
        protected void convert(BaseViewHolder holder, DMDeviceBaseSlopeItem model) {

            // The time span is turned into text with "" + and passed as a string to the
            // eventTimeSpan format.
            String timeSpanFormat = mContext.getResources().getString(R.string.eventTimeSpan);
            String time = String.format(timeSpanFormat, "" + model.getTimeSpan());

            holder.setText(R.id.tvPile, model.getPileNo())
                    .setText(R.id.tvDirection, model.getDirectionName())
                    .setText(R.id.tvDeviceName, model.getDeviceName())
                    .setText(R.id.tvDate, time);

        }

        static class CustomItemDecoration extends RecyclerView.ItemDecoration {

            private int height;

            CustomItemDecoration(int line) {
                this.height = line;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the bottom is offset, so rows are separated by height pixels and none gets
                // a top or side margin.
                outRect.set(0, 0, 0, height);
            }
        }
    }
}
