/*
 * Derives date values from the current time, using Monday as the first day of the week. It returns
 * the seven MM.dd dates of this week, the week number within the month, today's day of the month,
 * and the last day of any given month.
 */
package com.bravivo.framework.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日历工具：本周日期、本月第几周、月末日期（一周从周一开始）
 */
public class CalendarUtil {

    public static class WeekDay {
        /**
         * MM.dd
         */
        public String day;

        WeekDay(String day) {
            this.day = day;
        }
    }

    private static Calendar mondayCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar;
    }

    /**
     * 本周周一到周日
     */
    public static List<WeekDay> getWeekDate() {
        Calendar calendar = mondayCalendar();
        // With Monday as the first day, setting DAY_OF_WEEK to Monday moves back within the
        // current week. On a Sunday it goes back six days, not forward one.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.CHINA);
        List<WeekDay> weeks = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            weeks.add(new WeekDay(format.format(calendar.getTime())));
            // Adding one day at a time rolls across month and year ends, for example 12.30, 12.31,
            // 01.01.
            calendar.add(Calendar.DATE, 1);
        }
        return weeks;
    }

    /**
     * 今天是本月的第几周
     */
    public static int getWeekOrDay() {
        return mondayCalendar().get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * 今天是几号，两位数字
     */
    public static String getToDay() {
        return String.format(Locale.CHINA, "%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 某年某月（1-12）的最后一天
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time fields so that only the given year and month count. The
        // month is shifted because Calendar months start at 0, so (2024, 2) yields 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
