/*
 * Turns system location-provider broadcasts into calls on a GpsServiceInterface. The constructor
 * registers the receiver at once, each broadcast re-reads the GPS provider's state, and onDestroy
 * unregisters the receiver and drops the listener.
 */
package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * Watches the GPS switch and reports each change to the listener as gpsSwitchState(on).
 * onDestroy stops watching.
 */
public class GpsServiceUtils {

    private Context context;
    private GpsServiceInterface gpsServiceInterface;

    /**
     * The broadcast comes for any location provider change, so the listener can get the same value
     * more than once.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (gpsServiceInterface != null) {
                gpsServiceInterface.gpsSwitchState(isGpsOpen());
            }
        }
    };

    public GpsServiceUtils(Context context, GpsServiceInterface gpsServiceInterface) {
        // The application context keeps the registration from holding an activity, and the
        // receiver stays registered until onDestroy.
        this.context = context.getApplicationContext();
        this.gpsServiceInterface = gpsServiceInterface;
        this.context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    private boolean isGpsOpen() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void onDestroy() {
        // Catching the exception lets onDestroy be called twice.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // already unregistered
        }
        gpsServiceInterface = null;
    }
}
