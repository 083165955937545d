/*
 * Shows event statistics as a server-chosen web page, filtered by a period type (month, quarter or
 * year) and a date. initView prepares the calendar, fills the type list in initAdapter and makes
 * the first request for the current year-month. Choosing a list item or a picker value updates
 * statisticsType and mDateText and calls requestWebUrl again. That posts them to the server, which
 * replies with a URL, and requestEventStatistics loads it into a fresh AgentWeb inside
 * layoutWebView. showType follows list position (0 month, 1 quarter, 2 year) while statisticsType
 * is the server code (0 month, 2 quarter, 1 year).
 */
package com.bravivo.zhanglu.ui.event;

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
 * Description:事件统计
 */

public class EventStatisticsActivity extends BaseActivity {


    @BindView(R.id.tvStatisticsType)
    TextView tvStatisticsType;
    @BindView(R.id.tvDate)
    TextView tvDate;
    /**
     * The id webView names a RelativeLayout that serves as the parent of each AgentWeb created in
     * requestEventStatistics.
     */
    @BindView(R.id.webView)
    RelativeLayout layoutWebView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Panel shown when the type label is tapped (drawableIcon 100) and hidden after a type is
     * chosen or the panel itself is tapped.
     */
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    /**
     * 0：按月，1：按季度，2：按年
     */
    private int showType = 0;

    private CommonTextContextAdapter mTextContextAdapter;
    /**
     * Quarter labels from resources; a label's index plus one is the quarter number sent as part
     * of sDate.
     */
    private List<String> mQuarterList;


    /**
     * Set to the current time in initView and never moved; the year option and selectQuarter read
     * the year and month from it.
     */
    private Calendar calendar;


    /**
     * 0：按月    1：按年   2：按季
     */
    private int statisticsType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_statistics;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    /**
     * Filled once in initAdapter and handed to the adapter, so the select flags toggled in
     * initRecycler change the adapter's own items.
     */
    private List<ZCommonString> typeList = new ArrayList<>();

    @Override
    protected void initView(Bundle mSavedInstance) {
        super.initView(mSavedInstance);
        // The calendar is set before the list exists, so any later item click can read the current
        // year and month from it.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        initAdapter();

        initRecycler();
    }

    private void initRecycler() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                ZCommonString model = (ZCommonString) adapter.getItem(position);
                String title = model.getTitle();
                tvStatisticsType.setText(title);

