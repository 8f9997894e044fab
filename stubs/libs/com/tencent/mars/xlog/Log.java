// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Log): the static front the app binds to an
// Xlog; appenderClose closes the bound implementation's file.
package com.tencent.mars.xlog;

public class Log {
    private static LogImp logImp;

    public interface LogImp {
        void appenderClose();
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }
}
