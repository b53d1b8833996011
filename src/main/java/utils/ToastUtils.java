/*
 * Each call to with makes a new holder for one context, and show makes a short toast with it, so
 * nothing is kept between calls.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts: ToastUtils.with(context).show(text).
 */
public class ToastUtils {

    private Context context;

    private ToastUtils(Context context) {
        this.context = context;
    }

    public static ToastUtils with(Context context) {
        return new ToastUtils(context);
    }

    public void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
