/*
 * Shows a list of vehicle application records fetched from the VehicleData endpoint with the
 * GetIntVclApplyRecordList action, in a RecyclerView inside a swipe-to-refresh layout with an
 * empty-layout placeholder. initView sets up the list and its listeners, then calls requestData
 * once for the first load. A swipe, the empty layout's retry and a REFRESH_VEHICLE_APPLY_LIST
 * event each call requestData again. Every response replaces the whole list. Tapping a row opens
 * the detail screen and hands it the record as a sticky EventBus event, and the tv_ok text opens
 * the history screen.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model_new.IntVclApplyRecordItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarPlanActivity extends BaseActivity {

    public final String THIS_UI_REQUEST_TAG = "CarPlanActivity request tag";

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;

    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Created in initView with no data, so the list stays empty until the first response is
     * delivered through setNewData.
     */
    CarPlanListAdapter planListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_plan;
    }

    @Override
    protected String setToolBarTitle() {
        // The title comes from the "PAGE_NAME" extra that the launching screen puts on the intent.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // tv_ok is made visible here and labelled as the history entry point; its click is routed
        // to onClick.
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("历史申请");

        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCommon.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        planListAdapter = new CarPlanListAdapter(null);
        recyclerCommon.setAdapter(planListAdapter);
        // The listener reads the record from the adapter rather than from a captured list, so it
        // always sees the data most recently passed to setNewData.
        planListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntVclApplyRecordItem planItem = (IntVclApplyRecordItem) adapter.getItem(position);
                // The null check skips a position that has no record behind it.
                if (planItem != null) {
                    // The detail screen is started first and the record is posted afterwards as a
                    // sticky event. EventBus keeps a sticky event and delivers it to a subscriber
                    // that registers later, so a screen created after this call still receives the
                    // record.
                    openActivity(VehicleApplyDetailActivity.class);

                    EventBus.getDefault().postSticky(planItem);
                }
            }
        });

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true marks this as a swipe refresh, so the empty layout stays hidden and
                // the spinner is stopped when the request ends.
                requestData(true);
            }
        });

        // The first load passes false, so the empty layout shows its own states during this
        // request.
        requestData(false);
    }

    /**
     * isRefresh is true only for a swipe-to-refresh. In that case the empty-layout state is turned
     * off and the swipe spinner is stopped on success or failure.
     */
    private void requestData(final boolean isRefresh) {

        // Posts the default parameter map for GetIntVclApplyRecordList. The response is turned
        // into a list of IntVclApplyRecordItem, and bindToLifecycle ties the subscription to the
        // activity lifecycle.
        getApiService()
                .post("VehicleData", ParamHelper.defaultMap("GetIntVclApplyRecordList"))
                .compose(RxHelper.scheduleListResult(IntVclApplyRecordItem.class))
                .compose(this.bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<List<IntVclApplyRecordItem>>(mEmptyLayout, "暂无用车申请，点击重新加载") {
                    @Override
                    protected boolean isShowEmpty() {
                        return !isRefresh;
                    }

                    @Override
                    public void onNext(List<IntVclApplyRecordItem> intVclDrivedRecordInfos) {
                        super.onNext(intVclDrivedRecordInfos);

                        // Only a swipe starts the refresh spinner, so only a swipe request has to
                        // stop it.
                        if (isRefresh) {
                            refreshLayout.setRefreshing(false);
                        }

                        // Replaces the adapter's data with the whole response instead of appending
                        // to it.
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
                        // A retry from the empty layout reloads as a first load, so the empty
                        // layout shows its states again.
                        requestData(false);
                    }
                });
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            openActivity(CarPlanHistoryActivity.class);
        }
    }

    @Subscribe
    public void onEvent(EventEnum event) {
        // Other EventEnum values are ignored. The matching event reloads the list as a first load
        // with the empty layout shown.
        if (event == EventEnum.REFRESH_VEHICLE_APPLY_LIST) {
            // 刷新列表
            requestData(false);
        }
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
            // Colours the status text by audit status code: 1 vehicle_no_check, 2 primary, 3
            // green1, 4 color_red, any other value second_text_color. For example, a record with
            // status 3 is shown in green1.
            switch (item.getAuditStatus()) {
                case 1:
                    tvState.setTextColor(getResources().getColor(R.color.vehicle_no_check));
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
