/*
 * Shows current maintenance orders, fetched page by page from the "EventData" endpoint with the
 * "GetAllCurrentMaintainByPage" action, in both a list view and a card view supplied by the base
 * class. requestData loads the first page with an empty cursor and hands it to setRefreshData.
 * Each view's load-more listener then sends the MUID of its own last item as the cursor and
 * appends the reply through setListLoadMoreData or setCardLoadMoreData. Tapping an item opens its
 * detail screen and marks it as watched, and a REFRESH_LIST event on the event bus reloads the
 * first page.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.adapter.FaultOrderCardAdapter;
import com.bravivo.zhanglu.adapter.FaultOrderListAdapter;
import com.bravivo.zhanglu.base.BaseListAndCardActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model_new.order.EMMaintainBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FaultOrderListActivity extends BaseListAndCardActivity<FaultOrderListAdapter, FaultOrderCardAdapter, EMMaintainBaseItem> {
    /**
     * Bundle key under which an item's MUID is passed to FacilityDetailActivity; the history list
     * reuses this same key.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String TITLE_TYPE = "TITLE_TYPE";

    @Override
    protected String setToolBarTitle() {
        // The title is read from the "PAGE_NAME" extra of the launching intent, so a launch
        // without that extra gets a null title.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected FaultOrderListAdapter getListAdapter() {
        // Both adapters are created without data; rows reach them only through setRefreshData and
        // the load-more setters below.
        return new FaultOrderListAdapter(null);
    }

    @Override
    protected FaultOrderCardAdapter getCardAdapter() {
        return new FaultOrderCardAdapter(null);
    }

    @Override
    protected void requestData() {
        // An empty LastMaintainUID requests the first page of PAGE_SIZE rows; the load-more
        // requests fill this same parameter with the MUID of the last item shown.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllCurrentMaintainByPage")
                .param("LastMaintainUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        // bindToLifecycle ties the request to this activity's lifecycle, so the subscription is
        // disposed along with the screen instead of delivering into it afterwards.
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
                // The cursor is the MUID of the last item already in the list adapter; with 20
                // rows loaded that is the item at index 19. This relies on at least one row being
                // loaded, since an empty list gives index -1.
                String UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getMUID();
                Map<String, String> map = ParamHelper.defaultBuild("GetAllCurrentMaintainByPage")
                        .param("LastMaintainUID", UID)
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();
                getApiService().post("EventData", map)
                        .compose(RxHelper.scheduleListResult(EMMaintainBaseItem.class))
                        .compose(FaultOrderListActivity.this.<List<EMMaintainBaseItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<EMMaintainBaseItem>>(null) {
                            @Override
                            public void onNext(List<EMMaintainBaseItem> result) {
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // After the base error handling runs, the list footer is marked as
                                // failed so that this page can be requested again.
                                super.onError(e);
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

                // Same cursor scheme as the list view, but taken from the card adapter, so each
                // view pages on from its own last item independently.
                String UID = mCardAdapter.getItem(mCardAdapter.getData().size() - 1).getMUID();
                Map<String, String> map = ParamHelper.defaultBuild("GetAllCurrentMaintainByPage")
                        .param("LastMaintainUID", UID)
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();
                getApiService().post("EventData", map)
                        .compose(RxHelper.scheduleListResult(EMMaintainBaseItem.class))
                        .compose(FaultOrderListActivity.this.<List<EMMaintainBaseItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<EMMaintainBaseItem>>(null) {
                            @Override
                            public void onNext(List<EMMaintainBaseItem> result) {
                                setCardLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Marks the card footer as failed so the card view can ask for
                                // this page again.
                                mCardAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        EMMaintainBaseItem item = (EMMaintainBaseItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, item.getMUID());
        openActivity(FacilityDetailActivity.class,bundle);
        // The item is flagged as watched after the detail screen is launched, and
        // notifyDataSetChanged redraws every row so the new flag shows at once.
        item.setIsWatch(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * EventBus handler: only REFRESH_LIST triggers a reload of the first page; every other event
     * value is ignored.
     */
    @Subscribe
    public void onRefreshEvent(EventEnum eventEnum) {
        if (eventEnum == EventEnum.REFRESH_LIST) {
            requestData();
        }
    }
}
