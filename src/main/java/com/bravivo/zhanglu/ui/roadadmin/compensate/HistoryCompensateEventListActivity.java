/*
 * Shows the history list of road claim cases, loading them page by page from the RoadInspect
 * service and opening a case's detail screen when it is tapped. requestData fetches the first page
 * by sending an empty LastCaseUID. The load-more listener fetches each following page by sending
 * the CaseUID of the last item already in the adapter. Paging therefore depends on the adapter
 * holding results in the order the server returned them. Both requests are bound to the activity
 * lifecycle, so responses that arrive after teardown are not delivered.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.os.Bundle;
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
 * 功能：案件列表---历史
 */
public class HistoryCompensateEventListActivity extends BaseListActivity<CompensateEventListAdapter,HMRoadClaimCaseItem> {
    @Override
    protected String setToolBarTitle() {
        // The title comes from the launching intent's PAGE_NAME extra. If that extra is missing,
        // getStringExtra returns null.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected CompensateEventListAdapter getListAdapter() {
        // The adapter starts with no data. Pages are added later through setRefreshData and
        // setListLoadMoreData.
        return new CompensateEventListAdapter(null);
    }

    @Override
    protected boolean isHistoryList() {
        return true;
    }

    @Override
    protected void clickHead() {
        openActivity(CompensateSearchActivity.class);
    }

    @Override
    protected void requestData(){
       // An empty LastCaseUID asks for the first page. PageSize sends PAGE_SIZE as text.
       Map<String,String> map= ParamHelper.
               defaultBuild("GetAllHistoryRoadClaimCaseByPage")
               .param("LastCaseUID","")
               .param("PageSize",String.valueOf(PAGE_SIZE))
               .build()
               .getMap();
       getApiService().post("RoadInspect",map)
               .compose(RxHelper.scheduleListResult(HMRoadClaimCaseItem.class))
               .compose(this.<List<HMRoadClaimCaseItem>>bindToLifecycle())
               .subscribe(new SwipeEmptyLayoutSubscriber<List<HMRoadClaimCaseItem>>(emptyLayout,refreshCommon,null) {
                   @Override
                   public void onNext(List<HMRoadClaimCaseItem> model) {
                       // The subscriber's own handling of the result runs before the list is
                       // replaced with this page.
                       super.onNext(model);
                       setRefreshData(model);
                   }

                   @Override
                   protected boolean isShowEmpty() {
                       return false;
                   }
               });
    }

    @Override
    protected BaseQuickAdapter.RequestLoadMoreListener getListLoadMore(){
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This is the cursor for the next page: the CaseUID of the last loaded item. For
                // example, with 20 items loaded it is the UID of item 19. This needs at least one
                // item already in the adapter.
                String UID= mListAdapter.getItem(mListAdapter.getData().size()-1).getCaseUID();
                Map<String,String> map= ParamHelper.
                        defaultBuild("GetAllHistoryRoadClaimCaseByPage")
                        .param("LastCaseUID",UID)
                        .param("PageSize",String.valueOf(PAGE_SIZE))
                        .build()
                        .getMap();
                getApiService().post("RoadInspect",map)
                        .compose(RxHelper.scheduleListResult(HMRoadClaimCaseItem.class))
                        .compose(HistoryCompensateEventListActivity.this.<List<HMRoadClaimCaseItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<HMRoadClaimCaseItem>>(null) {
                            @Override
                            public void onNext(List<HMRoadClaimCaseItem> model) {
                                // Appends this page to the list rather than replacing it.
                                setListLoadMoreData(model);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A load-more error leaves the empty layout alone. The base error
                                // handling runs first, then loadMoreFail marks the adapter's
                                // load-more footer as failed.
                                super.onError(e);
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        HMRoadClaimCaseItem item=mListAdapter.getData().get(position);
        // Every history item opens the detail screen with the case UID and the SHARED flag set to
        // true.
        Bundle bundle=getUIDBundle(item.getCaseUID());
        bundle.putBoolean(CompensateDetailActivity.SHARED,true);
        openActivity(CompensateDetailActivity.class,bundle);
    }
}
