/*
 * Builds a dialog of number wheels for a contiguous range of calendar fields and shows it from the
 * constructor. Each static factory picks a pattern, the first and last indexes into FIELDS, and
 * the row titles; each row is an array of wheels that starts at the current time. A wheel's index
 * is its field value minus MIN, and the day wheel's adapter is rebuilt from the chosen year and
 * month. On confirm, getResult rebuilds each row's time in a cleared Calendar, formats it with the
 * pattern and joins the rows.
 */
package com.bravivo.zhanglu.widget.timepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.zhanglu.widget.wheelview.NumericWheelAdapter;
import com.bravivo.zhanglu.widget.wheelview.OnWheelChangedListener;
import com.bravivo.zhanglu.widget.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择对话框：按所选模式显示年、月、日、时、分滚轮，初始为当前时间，“确定”后把所选时间
 * 格式化交给 ResultHandler：
 * showDefault "yyyy-MM-dd HH:mm"，showDate "yyyy-MM-dd"，showMonth "yyyy-MM"，showYear "yyyy"，
 * showHMSDate "HH:mm"，showDateSection 为起止两个 "yyyy.MM.dd"，以逗号相连。
 */
public class DateTimePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};
    /** 各字段的取值范围（月份按 Calendar 从 0 起，日的上限随年月变化） */
    private static final int[] MIN = {2000, 0, 1, 0, 0};
    private static final int[] MAX = {2100, 11, 31, 23, 59};

    private final Context mContext;
    private final String mPattern;
    /**
     * mFirst and mLast bound every loop over the wheels, so slots outside this range stay null and
     * are never touched.
     */
    private final int mFirst;
    private final int mLast;
    /** 每行一组滚轮，下标同 FIELDS，未显示的字段为 null */
    private final List<WheelView[]> mRows = new ArrayList<>();
    private final AlertDialog mDialog;

    private DateTimePicker(Context context, String pattern, int first, int last, String[] rowTitles, final ResultHandler handler) {
        mContext = context;
        mPattern = pattern;
        mFirst = first;
        mLast = last;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (String title : rowTitles) {
            // A null title adds no label, and each single-row factory passes exactly one null
            // title.
            if (title != null) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setGravity(Gravity.CENTER);
                content.addView(tvTitle);
            }
            LinearLayout row = new LinearLayout(context);
            final WheelView[] wheels = new WheelView[FIELDS.length];
            for (int f = first; f <= last; f++) {
                wheels[f] = new WheelView(context);
                // The day wheel gets no adapter here; setDayRange builds it once the year and
                // month are known.
                if (f != 2) {
                    // 月份在 Calendar 中从 0 开始，显示时加 1
                    int shown = f == 1 ? 1 : 0;
                    wheels[f].setViewAdapter(new NumericWheelAdapter(context, MIN[f] + shown, MAX[f] + shown, LABELS[f]));
                }
                // 年不循环，其余首尾相接
                wheels[f].setCyclic(f != 0);
                // Zero width with weight 1 gives each shown wheel an equal share of the row.
                row.addView(wheels[f], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            // Only factories that start at index 0 include a day wheel, so the year and month
            // wheels that this listener uses also exist.
            if (wheels[2] != null) {
                // 年、月变化时日的范围随之改变
                OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        setDayRange(wheels);
                    }
                };
                wheels[0].addChangingListener(dayUpdater);
                wheels[1].addChangingListener(dayUpdater);
            }
            mRows.add(wheels);
            // Every row starts at the current time; setTime reads mFirst and mLast, which must
            // already be assigned above.
            setTime(wheels, Calendar.getInstance());
            content.addView(row);
        }
        mDialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result is read from the wheels at the moment the button is pressed.
                        handler.handle(getResult());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        // The dialog is shown in the constructor, so every factory call puts it on screen, and
        // getDatePickerDialog returns a dialog that is already showing.
        mDialog.show();
    }

    public static DateTimePicker showDefault(Context context, ResultHandler handler) {
        return new DateTimePicker(context, "yyyy-MM-dd HH:mm", 0, 4, new String[]{null}, handler);
    }

    public static DateTimePicker showDate(Context context, ResultHandler handler) {
        return new DateTimePicker(context, "yyyy-MM-dd", 0, 2, new String[]{null}, handler);
    }

    public static DateTimePicker showMonth(Context context, ResultHandler handler) {
        return new DateTimePicker(context, "yyyy-MM", 0, 1, new String[]{null}, handler);
    }

    public static DateTimePicker showYear(Context context, ResultHandler handler) {
        return new DateTimePicker(context, "yyyy", 0, 0, new String[]{null}, handler);
    }

    /**
     * 只选时、分。
     */
    public static DateTimePicker showHMSDate(Context context, ResultHandler handler) {
        return new DateTimePicker(context, "HH:mm", 3, 4, new String[]{null}, handler);
    }

    /**
     * 选起止两个日期，结果为 "开始,结束"。
     */
    public static DateTimePicker showDateSection(Context context, ResultHandler handler) {
        return new DateTimePicker(context, "yyyy.MM.dd", 0, 2, new String[]{"开始日期", "结束日期"}, handler);
    }

    public Dialog getDatePickerDialog() {
        return mDialog;
    }

    /**
     * 按本选择器的格式解析 time 并选中；解析不了则保持原样。
     */
    public void setSelectedTime(String time) {
        setTime(0, time);
    }

    public void setBeginAndEndTime(String begin, String end) {
        setTime(0, begin);
        setTime(1, end);
    }

    private void setTime(int row, String time) {
        // A null time or a row past the end is ignored, so setBeginAndEndTime on a one-row picker
        // sets only the first row; input must follow this picker's own pattern, such as
        // "yyyy.MM.dd" for a date section.
        if (time == null || row >= mRows.size()) {
            return;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(mPattern, Locale.getDefault()).parse(time));
            setTime(mRows.get(row), calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚轮下标 = 字段值 - MIN；年、月先选好，日的范围随之确定后再选日。
     */
    private void setTime(WheelView[] wheels, Calendar calendar) {
        for (int f = mFirst; f <= mLast; f++) {
            if (f == 2) {
                setDayRange(wheels);
            }
            // Hour 14 maps to index 14, a year maps to the year minus 2000, and Calendar's month
            // needs no shift because its months already start at 0.
            wheels[f].setCurrentItem(calendar.get(FIELDS[f]) - MIN[f]);
        }
    }

    private void setDayRange(WheelView[] wheels) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is valid in every month, so setting the year and month cannot roll into another
        // month; getActualMaximum then gives that month's length, such as 29 for February in a
        // leap year.
        calendar.clear();
        calendar.set(MIN[0] + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        wheels[2].setViewAdapter(new NumericWheelAdapter(mContext, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), LABELS[2]));
    }

    private String getResult() {
        SimpleDateFormat format = new SimpleDateFormat(mPattern, Locale.getDefault());
        StringBuilder result = new StringBuilder();
        for (WheelView[] wheels : mRows) {
            Calendar calendar = Calendar.getInstance();
            // Clearing first leaves every unshown field at its default, so an hour-and-minute
            // picker formats only the chosen hour and minute, and a month picker implies day 1.
            calendar.clear();
            for (int f = mFirst; f <= mLast; f++) {
                // This reverses setTime: value = index + MIN, so day index 0 becomes day 1.
                calendar.set(FIELDS[f], wheels[f].getCurrentItem() + MIN[f]);
            }
            if (result.length() > 0) {
                // A comma goes only between rows, so a single row yields one time with no comma.
                result.append(',');
            }
            result.append(format.format(calendar.getTime()));
        }
        return result.toString();
    }
}
