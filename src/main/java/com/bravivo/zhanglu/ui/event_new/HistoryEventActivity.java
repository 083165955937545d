/*
 * Shows a paged list of past events of incident root types 6 and 10, under a search header that
 * opens HistorySearchActivity. fetchData and onRefresh load the first page by sending an empty
 * LastEventUID. The adapter's load-more callback asks for each later page by sending the UID of
 * the last loaded row, so pages are chained by cursor rather than by page number. Both requests go
 * to the "EventData" endpoint with "GetAllHistoryEventByPage" and the shared PAGE_SIZE. Tapping a
 * row opens one of two detail screens, chosen by incident type.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.HistoryEventAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 历史事件界面
 */
public class HistoryEventActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.layoutAddView)
    RelativeLayout layoutAddView;

    /**
     * Created in initAdapter, which runs from initView; the request callbacks and load-more use
     * it, so they rely on initView having run first.
     */
    private HistoryEventAdapter mEventAdapter;
    /**
     * Read once in initAdapter from BaseDataHelper under "keyPermission". The click handler tests
     * it with contains, so a code only matches when it is followed by a comma, as in "P040201,".
     */
    private String permission;

    public static final String KEY_EVENT_TYPE = "KEY_EVENT_TYPE";

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_event_list;
    }

    @Override
    protected String setToolBarTitle() {
        // The title comes from the caller's "PAGE_NAME" extra; getStringExtra returns null when
        // that extra is absent.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void fetchData() {
        showRefreshCircle();
        requestData();
    }

    /**
     * The empty LastEventUID marks a first-page request, unlike onLoadMoreRequested, which sends
     * the last row's UID.
     */
    private void requestData() {
        Map<String, String> postParams = ParamHelper.defaultBuild("GetAllHistoryEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentRootType", "6,10")
                .build().getMap();

        getApiService().post("EventData", postParams)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> emEvents) {
                        super.onNext(emEvents);
                        // setNewData replaces every row, so a refresh drops pages appended by
                        // load-more instead of merging with them.
                        mEventAdapter.setNewData(emEvents);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        View headerView = View.inflate(mContext, R.layout.include_custom_search_view, null);
        permission = BaseDataHelper.getBaseDataByKey("keyPermission");
        TextView etSearch = (TextView) headerView.findViewById(R.id.et_search);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HistorySearchActivity.class);
            }
        });

        mEventAdapter = new HistoryEventAdapter(new ArrayList<EMEventBaseItem>());
        mEventAdapter.addHeaderView(headerView);
        mEventAdapter.setHeaderViewAsFlow(true);
        recyclerCommon.setAdapter(mEventAdapter);

        mEventAdapter.setOnLoadMoreListener(this);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // BaseQuickAdapter.getItem returns null for a position outside its data, so the
                // early return skips taps that map to no event.
                EMEventBaseItem emEventBaseItem = (EMEventBaseItem) baseQuickAdapter.getItem(i);
                if (emEventBaseItem == null) return;
                Bundle bundle = new Bundle();
                // Type 6 opens the accident detail only when permission contains "P040201,";
                // otherwise it shows a toast. Type 10 opens the other detail with no check, and
                // any other type does nothing. Both opening paths set IS_HISTORY_EVENT to true.
                if (emEventBaseItem.getIncidentType() == 6) {
                    if (permission.contains("P040201,")) {
                        bundle.putInt("eventType", emEventBaseItem.getIncidentType());
                        bundle.putString("EXTRA_EVENT_UID", emEventBaseItem.getIncidentUID());
                        bundle.putBoolean("IS_HISTORY_EVENT", true);
                        openActivity(AccidentEventDetailActivity.class, bundle);
                    } else {
                        ToastUtils.showShortToast(R.string.hint_not_permission);
                    }

                } else if (emEventBaseItem.getIncidentType() == 10) {
                    bundle.putInt("eventType", emEventBaseItem.getIncidentType());
                    bundle.putString("EXTRA_EVENT_UID", emEventBaseItem.getIncidentUID());
                    bundle.putBoolean("IS_HISTORY_EVENT", true);
                    openActivity(OtherEventDetailActivity.class, bundle);
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // This is cursor paging: with 20 rows loaded, the UID of getItem(19) goes into
        // LastEventUID, and the next response continues after that row.
        Map<String, String> postParams = ParamHelper.defaultBuild("GetAllHistoryEventByPage")
                .param("LastEventUID", mEventAdapter.getItem(mEventAdapter.getData().size() - 1).getIncidentUID())
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentRootType", "6,10")
                .build().getMap();

        getApiService().post("EventData", postParams)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onNext(final List<EMEventBaseItem> eventBaseItems) {
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // Updates are posted to recyclerCommon's queue instead of being
                                // applied inside onNext. A null or empty page ends paging with
                                // loadMoreEnd; a non-empty page is appended, and loadMoreComplete
                                // lets the adapter ask again.
                                if (eventBaseItems != null && eventBaseItems.size() > 0) {
                                    mEventAdapter.addData(eventBaseItems);
                                    mEventAdapter.loadMoreComplete();
                                } else {
                                    mEventAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, the load-more footer is marked as failed.
                        mEventAdapter.loadMoreFail();
                    }
                });
    }

}
