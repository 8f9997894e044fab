/*
 * Supplies the main screen's tab fragments; every call builds a new instance, so a caller that
 * needs the same fragment again must keep the one it got.
 */
package com.ld.common.arouter;

import android.content.Context;
import android.content.Intent;

import com.ld.base.arch.base.android.BaseApplication;

/**
 * Opens the @Route screens: each path is started with a plain Intent to the class its @Route names, from the
 * application context.
 */
public class LauncherArouterHelper {
    /** /module_login/login */
    private static final String LOGIN = "com.brireria.cloudphonenet.ui.activity.LoginActivity";
    /** /module_main/main */
    private static final String MAIN = "com.brireria.cloudphonenet.ui.activity.main.MainActivity";
    /** /module_web/web */
    private static final String WEB = "com.ld.web.ui.WebActivity";
    /** /module_phone/yun_phone */
    private static final String YUN_PHONE = "com.ld.yunphone.activity.YunPhoneActivity";
    /** /module_mine/message */
    private static final String MESSAGE = "com.ld.mine.activity.MyMessageActivity";
    /** /module_pay/wallet */
    private static final String WALLET = "com.ld.pay.activity.WalletActivity";
    /** The order screen (balance payment of a purchase or renewal) */
    private static final String BUY_DEVICE = "com.ld.pay.activity.BuyDeviceActivity";

    /**
     * Class names are resolved against the app's own package, so a name the manifest does not
     * declare fails only when start runs, with an ActivityNotFoundException.
     */
    private static Intent route(String className) {
        Context context = BaseApplication.getInstance();
        // FLAG_ACTIVITY_NEW_TASK is required because the application context is not an Activity;
        // without it startActivity throws.
        return new Intent().setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void start(Intent intent) {
        BaseApplication.getInstance().startActivity(intent);
    }

    public static void launchLogin() {
        start(route(LOGIN));
    }

    public static void launchMain() {
        start(route(MAIN));
    }

    public static void launchWeb(String title, String url) {
        launchWeb(title, url, null, 0);
    }

    public static void launchWeb(String title, String url, int webId) {
        launchWeb(title, url, null, webId);
    }

    public static void launchWeb(String title, String url, String webType) {
        launchWeb(title, url, webType, 0);
    }

    /**
     * Every other launchWeb overload ends here. webType may be null and webId 0 when they were not
     * given, and both are still put as extras.
     */
    public static void launchWeb(String title, String url, String webType, int webId) {
        start(route(WEB).putExtra("skip_key_page_title", title).putExtra("skip_key_web_url", url)
                .putExtra("skip_key_web_type", webType).putExtra("skip_key_web_id", webId));
    }

    public static void launchYunPhone(String phoneId, int deviceId, String ip, String accessPort, int deviceStatus,
                                      int ipType, int cardType) {
        // deviceId, deviceStatus, ipType and cardType go in as int extras and accessPort as a
        // String. A reader must use the matching getters, because a type mismatch yields the
        // default value.
        start(route(YUN_PHONE).putExtra("phoneId", phoneId).putExtra("deviceId", deviceId).putExtra("ip", ip)
                .putExtra("accessPort", accessPort).putExtra("deviceStatus", deviceStatus)
                .putExtra("ipType", ipType).putExtra("cardType", cardType));
    }

    public static void launcherMessage() {
        start(route(MESSAGE));
    }

    public static void launcherWallet() {
        start(route(WALLET));
    }

    public static void launchBuyDevice(String name, float price, int cardType, int num, String priceId, float balance) {
        // Buys new devices, so deviceIds is passed as null.
        launchBuyDevice(name, price, cardType, num, priceId, null, balance);
    }

    /** deviceIds (comma-separated) makes it a renewal of those devices; null buys num new ones. */
    public static void launchBuyDevice(String name, float price, int cardType, int num, String priceId,
                                       String deviceIds, float balance) {
        // price and balance are float extras, so reading them with getIntExtra would return the
        // default instead.
        start(route(BUY_DEVICE).putExtra("name", name).putExtra("price", price).putExtra("cardType", cardType)
                .putExtra("num", num).putExtra("priceId", priceId).putExtra("deviceIds", deviceIds)
                .putExtra("balance", balance));
    }
}
