/*
 * Shows a pull-to-refresh, paged list of notices from the NoticeData endpoint using the
 * GetAllNoticeListByPage action. request loads the first page and replaces the adapter's data. It
 * runs on every onStart, on a swipe refresh, and when a child screen returns RESULT_OK.
 * onLoadMoreRequested fetches the next page, using the UID of the last shown notice as the cursor,
 * and appends it. Tapping a row opens that notice's detail screen.
 */
package com.bravivo.zhanglu.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.OMNoticeItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public class NoticeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv_notify)
    RecyclerView rcvNotify;
    @BindView(R.id.tv_ok)
    TextView tvRight;
    /**
     * Created empty in initView; the first-page load replaces its data and the load-more path
     * appends to it.
     */
    private NoticeListAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_list;
    }

    @Override
    protected String setToolBarTitle() {
        String  title = getIntent().getStringExtra("PAGE_NAME");
        // Falls back to a fixed default title when the caller passes no PAGE_NAME extra, or an
        // empty one.
        return TextUtils.isEmpty(title) ? "公告列表" : title;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than only in initView means the first page is fetched again each
        // time the screen becomes visible, such as on return from a detail page.
        request();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mAdapter = new NoticeListAdapter(null);
        rcvNotify.setLayoutManager(new LinearLayoutManager(mContext));
        rcvNotify.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rcvNotify.setAdapter(mAdapter);
        // Row clicks are handled by an item touch listener on the RecyclerView rather than one set
        // on the adapter; see mItemClickListener.
        rcvNotify.addOnItemTouchListener(mItemClickListener);
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this,rcvNotify);
        mRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(mContext,R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh() {
        request();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is keyed by the UID of the last item now in the adapter, so the request
        // reads index size - 1 and needs at least one item to be loaded.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllNoticeListByPage")
                .param("LastNoticeUID", mAdapter.getItem(mAdapter.getData().size() - 1).getNoticeUID())
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        // bindToLifecycle ties the subscription to the activity's lifecycle, so it is disposed
        // when that lifecycle ends.
        getApiService().post("NoticeData", map)
                .compose(RxHelper.<OMNoticeItem>scheduleListResult(OMNoticeItem.class))
                .compose(this.<List<OMNoticeItem>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<OMNoticeItem>>(null) {
                    @Override
                    public void onNext(final List<OMNoticeItem> omNoticeItems) {
                        // The adapter change is posted to the RecyclerView's queue instead of
                        // being made directly inside the callback.
                        rcvNotify.post(new Runnable() {
                            @Override
                            public void run() {
                                if (omNoticeItems != null && omNoticeItems.size() > 0) {
                                    mAdapter.addData(omNoticeItems);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    // A null or empty page is taken as the end of the list, so the
                                    // adapter stops asking for more.
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marking the load as failed takes the adapter's footer out of its loading
                        // state.
                        mAdapter.loadMoreFail();
                    }
                });
    }


    private void request() {
        // An empty LastNoticeUID asks for the first page; it uses the same PAGE_SIZE as load-more.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllNoticeListByPage")
                .param("LastNoticeUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        getApiService().post("NoticeData", map)
                .compose(RxHelper.<OMNoticeItem>scheduleListResult(OMNoticeItem.class))
                .compose(this.<List<OMNoticeItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<OMNoticeItem>>(mEmptyLayout, mRefreshLayout, null) {
                    @Override
                    public void onNext(List<OMNoticeItem> omNoticeItems) {
                        super.onNext(omNoticeItems);
                        // setNewData replaces rather than appends, so a refresh drops any pages
                        // loaded earlier.
                        mAdapter.setNewData(omNoticeItems);
                    }
                });
    }



    OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is read from the adapter passed to the callback; a null item opens nothing.
            OMNoticeItem item = (OMNoticeItem) adapter.getItem(position);
            if (item != null) {
                NoticeDetailActivity.startThis(mContext, item.getNoticeUID() , null,false);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of RESULT_OK triggers a fresh first-page load, whatever the request code.
        if (resultCode == RESULT_OK) {
            request();
        }
    }
}
