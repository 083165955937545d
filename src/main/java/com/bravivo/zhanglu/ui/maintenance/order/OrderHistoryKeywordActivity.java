/*
 * Shows fault-order history results for a search passed in by OrderSearchKeywordActivity, and lets
 * the user page through them, search again by keyword and narrow the list by report date.
 * fetchData reads the extras (search text, search type and, for type 3, a child key) and loads the
 * first page. Type 3 goes through requestTypeData; every other type goes through requestData, with
 * the type sent as SearchWay. Pages are chained by a cursor: each request sends LastMaintainUID,
 * empty for the first page and the UID of the adapter's last item for later ones. mIndex, mKey and
 * mChild decide which query each refresh and load-more sends, and isDateData turns load-more off
 * while a date filter is showing.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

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
import com.bravivo.zhanglu.adapter.FaultOrderListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshActivity;
import com.bravivo.zhanglu.model_new.order.EMMaintainBaseItem;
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
 * @Description:历史事件-搜索关键字
 */

public class OrderHistoryKeywordActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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
     * Shared list adapter: refreshes replace its data, load-more appends to it, and the date
     * filter swaps in mDateList.
     */
    private FaultOrderListAdapter mAdapter;
    /**
     * Search text sent as SearchContent. It starts from EXTRA_SEARCH and is replaced by a new
     * search typed in the editor.
     */
    private String mKey;
    /**
     * Search type from EXTRA_SEARCH_TYPE. 3 routes requests to the type and level queries, 2 hides
     * the layout bar, and any other value is sent as SearchWay. It stays 0 when the intent has no
     * extras.
     */
    private int mIndex;
    /**
     * Child key from EXTRA_SEARCH_CHILD_TYPE, read only when mIndex is 3. "1" or "2" query by
     * type; other values query by fault level.
     */
    private String mChild;
    /**
     * List from the most recent first-page response. The date filter picks from it, and load-more
     * pages are not added to it.
     */
    private List<EMMaintainBaseItem> mResult;
    /**
     * Items matching the picked date, rebuilt on each tap of tvDate.
     */
    private List<EMMaintainBaseItem> mDateList = new ArrayList<>();
    /**
     * True while the list shows a date-filtered subset. onRefresh clears it, and load-more ends at
     * once while it is set.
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
        // Without extras, mKey stays null and mIndex stays 0, so the first request goes to
        // requestData with those values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mKey = bundle.getString("EXTRA_SEARCH");
            mIndex = bundle.getInt("EXTRA_SEARCH_TYPE");
            mChild = bundle.getString("EXTRA_SEARCH_CHILD_TYPE");
            // The layout bar is hidden only for a date search (type 2).
            if (mIndex != 2) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            etKeyword.setText(mKey);
        }
        InputMethodUtils.compelInputMethod(this, etKeyword);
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
        initAdapter();
    }

    @Override
    public void onRefresh() {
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
        mAdapter = new FaultOrderListAdapter(new ArrayList<>());
        // Row spacing comes from the px_20 dimension.
        recyclerCommon.addItemDecoration(new ListSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20),
                false));
        recyclerCommon.setAdapter(mAdapter);
        // This activity becomes the load-more listener, so onLoadMoreRequested runs when the list
        // is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerCommon);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the detail screen with that row's UID as EXTRA_ID.
                EMMaintainBaseItem order = (EMMaintainBaseItem) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_ID", order.getMUID());
                openActivity(FacilityDetailActivity.class, bundle);
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action queries again. The trimmed text replaces mKey, so later
                // load-more pages use it too. A typed search in type mode (3) becomes a keyword
                // search (1), as on the search screen. Returning false keeps the editor's default
                // handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = v.getText().toString().trim();
                    if (mIndex == 3) mIndex = 1;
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
                // Deleting all the text in the field closes this screen and returns to the
                // previous one.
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
                // A fresh list on every tap keeps matches from an earlier pick out of the new
                // result.
                mDateList = new ArrayList<>();
                DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Before the first page has arrived there is nothing to filter, so the
                        // label and clear icon stay unchanged.
                        if (mResult == null) {
                            return;
                        }
                        isDateData = true;
                        imgClear.setVisibility(View.VISIBLE);
                        tvDate.setText(time);
                        // Keeps each item whose ReportTime, reduced to a day by DateFormatUtil,
                        // equals the picked string exactly. The filter runs on the loaded data
                        // only and sends no request.
                        for (EMMaintainBaseItem bean : mResult) {
                            String date = DateFormatUtil.formatDateDay(DateFormatUtil.parseStringToDate(bean.getReportTime()));
                            if (date.equals(time)) {
                                mDateList.add(bean);
                            }
                        }
                        // With matches, the adapter shows only them. With none, the empty layout
                        // is set to its no-data state.
                        if (mDateList.size() > 0) {
                            mAdapter.setNewData(mDateList);
                        } else {
                            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA);
                        }
                    }
                });
                break;
            case R.id.imgBack:
                finish();
                break;
            // The clear area undoes the date filter by reloading from page one.
            case R.id.relativeClear:
                onRefresh();
                break;
        }
    }

    /**
     * Loads the first page for a tag search. Child keys "1" and "2" go to SearchMaintainByType
     * with MType equal to the key. Any other key goes to SearchMaintainByLevel, where "3", "4" and
     * "5" become FaultLevel "1", "2" and "3" (for example, key "4" gives level "2"); an unmatched
     * key keeps level "1".
     */
    private void requestTypeData() {
        // 1：设备故障，2：设施故障，3：一级故障，4：二级故障，5：三级故障
        Map<String, String> map;
        if (mChild.equals("1") || mChild.equals("2")) {
            map = ParamHelper.defaultBuild("SearchMaintainByType")
                    .param("LastMaintainUID", "")
                    .param("PageSize", String.valueOf(PAGE_SIZE))
                    .param("MType", mChild)
                    .build().getMap();
        } else {
            String level = "1";
            switch (mChild) {
                case "3":
                    level = "1";
                    break;
                case "4":
                    level = "2";
                    break;
                case "5":
                    level = "3";
                    break;
            }
            map = ParamHelper.defaultBuild("SearchMaintainByLevel")
                    .param("LastMaintainUID", "")
                    .param("PageSize", String.valueOf(PAGE_SIZE))
                    .param("FaultLevel", level)
                    .build().getMap();
        }

        // Both queries post to EventData. The result is converted to a list of EMMaintainBaseItem,
        // and the subscription is bound to the activity lifecycle.
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMMaintainBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMMaintainBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMMaintainBaseItem> result) {
                        super.onNext(result);
                        // Keeps the page for the date filter, then replaces the adapter's data, so
                        // a refresh never appends.
                        mResult = result;
                        mAdapter.setNewData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        //要自行处理空布局的显示
                        return false;
                    }
                });
    }

    /**
     * Loads the first page of a keyword or date search. Both callers pass an empty eventUID, and
     * index becomes SearchWay: 1 for a keyword, 2 for a date, as sent by the search screen.
     */
    private void requestData(String eventUID, String key, int index) {
        Map<String, String> map = ParamHelper.defaultBuild("SearchMaintain")
                .param("LastMaintainUID", eventUID)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(index))
                .param("SearchContent", key)
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMMaintainBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMMaintainBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMMaintainBaseItem> result) {
                        super.onNext(result);
                        mResult = result;
                        mAdapter.setNewData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        //要自行处理空布局的显示
                        return false;
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        if (isDateData) {
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        } else {
            // For example, with 20 rows loaded, item 19's UID is sent as LastMaintainUID for the
            // next page.
            String uid = mAdapter.getItem(mAdapter.getData().size() - 1).getMUID();
            if (mIndex == 3) {
                loadMoreTypeData(uid);
            } else {
                loadMoreData(uid);
            }
        }
    }

    /**
     * Uses the same type and level mapping as requestTypeData, with uid as the cursor. Errors go
     * to ErrorHandleSubscriber and not to the empty layout, so rows already shown stay visible.
     */
    private void loadMoreTypeData(String uid) {
        Map<String, String> map;
        if (mChild.equals("1") || mChild.equals("2")) {
            map = ParamHelper.defaultBuild("SearchMaintainByType")
                    .param("LastMaintainUID", uid)
                    .param("PageSize", String.valueOf(PAGE_SIZE))
                    .param("MType", mChild)
                    .build().getMap();
        } else {
            String level = "1";
            switch (mChild) {
                case "3":
                    level = "1";
                    break;
                case "4":
                    level = "2";
                    break;
                case "5":
                    level = "3";
                    break;
            }
            map = ParamHelper.defaultBuild("SearchMaintainByLevel")
                    .param("LastMaintainUID", uid)
                    .param("PageSize", String.valueOf(PAGE_SIZE))
                    .param("FaultLevel", level)
                    .build().getMap();
        }
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMMaintainBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMMaintainBaseItem>>(null) {
                    @Override
                    public void onNext(List<EMMaintainBaseItem> result) {
                        // Adapter changes are posted to the list's queue. A non-empty page is
                        // appended and the footer reset for the next load; null or empty means
                        // there are no more pages, so loadMoreEnd stops further requests.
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
                        // After the base error handling, the load-more footer is set to its failed
                        // state.
                        super.onError(e);
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Loads the next page of a keyword or date search with the current mIndex and mKey, so it
     * matches the query that filled the list.
     */
    private void loadMoreData(String uid) {
        Map<String, String> map = ParamHelper.defaultBuild("SearchMaintain")
                .param("LastMaintainUID", uid)
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("SearchWay", String.valueOf(mIndex))
                .param("SearchContent", mKey)
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMMaintainBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<EMMaintainBaseItem>>(null) {
                    @Override
                    public void onNext(List<EMMaintainBaseItem> result) {
                        // Same append-or-end handling as in loadMoreTypeData.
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
                        mAdapter.loadMoreFail();
                    }
                });
    }
}
