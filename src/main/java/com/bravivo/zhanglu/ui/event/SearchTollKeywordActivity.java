/*
 * Shows a paged list of toll events requested by event type, with a title built from intent
 * extras. setToolBarTitle reads the keyword and type extras, picks the search mode and, in keyword
 * mode, starts the first-page request. initData builds the adapter that the callbacks fill.
 * mKeywordTollCallback replaces the list and drives the empty view. Scrolling to the end fires
 * mTollLoadMoreListener, which asks for the page after the last shown event through
 * mTollTypeLoadMoreCallback. Both request builders use one tag, so onDestroy can cancel all of
 * them together.
 */
package com.bravivo.zhanglu.ui.event;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.TollEventListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.event.BDMTollEventTypeDefineModel;
import com.bravivo.zhanglu.model.event.toll.EMTollStationEventItem;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.ui.toll.TollEventDetailActivity;
import com.bravivo.zhanglu.widget.CustomItemDecoration;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SearchTollKeywordActivity extends BaseActivity {

    public static final int SEARCH_WAY_KEYWORD = 0x01;  //关键词
    public static final int SEARCH_WAY_CALENDAR = 0x02;//日历

    public static final int  SEARCH_TYPE_KEYWORD = 0x03;//关键词搜索
    public static final int  SEARCH_TYPE_DATE = 0x04;//日历类型

    /**
     * Set on every request built in this class; onDestroy cancels by this value, so both builders
     * must keep setting it.
     */
    public final String THIS_UI_REQUEST_TAG = "SearchTollKeywordActivity request tag";

    private String mKeyword;//搜索关键字
    private String mTitle;
    private String mDateStr; //日期类型
    /**
     * Holds SEARCH_TYPE_DATE or SEARCH_TYPE_KEYWORD once setToolBarTitle picks a branch; it stays
     * -1 when neither a date nor a keyword is set, and then load-more requests nothing.
     */
    private int  mCurrHistorySearchType = -1;//当前历史搜索类型的记录

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private TollEventListAdapter mTollEventAdapter;

    /**
     * Event type from the extra SEARCH_TOLL_EVENT_TYPE, 0 when absent; it is sent as TollEventType
     * on every page request.
     */
    private int mTollTypes;
    private BDMTollEventTypeDefineModel mCurrTollTypeModel;
    private CustomItemDecoration customItemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_toll_keyword;
    }

    @Override
    protected String setToolBarTitle() {
        // Extras are read while the title is built, so the mode and the first request are set
        // here; this method also touches emptyLayout, so views must already be bound when it runs.
        mKeyword = getIntent().getStringExtra("SEARCH_WAY_TYPE_KEYWORD");
        mTollTypes = getIntent().getIntExtra("SEARCH_TOLL_EVENT_TYPE", 0);

        if (!TextUtils.isEmpty(mDateStr)) {//时间单位
            mCurrHistorySearchType = SEARCH_TYPE_DATE;
            // Expects at least three '-'-separated parts: "a-b-c" becomes a年b月c日收费, and fewer
            // parts throw ArrayIndexOutOfBoundsException.
            String[] date = mDateStr.split("-");
            mTitle = date[0] + "年" + date[1] + "月" + date[2] + "日" + "收费";
            return mTitle;
        } else if (!TextUtils.isEmpty(mKeyword)) {
            mCurrHistorySearchType = SEARCH_TYPE_KEYWORD;

            // First page: an empty LastEventUID asks for the start of the list. The request
            // filters by mTollTypes only; the keyword is used just for the title.
            searchTollByType("", String.valueOf(mTollTypes), mKeywordTollCallback);

            return mKeyword + "事件";
        } else {
            // With no keyword and no date, shows the tappable no-data state so onEmptyClick can
            // still request events by type.
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
            return "收费事件";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        emptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                // Tapping the empty view retries the first page, except in date mode, which sends
                // no request from here.
                if (TextUtils.isEmpty(mDateStr)) {
                    searchTollByType("", String.valueOf(mTollTypes), mKeywordTollCallback);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts empty; mKeywordTollCallback replaces its data with setNewData and the load-more
        // callback appends to it.
        mTollEventAdapter = new TollEventListAdapter(new ArrayList<>());
        int spacing = (int) getResources().getDimension(R.dimen.spacing_tiny);
        // The null check keeps a second initData call from stacking another spacing decoration on
        // the list.
        if (customItemDecoration == null) {
            customItemDecoration = new CustomItemDecoration(spacing);
            recyclerCommon.addItemDecoration(customItemDecoration);
        }
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCommon.setAdapter(mTollEventAdapter);

        mTollEventAdapter.setOnLoadMoreListener(mTollLoadMoreListener);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped event by its UID and type name, passing
                // true through to startHistory.
                EMTollStationEventItem model = (EMTollStationEventItem) adapter.getItem(position);
                TollEventDetailActivity.startHistory(mContext, model.getTollEventUID(), model.getTollEventTypeName(),true);
            }
        });
    }

    /**
     * Handles the first page: shows the loading dialog before the call, replaces the list on
     * success, and otherwise leaves a tappable no-data or network-error state.
     */
    DefaultListCallback<EMTollStationEventItem> mKeywordTollCallback = new DefaultListCallback<EMTollStationEventItem>(EMTollStationEventItem.class) {
        @Override
        public void onResponse(List<EMTollStationEventItem> result, String code, String msg) {
            hideLoadingDialog();
            // A null or empty page keeps the current list and shows the clickable no-data view, so
            // the user can retry.
            if (result != null && result.size() > 0) {
                mTollEventAdapter.setNewData(result);
                emptyLayout.dismiss();
            } else {
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
            }
        }

        @Override
        public void onBefore(Request request, int id) {
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoadingDialog();
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    };

    /**
     * Handles later pages: an empty page ends load-more, a non-empty page is appended and
     * load-more is re-armed, and an error marks the load as failed.
     */
    DefaultListCallback<EMTollStationEventItem> mTollTypeLoadMoreCallback = new DefaultListCallback<EMTollStationEventItem>(EMTollStationEventItem.class) {
        @Override
        public void onResponse(List<EMTollStationEventItem> response, int id) {
            if (EmptyUtils.isListEmpty(response)) {
                mTollEventAdapter.loadMoreEnd();
            } else {
                mTollEventAdapter.addData(response);
                mTollEventAdapter.loadMoreComplete();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mTollEventAdapter.loadMoreFail();
        }
    };

    /**
     * Uses the UID of the last shown event as a cursor: with 20 rows loaded, row 19's UID is sent
     * as LastEventUID so the next page starts after it.
     */
    BaseQuickAdapter.RequestLoadMoreListener mTollLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            List<EMTollStationEventItem> list = mTollEventAdapter.getData();
            EMTollStationEventItem lastItem = mTollEventAdapter.getItem(list.size() - 1);
            String lastIncidentUID = lastItem.getTollEventUID();
            // Date mode requests nothing further.
            if (mCurrHistorySearchType == SEARCH_TYPE_DATE) {
                // 日历类型不分页加载
            } else if (mCurrHistorySearchType == SEARCH_TYPE_KEYWORD) {
                searchTollByType(lastIncidentUID, String.valueOf(mTollTypes), mTollTypeLoadMoreCallback);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests built with this screen's tag, so pending calls are dropped when the
        // screen is destroyed.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
    }

    /**
     * Builds a SearchTollEvent call that sends the cursor, the page size, the search way and the
     * search text, and runs it with the given callback.
     */
    private void getBaseEvent(String lastIncidentUID, int searchType, int searchWay, String searchString, Callback callback) {
        new RequestManager.Builder()
                .url(Api.API_TOLL_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("SearchTollEvent")
                .tag(THIS_UI_REQUEST_TAG)
                .field("LastEventUID", lastIncidentUID)
                .field("PageSize", String.valueOf(PAGE_SIZE))
                .field("SearchWay", String.valueOf(searchWay))
                .field("SearchContent", searchString)
                .build().execute(callback);
    }

    /**
     * Builds a SearchTollEventByType call: an empty lastIncidentUID fetches the first page, and
     * the last shown event's UID fetches the next; PAGE_SIZE sets the rows per page.
     */
    public void searchTollByType(String lastIncidentUID, String incidentType, Callback callback) {
        new RequestManager.Builder()
                .url(Api.API_TOLL_EVENT_DATA)
                .methodName("SearchTollEventByType")
                .systemCode(BaseDataHelper.getSystemCode())
                .tag(THIS_UI_REQUEST_TAG)
                .field("LastEventUID", lastIncidentUID)
                .field("PageSize", String.valueOf(PAGE_SIZE))
                .field("TollEventType", incidentType)
                .build().execute(callback);
    }
}
