package utils;

import com.google.gson.Gson;

public class ToolUtils {

    /**
     * Wraps the object's JSON as {"data":...}. The callers cut the first 8 characters
     * ({"data":) and the last one (}) to get the object's JSON back.
     */
    public static String getJson(Object obj) {
        return "{\"data\":" + new Gson().toJson(obj) + "}";
    }
}
