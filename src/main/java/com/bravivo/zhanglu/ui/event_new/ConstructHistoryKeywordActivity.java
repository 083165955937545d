/*
 * Runs a keyword or type search over construction events, lets the user narrow the first page of
 * results to one day, and opens an event's detail on tap. fetchData reads the search text, search
 * way and child type from the intent extras. A search way of 3 queries by incident type with
 * mChild, and any other value queries by keyword. First pages replace the adapter data and are
 * kept in mResult, while load-more pages are requested from the last shown item's UID and appended
 * to the adapter only. The day filter works locally on mResult and sets isDateData, which stops
 * paging until a refresh, a new search or the clear control resets it.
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
import com.bravivo.zhanglu.adapter.EventConstructionHistoryAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventDetailActivity;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConstructHistoryKeywordActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {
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
     * Search text sent as SearchContent; it comes from the extras and is replaced by the trimmed
     * field text on each keyboard search.
     */
    private String mKey;
    private EventConstructionHistoryAdapter mAdapter;
    private List<EMEventBaseItem> mDateList = new ArrayList<>();
    /**
     * Items of the latest first-page response; the day filter reads only these, because load-more
     * pages are added to the adapter but not here.
     */
    private List<EMEventBaseItem> mResult;
    /**
     * Search way from the extras, 0 when absent; 3 switches the initial, refresh and paging
     * requests to the by-type query, and 2 hides the layout row.
     */
    private int mIndex;
    /**
     * Incident type, sent only by the by-type requests.
     */
    private String mChild;
    /**
     * True while the list shows the locally filtered day; load-more then ends at once instead of
     * asking the server.
     */
    private boolean isDateData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_keyword;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }

    @Override
    protected void fetchData() {
        // The extras must be read before the first request; without a bundle mKey and mChild stay
        // null and mIndex stays 0, which selects the keyword query.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mKey = bundle.getString("EXTRA_SEARCH");
            mIndex = bundle.getInt("EXTRA_SEARCH_TYPE");
            mChild = bundle.getString("EXTRA_SEARCH_CHILD_TYPE");
            if (mIndex != 2) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            etKeyword.setText(mKey);
        }
        InputMethodUtils.compelInputMethod(this, etKeyword);
        showRefreshCircle();
        // Same branch as onRefresh: search way 3 uses the type query, and any other value uses the
        // keyword query from an empty last UID.
        if (mIndex == 3) {
            requestTypeData();
        } else {
            requestData("", mKey, mIndex);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initAdapter();
    }


    @Override
    public void onRefresh() {
        // Leaving day-filter mode first means the new first page can page again, and the date
        // label and clear icon go back to their default state.
        isDateData = false;
        tvDate.setText("筛选时间");
        imgClear.setVisibility(View.GONE);
        if (mIndex == 3) {
            requestTypeData();
        } else {
            requestData("", mKey, mIndex);
        }
    }

    private void initAdapter() {
        // Starts empty; the first response fills it through setNewData.
        mAdapter = new EventConstructionHistoryAdapter(new ArrayList<EMEventBaseItem>(), mContext);
        recyclerCommon.setAdapter(mAdapter);
        // The activity answers load-more itself, paging from the last item's UID.
        mAdapter.setOnLoadMoreListener(this);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so in day-filter mode a tap
                // opens the filtered item at that position.
                EMEventBaseItem model = (EMEventBaseItem) adapter.getItem(position);
                ConstructEventDetailActivity.startThis(mContext,model.getIncidentUID(),true,false,null);
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action re-queries. It always uses the keyword request with the
                // current mIndex, and it drops any day filter before fetching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = v.getText().toString().trim();
                    isDateData = false;
                    tvDate.setText("筛选时间");
                    imgClear.setVisibility(View.GONE);
                    requestData("", mKey, mIndex);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the keyword leaves the search screen
                if (s.length() == 0) {
                    finish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.imgBack, R.id.tvDate, R.id.relativeClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                // Replaced first so that a second pick does not append to the previous day's
                // matches.
                mDateList = new ArrayList<>();
                // Each item's occur time is formatted to a day and compared with the picker's
                // string by equals, so both must share one format. For example, picking a day that
                // matches two of ten loaded items shows just those two.
                DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        isDateData = true;
                        imgClear.setVisibility(View.VISIBLE);
                        tvDate.setText(time);
                        // mResult is null until a first page arrives, in which case the filtered
                        // list stays empty.
                        if (mResult != null) {
                            for (EMEventBaseItem item : mResult) {
                                String date = DateFormatUtil.formatDateDay(item.getOccurTime());
                                if (date.equals(time)) {
                                    mDateList.add(item);
                                }
                            }
                        }
                        mAdapter.setNewData(mDateList);
                        // No match sets the no-data state on emptyLayout; a non-empty match leaves
                        // its state unchanged here.
                        if (mDateList.size() <= 0) {
                            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA);
                        }
                    }
                });
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.relativeClear:
                // The clear control is a full refresh: it drops the day filter and fetches page
                // one again.
                onRefresh();
                break;
        }
    }


    private void requestTypeData() {
        // First page by type: an empty LastEventUID asks for the start of the list, with PageSize
        // set to PAGE_SIZE.
        Map<String, String> map = ParamHelper.defaultBuild("SearchEventByType")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentType", mChild)
                .build().getMap();
        getApiService().post("EventData", map).compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class)).compose(this.<List<EMEventBaseItem>>bindToLifecycle()).subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
            @Override
            public void onNext(List<EMEventBaseItem> result) {
                super.onNext(result);
                // The response replaces both mResult and the adapter data, discarding appended
                // pages and any day filter.
                mResult = result;
                mAdapter.setNewData(result);
            }

            @Override
            protected boolean isShowEmpty() {
                return false;
            }
        });
    }

    private void requestData(String eventUID, String key, int index) {
        // Keyword search: SearchWay carries the search way index and IncidentRootType is fixed at
        // 3; callers in this class always pass an empty eventUID for a first page.
        Map<String, String> map = ParamHelper.defaultBuild("SearchEvent")
                .param("LastEventUID", eventUID)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(index))
                .param("SearchContent", key)
                .param("IncidentRootType", "3")
                .build().getMap();
        getApiService().post("EventData", map).compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class)).compose(this.<List<EMEventBaseItem>>bindToLifecycle()).subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
            @Override
            public void onNext(List<EMEventBaseItem> result) {
                super.onNext(result);
                mResult = result;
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
        // In day-filter mode no server paging happens; loadMoreEnd is posted so it runs on a later
        // pass of the main loop rather than inside this callback.
        if (isDateData) {
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
            return;
        }
        // Paging is keyed by the UID of the last item shown, so the next request asks for items
        // after it; this needs at least one item in the adapter.
        String uid = mAdapter.getItem(mAdapter.getData().size() - 1).getIncidentUID();
        // Pages must follow the same query as the first page, so search way 3 pages by type.
        if (mIndex == 3) {
            loadMoreTypeData(uid);
        } else {
            loadMoreData(uid);
        }

    }

    private void loadMoreTypeData(String uid) {
        Map<String, String> map = ParamHelper.defaultBuild("SearchEventByType")
                .param("LastEventUID", uid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentType", mChild)
                .build().getMap();
        getApiService().post("EventData", map).compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class)).compose(this.<List<EMEventBaseItem>>bindToLifecycle()).subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
            @Override
            public void onNext(final List<EMEventBaseItem> result) {
                // A non-empty page is appended and loading marked complete; an empty or null page
                // marks the end so no further load-more is asked.
                recyclerCommon.post(new Runnable() {
                    @Override
                    public void run() {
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
                // A failed page marks the load-more as failed and leaves the items already loaded
                // in place.
                mAdapter.loadMoreFail();
            }
        });
    }

    private void loadMoreData(String uid) {
        // Later pages use the current mKey and mIndex, so a new keyboard search changes what
        // subsequent pages query.
        Map<String, String> map = ParamHelper.defaultBuild("SearchEvent")
                .param("LastEventUID", uid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(mIndex))
                .param("SearchContent", mKey)
                .param("IncidentRootType", "3")
                .build().getMap();
        getApiService().post("EventData", map).compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class)).compose(this.<List<EMEventBaseItem>>bindToLifecycle()).subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
            @Override
            public void onNext(final List<EMEventBaseItem> result) {
                recyclerCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same handling as the by-type paging: append and complete on data, end on
                        // an empty or null page.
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
                mAdapter.loadMoreFail();
            }
        });
    }
}
