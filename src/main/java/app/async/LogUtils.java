package app.async;

import android.util.Log;

/**
 * Logs its parts as one message at the given priority; a Throwable part is logged with its stack
 * trace.
 */
public final class LogUtils {
    /**
     * Parts are joined with no separator, and a null part appends "null". An empty parts array
     * logs an empty message.
     */
    public static void log(int priority, String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            if (part instanceof Throwable) {
                message.append(Log.getStackTraceString((Throwable) part));
            } else {
                message.append(part);
            }
        }
        Log.println(priority, tag, message.toString());
    }
}