                // Clears every item's flag before marking the tapped one, leaving exactly one
                // selected; notifyDataSetChanged below redraws the list with it.
                List<ZCommonString> list = adapter.getData();
                for (ZCommonString item : list) {
                    item.setSelect(false);
                }
                model.setSelect(true);
                // List position maps to the server code: 0 gives statisticsType 0 with the current
                // year-month, 1 gives 2 and lets selectQuarter fill mDateText, and 2 gives 1 with
                // the calendar's year alone.
                if (position == 0) {
                    statisticsType = 0;
                    mDateText = DateFormatUtil.formatYearMonth(DateFormatUtil.getCurrentTimeStr());
                    tvDate.setText(mDateText);
                } else if (position == 1) {
                    statisticsType = 2;
                    selectQuarter();
                } else if (position == 2) {
                    statisticsType = 1;
                    mDateText = calendar.get(Calendar.YEAR) + "";
                    tvDate.setText(mDateText);
                }
                // showSelectTime switches on showType, so storing the position makes the date
                // label open the picker matching this choice.
                showType = position;
                adapter.notifyDataSetChanged();
                relativeLayout.setVisibility(View.GONE);
                drawableIcon(300);
                // Runs after mDateText is set in each branch, so the request carries the newly
                // chosen period.
                requestWebUrl();
            }
        });
    }

    private void initAdapter() {
        // The order of this array fixes the position-to-statisticsType mapping used in
        // initRecycler.
        String[] team = getResources().getStringArray(R.array.event_statistics_type);
        List<String> statisticsTypeList = Arrays.asList(team);

        // 季度列表
        String[] quarter = getResources().getStringArray(R.array.quarter_array);
        mQuarterList = Arrays.asList(quarter);

        // Starts empty; typeList is supplied through setNewData once it has been filled below.
        mTextContextAdapter = new CommonTextContextAdapter(new ArrayList<ZCommonString>());

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mTextContextAdapter);


        for (String type : statisticsTypeList) {
            ZCommonString common = new ZCommonString();
            common.setTitle(type);
            common.setType(1);
            typeList.add(common);
        }
        // The initial period is the current year-month, which matches statisticsType 0 and the
        // first list entry.
        mDateText = DateFormatUtil.formatYearMonth(DateFormatUtil.getCurrentTimeStr());
        // Assumes the type array has at least one entry; an empty array would throw here.
        tvStatisticsType.setText(statisticsTypeList.get(0));
        tvDate.setText(mDateText);


        mTextContextAdapter.setNewData(typeList);
        requestWebUrl();
    }

    /**
     * Holds the sDate value in one of three forms set elsewhere: the year-month text, "year-N"
     * with N the quarter number 1 to 4, or the year alone.
     */
    private String mDateText;

    private void requestWebUrl() {
        // ParaContent looks like "sType=2&sDate=Y-3" for the third quarter of year Y, with
        // "&color=dark" appended in night mode.
        String type = "sType=" + statisticsType;
        String date = "sDate=" + mDateText;

        String content = type + "&" + date;
        if (AppContext.isNightMode(mContext)) {
            content = content + "&color=dark";
        }

        Map<String, String> map = ParamHelper.defaultBuild("GetStatisticsInfo")
                .param("StatType", "1")
                .param("ParaContent", content)
                .build().getMap();
        // The reply string is the page URL; bindToLifecycle ties the subscription to the
        // activity's lifecycle, and a null reply leaves the current page as it is.
        getApiService().post("SystemData", map)
                .compose(RxHelper.<String>scheduleStringResult())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<String>(null) {
                    @Override
                    public void onNext(String string) {
                        if (string != null) {
                            requestEventStatistics(string);
                        }
                    }
                });
    }

    /**
     * Each new URL fully replaces the previous page: the old AgentWeb is destroyed and its views
     * removed from layoutWebView before a new one is built, so only one page is ever hosted there.
     */
    private void requestEventStatistics(String url) {

        if (mAgentWeb != null) {
            mAgentWeb.destroyAndKill();
            mAgentWeb = null;
            layoutWebView.removeAllViews();
        }

        // The current token is sent as the Authorization header on the page load.
        String token = TokenUtils.getToken();
        if (mAgentWeb == null) {

            mAgentWeb = AgentWeb.with(this)//传入Activity或者Fragment
                    .setAgentWebParent(layoutWebView, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                    .useDefaultIndicator()
                    .setIndicatorColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .additionalHttpHeader("Authorization", token)
                    .setMainFrameErrorView(R.layout.web_view_error_page, -1)//参数1是错误显示的布局，参数二点击刷新控件ID -1表示点击整个布局都刷新
                    .createAgentWeb()
                    .ready()
                    .go(url);

            // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
            mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
            mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
            mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        }

    }

    /**
     * Null until the first URL arrives and again after onDestroy, which is why each lifecycle
     * callback checks it.
     */
    protected AgentWeb mAgentWeb;

    @Override
    protected void onPause() {
        // Forwards the activity's pause and resume to the web page so it stops and restarts with
        // the screen.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mAgentWeb = null;
        }
        super.onDestroy();
    }


    /**
     * The three ids share one handler; each case calls drawableIcon, which also controls the
     * panel's visibility for codes 100 and 200.
     */
    @OnClick({R.id.tvStatisticsType, R.id.tvDate, R.id.relativeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStatisticsType:
                drawableIcon(100);
                break;
            case R.id.tvDate:
                drawableIcon(200);
                showSelectTime();
                break;

            case R.id.relativeLayout:
                drawableIcon(300);
                relativeLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 设置图标
     */
    private void drawableIcon(int type) {
        // 100 opens the type panel with its arrow up, 200 points the date arrow up and hides the
        // panel, and 300 resets both arrows down without changing the panel; other codes do
        // nothing.
        switch (type) {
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
        // Places the drawable at the right of the text at its own size; 0 means no drawable on the
        // other sides.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    private void showSelectTime() {
        // Each picker is anchored to R.id.layout and, on a choice, writes mDateText in the form
        // the server expects before calling requestWebUrl.
        switch (showType) {
            case 0:
                final MonthPickerWheelDialog wheelDialog = new MonthPickerWheelDialog(mContext, findViewById(R.id.layout))
                        .setOnMonthSelectListener(new MonthPickerWheelDialog.OnMonthSelectListener() {
                            @Override
                            public void onMonthSelect(String year, String month) {
                                // Drops the final character of each picker label and joins the
                                // rest with "-", giving sDate in a year-month form.
                                String y = year.substring(0, year.length() - 1);
                                String m = month.substring(0, month.length() - 1);
                                mDateText = y + "-" + m;
                                tvDate.setText(mDateText);
                                drawableIcon(300);
                                requestWebUrl();
                            }
                        });
                wheelDialog.show();
                PopupWindow month = wheelDialog.getPickerWindow();
                // Dismissing by any means, with or without a choice, resets both arrows.
                month.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        wheelDialog.onDismiss();
                        drawableIcon(300);
                    }
                });

                break;
            case 1:
                // 季度
                final QuarterPickerWheelDialog quarterWheelDialog = new QuarterPickerWheelDialog(mContext, findViewById(R.id.layout))
                        .setOnQuarterSelectListener(new QuarterPickerWheelDialog.OnQuarterSelectListener() {
                            @Override
                            public void onQuarterSelect(String year, String quarter) {
                                String ye = year.substring(0, year.length() - 1) + "-";
                                tvDate.setText(ye + quarter);
                                // indexOf plus one turns the label into a quarter number 1 to 4,
                                // so the label at index 1 yields "year-2"; the displayed text
                                // keeps the label itself.
                                int index = mQuarterList.indexOf(quarter) + 1;
                                mDateText = ye + index;
                                drawableIcon(300);
                                requestWebUrl();
                            }
                        });
                quarterWheelDialog.show();
                PopupWindow quarter = quarterWheelDialog.getPickerWindow();
                quarter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        quarterWheelDialog.onDismiss();
                        drawableIcon(300);
                    }
                });
                break;
            case 2:
                // 按年查询
                final YearPickerWheelDialog yearWheelDialog = new YearPickerWheelDialog(mContext, findViewById(R.id.layout))
                        .setOnYearSelectListener(new YearPickerWheelDialog.OnYearSelectListener() {
                            @Override
                            public void onYearSelect(String year) {
                                String y = year.substring(0, year.length() - 1);
                                tvDate.setText(y);
                                mDateText = y;
                                drawableIcon(300);
                                requestWebUrl();
                            }
                        });
                yearWheelDialog.show();

                PopupWindow window = yearWheelDialog.getPickerWindow();
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        yearWheelDialog.onDismiss();
                        drawableIcon(300);
                    }
                });
                break;
        }
    }

    /**
     * Quarter number 1 to 4 from the last selectQuarter call, and 0 before the first.
     */
    int q = 0;

    private void selectQuarter() {
        String year = calendar.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from zero, hence the plus one; for example, August gives 8, takes
        // the third branch, shows mQuarterList.get(2) and sets q to 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month <= 3) {
            tvDate.setText(year + "-" + mQuarterList.get(0));
            q = 1;
        } else if (month <= 6) {
            tvDate.setText(year + "-" + mQuarterList.get(1));

            q = 2;
        } else if (month <= 9) {
            tvDate.setText(year + "-" + mQuarterList.get(2));
            q = 3;
        } else if (month <= 12) {
            tvDate.setText(year + "-" + mQuarterList.get(3));

            q = 4;
        }
        // Only fills mDateText and the label; the caller in initRecycler makes the request
        // afterwards.
        mDateText = year + "-" + q;
    }


}
