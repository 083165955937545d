/*
 * Shows the weather-station readings of one monitored device, taken from the device object passed
 * in the launching Intent under "PP_EXTRA_UID_KEY". initView gives the RecyclerView an adapter
 * with an empty list, then initWeatherData reads the device's list of JSON strings and either
 * shows the no-data state or hands the strings to the adapter. The adapter parses each string into
 * DMWeatherStationCurrentDataInfo as its row is bound and fills the labelled fields. Tapping the
 * empty layout runs the same load again from the same Intent extra.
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
import com.bravivo.zhanglu.model_new.DMWeatherStationCurrentDataInfo;
import com.bravivo.zhanglu.model_new.FMTunnelMoniterDeviceInfo;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 气象站详情页
 */
public class PPWeatherDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;
    private String mPile;
    private PPDeviceWeatherAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "气象站列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<String> strList = new ArrayList<>();
        // The adapter starts on an empty list so the RecyclerView has an adapter before any data
        // exists; setNewData later swaps in the device's list.
        mAdapter = new PPDeviceWeatherAdapter(strList);
        recyclerCommon.setAdapter(mAdapter);
        initWeatherData();
        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                initWeatherData();
            }
        });
    }

    private void initWeatherData() {
        // Expects the Intent to carry the device under this key, because getMoniterJson is called
        // on the result directly.
        FMTunnelMoniterDeviceInfo info = getIntent().getParcelableExtra("PP_EXTRA_UID_KEY");
        List<String> json = info.getMoniterJson();
        // A null list and an empty list both lead to the no-data message.
        if (null == json || json.size() == 0){
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "暂无数据！");
        }else {
            // The empty layout is hidden only on this branch, so the list behind it can be seen.
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.setNewData(json);
        }

    }

    public class PPDeviceWeatherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PPDeviceWeatherAdapter(List<String> data) {
            super(R.layout.item_ppdevice_weather_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Parsing happens on every bind, so a row scrolled back into view is parsed again from
            // its string.
            DMWeatherStationCurrentDataInfo data = JSON.parseObject(item,DMWeatherStationCurrentDataInfo.class);
            helper.setText(R.id.tv_pile,data.getPileNo());//桩号
            helper.setText(R.id.tv_speed,"风速(km/h)：" +data.getWindSpeed());//风速
            helper.setText(R.id.tv_visibility,"能见度(米)："+data.getVisibility());//能见度
            helper.setText(R.id.tv_humidity,"相对湿度(%)："+data.getAbsoluteHumidity());//湿度
            helper.setText(R.id.tv_way_T,"路面温度(°C)："+data.getConSurfaceTemp());//路面温度
            helper.setText(R.id.tv_pressure,"相对气压(hPa)："+data.getAbsolutePressure());//气压
            // Wind direction 1 picks the left arrow; every other value, including 0 or 2, picks
            // the right arrow.
            int type = data.getWindDir();
            helper.setText(R.id.tv_air_T,"空气温度(°C)："+data.getTemperature());//空气温度
            //风向：1 为左，其余为右
            helper.setImageResource(com.bravivo.zhanglu.R.id.image_wind_direction, type == 1 ? com.bravivo.zhanglu.R.drawable.ic_arrow_wind_left : com.bravivo.zhanglu.R.drawable.ic_arrow_wind_right);
            helper.setText(R.id.tv_precipitation,"降水量(mm)："+data.getRainLevel());//降水量
            helper.setText(R.id.tv_condition,"路面状况："+data.getConSurfaceState());//路面状况
            // A null update time is swapped for "" because string concatenation would otherwise
            // show "更新时间：null".
            String time = data.getLastUpdateTime() == null ? "" : data.getLastUpdateTime();
            helper.setText(R.id.tv_time,"更新时间："+time);//更新时间
        }
    }

}
