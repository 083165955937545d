/*
 * Shows a paged list of history events under a search header: the first page loads on fetch or
 * refresh, and later pages are appended when the list scrolls to its end. Refresh requests send an
 * empty LastEventUID and replace the adapter's data, while load-more sends the UID of the last
 * loaded item as the cursor and appends the result. Tapping an item opens a detail screen chosen
 * by its incident type. For two of those types the screen opens only if a permission code appears
 * in a string read once when the adapter is built.
 */
package com.bravivo.zhanglu.ui.event;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventManageDataListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventDetailActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HistoryEventFragment
 * 历史事件列表
 */
public class HistoryEventFragment extends BaseRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Tag whose pending requests onDestroy cancels through RequestManager.
     */
    private final String THIS_UI_REQUEST_TAG = "HistoryEventFragment request tag";
    private EventManageDataListAdapter mEventAdapter;
    /**
     * Permission string cached by initAdapter and checked on each item click; a later change is
     * not seen until the adapter is built again.
     */
    private String permission;
    /**
     * Bundle key for the incident type, put into the bundle for each of the three detail screens
     * this list opens.
     */
    public final static String EXTRA_EVENT_TYPE = "eventType";
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_view;
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }


    /**
     * Cancels requests under this fragment's tag before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    /**
     * Builds the adapter on an empty list, adds the search box as a header, wires load-more and
     * item clicks, and attaches it to the recycler view; initData calls it once, after the base
     * setup.
     */
    private void initAdapter() {
        View headerView = View.inflate(getActivity(), R.layout.include_custom_search_view, null);

        permission = BaseDataHelper.getBaseDataByKey("keyPermission");

        TextView etSearch = headerView.findViewById(R.id.et_search);

        // A tap on the search field opens SearchKeywordActivity; the header itself runs no query.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SearchKeywordActivity.class);
            }
        });

        mEventAdapter = new EventManageDataListAdapter(new ArrayList<>());

        mEventAdapter.addHeaderView(headerView);

        mEventAdapter.setHeaderViewAsFlow(true);
        recyclerCommon.addItemDecoration(mEventAdapter.setItemDecoration((int) getResources().getDimension(R.dimen.spacing_tiny)));
        recyclerCommon.setAdapter(mEventAdapter);
        mEventAdapter.setOnLoadMoreListener(this);
        // Item taps dispatch on incident type: types 3 and 6 need their permission code in the
        // cached string, type 10 opens with no check, and any other type does nothing.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMEventBaseItem model = (EMEventBaseItem) adapter.getItem(position);
                // A null item ends the click with no screen opened.
                if (model == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                if (model.getIncidentType() == 3) {//施工事件
                    // The match includes the trailing comma, so a longer code sharing the prefix,
                    // such as P0402021, does not count as this permission.
                    if (permission.contains("P040202,")) {
                        bundle.putInt(EXTRA_EVENT_TYPE, model.getIncidentType());
                        bundle.putString("EXTRA_EVENT_UID", model.getIncidentUID());
                        bundle.putBoolean("IS_HISTORY_EVENT", true);
                        openActivity(ConstructEventDetailActivity.class, bundle);
                    } else {
                        ToastUtils.showShortToast(R.string.hint_not_permission);
                    }
                } else if (model.getIncidentType() == 6) {//交通事件
                    if (permission.contains("P040201,")) {
                        bundle.putInt(EXTRA_EVENT_TYPE, model.getIncidentType());
                        bundle.putString("EXTRA_EVENT_UID", model.getIncidentUID());
                        bundle.putBoolean("IS_HISTORY_EVENT", true);
                        openActivity(AccidentEventDetailActivity.class, bundle);
                    } else {
                        ToastUtils.showShortToast(R.string.hint_not_permission);
                    }
                } else if (model.getIncidentType() == 10) {//其他事件
                    bundle.putInt(EXTRA_EVENT_TYPE, model.getIncidentType());
                    bundle.putString("EXTRA_EVENT_UID", model.getIncidentUID());
                    bundle.putBoolean("IS_HISTORY_EVENT", true);
                    openActivity(OtherEventDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Initial load shows the refresh spinner, then requests the first page; onRefresh issues the
     * same request without calling showRefreshCircle.
     */
    @Override
    protected void fetchData() {
        showRefreshCircle();
        requestData();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * Requests the first page with an empty LastEventUID, unlike load-more, which passes the last
     * item's UID; the reply replaces all adapter data, which drops pages appended by load-more.
     */
    private void requestData() {
        Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        // The response is mapped to a list of EMEventBaseItem and bound to the fragment lifecycle
        // before the subscriber sees it.
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
                    // Returns false for the subscriber's empty-state hook; the list is still
                    // replaced by whatever onNext receives.
                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }

                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        // The base onNext runs first, then setNewData swaps in the page, so an
                        // empty result clears the list.
                        super.onNext(result);
                        mEventAdapter.setNewData(result);
                    }
                });
    }

    /**
     * Fetches the next page using the last loaded item's UID as the cursor; with 20 items loaded,
     * the item at index 19 supplies LastEventUID.
     */
    @Override
    public void onLoadMoreRequested() {
        Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryEventByPage")
                .param("LastEventUID", mEventAdapter.getItem(mEventAdapter.getData().size() - 1).getIncidentUID())
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onNext(final List<EMEventBaseItem> result) {
                        // The adapter update is posted to the recycler view's queue, so it runs on
                        // the UI thread after this callback returns.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty page marks loading as ended; otherwise the page
                                // is appended and the current load is marked complete.
                                if (result == null || result.size() <= 0) {
                                    mEventAdapter.loadMoreEnd();
                                } else {
                                    mEventAdapter.addData(result);
                                    mEventAdapter.loadMoreComplete();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, the load-more footer is put into its
                        // failed state.
                        super.onError(e);
                        mEventAdapter.loadMoreFail();
                    }
                });
    }
}
