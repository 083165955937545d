/*
 * Shows vehicle statistics for a chosen period as a web page inside the screen. The user picks a
 * grouping (month, quarter or year) from a drop-down list and then a period from a wheel picker.
 * Each change rebuilds a query from statisticsType and mDateText, asks the SystemData service for
 * a page URL, and reloads the embedded web view at that URL. initView fills the list and sends the
 * first request for the current month. After that, the list click handler and the picker callbacks
 * are the only paths back into requestWebUrl. showType chooses which picker the date label opens,
 * and drawableIcon keeps the arrow icons and the drop-down overlay in step.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.just.agentweb.AgentWeb;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.CommonTextContextAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.ZCommonString;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.wheelrecyclerview.MonthPickerWheelDialog;
import com.bravivo.zhanglu.widget.wheelrecyclerview.QuarterPickerWheelDialog;
import com.bravivo.zhanglu.widget.wheelrecyclerview.YearPickerWheelDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

/**
 * CarStatisticsActivity   车辆 统计
 */
public class CarStatisticsActivity extends BaseActivity {

    @BindView(R.id.tvStatisticsType)
    TextView tvStatisticsType;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.webView)
    RelativeLayout layoutWebView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    /**
     * Chosen from the list position, it decides which picker tvDate opens. It is always
     * statisticsType minus one.
     */
    private int showType = 0;//0月 1季 2年
    /**
     * Set to the current time in initView. Only its year and month are read, for the default year
     * and quarter.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Sent to the server as sType: 1 is month, 2 is quarter, 3 is year. The default of 1 matches
     * the month default of showType.
     */
    private int statisticsType = 1;
    /**
     * Holds one entry per string in event_statistics_type. Positions 0, 1 and 2 are the three
     * groupings the click handler handles.
     */
    private List<ZCommonString> typeList = new ArrayList<>();
    protected AgentWeb mAgentWeb;
    /**
     * Set to a value from 1 to 4 by selectQuarter and used there to build mDateText.
     */
    int quarter = 0;
    /**
     * The sDate value sent to the server. It is a year and month, a year and quarter number, or a
     * year alone, depending on statisticsType.
     */
    private String mDateText;
    private CommonTextContextAdapter mTextContextAdapter;
    /**
     * Quarter display names. An entry's index plus one is the quarter number sent to the server.
     */
    private List<String> mQuarterList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_statistics_web;
    }

    @Override
    protected String setToolBarTitle() {
        // The toolbar title comes from the PAGE_NAME intent extra.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        calendar.setTime(new Date());
        // initAdapter also sends the first request, so the month page loads before any click.
        initAdapter();
        initRecycler();
    }

    private void initRecycler() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZCommonString model = (ZCommonString) adapter.getItem(position);
                List<ZCommonString> list = adapter.getData();
                // Clears every entry so only the tapped one stays marked as selected.
                for (ZCommonString commonString : list) {
                    commonString.setSelect(false);
                }
                model.setSelect(true);
                // Switching to month resets the date to the current month instead of keeping an
                // earlier choice.
                if (position == 0) {//按月
                    statisticsType = 1;
                    mDateText = DateFormatUtil.formatYearMonth(DateFormatUtil.getCurrentTimeStr());
                    tvDate.setText(mDateText);
                } else if (position == 1) {//按季度
                    statisticsType = 2;
                    // selectQuarter sets the label and mDateText to the quarter containing
                    // calendar's month, and sends its own request.
                    selectQuarter();
                } else if (position == 2) {//按年
                    statisticsType = 3;
                    mDateText = calendar.get(Calendar.YEAR) + "";
                    tvDate.setText(mDateText);
                }
                tvStatisticsType.setText(model.getTitle());
                // Keeps the picker opened by tvDate matched to the new grouping.
                showType = position;
                adapter.notifyDataSetChanged();
                // Closes the drop-down and turns both arrows down before the page reloads.
                relativeLayout.setVisibility(View.GONE);
                drawableIcon(300);
                requestWebUrl();
            }
        });
    }

    /**
     * mQuarterList must be loaded here before selectQuarter or the quarter picker runs, since both
     * index into it.
     */
    private void initAdapter() {
        String[] team = getResources().getStringArray(R.array.event_statistics_type);
        List<String> statisticsTypeList = Arrays.asList(team);
        String[] quarterArray = getResources().getStringArray(R.array.quarter_array);
        mQuarterList = Arrays.asList(quarterArray);

        mTextContextAdapter = new CommonTextContextAdapter(new ArrayList<ZCommonString>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mTextContextAdapter);

        for (String type : statisticsTypeList) {
            ZCommonString common = new ZCommonString();
            common.setTitle(type);
            common.setType(1);
            typeList.add(common);
        }

        // The default date is the current year and month, matching the default statisticsType of
        // 1.
        mDateText = DateFormatUtil.formatYearMonth(DateFormatUtil.getCurrentTimeStr());

        // Assumes the first array entry is the month grouping. An empty array would make get(0)
        // throw.
        tvStatisticsType.setText(statisticsTypeList.get(0));
        tvDate.setText(mDateText);
        mTextContextAdapter.setNewData(typeList);

        // First page load, with the month grouping and current month.
        requestWebUrl();
    }


    /**
     * 请求参数
     */
    private void requestWebUrl() {
        // Builds the ParaContent query. For example, statisticsType 2 with mDateText as the year
        // plus "-3" gives "sType=2&sDate=<year>-3".
        String type = "sType=" + statisticsType;
        String date = "sDate=" + mDateText;
        String content = type + "&" + date;
        // In night mode, color=dark is appended so the page matches the app theme.
        if (AppContext.isNightMode(mContext)) {
            content += "&color=dark";
        }
        Map<String, String> map = ParamHelper.defaultBuild("GetStatisticsInfo")
                .param("StatType", "3")
                .param("ParaContent", content)
                .build().getMap();
        // bindToLifecycle ties the subscription to the activity, so a response that arrives after
        // the activity ends is not handled.
        getApiService().post("SystemData", map)
                .compose(RxHelper.<String>scheduleStringResult())
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<String>(null) {
                    @Override
                    public void onNext(String response) {
                        // The response string is used as the page URL. A null response leaves the
                        // current page in place.
                        if (response != null)
                            requestEventStatistics(response);
                    }
                });
    }

    /**
     * 请求内容
     */
    private void requestEventStatistics(String url) {
        // A new AgentWeb is built for every URL. The old one is destroyed and its views are
        // removed first, so layoutWebView holds only one web view.
        if (mAgentWeb != null) {
            mAgentWeb.destroyAndKill();
            mAgentWeb = null;
            layoutWebView.removeAllViews();
        }
        // The token is sent as the Authorization header when the page loads.
        String token = TokenUtils.getToken();
        // Always true here, because the block above has already cleared mAgentWeb.
        if (mAgentWeb == null) {

            // The -1, -1 layout params are MATCH_PARENT, so the web view fills its container. The
            // error layout is shown if the main frame fails to load.
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(layoutWebView, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setIndicatorColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .additionalHttpHeader("Authorization", token)
                    .setMainFrameErrorView(R.layout.web_view_error_page, -1)
                    .createAgentWeb()
                    .ready()
                    .go(url);
            // Turns on pinch zoom with the built-in controls but hides the on-screen zoom buttons.
            mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
            mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
            mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);  //隐藏原生的缩放控件
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity tears down.
        if (mAgentWeb != null) {
            mAgentWeb.destroyAndKill();
            mAgentWeb = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tvStatisticsType, R.id.tvDate, R.id.relativeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the drop-down type list. drawableIcon(100) also sets it visible and points the
            // type arrow up.
            case R.id.tvStatisticsType:
                relativeLayout.setVisibility(View.VISIBLE);
                drawableIcon(100);
                break;
            case R.id.tvDate:
                // State 200 hides the drop-down and points the date arrow up. Then the picker for
                // showType opens.
                drawableIcon(200);
                showSelectTime();
                break;
            // Tapping the overlay outside the list closes it without changing the selection.
            case R.id.relativeLayout:
                relativeLayout.setVisibility(View.GONE);
                drawableIcon(300);
                break;
        }
    }

    /**
     * State 100 means the type list is open, 200 means the date picker is open, and 300 means both
     * are closed. State 300 leaves the overlay's visibility alone, so callers hide it themselves.
     */
    private void drawableIcon(int state) {
        switch (state) {
            case 100:
                setDrawableText(R.drawable.common_arrow_up, tvStatisticsType);
                setDrawableText(R.drawable.common_arrow_down, tvDate);
                relativeLayout.setVisibility(View.VISIBLE);
                break;
            case 200:
                setDrawableText(R.drawable.common_arrow_down, tvStatisticsType);
                setDrawableText(R.drawable.common_arrow_up, tvDate);
                relativeLayout.setVisibility(View.GONE);
                break;
            case 300:
                setDrawableText(R.drawable.common_arrow_down, tvStatisticsType);
                setDrawableText(R.drawable.common_arrow_down, tvDate);
                break;
        }
    }

    private void setDrawableText(int drawable, TextView text) {
        // Draws the arrow at the right end of the text and clears any other compound drawables on
        // that view.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    /**
     * 选择时间
     */
    private void showSelectTime() {
        // Every picker is anchored on the R.id.layout view. Each one's dismiss listener resets
        // both arrows with state 300.
        switch (showType) {
            case 0://月
                final MonthPickerWheelDialog wheelDialog = new MonthPickerWheelDialog(mContext, findViewById(R.id.layout))
                        .setOnMonthSelectListener(new MonthPickerWheelDialog.OnMonthSelectListener() {
                            @Override
                            public void onMonthSelect(String year, String month) {
                                // Drops the last character of the year and month labels and joins
                                // them with a dash to form mDateText.
                                String y = year.substring(0, year.length() - 1);
                                String m = month.substring(0, month.length() - 1);
                                mDateText = y + "-" + m;
                                tvDate.setText(mDateText);
                                requestWebUrl();
                            }
                        });
                wheelDialog.show();
                // Restores the arrows when the popup closes, then passes the dismissal on to the
                // dialog's own onDismiss.
                wheelDialog.getPickerWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                drawableIcon(300);
                                wheelDialog.onDismiss();
                            }
                        }
                );
                break;
            case 1://季度
                final QuarterPickerWheelDialog quarterWheelDialog = new QuarterPickerWheelDialog(mContext, findViewById(R.id.layout))
                        .setOnQuarterSelectListener(new QuarterPickerWheelDialog.OnQuarterSelectListener() {
                            @Override
                            public void onQuarterSelect(String year, String quarter) {
                                // The label keeps the quarter name, but mDateText uses its
                                // position in mQuarterList plus one. For example, the third name
                                // gives "-3". A name missing from the list gives indexOf -1, so
                                // the number becomes 0.
                                String ye = year.substring(0, year.length() - 1) + "-";
                                tvDate.setText(ye + quarter);
                                int index = mQuarterList.indexOf(quarter) + 1;
                                mDateText = ye + index;
                                requestWebUrl();
                            }
                        });
                quarterWheelDialog.show();
                quarterWheelDialog.getPickerWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                drawableIcon(300);
                                quarterWheelDialog.onDismiss();
                            }
                        }
                );
                break;
            case 2://年
                final YearPickerWheelDialog yearWheelDialog = new YearPickerWheelDialog(mContext, findViewById(R.id.layout))
                        .setOnYearSelectListener(new YearPickerWheelDialog.OnYearSelectListener() {
                            @Override
                            public void onYearSelect(String year) {
                                // The year label minus its last character is used both for display
                                // and as sDate.
                                String y = year.substring(0, year.length() - 1);
                                tvDate.setText(y);
                                mDateText = y;
                                requestWebUrl();
                            }
                        });
                yearWheelDialog.show();
                yearWheelDialog.getPickerWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                drawableIcon(300);
                                yearWheelDialog.onDismiss();
                            }
                        }
                );
                break;
            default:
                break;
        }

    }

    /**
     * 选择季度
     */
    private void selectQuarter() {
        // Calendar.MONTH starts at 0, so one is added. For example, MONTH 4 gives month 5, which
        // fails the first test and passes month <= 6. That sets quarter 2, shows the second
        // quarter name, and sends sDate as the year plus "-2".
        String year = calendar.get(Calendar.YEAR) + "";
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month <= 3) {
            tvDate.setText(year + "-" + mQuarterList.get(0));
            quarter = 1;
        } else if (month <= 6) {
            tvDate.setText(year + "-" + mQuarterList.get(1));
            quarter = 2;
        } else if (month <= 9) {
            tvDate.setText(year + "-" + mQuarterList.get(2));
            quarter = 3;
        } else if (month <= 12) {
            tvDate.setText(year + "-" + mQuarterList.get(3));
            quarter = 4;
        }
        // The label shows the quarter name while the server gets the quarter number.
        mDateText = year + "-" + quarter;
        requestWebUrl();
    }

}
