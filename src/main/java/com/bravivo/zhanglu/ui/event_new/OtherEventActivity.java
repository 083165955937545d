/*
 * Shows a paged list of other events, fetched from the "EventData" endpoint with the
 * GetAllOtherEventByPage action, as either a single-column list or a two-column card grid. The
 * first-page request sends an empty LastEventUID and replaces the shown data. Load-more sends the
 * UID of the last item in the attached adapter, so the server pages after it. The flag mIsCard,
 * persisted under "DEFAULT_CARD", picks which of two adapters and layout managers is attached,
 * both when a first page arrives and when the menu item toggles the view. Refresh, fetchData and
 * the update-progress bus event all go through requestData.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventManageCardAdapter;
import com.bravivo.zhanglu.adapter.EventManageOtherListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.eventbus.VideoSharedEvent;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtherEventActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Holds the latest first-page result. The menu toggle hands it to the adapter it attaches, and
     * load-more compares it by identity to detect a reload that landed in between.
     */
    private List<EMEventBaseItem> mBaseItemList;
    private MenuItem mMenuCard;
    /**
     * When true the linear list adapter is shown, and when false the two-column card grid is
     * shown. It is loaded from and saved to SPUtil under "DEFAULT_CARD".
     */
    private boolean mIsCard;
    private EventManageCardAdapter mCardAdapter;
    private EventManageOtherListAdapter mListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_event_list;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void fetchData() {
        // Shows the refresh spinner before the request, so it is visible while the first page
        // loads.
        showRefreshCircle();
        requestData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both adapters are built up front with empty lists, so the toggle can attach either one
        // even before any data has arrived.
        mCardAdapter = new EventManageCardAdapter(new ArrayList<>(), false);
        mListAdapter = new EventManageOtherListAdapter(new ArrayList(), this);
        // A single touch listener on the RecyclerView serves both adapters, because it reads the
        // item from whichever adapter reports the click.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMEventBaseItem mBaseEvent = (EMEventBaseItem) adapter.getItem(position);
                // Marks the item as watched in memory. The notifyDataSetChanged below redraws the
                // rows so the new state shows.
                mBaseEvent.setIsWatch(true);
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_EVENT_UID", mBaseEvent.getIncidentUID());
                openActivity(OtherEventDetailActivity.class, bundle);
                adapter.notifyDataSetChanged();
                // A sticky post keeps the event available to a subscriber that registers after
                // this call, such as a screen that is just being opened.
                EventBus.getDefault().postSticky(new VideoSharedEvent(mBaseEvent));
            }
        });
        // Reads the saved layout choice before the first request, so the first result goes to the
        // matching adapter.
        mIsCard = SPUtil.getBoolean("DEFAULT_CARD", false);
        onRefresh();
    }

    private void requestData() {
        // An empty LastEventUID asks for the first page. PAGE_SIZE comes from the base class.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllOtherEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build()
                .getMap();
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null){
                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        super.onNext(result);
                        mBaseItemList = result;
                        // The layout manager and adapter are attached again on every first page.
                        // The load-more listener is registered with recyclerCommon for whichever
                        // adapter is attached.
                        if (mIsCard){
                            recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
                            mListAdapter.setOnLoadMoreListener(OtherEventActivity.this, recyclerCommon);
                            recyclerCommon.setAdapter(mListAdapter);
                            mListAdapter.setNewData(result);
                        } else {
                            recyclerCommon.setLayoutManager(new GridLayoutManager(mContext, 2));
                            mCardAdapter.setOnLoadMoreListener(OtherEventActivity.this, recyclerCommon);
                            recyclerCommon.setAdapter(mCardAdapter);
                            mCardAdapter.setNewData(result);
                        }
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        // Returns false for the base subscriber's empty-view check.
                        return false;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_card, menu);
        mMenuCard = menu.findItem(R.id.menu_card);
        // With mIsCard true the list icon is shown, and with false the card icon. The handler
        // below keeps the same mapping for the flipped value.
        mMenuCard.setIcon(mIsCard? R.drawable.icon_menu_list : R.drawable.icon_menu_card);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_card){
            // Sets the icon for the value mIsCard will have after the flip further down. For
            // example, true now gives icon_menu_card, which matches false.
            mMenuCard.setIcon(mIsCard? R.drawable.icon_menu_card : R.drawable.icon_menu_list);

            // Branches on the value before the flip. False means the grid is shown now, so the
            // handler switches to the list.
            if (!mIsCard){
                recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
                mListAdapter.setOnLoadMoreListener(this, recyclerCommon);
                recyclerCommon.setAdapter(mListAdapter);
                mListAdapter.setNewData(mBaseItemList);
                mListAdapter.notifyDataSetChanged();
            } else {
                recyclerCommon.setLayoutManager(new GridLayoutManager(mContext, 2));
                mCardAdapter.setOnLoadMoreListener(this, recyclerCommon);
                recyclerCommon.setAdapter(mCardAdapter);
                mCardAdapter.setNewData(mBaseItemList);
                mCardAdapter.notifyDataSetChanged();
            }
            // The flip comes after the swap because both branches above read the old value. Saving
            // it makes the next launch open in the same layout.
            mIsCard = !mIsCard;
            SPUtil.putBoolean("DEFAULT_CARD", mIsCard);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The UID must come from the adapter that is attached, which is chosen with the same
        // mIsCard rule as requestData. For example, with 20 cards shown, item 19's incident UID
        // becomes LastEventUID.
        String UID = "";
        if (!mIsCard){
            UID = mCardAdapter.getItem(mCardAdapter.getData().size() - 1).getIncidentUID();
        } else {
            UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getIncidentUID();
        }
        Map<String, String> map = ParamHelper.defaultBuild("GetAllOtherEventByPage")
                .param("LastEventUID", UID)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build()
                .getMap();
        // A first-page result replaces mBaseItemList; a load-more result asked for before that is dropped.
        final List<EMEventBaseItem> firstPage = mBaseItemList;
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onNext(final List<EMEventBaseItem> result) {
                        // Posting to recyclerCommon runs the adapter update later from the view's
                        // message queue, outside any layout or scroll pass that started the
                        // load-more.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A first-page reload landed meanwhile, so this page is stale.
                                if (firstPage != mBaseItemList) {
                                    return;
                                }
                                if (!mIsCard){
                                    // A non-empty page is appended and loadMoreComplete lets the
                                    // next load trigger. A null or empty page calls loadMoreEnd,
                                    // which stops further load-more requests on that adapter.
                                    if (result != null && result.size() > 0) {
                                        mCardAdapter.addData(result);
                                        mCardAdapter.loadMoreComplete();
                                    } else {
                                        mCardAdapter.loadMoreEnd();
                                    }
                                } else {
                                    if (result != null && result.size() > 0) {
                                        mListAdapter.addData(result);
                                        mListAdapter.loadMoreComplete();
                                    } else {
                                        mListAdapter.loadMoreEnd();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (firstPage != mBaseItemList) {
                            return;
                        }
                        // A failed page lets the adapter now shown offer another load.
                        if (!mIsCard) {
                            mCardAdapter.loadMoreFail();
                        } else {
                            mListAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * An UpdateProgressRefresh event on the bus reloads the first page.
     */
    @Subscribe
    public void onRefreshEvent(UpdateProgressActivity.UpdateProgressRefresh event){
        requestData();
    }
}
