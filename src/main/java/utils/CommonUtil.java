/*
 * Static helpers for screen sizing and display text: dp-to-pixel conversion, the current time as
 * text, and Chinese numerals built digit by digit from the decimal string, with place units and
 * one 零 for each run of skipped zeros.
 */
package utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getSystemTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * Chinese numeral for 0 to 9999, e.g. 2 gives "二", 10 gives "十", 15 gives "十五",
     * 105 gives "一百零五".
     */
    public static String numToChineseNum(int num) {
        if (num == 0) {
            return DIGITS[0];
        }
        String str = String.valueOf(num);
        StringBuilder sb = new StringBuilder();
        // Zeros only set this flag, and one 零 is written before the next nonzero digit, so 1005
        // gives 一千零五 while trailing zeros write nothing (1000 gives 一千).
        boolean zero = false;
        for (int i = 0; i < str.length(); i++) {
            int d = str.charAt(i) - '0';
            int unit = str.length() - 1 - i;
            if (d == 0) {
                zero = true;
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[d]).append(UNITS[unit]);
            }
        }
        String result = sb.toString();
        // 10 to 19 are said without the leading "一": 十, 十一 ...
        if (num >= 10 && num < 20) {
            // 15 builds 一十五 here, and cutting the first character leaves 十五.
            result = result.substring(1);
        }
        return result;
    }
}
