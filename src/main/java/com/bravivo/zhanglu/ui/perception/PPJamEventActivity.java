/*
 * Shows a paged list of congestion events for the system code passed in the intent, fetched from
 * the "EventData" endpoint with the "GetCongestionEventByPage" action. initView builds the list,
 * reads the system code and loads the first page. Pulling to refresh and returning to the screen
 * both reload from the start, while scrolling to the end asks for the page after the last loaded
 * event id. Rows are drawn by the inner JamEventAdapter, and tapping one opens
 * PPJamEventDetailActivity with the system code, the event id and the event type.
 */
package com.bravivo.zhanglu.ui.perception;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.EMCongestionEventItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拥堵事件列表页面
 */

public class PPJamEventActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jam_event;
    }

    /**
     * Bundle keys shared with PPJamEventDetailActivity, which reads the event id and type back
     * under these same names.
     */
    public static final String JAM_EVENT_ID = "JAM_EVENT_ID";
    public static final String JAM_EVENT_TYPE = "JAM_EVENT_TYPE";
    @BindView(R.id.recycler_common)
    protected RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    protected SwipeRefreshLayout refreshCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    /**
     * Set from the intent in initView, then sent with every list request and passed on to the
     * detail page.
     */
    private String systemCode;
    private JamEventAdapter mAdapter;

    @Override
    protected String setToolBarTitle() {
        return "拥堵事件";
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the first page whenever the activity comes back to the front, such as after
        // leaving the detail page.
        onRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerCommon.setLayoutManager(mLayoutManager);
        refreshCommon.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
        // The dimension is read in pixels and truncated to an int, then used as the gap below each
        // row.
        int padHeight = (int) getResources().getDimension(R.dimen.px_14);
        mAdapter = new JamEventAdapter(new ArrayList<EMCongestionEventItem>());
        recyclerCommon.addItemDecoration(mAdapter.setItemDecoration(padHeight));
        recyclerCommon.setAdapter(mAdapter);
        // Binding the load-more listener to the RecyclerView makes the adapter call
        // onLoadMoreRequested when the user scrolls near the end of the data.
        mAdapter.setOnLoadMoreListener(this, recyclerCommon);
        recyclerCommon.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMCongestionEventItem item = (EMCongestionEventItem) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail page reads this value back with the literal key "SystemCode", so both
                // sides must keep the same spelling.
                bundle.putString("SystemCode",systemCode);
                bundle.putString(JAM_EVENT_ID, item.getEventId());
                bundle.putInt(JAM_EVENT_TYPE, item.getRelationIncidentType());
                openActivity(PPJamEventDetailActivity.class, bundle);
            }
        });
        // Must be read before requestListJamData, which puts systemCode into the request; the
        // click listener reads the field later, at tap time.
        systemCode = getIntent().getExtras().getString("SystemCode");
        requestListJamData();
    }

    private void requestListJamData() {
        // An empty LastEventId asks for the first page, and PAGE_SIZE caps how many events come
        // back.
        Map<String, String> map = ParamHelper.defaultBuild("GetCongestionEventByPage")
                .param("LastEventId", "").
                        param("PageSize", String.valueOf(PAGE_SIZE)).
                        systemCode(systemCode).build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMCongestionEventItem.class))
                .compose(bindToLifecycle()).subscribe(
                new SwipeEmptyLayoutSubscriber<List<EMCongestionEventItem>>(mEmptyLayout, refreshCommon, "暂无数据") {
                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }

                    @Override
                    public void onNext(List<EMCongestionEventItem> result) {
                        super.onNext(result);
                        // setNewData replaces the whole list, so a refresh drops any pages added
                        // by load-more.
                        mAdapter.setNewData(result);
                    }
                });

    }

    @Override
    public void onRefresh() {
        requestListJamData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The id of the last loaded item is the paging cursor, and the server returns up to
        // PAGE_SIZE events after it. This needs at least one loaded item.
        Map<String, String> map = ParamHelper.defaultBuild("GetCongestionEventByPage")
                .param("LastEventId", mAdapter.getItem(mAdapter.getData().size() - 1).getEventId()).
                        param("PageSize", String.valueOf(PAGE_SIZE)).
                        systemCode(systemCode).build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMCongestionEventItem.class))
                .compose(bindToLifecycle()).subscribe(
                new ErrorHandleSubscriber<List<EMCongestionEventItem>>(null) {
                    @Override
                    public void onNext(final List<EMCongestionEventItem> result) {
                        // Posting to the RecyclerView defers the adapter change to a later turn of
                        // the UI thread's queue, after the current scroll or layout pass.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A non-empty page is appended and the footer reset for the next
                                // request; a null or empty page calls loadMoreEnd, which stops
                                // further load-more requests.
                                if (result != null && result.size() > 0) {
                                    mAdapter.addData(result);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Puts the adapter's load-more footer into its failed state instead of
                        // leaving it loading.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    private class JamEventAdapter extends BaseQuickAdapter<EMCongestionEventItem, BaseViewHolder> {

        public JamEventAdapter(List<EMCongestionEventItem> data) {
            super(R.layout.item_jam_event_list, data);
        }

        public CustomItemDecoration setItemDecoration(int padBottom) {
            return new CustomItemDecoration(padBottom);
        }

        /**
         * Rows are recycled, so every view is set on each call, including the visibility of the
         * event-type icon.
         */
        @Override
        protected void convert(BaseViewHolder helper, EMCongestionEventItem item) {
            int resId = -1;
            // Types 3, 6 and 10 each have their own icon, and any other type keeps resId at -1.
            // For example, type 6 picks watch_accident_select and makes the icon visible.
            switch (item.getRelationIncidentType()) {
                case 3: {
                    //施工事件
                    resId = R.drawable.watch_construct_select;
                }
                break;
                case 6: {
                    //交通事故
                    resId = R.drawable.watch_accident_select;
                }
                break;
                case 10: {
                    //其他事件
                    resId = R.drawable.watch_other_select;
                }
                break;
            }
            helper.setImageResource(R.id.img_logo, R.drawable.ic_car_jam);
            if (resId != -1) {
                helper.setImageResource(R.id.iv_event_type, resId);
                helper.getView(R.id.iv_event_type).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a
                // type icon lay out the same.
                helper.getView(R.id.iv_event_type).setVisibility(View.INVISIBLE);
            }


            // getJamDist() is a float, so it is a float division and the fraction is
            // kept. For example, 1500 m gives "1.5km" and 250 m gives "0.25km".
            float jamDist = item.getJamDist() / 1000;
            helper.setText(R.id.tv_jam_distance, jamDist + "km");
            helper.setText(R.id.tv_jam_time, item.getContinueTime());
            helper.setText(R.id.tv_event_direction, item.getNearPileNo() + "附近");
            helper.setText(R.id.tv_jam_locale, item.getOStartAddr());
        }

        /**
         * Adds the same bottom offset, in pixels, below every item and no offset on the other
         * sides.
         */
        class CustomItemDecoration extends RecyclerView.ItemDecoration {
            private int height;

            CustomItemDecoration(int height) {
                this.height = height;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, this.height);
            }
        }
    }
}
