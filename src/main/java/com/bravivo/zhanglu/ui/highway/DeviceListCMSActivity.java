/*
 * Shows the message boards passed in through the Intent and, when one is tapped, loads its current
 * content with GetCMSData. The entries appear in a DeviceListCMSDialog, or a toast appears when
 * none come back. The list itself is not fetched here; only the per-board content request goes to
 * the server, and it is tied to the activity's lifecycle.
 */
package com.bravivo.zhanglu.ui.highway;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.DeviceListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.CMSInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.dialog.DeviceListCMSDialog;

import java.util.List;
import java.util.Map;

/**
 * 情报板列表
 */
public class DeviceListCMSActivity extends BaseActivity {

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
        return getString(R.string.title_cms_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The list comes entirely from the Intent, so it is complete as soon as the view is set
        // up.
        initRecyclerView();

    }

    private void initRecyclerView() {
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BasicDevice model = (BasicDevice) baseQuickAdapter.getItem(position);
                // A null item skips the request, so such a tap does nothing.
                if (model != null) {
                    requestData(model.getDeviceUID(), model.getSystemCode());
                }
            }
        });

        // The extra may be absent, in which case the adapter receives null.
        List<BasicDevice> cameraList = getIntent().getParcelableArrayListExtra("EXTRA_BOARD_LIST");
        DeviceListAdapter adapter = new DeviceListAdapter(cameraList);
        recyclerCommon.setAdapter(adapter);
    }

    /**
     * 请求情报板内容，有数据时弹窗显示
     */
    private void requestData(String deviceUID, String systemCode) {
        // The board's own system code is sent along with its DeviceUID.
        Map<String, String> map = ParamHelper
                .defaultBuild("GetCMSData")
                .param("DeviceUID", deviceUID)
                .systemCode(systemCode)
                .build()
                .getMap();
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleListResult(CMSInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<CMSInfo>>(mContext, null) {
                    @Override
                    public void onNext(List<CMSInfo> result) {
                        // Both a null list and an empty list end with the toast, so the dialog is
                        // only built when there is at least one CMSInfo.
                        if (result == null || result.size() == 0) {
                            ToastUtils.showShortToast("暂无详情信息");
                            return;
                        } else {
                            DeviceListCMSDialog listCMSDialog = new DeviceListCMSDialog(mContext, result);
                            listCMSDialog.show();
                        }
                    }
                });
    }

}
