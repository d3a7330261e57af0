// Stand-in for the vigo SDK's logger, written from this project's callers: android.util.Log, silent unless
// the bootstrap asked for debug output (config.DEBUG); messages with arguments are String.format patterns.
package vigo.sdk;

class Log {

    static void d(String tag, String message, Object... args) {
        if (config.DEBUG) {
            android.util.Log.d(tag, args.length == 0 ? message : String.format(message, args));
        }
    }

    static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    static void w(String tag, String message, Throwable error) {
        android.util.Log.w(tag, message, error);
    }

    static void e(String tag, String message, Object... args) {
        android.util.Log.e(tag, String.format(message, args));
    }

    static void e(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
