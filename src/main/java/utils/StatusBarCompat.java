package utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar (Android 5.0 and later; older versions keep the system bar).
 */
public class StatusBarCompat {

    /**
     * 首页默认状态栏颜色（服务端未给 backgroundColor 时）
     */
    public static final int FIRSt_PAGE_COLOR_DEFAULT = 0xffffe400;

    public static void compat(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        }
    }

    /**
     * Back to a plain status bar of the given colour, dropping the ui flags a page has set.
     */
    public static void Clean(Activity activity, int statusColor) {
        compat(activity, statusColor);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
