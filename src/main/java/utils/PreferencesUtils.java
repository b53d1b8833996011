/*
 * Wraps one private SharedPreferences file as static get and put calls keyed by string. Every put
 * goes through commit, and its success is the boolean result. Lists and objects are stored as
 * strings: putList writes JSON through putString, saveObject writes base64, and readObject
 * reverses it, so a key holds one kind of value at a time.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The app's settings and session values, in one SharedPreferences file. Defaults when a key is
 * missing: getString null, getInt -1, getBoolean false.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "ixreren_worker";

    private static SharedPreferences getPreferences(Context context) {
        // Looked up on each call. The name and mode must stay the same, or values written earlier
        // are no longer found.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit blocks until the write is done and reports whether it succeeded, which is what
        // each put returns.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * Keeps a list of strings as its JSON array.
     */
    public static boolean putList(Context context, String key, List<String> list) {
        // An empty list is stored as "[]" and a null list as "null".
        return putString(context, key, new Gson().toJson(list));
    }

    /**
     * Keeps a Serializable object (e.g. the AES SecretKey, MyCompanyModel) as base64 of its
     * serialized form.
     */
    public static boolean saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws, false is returned and nothing is stored.
            oos.writeObject(object);
            oos.close();
            return putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The object saved under key, or null when there is none or it cannot be read back.
     */
    public static Object readObject(Context context, String key) {
        String str = getString(context, key);
        // A missing key gives null from getString, and the length check also covers an empty
        // stored string.
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            // Bad base64, a class that no longer matches its stored form, or any other read
            // failure ends in the catch and gives null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean delByKey(Context context, String key) {
        return getPreferences(context).edit().remove(key).commit();
    }
}
