package utils;

import android.util.Log;

/**
 * Log wrapper with one switch. RequesterUtil turns it on or off with the server it talks to.
 */
public class Logger {

    private static boolean logEnable = true;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void v(String tag, String msg) {
        if (logEnable) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (logEnable) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (logEnable) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (logEnable) Log.e(tag, String.valueOf(msg));
    }
}
