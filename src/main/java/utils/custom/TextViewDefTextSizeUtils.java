/*
 * Formats an amount string into a TextView, drawing the whole-number part in a monospace font and
 * the digits after the dot at a fixed pixel size.
 */
package utils.custom;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.ixreren.worker.R;

public class TextViewDefTextSizeUtils {
    /*设置金额文字：整数部分用等宽字体，小数部分设置字号*/
    public static void setsize(TextView tvAccountMoney,String ted){
        // An empty or null value leaves the view's text unchanged.
        if(!TextUtils.isEmpty(ted)) {
            // The string "null" shows as "0.00"; a value without a dot gets ".00", so "12" becomes
            // "12.00".
            if (!TextUtils.isEmpty(ted) && !ted.equals("null")) {//小数点后面还加两位
                if (!ted.contains(".")) {
                    ted = ted + ".00";
                }
            } else {
                ted = "0.00";
            }
            // place is the length of the whole-number part. For "1234.50" it is 4, so monospace
            // covers "1234", the dot is left unstyled and the size span covers "50".
            int place = ted.substring(0, ted.indexOf(".")).length();
            SpannableString msp = new SpannableString(ted);
            msp.setSpan(new TypefaceSpan("monospace"), 0, place, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan sizes are in pixels: 64 for tv_account_money, 25 for any other
            // view.
            if(tvAccountMoney.getId() == R.id.tv_account_money) {
                msp.setSpan(new AbsoluteSizeSpan(64), place + 1, ted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                msp.setSpan(new AbsoluteSizeSpan(25), place + 1, ted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvAccountMoney.setText(msp);
            tvAccountMoney.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
