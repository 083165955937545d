/*
 * Shows a full-width popup with six numeric wheels (year, month, day, hour, minute, second),
 * seeded from the constructor's date and time, and reports the choice as a "yyyy-MM-dd HH:mm:00"
 * string to the listener set with setOnBirthdayListener. The constructor inflates the layout,
 * stores the seed values and fills dayList, then initPop binds the wheels, the buttons and the
 * adapters. Whenever a wheel other than the day wheel moves, onChanged rebuilds the day wheel with
 * the length of the selected month, as computed by getDay.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.wheelview.NumericWheelAdapter;
import com.bravivo.zhanglu.widget.wheelview.OnWheelChangedListener;
import com.bravivo.zhanglu.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DataPickerPopWindow extends PopupWindow implements OnWheelChangedListener {

    private WheelView yearView, monthView, dayView, hourView, minuteView, secondView;

    /**
     * Number of days in the initially seeded month, set in initPop.
     */
    int day;

    private List<String> dayList = new ArrayList<>();

    private Context context;

    /**
     * Seed values: month is zero-based, because it is used directly as the wheel index, while day
     * is one-based, because one is subtracted from it.
     */
    private int thisyear, thismonth, thisday, thishour, thisminute, thissecond;

    private LayoutInflater layoutInflater;

    public interface PopDataPickerWindow {
        void SaveData(String birthday);
    }

    private PopDataPickerWindow pdpw;

    public DataPickerPopWindow(Context context, int thisyear, int thismonth, int thisday, int hour, int minute, int second
    ) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.dialog_data_picker, null);
        this.context = context;
        this.thisyear = thisyear;
        this.thismonth = thismonth;
        this.thisday = thisday;
        this.thishour = hour;
        this.thisminute = minute;
        this.thissecond = second;
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initData();
        initPop(v);
    }

    private void initPop(View viewGroup) {
        yearView = (WheelView) viewGroup.findViewById(R.id.year);
        monthView = (WheelView) viewGroup.findViewById(R.id.month);
        dayView = (WheelView) viewGroup.findViewById(R.id.day);
        hourView = (WheelView) viewGroup.findViewById(R.id.hour);
        minuteView = (WheelView) viewGroup.findViewById(R.id.minute);
        secondView = (WheelView) viewGroup.findViewById(R.id.sec);
        viewGroup.findViewById(R.id.data_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewGroup.findViewById(R.id.data_picker_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel indexes map back to values: year index plus 2000, month and day index plus
                // 1, hour and minute as they are, and seconds always written as 00. E.g. indexes
                // 24, 4, 9, 13 and 5 give "2024-05-10 13:05:00".
                String birthday = (yearView.getCurrentItem() + 2000) + "-"
                        + String.format("%02d",(monthView.getCurrentItem() + 1)) + "-"
                        + String.format("%02d",(dayView.getCurrentItem() + 1)) + " "
                        + String.format("%02d",hourView.getCurrentItem()) + ":"
                        + String.format("%02d",minuteView.getCurrentItem()) + ":00";
                // pdpw is only set by setOnBirthdayListener, so that call has to come before the
                // user can confirm.
                DataPickerPopWindow.this.pdpw.SaveData(birthday);
                DataPickerPopWindow.this.dismiss();
            }
        });

        System.out.println((thisyear - 1991) + "----" + thismonth + "----" + thisday);
        NumericWheelAdapter y = new NumericWheelAdapter(context, 2000, 3200, "年");
        y.setTextSize(16);
        yearView.setViewAdapter(y);
        // The year wheel covers 2000 to 3200, so the item index is the year minus 2000; 2024
        // selects index 24.
        yearView.setCurrentItem(thisyear - 2000);

        NumericWheelAdapter mon = new NumericWheelAdapter(context, 1, 12, "月");
        mon.setTextSize(16);
        monthView.setViewAdapter(mon);
        // thismonth is zero-based, which matches the wheel index for values 1 to 12.
        monthView.setCurrentItem(thismonth);

        // getDay takes a one-based month, hence the +1; it also trims or extends dayList to the
        // same length.
        day = getDay(thisyear, thismonth + 1);
        NumericWheelAdapter da = new NumericWheelAdapter(context, 1, day, "日");
        da.setTextSize(16);
        dayView.setViewAdapter(da);
        dayView.setCurrentItem(thisday - 1);

        NumericWheelAdapter h = new NumericWheelAdapter(context, 0, 23, "时");
        h.setTextSize(16);
        hourView.setViewAdapter(h);
        hourView.setCurrentItem(thishour);

        NumericWheelAdapter min = new NumericWheelAdapter(context, 0, 59, "分");
        min.setTextSize(16);
        minuteView.setViewAdapter(min);
        minuteView.setCurrentItem(thisminute);

        // The second wheel holds only the value 0, so index 0 is its only item.
        NumericWheelAdapter s = new NumericWheelAdapter(context, 0, 0, "秒");
        s.setTextSize(16);
        secondView.setViewAdapter(s);
        secondView.setCurrentItem(thissecond);

        yearView.setCyclic(true);
        monthView.setCyclic(true);
        dayView.setCyclic(true);
        hourView.setCyclic(true);
        minuteView.setCyclic(true);
        secondView.setCyclic(true);

        hourView.addChangingListener(this);
        minuteView.addChangingListener(this);
        secondView.addChangingListener(this);
        yearView.addChangingListener(this);
        monthView.addChangingListener(this);
        dayView.addChangingListener(this);
    }

    private void initData() {
        for (int i = 1; i < 32; i++) {
            dayList.add(i + "日");
        }
    }

    /**
     * Returns the number of days in a month, treating a year as leap when it is divisible by 4,
     * and resizes dayList to match. E.g. year 2024 and month 2 give 29: starting from 31 entries,
     * the February loop removes two. Month 4 starting from 31 entries adds none and removes the
     * last one, leaving 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        int size = dayList.size();
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                for (int i = size; i < 31; i++) {
                    dayList.add((i + 1) + "日");
                }
                break;
            case 2:
                day = flag ? 29 : 28;
                for (int i = day; i < size; i++) {
                    dayList.remove(dayList.size() - 1);
                }
                // Coming from a 28-entry list, the trimming loop does nothing, so the 29th entry
                // is added here for a leap year.
                if (size == 28 && flag) {
                    dayList.add("29日");
                }
                break;
            default:
                day = 30;
                for (int i = size; i < 30; i++) {
                    dayList.add((i + 1) + "日");
                }
                if (size == 31) {
                    dayList.remove(size - 1);
                }
                break;
        }
        return day;
    }

    @Override
    public void onChanged(WheelView wv, int i, int j) {

        // Moves of the day wheel are skipped because they don't change the month length; any other
        // wheel rebuilds the day adapter. E.g. year index 23 and month index 1 give getDay(2023,
        // 2) = 28 days.
        if (wv != dayView) {
            int year = yearView.getCurrentItem();//年
            int month = monthView.getCurrentItem();//月
            int day = getDay(year + 2000, month + 1);
            NumericWheelAdapter n = new NumericWheelAdapter(context, 1, day, "日");
            n.setTextSize(16);
            dayView.setViewAdapter(n);
        }
    }

    public void setOnBirthdayListener(PopDataPickerWindow pdpw) {
        this.pdpw = pdpw;
    }
}
