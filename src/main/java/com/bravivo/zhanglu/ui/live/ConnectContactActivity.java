/*
 * Shows a pull-to-refresh list of current events loaded from the "EventData" endpoint with the
 * "GetAllCurrentEvent" action, and lets the user pick one. initData builds the adapter and starts
 * the first load. The swipe gesture and the empty layout's retry both run the same request again,
 * differing only in which loading indicator is shown. Tapping a row posts the chosen
 * EMEventBaseItem as a sticky VideoSharedEvent before opening ChooseContactActivity, so the event
 * is already on the bus when that screen starts.
 */
package com.bravivo.zhanglu.ui.live;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventManageDataListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.VideoSharedEvent;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.ChooseContactActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConnectContactActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refresh_common)
    SwipeRefreshLayout refreshLayout;

    private EventManageDataListAdapter mEventAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_contact;
    }

    @Override
    protected String setToolBarTitle() {
        return "选择关联的事件";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh passes true, so a refresh shows only the swipe spinner rather than the
        // empty layout the first load uses.
        refreshLayout.setOnRefreshListener(()->requestCurrentEventData(true));
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created before the first request so that onNext always has an adapter to
        // fill.
        initAdapter();
        requestCurrentEventData(false);
    }

    private void initAdapter() {
        int itemSpacing= (int) getResources().getDimension(R.dimen.spacing_tiny);
        mEventAdapter = new EventManageDataListAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mEventAdapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMEventBaseItem model = (EMEventBaseItem) adapter.getItem(position);

                // The event is posted sticky, so a subscriber registered later, such as one in the
                // screen opened on the next line, still receives it.
                EventBus.getDefault().postSticky(new VideoSharedEvent(model));
                openActivity(ChooseContactActivity.class);
            }
        });
    }

    /**
     * isRefresh only chooses the loading feedback. false (first load, retry) lets the empty layout
     * show its states; true leaves that to the swipe spinner.
     */
    private void  requestCurrentEventData(boolean isRefresh){
        getApiService().post("EventData",
                ParamHelper.defaultMap("GetAllCurrentEvent"))
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshLayout,null) {
                    @Override
                    protected boolean isShowEmpty() {
                        return !isRefresh;
                    }

                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        super.onNext(result);
                        // setNewData replaces the whole list rather than appending, so repeated
                        // refreshes never duplicate rows.
                        mEventAdapter.setNewData(result);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry passes false so the empty layout shows its loading state again,
                        // as on the first load.
                        requestCurrentEventData(false);
                    }
                });
    }
}
