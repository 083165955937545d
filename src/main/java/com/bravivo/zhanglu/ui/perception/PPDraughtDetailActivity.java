/*
 * Lists the fans of one monitoring device together with their status. The device arrives as a
 * parcelable under PPDeviceListCOActivity.PP_EXTRA_UID_KEY. initDataList gives its JSON strings to
 * the adapter. convert parses each string into a DMDeviceStatusItem and shows its pile number,
 * status text and an icon.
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
import com.bravivo.zhanglu.model_new.DMDeviceStatusItem;
import com.bravivo.zhanglu.model_new.FMTunnelMoniterDeviceInfo;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:风机页面
 */
public class PPDraughtDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    private PPDeviceAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draught;
    }

    @Override
    protected String setToolBarTitle() {
        return "风机列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so that the adapter exists before initDataList supplies data.
        mAdapter = new PPDeviceAdapter(new ArrayList<String>());
        recyclerCommon.setAdapter(mAdapter);
        initDataList();
        // A tap on the empty state reruns initDataList against the same intent extra.
        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                initDataList();
            }
        });
    }

    private void initDataList() {
        FMTunnelMoniterDeviceInfo extra =
                getIntent().getParcelableExtra(PPDeviceListCOActivity.PP_EXTRA_UID_KEY);
        List<String> moniterJson = extra.getMoniterJson();
        // A null list and an empty list both show the no-data state; otherwise the strings replace
        // the adapter's data.
        if (moniterJson == null || moniterJson.size() == 0) {
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "暂无数据！");
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.setNewData(moniterJson);
        }
    }

    public class PPDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PPDeviceAdapter(List<String> data) {
            super(R.layout.item_ppdevice_draught_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            DMDeviceStatusItem parse = JSON.parseObject(item, DMDeviceStatusItem.class);
            String statement;
            // A missing status becomes the empty string, so the equals check below cannot throw
            // and the status text shows blank.
            if (parse.getStatement() == null) {
                statement = "";
            } else {
                statement = parse.getStatement();
            }
            helper.setText(R.id.tv_pile, parse.getPileNo());
            helper.setText(R.id.tv_normal, statement);
            // Only the exact status "故障" selects the _n icon; any other text, including the empty
            // string, uses the normal icon.
            helper.setImageResource(R.id.img_device, statement.equals("故障") ? R.drawable.ic_detector_draught_n : R.drawable.ic_detector_draught);
        }
    }
}
