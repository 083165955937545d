/*
 * Shows a list of devices passed in through the launching intent. When one is tapped, it requests
 * that device's CO and VI readings from the server and shows them in a dialog. initView sets up
 * the list once, and each tap starts a separate request keyed by the tapped item's device UID. If
 * the intent carries no list or an empty one, no adapter is set and the list stays blank.
 */
package com.bravivo.zhanglu.ui.highway;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.DeviceListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.COVIInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;

public class DeviceListCOActivity extends BaseActivity {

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
        return getString(R.string.title_co_list);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
    }


    private void initRecyclerView() {
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        // The touch listener is attached before the empty-list check below, so it is registered
        // even when no adapter ends up set.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BasicDevice cameraModel = (BasicDevice) adapter.getItem(position);
                requestData(cameraModel.getDeviceUID());
            }
        });
        List<BasicDevice> cameraList = getIntent().getParcelableArrayListExtra("EXTRA_CO_LIST");
        // A null or empty extra returns without creating an adapter, leaving the recycler with
        // nothing to display.
        if (cameraList == null ||cameraList.size() == 0) {
            return;
        }
        DeviceListAdapter adapter = new DeviceListAdapter(cameraList);
        recyclerCommon.setAdapter(adapter);
    }


    /**
     * 请求监测器的详细数据
     */
    private void requestData(String deviceUID) {
        // Each call builds a fresh request against the shared device-data API. The system code
        // always comes from the stored default, with no per-device override.
        new RequestManager.Builder()
                .url(Api.API_DEVICE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetCOVIData")
                .field("DeviceUID", deviceUID)
                .build()
                .execute(new DefaultModelCallback<COVIInfo>(COVIInfo.class) {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // Every transport or parsing failure ends in the same generic toast.
                        ToastUtils.showShortToast(R.string.toast_request_error);
                    }

                    @Override
                    public void onResponse(COVIInfo result, String code, String msg) {
                        // A response arriving after the activity has started finishing is dropped,
                        // so no dialog is built on a closing window.
                        if (DeviceListCOActivity.this.isFinishing()) {
                            return;
                        }
                        // A successful call with a null model counts as "no detail" and gives a
                        // toast instead of a dialog.
                        if (result == null) {
                            ToastUtils.showShortToast("暂无详情信息");
                            return;
                        }
                        double coData = result.getCoData();
                        double viData = result.getViData();
                        // The doubles are concatenated as they are, for example 12.5 and 3.0
                        // become "CO数据：12.5   PPM" and "V I数据：3.0   M/米" on two lines.
                        SkinUtils.getDialogBuilder(mContext)
                                .content("CO数据：" + coData + "   PPM\nV I数据：" + viData + "   M/米")
                                .show();
                    }
                });
    }
}
