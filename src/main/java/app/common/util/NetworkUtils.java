/*
 * Asks ConnectivityManager for the active network and reports whether it is connected. isConnected
 * uses the application instance as its context.
 */
package app.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ld.base.arch.base.android.BaseApplication;

/**
 * Whether the device has a connected network.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        return isNetworkAvailable(BaseApplication.getInstance());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network this is null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
