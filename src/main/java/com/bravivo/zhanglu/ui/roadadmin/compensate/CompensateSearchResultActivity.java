/*
 * Shows claim cases found either by a keyword or, when the search type passed in is 3, by the
 * CaseType in EXTRA_SEARCH_CHILD_TYPE, and lets the user page through them and narrow them to one
 * report day. fetchData reads the extras and requests the first page; onRefresh, the IME search
 * key and the clear button request it again, and onLoadMoreRequested appends further pages, keyed
 * by the UID of the last case shown. The first page's list is kept in mResult and also handed to
 * the adapter, so appended pages land in both. isTypeData records which query filled the list so
 * paging repeats it, while isDateData stops paging after a day filter.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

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
import com.bravivo.zhanglu.adapter.CompensateEventListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseItem;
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

/**
 * 索赔关键字搜索页面
 */
public class CompensateSearchResultActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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
     * Search text sent as SearchContent; it starts from EXTRA_SEARCH and is replaced by the
     * trimmed field text on each IME search.
     */
    private String mKey;
    /**
     * Search way from EXTRA_SEARCH_TYPE, sent as SearchWay; 3 switches the first and refreshed
     * page to the type query and 2 hides the view bound to R.id.layout. It stays 0 when the intent
     * has no extras.
     */
    private int mIndex;
    // 获取的所有事件
    private List<HMRoadClaimCaseItem> mResult;
    // 根据时间筛选的事件
    private List<HMRoadClaimCaseItem> mDateList = new ArrayList<>();
    /**
     * Holds the displayed list; its last item supplies the paging cursor in onLoadMoreRequested.
     */
    private CompensateEventListAdapter mAdapter;
    // 判断是经过时间筛选的集合数据, 以处理加载更多
    private boolean isDateData;
    // type 3类型大集合细分数据
    private String mChild;
    // Whether the list shown came from the type query, so load more pages the same query
    private boolean isTypeData;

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
            mChild = bundle.getString("EXTRA_SEARCH_CHILD_TYPE");
            // Only search type 2 hides this view; any other value, e.g. 3, shows it.
            if (mIndex != 2) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            etKeyword.setText(mKey);
        }
        InputMethodUtils.compelInputMethod(this, etKeyword);
        showRefreshCircle();
        // Type 3 searches by the child type in mChild rather than by keyword; the empty first
        // argument to requestData is the LastCaseUID, unlike the cursor that load more sends.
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
        // Refresh drops any day filter first, so the title, the clear icon and isDateData match
        // the unfiltered list the request will show, and load more works again.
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
        mAdapter = new CompensateEventListAdapter(new ArrayList<>());
        recyclerCommon.addItemDecoration(new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20), false));
        recyclerCommon.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerCommon);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped case's UID is bundled for the detail page.
                HMRoadClaimCaseItem model = (HMRoadClaimCaseItem) adapter.getItem(position);
                openActivity(CompensateDetailActivity.class, getUIDBundle(model.getCaseUID()));
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search always runs the keyword query, even if the page opened with type
                // 3, so isTypeData becomes false and later pages follow the keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = v.getText().toString().trim();
                    isDateData = false;
                    tvDate.setText("筛选时间");
                    imgClear.setVisibility(View.GONE);
                    requestData("", mKey, mIndex);
                }
                // Returning false leaves the action to the platform's default handling as well.
                return false;
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field closes the page, e.g. deleting the last character returns to
                // the previous screen.
                if (s.length() == 0) {
                    finish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tvDate, R.id.imgBack, R.id.relativeClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                // Cleared before each pick so a second day's matches do not add to the first
                // day's.
                mDateList.clear();
                DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // isDateData makes load more end at once while the filtered list is shown.
                        isDateData = true;
                        imgClear.setVisibility(View.VISIBLE);
                        tvDate.setText(time);
                        // 获取选中的时间数据
                        if (mResult != null) {
                            for (HMRoadClaimCaseItem item : mResult) {
                                // Each case's ReportTime is parsed and reformatted to a day
                                // string, which must equal the picker's string exactly to count as
                                // a match.
                                String date = DateFormatUtil.formatDateDay(DateFormatUtil.parseStringToDate(item.getReportTime()));
                                if (date.equals(time)) {
                                    mDateList.add(item);
                                }
                            }
                        }
                        // With no match, the adapter is emptied and the empty layout type changes.
                        if (mDateList.size() > 0) {
                            // A copy goes to the adapter, so mResult keeps every case loaded so
                            // far and a later pick filters that full set again; the adapter stops
                            // sharing mResult until the next first-page request.
                            mAdapter.setNewData(new ArrayList<HMRoadClaimCaseItem>(mDateList));
                        } else {
                            mAdapter.setNewData(new ArrayList<HMRoadClaimCaseItem>());
                            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA);
                        }
                    }
                });
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.relativeClear:
                // The clear button requests the first page again, which also resets the day
                // filter.
                onRefresh();
                break;
        }
    }

    private void requestTypeData() {
        // First page of the type query: an empty LastCaseUID, PageSize from the base class, and
        // CaseType from EXTRA_SEARCH_CHILD_TYPE.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryRoadClaimCaseByType")
                .param("LastCaseUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("CaseType", mChild)
                .build().getMap();

        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<HMRoadClaimCaseItem>scheduleListResult(HMRoadClaimCaseItem.class))
                .compose(this.<List<HMRoadClaimCaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<HMRoadClaimCaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<HMRoadClaimCaseItem> result) {
                        super.onNext(result);
                        // Marks the list as type data so onLoadMoreRequested pages with
                        // loadMoreTypeData.
                        isTypeData = true;
                        // The adapter keeps this very list, so the pages load more adds reach
                        // mResult too and the date filter sees every loaded case.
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
        Map<String, String> map = ParamHelper.defaultBuild("SearchRoadClaimCase")
                .param("LastCaseUID", eventUID)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(index))
                .param("SearchContent", key)
                .build().getMap();

        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<HMRoadClaimCaseItem>scheduleListResult(HMRoadClaimCaseItem.class))
                .compose(this.<List<HMRoadClaimCaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<HMRoadClaimCaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<HMRoadClaimCaseItem> result) {
                        super.onNext(result);
                        // Marks the list as keyword data so onLoadMoreRequested pages with
                        // loadMoreData.
                        isTypeData = false;
                        // As in the type query, the adapter shares this list, so later pages reach
                        // the date filter too.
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
        // After a day filter the shown list is a local subset, so paging is closed instead of
        // asking the server; the call is posted to the RecyclerView so it runs on a later
        // main-thread message rather than inside this callback.
        if (isDateData) {
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
            return;
        }
        // The cursor is the UID of the last case shown, e.g. after a page ending in case J the
        // next request sends J's UID.
        String uid = mAdapter.getItem(mAdapter.getData().size() - 1).getCaseUID();
        if (isTypeData) {
            loadMoreTypeData(uid);
        } else {
            loadMoreData(uid);
        }
    }

    private void loadMoreTypeData(String uid) {
        // Same query as requestTypeData, but it continues from uid instead of an empty
        // LastCaseUID.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllHistoryRoadClaimCaseByType")
                .param("LastCaseUID", uid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("CaseType", mChild)
                .build().getMap();

        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<HMRoadClaimCaseItem>scheduleListResult(HMRoadClaimCaseItem.class))
                .compose(this.<List<HMRoadClaimCaseItem>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<HMRoadClaimCaseItem>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        // A failed page marks the load-more footer as failed; the cases already
                        // listed stay.
                        super.onError(e);
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.loadMoreFail();
                            }
                        });
                    }

                    @Override
                    public void onNext(final List<HMRoadClaimCaseItem> result) {
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only an empty or null page ends paging; a short page, e.g. 3
                                // items, is appended and paging stays open, so the next request
                                // returns the empty page that ends it.
                                if (result != null && result.size() > 0) {
                                    // Appends to the list the adapter shares with mResult, so a
                                    // later day filter also sees these cases.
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
        // Uses the current mKey and mIndex fields, so after an IME search the later pages follow
        // the new keyword.
        Map<String, String> map = ParamHelper.defaultBuild("SearchRoadClaimCase")
                .param("LastCaseUID", uid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(mIndex))
                .param("SearchContent", mKey)
                .build().getMap();

        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<HMRoadClaimCaseItem>scheduleListResult(HMRoadClaimCaseItem.class))
                .compose(this.<List<HMRoadClaimCaseItem>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<HMRoadClaimCaseItem>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recyclerCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.loadMoreFail();
                            }
                        });
                    }

                    @Override
                    public void onNext(final List<HMRoadClaimCaseItem> result) {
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
                });
    }
}
