/*
 * Shows search results for inspection records. The caller passes a search text in EXTRA_SEARCH and
 * a type in EXTRA_SEARCH_TYPE. Type 1 maps the three fixed category names to mode queries 1 to 3
 * and sends any other text as a keyword query; any other type sends the text as a date query. The
 * first page of each query is kept in mResult, and the date picker filters that list locally by
 * PlanStartTime; while the filter is active, load-more ends at once. Refresh clears the filter and
 * reruns the query for the current mKey and mIndex, and load-more repeats the same query with the
 * last row's UID as cursor.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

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
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.InspectionCurrListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionOtherDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionRoadDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionSpecialDetailActivity;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.decoration.ListSpacingItemDecoration;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 巡查 记录查询
 */

public class InspectionSearchDateActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * The adapter is created in initAdapter, which initData calls.
     */
    private InspectionCurrListAdapter mInspectionAdapter;
    /**
     * Holds the current search text, category name or date, and drives both onRefresh and
     * onLoadMoreRequested.
     */
    private String mKey;
    /**
     * 1 means a mode or keyword search, and any other value means a date search.
     */
    private int mIndex;
    /**
     * True while the local date filter is shown. It makes onLoadMoreRequested end paging instead
     * of querying.
     */
    private boolean isDate = false;

    /**
     * Holds the first page of the last server query. This is the source list that the date filter
     * scans.
     */
    private List<RMRoadInspectBaseItem> mResult = new ArrayList<>();
    /**
     * Holds the subset of mResult that matches the picked date.
     */
    private List<RMRoadInspectBaseItem> mBaseItemList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_keyword;
    }

    @Override
    protected void fetchData() {
        initResultType();
    }

    private void initResultType() {
        showRefreshCircle();
        // Without extras, no request is made and the query state stays unset.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mKey = bundle.getString("EXTRA_SEARCH");
            // Bundle.getInt returns 0 when the key is missing, which selects the date branch.
            mIndex = bundle.getInt("EXTRA_SEARCH_TYPE");
            if (mIndex == 1) {
                layout.setVisibility(View.VISIBLE);
                // Each fixed category name maps to its mode number. For example, "专项巡查" queries
                // mode "2".
                if (mKey.equals("路面巡查")) {
                    requestData("1");
                } else if (mKey.equals("专项巡查")) {
                    requestData("2");
                } else if (mKey.equals("其他巡查")) {
                    requestData("3");
                } else {
                    requestKeywordData(mKey);
                }

            } else {
                layout.setVisibility(View.GONE);
                requestDateData(mKey);
            }
            // The search box shows the query text in both branches.
            etKeyword.setText(mKey);
        }
        InputMethodUtils.compelInputMethod(this, etKeyword);
    }

    @Override
    protected String setToolBarTitle() {
        // The toolbar title is empty, since the layout supplies its own search bar.
        return "";
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();

    }

    private void initAdapter() {
        refreshCommon.setOnRefreshListener(this);
        // The adapter starts with an empty list. setNewData fills it once a query returns.
        mInspectionAdapter = new InspectionCurrListAdapter(new ArrayList<RMRoadInspectBaseItem>());
        recyclerCommon.addItemDecoration(new ListSpacingItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.px_20), false));
        recyclerCommon.setAdapter(mInspectionAdapter);
        mInspectionAdapter.setOnLoadMoreListener(this);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RMRoadInspectBaseItem baseItem = (RMRoadInspectBaseItem) adapter.getItem(position);
                // Modes 1, 2 and 3 each open their own detail screen. Any other mode is ignored.
                if (baseItem.getMode() == 1) {//1 路面巡查
                    InspectionRoadDetailActivity.startThis(mContext, baseItem.getInspectUID());
                } else if (baseItem.getMode() == 2) { //2专项巡查
                    InspectionSpecialDetailActivity.startThis(mContext, baseItem.getInspectUID());
                } else if (baseItem.getMode() == 3) { //3其他巡查
                    InspectionOtherDetailActivity.startThis(mContext, baseItem.getInspectUID());
                }
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An IME search action uses the trimmed text as the new key, sets mIndex to 1 and
                // runs the keyword query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = v.getText().toString().trim();
                    mIndex = 1;
                    requestKeywordData(mKey);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the search box closes the screen.
                if (s.length() == 0) {
                    finish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据日期查询
     */
    private void requestDateData(String date) {
        // The first page of the date query sends an empty cursor and the date in SearchDate.
        Map<String, String> map = ParamHelper.defaultBuild("SearchRoadInspectByDate")
                .param("LastInspectUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchDate", date)
                .build().getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<RMRoadInspectBaseItem>scheduleListResult(RMRoadInspectBaseItem.class))
                .compose(this.<List<RMRoadInspectBaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<RMRoadInspectBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<RMRoadInspectBaseItem> result) {
                        super.onNext(result);
                        // The unfiltered page is kept so a later date pick can filter it.
                        mResult = result;
                        mInspectionAdapter.setNewData(result);

                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    /**
     * 根据模式查询
     */
    private void requestData(String mode) {
        // The mode query sends the mode digit in InspectMode.
        Map<String, String> map = ParamHelper.defaultBuild("SearchRoadInspectByMode")
                .param("LastInspectUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("InspectMode", mode)
                .build().getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<RMRoadInspectBaseItem>scheduleListResult(RMRoadInspectBaseItem.class))
                .compose(this.<List<RMRoadInspectBaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<RMRoadInspectBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<RMRoadInspectBaseItem> result) {
                        super.onNext(result);
                        mResult = result;
                        mInspectionAdapter.setNewData(result);

                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    /**
     * 根据关键字查询
     *
     * @param context 关键字
     */
    private void requestKeywordData(String context) {
        // The keyword query sends the text, held here in the parameter named context, as
        // SearchContent.
        Map<String, String> map = ParamHelper.defaultBuild("SearchRoadInspectByKey")
                .param("LastInspectUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchContent", context)
                .build().getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<RMRoadInspectBaseItem>scheduleListResult(RMRoadInspectBaseItem.class))
                .compose(this.<List<RMRoadInspectBaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<RMRoadInspectBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<RMRoadInspectBaseItem> result) {
                        super.onNext(result);
                        mResult = result;
                        mInspectionAdapter.setNewData(result);

                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @OnClick({R.id.tvDate, R.id.imgBack, R.id.relativeClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDate://日期选择
                initDateText();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.relativeClear:
                // The clear control runs onRefresh, which removes the date filter and reloads from
                // the first page.
                onRefresh();//刷新
                break;
            default:
                break;
        }
    }

    /**
     * 根据日期进行筛选
     */
    private void initDateText() {
        // A new list for each pick, so matches from an earlier date don't pile up and the list
        // the adapter shows is not emptied under it.
        mBaseItemList = new ArrayList<>();
        // The picker callback receives the chosen value as a string.
        DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvDate.setText(time);
                imgClear.setVisibility(View.VISIBLE);
                isDate = true;
                // Matching is by substring. An item is kept when its PlanStartTime text contains
                // the picked string, so a value that is a prefix of a stored time matches.
                for (RMRoadInspectBaseItem item : mResult) {
                    String date = EmptyUtils.setStringEmpty(item.getPlanStartTime());
                    if (date.contains(time)) {
                        mBaseItemList.add(item);
                    }
                }
                // If nothing matches, only the empty layout's type changes, and the adapter's list
                // is left as it was.
                if (mBaseItemList.size() > 0) {
                    emptyLayout.setEmptyType(EmptyLayout.EMPTY_HIDE);
                    mInspectionAdapter.setNewData(mBaseItemList);
                } else {
                    emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA);
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting isDate lets load-more query the server again after the refresh.
        isDate = false;
        tvDate.setText("筛选时间");
        imgClear.setVisibility(View.GONE);
        // This uses the same key-to-query mapping as initResultType.
        if (mIndex == 1) {
            if (mKey.equals("路面巡查")) {
                requestData("1");
            } else if (mKey.equals("专项巡查")) {
                requestData("2");
            } else if (mKey.equals("其他巡查")) {
                requestData("3");
            } else {
                requestKeywordData(mKey);
            }
        } else {

            requestDateData(mKey);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The filtered list is local, so paging ends at once. The call is posted to the
        // RecyclerView, which defers it until after the load-more callback returns.
        if (isDate) {
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    mInspectionAdapter.loadMoreEnd();
                }
            });
        } else {
            if (mIndex == 1) {
                if (mKey.equals("路面巡查")) {
                    // Each branch passes the parameter name, its value and the method name that
                    // match the query used for the first page.
                    loadMore("InspectMode", "1", "SearchRoadInspectByMode");
                } else if (mKey.equals("专项巡查")) {
                    loadMore("InspectMode", "2", "SearchRoadInspectByMode");
                } else if (mKey.equals("其他巡查")) {
                    loadMore("InspectMode", "3", "SearchRoadInspectByMode");
                } else {
                    loadMore("SearchContent", mKey, "SearchRoadInspectByKey");
                }
            } else {
                loadMore("SearchDate", mKey, "SearchRoadInspectByDate");
            }
        }
    }

    private void loadMore(String param, final String typeStr, String method) {
        // The cursor is the last row in the adapter. For example, with 10 rows shown, it sends the
        // InspectUID at index 9.
        Map<String, String> map = ParamHelper.defaultBuild(method)
                .param("LastInspectUID", mInspectionAdapter.getItem(mInspectionAdapter.getData().size() - 1).getInspectUID())
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param(param, typeStr)
                .build().getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<RMRoadInspectBaseItem>scheduleListResult(RMRoadInspectBaseItem.class))
                .compose(this.<List<RMRoadInspectBaseItem>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<RMRoadInspectBaseItem>>(null) {
                    @Override
                    public void onNext(final List<RMRoadInspectBaseItem> result) {
                        // The result is applied through a post on the RecyclerView, as in the
                        // date-filter branch.
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty page ends paging. Otherwise the rows are
                                // appended and the footer is marked complete so another load can
                                // start.
                                if (result == null || result.size() <= 0) {
                                    mInspectionAdapter.loadMoreEnd();
                                } else {
                                    mInspectionAdapter.addData(result);
                                    mInspectionAdapter.loadMoreComplete();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the shared error handling, the footer is put into its failed
                        // state.
                        mInspectionAdapter.loadMoreFail();
                    }
                });
    }
}
