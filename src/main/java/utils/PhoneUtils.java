/*
 * Collects device details: a cached PhoneInfo filled from TelephonyManager, a persistent generated
 * device id, the real screen size and whether a SIM is present. getPhoneInfo builds PhoneInfo
 * once, keeps it in the static pi, and reuses it while its device id is non-empty. getDvid keeps
 * the generated id in both SharedPreferences and ACache, so either store can restore the other.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;
import java.util.UUID;

public class PhoneUtils {

    /**
     * Shared cache for getPhoneInfo; its device id is filled through getDvid.
     */
    static PhoneInfo pi;
    /**
     * 获取手机的设备ID
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        String deviceId = getPhoneInfo(context).getDeviceid(context);

        return deviceId;
    }

    /**
     * 返回屏幕分辩率，
     *
     * @param mActivity
     * @return 返回屏幕分辩率，依次为宽、高
     */
    @SuppressLint("NewApi")
    public static int[] getDisplayScreenResolution(Activity mActivity) {
        int ver = Build.VERSION.SDK_INT;// 当前SDK版本
        DisplayMetrics dm = new DisplayMetrics();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int screen_h = dm.heightPixels;
        int screen_w = dm.widthPixels;
        // Chooses how to read the full screen size by SDK level. Below 13 it uses the plain
        // metrics, at 13 the hidden getRealHeight and getRealWidth, from 14 to 16 getRawHeight and
        // getRawWidth, and from 17 up getRealMetrics. For example, SDK 15 takes the raw branch.
        if (ver < 13) {
            screen_h = dm.heightPixels;
            screen_w = dm.widthPixels;
        } else if (ver == 13) {
            // If reflection fails, the getMetrics values stay; a failure on the width call keeps
            // the real height but the plain width.
            try {
                Method mt = display.getClass().getMethod("getRealHeight");
                screen_h = (Integer) mt.invoke(display);
                Method mt_w = display.getClass().getMethod("getRealWidth");
                screen_w = (Integer) mt_w.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ver > 13 && ver < 17) {
            try {
                Method mt = display.getClass().getMethod("getRawHeight");
                screen_h = (Integer) mt.invoke(display);
                Method mt_w = display.getClass().getMethod("getRawWidth");
                screen_w = (Integer) mt_w.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            display.getRealMetrics(dm);
            screen_h = dm.heightPixels;
            screen_w = dm.widthPixels;
        }

        // Width first, then height.
        return new int[]{screen_w, screen_h};
    }

    /**
     * 返回手机的信息
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static PhoneInfo getPhoneInfo(Context context) {

        // Calling getDeviceid here can itself trigger getDvid, which creates and stores an id if
        // none exists.
        if (pi == null || TextUtils.isEmpty(pi.getDeviceid(context))) {
            pi = new PhoneInfo();
        } else {
            return pi;
        }
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            // Without phone-state permission, getDeviceId throws SecurityException; the catch
            // leaves the IMEI and SIM fields unset, and building continues.
            try {
            deviceId = tm.getDeviceId(); // Imei，
            pi.setImei(deviceId);
            // Phone number, IMSI and SIM state are read only when the SIM is ready.
            if (IsExistsSimCard(context)) {
                pi.setTelNum(tm.getLine1Number()); // 手机号码
                pi.setImsi(tm.getSubscriberId()); // 唯一的用户ID，
                pi.setSimState(tm.getSimState()); // sim状态
            }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // The device id stored in PhoneInfo is the generated id, not the IMEI read above.
        deviceId = getDvid(context);

        pi.setDeviceid(deviceId);

        return pi;
    }

    /**
     * 获取本地唯一deviceid
     * 获取顺序
     * 1. shareference
     * 2. Acache
     * 3. uuid
     * 保存
     * 1. 存储到shareference
     * 2. 存储到Acache
     *
     * @return
     */
    public static String getDvid(Context context) {
        String dvid = PreferencesUtils.getString(context, "medeviceid", null);
        // The preference is tried first, then ACache, then a new random UUID; whatever is found is
        // written to any store that lacks it.
        if (dvid == null) {
            String dvidfromcache = ACache.get(context, true).getAsString("medeviceid");
            if (dvidfromcache != null) {
                dvid = dvidfromcache;
                PreferencesUtils.putString(context, "medeviceid", dvid);
            } else {
                dvid = UUID.randomUUID().toString();
                PreferencesUtils.putString(context, "medeviceid", dvid);
                ACache.get(context, true).put("medeviceid", dvid);

            }
        } else {
            // When the preference has a value, the cache is rewritten if it is missing or holds a
            // different id, so the preference wins; ids that differ only in letter case count as
            // equal and are left alone.
            String dvidfromcache = ACache.get(context, true).getAsString("medeviceid");
            if (dvidfromcache == null) {
                ACache.get(context, true).put("medeviceid", dvid);
            } else if (!dvidfromcache.equalsIgnoreCase(dvid)) {
                ACache.get(context, true).put("medeviceid", dvid);
            }
        }
        return dvid;
    }

    /**
     * 判断手机SIM是否存在
     *
     * @return
     */
    public static boolean IsExistsSimCard(Context context) {
        boolean IsExists = false;
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; absent, locked or unknown states all give false.
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            IsExists = true;
        }
        return IsExists;
    }

    /**
     * Plain holder for cell tower identifiers.
     */
    public static class CellIDInfo {
        public int cellId;
        public int locationAreaCode;
        public String mobileNetworkCode;
        public String mobileCountryCode;
        public String radioType;
    }

}
