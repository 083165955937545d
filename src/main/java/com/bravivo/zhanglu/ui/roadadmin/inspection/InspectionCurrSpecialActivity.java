/*
 * Shows a paged list of special inspections from the "RoadInspect" endpoint using the
 * "GetAllSpecialInspectByPage" method. The first request sends an empty LastInspectUID. Each
 * load-more request sends the UID of the last row in mListAdapter, so the server returns the items
 * after it. Row taps open the special-inspection detail screen for that row's UID, and a
 * REFRESH_LIST event reloads from the first page.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.adapter.InspectionCurrSpecialListAdapter;
import com.bravivo.zhanglu.base.BaseListActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSpecialItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionSpecialDetailActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class InspectionCurrSpecialActivity extends BaseListActivity<InspectionCurrSpecialListAdapter, HMRoadInspectSpecialItem> {

    @Override
    protected String setToolBarTitle() {
        // The toolbar title is read from the "PAGE_NAME" intent extra and is null if the launching
        // code left it out.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is cast to HMRoadInspectSpecialItem, and only its inspect UID is handed
        // to the detail activity.
        HMRoadInspectSpecialItem model = (HMRoadInspectSpecialItem) adapter.getItem(position);
        InspectionSpecialDetailActivity.startThis(mContext, model.getInspectUID());
    }

    @Override
    protected InspectionCurrSpecialListAdapter getListAdapter() {
        // The adapter is built with null data, so its rows come only from the refresh and
        // load-more callbacks.
        return new InspectionCurrSpecialListAdapter(null);
    }

    @Override
    protected void requestData() {
        // The first page is asked for with an empty LastInspectUID, and PAGE_SIZE is sent as text,
        // so 20 becomes "20".
        Map<String, String> map = ParamHelper.defaultBuild("GetAllSpecialInspectByPage")
                .param("LastInspectUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        getApiService().post("RoadInspect", map).compose(RxHelper.scheduleListResult(HMRoadInspectSpecialItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<HMRoadInspectSpecialItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<HMRoadInspectSpecialItem> result) {
                        // Calling super.onNext keeps the base subscriber's handling before
                        // setRefreshData swaps in the new rows.
                        super.onNext(result);
                        setRefreshData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        // false switches off this subscriber's empty-state display for the list.
                        return false;
                    }
                });
    }

    @Override
    protected BaseQuickAdapter.RequestLoadMoreListener getListLoadMore() {
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page after the last loaded item
                HMRoadInspectSpecialItem item = mListAdapter.getItem(mListAdapter.getData().size() - 1);
                // If the last item is null, UID stays "" and the request repeats the same
                // LastInspectUID the first page sends.
                String UID = "";
                if (item != null) {
                    // The UID goes through EmptyUtils.setStringEmpty before it is used as the
                    // paging key.
                    UID = EmptyUtils.setStringEmpty(item.getInspectUID());
                }
                Map<String, String> map = ParamHelper.defaultBuild("GetAllSpecialInspectByPage")
                        .param("LastInspectUID", UID)
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();

                getApiService().post("RoadInspect", map).compose(RxHelper.scheduleListResult(HMRoadInspectSpecialItem.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<HMRoadInspectSpecialItem>>(null) {
                            @Override
                            public void onNext(List<HMRoadInspectSpecialItem> result) {
                                // Results are handed to setListLoadMoreData, so they add to the
                                // list instead of resetting it.
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // After the base error handling, loadMoreFail switches the footer
                                // out of its loading state so another load-more can be tried.
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Subscribe
    public void onRefreshEvent(EventEnum eventEnum) {
        // Only REFRESH_LIST triggers a reload, and it goes through requestData, so paging restarts
        // from an empty LastInspectUID.
        if (EventEnum.REFRESH_LIST == eventEnum) {
            requestData();
        }
    }
}
