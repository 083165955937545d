/*
 * Fragment that inflates the shared recycler layout, binds its list, empty-state and refresh
 * views, and turns off pull-to-refresh once base setup is done.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class NewEnergyFragment extends BaseFragment {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refresh_common)
    SwipeRefreshLayout refreshCommon;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With the SwipeRefreshLayout disabled, the pull gesture can't start a refresh.
        refreshCommon.setEnabled(false);
    }
}
