/*
 * Shows a bus statistics page whose content is a web page loaded for a chosen date range. The user
 * picks a statistics type from a list held in relativeLayout. selectStatisticsType turns that
 * choice into the shared beginTime and endTime strings and the tvDate label. requestWebUrl then
 * posts those dates to the server and passes the returned URL to requestEventStatistics, which
 * rebuilds the embedded AgentWeb view. For the month and year types, tapping tvDate opens a wheel
 * picker whose selection rewrites the same fields and repeats the request, while drawableIcon
 * keeps the arrow icons and list visibility in step with whichever control is open.
 */
package com.bravivo.zhanglu.ui.busdanger;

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
import com.bravivo.framework.utils.CalendarUtil;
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
import com.bravivo.zhanglu.widget.wheelrecyclerview.YearPickerWheelDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public class BusStatisticsActivity extends BaseActivity {
    private static final String TAG = "CarStatisticsActivity TAG";
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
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

    private CommonTextContextAdapter mTextContextAdapter;
    /**
     * Index of the statistics type last tapped in the list. It stays -1 until the user taps an
     * entry, so showSelectTime opens no picker before then.
     */
    private int mTypePoint = -1;
    /**
     * Range bounds sent to the server, written by selectStatisticsType and by the picker callbacks
     * and read by requestWebUrl.
     */
    private String beginTime;
    private String endTime;
    /**
     * Set to the current time in initView. The month and year types read their year and month from
     * it, and nothing in this class moves it afterwards.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * The embedded browser currently in use. It is replaced for each loaded URL and destroyed in
     * onDestroy.
     */
    protected AgentWeb mAgentWeb;
    /**
     * Backing list for the type adapter, with one entry per string in the bus_statistics_type
     * array.
     */
    private List<ZCommonString> typeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_statistics_web;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        calendar.setTime(new Date());
        // initAdapter also applies type 0, so the first statistics request goes out during view
        // setup.
        initAdapter();
        initRecycler();
    }

    private void initRecycler() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZCommonString model = (ZCommonString) adapter.getItem(position);
                tvStatisticsType.setText(model.getTitle());
                List<ZCommonString> list = adapter.getData();
                // Clear every selection flag first so that only the tapped entry ends up marked.
                for (ZCommonString string : list) {
                    string.setSelect(false);
                }
                model.setSelect(true);
                adapter.notifyDataSetChanged();
                // Close the dropdown and reset both arrows before applying the new range.
                relativeLayout.setVisibility(View.GONE);
                mTypePoint = position;
                drawableIcon(300);
                selectStatisticsType(position);
            }
        });
    }

    private void selectStatisticsType(int position) {
        // The seven-day range is fixed, so the date control can be tapped only for the month and
        // year types (positions 1 and 2).
        tvDate.setEnabled(position != 0);
        switch (position) {
            case 0://近七日（截至昨日）
                SimpleDateFormat formatMD = new SimpleDateFormat("MM-dd", Locale.CHINA);
                SimpleDateFormat formatYD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // Seven-day window ending yesterday. With the current time T, beginTime is the day
                // of T minus 7 days and endTime is the day of T minus 1 day, which covers seven
                // calendar days. The label shows the same two days as MM-dd joined by 至.
                long current = System.currentTimeMillis();
                long sevenTime = 7 * 24 * 60 * 60 * 1000;
                long oneDay = 24 * 60 * 60 * 1000;//一天的毫秒数
                long sevenTimeLong = current - sevenTime;
                Date date = new Date(sevenTimeLong);
                Date dateCurrent = new Date(current - oneDay);
                beginTime = formatYD.format(date);
                endTime = formatYD.format(dateCurrent);
                String dateStr = formatMD.format(date);
                String CurrentStr = formatMD.format(dateCurrent);
                tvDate.setText(dateStr + "至" + CurrentStr);
                requestWebUrl();
                break;
            case 1://本月
                int y = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based, hence the +1. Month and day are not zero-padded,
                // so March gives beginTime "<year>-3-01" and an endTime ending in whatever day
                // getMonthLastDay returns.
                int m = calendar.get(Calendar.MONTH) + 1;
                int max = CalendarUtil.getMonthLastDay(y, m);
                beginTime = y + "-" + m + "-01";
                endTime = y + "-" + m + "-" + max;
                tvDate.setText(y + "-" + m);
                requestWebUrl();
                break;
            case 2://本年
                int year = calendar.get(Calendar.YEAR);
                // Covers the whole calendar year of the reference calendar.
                beginTime = year + "-01-01";
                endTime = year + "-12-31";
                tvDate.setText("" + year);
                requestWebUrl();
                break;
        }
    }

    private void initAdapter() {
        // Each string in the bus_statistics_type array becomes one selectable entry, and its
        // position matches a case in selectStatisticsType.
        String[] team = getResources().getStringArray(R.array.bus_statistics_type);
        List<String> statisticsTypeList = Arrays.asList(team);
        mTextContextAdapter = new CommonTextContextAdapter(new ArrayList<ZCommonString>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mTextContextAdapter);
        for (String type : statisticsTypeList) {
            ZCommonString common = new ZCommonString();
            common.setTitle(type);
            common.setType(1);
            typeList.add(common);
        }
        // Applies the first type before the list is shown. This fills the date label and starts
        // the first request, and it leaves mTypePoint at -1.
        selectStatisticsType(0);
        tvStatisticsType.setText(statisticsTypeList.get(0));
        mTextContextAdapter.setNewData(typeList);
    }

    private void requestWebUrl() {
        // ParaContent is a query-style string such as "beginTime=A&endTime=B". "&color=dark" is
        // appended when AppContext reports night mode.
        String type = "beginTime=" + beginTime;
        String date = "endTime=" + endTime;
        String content = type + "&" + date;
        if (AppContext.isNightMode(mContext)) {
            content += "&" + "color=dark";
        }
        Map<String, String> map = ParamHelper.defaultBuild("GetStatisticsInfo")
                .param("StatType", "5")
                .param("ParaContent", content)
                .build()
                .getMap();

        // A non-null string reply is taken as the page URL. Errors go to ErrorHandleSubscriber and
        // leave the current page in place.
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleStringResult())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        if (s != null) {
                            requestEventStatistics(s);
                        }
                    }
                });
    }

    private void requestEventStatistics(String url) {
        // Each new URL gets a fresh AgentWeb. The old one is destroyed and its views are removed
        // from the container, so two browsers never stack in layoutWebView.
        if (mAgentWeb != null) {
            mAgentWeb.destroyAndKill();
            mAgentWeb = null;
            layoutWebView.removeAllViews();
        }
        // The session token travels as an Authorization header on the page request.
        String token = TokenUtils.getToken();
        if (mAgentWeb == null) {
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(layoutWebView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                    .useDefaultIndicator()
                    .setIndicatorColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .additionalHttpHeader("Authorization", token)
                    .setMainFrameErrorView(R.layout.web_view_error_page, -1)
                    .createAgentWeb()
                    .ready()
                    .go(url);
            // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
            mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
            mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
            mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Tear down the browser before the base class finishes destruction.
        if (mAgentWeb != null) {
            mAgentWeb.destroyAndKill();
            mAgentWeb = null;
        }
        super.onDestroy();
    }

    /**
     * Code 100 means the type list is open: the type arrow points up and the list is shown. Code
     * 200 means the date picker is open: the date arrow points up and the list is hidden. Code 300
     * points both arrows down and leaves list visibility unchanged. Any other value does nothing.
     */
    private void drawableIcon(int i) {
        switch (i) {
            case 100://向上
                setDrawableText(R.drawable.common_arrow_up, tvStatisticsType);
                setDrawableText(R.drawable.common_arrow_down, tvDate);
                relativeLayout.setVisibility(View.VISIBLE);
                break;
            case 200://向上
                setDrawableText(R.drawable.common_arrow_down, tvStatisticsType);
                setDrawableText(R.drawable.common_arrow_up, tvDate);
                relativeLayout.setVisibility(View.GONE);
                break;
            case 300://向下
                setDrawableText(R.drawable.common_arrow_down, tvStatisticsType);
                setDrawableText(R.drawable.common_arrow_down, tvDate);
                break;
        }
    }
    private void setDrawableText(int drawable, TextView text) {
        // Puts the arrow at the right end of the text, and the zeros clear the other three
        // drawable positions.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }
    @OnClick({R.id.tvStatisticsType, R.id.tvDate,R.id.relativeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStatisticsType:
                drawableIcon(100);
                relativeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tvDate:
                drawableIcon(200);
                showSelectTime();
                break;
            // Tapping relativeLayout itself closes the type list and resets the arrows.
            case R.id.relativeLayout:
                relativeLayout.setVisibility(View.GONE);
                drawableIcon(300);
                break;
        }
    }
    private void showSelectTime() {
        // Only types 1 (month) and 2 (year) have a picker. For -1 or 0 nothing opens, although
        // tvDate is already disabled for type 0.
        switch (mTypePoint) {
            case 1:
                final MonthPickerWheelDialog wheelDialog = new MonthPickerWheelDialog(mContext, findViewById(R.id.layout))
                        .setOnMonthSelectListener(new MonthPickerWheelDialog.OnMonthSelectListener() {
                            @Override
                            public void onMonthSelect(String year, String month) {
                                // Each picker string carries one trailing character after the
                                // number, which is cut off before parsing. The range then follows
                                // the same month rule as selectStatisticsType.
                                String y = year.substring(0, year.length() - 1);
                                String m = month.substring(0, month.length() - 1);
                                int day = CalendarUtil.getMonthLastDay(Integer.valueOf(y), Integer.valueOf(m));
                                beginTime = y + "-" + m + "-01";
                                endTime = y + "-" + m + "-" + day;
                                tvDate.setText(y + "-" + m);
                                requestWebUrl();
                            }
                        });
                wheelDialog.show();
                // However the popup closes, the arrows return to their down state.
                wheelDialog.getPickerWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        wheelDialog.onDismiss();
                        drawableIcon(300);
                    }
                });
                break;
            case 2:
                final YearPickerWheelDialog yearWheelDialog = new YearPickerWheelDialog(mContext, findViewById(R.id.layout))
                        .setOnYearSelectListener(new YearPickerWheelDialog.OnYearSelectListener() {
                            @Override
                            public void onYearSelect(String year) {
                                // The same trailing character is cut off here, and the range
                                // covers the whole chosen year.
                                year = year.substring(0, year.length() - 1);
                                tvDate.setText(year);
                                beginTime = year + "-01-01";
                                endTime = year + "-12-31";
                                requestWebUrl();
                            }
                        });
                yearWheelDialog.show();
                yearWheelDialog.getPickerWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        yearWheelDialog.onDismiss();
                        drawableIcon(300);
                    }
                });
                break;
        }
    }
}
