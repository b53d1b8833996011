package receiver;

import android.content.Context;

/**
 * Size helper of the calendar screens.
 */
public class CommonUtil {

    /**
     * dp to pixels for this screen, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
