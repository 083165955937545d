/*
 * Shows the current construction events as a paged list that can switch between a single-column
 * list and a two-column card grid, remembering the choice in shared preferences under
 * DEFAULT_CARD. fetchData and onRefresh load the first page, whose onNext installs the adapter
 * that matches mIsCard. onLoadMoreRequested fetches the next page, using the UID of the last shown
 * item as the cursor, and appends it to whichever adapter is active. The menu toggle swaps
 * adapters over the list kept from the last refresh. Tapping an item opens its detail screen,
 * marks it watched and posts it as a sticky VideoSharedEvent.
 */
package com.bravivo.zhanglu.ui.maintenance.construct;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventConstructionCardAdapter;
import com.bravivo.zhanglu.adapter.EventConstructionListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.eventbus.VideoSharedEvent;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConstructEventListActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * List from the latest first-page load, reused when the layout is toggled; it stays null until
     * a first load succeeds.
     */
    private List<EMEventBaseItem> mBaseItemList;
    private EventConstructionListAdapter mListAdapter;
    private EventConstructionCardAdapter mCardAdapter;

    /**
     * When true the linear list adapter is active, when false the two-column card adapter; read
     * from preferences in initView and flipped by the menu item.
     */
    private boolean mIsCard;
    /**
     * Captured in onCreateOptionsMenu so the toggle can later change its icon.
     */
    private MenuItem mMenuCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_event_list;
    }

    @Override
    protected String setToolBarTitle() {
        // Title comes from the launching intent's PAGE_NAME extra and is null if the caller did
        // not set it.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void fetchData() {
        showRefreshCircle();
        requestData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both adapters are built once and kept, so toggling swaps between them instead of
        // creating new ones.
        mCardAdapter = new EventConstructionCardAdapter(new ArrayList<>(), mContext);
        mListAdapter = new EventConstructionListAdapter(new ArrayList<>(), mContext, false);
        // The touch listener sits on the RecyclerView rather than on an adapter, so it keeps
        // working whichever adapter is installed.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMEventBaseItem mBaseEvent = (EMEventBaseItem) adapter.getItem(position);
                ConstructEventDetailActivity.startThis(mContext, mBaseEvent.getIncidentUID(),
                        false, false, null);
                // Marks the item as watched in memory and redraws the whole list so the change
                // shows when the user returns.
                mBaseEvent.setIsWatch(true);
                adapter.notifyDataSetChanged();
                // A sticky post keeps this event on the bus, so a subscriber that registers after
                // this call still receives it.
                EventBus.getDefault().postSticky(new VideoSharedEvent(mBaseEvent));
            }
        });

        // Read after the adapters exist; the first load's onNext uses it to choose the layout.
        mIsCard = SPUtil.getBoolean("DEFAULT_CARD", false);
    }

    private void requestData() {
        // First page: an empty LastEventUID asks for the start of the list, and unlike the
        // load-more request no PageIndex is sent.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllConstructEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        // bindToLifecycle ties the request to the activity lifecycle, so its result is not
        // delivered after the activity goes away.
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        super.onNext(result);
                        // Saves the page for the layout toggle, then reinstalls the layout
                        // manager, load-more listener and adapter, so every refresh shows the
                        // layout that matches mIsCard.
                        mBaseItemList = result;
                        if (mIsCard) {
                            recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
                            mListAdapter.setOnLoadMoreListener(ConstructEventListActivity.this, recyclerCommon);
                            recyclerCommon.setAdapter(mListAdapter);
                            mListAdapter.setNewData(result);
                        } else {
                            recyclerCommon.setLayoutManager(new GridLayoutManager(mContext, 2));
                            mCardAdapter.setOnLoadMoreListener(ConstructEventListActivity.this, recyclerCommon);
                            recyclerCommon.setAdapter(mCardAdapter);
                            mCardAdapter.setNewData(result);
                        }
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_card, menu);
        mMenuCard = menu.findItem(R.id.menu_card);
        // The icon is chosen from the stored mode, so it matches the layout restored from
        // preferences.
        mMenuCard.setIcon(mIsCard ? R.drawable.icon_menu_list : R.drawable.icon_menu_card);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_card) {
            // The icon is taken from the value before the flip, which gives the same icon
            // onCreateOptionsMenu would pick for the new value: true before the flip gives
            // icon_menu_card, as false does there.
            mMenuCard.setIcon(mIsCard ? R.drawable.icon_menu_card : R.drawable.icon_menu_list);
            // Both branches test the old value: false (cards shown) switches to the linear list
            // and true switches back to the two-column grid; mIsCard flips only afterwards.
            if (!mIsCard) {
                recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
                mListAdapter.setOnLoadMoreListener(ConstructEventListActivity.this, recyclerCommon);
                recyclerCommon.setAdapter(mListAdapter);
                // The new adapter gets the list from the last refresh.
                mListAdapter.setNewData(mBaseItemList);
                mListAdapter.notifyDataSetChanged();
            } else {
                recyclerCommon.setLayoutManager(new GridLayoutManager(mContext, 2));
                mCardAdapter.setOnLoadMoreListener(ConstructEventListActivity.this, recyclerCommon);
                recyclerCommon.setAdapter(mCardAdapter);
                mCardAdapter.setNewData(mBaseItemList);
                mCardAdapter.notifyDataSetChanged();
            }
            mIsCard = !mIsCard;
            // Persisted so the next launch starts in the mode just chosen.
            SPUtil.putBoolean("DEFAULT_CARD", mIsCard);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the UID of the last item in the active adapter, so that adapter must hold
        // at least one item when load-more fires.
        String UID;
        if (mIsCard) {
            UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getIncidentUID();
        } else {
            UID = mCardAdapter.getItem(mCardAdapter.getData().size() - 1).getIncidentUID();
        }
        // Next-page request: the cursor plus the base class's PageIndex and PageSize constants.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllConstructEventByPage")
                .param("LastEventUID", UID)
                .param("PageIndex", String.valueOf(PAGE_INDEX))
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onNext(final List<EMEventBaseItem> result) {
                        // The adapter is chosen when the posted runnable runs, not when the
                        // request started, so if the layout is toggled in between, the page goes
                        // to the adapter active at that time.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!mIsCard) {
                                    // A non-empty page is appended and load-more is re-armed; a
                                    // null or empty page ends load-more for this adapter.
                                    if (result != null && result.size() > 0) {
                                        mCardAdapter.addData(result);
                                        mCardAdapter.loadMoreComplete();
                                    } else {
                                        mCardAdapter.loadMoreEnd();
                                    }
                                } else {
                                    if (result != null && result.size() > 0) {
                                        mListAdapter.addData(result);
                                        mListAdapter.loadMoreComplete();
                                    } else {
                                        mListAdapter.loadMoreEnd();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the active adapter's load-more is
                        // marked failed.
                        super.onError(e);
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!mIsCard) {
                                    mCardAdapter.loadMoreFail();
                                } else {
                                    mListAdapter.loadMoreFail();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * A progress update delivered over the bus reloads the list from the first page, dropping the
     * pages loaded by scrolling.
     */
    @Subscribe
    public void onRefreshEvent(UpdateProgressActivity.UpdateProgressRefresh event) {
        requestData();
    }
}
