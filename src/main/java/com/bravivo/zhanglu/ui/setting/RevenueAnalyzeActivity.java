/*
 * Shows a revenue-analysis screen with a tab strip of periods and a date label whose text follows
 * the selected period. initTab fills the tabs from a string array and shows today's date.
 * Selecting a tab stores its index in typePosition and rewrites the label for day, week, month or
 * year. Tapping the date area opens a picker that matches typePosition and writes the picked day,
 * month or year into the label; the week tab has no picker.
 */
package com.bravivo.zhanglu.ui.setting;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bravivo.framework.utils.CalendarUtil;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model.app.TabEntity;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RevenueAnalyzeActivity extends BaseActivity {

    @BindView(R.id.tabRevenue)
    CommonTabLayout tabRevenue;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * One entry per title in the tab string array, built once in initTab.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] title;
    /**
     * Index of the last selected tab. It starts at 0, so the day picker is used before any tab is
     * chosen.
     */
    private int typePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revenue_analyze;
    }

    @Override
    protected String setToolBarTitle() {
        return "营收分析";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTab();

    }

    private void initTab() {
        // The array's order fixes what each index means in tabSelectTitle: 0 day, 1 week, 2 month,
        // 3 year. Any extra entries leave the label unchanged.
        title = getResources().getStringArray(R.array.tabNewspaperTitle);
        for (int i = 0; i < title.length; i++) {
            mTabEntities.add(new TabEntity(title[i], 0, 0));
        }
        tabRevenue.setTabData(mTabEntities);
        tabRevenue.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabSelectTitle(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Tab 0 is shown first, and toDay sets the matching label directly instead of relying on
        // the select listener.
        tabRevenue.setCurrentTab(0);
        toDay();

    }

    /**
     * 切换到日
     */
    private void toDay() {
        // Formats today as a two-digit month and day followed by a today marker; for example, 5
        // March becomes 03月05日(今天).
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM月dd日(今天)", Locale.CHINA);
        String currtime = dateFormat1.format(new Date());
        tvDate.setText(currtime);


    }

    /**
     * 切换标题
     */
    private void tabSelectTitle(int index) {
        typePosition = index;
        switch (index) {
            case 0:
                toDay();
                break;
            case 1:
                setWeekData();
                break;
            case 2:
                // DateFormatUtil builds the current year-month text for tab 2 and the current year
                // text for tab 3.
                tvDate.setText(DateFormatUtil.formatYMChar(new Date()));
                break;
            case 3:
                tvDate.setText(DateFormatUtil.formatYChar(new Date()));
                break;
        }
    }


    private void setWeekData() {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, and %02d pads it; for example,
        // March becomes 03.
        int currMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String monthStr = String.format("%02d", currMonth) + "月";
        // A value outside 1 to 5 adds no week label.
        int weekOfMonth = CalendarUtil.getWeekOrDay();
        switch (weekOfMonth) {
            case 1:
                monthStr = monthStr + "第一周";
                break;
            case 2:
                monthStr = monthStr + "第二周";
                break;
            case 3:
                monthStr = monthStr + "第三周";
                break;
            case 4:
                monthStr = monthStr + "第四周";
                break;
            case 5:
                monthStr = monthStr + "第五周";
                break;
        }
        // The first and last entries of CalendarUtil's week list give the day range shown on the
        // second line.
        List<CalendarUtil.WeekDay> weeks = CalendarUtil.getWeekDate();
        String startDay = weeks.get(0).day;
        String endDay = weeks.get(weeks.size() - 1).day;
        String daystr = startDay + "-" + endDay;
        Spannable spannable = new SpannableString(monthStr + '\n' + daystr);
        // The size spans use fixed indexes. 0 to 6 covers a six-character first line such as
        // 03月第二周: two digits, 月, and a three-character label. Index 6 is the newline, and 7 to 18
        // covers the next eleven characters of the day range.
        spannable.setSpan(new RelativeSizeSpan(1.1f), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.8f), 7, 7 + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDate.setText(spannable);

    }

    @OnClick(R.id.layoutDate)
    public void onDateClick() {

        // Case 1 (week) has no branch, so tapping the date in week mode does nothing.
        switch (typePosition) {
            case 0:
                DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The picker result is split on '-' and read as year, month and day at
                        // indexes 0, 1 and 2.
                        String[] args = time.split("-");
                        String month = args[1];
                        String day = args[2];
                        String nowDay = CalendarUtil.getToDay();
                        Calendar now = Calendar.getInstance();
                        // The year, month and day are all compared with today's values.
                        if (day.equals(nowDay)
                                && Integer.parseInt(args[0].trim()) == now.get(Calendar.YEAR)
                                && Integer.parseInt(month.trim()) == now.get(Calendar.MONTH) + 1) {
                            toDay();

                        } else {
                            // A pick other than today is shown with the picker's own month and day
                            // strings, without the today marker.
                            String timeStr = month + "月" + day + "日";
                            tvDate.setText(timeStr);
                        }
                    }
                });
                break;
            case 2:
                DateTimePicker.showMonth(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        String[] args = time.split("-");
                        String year = args[0];
                        String month = args[1];
                        // Joins the picked year and month strings as given, each followed by its
                        // unit character.
                        String timeStr = year + "年" + month + "月";
                        tvDate.setText(timeStr);
                    }
                });
                break;
            case 3:
                DateTimePicker.showYear(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The picker string is used whole as the year.
                        tvDate.setText(time + "年");
                    }
                });
                break;

        }
    }
}
