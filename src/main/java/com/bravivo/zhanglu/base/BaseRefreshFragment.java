/*
 * Fragment base class that connects a SwipeRefreshLayout and a vertical RecyclerView, both bound
 * by id from the layout, during initView. It registers itself as the refresh listener, so a
 * pull-to-refresh calls onRefresh.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bravivo.zhanglu.R;

public abstract class BaseRefreshFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_common)
    protected SwipeRefreshLayout refreshCommon;
    @BindView(R.id.recycler_common)
    protected RecyclerView recyclerCommon;

    protected LinearLayoutManager linearLayoutManager;

    public static final int PAGE_SIZE = 10;
    public static final int PAGE_INDEX = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initRefreshView dereferences refreshCommon and recyclerCommon, so it must run only after
        // those fields have been bound.
        initRefreshView();
    }

    private void initRefreshView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerCommon.setLayoutManager(linearLayoutManager);
        refreshCommon.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Posts setRefreshing(true) to the view's message queue instead of calling it directly. The
     * call then runs on the UI thread after work already queued there, such as the first layout.
     */
    protected void showRefreshCircle() {
        refreshCommon.post(new Runnable() {
            @Override
            public void run() {
                refreshCommon.setRefreshing(true);
            }
        });
    }
}
