/*
 * Shows a paged list of toll-station events that the user can switch between a one-column list and
 * a two-column card grid. The chosen mode is read from the DEFAULT_CARD preference in initData and
 * written back on each switch from the menu. requestData loads the first page with an empty
 * LastEventUID and installs the adapter for the current mode. onLoadMoreRequested then pages on
 * from the UID of the last shown item, appending to the same adapter. A sticky String event either
 * reloads the list or closes the screen.
 */
package com.bravivo.zhanglu.ui.toll;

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
import com.bravivo.zhanglu.adapter.TollEventCardAdapter;
import com.bravivo.zhanglu.adapter.TollEventListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model.event.toll.EMTollStationEventItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TollEventActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * When true, the list adapter with a single-column LinearLayoutManager is shown; when false,
     * the card adapter in a two-column grid. Every branch below chooses its adapter from this
     * flag.
     */
    private boolean mIsCard;
    private MenuItem mMenuCard;
    private TollEventListAdapter mAdapterList;
    private TollEventCardAdapter mCardAdapter;
    /**
     * The list delivered by the last first-page response; a mode switch hands it to the adapter
     * being shown.
     */
    private List<EMTollStationEventItem> mBaseItemList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_event_list;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    /**
     * sticky = true means a String posted before this activity registered is still delivered on
     * registration.
     */
    @Subscribe(sticky = true)
    public void EditCancel(String message){
        // The message is removed from the sticky events so it does not reach the next screen; "编辑收费"
        // triggers a reload, any other string closes the screen.
        EventUtil.removeStickyEvent(message);
        if (message.equals("编辑收费")){
            onRefresh();
        }else {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before the adapters are created; the first response in requestData uses it to pick
        // which adapter to attach.
        mIsCard = SPUtil.getBoolean("DEFAULT_CARD", false);
        initAdapter();
    }

    private void initAdapter() {
        mAdapterList = new TollEventListAdapter(new ArrayList<>());
        mCardAdapter = new TollEventCardAdapter(new ArrayList<>());

        // One item-touch listener on the RecyclerView serves both adapters, because it reads the
        // item from whichever adapter reports the touch.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                EMTollStationEventItem info = (EMTollStationEventItem) baseQuickAdapter.getItem(position);
                TollEventDetailActivity.startHistory(mContext, info.getTollEventUID(), info.getTollEventTypeName(), false);
                // Marks the item watched in place and redraws, so the adapters can render the new
                // state without a reload.
                info.setIsWatch(true);
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void fetchData() {
        // The initial load shows the refresh indicator itself; a pull-to-refresh goes straight to
        // requestData.
        showRefreshCircle();
        requestData();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    private void requestData() {
        Map<String, String> map = ParamHelper.defaultBuild("GetAllTollStationEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        getApiService().post("TollEventData", map)
                .compose(RxHelper.scheduleListResult(EMTollStationEventItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMTollStationEventItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMTollStationEventItem> result) {
                        super.onNext(result);
                        // Each refresh rebuilds the layout manager and replaces the adapter's
                        // data, so pages appended earlier by load-more are dropped.
                        mBaseItemList = result;
                        if (mIsCard) {
                            recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
                            // The load-more listener is attached together with the adapter, so
                            // paging follows the visible one.
                            mAdapterList.setOnLoadMoreListener(TollEventActivity.this, recyclerCommon);
                            recyclerCommon.setAdapter(mAdapterList);
                            mAdapterList.setNewData(result);
                        } else {
                            recyclerCommon.setLayoutManager(new GridLayoutManager(mContext, 2));
                            mCardAdapter.setOnLoadMoreListener(TollEventActivity.this, recyclerCommon);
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
        mMenuCard.setIcon(mIsCard ? R.drawable.icon_menu_list : R.drawable.icon_menu_card);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_card) {
            // The icon shows the mode the next tap switches to, computed from the flag before it
            // flips.
            mMenuCard.setIcon(mIsCard ? R.drawable.icon_menu_card : R.drawable.icon_menu_list);
            // Branches on the old value: not in list mode means switching into it, and vice versa.
            // The flag flips only after the new adapter is attached.
            if (!mIsCard) {
                recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
                mAdapterList.setOnLoadMoreListener(TollEventActivity.this, recyclerCommon);
                recyclerCommon.setAdapter(mAdapterList);
                mAdapterList.setNewData(mBaseItemList);
                mAdapterList.notifyDataSetChanged();
            } else {
                recyclerCommon.setLayoutManager(new GridLayoutManager(mContext, 2));
                mCardAdapter.setOnLoadMoreListener(TollEventActivity.this, recyclerCommon);
                recyclerCommon.setAdapter(mCardAdapter);
                mCardAdapter.setNewData(mBaseItemList);
                mCardAdapter.notifyDataSetChanged();
            }
            mIsCard = !mIsCard;
            // Persisted so the next visit opens in the same mode.
            SPUtil.putBoolean("DEFAULT_CARD", mIsCard);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMoreRequested() {
        String UID;
        // The cursor is the UID of the last item held by the adapter now shown. For example, with
        // 20 items loaded it is the UID of the item at index 19.
        if (!mIsCard) {
            UID = mCardAdapter.getItem(mCardAdapter.getData().size() -1).getTollEventUID();
        }else {
             UID = mAdapterList.getItem(mAdapterList.getData().size() -1).getTollEventUID();
        }
        Map<String, String> map = ParamHelper.defaultBuild("GetAllTollStationEventByPage")
                .param("LastEventUID",UID)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        getApiService().post("TollEventData", map)
                .compose(RxHelper.scheduleListResult(EMTollStationEventItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMTollStationEventItem>>(null) {
                    @Override
                    public void onNext(List<EMTollStationEventItem> result) {
                        // The result is applied through post, so the adapter is changed on the
                        // main thread in a later message rather than inside the current callback.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty page ends paging with loadMoreEnd; a non-empty
                                // page is appended and the load marked done with loadMoreComplete.
                                if (!mIsCard) {
                                    if (result != null && result.size() > 0) {
                                        mCardAdapter.addData(result);
                                        mCardAdapter.loadMoreComplete();
                                    } else {
                                        mCardAdapter.loadMoreEnd();
                                    }
                                } else {
                                    if (result != null && result.size() > 0) {
                                        mAdapterList.addData(result);
                                        mAdapterList.loadMoreComplete();
                                    } else {
                                        mAdapterList.loadMoreEnd();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the base error handling, the failure goes to the adapter of the
                        // current mode, chosen by the same flag test as the success path.
                        super.onError(t);
                        (mIsCard ? mAdapterList : mCardAdapter).loadMoreFail();
                    }
                });
    }
}
