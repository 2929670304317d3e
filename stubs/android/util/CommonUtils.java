// Stand-in for Firebase datatransport's Logging (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: tagged logging.
package util;

import android.util.Log;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String logTag(String tag) {
        String full = "TRuntime." + tag;
        return full.length() > 23 ? full.substring(0, 23) : full;
    }

    public static void logDebug(String tag, String format, Object arg) {
        if (Log.isLoggable(logTag(tag), Log.DEBUG)) {
            Log.d(logTag(tag), String.format(format, arg));
        }
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(logTag(tag), message, error);
    }
}
