/*
 * Reads the installed app's own version from PackageManager and turns it into values for display,
 * labelling and comparison. Each lookup falls back to a fixed value when the package info cannot
 * be read: 10000 for the code, "1.0" for the name, and the bare prefix for the two labelled
 * strings.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class GetVersionUtil {

    public static boolean getVersionBoolean(Context c,int data)
    {
        // True only when data is strictly greater than the installed code: with code 118, data 120
        // gives true and 118 gives false; a failed lookup compares against 10000.
        return data>getVersionCode(c);
    }

    public static String getVersionTj(Context c)
    {
        // Builds the prefix plus versionName, so versionName "2.3.1" gives "Android_2.3.1".
        // Catching Exception means any failure returns "Android_" alone.
        String data="Android_";

        try {
            PackageManager manager = c.getPackageManager();
            PackageInfo info = manager.getPackageInfo(c.getPackageName(), 0);
            String version = info.versionName;
            data+=version;

        } catch (Exception e) {
            e.printStackTrace();

        }

        return data;
    }
    public static String getVersionApp(Context c)
    {
        String data="公测版";
        try {
            PackageManager manager = c.getPackageManager();
            PackageInfo info = manager.getPackageInfo(c.getPackageName(), 0);
            String version = info.versionName;
            data+=version;

        } catch (Exception e) {
            e.printStackTrace();

        }

        return data;
    }

    /**
     * 获取当前程序的版本号
     */
    public static int getVersionCode(Context context){

        int versionCode=10000;
        try {
            // 获取软件版本号，对应 AndroidManifest.xml下android:versionCode
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.i(GetVersionUtil.class.getName(), "取不到版本号默认给10000");
        }
        return versionCode;

    }

    /**
     * 获取当前程序的版本名
     */

    public static String getVersionName(Context context){

        String versionCode="1.0";
        try {
            // 获取软件版本名，对应 AndroidManifest.xml下android:versionName
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.i(GetVersionUtil.class.getName(), "取不到版本号默认给10000");
        }
        return versionCode;

    }
}
