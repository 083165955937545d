/*
 * Searches toll events by a keyword and a search type taken from the launching intent, and shows
 * the results in a paged list with an optional single-day filter. fetchData reads the extras,
 * opens the keyboard and requests the first page. onRefresh, the keyboard's search action and the
 * clear button drop the date filter and request the first page again. Later pages come from
 * onLoadMoreRequested, which uses the UID of the last shown row as a cursor. Picking a date
 * filters only the rows held in mResult on the device, and while that filter is on, load-more ends
 * at once.
 */
package com.bravivo.zhanglu.ui.toll;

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
import com.bravivo.zhanglu.adapter.TollEventHistoryListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.model.event.toll.EMTollStationEventItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TollHistoryKeywordActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {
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
     * Search type sent to the server as SearchWay. The value 2 hides the date-filter row.
     */
    private int mIndex;
    /**
     * Keyword sent as SearchContent. It is replaced by the trimmed field text when the keyboard's
     * search action fires.
     */
    private String mKey;
    /**
     * Set to true when the date picker is opened and reset by onRefresh. While it is true,
     * load-more ends without a request.
     */
    private boolean mIsTime;
    private TollEventHistoryListAdapter mAdapter;
    /**
     * Last list delivered to requestData's onNext. The date filter scans only this list.
     */
    private List<EMTollStationEventItem> mResult = new ArrayList<>();
    /**
     * Rows whose occur day equals the picked date.
     */
    private List<EMTollStationEventItem> mEventItemList = new ArrayList<>();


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
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mKey = bundle.getString("EXTRA_SEARCH");
            mIndex = bundle.getInt("EXTRA_SEARCH_TYPE");
            // Type 2 hides the date-filter row, and any other type shows it.
            if (mIndex == 2) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }
            etKeyword.setText(mKey);
        }
        // Forces the keyboard open on the keyword field so the user can edit the search at once.
        InputMethodUtils.compelInputMethod(TollHistoryKeywordActivity.this, etKeyword);
        showRefreshCircle();
        // An empty LastEventUID asks the server for the first page.
        requestData("", mKey, mIndex);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new TollEventHistoryListAdapter(new ArrayList<>());
        recyclerCommon.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMTollStationEventItem info = (EMTollStationEventItem) adapter.getItem(position);
                TollEventDetailActivity.startHistory(mContext, info.getTollEventUID(), info.getTollEventTypeName(), true);
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The trimmed text becomes the new keyword. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = v.getText().toString().trim();
                    onRefresh();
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
                // Emptying the field, for example by deleting its last character, closes the
                // screen instead of searching with an empty keyword.
                if (s.length() == 0) {
                    finish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onRefresh() {
        // Resets the date label and hides the clear icon so the screen matches an unfiltered list,
        // then requests the first page with the current keyword and type.
        mIsTime = false;
        tvDate.setText("筛选时间");
        imgClear.setVisibility(View.GONE);
        requestData("", mKey, mIndex);
    }

    @OnClick({R.id.imgBack, R.id.tvDate, R.id.relativeClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvDate:
                requestTimeData();
                break;
            case R.id.relativeClear:
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a date picker. When a date is picked, the code formats each loaded item's occur time
     * to a day string and keeps the items equal to the picked string. If any match, the list shows
     * only them; if none match, the empty layout is set to its no-data type.
     */
    private void requestTimeData() {
        mIsTime = true;
        // A fresh list for each pick keeps matches from an earlier date out of this result.
        mEventItemList = new ArrayList<>();
        DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                imgClear.setVisibility(View.VISIBLE);
                tvDate.setText(time);
                for (EMTollStationEventItem item : mResult) {
                    String occurTime = DateFormatUtil.formatDateDay(item.getOccurTime());
                    // A match needs the picker's string to use exactly the format returned by
                    // DateFormatUtil.formatDateDay, because the comparison is a plain string
                    // equals.
                    if (occurTime.equals(time)) {
                        mEventItemList.add(item);
                    }
                }
                if (mEventItemList.size() > 0) {
                    // The adapter gets `mEventItemList` itself, not a copy. The next
                    // `requestTimeData` starts a new list instead of clearing this one.
                    mAdapter.setNewData(mEventItemList);
                } else {
                    emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA);
                }
            }
        });
    }

    /**
     * Builds the SearchTollEvent parameters: the cursor UID, the page size, the type and the
     * keyword. It posts them to TollEventData and keeps the call tied to the activity lifecycle.
     * The empty layout and the refresh view are handed to the subscriber.
     */
    private void requestData(String eventUID, String key, int index) {
        Map<String, String> map = ParamHelper.defaultBuild("SearchTollEvent")
                .param("LastEventUID", eventUID)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(index))
                .param("SearchContent", key)
                .build().getMap();

        getApiService().post("TollEventData", map)
                .compose(RxHelper.scheduleListResult(EMTollStationEventItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMTollStationEventItem>>(emptyLayout,
                        refreshCommon, null) {
                    @Override
                    public void onNext(List<EMTollStationEventItem> result) {
                        super.onNext(result);
                        // The new page replaces both mResult and the adapter's rows, so a refresh
                        // starts the list over from this page.
                        mResult = result;
                        mAdapter.setNewData(mResult);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // With the date filter on, paging is stopped, because the filtered rows are not a server
        // page that a cursor could continue. The call is posted so it runs on a later UI-thread
        // turn instead of inside the load-more callback.
        if (mIsTime) {
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
            return;
        }
        // Cursor for the next page: the UID of the last row now shown. This needs at least one row
        // in the adapter.
        String uid = mAdapter.getItem(mAdapter.getData().size() - 1).getTollEventUID();
        Map<String, String> map = ParamHelper.defaultBuild("SearchTollEvent")
                .param("LastEventUID", uid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(mIndex))
                .param("SearchContent", mKey)
                .build().getMap();

        getApiService().post("TollEventData", map)
                .compose(RxHelper.scheduleListResult(EMTollStationEventItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMTollStationEventItem>>(null) {
                    @Override
                    public void onNext(List<EMTollStationEventItem> result) {
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A non-empty page is appended and load-more is reset for the next
                                // request. A null or empty page marks the end of the list.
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
                    public void onError(Throwable t) {
                        // After the base error handling runs, the adapter shows its
                        // load-more-failed state so the user can retry.
                        super.onError(t);
                        mAdapter.loadMoreFail();
                    }
                });
    }
}
