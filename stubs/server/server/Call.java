// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One decoded request: {"head": {...}, "body": {...}} and the stand-in that answers it.
 */
public class Call {
    public final BackendStandIn server;
    public final String path;
    public final JsonObject head;
    public final JsonObject body;

    Call(BackendStandIn server, String path, JsonObject head, JsonObject body) {
        this.server = server;
        this.path = path;
        this.head = head;
        this.body = body;
    }

    /**
     * The body's value of key, else the head's; "workerId" falls back to the caller's account.
     * Never null ("" when absent).
     */
    public String param(String key) {
        String value = str(body, key);
        if (value.isEmpty()) {
            value = str(head, key);
        }
        if (value.isEmpty() && "workerId".equals(key)) {
            JsonObject account = account();
            if (account != null) {
                value = str(account, "workerId");
            }
        }
        return value;
    }

    /**
     * The account head.tel names (a person's tel or a company's account number), or null.
     */
    public JsonObject account() {
        String tel = str(head, "tel");
        if (tel.isEmpty()) {
            return null;
        }
        for (JsonObject account : server.data("accounts")) {
            if (tel.equals(str(account, "tel")) || tel.equals(str(account, "accountNumber"))) {
                return account;
            }
        }
        return null;
    }

    public JsonObject requireAccount() throws ApiError {
        JsonObject account = account();
        if (account == null) {
            throw new ApiError(ApiError.NOT_SIGNED_IN, "请先登录");
        }
        return account;
    }

    /**
     * A field as text: "" when absent or null, the JSON text when it is not a plain value.
     */
    public static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return "";
        }
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
