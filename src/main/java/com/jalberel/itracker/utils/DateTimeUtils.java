package com.jalberel.itracker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date ranges and formats in local time. History ranges travel as "yyyy-MM-dd HH:mm:ss", report
 * ranges as "yyyy-MM-dd+HH:mm:ss".
 */
public class DateTimeUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String REPORT_PATTERN = "yyyy-MM-dd+HH:mm:ss";

    /**
     * Milliseconds since the epoch of a "yyyy-MM-dd HH:mm:ss" value, or 0 when it is null or
     * cannot be parsed.
     */
    public static long getDateTimeLongFromString(String dateTime) {
        if (dateTime == null)
            return 0;
        try {
            return new SimpleDateFormat(SERVER_PATTERN, Locale.ENGLISH).parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getStartOfDayDateTime() {
        return format(startOfDay(Calendar.getInstance()), SERVER_PATTERN);
    }

    public static String getEndOfDayDateTime() {
        return format(endOfDay(Calendar.getInstance()), SERVER_PATTERN);
    }

    public static String getYesterdayStartDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(startOfDay(calendar), SERVER_PATTERN);
    }

    public static String getYesterdayEndDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(endOfDay(calendar), SERVER_PATTERN);
    }

    /**
     * Now minus the given number of hours.
     */
    public static String getStartDateTime(int hoursBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, -hoursBack);
        return format(calendar, SERVER_PATTERN);
    }

    public static String getCurrentDateTime() {
        return getCurrentDateTime(SERVER_PATTERN);
    }

    public static String getCurrentDateTime(String pattern) {
        return format(Calendar.getInstance(), pattern);
    }

    /**
     * Joins a "yyyy-MM-dd" date and a "HH:mm:ss" time into "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimeWithSelectedDate(String date, String time) {
        String dateTime = date + " " + time;
        try {
            SimpleDateFormat format = new SimpleDateFormat(SERVER_PATTERN, Locale.ENGLISH);
            return format.format(format.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return dateTime;
        }
    }

    /**
     * The date "yyyy-MM-dd" at an hour of DateTimeConstants.hours ("hh:mm a"), or null when they
     * cannot be parsed.
     */
    public static Date getSelectedTimeWithSelectedDate(String date, String hourItem) {
        return parse(date + " " + hourItem, "yyyy-MM-dd hh:mm a");
    }

    public static String getFormattedDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Re-formats a value from one pattern to another. A value that cannot be parsed is returned
     * unchanged.
     */
    public static String getFormattedDate(String value, String fromPattern, String toPattern) {
        Date date = parse(value, fromPattern);
        if (date == null)
            return value;
        return getFormattedDate(date, toPattern);
    }

    /**
     * The first day of the current week at 00:00:00. The first day is the one of the default
     * locale's calendar (Sunday or Monday, for example).
     */
    public static String getFirstDayOfWeek() {
        return format(startOfDay(firstDayOfThisWeek()), REPORT_PATTERN);
    }

    public static String getEndOfWeek() {
        Calendar calendar = firstDayOfThisWeek();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return format(endOfDay(calendar), REPORT_PATTERN);
    }

    public static String getStartOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(startOfDay(calendar), REPORT_PATTERN);
    }

    public static String getEndOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(endOfDay(calendar), REPORT_PATTERN);
    }

    /**
     * 00:00:00 of the day seven days before today.
     */
    public static String getDateBeforeSevenDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return format(startOfDay(calendar), REPORT_PATTERN);
    }

    public static String getCurrentDayEnd() {
        return format(endOfDay(Calendar.getInstance()), REPORT_PATTERN);
    }

    /**
     * The date "yyyy-MM-dd" at the time "HH:mm:ss", or null when they cannot be parsed.
     */
    public static Date getSelectedDateWithGivenTime(String date, String time) {
        return parse(date + " " + time, SERVER_PATTERN);
    }

    private static Calendar firstDayOfThisWeek() {
        Calendar calendar = Calendar.getInstance();
        int daysSinceFirstDay = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysSinceFirstDay);
        return calendar;
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    private static Date parse(String value, String pattern) {
        if (value == null)
            return null;
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
