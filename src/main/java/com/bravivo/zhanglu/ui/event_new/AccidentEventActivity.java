/*
 * Shows the accident event list in one RecyclerView that can switch between a one-column list and
 * a two-column card grid, paging through results from the "EventData" endpoint. fetchData,
 * onRefresh and an UpdateProgressRefresh bus event load the first page. That reply replaces
 * mBaseItemList, attaches the adapter chosen by mIsCard and increments mLoadGeneration. Reaching
 * the end of the list calls onLoadMoreRequested, which appends to whichever adapter is attached.
 * The menu toggle swaps adapters over mBaseItemList and saves the choice under "DEFAULT_CARD".
 * Load-more replies compare a captured generation with mLoadGeneration, so a page requested before
 * a reload is never appended to the reloaded list.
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
import com.bravivo.zhanglu.adapter.EventManageListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.eventbus.VideoSharedEvent;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 事故列表
 */
public class AccidentEventActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled in by AccidentEventActivity_ViewBinding and handed to the first-page subscriber in
     * requestData.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Both adapters live for the whole activity, but only the one matching mIsCard is attached to
     * recyclerCommon; onLoadMoreRequested reads from and appends to that same one.
     */
    private EventManageCardAdapter mCardAdapter;
    private EventManageListAdapter mListAdapter;

    private MenuItem mMenuCard;// menu item
    // true: list layout, false: card layout
    private boolean mIsCard;

    /**
     * The last first-page result, which the layout toggle hands to the newly attached adapter; it
     * stays null until the first reply arrives.
     */
    private List<EMEventBaseItem> mBaseItemList; // stored data

    // Bumped whenever a first-page result replaces the data; a load-more result from an older
    // generation is dropped.
    private int mLoadGeneration;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_event_list;
    }

    @Override
    protected String setToolBarTitle() {
        // The title comes from the "PAGE_NAME" intent extra supplied by whoever starts this
        // activity.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void fetchData() {
        showRefreshCircle();
        requestData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The adapters start empty and are not attached here; the first-page reply attaches one of
        // them.
        mCardAdapter = new EventManageCardAdapter(new ArrayList<EMEventBaseItem>(), true);
        mListAdapter = new EventManageListAdapter(new ArrayList<>());

        // The listener is registered once on the RecyclerView, so it serves whichever adapter is
        // attached, and the adapter argument is that current one.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMEventBaseItem model = (EMEventBaseItem) adapter.getItem(position);
                // Marks the event as watched before opening its detail; the notifyDataSetChanged
                // below rebinds the rows so the change can show.
                model.setIsWatch(true);

                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_EVENT_UID", model.getIncidentUID());
                openActivity(AccidentEventDetailActivity.class, bundle);

                adapter.notifyDataSetChanged();

                // EventBus keeps a sticky post, so a subscriber that registers after this click
                // still receives this item.
                EventBus.getDefault().postSticky(
                        new VideoSharedEvent(model));
            }
        });

        // Restores the saved layout; with no saved value this is false, so the card grid is used
        // first.
        mIsCard = SPUtil.getBoolean("DEFAULT_CARD", false);
    }


    /**
     * 获取事件数据
     */
    private void requestData() {

        // The first page is sent with an empty LastEventUID and no PageIndex, whereas
        // onLoadMoreRequested passes the last shown item's UID and PAGE_INDEX.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllAccidentEventByPage")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();

        // bindToLifecycle ends the stream when the activity reaches the matching lifecycle event,
        // so no reply is handled after teardown.
        getApiService()
                .post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        super.onNext(result);
                        // Keeps the page for the layout toggle. Incrementing mLoadGeneration
                        // invalidates any load-more still in flight: one that captured 2 sees 3
                        // after this and discards its page.
                        mBaseItemList = result;
                        mLoadGeneration++;


                        // The layout manager, load-more listener and adapter are set again on
                        // every first page, because this is where the chosen adapter first gets
                        // attached; true selects the linear list, false the two-column grid.
                        if (mIsCard) {// list
                            recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
                            mListAdapter.setOnLoadMoreListener(AccidentEventActivity.this, recyclerCommon);
                            recyclerCommon.setAdapter(mListAdapter);
                            mListAdapter.setNewData(result);
                        } else { // card
                            recyclerCommon.setLayoutManager(new GridLayoutManager(mContext, 2));
                            mCardAdapter.setOnLoadMoreListener(AccidentEventActivity.this, recyclerCommon);
                            recyclerCommon.setAdapter(mCardAdapter);
                            mCardAdapter.setNewData(result);
                        }
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_card, menu);
        mMenuCard = menu.findItem(R.id.menu_card);
        // The icon shows the current layout: the list icon when mIsCard is true, otherwise the
        // card icon.
        mMenuCard.setIcon(mIsCard ? R.drawable.icon_menu_list : R.drawable.icon_menu_card);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_card) {
            // The icon is picked from the value before the toggle, so it ends up matching the
            // layout being switched to.
            mMenuCard.setIcon(mIsCard ? R.drawable.icon_menu_card : R.drawable.icon_menu_list);

            // mIsCard still holds the old value here, so false means the grid is showing and the
            // list is attached instead; the flag is flipped only after the swap.
            if (!mIsCard) {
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
            mIsCard = !mIsCard;

            // Persists the choice so that initView opens with this layout next time.
            SPUtil.putBoolean("DEFAULT_CARD", mIsCard);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the first page, which also bumps the generation.
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The paging anchor is the UID of the last item in the attached adapter; a false mIsCard
        // means the card adapter is the one showing.
        String UID;
        if(!mIsCard){
            UID = mCardAdapter.getItem(mCardAdapter.getData().size() - 1).getIncidentUID();
        }else{
            UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getIncidentUID();
        }
        Map<String, String> map = ParamHelper.defaultBuild("GetAllAccidentEventByPage")
                .param("LastEventUID", UID)
                .param("PageIndex", String.valueOf(PAGE_INDEX))
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        // Captured before the request; the callbacks compare it with mLoadGeneration to tell
        // whether a first-page reload replaced the data in the meantime.
        final int generation = mLoadGeneration;

        getApiService()
                .post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A stale failure is ignored, so the reloaded list's load-more state is
                        // left alone.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        if (!mIsCard) {
                            mCardAdapter.loadMoreFail();
                        } else {
                            mListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        // The page is applied in a Runnable posted to the RecyclerView, so it runs
                        // on the UI thread after the current pass. The generation check sits
                        // inside it because a reload can land between posting and running.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A first-page reload landed meanwhile, so this page is stale.
                                if (generation != mLoadGeneration) {
                                    return;
                                }
                                if (!mIsCard) {
                                    // A null or empty page means there is nothing more, so
                                    // loadMoreEnd stops further requests; otherwise the page is
                                    // appended and loadMoreComplete re-arms loading.
                                    if (result != null && result.size() > 0) {
                                        mCardAdapter.addData(result);
                                        mCardAdapter.loadMoreComplete();
                                    } else {
                                        mCardAdapter.loadMoreEnd();
                                    }
                                }else{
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
                });
    }


    ////////////////////////////////////////////////////////
    //// eventbus item refresh

    @Subscribe
    public void onRefreshEvent(UpdateProgressActivity.UpdateProgressRefresh event) {
        // An UpdateProgressRefresh bus event reloads the first page, which also invalidates any
        // pending load-more reply.
        requestData();
    }

}
