/*
 * Shows a list of light-intensity readings that come with the launching intent, with no network
 * call. initDataList takes the parcelable device record from the intent and pulls its list of JSON
 * strings. It hands that list to an adapter, which parses each string into a DMLightIntensityItem
 * as its row is bound. When the list is null or empty, the EmptyLayout shows a no-data message,
 * and tapping it reads the same intent extra again.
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
import com.bravivo.zhanglu.model_new.DMLightIntensityItem;
import com.bravivo.zhanglu.model_new.FMTunnelMoniterDeviceInfo;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class PPLightDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    private PPDeviceAdapter mAdapter;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;
    private String mPile;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_covi;
    }

    @Override
    protected String setToolBarTitle() {
        return "光强检测列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so the RecyclerView has an adapter before
        // initDataList fills it.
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

    /**
     * Reads the extra again on each call, so a retry sees the same list the activity was launched
     * with. An empty list leaves the rows untouched and only sets the no-data state.
     */
    private void initDataList(){
        FMTunnelMoniterDeviceInfo deviceInfo = getIntent().getParcelableExtra("PP_EXTRA_UID_KEY");
        List<String> list =  deviceInfo.getMoniterJson();
        if (list == null || list.size() == 0){
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA,"暂无数据！");
        }else{
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.setNewData(list);
        }
    }
    public class PPDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PPDeviceAdapter(List<String> data) {
            super(R.layout.item_tunnel_light, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            DMLightIntensityItem windItem = JSON.parseObject(item, DMLightIntensityItem.class);
            helper.setText(R.id.tv_pile, windItem.getPileNo());

            // A value of exactly 0 counts as no reading, and the label then shows three dashes
            // instead of a number and unit.
            double ilValue = windItem.getLI();
            double loValue = windItem.getLO();

            // The doubles are joined by string concatenation, so a reading of 350 shows as
            // 洞内：350.0 LX and 12.5 shows as 洞外：12.5 CD/㎡.
            helper.setText(R.id.tv_horauchi, ilValue == 0?"洞内：---":"洞内：" + ilValue + " LX");
            helper.setText(R.id.tv_horauchi_out, loValue == 0?"洞外：---":"洞外：" + loValue + " CD/㎡");
            // The _n icon is used only when both readings are 0. One nonzero reading is enough for
            // the normal icon.
            if (ilValue == 0 && loValue == 0){
                helper.setImageResource(R.id.img_device, R.drawable.ic_detector_light_n);
            }else{
                helper.setImageResource(R.id.img_device, R.drawable.ic_detector_light);
            }

        }
    }

}
