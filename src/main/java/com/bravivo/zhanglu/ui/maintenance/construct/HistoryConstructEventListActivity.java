/*
 * Lists historical construction events through the shared list activity base, which calls back
 * into this class for the adapter, the first page, the next page and item clicks. Both requests
 * post GetAllHistoryEventByPage with IncidentRootType 3 and page by the UID of the last loaded
 * item rather than by index. A header click opens the keyword search screen, and an item click
 * opens the event detail screen.
 */
package com.bravivo.zhanglu.ui.maintenance.construct;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.adapter.EventConstructionHistoryAdapter;
import com.bravivo.zhanglu.base.BaseListActivity;
import com.bravivo.zhanglu.ui.event.SearchKeywordActivity;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryConstructEventListActivity extends BaseListActivity<EventConstructionHistoryAdapter, EMEventBaseItem> {
    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected boolean isHistoryList() {
        return true;
    }

    @Override
    protected void clickHead() {
        openActivity(SearchKeywordActivity.class);
    }

    @Override
    protected EventConstructionHistoryAdapter getListAdapter() {
        // A fresh adapter over an empty list; data arrives through setRefreshData and
        // setListLoadMoreData.
        return new EventConstructionHistoryAdapter(new ArrayList<EMEventBaseItem>(), mContext);
    }

    @Override
    protected void requestData() {
        // An empty LastEventUID requests the first page; load-more sends the same IncidentRootType
        // so later pages come from the same set of events.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentRootType", "3")
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(HistoryConstructEventListActivity.this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        super.onNext(result);
                        // Hands the first page to the base class's refresh handler.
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
                // The cursor is the UID of the last loaded item, so load-more needs a non-empty
                // adapter; no PageIndex is sent here.
                Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryEventByPage")
                        .param("LastEventUID", mListAdapter.getItem(mListAdapter.getData().size() - 1).getIncidentUID())
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .param("IncidentRootType", "3")
                        .build().getMap();
                getApiService().post("EventData", map)
                        .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                        .compose(HistoryConstructEventListActivity.this.<List<EMEventBaseItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                            @Override
                            public void onNext(List<EMEventBaseItem> result) {
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // After the base error handling, the adapter's load-more is marked
                                // failed.
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        EMEventBaseItem model = (EMEventBaseItem) adapter.getItem(position);
        // A position with no item yields null, and the click is then ignored.
        if (model == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Opens the detail screen with the second flag set and an empty last argument, whereas the
        // current-event list passes false and null.
        ConstructEventDetailActivity.startThis(mContext, model.getIncidentUID(), false, true, "");
    }
}
