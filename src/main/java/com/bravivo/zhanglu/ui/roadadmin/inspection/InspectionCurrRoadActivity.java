/*
 * Shows a paged list of road surface inspections, fetched from the "RoadInspect" endpoint with the
 * "GetAllSurfaceInspectByPage" method. requestData loads the first page by sending an empty
 * LastInspectUID. The load-more listener then asks for the page after the UID of the last item
 * already in mListAdapter. Tapping a row opens the detail screen for that inspection's UID, and a
 * REFRESH_LIST event reloads the first page.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.adapter.InspectionCurrRoadListAdapter;
import com.bravivo.zhanglu.base.BaseListActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSurfaceItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionRoadDetailActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class InspectionCurrRoadActivity extends BaseListActivity<InspectionCurrRoadListAdapter, HMRoadInspectSurfaceItem> {

    /**
     * The title comes from the "PAGE_NAME" intent extra, so it is null when the caller did not set
     * that extra.
     */
    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        // The adapter item is cast from the raw BaseQuickAdapter, and only its inspect UID is
        // passed on to the detail screen.
        HMRoadInspectSurfaceItem model = (HMRoadInspectSurfaceItem) adapter.getItem(position);
        InspectionRoadDetailActivity.startThis(mContext, model.getInspectUID());
    }

    @Override
    protected InspectionCurrRoadListAdapter getListAdapter() {
        // The adapter starts with null data, and rows arrive only through setRefreshData and
        // setListLoadMoreData.
        return new InspectionCurrRoadListAdapter(null);
    }

    @Override
    protected void requestData() {
        // An empty LastInspectUID marks the first page, and PageSize goes as a string, so a
        // PAGE_SIZE of 20 is sent as "20".
        Map<String, String> map = ParamHelper.defaultBuild("GetAllSurfaceInspectByPage")
                .param("LastInspectUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        getApiService().post("RoadInspect", map).compose(RxHelper.scheduleListResult(HMRoadInspectSurfaceItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<HMRoadInspectSurfaceItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<HMRoadInspectSurfaceItem> result) {
                        // super.onNext runs first so the base subscriber still handles the result
                        // before the list is replaced.
                        super.onNext(result);
                        setRefreshData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        // Returning false tells this subscriber not to use its empty-state display
                        // for this list.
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
                String UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getInspectUID();
                // Keyset paging: the next request names the last loaded UID instead of a page
                // number.
                Map<String, String> map = ParamHelper.defaultBuild("GetAllSurfaceInspectByPage")
                        .param("LastInspectUID", UID)
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();

                getApiService().post("RoadInspect", map).compose(RxHelper.scheduleListResult(HMRoadInspectSurfaceItem.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<HMRoadInspectSurfaceItem>>(null) {
                            @Override
                            public void onNext(List<HMRoadInspectSurfaceItem> result) {
                                // Each successful page is appended through setListLoadMoreData
                                // rather than replacing the list.
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // loadMoreFail puts the adapter's load-more footer into its failed
                                // state, so the footer does not stay stuck in loading after an
                                // error.
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Subscribe
    public void onRefreshEvent(EventEnum eventEnum) {
        // Other EventEnum values are ignored, and REFRESH_LIST restarts from the first page with
        // an empty LastInspectUID.
        if (EventEnum.REFRESH_LIST == eventEnum) {
            requestData();
        }
    }
}
