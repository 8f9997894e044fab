/*
 * Wraps a SpannableStringBuilder. start always marks where the latest appended piece begins, so
 * color applies to that piece only.
 */
package app.common.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: create starts with the first piece, append adds one, and
 * color colours the piece added last.
 */
public class SpanHelper {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Offset of the first character of the last appended piece.
     */
    private int start;

    private SpanHelper(String text) {
        append(text);
    }

    public static SpanHelper create(Context context, String text) {
        return new SpanHelper(text);
    }

    public SpanHelper append(String text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanHelper color(int color) {
        // Exclusive at both ends, so text appended later does not take on this colour. Calling
        // color twice on one piece stacks two spans.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void showIn(TextView textView) {
        textView.setText(builder);
    }
}
