/*
 * Opens driving navigation to a destination in an installed map app, trying AMap first, then Baidu
 * Maps, and showing a toast when neither is installed. Each launcher builds an app-specific URI
 * from the latitude, longitude and URL-encoded address. Two helpers hold the arithmetic between
 * GCJ-02 and Baidu coordinates.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MapAppUtils {
    /**
     * A package counts as installed when getApplicationInfo finds it; NameNotFoundException, a
     * null name or an empty name all give false.
     */
    private boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        } else {
            try {
                context.getPackageManager().getApplicationInfo(
                        packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    public void checkMapApp(Context context, double gg_lat, double gg_lon, String address) {
        // AMap wins when both apps are present, so Baidu is only tried when AMap is missing.
        if (checkApkExist(context, "com.autonavi.minimap")) {//先判断高德
            goToGaode(context, gg_lat, gg_lon, address);
        } else if (checkApkExist(context, "com.baidu.BaiduMap")) {//高德没有 在判断百度
            goToBaiduMap(context, gg_lat, gg_lon, address);
        } else {//都没有就显示提示
            ToastUtils.with(context).show("导航功能需安装高德地图App才能使用，请前往应用市场下载高德APP");
        }
    }

    public void goToGaode(Context context, double gg_lat, double gg_lon, String address) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                .append("amap");
        // The address goes through Uri.encode so spaces and non-ASCII characters cannot break the
        // query string; the coordinates are appended as plain doubles.
        stringBuffer.append("&dlat=")
                .append(gg_lat)
                .append("&dlon=")
                .append(gg_lon)
                .append("&dname=")
                .append(Uri.encode(address))
                .append("&dev=")
                .append(0)
                .append("&t=")
                .append(0);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        // Pins the intent to the AMap package, so no other app can handle the route URI.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    public void goToBaiduMap(Context context, double gg_lat, double gg_lon, String address) {
        Intent i1 = new Intent();
        // The coordinates are declared as coord_type=gcj02, so they are passed to Baidu Maps in
        // the caller's system with no conversion here.
        String url = "baidumap://map/direction?destination=name:+" + Uri.encode(address) + "|latlng:" +
                gg_lat + "," + gg_lon + "|addr:+" + Uri.encode(address) + "&coord_type=gcj02&mode=driving&src=com.ixreren.worker";
        i1.setData(Uri.parse(url));
        context.startActivity(i1);
    }

    //圆周率
    private static final double pi = 3.14159265358979324;

    //国测局定位坐标转换成百度坐标
    void bd_encrypt(double gg_lat, double gg_lon, double bd_lat, double bd_lon) {
        // Turns the point into polar form, with radius z and angle theta, and adds small sine and
        // cosine terms of the other coordinate. It then shifts the result by 0.0065 in longitude
        // and 0.006 in latitude.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
    }

    //百度坐标转化成国测局定位坐标
    void bd_decrypt(double gg_lat, double gg_lon, double bd_lat, double bd_lon) {
        // Mirror of bd_encrypt: removes the offsets first, then subtracts the same small terms
        // before going back to x and y.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);
    }
}
