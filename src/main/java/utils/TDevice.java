package utils;

import android.content.Context;
import android.webkit.CookieManager;

public class TDevice {

    /**
     * True when the system WebView can be used. Reaching CookieManager loads the WebView
     * provider, which throws on a device without one.
     */
    public static boolean hasWebView(Context context) {
        try {
            CookieManager.getInstance();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
