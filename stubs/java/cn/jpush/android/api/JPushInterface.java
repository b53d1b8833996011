// Stand-in for the JPush SDK (not served): no push service here; alias and tag calls are accepted, callbacks answer success.
package cn.jpush.android.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean stopped;

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    /** The tags without null or empty ones. */
    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                valid.add(tag);
            }
        }
        return valid;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
