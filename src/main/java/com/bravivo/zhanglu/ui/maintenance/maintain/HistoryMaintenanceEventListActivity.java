/*
 * Shows a paged list of historical daily maintenance events on top of BaseListActivity, which
 * provides the adapter, refresh and empty layouts, page constants and API access. requestData
 * loads the first page and hands it to setRefreshData. The load-more listener asks for the next
 * page, keyed by the UID of the last item shown, and appends it with setListLoadMoreData. Tapping
 * an item opens its detail screen, tapping the header opens keyword search, and an
 * UpdateProgressRefresh event on the event bus reloads from the first page.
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

public class HistoryMaintenanceEventListActivity extends BaseListActivity<MaintainListAdapter, EMDailyMaintenanceItem> {

    @Override
    protected String setToolBarTitle() {
        // getStringExtra returns null when the caller gave no "PAGE_NAME" extra, so this may
        // return null.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected boolean isHistoryList() {
        return true;
    }

    @Override
    protected void clickHead() {
        openActivity(MaintainSearchKeywordActivity.class);
    }

    @Override
    protected void requestData() {
        // First-page request: LastEventUID is empty and no PageIndex is sent, unlike the load-more
        // request.
        Map<String, String> map = ParamHelper.defaultBuild("GetHistoryDailyMaintenanceByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        // bindToLifecycle ends the subscription with the activity's lifecycle, so a late response
        // is not delivered to a finished screen.
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMDailyMaintenanceItem.class))
                .compose(this.<List<EMDailyMaintenanceItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMDailyMaintenanceItem>>(emptyLayout, refreshCommon, null) {

                    @Override
                    public void onNext(List<EMDailyMaintenanceItem> result) {
                        // Lets the base subscriber handle the result first, then replaces the
                        // adapter's data with this page.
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
                // The cursor is the last loaded item's incident UID; with 20 rows loaded, the item
                // at index 19 supplies it. At least one item must be loaded.
                String UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getIncidentUID();
                Map<String, String> map = ParamHelper.defaultBuild("GetHistoryDailyMaintenanceByPage")
                        .param("LastEventUID", UID)
                        .param("PageIndex", String.valueOf(PAGE_INDEX))
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();

                getApiService().post("EventData", map)
                        .compose(RxHelper.scheduleListResult(EMDailyMaintenanceItem.class))
                        .compose(HistoryMaintenanceEventListActivity.this.<List<EMDailyMaintenanceItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<EMDailyMaintenanceItem>>(null) {
                            @Override
                            public void onNext(List<EMDailyMaintenanceItem> result) {
                                // Appends the page to the rows already shown.
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // After the base error handling, tells the adapter the load-more
                                // failed so it leaves its loading state.
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        EMDailyMaintenanceItem mBaseEvent = (EMDailyMaintenanceItem) adapter.getItem(position);
        // Opens the detail screen by incident UID with both flags false and no extra argument.
        MaintainEventDetailActivity.startThis(mContext, mBaseEvent.getIncidentUID(), false, false, null);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected MaintainListAdapter getListAdapter() {
        // Starts with no data; rows arrive through setRefreshData.
        return new MaintainListAdapter(null);
    }

    @Subscribe
    public void onRefreshEvent(UpdateProgressActivity.UpdateProgressRefresh event) {
        // Reloads from the first page, replacing the list.
        requestData();
    }
}
