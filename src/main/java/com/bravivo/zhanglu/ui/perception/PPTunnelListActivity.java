/*
 * Shows a two-column grid of ten tunnel labels built in memory, with no data request. Each label
 * is XX隧道 followed by an index from 0 to 9. Tapping any cell opens PPTunnelDetailActivity.
 */
package com.bravivo.zhanglu.ui.perception;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class PPTunnelListActivity extends BaseActivity {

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
        return getString(R.string.title_co_list_pp);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerCommon.setLayoutManager(new GridLayoutManager(this, 2));
        // The click listener ignores the position, so every cell opens the same activity and
        // nothing tells it which tunnel was tapped.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                openActivity(PPTunnelDetailActivity.class);
            }
        });

        List<String> list = new ArrayList<>();
        // Builds ten labels, XX隧道0 through XX隧道9, in grid order.
        for (int i = 0; i < 10; i++) {
            list.add("XX隧道"+i);
        }

        // The adapter lives only in this local variable, so nothing else in the activity can reach
        // it to change the list later.
        DeviceListAdapter adapter = new DeviceListAdapter(list);
        recyclerCommon.setAdapter(adapter);

    }

    private class DeviceListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public DeviceListAdapter(List<String> data) {
            super(R.layout.item_device_list_pp, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_tunnel_name,item);

        }
    }
}
