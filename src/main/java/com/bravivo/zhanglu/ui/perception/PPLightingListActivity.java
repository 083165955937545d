/*
 * Loads the lighting devices of one tunnel and direction from the server and lists them, with an
 * icon and on/off counts for each light type. startThis packs the tunnel UID, direction and system
 * code into the intent. initView reads them back, sets up the swipe-to-refresh control and an
 * empty adapter, then calls requestData. requestData posts a GetTunnelLightDeviceInfo request to
 * the DeviceData endpoint, and each result replaces the adapter's whole list. A pull-to-refresh
 * repeats the request with the same three values, which stay fixed for the life of the activity.
 */
package com.bravivo.zhanglu.ui.perception;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.FMTunnelLightDeviceInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 *  照明设备
 */
public class PPLightingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refresh_common)
    SwipeRefreshLayout refreshCommon;
    private LightingListAdapter mAdapter;
    private String mTunnelUid;
    private String mDirection;
    //模块编码
    private String mSystemCode;
    /**
     * The extras use plain string keys, and initView must read them with the same spelling.
     * systemCode may be null or empty, and requestData then falls back to the stored default.
     */
    public static void startThis(Activity activity, String tunnelUid, String direction,String systemCode) {
        Intent intent = new Intent(activity, PPLightingListActivity.class);
        intent.putExtra("EXTRA_TUNNEL_UID", tunnelUid);
        intent.putExtra("EXTRA_TUNNEL_DIRECTION", direction);
        intent.putExtra("SystemCode", systemCode);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tunnel_list;
    }

    @Override
    protected String setToolBarTitle() {
        return "照明设备列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTunnelUid = getIntent().getStringExtra("EXTRA_TUNNEL_UID");
        mDirection = getIntent().getStringExtra("EXTRA_TUNNEL_DIRECTION");
        mSystemCode = getIntent().getStringExtra("SystemCode");
        refreshCommon.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
        mAdapter = new LightingListAdapter(new ArrayList<FMTunnelLightDeviceInfo>());
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.setAdapter(mAdapter);

        // The first load starts here; every later load comes from onRefresh.
        requestData();
    }

    private void requestData() {
        // TextUtils.isEmpty treats null and "" alike, so startThis(..., null) and startThis(...,
        // "") both send BaseDataHelper.getSystemCode() as the system code.
        Map<String, String> map = ParamHelper.defaultBuild("GetTunnelLightDeviceInfo")
                .param("TunnelUID", mTunnelUid)
                .param("Direction", mDirection)
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .build()
                .getMap();
        // RxHelper.scheduleListResult maps the response to a list of FMTunnelLightDeviceInfo.
        // bindToLifecycle ends the stream at the matching lifecycle event instead of calling back
        // into a finished activity.
        getApiService().post("DeviceData", map).compose(RxHelper.scheduleListResult(FMTunnelLightDeviceInfo.class))
                .compose(this.<List<FMTunnelLightDeviceInfo>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<FMTunnelLightDeviceInfo>>(emptyLayout, refreshCommon, "暂无数据！") {
                    @Override
                    public void onNext(List<FMTunnelLightDeviceInfo> result) {
                        // The base class's onNext runs before the list is replaced, so whatever it
                        // does with the empty layout and refresh control happens first.
                        super.onNext(result);
                        // setNewData replaces the list instead of appending, so each refresh shows
                        // only the latest server response.
                        mAdapter.setNewData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    private class LightingListAdapter extends BaseQuickAdapter<FMTunnelLightDeviceInfo, BaseViewHolder> {

        public LightingListAdapter(List<FMTunnelLightDeviceInfo> data) {
            super(R.layout.item_lighting_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FMTunnelLightDeviceInfo item) {
            // These defaults cover any light type other than 1, 2 or 3. Such a row keeps the
            // road-code icon and shows 开启:0个 and 关闭:0个, whatever counts the item holds.
            int res = R.drawable.ic_road_code;
            int openCount = 0;
            int offCount = 0;
            // Types 1, 2 and 3 each pick their own icon and copy the item's on and off counts. For
            // example, type 2 with 8 on and 3 off shows ic_light_rein, 开启:8个 and 关闭:3个.
            switch (item.getLightType()) {
                case 1:
                    res = R.drawable.ic_light_meet;
                    openCount = item.getOnCount();
                    offCount = item.getOffCount();
                    break;
                case 2:
                    res = R.drawable.ic_light_rein;
                    openCount = item.getOnCount();
                    offCount = item.getOffCount();
                    break;
                case 3:
                    res = R.drawable.ic_light_basic;
                    openCount = item.getOnCount();
                    offCount = item.getOffCount();
                    break;
            }

            helper.setImageResource(R.id.img_lighting, res);
            helper.setText(R.id.tv_open, "开启:" + openCount + "个");
            helper.setText(R.id.tv_off, "关闭:" + offCount + "个");

        }
    }


}
