package utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the screens the app keeps track of (MainActivity pushes itself when the home screen
 * is not marked as existing yet).
 */
public class ActivityStack {
    private static Stack<Activity> activityStack = new Stack<>();
    private static ActivityStack instance;

    public static synchronized ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }
}
