/*
 * Static helpers that turn dates and timestamps into strings in many fixed patterns, parse strings
 * back with a given or default pattern, and shift dates by days or years. Each method builds a
 * fresh SimpleDateFormat or Calendar per call, so the only state shared between calls is the
 * constant pattern strings. The default patterns come from getDatePattern (month.day.year) and
 * getDateTimePattern, which appends a 24-hour time. convertDateToString, convertTimestampToString
 * and the one-argument parse methods all go through those two. No formatter sets a time zone, so
 * every one uses the JVM default zone.
 */
package com.valteren.whpe.qrcode.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 处理日期的工具类
 */
public class DateUtils {
    private static final String TIMESTAP_FORMAT = "MM.dd.yyyy HH:mm:ss";
    private static final String DATA_FORMAT = "MM.dd.yyyy";
    /**
     * A year field of three letters is not truncated when formatting, so this pattern still prints
     * the full year, e.g. 2024-03-05.
     */
    private static final String DATA_FORMAT2 = "yyy-MM-dd";
    private static final String DATA_FORMAT_NORMAL = "yyyy-MM-dd";
    private static final String TAG = "com.tychina.swp_framework.utils.DateUtils";
    private static final String YYYYMMDD = "yyyyMMdd";
    private static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * The value has millisecond precision because it comes from Date.getTime, so any nanoseconds
     * past the millisecond are zero.
     */
    public static Timestamp getNowTimestamp() {
        return new Timestamp((new java.util.Date()).getTime());
    }

