/*
 * Turns an amount kept in hundredths into a short decimal string.
 */
package app.common.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shows an amount kept in hundredths: 12345 gives "123.45", 1990 gives "19.9", 50000 gives "500".
 */
public class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(Context context, double amount) {
        // Rounds half up at two decimals before the trailing zeros go, so 12345.6 becomes 123.456
        // and then "123.46". toPlainString avoids exponent form such as "5E+2".
        return BigDecimal.valueOf(amount)
                .movePointLeft(2)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }
}
