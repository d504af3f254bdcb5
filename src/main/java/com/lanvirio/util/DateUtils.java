/*
 * Turns timestamps, given as decimal strings or longs, into display text with SimpleDateFormat in
 * the device's default time zone and locale, and describes elapsed time against the current clock.
 * Most formatters read their input as Unix seconds and multiply it by 1000; formatDateTimeMillis
 * is the one that takes milliseconds. The elapsed-time helpers split a millisecond difference into
 * days, hours, minutes and seconds and report only the largest unit that is not zero.
 */
package com.lanvirio.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期帮助类
 */
public class DateUtils {

    public static String formatDateTime(String time) {
        // An empty input or the literal text "null" gives an empty string. Any other input must
        // parse as a long, or Long.valueOf throws NumberFormatException.
        if (TextUtils.isEmpty(time) || "null".equals(time)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long currenttime = Long.valueOf(time);
        Date date = new Date(currenttime * 1000);// 这里的currenttime为Unix时间戳，其值根据实际情况适当变化。
        time = format.format(date);
        return time;
    }

    /**
     * The input is already in milliseconds, so no scaling is applied, unlike the formatters that
     * take seconds.
     */
    public static String formatDateTimeMillis(String currenttime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = Long.valueOf(currenttime);
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * Same pattern as formatDateTimeMillis, but the input is in seconds.
     */
    public static String formatDateTimeSeconds(String currenttime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = Long.valueOf(currenttime);
        Date date = new Date(time * 1000);
        return format.format(date);
    }

    public static String formatDotDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        long currenttime = Long.valueOf(time);
        Date date = new Date(currenttime * 1000);// 时间戳为10位需*1000，时间戳为13位的话不需乘1000
        time = format.format(date);
        return time;
    }

    public static String formatYear(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        long currenttime = Long.valueOf(time);
        Date date = new Date(currenttime * 1000);// 时间戳为10位需*1000，时间戳为13位的话不需乘1000
        time = format.format(date);
        return time;
    }

    public static String formatMonthDay(String time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        long currenttime = Long.valueOf(time);
        Date date = new Date(currenttime * 1000);// 时间戳为10位需*1000，时间戳为13位的话不需乘1000
        time = format.format(date);
        return time;
    }

    public static String formatHourMinute(String time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long currenttime = Long.valueOf(time);
        Date date = new Date(currenttime * 1000);// 时间戳为10位需*1000，时间戳为13位的话不需乘1000
        time = format.format(date);
        return time;
    }

    public static String formatTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        long currenttime = Long.valueOf(time);
        Date date = new Date(currenttime * 1000);// 时间戳为10位需*1000，时间戳为13位的话不需乘1000
        time = format.format(date);
        return time;
    }

    public static String formatMonthDayTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        long currenttime = Long.valueOf(time);
        Date date = new Date(currenttime * 1000);// 时间戳为10位需*1000，时间戳为13位的话不需乘1000
        time = format.format(date);
        return time;
    }

    public static String currentDateString() {
        long currenttime = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(currenttime);
        long result = date.getTime();
        // Returns the first ten digits of the current millisecond time, which is the seconds count
        // while that time has 13 digits; for example, 1234567890123 gives "1234567890".
        return String.valueOf(result).substring(0, 10);
    }

    public static String formatWeekday(String time) {
        // The two spaces before EEEE leave a double gap before the full weekday name, which is
        // written in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd  EEEE");
        long currenttime = Long.valueOf(time);
        Date date = new Date(currenttime * 1000);// 时间戳为10位需*1000，时间戳为13位的话不需乘1000
        time = format.format(date);
        return time;
    }

    public static String timeSince(String time) {

        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date begin = new Date();
            // The text is parsed as yyyy-MM-dd HH:mm:ss in the default zone, and the elapsed time
            // is now minus that instant. A parse failure returns an empty string.
            Date end = dfs.parse(time);
            long between = (begin.getTime() - end.getTime()); // 得到两者的毫秒数
            // Each unit is what remains after the larger units are taken out. For example,
            // 93784000 ms gives day 1, hour 2, min 3 and s 4, and the method returns "1天" because
            // the day check comes first.
            long day = between / (24 * 60 * 60 * 1000);
            long hour = (between / (60 * 60 * 1000) - day * 24);
            long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            if (day > 0) {
                return day + "天";
            }
            if (hour > 0) {
                return hour + "小时";
            }
            if (min > 0) {
                return min + "分钟";
            }
            return s + "秒";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String describeLastRefresh(long lastRefresh) {
        // Uses the same split as timeSince but starts from a millisecond timestamp and adds a
        // "上次刷新：" prefix. A difference under one second gives "0秒前".
        long sencond = System.currentTimeMillis() - lastRefresh; // 得到两者的毫秒数
        long day = sencond / (24 * 60 * 60 * 1000);
        long hour = (sencond / (60 * 60 * 1000) - day * 24);
        long min = ((sencond / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (sencond / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        String str = "上次刷新：";
        if (day > 0) {
            str += day + "天前";
        } else if (hour > 0) {
            str += hour + "小时前";
        } else if (min > 0) {
            str += min + "分钟前";
        } else {
            str += s + "秒前";
        }
        return str;
    }

    public static long daysSince(long time) {
        long sencond = System.currentTimeMillis() - time;
        // Long division truncates, so only whole days count; for example, 47 hours gives 1.
        return sencond / (24 * 60 * 60 * 1000);
    }

}
