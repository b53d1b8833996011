package utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommonUtils {

    public static void showToask(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The field's text without leading and trailing blanks.
     */
    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Rounds to scale decimals with a BigDecimal rounding mode (5 = ROUND_HALF_DOWN), e.g.
     * formatDoubleNumber(116.3974265, 6, 5) gives 116.397426.
     */
    public static double formatDoubleNumber(double number, int scale, int roundingMode) {
        return new BigDecimal(String.valueOf(number)).setScale(scale, roundingMode).doubleValue();
    }

    /**
     * Current time in milliseconds.
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Colours the first occurrence of part inside text; text stays plain when part is absent.
     */
    public static SpannableStringBuilder setColor(String text, String part, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Bank card check: 12 to 19 digits whose last digit is the Luhn check digit.
     */
    public static boolean checkBankCard(String cardId) {
        if (cardId == null || !cardId.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardId.length() - 1; i >= 0; i--) {
            int k = cardId.charAt(i) - '0';
            if (doubleIt) {
                k *= 2;
                if (k > 9) k -= 9;
            }
            sum += k;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Pattern.matches("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email);
    }

    /**
     * True for a plain decimal number such as "12", "0.50" or "-3.2".
     */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.matches("^-?\\d+(\\.\\d+)?$", str);
    }

    /**
     * True when a running service's class name contains className, so both the simple name and
     * the full name are found.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().contains(className)) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * A duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on; e.g. "65000" gives
     * "01:05". Text that is not a number is shown as it is.
     */
    public static String stringForTime(String timeMs) {
        long ms;
        try {
            ms = Long.parseLong(timeMs.trim());
        } catch (NumberFormatException e) {
            return timeMs;
        }
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
