/*
 * Collects device and network details and runs a few CPU checks, each method standing alone. Most
 * lookups through system services, system properties or files return null or false when the data
 * is missing or the call throws. md5 turns text into a lowercase hex digest.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.ld.base.arch.base.android.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

public class DeviceInfo {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // From API 29 on, null is returned without reading anything; below that, a missing service
        // or a thrown exception such as a permission error also gives null.
        if (Build.VERSION.SDK_INT >= 29) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取设备IP地址
     */
    public static String getIpAddress(Context context) {
        // On mobile data the first non-loopback IPv4 address of any interface is taken, and on
        // Wi-Fi the address comes from WifiInfo. Other network types, no connection or no match
        // give null.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    Enumeration<NetworkInterface> en;
                    for (en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    return formatIpAddress(wifiInfo.getIpAddress());
                }
            }
        }
        return null;
    }

    public static String getDeviceId(Context context) {
        // Joins ANDROID_ID and Build.SERIAL with no separator; a null part appears as the text
        // null.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL;
    }

    public static String getUserAgent() {
        String userAgent = null;
        // getDefaultUserAgent needs API 17; when it is unavailable or throws, the http.agent
        // system property is used instead, and that may be null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getInstance());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }

    private static boolean isX86Abi() {
        // Checks only the primary ABI reported by Build.CPU_ABI.
        return Build.CPU_ABI.contains("x86");
    }

    public static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "." + ((ipAddress >> 16) & 0xff) + "."
                + (ipAddress >> 24 & 0xff);
    }

    public static boolean isX86Processor() {
        java.lang.Process process = null;
        try {
            // Checks only the first line of getprop output; a null line makes contains throw,
            // which the catch turns into false.
            process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            if (line.contains("x86")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            // Also closes the output stream that the reader wraps.
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static boolean hasEmulatorUtilsLib() {
        File utilsLibFile = new File("/system/lib/libldutils.so");
        return utilsLibFile.exists();
    }

    public static boolean isIntelOrAmdCpu() {
        BufferedReader reader = null;
        try {
            // Scans /proc/cpuinfo one line at a time for the lowercase words intel or amd,
            // case-sensitively, and stops at the first match; read errors are logged and give
            // false.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")), 1000);
            String line = "";
            while ((line = reader.readLine()) != null) {
                if (line.contains("intel") || line.contains("amd")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 转化成小写的MD5字符串
     */
    public static String md5(String key) {
        // Null or empty input gives an empty string rather than a digest.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String cacheKey = "";
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII text the digest depends
            // on that charset.
            digest.update(key.getBytes());
            byte[] digestResult = digest.digest();
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, e.g. 0x0A is padded to 0a, so a digest
            // is 32 characters long.
            for (byte b : digestResult) {
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return cacheKey;
    }

}
