/*
 * Shows historical maintenance orders in a single list, paged from the "EventData" endpoint with
 * the "GetAllHistoryMaintainByPage" action. requestData fetches the first page with an empty
 * LastMaintainUID cursor and hands it to setRefreshData. The load-more listener then sends the
 * MUID of the last listed item to get the next PAGE_SIZE rows and appends them with
 * setListLoadMoreData. isHistoryList reports true to the base class, clicking the header opens the
 * keyword search screen, and tapping a row opens the same detail screen as the current-order list.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.adapter.FaultOrderListAdapter;
import com.bravivo.zhanglu.base.BaseListActivity;
import com.bravivo.zhanglu.model_new.order.EMMaintainBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;

import java.util.List;
import java.util.Map;

public class HistoryFaultOrderListActivity extends BaseListActivity<FaultOrderListAdapter, EMMaintainBaseItem> {
    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected FaultOrderListAdapter getListAdapter() {
        return new FaultOrderListAdapter(null);
    }

    @Override
    protected boolean isHistoryList() {
        return true;
    }

    @Override
    protected void clickHead() {
        openActivity(OrderSearchKeywordActivity.class);
    }

    @Override
    protected void requestData() {
        // Same request shape as the current-order list apart from the action name; the empty
        // cursor marks a first-page load.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryMaintainByPage")
                .param("LastMaintainUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        // The request is bound to this activity's lifecycle, so it is disposed when the screen
        // goes away.
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMMaintainBaseItem.class))
                .compose(this.<List<EMMaintainBaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMMaintainBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMMaintainBaseItem> result) {
                        super.onNext(result);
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
                // The cursor is the MUID of the last listed row, so the server continues after it;
                // with 40 rows shown, the item at index 39 supplies the cursor. This relies on at
                // least one row being loaded, since an empty list would make the index -1.
                String UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getMUID();
                Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryMaintainByPage")
                        .param("LastMaintainUID", UID)
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();
                getApiService().post("EventData", map)
                        .compose(RxHelper.scheduleListResult(EMMaintainBaseItem.class))
                        .compose(HistoryFaultOrderListActivity.this.<List<EMMaintainBaseItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<EMMaintainBaseItem>>(null) {
                            @Override
                            public void onNext(List<EMMaintainBaseItem> result) {
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // After the base error handling, the footer is marked as failed so
                                // this page can be requested again instead of staying in the
                                // loading state.
                                super.onError(e);
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        EMMaintainBaseItem item = (EMMaintainBaseItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // Uses FaultOrderListActivity's EXTRA_ID key so the detail screen reads the MUID the same
        // way for both lists; unlike that list, the row is not marked as watched here.
        bundle.putString(FaultOrderListActivity.EXTRA_ID, item.getMUID());
        openActivity(FacilityDetailActivity.class, bundle);
    }
}
