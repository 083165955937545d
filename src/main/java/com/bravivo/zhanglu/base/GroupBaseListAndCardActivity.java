/*
 * Base activity that shows one data set in two ways: a vertical list in recyclerList and a
 * two-column grid in recyclerCard. Each view has its own adapter, load-more listener and spacing,
 * and only one is visible at a time. initStart prepares the refresh spinner, builds both views,
 * then calls requestData. A refresh result goes to both adapters through setRefreshData, while
 * later pages go to each adapter separately through setListLoadMoreData and setCardLoadMoreData.
 * The optional ivListSwitch image toggles the visible view and stores the choice under
 * DEFAULT_CARD for the next launch.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
 * T is the list adapter and K is the card adapter; both show items of type M.
 */
public abstract class GroupBaseListAndCardActivity<T extends BaseQuickAdapter<M, BaseViewHolder>, K extends BaseQuickAdapter<M, BaseViewHolder>, M> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;

    @BindView(R.id.refreshCommon)
    protected SwipeRefreshLayout refreshCommon;

    @BindView(R.id.recyclerList)
    protected RecyclerView recyclerList;

    @BindView(R.id.recyclerCard)
    protected RecyclerView recyclerCard;

    protected T mListAdapter;
    protected K mCardAdapter;

    /**
     * Optional, since the layout may lack ivListSwitch. In that case this stays null and no toggle
     * is offered.
     */
    @Nullable
    @BindView(R.id.ivListSwitch)
    ImageView mMenuCard;
    /**
     * True while the grid is the visible view. The toggle reads it to decide which way to switch.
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

    protected abstract BaseQuickAdapter.RequestLoadMoreListener getListLoadMore();

    protected abstract BaseQuickAdapter.RequestLoadMoreListener getCardLoadMore();

    protected abstract T getListAdapter();

    protected abstract K getCardAdapter();

    protected abstract void clickItem(BaseQuickAdapter adapter, View view, int position);

    protected abstract void requestData();

    private void initRefreshView() {
        refreshCommon.setColorSchemeColors(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
        refreshCommon.post(new Runnable() {
            @Override
            public void run() {
                refreshCommon.setRefreshing(true);
            }
        });
    }

    private void initRecyclerView() {
        // The stored flag is the inverse of isCard, so true means list mode. Example: with no
        // stored value, getBoolean returns false, isCard becomes true and the grid shows first.
        // After one toggle to list, true is stored, so the next launch reads true and isCard is
        // false.
        isCard = !SPUtil.getBoolean("DEFAULT_CARD", false);
        if (isCard) {
            recyclerCard.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.GONE);
        } else {
            recyclerList.setVisibility(View.VISIBLE);
            recyclerCard.setVisibility(View.GONE);
        }

        mListAdapter = getListAdapter();
        mListAdapter.setOnLoadMoreListener(getListLoadMore(), recyclerList);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(adapter, view, position);
            }
        });
        recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerList.addItemDecoration(getListItemDecoration());
        recyclerList.setAdapter(mListAdapter);

        // The card adapter is set up like the list adapter, but with its own load-more listener
        // bound to recyclerCard, a two-column GridLayoutManager and grid spacing of px_24.
        mCardAdapter = getCardAdapter();
        mCardAdapter.setOnLoadMoreListener(getCardLoadMore(), recyclerCard);
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(adapter, view, position);
            }
        });
        recyclerCard.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerCard.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.px_24), true));
        recyclerCard.setAdapter(mCardAdapter);

        if (mMenuCard != null) {
            // The icon reflects the current mode: group_emergency_card while the grid shows, and
            // group_emergency_list while the list shows.
            mMenuCard.setImageResource(isCard ? R.drawable.group_emergency_card : R.drawable.group_emergency_list);
            mMenuCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon and visibility are set for the new mode before isCard flips, and
                    // the newly shown view scrolls to its top. The flipped value is then saved
                    // inverted, matching how it is read in initRecyclerView.
                    mMenuCard.setImageResource(isCard ? R.drawable.group_emergency_list : R.drawable.group_emergency_card);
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
            });
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    protected void setRefreshData(List<M> data) {
        mListAdapter.setNewData(data);
        // Both adapters get the same first page, but the card adapter gets its own ArrayList copy
        // so the two never hold the same list object. A null page stays null for both.
        mCardAdapter.setNewData(data == null ? null : new ArrayList<M>(data));
    }

    /**
     * Appends a page to the list view only, so the card view needs its own call to
     * setCardLoadMoreData. A null or empty page ends load-more for that adapter.
     */
    protected void setListLoadMoreData(final List<M> data) {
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

    protected void setCardLoadMoreData(final List<M> data) {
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

    private RecyclerView.ItemDecoration getListItemDecoration() {
        return new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20));
    }
}
