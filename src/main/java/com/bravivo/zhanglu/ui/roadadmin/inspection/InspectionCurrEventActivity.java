/*
 * Lists road inspection records from the "RoadInspect" service's "GetAllRoadInspectByPage" action.
 * The records feed both a list adapter and a card adapter run by BaseListAndCardActivity, and
 * tapping one opens InspectionDetailActivity. Paging uses a cursor: the first page sends an empty
 * LastInspectUID, and each later page sends the InspectUID of the last item held by the adapter
 * that asked, with PageSize set to PAGE_SIZE. requestData serves refreshes, while the two
 * load-more listeners append pages. Each listener pages from its own adapter's data, so the list
 * and card views advance separately.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.adapter.InspectionCurrCardAdapter;
import com.bravivo.zhanglu.adapter.InspectionCurrListAdapter;
import com.bravivo.zhanglu.base.BaseListAndCardActivity;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;

import java.util.List;
import java.util.Map;

/**
 * 巡查中列表
 */

public class InspectionCurrEventActivity extends BaseListAndCardActivity<InspectionCurrListAdapter, InspectionCurrCardAdapter, RMRoadInspectBaseItem> {
    @Override
    protected String setToolBarTitle() {
        // The title comes from the "PAGE_NAME" intent extra set by the caller.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        RMRoadInspectBaseItem item = (RMRoadInspectBaseItem) adapter.getItem(position);
        InspectionDetailActivity.startThis(mContext, item.getInspectUID());
    }

    @Override
    protected InspectionCurrListAdapter getListAdapter() {
        // Starts with null data. Rows arrive later through setRefreshData and the load-more
        // setters of the base class.
        return new InspectionCurrListAdapter(null);
    }

    @Override
    protected InspectionCurrCardAdapter getCardAdapter() {
        return new InspectionCurrCardAdapter(null);
    }

    @Override
    protected void requestData() {
        // An empty LastInspectUID asks for the first page. This is the refresh request, and its
        // result goes to setRefreshData rather than being appended.
        Map<String, String> requestMap = ParamHelper.defaultBuild("GetAllRoadInspectByPage")
                .param("LastInspectUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        getApiService().post("RoadInspect", requestMap)
                .compose(RxHelper.scheduleListResult(RMRoadInspectBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<RMRoadInspectBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<RMRoadInspectBaseItem> result) {
                        super.onNext(result);
                        setRefreshData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        // Returning false opts this screen out of the subscriber's empty-result
                        // display.
                        return false;
                    }
                });
    }


    @Override
    protected BaseQuickAdapter.RequestLoadMoreListener getListLoadMore() {

        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is the list adapter's last item. For example, with 20 rows loaded,
                // the item at index 19 supplies LastInspectUID, and the next page is requested
                // after it.
                String currUID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getInspectUID();
                Map<String, String> requestMap = ParamHelper.defaultBuild("GetAllRoadInspectByPage")
                        .param("LastInspectUID", currUID)
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();
                getApiService().post("RoadInspect", requestMap)
                        .compose(RxHelper.scheduleListResult(RMRoadInspectBaseItem.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<RMRoadInspectBaseItem>>(null) {
                            @Override
                            public void onNext(List<RMRoadInspectBaseItem> result) {
                                // Hands the page to the base class, which owns how list pages are
                                // appended.
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // After the shared error handling, the list adapter's load-more
                                // attempt is marked as failed.
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected BaseQuickAdapter.RequestLoadMoreListener getCardLoadMore() {
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same cursor rule, but read from the card adapter's own data. The card view
                // therefore pages independently of the list.
                String currUID = mCardAdapter.getItem(mCardAdapter.getData().size() - 1).getInspectUID();
                Map<String, String> requestMap = ParamHelper.defaultBuild("GetAllRoadInspectByPage")
                        .param("LastInspectUID", currUID)
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();
                getApiService().post("RoadInspect", requestMap)
                        .compose(RxHelper.scheduleListResult(RMRoadInspectBaseItem.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<RMRoadInspectBaseItem>>(null) {
                            @Override
                            public void onNext(List<RMRoadInspectBaseItem> result) {
                                setCardLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Marks the card adapter's load-more attempt as failed, leaving
                                // the list adapter untouched.
                                mCardAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }
}
