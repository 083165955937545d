/*
 * Lists "other" inspection records from the "RoadInspect" service's "GetAllOtherInspectByPage"
 * action, using a single list adapter run by BaseListActivity. Tapping a record opens
 * InspectionOtherDetailActivity. Paging uses a cursor: an empty LastInspectUID fetches the first
 * page, and each later page passes the InspectUID of the last item in mListAdapter with PageSize
 * set to PAGE_SIZE. An EventEnum.REFRESH_LIST event reloads the first page through the same
 * requestData used for refreshes.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.adapter.InspectionCurrOtherListAdapter;
import com.bravivo.zhanglu.base.BaseListActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectOtherItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionOtherDetailActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 巡查中列表
 */

public class InspectionCurrOtherActivity extends BaseListActivity<InspectionCurrOtherListAdapter, HMRoadInspectOtherItem> {
    @Override
    protected String setToolBarTitle() {
        // The title comes from the "PAGE_NAME" intent extra set by the caller.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        HMRoadInspectOtherItem item = (HMRoadInspectOtherItem) adapter.getItem(position);
        // A position with no item behind it is ignored instead of opening the detail screen.
        if (item!=null){
            InspectionOtherDetailActivity.startThis(mContext, item.getInspectUID());
        }
    }

    @Override
    protected InspectionCurrOtherListAdapter getListAdapter() {
        return new InspectionCurrOtherListAdapter(null);
    }

    @Override
    protected void requestData() {
        // An empty cursor fetches the first page. The result goes to setRefreshData, so it
        // replaces rather than appends.
        Map<String, String> requestMap = ParamHelper.defaultBuild("GetAllOtherInspectByPage")
                .param("LastInspectUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        getApiService().post("RoadInspect", requestMap)
                .compose(RxHelper.scheduleListResult(HMRoadInspectOtherItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<HMRoadInspectOtherItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<HMRoadInspectOtherItem> result) {
                        super.onNext(result);
                        // super.onNext lets the subscriber update emptyLayout and the swipe
                        // indicator before the base class receives the rows.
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
                    // The cursor is the last row in mListAdapter. For example, with 40 rows
                    // loaded, index 39 supplies LastInspectUID.
                    String currUID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getInspectUID();
                    Map<String, String> requestMap = ParamHelper.defaultBuild("GetAllOtherInspectByPage")
                            .param("LastInspectUID", currUID)
                            .param("PageSize", String.valueOf(PAGE_SIZE))
                            .build().getMap();
                    getApiService().post("RoadInspect", requestMap)
                            .compose(RxHelper.scheduleListResult(HMRoadInspectOtherItem.class))
                            .compose(bindToLifecycle())
                            .subscribe(new ErrorHandleSubscriber<List<HMRoadInspectOtherItem>>(null) {
                                @Override
                                public void onNext(List<HMRoadInspectOtherItem> result) {
                                    setListLoadMoreData(result);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // After the shared error handling, the adapter's load-more
                                    // attempt is marked as failed.
                                    mListAdapter.loadMoreFail();
                                }
                            });
                }
            };
    }

    @Subscribe
    public void onRefreshEvent(EventEnum eventEnum){
        if (EventEnum.REFRESH_LIST == eventEnum){
            requestData();
        }
    }
}
