/*
 * Shows the wind readings of one monitored device, taken from the device object passed in the
 * launching Intent under "PP_EXTRA_UID_KEY". initView gives the RecyclerView an adapter with an
 * empty list, then initDataList reads the device's JSON string list and either shows the no-data
 * state or passes the strings to the adapter. Each row's string is parsed into DMWindItem as it is
 * bound, and its direction and speed are shown with placeholders for unknown values. Tapping the
 * empty layout repeats the load from the same extra.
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
import com.bravivo.zhanglu.model_new.DMWindItem;
import com.bravivo.zhanglu.model_new.FMTunnelMoniterDeviceInfo;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 风速
 */
public class PPWindDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;
    private PPDeviceAdapter mAdapter;//列表的适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_covi;
    }

    @Override
    protected String setToolBarTitle() {
        return "风速检测列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on an empty list; setNewData in initDataList replaces it once the
        // device's data is read.
        ArrayList<String> strList = new ArrayList<>();
        mAdapter = new PPDeviceAdapter(strList);
        recyclerCommon.setAdapter(mAdapter);
        initDataList();
        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                initDataList();
            }
        });
    }

    private void initDataList() {
        // The device must be present under this key, since getMoniterJson is called on it without
        // a check.
        FMTunnelMoniterDeviceInfo info = getIntent().getParcelableExtra("PP_EXTRA_UID_KEY");
        List<String> json = info.getMoniterJson();
        // Null and empty lists are treated the same and show the no-data message.
        if (null == json || json.size() == 0){
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "暂无数据！");
        }else {
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.setNewData(json);
        }
    }

    public class PPDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PPDeviceAdapter(List<String> data) {
            super(R.layout.item_wind_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            DMWindItem windItem = JSON.parseObject(item,DMWindItem.class);
            helper.setText(R.id.tv_pile, windItem.getPileNo());//桩号
            //风向信息：1 为左，2 为右
            int type = windItem.getWindDirection();
            // Visibility and label are reset on every bind because rows are recycled; a row that
            // earlier hid the arrow would otherwise stay hidden.
            helper.setVisible(R.id.image_wind_direction, true);
            helper.setText(R.id.tv_wind_direction, "风向：");
            if (type == 1){
                helper.setImageResource(R.id.image_wind_direction, R.drawable.ic_arrow_wind_left);//风向
            }else if (type == 2){
                helper.setImageResource(R.id.image_wind_direction, R.drawable.ic_arrow_wind_right);//风向
            }else {
                // Any direction other than 1 or 2 hides the arrow and shows "风向：---" instead.
                helper.setVisible(R.id.image_wind_direction, false);
                helper.setText(R.id.tv_wind_direction, "风向：---");
            }
            //风速
            if (windItem.getWindSpeed() == 0.0) {
                helper.setText(R.id.tv_wind_speed, "风速：" + "---");
            } else {
                helper.setText(R.id.tv_wind_speed, "风速：" + windItem.getWindSpeed() + " m/s");
            }
        }
    }
}
