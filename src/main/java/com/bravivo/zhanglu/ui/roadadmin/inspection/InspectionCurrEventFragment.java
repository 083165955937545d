/*
 * Fragment listing road inspection records from the same "RoadInspect" paging action.
 * Pull-to-refresh comes from BaseRefreshFragment, and the fragment itself is the adapter's
 * load-more listener. fetchData shows the refresh circle and loads the first page. onRefresh, a
 * RefreshConstructionEvent or a String event equal to "10086" reload that page.
 * onLoadMoreRequested appends the next page, keyed by the InspectUID of the last loaded item.
 * mInspectionAdapter is created in initData and used by every result callback, and tapping a row
 * opens InspectionDetailActivity.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.InspectionManageDataListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.eventbus.eventmanager.RefreshConstructionEvent;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 巡查过程列表
 */

public class InspectionCurrEventFragment extends BaseRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private InspectionManageDataListAdapter mInspectionAdapter;

    /**
     * Receives String events from EventBus and first removes any sticky copy of that string. Only
     * the exact value "10086" triggers a reload; other strings are just removed.
     */
    @Subscribe
    public void cancel(String strCancel) {
        EventBus.getDefault().removeStickyEvent(strCancel);
        if (strCancel.equals("10086")) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_view;
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    private void initAdapter() {
        // Converts the spacing_tiny dimension to whole pixels for the gap the adapter's item
        // decoration puts between rows.
        int padHeight = (int) getResources().getDimension(R.dimen.spacing_tiny);
        mInspectionAdapter = new InspectionManageDataListAdapter(new ArrayList<RMRoadInspectBaseItem>(), true);
        recyclerCommon.addItemDecoration(mInspectionAdapter.setItemDecoration(padHeight));
        recyclerCommon.setAdapter(mInspectionAdapter);
        // Registering against recyclerCommon makes the adapter call onLoadMoreRequested when the
        // list reaches its end.
        mInspectionAdapter.setOnLoadMoreListener(this, recyclerCommon);
        // Row taps are caught by a touch listener on the RecyclerView; the cast assumes each row
        // holds an RMRoadInspectBaseItem.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                RMRoadInspectBaseItem rmRoadInspectBaseItem = (RMRoadInspectBaseItem) baseQuickAdapter.getItem(position);
                InspectionDetailActivity.startThis(mContext,rmRoadInspectBaseItem.getInspectUID());
            }
        });
    }

    @Override
    protected void fetchData() {
        // The first load shows the circle itself. onRefresh comes from a pull gesture that already
        // shows it, so it only requests.
        showRefreshCircle();
        requestData();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * Any RefreshConstructionEvent, whatever its contents, reloads the first page.
     */
    @Subscribe
    public void onRefreshData(RefreshConstructionEvent refreshConstructionEvent) {
        onRefresh();
    }

    private void requestData() {
        // The empty cursor asks for the first page, so each refresh restarts paging from the top.
        Map<String, String> requestMap = ParamHelper.defaultBuild("GetAllRoadInspectByPage")
                .param("LastInspectUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        getApiService().post("RoadInspect", requestMap)
                .compose(RxHelper.scheduleListResult(RMRoadInspectBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<RMRoadInspectBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<RMRoadInspectBaseItem> result) {
                        super.onNext(result);
                        // setNewData replaces the rows, dropping earlier pages so that the next
                        // load-more cursor comes from the fresh first page.
                        mInspectionAdapter.setNewData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The last loaded item's InspectUID is the cursor for the next page.
        Map<String, String> requestMap = ParamHelper.defaultBuild("GetAllRoadInspectByPage")
                .param("LastInspectUID", mInspectionAdapter.getItem(mInspectionAdapter.getData().size() - 1).getInspectUID())
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        getApiService().post("RoadInspect", requestMap)
                .compose(RxHelper.scheduleListResult(RMRoadInspectBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<RMRoadInspectBaseItem>>(null) {
                    @Override
                    public void onNext(final List<RMRoadInspectBaseItem> result) {
                        // Adapter changes are posted to the RecyclerView's message queue, so they
                        // run after any pass it already has in progress.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A non-empty page is appended and load-more is re-armed. A null
                                // or empty page calls loadMoreEnd, after which no further pages
                                // are requested.
                                if (result != null && result.size() > 0) {
                                    mInspectionAdapter.addData(result);
                                    mInspectionAdapter.loadMoreComplete();
                                } else {
                                    mInspectionAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the shared error handling, the adapter's load-more attempt is
                        // marked as failed.
                        mInspectionAdapter.loadMoreFail();
                    }
                });
    }

}
