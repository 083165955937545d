/*
 * Shows vehicle detectors passed in the intent and, on tap, fetches that detector's per-lane
 * traffic readings and lists them in one dialog, with one block of text per lane. The tapped
 * item's own system code is used when it is non-empty; otherwise the stored default is used. The
 * request is bound to the activity lifecycle and runs under a progress-dialog subscriber, and its
 * result goes to resultData, which formats the readings or reports that there are none.
 */
package com.bravivo.zhanglu.ui.highway;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.DeviceListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.VDInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceListVDActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.common_list_page;
    }
    @Override
    protected String setToolBarTitle() {
        return "车检器列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BasicDevice cameraModel = (BasicDevice) adapter.getItem(position);
                String systemCode = cameraModel.getSystemCode();
                requestVDDetailData(cameraModel.getDeviceUID(), systemCode);

            }

        });
        // There is no null or empty check here, so the adapter receives whatever the extra holds.
        List<BasicDevice> cameraList = getIntent().getParcelableArrayListExtra("EXTRA_VD_LIST");
        DeviceListAdapter adapter = new DeviceListAdapter(cameraList);
        recyclerCommon.setAdapter(adapter);
    }


    /**
     * 请求监测器的详细数据
     * @param deviceUID  监测器设备Id
     */
    private void requestVDDetailData(String deviceUID, String systemCode) {

        // The per-device system code wins over the stored default only when it is non-empty.
        Map<String,String> param = ParamHelper.defaultBuild("GetVDData")
                .systemCode(TextUtils.isEmpty(systemCode) ? BaseDataHelper.getSystemCode() : systemCode)
                .param("DeviceUID", deviceUID)
                .build()
                .getMap();

        // The same DeviceData endpoint is used, but the response is parsed as a list of VDInfo and
        // handed to resultData through onNext.
        getApiService().post("DeviceData", param)
                .compose(RxHelper.scheduleListResult(VDInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<VDInfo>>(mContext, null) {
                    @Override
                    public void onNext(List<VDInfo> result) {
                        resultData(result);
                    }
                });
    }

    private void resultData(List<VDInfo> result) {
        // A null or empty result gives a toast instead of a dialog.
        if (result != null && result.size() > 0) {
            ArrayList<String> textList = new ArrayList<>();
            for (VDInfo vdInfo : result) {
                int laneNO = vdInfo.getLandNo();
                int volume = vdInfo.getVolume();
                int speed = vdInfo.getSpeed();
                float flo = vdInfo.getOccupancy();
                String upDateTime = vdInfo.getLastUpdate();
                // A missing update time is shown as "无" instead of a blank line.
                upDateTime = TextUtils.isEmpty(upDateTime) ? "无" : upDateTime;
                // For example, lane 2, speed 80, volume 1200 and occupancy 0.35 give lines for
                // lane 2, 80 km/h, 1200 PCU/H and 0.35, followed by the update time, each on its
                // own line.
                textList.add("车        道：" + laneNO + "\n车        速：" + speed + "  km/h\n车  流  量：" + volume + "   PCU/H\n占  有  率：" + flo + "\n更新时间：" + upDateTime);
            }

            // All lane blocks go into a single list dialog, in the order the server returned them.
            SkinUtils.getDialogBuilder(mContext).items(textList).show();
        } else {
            ToastUtils.showShortToast("暂无详情信息");
        }
    }
}
