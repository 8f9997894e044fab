package app.device.util;

import android.content.Context;
import android.widget.TextView;

import com.ld.yunphone.R;

import app.common.util.SpanHelper;

public class TextTimeUtil {

    /**
     * Each char above 0x7F counts twice, so "ab中" gives 3 + 1 = 4. A null str throws.
     */
    public static int getWeightedLength(String str) {
        int weightedLength = 0;
        if (!str.equals("")) {
            int wideCharCount = countWideChars(str);
            int length = str.length();
            weightedLength = length + wideCharCount;
        }
        return weightedLength;
    }

    public static int countWideChars(String str) {
        int count = 0;
        char[] cs = str.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            // A char survives the cast to byte and back only in 0..0x7F, so anything higher counts
            // as wide, including each half of a surrogate pair.
            if (cs[i] != (char) (byte) cs[i]) {
                count++;
            }
        }
        return count;
    }

    /**
     * remainTime is in minutes: 10000 gives 6 days and 22 hours, and the leftover minutes are
     * dropped. Zero or less shows the expired text in red.
     */
    public static void showRemainTime(Context context, TextView tv_time, long remainTime){
        String deviceTimeEnd = context.getString(R.string.device_time_end) + " ";
        String day = context.getString(R.string.day);
        String hour = context.getString(R.string.hour);
        String minute = context.getString(R.string.minute);
        String deviceHasExpired = context.getString(R.string.device_has_expired);

        if (remainTime > 0) {
            int day1 = (int) (remainTime / (60 * 24));
            int hour1 = (int) ((remainTime - day1 * 60 * 24) / 60);
            // Seven days or more shows days and hours, without the white color used in the shorter
            // cases.
            if (day1 > 6) {
                if (hour1 == 0) {
                    SpanHelper.create(context, deviceTimeEnd)
                            .append(day1 + day)
                            .showIn(tv_time);
                } else {
                    SpanHelper.create(context, deviceTimeEnd)
                            .append(day1 + day + hour1 + hour)
                            .showIn(tv_time);
                }
            } else {
                // Under a day, 125 gives 2 hours 5 minutes. Whichever part is zero is left out.
                if (day1 == 0) {
                    int minutes = (int) (remainTime - hour1 * 60);
                    String t1 = hour1 + hour + minutes + minute;
                    if (hour1 == 0) {
                        t1 = minutes + minute;
                    }
                    if (minutes == 0) {
                        t1 = hour1 + hour;
                    }
                    SpanHelper.create(context, deviceTimeEnd)
                            .append(t1)
                            .color(context.getResources().getColor(R.color.white))
                            .showIn(tv_time);
                } else {
                    String t1 = day1 + day + hour1 + hour;
                    if (day1 == 0) {
                        t1 = hour1 + hour;
                    }
                    // With one to six days left, the hours are dropped when they are zero.
                    if (hour1 == 0) {
                        t1 = day1 + day;
                    }
                    SpanHelper.create(context, deviceTimeEnd)
                            .append(t1)
                            .color(context.getResources().getColor(R.color.white))
                            .showIn(tv_time);
                }
            }
        } else {
            SpanHelper.create(context, deviceHasExpired)
                    .color(context.getResources().getColor(R.color.text_red))
                    .showIn(tv_time);
        }
    }
}
