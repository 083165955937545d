/*
 * Wraps SimpleDateFormat with three fixed patterns, so callers can parse server strings into Date,
 * format Date into strings, and convert a string from one pattern to another. Every public method
 * goes through parse, format or reformat. As a result, failures become null for parsing and an
 * empty string for formatting, and no exception is thrown. A new formatter is built on each call,
 * so no formatter instance is shared between threads.
 */
package com.bravivo.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化与解析。服务端与时间选择器使用 yyyy-MM-dd HH:mm:ss / yyyy-MM-dd HH:mm / yyyy-MM-dd；
 * 解析失败时返回 null，格式化 null 时返回空字符串。
 */
public class DateFormatUtil {

    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to the first entry and
     * Saturday (7) to the last.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // The input is trimmed so padded text still parses. parse reads from the start and
            // ignores trailing text. The formatter is lenient, so an out-of-range field such as
            // month 13 rolls into the next year instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按 pattern 重新格式化一个时间字符串，无法解析时返回空字符串
     */
    private static String reformat(String time, String parsePattern, String pattern) {
        // For example, formatYearMonth("2024-05-01 08:30") parses the leading date with
        // yyyy-MM-dd, skips the time, and returns 2024-05. "abc" fails to parse, and null becomes
        // "".
        return format(parse(time, parsePattern), pattern);
    }

    public static String getCurrentTimeStr() {
        return format(new Date(), SECOND);
    }

    public static String formatDateMillis() {
        return format(new Date(), SECOND);
    }

    /**
     * 时间是否晚于当前时间
     */
    public static boolean isBigCurrentMillis(String time) {
        // Parsed to minute precision, so any seconds after the minutes are ignored. Null or
        // unparseable input counts as not later.
        Date date = parse(time, MINUTE);
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    /**
     * 开始时间是否晚于结束时间
     */
    public static boolean isCompareTime(String beginTime, String endTime) {
        Date begin = parse(beginTime, MINUTE);
        Date end = parse(endTime, MINUTE);
        // Only a strictly later begin returns true; equal times or any unparseable side give
        // false.
        return begin != null && end != null && begin.getTime() > end.getTime();
    }

    public static String getWeek(String time) {
        Date date = parse(time, DAY);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatDayDot(String time) {
        return reformat(time, DAY, "yyyy.MM.dd");
    }

    public static String formatDateDay(Date date) {
        return format(date, DAY);
    }

    public static String formatDateDay(String time) {
        // Parsing and formatting with the same pattern normalises the text, for example "2024-5-1
        // 09:00" becomes 2024-05-01.
        return reformat(time, DAY, DAY);
    }

    public static String formatDayStr(String time) {
        return reformat(time, DAY, DAY);
    }

    public static String formatDateDetailDay(Date date) {
        return format(date, MINUTE);
    }

    public static String formatDateSecond(Date date) {
        return format(date, SECOND);
    }

    public static String formatDayMinute(String time) {
        return reformat(time, MINUTE, MINUTE);
    }

    public static String formatYChar(Date date) {
        return format(date, "yyyy年");
    }

    public static String formatYMChar(Date date) {
        return format(date, "yyyy年MM月");
    }

    public static String formatYearMonth(String time) {
        return reformat(time, DAY, "yyyy-MM");
    }

    public static Date formateDate(String time) {
        return parse(time, DAY);
    }

    public static Date parseStringToDate(String time) {
        return parse(time, DAY);
    }

    public static Date parseStringToMinute(String time) {
        return parse(time, MINUTE);
    }

    public static Date parseStringToSecondS(String time) {
        return parse(time, SECOND);
    }

    public static Date tempDateHM(String time) {
        // Only the hour and minute are set; the date part is 1970-01-01 in the default time zone.
        return parse(time, "HH:mm");
    }

    public static String tempDateSecond(String time) {
        return reformat(time, SECOND, SECOND);
    }

    public static String parseDateToMinute(Date date) {
        return format(date, MINUTE);
    }

    public static String parseDateToMinute(String time) {
        return reformat(time, MINUTE, MINUTE);
    }

    public static String parseDateToMinuteContent(Date date) {
        return format(date, "yyyy年MM月dd日 HH:mm");
    }

    public static String parseDateToStrgMonth(Date date) {
        return format(date, "HH:mm");
    }

    public static String parseDateToHMinute(String time) {
        return reformat(time, MINUTE, "yyyy年MM月dd日HH时mm分");
    }

    public static String parseDateToYMDay(String time) {
        return reformat(time, DAY, "yyyy年MM月dd日");
    }
}
