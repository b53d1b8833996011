// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

/**
 * A refused call: its code and message go back in "result". The app acts on the code as
 * nohttp.CustomHttpListener does (last three digits; "11101102" asks to register).
 */
public class ApiError extends Exception {
    public static final String NOT_REGISTERED = "11101102";    // account unknown: the app offers to register
    public static final String WRONG_PASSWORD = "11101103";    // shown as a toast
    public static final String ALREADY_REGISTERED = "11101104";
    public static final String PHONE_UNKNOWN = "11101105";
    public static final String WRONG_SMS_CODE = "11101106";
    public static final String NOT_FOUND = "11101404";
    public static final String SERVER_ERROR = "11101500";
    public static final String NO_KEY = "11101913";             // no key for this session: the app redoes the key exchange
    public static final String BAD_KEY = "11101914";            // body not readable with the session's key: the same
    public static final String NOT_SIGNED_IN = "11101917";      // head.tel names no account: the app asks to log in

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
