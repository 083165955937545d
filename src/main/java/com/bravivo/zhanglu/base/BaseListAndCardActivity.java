/*
 * Base screen that shows one data set two ways, a one-column list and a two-column card grid, with
 * only one visible at a time. On start, initStart sets up the pull-to-refresh spinner, builds both
 * adapters from the subclass hooks and then calls requestData. The subclass sends results back
 * through setRefreshData, which fills both adapters, and through setListLoadMoreData or
 * setCardLoadMoreData, which page each view on its own. The options-menu icon switches the visible
 * view and saves the choice under "DEFAULT_CARD" in SPUtil. The saved value is the inverse of
 * isCard.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.decoration.GridSpacingItemDecoration;
import com.bravivo.zhanglu.widget.decoration.ListSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 列表和卡片Activity
 */
public abstract class BaseListAndCardActivity<T extends BaseQuickAdapter<M, BaseViewHolder>,
        K extends BaseQuickAdapter<M, BaseViewHolder>, M> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by BaseListAndCardActivity_ViewBinding from the activity_base_list_and_card layout; all
     * four views must be present there.
     */
    @BindView(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    @BindView(R.id.refreshCommon)
    protected SwipeRefreshLayout refreshCommon;
    @BindView(R.id.recyclerList)
    protected RecyclerView recyclerList;
    @BindView(R.id.recyclerCard)
    protected RecyclerView recyclerCard;

    /**
     * Both adapters are always created in initRecyclerView, so switching views never rebuilds an
     * adapter or reloads data.
     */
    protected T mListAdapter;
    protected K mCardAdapter;

    /**
     * Null until onCreateOptionsMenu has run; onOptionsItemSelected changes its icon, so a
     * menu_card click relies on that order.
     */
    private MenuItem mMenuCard;
    /**
     * True while recyclerCard (the grid) is the visible view.
     */
    private boolean isCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list_and_card;
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        initRefreshView();
        initRecyclerView();
        requestData();
    }

    private void initRefreshView() {
        // The colour comes from the skin library, so the spinner follows the active skin's primary
        // colour.
        refreshCommon.setColorSchemeColors(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
        // Posting defers setRefreshing(true) until the view has been laid out, so the spinner
        // shows while the first requestData runs.
        refreshCommon.post(new Runnable() {
            @Override
            public void run() {
                refreshCommon.setRefreshing(true);
            }
        });
    }

    private void initRecyclerView() {
        // Inverted read: with nothing stored, getBoolean returns false, isCard becomes true and
        // the grid is shown; a stored true means list mode.
        isCard = !SPUtil.getBoolean("DEFAULT_CARD", false);
        if (isCard) {
            recyclerCard.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.GONE);
        } else {
            recyclerList.setVisibility(View.VISIBLE);
            recyclerCard.setVisibility(View.GONE);
        }

        mListAdapter = getListAdapter();
        // Load-more is tied to recyclerList, so this adapter only asks for more pages when the
        // list itself is scrolled to the end.
        mListAdapter.setOnLoadMoreListener(getListLoadMore(), recyclerList);
        // Both adapters send clicks to the same clickItem; the adapter argument tells which view
        // was tapped.
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(adapter, view, position);
            }
        });
        recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerList.addItemDecoration(getListItemDecoration());
        recyclerList.setAdapter(mListAdapter);

        mCardAdapter = getCardAdapter();
        mCardAdapter.setOnLoadMoreListener(getCardLoadMore(), recyclerCard);
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(adapter, view, position);
            }
        });
        // Two grid columns; the decoration below is given the same span count of 2 so its spacing
        // matches the columns.
        recyclerCard.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerCard.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.px_20),
                true));
        recyclerCard.setAdapter(mCardAdapter);
    }

    /**
     * Called once from initStart and again on each pull-to-refresh through onRefresh.
     */
    protected abstract void requestData();

    protected abstract void clickItem(BaseQuickAdapter adapter, View view, int position);

    /**
     * Called exactly once, from initRecyclerView.
     */
    protected abstract T getListAdapter();

    protected abstract K getCardAdapter();

    /**
     * The two load-more listeners are separate, so list and card views can be at different pages.
     */
    protected abstract BaseQuickAdapter.RequestLoadMoreListener getListLoadMore();

    protected abstract BaseQuickAdapter.RequestLoadMoreListener getCardLoadMore();

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_card, menu);
        mMenuCard = menu.findItem(R.id.menu_card);
        // The icon shows the current mode: icon_menu_card while the grid is visible,
        // icon_menu_list while the list is.
        mMenuCard.setIcon(isCard ? R.drawable.icon_menu_card : R.drawable.icon_menu_list);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A toggle hides the visible view, shows the other one scrolled to the top, flips isCard
        // and saves the inverse. Example: in card mode a click shows the list, isCard becomes
        // false and true is stored.
        if (item.getItemId() == R.id.menu_card) {
            mMenuCard.setIcon(isCard ? R.drawable.icon_menu_list : R.drawable.icon_menu_card);
            if (isCard) {
                recyclerCard.setVisibility(View.GONE);
                recyclerList.setVisibility(View.VISIBLE);
                recyclerList.scrollToPosition(0);
            } else {
                recyclerCard.setVisibility(View.VISIBLE);
                recyclerCard.scrollToPosition(0);
                recyclerList.setVisibility(View.GONE);
            }
            isCard = !isCard;
            SPUtil.putBoolean("DEFAULT_CARD", !isCard);
        }
        // Every item, menu_card included, still goes on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置下拉刷新Adapter数据
     *
     * @param data 数据
     */
    protected void setRefreshData(List<M> data) {
        mListAdapter.setNewData(data);
        // The card adapter gets its own copy of the list, so a later addData on one adapter does
        // not add rows to the other; a null input gives null to both.
        mCardAdapter.setNewData(data == null ? null : new ArrayList<M>(data));
    }

    /**
     * 设置列表加载更多Adapter数据
     *
     * @param data 数据
     */
    protected void setListLoadMoreData(final List<M> data) {
        // The update is posted to the RecyclerView's queue rather than run directly. A null or
        // empty page calls loadMoreEnd, which ends paging for the list; otherwise the rows are
        // appended and loading is marked complete.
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
     * 设置卡片加载更多Adapter数据
     *
     * @param data 数据
     */
    protected void setCardLoadMoreData(final List<M> data) {
        // Same as the list version, but it only touches the card adapter, so the grid's paging
        // state is kept apart from the list's.
        recyclerCard.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    mCardAdapter.addData(data);
                    mCardAdapter.loadMoreComplete();
                } else {
                    mCardAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * 获取列表的分割线
     *
     * @return RecyclerView.ItemDecoration
     */
    private RecyclerView.ItemDecoration getListItemDecoration() {
        // The list rows get the same px_20 spacing that the card grid uses.
        return new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20));
    }
}
