/*
 * Rewrites the web links in a TextView's text so they use CustomUrlSpan, and makes the links
 * clickable. interceptHyperLink copies the text with its spans and swaps each http or https
 * URLSpan for a CustomUrlSpan over the same range. It then installs LinkMovementMethod and sets
 * the copy back. Text that is not Spannable is left alone, with no movement method set.
 */
package utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

public class AutoLinkTextViewUtil {
    private static AutoLinkTextViewUtil autoLinKTextViewUtil;
    private AutoLinkTextViewUtil(){

    }
    public static AutoLinkTextViewUtil getInstance(){
        if (autoLinKTextViewUtil==null){
            synchronized (AutoLinkTextViewUtil.class){
                if (autoLinKTextViewUtil==null){
                    autoLinKTextViewUtil = new AutoLinkTextViewUtil();
                }
            }
        }
        return autoLinKTextViewUtil;
    }
    public void interceptHyperLink(TextView mTextMe) {
        CharSequence text = mTextMe.getText();
        if (text instanceof Spannable) {
            Spannable sp = (Spannable) text;
            // 获取超链接span对象
            URLSpan[] urls = sp.getSpans(0, sp.length(), URLSpan.class);

            //generate new spangableString
            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            for (URLSpan uri : urls) {
                // 获取到超链接原始的链接地址
                String url = uri.getURL();
                // Matching is by substring, so links with other schemes, such as tel: or mailto:,
                // keep their original URLSpan.
                if ((url.contains("http://")) || (url.contains("https://"))) {

                CustomUrlSpan    customUrlSpan = new CustomUrlSpan(url);
                    builder.setSpan(customUrlSpan, builder.getSpanStart(uri),
                            builder.getSpanEnd(uri), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//增加新的,不拦截的span
                    builder.removeSpan(uri);
                }
            }
            mTextMe.setMovementMethod(LinkMovementMethod.getInstance()); //只有这里设置了,拦截部分才能真正点击intent
            mTextMe.setText(builder);
        }
    }
}
