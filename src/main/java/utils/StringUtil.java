package utils;

public class StringUtil {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isNullOrWhitespaces(String str) {
        return str == null || str.trim().length() == 0;
    }
}
