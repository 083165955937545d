/*
 * Shows the current daily maintenance events as a paged list and opens an event's detail when it
 * is tapped. requestData loads the first page by sending an empty last-event id. Load more sends
 * the id of the last item already loaded, so the server returns the items that follow it. The base
 * list activity supplies the adapter, the refresh and empty layouts and the paging constants. An
 * event bus refresh signal from the progress update screen reruns requestData.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.adapter.MaintainListAdapter;
import com.bravivo.zhanglu.base.BaseListActivity;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MaintenanceEventListActivity extends BaseListActivity<MaintainListAdapter, EMDailyMaintenanceItem> {


    @Override
    protected String setToolBarTitle() {
        // The title comes from the launching intent; it is null if that extra is absent.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void requestData() {
        // An empty LastEventUID requests the first page. Unlike load more, this request sends no
        // PageIndex.
        Map<String, String> map = ParamHelper.defaultBuild("GetCurrentDailyMaintenanceByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMDailyMaintenanceItem.class))
                .compose(this.<List<EMDailyMaintenanceItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMDailyMaintenanceItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }

                    @Override
                    public void onNext(List<EMDailyMaintenanceItem> result) {
                        // The subscriber's own handling runs first, and then the list is replaced
                        // with this first page.
                        super.onNext(result);
                        setRefreshData(result);
                    }
                });
    }

    @Override
    protected BaseQuickAdapter.RequestLoadMoreListener getListLoadMore() {
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is the last item in the adapter, so at least one item must already be
                // loaded. For example, with 20 items loaded, this sends the UID of the item at
                // index 19.
                String UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getIncidentUID();
                Map<String, String> map = ParamHelper.defaultBuild("GetCurrentDailyMaintenanceByPage")
                        .param("LastEventUID", UID)
                        .param("PageIndex", String.valueOf(PAGE_INDEX))
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();
                getApiService().post("EventData", map)
                        .compose(RxHelper.scheduleListResult(EMDailyMaintenanceItem.class))
                        .compose(MaintenanceEventListActivity.this.<List<EMDailyMaintenanceItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<EMDailyMaintenanceItem>>(null) {
                            @Override
                            public void onNext(List<EMDailyMaintenanceItem> result) {
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // After the base error handling has run, the adapter is told that
                                // this page failed to load.
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        EMDailyMaintenanceItem mBaseEvent = (EMDailyMaintenanceItem) adapter.getItem(position);
        // The item is marked as watched locally before the detail screen opens.
        // notifyDataSetChanged then redraws the list so the row reflects the change.
        mBaseEvent.setIsWatch(true);
        MaintainEventDetailActivity.startThis(mContext, mBaseEvent.getIncidentUID(),false,false,null);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected MaintainListAdapter getListAdapter() {
        // The adapter starts with no data; setRefreshData and setListLoadMoreData fill it page by
        // page.
        return new MaintainListAdapter(null);
    }


    /**
     * 处理事件后刷新列表
     */
    @Subscribe
    public void onRefreshEvent(UpdateProgressActivity.UpdateProgressRefresh event) {
        // Reloads from the first page, so paging starts over after an event has been handled.
        requestData();
    }
}
