/*
 * Searches maintenance records and shows them as a paged list, either by keyword with a search-way
 * number or, when mIndex is 3, by incident type. The first page comes from requestData or
 * requestTypeData. Each records in mTypeResult which request produced the list and saves the page
 * in mResult. onLoadMoreRequested then pages with the matching loadMore method, using the last
 * shown item's incident UID as the cursor. A date picker can narrow the saved first page to one
 * day, which switches paging off until the next refresh, and emptying the keyword box closes the
 * screen.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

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
import com.bravivo.zhanglu.adapter.MaintainListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.decoration.ListSpacingItemDecoration;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaintainHistoryKeywordActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private MaintainListAdapter mAdapter;
    /**
     * Current search text: set from the intent, replaced by each keyboard search, and reused by
     * keyword paging.
     */
    private String mKey;
    /**
     * Incident type, sent only by the type requests.
     */
    private String mChild;
    /**
     * Search way passed to the server. The value 3 selects the type request and 2 hides the view
     * bound as layout; it is read with getInt, so it is 0 when the extra is absent.
     */
    private int mIndex;
    /**
     * Holds only the first page of the latest request. Items appended by paging are never stored
     * here, so the date filter does not see them.
     */
    private List<EMDailyMaintenanceItem> mResult;
    /**
     * True when the list shown came from the incident-type request, so paging uses the same request.
     */
    private boolean mTypeResult;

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
        // Without extras, mKey stays null and mIndex stays 0, and the keyword request below runs
        // with those values.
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
        // Same branching as onRefresh: mode 3 loads by type and every other value loads by
        // keyword, both starting from an empty LastEventUID.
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
        // A refresh drops any date filter: the flag is cleared, the label goes back to its default
        // text and the clear icon is hidden, so paging works again.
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
        mAdapter = new MaintainListAdapter(new ArrayList<EMDailyMaintenanceItem>());
        recyclerCommon.addItemDecoration(new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20), false));
        recyclerCommon.setAdapter(mAdapter);

        // The adapter calls onLoadMoreRequested when the list scrolls to its load-more row.
        mAdapter.setOnLoadMoreListener(this, recyclerCommon);

        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMDailyMaintenanceItem model = (EMDailyMaintenanceItem) adapter.getItem(position);
                // Opens the detail screen for the tapped item's incident UID; the flags are passed
                // as they stand.
                MaintainEventDetailActivity.startThis(mContext, model.getIncidentUID(), false, true, null);
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A keyboard search always uses the keyword request, even on a screen opened in
                // type mode, so afterwards mTypeResult is false and paging follows the keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = v.getText().toString().trim();
                    isDateData = false;
                    tvDate.setText("筛选时间");
                    imgClear.setVisibility(View.GONE);
                    requestData("", mKey, mIndex);
                }
                // Returning false lets the editor's default handling of the action carry on.
                return false;
            }
        });

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box to empty closes the screen instead of reloading the list.
                if (s.length() == 0) {
                    finish();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @OnClick({R.id.tvDate, R.id.imgBack, R.id.relativeClear})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.relativeClear:
                // The clear control runs a full refresh, which also removes the date filter.
                onRefresh();
                break;

            case R.id.tvDate:
                // A fresh list on each pick, so matches from an earlier date are never kept.
                mDateList = new ArrayList<>();
                DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        isDateData = true;
                        imgClear.setVisibility(View.VISIBLE);
                        tvDate.setText(time);
                        if (mResult != null) {
                            for (EMDailyMaintenanceItem item : mResult) {
                                // Each item's occur time is parsed and reformatted to a day
                                // string. It matches only when that string equals the picker's
                                // text exactly, so both must use the same day format.
                                String date = DateFormatUtil.formatDateDay(DateFormatUtil.parseStringToDate(item.getOccurTime()));
                                if (date.equals(time)) {
                                    mDateList.add(item);
                                }
                            }
                        }
                        // With matches, the adapter shows only those items; with none, the empty
                        // layout switches to its no-data state.
                        if (mDateList.size() > 0) {
                            mAdapter.setNewData(mDateList);
                        } else {
                            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA);
                        }
                    }
                });
                break;
        }
    }

    private void requestTypeData() {
        // Set before the request goes out, so paging follows this request even while its first
        // page is still loading.
        mTypeResult = true;

        // An empty LastEventUID asks the server for the first page of PAGE_SIZE items.
        Map<String, String> map = ParamHelper.defaultBuild("SearchDailyMaintenanceByType")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentType", mChild)
                .build()
                .getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMDailyMaintenanceItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMDailyMaintenanceItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMDailyMaintenanceItem> result) {
                        // The subscriber base class sees the result first; then the page is saved
                        // for the date filter and replaces the list contents.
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


    private void requestData(String eventUID, String key, int index) {
        // Marks keyword mode, so onLoadMoreRequested pages with loadMoreData.
        mTypeResult = false;

        Map<String, String> map = ParamHelper.defaultBuild("SearchDailyMaintenance")
                .param("LastEventUID", eventUID)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(index))
                .param("SearchContent", key)
                .build()
                .getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMDailyMaintenanceItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMDailyMaintenanceItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMDailyMaintenanceItem> result) {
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

        //flag为true，说明上一次按照日期排序 ，日期数据不支持分页
        if (isDateData) {
            // After a date pick the list holds only filtered items, so paging ends at once. The
            // call is posted to the list so it runs after the current callback rather than inside
            // it.
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
            return;
        }

        // The cursor is the UID of the last item shown, so the server returns the page that
        // follows it.
        String uid = mAdapter.getItem(mAdapter.getData().size() - 1).getIncidentUID();
        // mTypeResult picks the paging request that matches the one that filled the list.
        if (mTypeResult) {
            loadMoreTypeData(uid);
        } else {
            loadMoreData(uid);
        }
    }

    private void loadMoreTypeData(String uid) {

        // Same request as requestTypeData, but it continues after uid.
        Map<String, String> map = ParamHelper.defaultBuild("SearchDailyMaintenanceByType")
                .param("LastEventUID", uid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentType", mChild)
                .build()
                .getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMDailyMaintenanceItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMDailyMaintenanceItem>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page marks the load-more row as failed, so BaseQuickAdapter
                        // lets the row be tapped to try again.
                        mAdapter.loadMoreFail();
                    }
                    @Override
                    public void onNext(final List<EMDailyMaintenanceItem> result) {
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty page ends paging. Otherwise the items are
                                // appended and the load-more row is reset for the next request.
                                if (result != null && result.size() > 0) {
                                    mAdapter.addData(result);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }
                });
    }

    private void loadMoreData(String uid) {
        // Reuses the current mKey and mIndex so pages continue the same keyword search; a keyboard
        // search in the meantime changes both.
        Map<String, String> map = ParamHelper.defaultBuild("SearchDailyMaintenance")
                .param("LastEventUID", uid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(mIndex))
                .param("SearchContent", mKey)
                .build()
                .getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMDailyMaintenanceItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMDailyMaintenanceItem>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same failure handling as type paging: the load-more row switches to its
                        // failed state.
                        mAdapter.loadMoreFail();
                    }
                    @Override
                    public void onNext(final List<EMDailyMaintenanceItem> result) {
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // Appends only when the page has items; an empty or null page ends
                                // paging.
                                if (result != null && result.size() > 0) {
                                    mAdapter.addData(result);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }
                });
    }

    //日期数据
    private boolean isDateData;
    /**
     * Items matching the last picked day, replaced on each pick and shown in place of the server
     * list.
     */
    private List<EMDailyMaintenanceItem> mDateList = new ArrayList<>();
    /**
     * Shows the picked day, or the default label when no date filter is active.
     */
    @BindView(R.id.tvDate)
    TextView tvDate;
}
