/*
 * Text helpers for display width and remaining-time labels: one pair counts characters with
 * non-ASCII ones weighted double, the other turns a minute count into a styled day, hour and
 * minute string shown through SpanHelper.
 */
package app.device.util;

import android.content.Context;
import android.widget.TextView;

import com.ld.yunphone.R;

import app.common.util.SpanHelper;

public class TextTimeUtil {

    /**
     * Returns the length plus one extra per wide character, so "ab中" gives 3 + 1 = 4; an empty
     * string gives 0 and a null one throws NullPointerException.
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
            // Casting through byte and back leaves only chars 0 to 127 unchanged; for example 0x80
            // becomes byte -128 and then char 0xFF80, so it counts as wide.
            if (cs[i] != (char) (byte) cs[i]) {
                count++;
            }
        }
        return count;
    }

    public static void showRemainTime(Context context, TextView textView, long remainTime){
        String deviceTimeEnd = context.getString(R.string.device_time_end) + " ";
        String day = context.getString(R.string.day);
        String hour = context.getString(R.string.hour);
        String minute = context.getString(R.string.minute);
        String deviceHasExpired = context.getString(R.string.device_has_expired);

        // remainTime is in minutes: 10000 gives days 6 and hours (10000 - 8640) / 60 = 22, so days
        // then hours are shown.
        if (remainTime > 0) {
            int days = (int) (remainTime / (60 * 24));
            int hours = (int) ((remainTime - days * 60 * 24) / 60);
            // More than six days shows days, plus hours when nonzero, without the explicit white
            // color the shorter branches apply.
            if (days > 6) {
                if (hours == 0) {
                    SpanHelper.create(context, deviceTimeEnd)
                            .append(days + day)
                            .showIn(textView);
                } else {
                    SpanHelper.create(context, deviceTimeEnd)
                            .append(days + day + hours + hour)
                            .showIn(textView);
                }
            } else {
                if (days == 0) {
                    // Under a day the remainder after whole hours is minutes, e.g. 125 gives 2
                    // hours 5 minutes; a zero part is dropped, and both cannot be zero since
                    // remainTime is positive.
                    int minutes = (int) (remainTime - hours * 60);
                    String remainText = hours + hour + minutes + minute;
                    if (hours == 0) {
                        remainText = minutes + minute;
                    }
                    if (minutes == 0) {
                        remainText = hours + hour;
                    }
                    SpanHelper.create(context, deviceTimeEnd)
                            .append(remainText)
                            .color(context.getResources().getColor(R.color.white))
                            .showIn(textView);
                } else {
                    String remainText = days + day + hours + hour;
                    if (days == 0) {
                        remainText = hours + hour;
                    }
                    if (hours == 0) {
                        remainText = days + day;
                    }
                    SpanHelper.create(context, deviceTimeEnd)
                            .append(remainText)
                            .color(context.getResources().getColor(R.color.white))
                            .showIn(textView);
                }
            }
        } else {
            // Zero or negative time shows only the expired text, in text_red.
            SpanHelper.create(context, deviceHasExpired)
                    .color(context.getResources().getColor(R.color.text_red))
                    .showIn(textView);
        }
    }
}
