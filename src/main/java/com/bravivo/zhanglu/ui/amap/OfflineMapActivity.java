/*
 * Lists the cities the AMap offline manager reports and drives their downloads. Tapping a row
 * starts a download unless the city is already complete. The manager's download callback turns
 * each status into a short text, stored in mStates by city name, and convert prefers that text
 * over the city's own state. The listener and setNewData both use mAdapter, so initView must have
 * created the adapter before initData runs.
 */
package com.bravivo.zhanglu.ui.amap;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 离线地图：列出可下载的城市离线地图包，点一行开始下载，行内显示下载进度与状态。
 */
public class OfflineMapActivity extends BaseActivity {

    private OfflineMapManager mOfflineMapManager;
    private CityAdapter mAdapter;
    /** 城市名 → 下载过程中最新的状态文字 */
    private final Map<String, String> mStates = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_map;
    }

    @Override
    protected String setToolBarTitle() {
        return "离线地图";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new CityAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OfflineMapCity city = mAdapter.getItem(position);
                // Downloaded cities are ignored, so tapping them never restarts a download.
                if (city.getState() == OfflineMapStatus.SUCCESS) {
                    return;
                }
                // When the start fails, the exception's message is shown as a toast and the row
                // keeps its old text.
                try {
                    mOfflineMapManager.downloadByCityName(city.getCity());
                } catch (AMapException e) {
                    ToastUtils.showShortToast(e.getErrorMessage());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The manager is created here, after initView set up the click listener. That listener
        // reads the field at click time, so it sees this instance.
        mOfflineMapManager = new OfflineMapManager(mContext, new OfflineMapManager.OfflineMapDownloadListener() {
            @Override
            public void onDownload(int status, int completeCode, String downName) {
                String state;
                // Example: LOADING with completeCode 45 stores "45%". Any status other than the
                // three checked here falls to the waiting text.
                if (status == OfflineMapStatus.SUCCESS) {
                    state = "已下载";
                } else if (status == OfflineMapStatus.LOADING) {
                    state = completeCode + "%";
                } else if (status == OfflineMapStatus.ERROR) {
                    state = "下载失败";
                } else {
                    state = "等待下载";
                }
                // downName must equal OfflineMapCity.getCity() for convert to find the entry. A
                // later callback for the same city overwrites the earlier text.
                mStates.put(downName, state);
                // Every row is redrawn on each callback, since the row for downName is never
                // looked up.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCheckUpdate(boolean hasNew, String name) {
            }

            @Override
            public void onRemove(boolean success, String name, String describe) {
            }
        });
        mAdapter.setNewData(mOfflineMapManager.getOfflineMapCityList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before initData created the manager.
        if (mOfflineMapManager != null) {
            mOfflineMapManager.destroy();
        }
    }

    private class CityAdapter extends BaseQuickAdapter<OfflineMapCity, BaseViewHolder> {

        CityAdapter() {
            super(R.layout.item_offline_map);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfflineMapCity item) {
            // Text from a callback wins. Otherwise the row shows the downloaded or download label,
            // taken from the city's own state.
            String state = mStates.get(item.getCity());
            if (state == null) {
                state = item.getState() == OfflineMapStatus.SUCCESS ? "已下载" : "下载";
            }
            // The size is divided by 1024 twice to get megabytes with one decimal: 5242880 gives
            // "5.0M". The default locale decides the decimal separator.
            helper.setText(R.id.tv_name, item.getCity())
                    .setText(R.id.tv_size, String.format(Locale.getDefault(), "%.1fM", item.getSize() / 1024f / 1024f))
                    .setText(R.id.tv_state, state);
        }
    }
}
