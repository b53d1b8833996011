// Stand-in for the NoHttp library (not served): its log switch and info log.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(Object msg) {
        if (debug) {
            Log.i("NoHttp", String.valueOf(msg));
        }
    }
}
