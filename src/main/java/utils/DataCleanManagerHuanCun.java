/*
 * Measures and empties the app's cache: the internal cache folder always, and the external one
 * only while external storage reports mounted. getTotalCacheSize sums both folders with
 * getFolderSize and hands the byte count to getFormatSize, while clearAllCache walks the same two
 * folders with deleteDir. Each public method checks the mount state itself, so they can be called
 * in any order.
 */
package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除: the app's internal cache folder and, when storage is mounted, its external one.
 */
public class DataCleanManagerHuanCun {

    /**
     * Total size of both cache folders, e.g. "0K", "12.50K", "3.20M".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still give null here, and getFolderSize counts a null folder as
        // 0 bytes.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes the contents of both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Works depth first: a folder's contents go before the folder, because File.delete fails on a
     * non-empty folder. The top dir itself is never deleted.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    /**
     * A plain file passed here gives 0, since listFiles is null for it. Only children are summed,
     * recursing into subfolders.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Under 1 KB gives "0K", which SettingActivity shows as "0.0K"; larger sizes keep two decimals.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString makes the BigDecimal start from the double's printed value. For
            // example, 1536 bytes is 1.5 KB and gives "1.50K", and 5,242,880 bytes gives "5.00M".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
