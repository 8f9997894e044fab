/*
 * Converts between millisecond timestamps, Date values and display strings, and measures the gaps
 * between times. Every formatter builds a new SimpleDateFormat per call, and most use the device's
 * default time zone and locale. Several go through formatTimestamp and formatDate, which return
 * null for a non-positive timestamp or a null date and fall back to the yyyy-MM-dd HH:mm:ss
 * pattern. The relative and remaining-time texts take their unit words from string resources
 * through the given Context.
 */
package app.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.ld.common.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 1 second
     */
    public static final long MILLIS_PER_SECOND = 1000;
    /**
     * 1 minute = 60s = 60000ms
     */
    public static final long MILLIS_PER_MINUTE = 60000;
    /**
     * 1 hour = 3600s = 3600000ms
     */
    public static final long MILLIS_PER_HOUR = 3600000;
    /**
     * 1 day = 86400s = 86400000ms
     */
    public static final long MILLIS_PER_DAY = 86400000;

    public static final int MODE_NONE = 0;
    public static final int MODE_DAY = 1;
    public static final int MODE_HOUR = 2;
    public static final int MODE_MINUTE = 3;

    /**
     * 计算两个时间差，返回的是的天数
     */
    public static int daysBetween(Date begintime, Date endtime) {
        // Formatting and then reparsing drops the milliseconds from both dates, so only whole
        // seconds count. The gap is then divided by a day's milliseconds with truncation toward
        // zero; e.g. 36 hours apart gives 1, and an end before the begin gives a negative count.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date begin = format.parse(format.format(begintime));
            Date end = format.parse(format.format(endtime));
            Calendar cal = Calendar.getInstance();
            cal.setTime(begin);
            long time1 = cal.getTimeInMillis();
            cal.setTime(end);
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / MILLIS_PER_DAY;

            // Converts the long to an int through its decimal text, so a count outside int range
            // would throw NumberFormatException.
            return Integer.parseInt(String.valueOf(between_days));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure is logged and yields 0, the same result as two dates less than a day
        // apart.
        return 0;
    }

    /**
     * 计算两个时间差，返回的是的小时数
     */
    public static double hoursBetween(Date begintime, Date endtime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date begin = format.parse(format.format(begintime));
            Date end = format.parse(format.format(endtime));
            Calendar cal = Calendar.getInstance();
            cal.setTime(begin);
            long time1 = cal.getTimeInMillis();
            cal.setTime(end);
            long time2 = cal.getTimeInMillis();
            // Gives fractional hours from the second-truncated gap, e.g. 90 minutes gives 1.5; the
            // trip through String.valueOf returns the same double.
            double between_hours = (time2 - time1) / (1000 * 3600.0);

            return Double.parseDouble(String.valueOf(between_hours));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 计算两个时间差，返回的是的分钟数
     */
    public static double minutesBetween(Date begintime, Date endtime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date begin = format.parse(format.format(begintime));
            Date end = format.parse(format.format(endtime));
            Calendar cal = Calendar.getInstance();
            cal.setTime(begin);
            long time1 = cal.getTimeInMillis();
            cal.setTime(end);
            long time2 = cal.getTimeInMillis();
            // Gives fractional minutes from the second-truncated gap, e.g. a 150 second gap gives
            // 2.5.
            double between_minutes = (time2 - time1) / (60 * 1000.0);

            return Double.parseDouble(String.valueOf(between_minutes));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Turns a remaining time in minutes into text built from localized day, hour and minute words,
     * and zero or negative input gives the expired text. From seven days up only days and hours
     * are shown, under one day hours and minutes, and otherwise days and hours, with zero parts
     * dropped.
     */
    public static String formatRemainTime(long min, Context context) {
        if (min > 0) {
            int day = (int) (min / (60 * 24));
            // e.g. 1500 minutes gives day = 1 and hour = (1500 - 1440) / 60 = 1; leftover minutes
            // are ignored whenever day is at least 1.
            int hour = (int) ((min - day * 24 * 60) / 60);
            String dayStr = context.getString(R.string.day) + " ";
            String hourStr = context.getString(R.string.hour) + " ";
            String minStr = context.getString(R.string.minute) + " ";
            if (day > 6) {
                if (hour == 0) {
                    return day + dayStr;
                }
                return day + dayStr + hour + hourStr;
            } else {
                if (day == 0) {
                    // Within a day, e.g. 125 minutes gives hour 2 and minute 5; since min is
                    // positive and under a day, hour and minute are never both zero, so some part
                    // is always shown.
                    int minute = (int) (min - hour * 60);
                    String timePoint = hour + hourStr + minute + minStr;
                    if (hour == 0) {
                        timePoint = minute + minStr;
                    }
                    if (minute == 0) {
                        timePoint = hour + hourStr;
                    }
                    return timePoint;
                } else {
                    String timePoint = day + dayStr + hour + hourStr;
                    if (day == 0) {
                        timePoint = hour + hourStr;
                    }
                    if (hour == 0) {
                        timePoint = day + dayStr;
                    }
                    return timePoint;
                }
            }

        }
        return context.getString(R.string.device_has_expired);
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text in the default time zone and returns whole minutes from now,
     * negative for past times and truncated toward zero; text that cannot be parsed is logged and
     * gives 0.
     */
    public static long minutesUntil(String dateTimeStr) {
        long minutes = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateTime = sdf.parse(dateTimeStr);
            long currentTimeMillis = System.currentTimeMillis();
            long dateTimeMillis = dateTime.getTime();
            long diffInMillis = dateTimeMillis - currentTimeMillis;
            minutes = diffInMillis / MILLIS_PER_MINUTE; // 换算为分钟
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minutes;
    }

    public static String formatTimeAgo(long startTime, Context context) {
        long oneWeekMillis = 7 * MILLIS_PER_DAY; // 一周的毫秒数
        // Anything older than a week becomes a yyyy-MM-dd date. Otherwise the largest unit of
        // which more than one has passed is used, e.g. 3 hours 20 minutes ago gives 3 plus the
        // hour and ago words, and one minute or less, including future times, gives the just-now
        // text.
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > oneWeekMillis) {
            // A startTime of 0 or less makes the gap exceed a week, and formatTimestamp then
            // returns null.
            return formatTimestamp(startTime, "yyyy-MM-dd");
        } else {
            String preFix = context.getString(R.string.ago);
            String DAY = context.getString(R.string.day);
            String HOUR = context.getString(R.string.hour1);
            String MINUTE = context.getString(R.string.minute);
            if (timeDiff > MILLIS_PER_DAY) {
                return timeDiff / MILLIS_PER_DAY + DAY + preFix;
            } else if (timeDiff > MILLIS_PER_HOUR) {
                return timeDiff / MILLIS_PER_HOUR + HOUR + preFix;
            } else if (timeDiff > MILLIS_PER_MINUTE) {
                return timeDiff / MILLIS_PER_MINUTE + MINUTE + preFix;
            }
            return context.getString(R.string.just_now);
        }
    }

    public static String formatHourMinute(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * 将时间毫秒值差拆解成天、时、分、秒
     *
     * @return 天、时、分、秒
     */
    public static long[] splitDuration(long duration) {
        // Peels units off with remainders, e.g. 90061000 ms leaves 3661000 after one day, which
        // holds 1 hour and then 61000 ms, so the result is {1, 1, 1, 1}.
        long temp = duration % MILLIS_PER_DAY;
        long temp2 = temp % MILLIS_PER_HOUR;
        return new long[]{duration / MILLIS_PER_DAY, temp / MILLIS_PER_HOUR, temp2 / MILLIS_PER_MINUTE, temp2 % MILLIS_PER_MINUTE / MILLIS_PER_SECOND};
    }

    /**
     * 判断是否为同一年，是显示月日+分时，否显示年月日+分时
     */
    public static String formatSmartTime(long this_time) {
        // Compares calendar years in the default time zone; a timestamp of 0 or less makes
        // formatTimestamp return null.
        java.util.Calendar now = Calendar.getInstance();
        int year_now = now.get(Calendar.YEAR);

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(this_time);

        int year_current = current.get(Calendar.YEAR);
        boolean isSameYear = year_now == year_current;
        if (!isSameYear) {
            return formatTimestamp(this_time, "yyyy-MM-dd HH:mm");
        } else {
            return formatTimestamp(this_time, "MM-dd HH:mm");
        }
    }

    /**
     * @param second 时长秒
     */
    public static String formatSeconds(int second) {

        // Pads each part to two digits and adds an hour part only from 3600 seconds up, e.g. 75
        // gives 01:15 and 3725 gives 01:02:05; hours of 100 or more print in full.
        if (second < 10) {
            return "00:" + "0" + second;
        }
        if (second < 60) {
            return "00:" + second;
        }
        if (second < 60 * 60) {
            int cMinutes = second / 60;
            int cSeconds = second - cMinutes * 60;
            if (cMinutes < 10) {
                if (cSeconds < 10) {
                    return "0" + cMinutes + ":" + "0" + cSeconds;
                } else {
                    return "0" + cMinutes + ":" + cSeconds;
                }
            } else {
                if (cSeconds < 10) {
                    return cMinutes + ":" + "0" + cSeconds;
                } else {
                    return cMinutes + ":" + cSeconds;
                }
            }

        } else {
            int cHour = second / 3600;
            int cMinutes = (second - cHour * 3600) / 60;
            int cSecond = (second - cHour * 3600 - cMinutes * 60);
            if (cHour < 10) {
                if (cMinutes < 10) {
                    if (cSecond < 10) {
                        return "0" + cHour + ":" + "0" + cMinutes + ":" + "0" + cSecond;
                    } else {
                        return "0" + cHour + ":" + "0" + cMinutes + ":" + cSecond;
                    }
                } else {
                    if (cSecond < 10) {
                        return "0" + cHour + ":" + cMinutes + ":" + "0" + cSecond;
                    } else {
                        return "0" + cHour + ":" + cMinutes + ":" + cSecond;
                    }
                }

            } else {
                if (cMinutes < 10) {
                    if (cSecond < 10) {
                        return cHour + ":" + "0" + cMinutes + ":" + "0" + cSecond;
                    } else {
                        return cHour + ":" + "0" + cMinutes + ":" + cSecond;
                    }
                } else {
                    if (cSecond < 10) {
                        return cHour + ":" + cMinutes + ":" + "0" + cSecond;
                    } else {
                        return cHour + ":" + cMinutes + ":" + cSecond;
                    }
                }

            }
        }
    }

    /**
     * 1小时以内true
     */
    public static boolean isWithinOneHour(long nowTime, long targetTime) {
        long diff = targetTime - nowTime;

        // The direction of the gap is ignored. The gap is truncated to whole seconds and then to
        // whole hours, so 3599999 ms counts as within an hour and exactly 3600000 ms does not.
        long seconds = Math.abs(diff / 1000);

        long hour = seconds / 3600;

        return hour > 0 ? false : true;
    }

    /**
     * 判断选择的日期是否是今天
     */
    public static boolean isToday(Date targetTime, Context context) {

        // Compares yyyy-MM-dd strings in the default time zone, so any time on the current
        // calendar date matches.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String day = dateFormat.format(targetTime).toString();
        String today = dateFormat.format(new Date()).toString();
        return day.equals(today);
    }

    /**
     * 格式化时:分:秒
     */
    public static String formatTime(long millisecond) {
        // 创建指定格式的 DateFormat 对象
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        // 创建 Date 对象并设置为指定的时间
        Date date = new Date(millisecond);

        // 将 Date 对象格式化为字符串
        return sdf.format(date);
    }

    /**
     * The pattern puts the literal characters 月 and 日 after the month and day, with two spaces
     * before the time.
     */
    public static String formatMonthDayTime(long millisecond) {
        // 创建 SimpleDateFormat 对象并指定格式化后的时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  HH:mm");

        // 创建 Date 对象并设置时间戳
        Date date = new Date(millisecond);

        // 使用 SimpleDateFormat 对象格式化 Date 对象为字符串
        return sdf.format(date);
    }

    public static String formatShortDateTime(long millisecond) {
        // 创建 SimpleDateFormat 对象并指定格式化后的时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");

        // 创建 Date 对象并设置时间戳
        Date date = new Date(millisecond);

        // 使用 SimpleDateFormat 对象格式化 Date 对象为字符串
        return sdf.format(date);
    }

    /**
     * 将毫秒时间戳转换成时间格式yyyy-MM-dd HH:mm:ss
     *
     * @param millis 毫秒时间戳
     */
    public static String formatDateTime(long millis) {
        // A null pattern makes formatDate use yyyy-MM-dd HH:mm:ss, and a timestamp of 0 or less
        // gives null.
        return formatTimestamp(millis, null);
    }

    /**
     * 将时间戳转换为时间
     */
    public static String formatTimestamp(long millis, String format) {
        // Zero and negative timestamps give null rather than a date, so callers must handle null.
        if (millis <= 0) {
            return null;
        }
        return formatDate(new Date(millis), format);
    }

    public static String formatNow(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * 将时间转换为时间格式，默认yyyy-MM-dd HH:mm:ss
     *
     * @param date   Date
     * @param format 时间格式
     */
    public static String formatDate(Date date, String format) {
        if (date == null) {
            return null;
        }
        // A null or empty pattern falls back to the full date-time pattern, and an invalid pattern
        // makes the SimpleDateFormat constructor throw IllegalArgumentException.
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);
    }

    /**
     * 相对时间显示
     * 格式如下：
     * 1、1分钟内: 30秒前
     * 2、1分钟-1小时: 20分钟前
     * 3、1小时-24小时: 10小时前
     * 4、1-7天: 1天前
     * 5、其余: 2014-10-10 12:00:00 (GMT+08:00)
     *
     * @param date      起始时间
     * @param otherDate 结束时间
     * @return String 格式化后的时间
     */
    public String formatRelativeTime(Date date, Date otherDate, Context context) {
        // Unlike the other methods this one needs an instance. Each unit is a truncated quotient,
        // and gaps of a week or more print the start date in GMT+08:00 whatever the device zone.
        if (date == null || otherDate == null) {
            return null;
        }
        String preFix = context.getString(R.string.ago);
        String DAY = context.getString(R.string.day);
        String HOUR = context.getString(R.string.hour1);
        String MINUTE = context.getString(R.string.minute);
        String SECOND = context.getString(R.string.second);
        String WEEK = context.getString(R.string.week);
        long diff = otherDate.getTime() - date.getTime();
        if (diff < MILLIS_PER_MINUTE) {
            return (diff / MILLIS_PER_SECOND) + SECOND + preFix;
        } else if (diff < MILLIS_PER_HOUR) {
            return ((diff / MILLIS_PER_SECOND) / 60) + MINUTE + preFix;
        } else if (diff < MILLIS_PER_DAY) {
            // (diff / 60 / 60) / 1000 equals diff / 3600000 truncated, e.g. a 95 minute gap of
            // 5700000 ms gives 1.
            return ((diff / 60) / 60 / MILLIS_PER_SECOND) + HOUR + preFix;
        } else if (diff < MILLIS_PER_DAY * 7) {
            return ((diff / MILLIS_PER_SECOND / 60) / 60) / 24 + DAY + preFix;
        } else if (diff < -1875767296L) {
            // 阈值为负数，此分支不会命中
            return ((diff / MILLIS_PER_SECOND / 60) / 60) / 24 / 7 + WEEK + preFix;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return sdf.format(date);
        }
    }
}
