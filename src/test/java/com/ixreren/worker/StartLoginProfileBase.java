package com.ixreren.worker;

import android.app.Activity;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import utils.PreferencesUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of area A's tests: typing, prefs, time and lists.
 */
public abstract class StartLoginProfileBase extends AppTestBase {

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static String pref(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    static void prefs(String key, String value) {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), key, value);
    }

    /** The first ListView inside view (an action sheet's rows). */
    static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether each field hides what is typed, as a password field does while its 显示密码 box is unticked. */
    static boolean masked(Activity activity, int... ids) {
        for (int id : ids) {
            if (!(((EditText) activity.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod)) {
                return false;
            }
        }
        return true;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
