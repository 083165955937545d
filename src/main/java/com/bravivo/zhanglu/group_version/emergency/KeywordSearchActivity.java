/*
 * Searches events by keyword as the user types. Text changes in the search box are debounced; each
 * non-empty text fetches the first page of matching events into the list, and an empty text clears
 * it. The TYPE extra is read once at start and decides whether current or historical events are
 * queried. Later pages are fetched from the last shown item's UID using the last keyword. A
 * response is dropped unless the box still holds the keyword it was requested for, so slow replies
 * cannot overwrite newer results.
 */
package com.bravivo.zhanglu.group_version.emergency;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.TodayEventListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.decoration.ListSpacingItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 关键字搜索页面
 */
public class KeywordSearchActivity extends BaseActivity {

    /**
     * Intent extra key read by initSearchType. Its value is TYPE_TODAY or TYPE_HISTORY, and any
     * value other than TYPE_HISTORY searches current events.
     */
    public static final String TYPE = "TYPE";
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_HISTORY = 2;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.recyclerList)
    RecyclerView recyclerList;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private TodayEventListAdapter mListAdapter;
    /**
     * Subscription to the search box's text changes. It is kept so onDestroy can dispose it,
     * because unlike the network calls it is not bound to the lifecycle.
     */
    private Disposable mDisposable;
    /**
     * Last non-empty keyword sent, reused by onLoadMore so that later pages belong to the same
     * search as the first page.
     */
    private String mKeyword;
    /**
     * Server method name fixed by initSearchType before any request is built.
     */
    private String mMethodName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_keyword_search;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Must run before initEditText, because the text subscription can fire a request that
        // needs mMethodName.
        initSearchType();
        initList();
        initEditText();
    }

    private void initSearchType(){
        // A missing TYPE key falls back to TYPE_TODAY.
        int type = getIntent().getExtras().getInt(TYPE, TYPE_TODAY);
        if(type == TYPE_HISTORY){
            mMethodName = "GetGroupHistoryEventByContent";
        }else {
            mMethodName = "GetGroupCurrentEventByContent";
        }
    }

    private void initList(){
        recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerList.addItemDecoration(new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20)));
        // Starts with no data; items arrive only through requestByKeyword and onLoadMore.
        mListAdapter = new TodayEventListAdapter(null);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, recyclerList);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(adapter, view, position);
            }
        });
        recyclerList.setAdapter(mListAdapter);
    }

    private void initEditText(){
        // The 500 ms debounce passes on only the text left when the user pauses, so typing "abc"
        // quickly issues one request for "abc" rather than three. Debounce delivers on a
        // background scheduler, so results are moved to the main thread before they touch views.
        mDisposable = RxTextView.textChanges(etSearch).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence content) throws Exception {
                        requestByKeyword(content.toString());
                    }
                });
    }

    private void requestByKeyword(final String keyword) {
        // Empty text clears the list without a request, and mKeyword keeps its previous value.
        if (TextUtils.isEmpty(keyword)) {
            mListAdapter.setNewData(null);
            return;
        }
        mKeyword = keyword;

        // An empty LastEventUID asks for the first page of at most PAGE_SIZE matches.
        Map<String, String> map = ParamHelper.defaultBuild(mMethodName)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchContent", keyword)
                .param("LastEventUID", "")
                .build()
                .getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class))
                .compose(this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> emEventBaseItems) {
                        super.onNext(emEventBaseItems);
                        // Discards a stale reply. If the user typed "ab" and then "abc", a late
                        // answer for "ab" is ignored because the box now reads "abc".
                        if (keyword.equals(etSearch.getText().toString())) {
                            mListAdapter.setNewData(emEventBaseItems);
                        }
                    }
                });
    }

    private void onLoadMore(){
        if(TextUtils.isEmpty(mKeyword)){
            return;
        }
        // The UID of the last loaded item is the paging cursor. This assumes the adapter holds at
        // least one item when load-more fires.
        String UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getIncidentUID();
        // Captured now so the reply can be checked against the box even if mKeyword changes while
        // the request is in flight.
        final String keyword = mKeyword;
        Map<String, String> map = ParamHelper.defaultBuild(mMethodName)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchContent", mKeyword)
                .param("LastEventUID", UID)
                .build()
                .getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class))
                .compose(this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onNext(final List<EMEventBaseItem> data) {
                        // The adapter update is posted to the RecyclerView's message queue, so it
                        // runs on the main thread after the current layout work.
                        recyclerList.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!keyword.equals(etSearch.getText().toString())) {
                                    return;
                                }
                                // A non-empty page is appended and load-more is re-armed. A null
                                // or empty page marks the end, so no further pages are requested.
                                if (data != null && data.size() > 0) {
                                    mListAdapter.addData(data);
                                    mListAdapter.loadMoreComplete();
                                } else {
                                    mListAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Puts the load-more footer into its failed state instead of leaving it
                        // loading.
                        mListAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 列表点击
     */
    private void clickItem(BaseQuickAdapter adapter, View view, int position){
        // Reads the tapped event and opens its detail page with its incident UID and system code.
        EMEventBaseItem item = (EMEventBaseItem)adapter.getData().get(position);
        GroupEmergencyEventDetailActivity.startThis(mContext, item.getIncidentUID(), false,
                false, item.getSystemCode());
    }

    @OnClick(R.id.tvCancel)
    public void tvCancelClick() {
        // Clearing the text also triggers the debounced listener, which clears the list again
        // through requestByKeyword. The direct clear below empties the list without waiting 500
        // ms.
        etSearch.setText("");
        mListAdapter.setNewData(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the text-change subscription so its debounced callback cannot reach views after
        // the activity is destroyed.
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
