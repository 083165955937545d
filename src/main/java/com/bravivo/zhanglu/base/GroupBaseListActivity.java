/*
 * Base activity for a single pull-to-refresh list. initStart shows the refresh spinner, builds the
 * RecyclerView with the adapter, load-more listener and item-click handling that a subclass
 * supplies, then calls requestData. The subclass passes a fresh first page to setRefreshData and
 * later pages to setListLoadMoreData, and onRefresh calls requestData again. When isHistoryList
 * returns true, the list also gets a search header that routes taps to clickHead, and it uses
 * different spacing.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.decoration.ListSpacingItemDecoration;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * T is the list adapter type, and M is the item type it shows.
 */
public abstract class GroupBaseListActivity<T extends BaseQuickAdapter<M, BaseViewHolder>, M> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;

    @BindView(R.id.refreshCommon)
    protected SwipeRefreshLayout refreshCommon;

    @BindView(R.id.recyclerList)
    protected RecyclerView recyclerList;

    protected T mListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list_and_card;
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Order matters here. mListAdapter is created in initRecyclerView before requestData runs,
        // so results passed to setRefreshData or setListLoadMoreData find an adapter.
        initRefreshView();
        initRecyclerView();
        requestData();
    }

    protected abstract BaseQuickAdapter.RequestLoadMoreListener getListLoadMore();

    protected abstract T getListAdapter();

    protected abstract void clickItem(BaseQuickAdapter adapter, View view, int position);

    protected abstract void requestData();

    private void initRefreshView() {
        refreshCommon.setColorSchemeColors(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
        // The spinner is turned on through post so the call runs after work already queued on the
        // view, and the first load starts with the spinner showing.
        refreshCommon.post(new Runnable() {
            @Override
            public void run() {
                refreshCommon.setRefreshing(true);
            }
        });
    }

    private void initRecyclerView() {
        recyclerList.setVisibility(View.VISIBLE);
        recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerList.addItemDecoration(getItemDecoration());

        mListAdapter = getListAdapter();
        // Passes recyclerList so the adapter attaches its load-more handling to this RecyclerView.
        mListAdapter.setOnLoadMoreListener(getListLoadMore(), recyclerList);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(adapter, view, position);
            }
        });
        // A header is added only when getHeadView returns a view, which by default happens only
        // for history lists.
        if (getHeadView() != null) {
            mListAdapter.addHeaderView(getHeadView());
        }
        recyclerList.setAdapter(mListAdapter);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    protected void setRefreshData(List<M> data) {
        mListAdapter.setNewData(data);
    }

    protected void setListLoadMoreData(final List<M> data) {
        // Posted to the RecyclerView so the adapter change runs on its UI-thread queue. A
        // non-empty page is appended and load-more is marked complete, so another page can be
        // requested. A null or empty page calls loadMoreEnd instead, marking that no pages remain.
        recyclerList.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    mListAdapter.addData(data);
                    mListAdapter.loadMoreComplete();
                } else {
                    mListAdapter.loadMoreEnd();
                }
            }
        });
    }

    protected View getHeadView() {
        // Inflates a search view to use as the header. Tapping its et_search field calls
        // clickHead, and each call to this method inflates a new view.
        if (isHistoryList()) {
            View headerView = View.inflate(mContext, R.layout.include_custom_search_view, null);
            TextView etSearch = (TextView) headerView.findViewById(R.id.et_search);
            etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHead();
                }
            });
            return headerView;
        }
        return null;
    }

    protected boolean isHistoryList() {
        return false;
    }

    protected void clickHead() {

    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        if (isHistoryList()) {
            // History lists pass the extra arguments false and 1 to ListSpacingItemDecoration.
            // Other lists pass only the px_20 spacing.
            return new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20), false, 1);
        }
        return new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20));
    }
}
