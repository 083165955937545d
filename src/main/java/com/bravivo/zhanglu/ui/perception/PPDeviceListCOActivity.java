/*
 * Lists the monitoring devices of one tunnel direction and opens a detail screen for the tapped
 * device. startThis packs the tunnel UID, direction and system code into the intent. initView
 * reads them back, sets up the list and swipe refresh, and calls requestData. requestData posts a
 * GetTunnelMoniterDeviceInfo request, and the result replaces the adapter's list; pull-to-refresh
 * repeats the same request. A tap passes the row's model to openClass, which picks the detail
 * activity from its monitor type.
 */
package com.bravivo.zhanglu.ui.perception;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.PPDeviceListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.FMTunnelMoniterDeviceInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description:检测器列表页面
 */
public class PPDeviceListCOActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key under which each detail screen receives the tapped device as a parcelable; the detail
     * pages read it back with getParcelableExtra.
     */
    public static final String PP_EXTRA_UID_KEY = "PP_EXTRA_UID_KEY";
    public static final String PP_EXTRA_PILE_KEY = "PP_EXTRA_PILE_KEY";

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refresh_common)
    SwipeRefreshLayout refreshCommon;
    /**
     * Reassigned on every tap in openClass, so it holds only the intent built last.
     */
    private Intent mIntent;
    private PPDeviceListAdapter mAdapter;
    private String mTunnelUid;
    private String mDirection;
    /**
     * May be null or empty, in which case requestData falls back to BaseDataHelper's system code.
     */
    private String mSystemCode;

    /**
     * The extra keys written here must match the literal keys that initView reads; changing only
     * one side leaves the matching field null.
     */
    public static void startThis(Activity activity, String uid, String direction, String systemCode) {
        Intent intent = new Intent(activity, PPDeviceListCOActivity.class);
        intent.putExtra("EXTRA_TUNNEL_UID", uid);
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
        return "环境监测列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTunnelUid = getIntent().getStringExtra("EXTRA_TUNNEL_UID");
        mDirection = getIntent().getStringExtra("EXTRA_TUNNEL_DIRECTION");
        mSystemCode = getIntent().getStringExtra("SystemCode");
        refreshCommon.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
        mAdapter = new PPDeviceListAdapter(new ArrayList<FMTunnelMoniterDeviceInfo>());
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.setAdapter(mAdapter);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i comes from the adapter, so getItem returns the model shown in the
                // tapped row.
                FMTunnelMoniterDeviceInfo model = (FMTunnelMoniterDeviceInfo) baseQuickAdapter.getItem(i);
                openClass(model);
            }
        });
        requestData();
    }

    private void requestData() {
        // For example, a null or empty mSystemCode sends BaseDataHelper.getSystemCode() instead,
        // while a non-empty one is sent as it is.
        Map<String, String> param = ParamHelper.defaultBuild("GetTunnelMoniterDeviceInfo")
                .param("TunnelUID", mTunnelUid)
                .param("Direction", mDirection)
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .build().getMap();

        getApiService().post("DeviceData", param)
                .compose(RxHelper.scheduleListResult(FMTunnelMoniterDeviceInfo.class))
                .compose(this.<List<FMTunnelMoniterDeviceInfo>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<FMTunnelMoniterDeviceInfo>>(emptyLayout, refreshCommon, null) {
                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }

                    @Override
                    public void onNext(List<FMTunnelMoniterDeviceInfo> result) {
                        // The parent's onNext runs first, and then the new list replaces whatever
                        // the adapter held.
                        super.onNext(result);
                        mAdapter.setNewData(result);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh sends the same request again, built from the fields that initView set.
        requestData();
    }

    //跳转设备类型
    private void openClass(FMTunnelMoniterDeviceInfo model) {
        mIntent = new Intent();
        //判断MoniterType，根据类型跳转不同的activity
        switch (model.getMoniterType()) {
            case ConstantType.DEVICE_TYPE_WEATHER://气象站
                mIntent.putExtra(PP_EXTRA_UID_KEY, model);
                openDeviceActivity(mIntent, PPWeatherDetailActivity.class);
                break;
            case ConstantType.DEVICE_TYPE_COVI://COVI
                mIntent.putExtra(PP_EXTRA_UID_KEY, model);
                openDeviceActivity(mIntent, PPDeviceCoVlActivity.class);
                break;
            case ConstantType.DEVICE_TYPE_WIND://风向风速
                mIntent.putExtra(PP_EXTRA_UID_KEY, model);
                openDeviceActivity(mIntent, PPWindDetailActivity.class);
                break;
            case ConstantType.DEVICE_TYPE_DRAUGHT://风机
                mIntent.putExtra(PP_EXTRA_UID_KEY, model);
                openDeviceActivity(mIntent, PPDraughtDetailActivity.class);
                break;
            case ConstantType.DEVICE_TYPE_PUMP://水泵
                mIntent.putExtra(PP_EXTRA_UID_KEY, model);
                openDeviceActivity(mIntent, PPPumpDetailActivity.class);
                break;
            case ConstantType.DEVICE_TYPE_LIGHT://照明
                mIntent.putExtra(PP_EXTRA_UID_KEY, model);
                openDeviceActivity(mIntent, PPLightDetailActivity.class);
                break;
        }
    }

    private void openDeviceActivity(Intent intent, Class clazz) {
        // setClass fills in the target component on an intent that already carries the model
        // extra.
        intent.setClass(this, clazz);
        mContext.startActivity(intent);
    }
}
