/*
 * Lists road-claim compensation cases page by page and opens a case's detail screen when a row is
 * tapped. requestData asks for the first page with an empty LastCaseUID. The load-more listener
 * sends the CaseUID of the last item already in the adapter, so each page continues from a key
 * rather than a page number. Both requests are tied to the activity lifecycle, and a failed
 * load-more puts the adapter's footer into its failed state.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.adapter.CompensateEventListAdapter;
import com.bravivo.zhanglu.base.BaseListActivity;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;

import java.util.List;
import java.util.Map;

/**
 * 路政理赔赔偿事件列表
 */
public class CompensateEventListActivity extends BaseListActivity<CompensateEventListAdapter, HMRoadClaimCaseItem> {
    @Override
    protected String setToolBarTitle() {
        // The title comes from the launching intent's PAGE_NAME extra and is null when that extra
        // is missing.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected CompensateEventListAdapter getListAdapter() {
        // Starts with no data; rows arrive through setRefreshData.
        return new CompensateEventListAdapter(null);
    }

    @Override
    protected void requestData() {
        // An empty LastCaseUID requests the first page; PAGE_SIZE sets how many cases come back.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllRoadClaimCaseByPage")
                .param("LastCaseUID", "").param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<HMRoadClaimCaseItem>scheduleListResult(HMRoadClaimCaseItem.class))
                .compose(this.<List<HMRoadClaimCaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<HMRoadClaimCaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<HMRoadClaimCaseItem> result) {
                        super.onNext(result);
                        // Replaces the list contents with the first page after the base subscriber
                        // has handled the swipe and empty-layout state.
                        setRefreshData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    protected BaseQuickAdapter.RequestLoadMoreListener getListLoadMore() {
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The last loaded case is the cursor; with 20 rows shown, the CaseUID of the item
                // at index 19 is sent.
                String UID = mListAdapter.getItem(mListAdapter.getData().size()-1).getCaseUID();
                Map<String, String> map = ParamHelper.defaultBuild("GetAllRoadClaimCaseByPage")
                        .param("LastCaseUID", UID)
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();
                getApiService().post("RoadInspect", map)
                        .compose(RxHelper.<HMRoadClaimCaseItem>scheduleListResult(HMRoadClaimCaseItem.class))
                        .compose(CompensateEventListActivity.this.<List<HMRoadClaimCaseItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<HMRoadClaimCaseItem>>(null) {
                            @Override
                            public void onNext(List<HMRoadClaimCaseItem> result) {
                                // Appends the page; the base class decides from its size whether
                                // more remain.
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Marks the load-more footer as failed so the adapter stops
                                // treating the request as in progress.
                                mListAdapter.loadMoreFail();
                            }
                        });

            }
        };
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list directly, so a tapped row maps to the case at
        // the same index.
        HMRoadClaimCaseItem item = mListAdapter.getData().get(position);
        openActivity(CompensateDetailActivity.class, getUIDBundle(item.getCaseUID()));
    }
}
