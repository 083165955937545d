/*
 * Lists water-pump status rows from the JSON strings carried by the launching intent, with no
 * network call. initDataList reads the parcelable device record stored under PP_EXTRA_UID_KEY. The
 * adapter parses each string into a DMDeviceStatusItem as its row is bound and shows its pile
 * number and status text. A null or empty list puts the EmptyLayout in its no-data state, and
 * tapping it runs the same read again.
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

public class PPPumpDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    private PPDeviceAdapter mAdapter;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draught;
    }

    @Override
    protected String setToolBarTitle() {
        return "水位泵列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before data is set.
        mAdapter = new PPDeviceAdapter(new ArrayList<String>());
        recyclerCommon.setAdapter(mAdapter);
        initDataList();
        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                initDataList();
            }
        });
    }

    private void initDataList(){
        // The extra is read again on every call, so a retry from the empty layout gets the same
        // launch data.
        FMTunnelMoniterDeviceInfo deviceInfo = (FMTunnelMoniterDeviceInfo)getIntent().getParcelableExtra("PP_EXTRA_UID_KEY");
        List<String> list =  deviceInfo.getMoniterJson();
        // With no data the empty layout stays visible; with data it is hidden and the adapter's
        // list is replaced.
        if (list == null || list.size() == 0){
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA,"暂无数据！");
        }else{
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.setNewData(list);
        }
    }
    public class PPDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PPDeviceAdapter(List<String> data) {
            super(R.layout.item_ppdevice_draught_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Parsing runs on each bind, so a row scrolled back into view is parsed again from its
            // string.
            DMDeviceStatusItem windItem = JSON.parseObject(item, DMDeviceStatusItem.class);
            // Every row uses the same ic_detector_fire icon, whatever the parsed status says.
            helper.setImageResource(R.id.img_device, R.drawable.ic_detector_fire);
            helper.setText(R.id.tv_pile, windItem.getPileNo());
            helper.setText(R.id.tv_normal, windItem.getStatement());
        }
    }
}
