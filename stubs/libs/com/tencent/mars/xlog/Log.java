// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Log): the static front the app binds to an
// Xlog; log lines go to the bound implementation, appenderClose closes its file.
package com.tencent.mars.xlog;

public class Log {
    private static LogImp logImp;

    public interface LogImp {
        void log(String level, String tag, String msg);

        void appenderClose();
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void i(String tag, String msg) {
        if (logImp != null) {
            logImp.log("I", tag, msg);
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }
}
