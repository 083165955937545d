/*
 * Base activity with a vertical RecyclerView inside a SwipeRefreshLayout. initView first gives the
 * recycler a LinearLayoutManager, sets the spinner colour and the refresh listener, then calls the
 * subclass's fetchData. onRefresh is empty here, so pull-to-refresh does nothing until a subclass
 * overrides it, and showRefreshCircle lets subclasses show the spinner by code.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bravivo.zhanglu.R;

import skin.support.content.res.SkinCompatResources;

public abstract class BaseRefreshActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_common)
    protected RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    protected SwipeRefreshLayout refreshCommon;

    /**
     * Public paging values, PAGE_INDEX 1 and PAGE_SIZE 10, for subclasses to use; this class does
     * not read them.
     */
    public static final int PAGE_INDEX = 1;
    public static final int PAGE_SIZE = 10;

    /**
     * Kept as a field so subclasses can ask it for scroll positions.
     */
    protected LinearLayoutManager linearLayoutManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRefreshView();
        // Runs after initRefreshView, so the recycler already has its layout manager when
        // fetchData starts.
        fetchData();
    }

    private void initRefreshView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerCommon.setLayoutManager(linearLayoutManager);
        refreshCommon.setColorSchemeColors(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
    }

    protected abstract void fetchData();

    @Override
    public void onRefresh() {

    }

    /**
     * 显示加载圈
     */
    protected void showRefreshCircle() {
        // Posted so the spinner is turned on after the layout pass.
        refreshCommon.post(new Runnable() {
            @Override
            public void run() {
                refreshCommon.setRefreshing(true);
            }
        });
    }
}
