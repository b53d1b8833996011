package utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity in front. The application sets it from its activity lifecycle callbacks
 * (on each resume); it is held weakly so a finished activity is not kept alive.
 */
public class MyActivityManager {

    private static MyActivityManager sInstance = new MyActivityManager();
    private WeakReference<Activity> sCurrentActivityWeakRef;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return sCurrentActivityWeakRef == null ? null : sCurrentActivityWeakRef.get();
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }
}
