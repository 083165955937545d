/*
 * Lists other events for the system code passed in the fragment arguments, fetched page by page
 * from "EventData" with GetAllOtherEventByPage into one list adapter. initData sets up the
 * permission-dependent visibility and the adapter. fetchData then reads SystemCode and loads the
 * first page. Load-more sends the UID of the last adapter item, while refresh and
 * RefreshConstructionEvent reload from the start. mSystemCode must be read in fetchData before any
 * request or click, because every request and every detail screen is given it.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventManageOtherListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.eventbus.eventmanager.RefreshConstructionEvent;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.group_version.emergency.GroupEmergencyEventDetailActivity;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class OtherEventFragment4 extends BaseRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fl_context)
    FrameLayout flContext;
    @BindView(R.id.text_view)
    TextView textViews;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private EventManageOtherListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_view;
    }

    @Override
    protected void initData() {
        initPermission();
        initAdapter();
    }

    private void initPermission(){
        // The permission string is tested for the substring "P0404," including the trailing comma.
        // Holding it shows the list container flContext, and lacking it shows the textViews view
        // instead.
        String permission = BaseDataHelper.getBaseDataByKey("keyPermission");
        //判断是否有操作权限
        if (permission.contains("P0404,")){
            flContext.setVisibility(View.VISIBLE);
            textViews.setVisibility(View.GONE);
        } else {
            flContext.setVisibility(View.GONE);
            textViews.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter(){
        int padding = (int) getResources().getDimension(R.dimen.spacing_tiny);
        mAdapter = new EventManageOtherListAdapter(new ArrayList(), getActivity(), true);
        recyclerCommon.setAdapter(mAdapter);
        // The load-more listener is tied to recyclerCommon after the adapter is attached to it.
        mAdapter.setOnLoadMoreListener(this, recyclerCommon);

        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                EMEventBaseItem item = (EMEventBaseItem) baseQuickAdapter.getItem(position);
                item.setIsWatch(true);
                // Group builds open GroupEmergencyEventDetailActivity with two false flags. Other
                // builds pass systemCode and the event UID in a bundle to
                // OtherEventDetailActivity.
                if (AppContext.isGroup()) {
                    GroupEmergencyEventDetailActivity.startThis(mContext, item.getIncidentUID(), false,false,mSystemCode);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("systemCode", mSystemCode);
                    bundle.putString("EXTRA_EVENT_UID", item.getIncidentUID());
                    openActivity(OtherEventDetailActivity.class, bundle);
                }
                // Redraws the rows so the watched state set above shows.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stays null until fetchData reads it from the arguments.
     */
    private String mSystemCode;
    @Override
    protected void fetchData() {
        // The fragment must have been given arguments containing "SystemCode".
        mSystemCode = getArguments().getString("SystemCode");
        showRefreshCircle();
        requestData();
    }

    @Override
    public void onRefresh() {
        requestData();
    }
    /**
     * A RefreshConstructionEvent on the bus reloads the first page.
     */
    @Subscribe
    public void onRefreshData(RefreshConstructionEvent refreshConstructionEvent){
        onRefresh();
    }

    private void requestData() {
        // Same request as load-more, but with an empty LastEventUID, so it asks for the first
        // page.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllOtherEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .systemCode(mSystemCode)
                .build()
                .getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null){
                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        super.onNext(result);
                        // setNewData replaces the list, so paging restarts from this page.
                        mAdapter.setNewData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
         // The last adapter item's UID marks where the next page starts. For example, with 20
         // items loaded, item 19's UID is sent.
         Map<String, String> map = ParamHelper.defaultBuild("GetAllOtherEventByPage")
                 .param("LastEventUID", mAdapter.getItem(mAdapter.getData().size() - 1).getIncidentUID())
                 .param("PageSize", String.valueOf(PAGE_SIZE))
                 .systemCode(mSystemCode)
                 .build()
                 .getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onNext(final List<EMEventBaseItem> result) {
                        // Posting to recyclerCommon defers the adapter change to the view's queue,
                        // outside the pass that requested it.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A non-empty page is appended and load-more re-armed. A null or
                                // empty page calls loadMoreEnd, so no more pages are requested.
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
                        // loadMoreFail lets the adapter offer the load again after an error.
                        mAdapter.loadMoreFail();
                    }
                });
    }
}
