/*
 * Base for list screens built on a fixed layout with a swipe-refresh view, a RecyclerView and an
 * empty layout. initStart shows the refresh spinner, sets up the list with the subclass's adapter,
 * load-more listener and item clicks, then calls requestData. Pulling to refresh calls requestData
 * again. Subclasses pass a first page to setRefreshData and later pages to setListLoadMoreData.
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
 * 列表基类
 */

public abstract class BaseListActivity<T extends BaseQuickAdapter<M, BaseViewHolder>, M> extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initRecyclerView during initStart; it is null before then.
     */
    protected T mListAdapter;
    @BindView(R.id.refreshCommon)
    protected SwipeRefreshLayout refreshCommon;
    @BindView(R.id.recyclerList)
    protected RecyclerView recyclerList;
    @BindView(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;


    @Override
    protected int getLayoutId() {
        // That layout must contain refreshCommon, recyclerList and emptyLayout for the bindings to
        // succeed.
        return R.layout.activity_base_list_and_card;
    }


    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);

        initRefreshView();
        initRecyclerView();
        // The first load starts after the list and adapter exist, so results can be delivered
        // straight to mListAdapter.
        requestData();
    }

    private void initRefreshView() {
        refreshCommon.setColorSchemeColors(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
        // Posted so that the spinner is shown once the view is laid out. Nothing here turns it
        // off, so subclasses must call setRefreshing(false) when data arrives.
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

        // getListAdapter is called once here; the load-more listener is attached to recyclerList,
        // which scrolling near the end triggers.
        mListAdapter = getListAdapter();
        mListAdapter.setOnLoadMoreListener(getListLoadMore(), recyclerList);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(adapter, view, position);
            }
        });
        // A header is added only when isHistoryList() is true, since getHeadView returns null
        // otherwise.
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
        // Replaces the whole list, which suits a refresh or the first page.
        mListAdapter.setNewData(data);
    }

    protected void setListLoadMoreData(final List<M> data) {
        // Posted so the adapter changes run outside any pending layout pass. For example, a page
        // of 10 is appended and load-more stays active, while a null or empty page calls
        // loadMoreEnd and stops further load-more.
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

    /**
     * In history mode the header is a search field whose click calls clickHead() instead of
     * accepting text input.
     */
    protected View getHeadView() {
        if (isHistoryList()){
            View headerView = View.inflate(mContext, R.layout.include_custom_search_view, null);
            TextView etSearch = (TextView) headerView.findViewById(R.id.et_search);
            etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHead();
                }
            });
            return headerView;
        } else {
            return null;
        }
    }

    protected boolean isHistoryList() {
        return false;
    }

    protected void clickHead() {
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        if (isHistoryList()){
            // Both variants use px_20 spacing; the history variant also passes false and 1.
            return new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20), false, 1);
        } else {
            return new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20));
        }
    }

    protected abstract void clickItem(BaseQuickAdapter adapter, View view, int position);

    protected abstract T getListAdapter();

    protected abstract BaseQuickAdapter.RequestLoadMoreListener getListLoadMore();

    /**
     * Called once by initStart and again on each pull-to-refresh; paging state is left to the
     * subclass.
     */
    protected abstract void requestData();
}
