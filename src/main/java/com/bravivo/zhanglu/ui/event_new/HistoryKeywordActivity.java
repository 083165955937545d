/*
 * Shows event search results and lets the user narrow the shown rows to one day. EXTRA_SEARCH_TYPE
 * picks the mode. Value 3 queries "SearchEventByType" with the type from EXTRA_SEARCH_CHILD_TYPE.
 * Any other value queries "SearchEvent", sending that value as SearchWay and the keyword as
 * SearchContent. Both modes use the "EventData" endpoint, cursor paging by last event UID, and
 * PAGE_SIZE. First-page results are kept in mResult; picking a date filters that list locally into
 * mDateDataList, and isDate then blocks paging. A new keyword search, the clear control or
 * onRefresh resets the date filter and reloads page one.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.HistoryEventAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 历史关键字页面
 */
public class HistoryKeywordActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.layout)
    RelativeLayout layout;

    /**
     * Rows are replaced by setNewData on each first-page or date-filter result, and appended by
     * the two load-more methods.
     */
    private HistoryEventAdapter mAdapter;
    /**
     * Holds the mode from EXTRA_SEARCH_TYPE and stays 0 when the activity has no extras. Value 3
     * routes every request to the type query, value 2 hides layout, and every value other than 3
     * is sent as SearchWay.
     */
    private int mIndex;
    /**
     * Sent as SearchContent. It is set from the extras and replaced by the trimmed field text on
     * each IME search action.
     */
    private String mKey;
    /**
     * Holds the last first-page response, which is the only list the date filter scans. It stays
     * null until a first-page request succeeds; picking a date before then shows an empty list.
     */
    private List<EMEventBaseItem> mResult;
    /**
     * Sent as IncidentType, and only in mode 3.
     */
    private String mChild;

    /**
     * True while a date filter is shown. onLoadMoreRequested then ends paging instead of fetching,
     * because the paging requests carry no date.
     */
    private boolean isDate = false;
    /**
     * Collects the rows that match the picked date and becomes the adapter's data through
     * setNewData.
     */
    private List<EMEventBaseItem> mDateDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_keyword;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    /**
     * The extras are read before the first request because mIndex decides which request runs.
     * Without extras, mIndex stays 0 and the keyword query is chosen.
     */
    @Override
    protected void fetchData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mKey = bundle.getString("EXTRA_SEARCH");
            mIndex = bundle.getInt("EXTRA_SEARCH_TYPE");
            mChild = bundle.getString("EXTRA_SEARCH_CHILD_TYPE");
            // Only mode 2 hides layout.
            if (mIndex != 2) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            etKeyword.setText(mKey);
        }

        showRefreshCircle();
        if (mIndex == 3) {
            requestTypeData();
        } else {
            requestData("", mKey, mIndex);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        InputMethodUtils.compelInputMethod(this, etKeyword);
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new HistoryEventAdapter(new ArrayList<EMEventBaseItem>());
        recyclerCommon.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        // Works like the history list, but with no permission check and no IS_HISTORY_EVENT flag.
        // Type 6 opens the accident detail, type 10 opens the other detail, and any other type
        // does nothing.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMEventBaseItem emEventBaseItem = (EMEventBaseItem) adapter.getItem(position);
                if (emEventBaseItem == null) return;
                Bundle bundle = new Bundle();
                if (emEventBaseItem.getIncidentType() == 6) {
                    bundle.putInt("eventType", emEventBaseItem.getIncidentType());
                    bundle.putString("EXTRA_EVENT_UID", emEventBaseItem.getIncidentUID());
                    openActivity(AccidentEventDetailActivity.class, bundle);
                } else if (emEventBaseItem.getIncidentType() == 10) {
                    bundle.putInt("eventType", emEventBaseItem.getIncidentType());
                    bundle.putString("EXTRA_EVENT_UID", emEventBaseItem.getIncidentUID());
                    openActivity(OtherEventDetailActivity.class, bundle);
                }
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a new search. It clears the date-filter state
                // first, so isDate stops blocking load-more for the new results. Returning false
                // leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = v.getText().toString().trim();
                    isDate = false;
                    imgClear.setVisibility(View.GONE);
                    tvDate.setText("筛选时间");
                    requestData("", mKey, mIndex);
                }
                return false;
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the keyword field closes the screen instead of running an empty search.
                if(s.length() == 0){
                    finish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches the first page of the type query, with an empty LastEventUID and the child type from
     * the extras. The results replace the adapter data and are saved in mResult for the date
     * filter.
     */
    private void requestTypeData() {
        Map<String, String> postParams = ParamHelper.defaultBuild("SearchEventByType")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentType", mChild)
                .build().getMap();

        getApiService().post("EventData", postParams)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> emEvents) {
                        super.onNext(emEvents);
                        mResult = emEvents;
                        mAdapter.setNewData(emEvents);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    /**
     * The mIndex parameter shadows the field. Every caller passes the field, so SearchWay matches
     * the current mode. "6,10" limits results to the two types the click handler opens.
     */
    private void requestData(String lastEventUId, String key, int mIndex) {
        Map<String, String> postParams = ParamHelper.defaultBuild("SearchEvent")
                .param("LastEventUID", lastEventUId)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(mIndex))
                .param("SearchContent", key)
                .param("IncidentRootType", "6,10")
                .build().getMap();

        getApiService().post("EventData", postParams)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> emEvents) {
                        super.onNext(emEvents);
                        mResult = emEvents;
                        mAdapter.setNewData(emEvents);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }


    @OnClick({R.id.imgBack, R.id.tvDate, R.id.relativeClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvDate:
                // Replaced before the picker opens, so a new date never adds to the previous date's
                // matches.
                mDateDataList = new ArrayList<>();
                DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The filter is local: each row's OccurTime, formatted by
                        // DateFormatUtil.formatDateDay, must equal the picker's string exactly.
                        // Only rows held in mResult are scanned.
                        isDate = true;
                        imgClear.setVisibility(View.VISIBLE);
                        tvDate.setText(time);
                        if (mResult != null) {
                            for (EMEventBaseItem emEventBaseItem : mResult) {
                                String occurDate = DateFormatUtil.formatDateDay(emEventBaseItem.getOccurTime());
                                if (occurDate.equals(time)) {
                                    mDateDataList.add(emEventBaseItem);
                                }
                            }
                        }

                        mAdapter.setNewData(mDateDataList);
                        if (mDateDataList.size() <= 0) {
                            // With no match, the list is emptied and emptyLayout is set to type 3.
                            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA);
                        }
                    }
                });
                break;
            case R.id.relativeClear:
                // The clear control reuses onRefresh, which drops the date filter and reloads page
                // one.
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // super.onRefresh is not called here. The date-filter state is reset before the reload, so
        // load-more works again once the new rows arrive.
        isDate = false;
        imgClear.setVisibility(View.GONE);
        tvDate.setText("筛选时间");
        if (mIndex == 3) {
            requestTypeData();
        } else {
            requestData("", mKey, mIndex);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With a date filter active, loadMoreEnd is posted to recyclerCommon and no request is
        // sent.
        if(isDate){
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
            return;
        }
        // The next page starts after the UID of the last adapter row, for example getItem(19) when
        // 20 rows are shown. The mode decides which query continues from it.
        String lastEventUID = mAdapter.getItem(mAdapter.getData().size() - 1).getIncidentUID();
        if (mIndex == 3) {
            loadMoreTypeData(lastEventUID);
        } else {
            loadMoreData(lastEventUID);
        }
    }

    /**
     * Fetches the next page of the type query, with updates posted to recyclerCommon. A null or
     * empty page calls loadMoreEnd. A non-empty page is appended, then loadMoreComplete is called.
     * An error calls loadMoreFail after the base handling.
     */
    private void loadMoreTypeData(String lastUid) {
        Map<String, String> postParams = ParamHelper.defaultBuild("SearchEventByType")
                .param("LastEventUID", lastUid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentType", mChild)
                .build().getMap();

        getApiService().post("EventData", postParams)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(final List<EMEventBaseItem> eventBaseItems) {
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                if (eventBaseItems != null && eventBaseItems.size() > 0) {
                                    mAdapter.addData(eventBaseItems);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Handles paging the same way as loadMoreTypeData, but for the keyword query. It reads mKey
     * and mIndex at call time, so it continues whichever search was started last.
     */
    private void loadMoreData(String lastUid) {
        Map<String, String> postParams = ParamHelper.defaultBuild("SearchEvent")
                .param("LastEventUID", lastUid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(mIndex))
                .param("SearchContent", mKey)
                .param("IncidentRootType", "6,10")
                .build().getMap();

        getApiService().post("EventData", postParams)
                .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(final List<EMEventBaseItem> eventBaseItems) {
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                if (eventBaseItems != null && eventBaseItems.size() > 0) {
                                    mAdapter.addData(eventBaseItems);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }
                });
    }
}
