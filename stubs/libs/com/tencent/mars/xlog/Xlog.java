// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Xlog), without native code: appenderOpen
// opens the plain-text file <logDir>/<namePrefix>_<yyyyMMdd>.xlog and writes its opening line to it
// (echoed to android.util.Log while the console log is open); appenderClose closes it.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static boolean consoleLogOpen;
    private static File logFile;

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    /** cacheDir and pubKey are not used: lines are written straight to logDir, unencrypted. */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays, String pubKey) {
        // Unlike the library, level filters nothing, so every later line is written, and mode and
        // cacheDays change nothing either.
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        synchronized (Xlog.class) {
            logFile = new File(dir, namePrefix + "_" + day + ".xlog");
        }
        write("I", "Xlog", "appender open, level " + level + ", mode " + mode);
    }

    static void write(String level, String tag, String msg) {
        if (consoleLogOpen) {
            android.util.Log.i(tag, msg);
        }
        synchronized (Xlog.class) {
            if (logFile == null) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try (Writer out = new FileWriter(logFile, true)) {
                out.write("[" + level + "][" + time + "][" + tag + "] " + msg + "\n");
            } catch (IOException ignored) {
                // A log line that cannot be written is dropped, as a logger must not fail its caller.
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            // Each write opens and closes the file itself, so closing only stops later writes and
            // leaves nothing to flush.
            logFile = null;
        }
    }
}
