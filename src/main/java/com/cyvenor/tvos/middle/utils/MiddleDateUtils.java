package com.cyvenor.tvos.middle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * ROM 版本号里的日期换算
 */
public class MiddleDateUtils {

    /**
     * Parses a date written as yyyyMMdd, e.g. "20190305".
     */
    public static Date strToDateFormat(String value) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        return format.parse(value);
    }

    /**
     * Year and month as "yyyy-MM", e.g. "2019-03".
     */
    public static String dayToMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(date);
    }

    /**
     * Week of the month, starting at 1.
     */
    public static int dayWeekOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * Day of the week, Monday 1 to Sunday 7.
     */
    public static int dayToDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }
}
