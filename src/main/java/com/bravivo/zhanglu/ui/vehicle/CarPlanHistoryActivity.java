/*
 * Shows a paged list of past vehicle application records from the VehicleData endpoint with the
 * GetIntVclHistoryApplyRecordList action, in pages of 20. requestData loads the first page,
 * passing an empty RecordUID, and replaces the list. It runs on start, on a swipe and on an
 * empty-layout retry. When the list is scrolled to its end, the adapter's load-more callback calls
 * getLoadMoreData with the RecordUID of the last loaded record and appends the page it returns.
 * Tapping a row hands the record to the detail screen as a sticky EventBus event.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.IntVclApplyRecordItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CarPlanHistoryActivity extends BaseActivity {

    public final String THIS_UI_REQUEST_TAG = "CarPlanActivity request tag";

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;

    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    CarPlanListAdapter planListAdapter;

    @Override
    protected int getLayoutId() {
        // Reuses the same layout as CarPlanActivity, so the ids bound here match that screen.
        return R.layout.activity_car_plan;
    }

    @Override
    protected String setToolBarTitle() {
        return "历史申请列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCommon.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        planListAdapter = new CarPlanListAdapter(null);
        // The load-more listener is attached to recyclerCommon, which is passed as the second
        // argument, so the adapter fires it when that list is scrolled to its end.
        planListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The last loaded record is the anchor for the next page; with 20 records loaded,
                // lastIndex is 19 and that record's RecordUID is sent.
                int lastIndex = planListAdapter.getData().size() - 1;
                getLoadMoreData(planListAdapter.getItem(lastIndex).getRecordUID());
            }
        }, recyclerCommon);
        recyclerCommon.setAdapter(planListAdapter);
        planListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntVclApplyRecordItem planItem = (IntVclApplyRecordItem) adapter.getItem(position);
                if (planItem != null) {
                    // Starts the detail screen, then posts the record sticky so it is delivered to
                    // a subscriber that registers after the screen is created.
                    openActivity(VehicleApplyDetailActivity.class);

                    EventBus.getDefault().postSticky(planItem);
                }
            }
        });

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe reloads only the first page and replaces all loaded pages with it.
                requestData(true);
            }
        });

        requestData(false);
    }

    private void requestData(final boolean isRefresh) {
        // The first-page request sends an empty RecordUID, while getLoadMoreData sends the UID of
        // the last loaded record; both ask for 20 records.
        Map<String, String> paramMap = ParamHelper.defaultBuild("GetIntVclHistoryApplyRecordList")
                .param("RecordUID", "")
                .param("PageSize", "20")
                .build()
                .getMap();

        getApiService()
                .post("VehicleData", paramMap)
                .compose(RxHelper.scheduleListResult(IntVclApplyRecordItem.class))
                .compose(this.bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<List<IntVclApplyRecordItem>>(mEmptyLayout, "暂无用车申请，点击重新加载") {
                    @Override
                    protected boolean isShowEmpty() {
                        // During a swipe the empty layout is not shown, and the spinner is the
                        // only loading indicator.
                        return !isRefresh;
                    }

                    @Override
                    public void onNext(List<IntVclApplyRecordItem> intVclDrivedRecordInfos) {
                        super.onNext(intVclDrivedRecordInfos);

                        if (isRefresh) {
                            refreshLayout.setRefreshing(false);
                        }

                        // setNewData drops any pages appended earlier by load-more and keeps only
                        // this first page.
                        planListAdapter.setNewData(intVclDrivedRecordInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (isRefresh) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry from the empty layout reloads the first page as a first load,
                        // with the empty layout shown.
                        requestData(false);
                    }
                });
    }

    /**
     * Fetches the page that follows recordId and appends it, reporting the outcome to the
     * adapter's load-more state: end, complete or fail.
     */
    private void getLoadMoreData(String recordId) {
        Map<String, String> paramMap = ParamHelper.defaultBuild("GetIntVclHistoryApplyRecordList")
                .param("RecordUID", recordId)
                .param("PageSize", "20")
                .build()
                .getMap();

        getApiService()
                .post("VehicleData", paramMap)
                .compose(RxHelper.scheduleListResult(IntVclApplyRecordItem.class))
                .compose(this.bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<IntVclApplyRecordItem>>(null) {
                    @Override
                    public void onNext(final List<IntVclApplyRecordItem> infoList) {
                        // The adapter update is posted to recyclerCommon, so it runs on a later
                        // pass of the main thread's message queue instead of inside this callback.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty page means there is nothing more to load:
                                // loadMoreEnd stops further load-more calls, and the method
                                // returns before adding anything.
                                if (infoList == null || infoList.size() == 0) {
                                    planListAdapter.loadMoreEnd();
                                    return;
                                }

                                planListAdapter.addData(infoList);

                                // loadMoreComplete resets the load-more state, so scrolling to the
                                // new end can request the next page.
                                planListAdapter.loadMoreComplete();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // loadMoreFail puts the adapter's load-more state into failure after the
                        // base error handling has run.
                        planListAdapter.loadMoreFail();
                    }
                });
    }

    private class CarPlanListAdapter extends BaseQuickAdapter<IntVclApplyRecordItem, BaseViewHolder> {

        private CarPlanListAdapter(List<IntVclApplyRecordItem> data) {
            super(R.layout.item_car_apply_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntVclApplyRecordItem item) {
            helper.setText(R.id.tvStartAddress, "出发地：" + item.getStartAddress())
                    .setText(R.id.tvEndAddress, "目的地：" + item.getEndAddress())
                    .setText(R.id.tvStartTime, "出发时间：" + item.getStartDate())
                    .setText(R.id.tvApplyTime, "申请时间：" + item.getApplyDate())
                    .setText(R.id.tvState, item.getAuditStatusContent());

            TextView tvState = helper.getView(R.id.tvState);
            // Status 1 and status 4 both use color_red here, 2 uses primary, 3 uses green1, and
            // any other value uses second_text_color.
            switch (item.getAuditStatus()) {
                case 1:
                    tvState.setTextColor(getResources().getColor(R.color.color_red));
                    break;

                case 2:
                    tvState.setTextColor(getResources().getColor(R.color.primary));
                    break;

                case 3:
                    tvState.setTextColor(getResources().getColor(R.color.green1));
                    break;

                case 4:
                    tvState.setTextColor(getResources().getColor(R.color.color_red));
                    break;

                default:
                    tvState.setTextColor(getResources().getColor(R.color.second_text_color));
                    break;
            }
        }
    }
}
