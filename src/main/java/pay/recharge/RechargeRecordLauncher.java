/*
 * Starts RechargeRecordActivity from a given context; the private constructor leaves only the
 * static launch method.
 */
package pay.recharge;

import android.content.Context;
import android.content.Intent;

import com.ld.pay.activity.RechargeRecordActivity;

/**
 * Opens the diamond recharge records.
 */
public final class RechargeRecordLauncher {

    private RechargeRecordLauncher() {
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RechargeRecordActivity.class));
    }
}