    /**
     * A null timestamp yields an empty string instead of an exception.
     */
    public static String getCurrentDateForSAP(Timestamp t) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATA_FORMAT2);
        String ret = "";
        if (t != null) {
            ret = sdf.format(t);
        }
        return ret;
    }

    /**
     * 获取日期串的格式:dd-MMM-yyyy,MMM用英文格式化显示月份
     *
     * @return
     */
    public static String getddMMMYYYY() {
        // Locale.ENGLISH fixes the month abbreviation whatever the default locale is, e.g.
        // 05-Mar-2024.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        return sdf.format(getNowTimestamp());
    }

    public static String getMMM_dd_YYYY() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
        return sdf.format(getNowTimestamp());
    }

    public static String getMMM_dd_YYYYByDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getddMMMYY(Date date) {
        // A two-letter year is truncated to its last two digits, e.g. 05Mar24.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getMMM_dd_YYYY(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getddMMYY(Date date) {
        // Despite the method name, the pattern prints a four-digit year, e.g. 05/03/2024, the same
        // output as getddMMYYYYByDate.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getYYYYMMddHHmmss() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        return sdf.format(getNowTimestamp());
    }

    public static String getYYYYMMddHHmmssSSSS(Date date) {
        // SSSS pads milliseconds to four digits, so 7 ms prints as 0007 and the whole string is 18
        // digits long.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSS", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getYYYYMMddHHmmssSSSS() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSS", Locale.ENGLISH);
        return sdf.format(getNowTimestamp());
    }

    public static String getYYYYMMddHHmmssSSSSDate() {
        // Milliseconds follow a colon here rather than a dot, e.g. 14:07:09:0123 at the end.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS", Locale.ENGLISH);
        return sdf.format(getNowTimestamp());
    }

    public static String getMMDDHHmm() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-HH:mm", Locale.ENGLISH);
        return sdf.format(getNowTimestamp());
    }

    public static String getYYYYMMddHHmmssDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH);
        return sdf.format(getNowTimestamp());
    }

    public static String getddMMMYYAPM(Date date) {
        // hh is the 12-hour clock (01 to 12) and a appends the English AM/PM marker with no space,
        // e.g. 02:07PM.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mma", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String gethhmmAPM(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getHHmm(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getddMMYYYYByDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * 获取当前的前一天
     *
     * @return
     */
    public static Timestamp getDateBeforeCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add rolls over into the month and year fields, so the first of a month becomes
        // the last day of the previous month; the time of day is kept.
        c.add(Calendar.DATE, -1);
        return new Timestamp(c.getTime().getTime());
    }

    /**
     * parse the date string with the given pattern and format it again with the same pattern
     *
     * @param originalDateFormat
     * @param dateStringOfYYYMMDD
     * @return
     * @throws ParseException
     */
    public static String conventString2DateString(String originalDateFormat,
                                                  String dateStringOfYYYMMDD) throws ParseException {
        // Parsing and formatting use the same pattern, so the output matches the input shape.
        // Parsing is lenient, so out-of-range input is normalised: with yyyyMMdd, "20240230"
        // prints as "20240301".
        SimpleDateFormat sdf = new SimpleDateFormat(originalDateFormat);
        String result = null;
        try {
            result = sdf.format(convertStringToDate(originalDateFormat,
                    dateStringOfYYYMMDD));
        } catch (ParseException e) {
            // The parse error is rethrown unchanged to the caller.
            throw e;
        }
        return result;
    }

    /**
     * 根据默认的日期格式转换日期的String到Date格式
     *
     * @param strDate
     *            日期的字符串
     * @return
     * @throws ParseException
     */
    public static Date convertStringToDate(final String strDate)
            throws ParseException {
        try {
            if (strDate != null) {
                // The input is trimmed before parsing, so surrounding spaces are accepted; a null
                // string returns null instead of throwing.
                return convertStringToDate(getDatePattern(), strDate.trim());

            } else {
                return null;
            }
        } catch (final ParseException e) {
            e.printStackTrace();
            // The stack trace is printed first, then a new ParseException is thrown with the same
            // message and error offset.
            throw new ParseException(e.getMessage(), e.getErrorOffset());
        }
    }

    /**
     * 根据给定的日期格式转换日期的String到Date格式
     *
     * @param pattern
     * @param strDate
     * @return
     * @throws ParseException
     */
    public static Date convertStringToDate(String pattern, String strDate)
            throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        try {

            // parse reads from the start of the text and ignores anything after the match, and the
            // formatter is lenient by default, so month 13 rolls into the next year.
            return df.parse(strDate);
        } catch (ParseException e) {
            throw e;
        }
    }

    /**
     * 根据给定的日期格式转换日期的String到Date格式
     *
     * @param pattern
     *            格式
     * @param strDate
     * @return
     * @throws ParseException
     */
    public static Date convertStringToDateWithLenient(String pattern,
                                                      String strDate) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        // With leniency off, fields out of range, such as month 13 or day 30 in February, throw
        // ParseException instead of rolling over.
        df.setLenient(false);
        try {
            return df.parse(strDate);
        } catch (ParseException e) {
            throw e;
        }
    }

    /**
     * 根据默认的日期时间格式转换日期的String到Timestamp格式
     *
     * @param strDate
     * @return
     * @throws ParseException
     */
    public static Date convertStringToTimestamp(String strDate)
            throws ParseException {
        try {
            // The default pattern here is MM.dd.yyyy HH:mm:ss. The declared return type is Date,
            // but the value returned is the Timestamp built by the two-argument overload.
            return convertStringToTimestamp(getDateTimePattern(), strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage(), e.getErrorOffset());
        }
    }

    /**
     * 根据给定的日期时间格式转换日期的String到Timestamp格式
     *
     * @param pattern
     * @param strDate
     * @return
     * @throws ParseException
     */
    public static Timestamp convertStringToTimestamp(String pattern,
                                                     String strDate) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Timestamp ret;
        try {
            Date t = df.parse(strDate);
            // The Timestamp is built from the parsed millisecond value, so it keeps the default
            // time zone that the parse used.
            ret = new Timestamp(t.getTime());
        } catch (ParseException e) {
            throw new ParseException(e.getMessage(), e.getErrorOffset());
        }
        return ret;
    }

    /**
     * 按照默认的日期格式转换日期到字符串形式
     *
     * @param aDate
     *            日期
     * @return
     */
    public static String convertDateToString(Date aDate) {
        // A null date gives an empty string, through getDateTime.
        return getDateTime(getDatePattern(), aDate);
    }

    public static String convertDateToStringBYNormalFormat(Date aDate) {
        // Uses the ISO-style yyyy-MM-dd pattern instead of the default MM.dd.yyyy.
        return getDateTime(DATA_FORMAT_NORMAL, aDate);
    }

    /**
     * 按照默认的日期时间格式转换时间戳到字符串形式
     *
     * @param aTimestamp
     * @return
     */
    public static String convertTimestampToString(Date aTimestamp) {
        return getDateTime(getDateTimePattern(), aTimestamp);
    }

    /**
     * 得到指定格式的时间字符串
     *
     * @param pattern
     * @param aDate
     * @return
     */
    public static String getDateTime(String pattern, Date aDate) {
        String ret = "";
        // A null date returns the empty string before the pattern is used, so a bad pattern only
        // throws IllegalArgumentException for a non-null date.
        if (aDate == null) {
        } else {
            SimpleDateFormat df = new SimpleDateFormat(pattern);

            ret = df.format(aDate);
        }
        return ret;
    }

    /**
     * 获取当前的日期
     *
     * @return
     */
    public static Timestamp getCurrentDate() {
        // Gives the same kind of value as getNowTimestamp, the current instant to the millisecond.
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * 加天数
     *
     * @param date
     * @param day
     * @return
     */
    public static Date addDay(Date date, int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A negative day count moves the date backwards; the time of day is kept.
        c.add(Calendar.DATE, day);
        Date d = c.getTime();
        return d;
    }

    /**
     * 加年份
     *
     * @param date
     * @param year
     * @return
     */
    public static Date addYear(Date date, int year) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // When the result falls in a shorter February, the day is clamped, so adding one year to
        // 29 February gives 28 February.
        c.add(Calendar.YEAR, year);
        Date d = c.getTime();
        return d;
    }

    public static String getTopupDateTimeString(Date date) {
        String result = "";
        if (date != null) {
            // The time comes before the date, e.g. 14:07 05/03/2024.
            result = getDateTime("HH:mm dd/MM/yyyy", date);
        }

        return result;
    }
    public static String getAddDateTimeString(Date date) {
        String result = "";
        if (date != null) {
            // 601200 ms is 10 minutes 1.2 seconds, so 14:07:09.000 prints as 14:17:10. Only the
            // time is shown, so a result past midnight shows no change of day.
            result = getDateTime("HH:mm:ss", new Date(date.getTime()+601200L));
        }

        return result;
    }

    /**
     * Prints sample output of several formatters for the current time, for checking by hand.
     */
    public static void main(String args[]) {
        Timestamp now = getCurrentDate();
        System.out.println(now);
        System.out.println(getHHmm(now));
        System.out.println("---------"+getTopupDateTimeString(now));
        System.out.println("========="+getAddDateTimeString(now));
        System.out.println(convertDateToString(now));
        System.out.println(getddMMMYYYY());

        System.out.println(getddMMMYY(new Date()));

        Date date2 = new Date();
        System.out.println(getddMMMYY(date2));

        // Shows the two-digit-year format ten years ahead.
        date2 = addYear(date2, 10);
        System.out.println(getddMMMYY(date2));
    }

    /**
     * 获取当前日期格式
     *
     * @return
     */
    public static String getDatePattern() {
        // Changing this value changes every default-pattern method, including the date-time
        // pattern built below.
        return DATA_FORMAT;
    }

    /**
     * 获取当前日期和时间格式
     *
     * @return
     */
    public static String getDateTimePattern() {
        // This gives MM.dd.yyyy HH:mm:ss, the default used by convertStringToTimestamp and
        // convertTimestampToString.
        return DateUtils.getDatePattern() + " HH:mm:ss";
    }
}
