/*
 * Wraps the AMap location client in a process-wide singleton that runs one single-shot location
 * request at a time. startLocalService tears down any earlier client and builds a new one with
 * getDefaultOption. Its listener either copies the fix into the static Params fields and calls
 * locationSuccess, or picks an error code from the GPS state and calls locationError.
 * stopLocalService releases the client and the interface. On AMap error 12 a dialog can send the
 * user to system settings through startAppSettings, which uses the same GPS check to choose the
 * page.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixreren.worker.TApplication;

public class LocationUtils {
    /**
     * Holds the client, which is built from the caller's context, inside the singleton from one
     * start call until the next start or stop.
     */
    @SuppressLint("StaticFieldLeak")
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private LocationInterface locationInterface;

    /**
     * Error codes handed to locationError: 0 when the GPS provider is off, and 1 when GPS is on
     * and the failure is put down to missing permission.
     */
    public final static int NO_GPS_SERVICE = 0;
    public final static int NO_lOCATION_PERMISSON = 1;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialisation
     * already makes that creation thread-safe.
     */
    private static class LocationHolder {
        private static final LocationUtils INSTANCE = new LocationUtils();
    }

    public static synchronized LocationUtils getInstance() {
        return LocationHolder.INSTANCE;
    }

    /**
     * Same as the three-argument form with showTip set to true, so a settings dialog may appear on
     * error code 12.
     */
    public void startLocalService(final Context context, LocationInterface locationInterface) {
        startLocalService(context, locationInterface, true);
    }

    /**
     * Each call stops the previous client, then replaces locationInterface and mLocationClient
     * with new ones.
     */
    public void startLocalService(final Context context, LocationInterface locationInterface, final boolean showTip) {
        Logger.i("location++++++", "开始定位++++++");
        stopLocalService();
        this.locationInterface = locationInterface;

        mLocationClient = new AMapLocationClient(context);
        mLocationOption = getDefaultOption();
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null result is ignored, and neither callback runs.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        // Params is written before the callback, so code reached from
                        // locationSuccess can already read the new city, address, area code and
                        // coordinates.
                        Params.position_city = amapLocation.getCity();
                        Params.position_address = amapLocation.getAddress();
                        Params.position_areaCode = amapLocation.getAdCode();
                        Params.lag = amapLocation.getLatitude();
                        Params.lng = amapLocation.getLongitude();
                        Logger.i("location++++++", amapLocation.getLatitude() + "/" + amapLocation.getLongitude());
                        // Goes through the outer field, so it reaches the interface stored by the
                        // latest start call.
                        LocationUtils.this.locationInterface.locationSuccess(amapLocation);
                    } else {
                        int error = 0;
                        String errorMessage = null;
                        // Any non-zero AMap error is reported as one of only two causes, decided
                        // by whether the GPS provider is enabled; the AMap code itself is only
                        // logged. For example, a failure with GPS off gives locationError(0, ...)
                        // whatever the AMap code was.
                        final boolean checkGps = checkGps();
                        if (!checkGps) {
                            error = 0;
                            errorMessage = "GPS定位服务被禁用,请前往设置开启";
                        } else {
                            error = 1;
                            errorMessage = "定位权限被禁用,请授予应用定位权限";
                        }
                        LocationUtils.this.locationInterface.locationError(error, errorMessage);
                        //定位失败
                        Logger.i("location<<<failed", "定位失败\n错误码：" + amapLocation.getErrorCode() + "\n" + "错误信息:" + amapLocation.getErrorInfo() + "\n错误描述:" + amapLocation.getLocationDetail());
                        // Only code 12 can show a dialog, and only when showTip is true; every
                        // other code just reports through locationError.
                        switch (amapLocation.getErrorCode()) {
                            case 12:
                                if (showTip) {
                                    showTipsDialog(context);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Nulling the client fields lets the next start build fresh ones; the interface is dropped
     * too, so the caller is not kept.
     */
    public void stopLocalService() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
        locationInterface = null;
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Options for a one-off, high-accuracy fix with a reverse-geocoded address, a 30 second
        // network timeout, Wi-Fi scanning on, and cache and sensors off.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不使用gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(1000);//设置定位间隔为1秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // This is a static setter, so the HTTP protocol applies to every client in the process,
        // not just to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(false); //设置不使用缓存定位
        return mOption;
    }

    private void showTipsDialog(final Context context) {
        String errorMessage = null;
        // Picks the same text that locationError received for the same GPS state, so the dialog
        // and the callback agree.
        final boolean checkGps = checkGps();
        if (!checkGps) {
            errorMessage = "GPS定位服务被禁用,请前往设置开启";
        } else {
            errorMessage = "定位权限被禁用,请授予应用定位权限";
        }
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage(errorMessage)
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            // The confirm button goes to settings; the cancel listener does
                            // nothing, so that button only closes the dialog.
                            public void onClick(DialogInterface dialog, int which) {
                                startAppSettings();
                            }
                        }).show();
    }

    private boolean checkGps() {
        // Uses the application context, so the check works without the caller's Activity.
        LocationManager locationManager = (LocationManager) TApplication
                .gettApplication()
                .getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // 获取GPS信息
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 启动应用的设置
     */
    public void startAppSettings() {
        Intent intent;
        // With GPS on, the problem is taken to be permission, so the app's own details page opens;
        // with GPS off, the location source settings open instead.
        if (checkGps()) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + TApplication
                    .gettApplication()
                    .getApplicationContext()
                    .getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        }
        // Needed because the activity is started from the application context, which is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null) {
            TApplication.gettApplication().getApplicationContext().startActivity(intent);
        }
    }
}
