package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import java.util.regex.Pattern;

public class MyTools {

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean IsEmpty(TextView textView) {
        return textView.getText().toString().trim().length() == 0;
    }

    /**
     * Note the reversed sense: true when the field is NOT a mainland mobile number
     * (11 digits starting 13 to 19), false for a valid one.
     */
    public static boolean IsMobile(TextView textView) {
        return !Pattern.matches("^1[3-9]\\d{9}$", textView.getText().toString().trim());
    }

    /**
     * "WIFI" on Wi-Fi, "MOBILE" on any other connection, "" with no network.
     */
    public static String GetNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
