/*
 * Static helpers that build explicit intents for screens and start them, attaching any arguments
 * as extras under string keys the target activities read. Each method starts one activity, and
 * only startAddDevice asks for a result.
 */
package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ld.yunphone.activity.AddDeviceActivity;
import com.ld.yunphone.activity.BathPhoneActivity;
import com.ld.yunphone.activity.ChangeGroupActivity;
import com.ld.yunphone.activity.MultiOperationActivity;
import com.ld.yunphone.activity.NewYunGroupActivity;
import com.ld.yunphone.activity.NewbieOfferActivity;
import com.ld.yunphone.activity.PreViewActivity;
import com.ld.yunphone.activity.RenewActivity;
import com.ld.yunphone.activity.SelectDeviceRenewActivity;
import com.ld.yunphone.activity.YunPhonePayActivity;

public class ActivityNavigator {
    /**
     * Started with request code 0, so the result comes back to this activity's onActivityResult
     * with that code.
     */
    public static void startAddDevice(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AddDeviceActivity.class), 0);
    }

    public static void startMultiOperation(Context context){
        context.startActivity(new Intent(context, MultiOperationActivity.class));
    }

    /**
     * The page id is sent as an int and the title as a string under the shared skip_key_page_*
     * keys.
     */
    public static void startBathPhone(Context context, int pageId, String pageTitle) {
        Intent intent = new Intent(context, BathPhoneActivity.class);
        intent.putExtra("skip_key_page_id", pageId);
        intent.putExtra("skip_key_page_title", pageTitle);
        context.startActivity(intent);
    }

    /**
     * Reuses skip_key_page_id but stores a String device id there, whereas startBathPhone stores
     * an int under the same key, so the receiver must read the matching type.
     */
    public static void startChangeGroup(Context context, String deviceId) {
        Intent intent = new Intent(context, ChangeGroupActivity.class);
        intent.putExtra("skip_key_page_id", deviceId);
        context.startActivity(intent);
    }

    public static void startRenew(Context context, int cardType, int vipType, String ids, int buyNum, String alias) {
        Intent intent = new Intent(context, RenewActivity.class);
        intent.putExtra("cardType", cardType);
        intent.putExtra("vipType", vipType);
        intent.putExtra("ids", ids);
        intent.putExtra("buyNum", buyNum);
        // The alias is only attached for a single-item purchase; for buyNum 2 or more no alias
        // extra is added.
        if (buyNum == 1) {
            intent.putExtra("alias", alias);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike startRenew, no buyNum extra is sent and the alias is always attached.
     */
    public static void startRenewWithAlias(Context context, int cardType, int vipType, String ids, String alias) {
        Intent intent = new Intent(context, RenewActivity.class);
        intent.putExtra("cardType", cardType);
        intent.putExtra("vipType", vipType);
        intent.putExtra("ids", ids);
        intent.putExtra("alias", alias);
        context.startActivity(intent);
    }

    public static void startNewbieOffer(Context context, boolean isFromAddCluodPhonePage) {
        Intent intent = new Intent(context, NewbieOfferActivity.class);
        intent.putExtra("skip_key_boolean", isFromAddCluodPhonePage);
        context.startActivity(intent);
    }

    public static void startYunPhonePay(Context context) {
        context.startActivity(new Intent(context, YunPhonePayActivity.class));
    }

    /**
     * Takes an Activity rather than a Context, though only startActivity is called on it.
     */
    public static void startPreView(Activity activity) {
        activity.startActivity(new Intent(activity, PreViewActivity.class));
    }

    public static void startSelectDeviceRenew(Context context) {
        context.startActivity(new Intent(context, SelectDeviceRenewActivity.class));
    }

    public static void startNewYunGroup(Context context, String groupId) {
        Intent intent = new Intent(context, NewYunGroupActivity.class);
        // Home's selected group id (as text) travels under skip_key_page_id; NewYunGroupActivity parses it.
        intent.putExtra("skip_key_page_id", groupId);
        context.startActivity(intent);
    }
}
