/*
 * Runs as a foreground service that owns one AMap location client. onCreate posts the
 * notification, builds the client and starts periodic fixes. The listener filters each fix and
 * hands the ones it keeps to upLoadLocation, which posts them. The callbacks share one piece of
 * state, lastUpdateTime, which throttles the reports. The interval setting is read once at
 * creation, while the accuracy and throttle settings are read again on each fix. Fixes continue
 * until the service is destroyed, because only onDestroy stops the client.
 */
package com.ixreren.worker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.LocationM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * 定位服务: while a worker is on the way (started after login and on departure), takes an AMap fix
 * every LOCATION_MIN_TIME and reports it to worker/inputWorkerAddressInstantly.do at most once per
 * LOCATION_UPDATE_TIME. Fixes less accurate than LOCATION_ERROR_DISTANCE are dropped.
 */
public class LocationService extends Service {

    /**
     * Allowed error of a fix in metres (login's allowErrorDistance).
     */
    public static int LOCATION_ERROR_DISTANCE = 100;
    /**
     * Time between two fixes in ms (login's locationFrequency).
     */
    public static int LOCATION_MIN_TIME = 10000;
    /**
     * Least time between two reports in ms (login's workerAddrInterval).
     */
    public static int LOCATION_UPDATE_TIME = 60000;

    /**
     * startForeground rejects an id of 0, so this id must stay non-zero.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "location";

    private AMapLocationClient mLocationClient;
    /**
     * Starts at 0, so the first fix that passes the filters is reported at once: now minus 0 is
     * far above any throttle.
     */
    private long lastUpdateTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything that can fail, so the service is already in the foreground even
        // when the client cannot be built and the service stops itself.
        startForeground(NOTIFICATION_ID, buildNotification());
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            Logger.e("LocationService", "定位客户端创建失败:" + e.getMessage());
            // On failure mLocationClient stays null, and onDestroy checks for that before tearing
            // down.
            stopSelf();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Read only here, so a later change to LOCATION_MIN_TIME takes effect only when the
        // service is created again.
        option.setInterval(LOCATION_MIN_TIME);
        option.setNeedAddress(false);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(locationListener);
        mLocationClient.startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not read, and all setup happens in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // mLocationClient is null when creation failed in onCreate. Fixes are stopped before the
        // client is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Low importance keeps the ongoing notification quiet. Creating a channel that already
            // exists does nothing, so this can run on every build.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "定位服务", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("正在上报您的位置")
                .build();
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A failed fix returns here without touching lastUpdateTime, so the next good fix can
            // still be reported.
            if (location == null || location.getErrorCode() != 0) {
                return;
            }
            // Accuracy is a radius in metres. With the default of 100, a fix at 120 m is dropped
            // and one at 80 m is kept.
            if (location.getAccuracy() > LOCATION_ERROR_DISTANCE) {
                return;
            }
            long now = System.currentTimeMillis();
            // With the defaults of 10000 ms between fixes and 60000 ms between reports, fixes at
            // 0, 10, 20 … 60 s are reported only at 0 and 60 s, which is one fix in six.
            if (now - lastUpdateTime < LOCATION_UPDATE_TIME) {
                return;
            }
            // The time is stamped before the upload is tried, so a skipped or failed upload still
            // blocks reports for a full interval.
            lastUpdateTime = now;
            upLoadLocation(location.getLongitude(), location.getLatitude());
        }
    };

    /**
     * Only a signed-in worker (prefs tel) reports.
     */
    private void upLoadLocation(double longitude, double latitude) {
        // By this point lastUpdateTime has already moved on. A worker who signs in mid-interval
        // therefore waits up to one interval for the first report. The same tel is handed to the
        // parameter encoder below.
        String tel = PreferencesUtils.getString(this, "tel");
        if (TextUtils.isEmpty(tel)) {
            return;
        }
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/inputWorkerAddressInstantly.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("longitude", "" + longitude);
        prams.put("latitude", "" + latitude);
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, tel));
        // Both callbacks are empty: the reply is never read and key errors are ignored, so each
        // report is sent without any follow-up.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LocationM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
            }

            @Override
            public void doKeyError() {
            }
        }, true, false);
    }
}
