/*
 * Shows a paged event list for the system code in the fragment's arguments. initData attaches a
 * single list adapter. fetchData reads "SystemCode" and loads the first page, and onRefresh and a
 * RefreshConstructionEvent reload it by replacing the adapter data. Load-more sends the UID of the
 * last item shown and appends the returned page. Tapping an item opens a detail screen chosen by
 * group mode or by the item's incident type, passing the same system code along.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventManageListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.eventbus.eventmanager.RefreshConstructionEvent;
import com.bravivo.zhanglu.group_version.emergency.GroupEmergencyEventDetailActivity;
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

import org.greenrobot.eventbus.Subscribe;

/**
 * 事件列表(施工、事故、其他)
 */
public class AccidentEventFragment4 extends BaseRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * The only adapter: initAdapter attaches it, requestData refills it and onLoadMoreRequested
     * appends to it.
     */
    private EventManageListAdapter mEventAdapter;


    /**
     * Null until fetchData reads it; it is added to every request and forwarded to the detail
     * screens.
     */
    private String mSystemCode;

    public AccidentEventFragment4() {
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
        int padding = (int) getResources().getDimension(R.dimen.spacing_tiny);
        mEventAdapter = new EventManageListAdapter(new ArrayList<>(), true);
        recyclerCommon.setAdapter(mEventAdapter);
        mEventAdapter.setOnLoadMoreListener(this, recyclerCommon);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                EMEventBaseItem item = (EMEventBaseItem) baseQuickAdapter.getItem(position);
                // The item is marked watched whichever screen opens, and the notifyDataSetChanged
                // at the end rebinds the rows.
                item.setIsWatch(true);

                // In group mode every type goes to the group emergency detail screen. Otherwise
                // the incident type picks the screen, and a type other than 3, 6 or 10 opens
                // nothing.
                if (AppContext.isGroup()) {
                    GroupEmergencyEventDetailActivity.startThis(mContext, item.getIncidentUID(),
                            false, false, mSystemCode);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_EVENT_UID", item.getIncidentUID());
                    bundle.putString("systemCode", mSystemCode);
                    //施工
                    if (item.getIncidentType() == 3) {
                        openActivity(ConstructEventDetailActivity.class, bundle);
                    }
                    //事故
                    else if (item.getIncidentType() == 6) {
                        openActivity(AccidentEventDetailActivity.class, bundle);
                    }
                    //其他
                    else if (item.getIncidentType() == 10) {
                        openActivity(OtherEventDetailActivity.class, bundle);
                    }
                }
                AccidentEventFragment4.this.mEventAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void fetchData() {
        // The system code must be read before requestData, which adds it to the parameters; the
        // fragment must be created with arguments, since getArguments() is dereferenced here.
        mSystemCode = getArguments().getString("SystemCode");
        showRefreshCircle();
        requestData();
    }

    /**
     * 刷新页面
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * A RefreshConstructionEvent on EventBus reloads the first page the same way pull-to-refresh
     * does.
     */
    @Subscribe
    public void onRefreshData(RefreshConstructionEvent refreshConstructionEvent) {
        //刷新列表数据
        onRefresh();
    }

    private void requestData() {
        // The first page is sent with an empty LastEventUID and no PageIndex, with the system code
        // added to the parameters.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllAccidentEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .systemCode(mSystemCode)
                .build().getMap();

        getApiService()
                .post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        super.onNext(result);
                        // The first page replaces whatever the adapter held, including pages
                        // appended by load-more.
                        mEventAdapter.setNewData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The last shown item's UID is the paging anchor, so this relies on the adapter holding at
        // least one item.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllAccidentEventByPage")
                .param("LastEventUID", mEventAdapter.getItem(mEventAdapter.getData().size() - 1).getIncidentUID())
                .param("PageIndex", String.valueOf(PAGE_INDEX))
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .systemCode(mSystemCode)
                .build().getMap();

        getApiService()
                .post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                       // The adapter changes are posted to the RecyclerView so they run on the UI
                       // thread after the current pass. A null or empty page ends load-more;
                       // otherwise the page is appended and loading is re-armed.
                       recyclerCommon.post(new Runnable() {
                           @Override
                           public void run() {
                               if (result != null && result.size() > 0) {
                                   mEventAdapter.addData(result);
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
                        // Puts the adapter into its load-more failed state after the base
                        // subscriber has handled the error.
                        mEventAdapter.loadMoreFail();
                    }
                });
    }
}
