/*
 * Shows historic toll station events in a fragment, using GetHistoryTollStationEventByPage on the
 * TollEventData endpoint, with a search header and spaced rows. fetchData, pull-to-refresh and a
 * RefreshConstructionEvent go through requestData, which loads the first page and replaces the
 * list. onLoadMoreRequested appends further pages, passing the last loaded item's UID as the
 * cursor. Tapping a row opens the detail screen with true as the final flag, as the history
 * activity does.
 */
package com.bravivo.zhanglu.ui.toll;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.TollEventListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.eventbus.eventmanager.RefreshConstructionEvent;
import com.bravivo.zhanglu.model.event.toll.EMTollStationEventItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.SearchTollEventActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 收费站事件
 *
 */
public class TollEventHistoryFragment extends BaseRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private TollEventListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is inflated with no parent and added through the adapter, so it scrolls with
        // the rows; tapping its text field opens SearchTollEventActivity rather than taking input
        // here.
        View headerView = View.inflate(getActivity(), R.layout.include_custom_search_view, null);
        TextView etSearch = (TextView) headerView.findViewById(R.id.et_search);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SearchTollEventActivity.class);
            }
        });

        mAdapter = new TollEventListAdapter(new ArrayList<>());
        // Row spacing is the spacing_tiny dimension, truncated to whole pixels by the int cast.
        recyclerCommon.addItemDecoration(mAdapter.setItemDecoration(((int) getResources().getDimension(R.dimen.spacing_tiny))));

        mAdapter.addHeaderView(headerView);
        mAdapter.setHeaderViewAsFlow(true);
        recyclerCommon.setAdapter(mAdapter);
        // Passing recyclerCommon ties load-more to scrolling that list to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerCommon);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                EMTollStationEventItem info = (EMTollStationEventItem) baseQuickAdapter.getItem(i);
                // true is passed as the last flag here, while TollEventFragment passes false for
                // the same call.
                TollEventDetailActivity.startHistory(getActivity(), info.getTollEventUID(), info.getTollEventTypeName(), true);
            }
        });
    }

    @Override
    protected void fetchData() {
        // Only the first load shows the refresh circle; onRefresh calls requestData without it.
        showRefreshCircle();
        requestData();
    }

    @Subscribe
    public void onRefreshData(RefreshConstructionEvent refreshConstructionEvent) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    private void requestData() {
        // LastEventUID is empty, so each refresh fetches the first page again rather than
        // continuing.
        Map<String, String> params = ParamHelper.defaultBuild("GetHistoryTollStationEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build()
                .getMap();
        getApiService().post("TollEventData", params)
                .compose(RxHelper.scheduleListResult(EMTollStationEventItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMTollStationEventItem>>(emptyLayout, refreshCommon, null) {

                    @Override
                    public void onNext(List<EMTollStationEventItem> result) {
                        super.onNext(result);
                        // setNewData replaces all loaded rows, dropping pages that load-more
                        // appended earlier.
                        mAdapter.setNewData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }

                });


    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor comes from the last item in the adapter's data, so this relies on at least
        // one loaded row; with 10 rows loaded, index 9 supplies the UID.
        Map<String, String> params = ParamHelper.defaultBuild("GetHistoryTollStationEventByPage")
                .param("LastEventUID", mAdapter.getItem(mAdapter.getData().size() - 1).getTollEventUID())
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build()
                .getMap();
        getApiService().post("TollEventData", params)
                .compose(RxHelper.scheduleListResult(EMTollStationEventItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMTollStationEventItem>>(null) {

                    @Override
                    public void onNext(List<EMTollStationEventItem> result) {
                        // The append is posted to recyclerCommon so it runs on the UI thread after
                        // any pass already in progress.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // An empty or null page calls loadMoreEnd, so no more pages are
                                // requested; otherwise the rows are added and loadMoreComplete
                                // lets paging continue.
                                if (result != null && result.size() > 0) {
                                    mAdapter.addData(result);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // loadMoreFail shows the failed footer and keeps the rows already loaded,
                        // so the same cursor can be requested again.
                        mAdapter.loadMoreFail();
                    }
                });

    }

}
