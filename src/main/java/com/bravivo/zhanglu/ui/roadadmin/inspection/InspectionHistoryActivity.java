/*
 * Shows a paged list of every past road inspection record, loaded from the "RoadInspect" service
 * with the GetAllHistoryRoadInspectByPage method. Paging uses a cursor: the first request sends an
 * empty LastInspectUID, and each load-more request sends the InspectUID of the last row the
 * adapter holds. Fresh pages go to the base class through setRefreshData, and appended pages
 * through setListLoadMoreData. Tapping the header opens keyword search, and tapping a row opens
 * one of three detail screens, chosen by the record's mode.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.adapter.InspectionCurrListAdapter;
import com.bravivo.zhanglu.base.BaseListActivity;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionOtherDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionRoadDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionSpecialDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * 巡查记录
 */
public class InspectionHistoryActivity extends BaseListActivity<InspectionCurrListAdapter, RMRoadInspectBaseItem> {

    @Override
    protected String setToolBarTitle() {
        // The title comes from the "PAGE_NAME" extra of the launching intent, and is null if the
        // caller did not set it.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected InspectionCurrListAdapter getListAdapter() {
        // The adapter starts with no data, because rows only arrive through requestData and the
        // load-more listener.
        return new InspectionCurrListAdapter(null);
    }

    @Override
    protected boolean isHistoryList() {
        return true;
    }

    @Override
    protected void clickHead() {
        openActivity(InspectionSearchKeywordActivity.class);
    }

    @Override
    protected void requestData() {
        // The first page sends an empty LastInspectUID, unlike the load-more request below, which
        // sends the UID of the last row shown.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryRoadInspectByPage")
                .param("LastInspectUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        // bindToLifecycle ties the request to this activity's lifecycle, so a late response is not
        // delivered after the screen goes away.
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<RMRoadInspectBaseItem>scheduleListResult(RMRoadInspectBaseItem.class))
                .compose(this.<List<RMRoadInspectBaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<RMRoadInspectBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<RMRoadInspectBaseItem> result) {
                        super.onNext(result);
                        // The subscriber's own onNext runs first, and then the page is handed to
                        // the base class as a refresh.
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
                // The cursor is the last loaded row. For example, with 20 rows shown, the request
                // sends the InspectUID of the item at index 19.
                Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryRoadInspectByPage")
                        .param("LastInspectUID", mListAdapter.getItem(mListAdapter.getData().size() - 1).getInspectUID())
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();
                getApiService().post("RoadInspect", map)
                        .compose(RxHelper.<RMRoadInspectBaseItem>scheduleListResult(RMRoadInspectBaseItem.class))
                        .compose(InspectionHistoryActivity.this.<List<RMRoadInspectBaseItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<RMRoadInspectBaseItem>>(null) {
                            @Override
                            public void onNext(List<RMRoadInspectBaseItem> result) {
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On failure the adapter's load-more footer is put into its failed
                                // state, after the shared error handling has run.
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }


    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        // The cast result is checked for null before use.
        RMRoadInspectBaseItem model = (RMRoadInspectBaseItem) adapter.getItem(position);
        if (model == null) {
            return;
        }

        // Modes 1, 2 and 3 each open their own detail screen with the record's InspectUID. Any
        // other mode does nothing.
        switch (model.getMode()) {
            case 1://路面巡查
                InspectionRoadDetailActivity.startThis(mContext, model.getInspectUID());
                break;
            case 2://专项巡查
                InspectionSpecialDetailActivity.startThis(mContext, model.getInspectUID());
                break;
            case 3://其他巡查
                InspectionOtherDetailActivity.startThis(mContext, model.getInspectUID());
                break;
            default:
                break;
        }
    }
}
