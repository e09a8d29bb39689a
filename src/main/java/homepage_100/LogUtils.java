package homepage_100;

import android.util.Log;

/**
 * Log switches as the host sets them; lines are logged only while canLog is on.
 */
public final class LogUtils {
    public static boolean isDebug;
    public static boolean canLog;
    public static boolean writeFile;

    private LogUtils() {
    }

    public static void configure(boolean debug, boolean log, boolean file) {
        isDebug = debug;
        canLog = log;
        writeFile = file;
    }

    /** Whether the host switched logging on. */
    public static boolean isEnabled() {
        return canLog;
    }

    public static void d(String tag, String message) {
        if (canLog) {
            Log.d(tag, message);
        }
    }
}
