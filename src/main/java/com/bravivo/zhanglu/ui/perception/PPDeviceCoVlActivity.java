/*
 * Shows the CO and VI readings of one monitoring device as a list. The device arrives as a
 * parcelable extra under PPDeviceListCOActivity.PP_EXTRA_UID_KEY. initCoViData takes the device's
 * list of JSON strings and hands them to the adapter, and convert parses each string when its row
 * is bound. The device name is stored in mPlie and shown on every row.
 */
package com.bravivo.zhanglu.ui.perception;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.DMCOVIDataItem;
import com.bravivo.zhanglu.model_new.FMTunnelMoniterDeviceInfo;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:COVI检测器页面
 */
public class PPDeviceCoVlActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    private PPDeviceCoViAdapter mAdapter;
    /**
     * Device name taken from the extra and read by the adapter for each row; initCoViData sets it
     * before setNewData, so rows never bind without it.
     */
    private String mPlie;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_covi;
    }

    @Override
    protected String setToolBarTitle() {
        return "COVI检测列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before any data is
        // supplied.
        mAdapter = new PPDeviceCoViAdapter(new ArrayList<String>());
        recyclerCommon.setAdapter(mAdapter);
        initCoViData();
        // Tapping the empty layout reruns initCoViData, which reads the same intent extra again.
        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                initCoViData();
            }
        });
    }

    private void initCoViData() {
        FMTunnelMoniterDeviceInfo extra =
                getIntent().getParcelableExtra(PPDeviceListCOActivity.PP_EXTRA_UID_KEY);

        List<String> moniterJson = extra.getMoniterJson();
        mPlie = extra.getMoniterName();
        // A null list and an empty list both show the no-data state; otherwise the empty layout is
        // hidden and the strings replace the adapter's data.
        if (moniterJson == null || moniterJson.size() == 0) {
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "暂无数据");
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.setNewData(moniterJson);
        }
    }

    public class PPDeviceCoViAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PPDeviceCoViAdapter(List<String> data) {
            super(R.layout.item_ppdevice_covi_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each row string is parsed again on every bind, including when a scrolled-away row
            // comes back into view.
            DMCOVIDataItem strData = JSON.parseObject(item, DMCOVIDataItem.class);
            helper.setText(R.id.tv_pile, mPlie);

            double co = strData.getCO_DATA();
            double vi = strData.getVI_DATA();
            // A reading of exactly 0.0 is shown as dashes; for example, co 12.5 gives "CO：12.5
            // PPM" and co 0.0 gives "CO：---".
            helper.setText(R.id.tv_co, (co == 0.0) ? "CO：---" : "CO：" + co + " PPM");
            helper.setText(R.id.tv_vi, (vi == 0.0) ? "VI：---" : "VI：" + vi + "  1/KM");

            // The dimmed icon is chosen only when both readings are 0.0; a single non-zero value
            // selects the normal icon.
            if (co == 0.0 && vi == 0.0) {
                helper.setImageResource(R.id.img_device, R.drawable.ic_covl_detector_n);
            } else {
                helper.setImageResource(R.id.img_device, R.drawable.ic_covl_detector);
            }
        }
    }
}
