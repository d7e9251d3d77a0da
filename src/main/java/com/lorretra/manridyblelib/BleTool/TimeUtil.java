package com.lorretra.manridyblelib.BleTool;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time text in the formats the app stores: "yyyy-MM-dd", "yyyy-MM-dd HH:mm" and
 * "yyyy-MM-dd HH:mm:ss" in local time; step records "yyyy/MM/dd HH:mm:ss". Parsing failures give 0
 * (or null for getDate).
 * The 12/24-hour unit is the BleSPTool time flag: 0 = 24 h, 1 = 12 h.
 */
public class TimeUtil {
    public static final long DAY = 24L * 60 * 60 * 1000;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static long parse(String pattern, String text) {
        if (text == null) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim()).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    //region text to millis
    public static long TimeYMDHMSTolong(String time) {
        return parse("yyyy-MM-dd HH:mm:ss", time);
    }

    public static long TimeYMDHMTolong(String time) {
        return parse("yyyy-MM-dd HH:mm", time);
    }

    public static long TimeYMDTolong(String time) {
        return parse("yyyy-MM-dd", time);
    }

    /** Local midnight of a date; month is 1-based. */
    public static long YMD2Long(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis();
    }

    /** Local midnight of "yyyy-MM-dd". */
    public static long YMD2Long(String ymd) {
        return TimeYMDTolong(ymd);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or "yyyy/MM/dd HH:mm:ss"; null if none fits. */
    public static Date getDate(String text) {
        if (text == null) return null;
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.getDefault());
                f.setLenient(false);
                return f.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
    //endregion

    //region day arithmetic
    /** Whole days from start to end, counted between local midnights. */
    public static int getDay(long start, long end) {
        return (int) Math.round((midnight(end) - midnight(start)) / (double) DAY);
    }

    private static long midnight(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** "yyyy-MM-dd" moved by days; unparsable input is returned as is. */
    public static String getCalculateDay(String ymd, int days) {
        Date d = getDate(ymd);
        if (d == null) return ymd;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd", c.getTime());
    }

    /** Every day ("yyyy-MM-dd") of the calendar's month. */
    public static List<String> getMonthToDay(Calendar calendar) {
        List<String> days = new ArrayList<>();
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= max; i++) {
            c.set(Calendar.DAY_OF_MONTH, i);
            days.add(format("yyyy-MM-dd", c.getTime()));
        }
        return days;
    }

    /** Name of the weekday of "yyyy-MM-dd" from names ordered Sunday..Saturday. */
    public static String dayForWeek(String[] names, String ymd) {
        Date d = getDate(ymd);
        if (d == null || names == null || names.length < 7) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return names[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** {year, month (0-based), day} of "yyyy-MM-dd"; today when unparsable. */
    public static int[] getYMDtoInt(String ymd) {
        Date d = getDate(ymd);
        Calendar c = Calendar.getInstance();
        if (d != null) c.setTime(d);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
    }
    //endregion

    //region now
    public static String getNowHMSTime(long time) {
        return format("HH:mm:ss", time);
    }

    public static String getNowHMTime() {
        return format("HH:mm", System.currentTimeMillis());
    }

    public static String getNowHTime() {
        return format("HH", System.currentTimeMillis());
    }

    public static String getNowYMD() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    public static String getTomorrowYMD() {
        return format("yyyy-MM-dd", System.currentTimeMillis() + DAY);
    }

    public static String getNowYMDHM() {
        return format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    public static String getNowYMDHMSTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    public static String getNowYMDHMSTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** Now for file names: "yyyy-MM-dd_HH-mm-ss". */
    public static String getNowYMDHMSTime_() {
        return format("yyyy-MM-dd_HH-mm-ss", System.currentTimeMillis());
    }

    /** Today with the weekday name, e.g. "2024-05-01 Wednesday". */
    public static String getNowYMDWeek(Context context) {
        return format("yyyy-MM-dd EEEE", System.currentTimeMillis());
    }
    //endregion

    //region 12/24 hour display
    /** "HH:mm" for unit 0; "hh:mm AM/PM" for unit 1. */
    public static String getTimeHHMM12or24(Context context, String hm, int unit) {
        return to12(hm, "HH:mm", "hh:mm a", unit);
    }

    /** "HH:mm:ss" for unit 0; "hh:mm:ss AM/PM" for unit 1. */
    public static String getTimeHHMMSS12or24(Context context, String hms, int unit) {
        return to12(hms, "HH:mm:ss", "hh:mm:ss a", unit);
    }

    /** "MM-dd HH:mm:ss" with the time part shown as getTimeHHMMSS12or24. */
    public static String getTimeMDHMS12or24(Context context, String mdhms, int unit) {
        if (mdhms == null) return "";
        int i = mdhms.trim().lastIndexOf(' ');
        if (i < 0) return getTimeHHMMSS12or24(context, mdhms, unit);
        String t = mdhms.trim();
        return t.substring(0, i) + " " + getTimeHHMMSS12or24(context, t.substring(i + 1), unit);
    }

    private static String to12(String text, String in, String out, int unit) {
        if (text == null) return "";
        if (unit != 1) return text;
        try {
            Date d = new SimpleDateFormat(in, Locale.getDefault()).parse(text.trim());
            return new SimpleDateFormat(out, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            return text;
        }
    }
    //endregion

    //region time zone
    /** Current offset of the phone's zone in hours (8.0, 5.5, -3.5 ...). */
    public static float getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getOffset(System.currentTimeMillis()) / 3600000f;
    }

    /** Offset of the phone's zone as "GMT+08:00". */
    public static String getTimeZoneDisplayName() {
        int minutes = Math.round(getTimeZone() * 60);
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }

    /** Calendar set to now in a fixed zone of timeZone hours. */
    public static Calendar getZoneCalendar(float timeZone) {
        int minutes = Math.round(timeZone * 60);
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        String id = String.format(Locale.US, "GMT%c%02d:%02d", sign, minutes / 60, minutes % 60);
        return Calendar.getInstance(TimeZone.getTimeZone(id));
    }
    //endregion

    //region date/millis to text
    public static String getYMD(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** A step record's stepDate, "yyyy/MM/dd HH:mm:ss", as Sport.setStepDate writes it. */
    public static String getYMDHMSTime(Date date) {
        return format("yyyy/MM/dd HH:mm:ss", date);
    }

    public static String long2Y(long time) {
        return format("yyyy", time);
    }

    public static String long2M(long time) {
        return format("MM", time);
    }

    public static String long2D(long time) {
        return format("dd", time);
    }

    public static String long2MD(long time) {
        return format("MM-dd", time);
    }

    public static String long2YMD(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** "yyyy-MM-dd HH:mm", the format of sleep start and end. */
    public static String longToTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String longToTimeHH(long time) {
        return format("HH", time);
    }

    public static String longToTimeHHMM(long time) {
        return format("HH:mm", time);
    }

    /** 12-hour clock without the AM/PM marker, "hh:mm". */
    public static String longToTimehhMM(long time) {
        return format("hh:mm", time);
    }

    public static String longToTimeHHMMSS(long time) {
        return format("HH:mm:ss", time);
    }

    /** "HH:mm:ss.SSS". */
    public static String longToTimeHMSSS(long time) {
        return format("HH:mm:ss.SSS", time);
    }

    public static String longToTimeYMD(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String longToYMDTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String longToYMDHMTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String stampToDate(long time, String pattern) {
        return format(pattern, time);
    }
    //endregion

    /** Weekday name of the watch's weekday byte (0 = Sunday .. 6 = Saturday). */
    public static String week(byte week) {
        String[] names = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        int i = week & 0xff;
        return i < names.length ? " " + names[i] : "";
    }

    /** Two digits: 5 gives "05". */
    public static String zero(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }
}
