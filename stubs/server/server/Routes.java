// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The route table: one row per endpoint (path without the leading "/"). The key exchange
 * (auth/getPublicKey.do, auth/setPrivateKey.do) is BackendStandIn's own.
 */
public final class Routes {

    static Map<String, Op> table() {
        Map<String, Op> t = new LinkedHashMap<>();
        RoutesA.add(t);
        RoutesB.add(t);
        RoutesC.add(t);
        RoutesD.add(t);
        RoutesE.add(t);
        RoutesF.add(t);
        RoutesG.add(t);
        return t;
    }

    /**
     * The records whose filterKeys equal the call's values (a key with no value does not filter),
     * as an array; page pageKey (from 1) of sizeKey records (10 if not sent) when pageKey is given.
     */
    public static Op list(String collection, String pageKey, String sizeKey, String... filterKeys) {
        return call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject record : call.server.data(collection)) {
                if (matches(call, record, filterKeys)) {
                    rows.add(record);
                }
            }
            if (pageKey == null) {
                return rows;
            }
            int page = number(call.param(pageKey), 1);
            int size = sizeKey == null ? 10 : number(call.param(sizeKey), 10);
            JsonArray paged = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
                paged.add(rows.get(i));
            }
            return paged;
        };
    }

    /**
     * The record whose idKey equals the call's idKey.
     */
    public static Op get(String collection, String idKey) {
        return call -> find(call, collection, idKey);
    }

    /**
     * Stores the body as a new record, with a new idKey unless sent and the caller's workerId.
     */
    public static Op add(String collection, String idKey) {
        return call -> {
            JsonObject record = call.body.deepCopy();
            if (Call.str(record, idKey).isEmpty()) {
                record.addProperty(idKey, call.server.newId());
            }
            if (Call.str(record, "workerId").isEmpty() && !call.param("workerId").isEmpty()) {
                record.addProperty("workerId", call.param("workerId"));
            }
            call.server.data(collection).add(record);
            return record;
        };
    }

    /**
     * Sets the body's fields on the record whose idKey equals the call's idKey.
     */
    public static Op update(String collection, String idKey) {
        return call -> {
            JsonObject record = find(call, collection, idKey);
            for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
                record.add(e.getKey(), e.getValue());
            }
            return record;
        };
    }

    /**
     * Removes the record whose idKey equals the call's idKey.
     */
    public static Op delete(String collection, String idKey) {
        return call -> {
            call.server.data(collection).remove(find(call, collection, idKey));
            return JsonNull.INSTANCE;
        };
    }

    /**
     * The collection's first record, or null when it is empty.
     */
    public static Op first(String collection) {
        return call -> {
            List<JsonObject> records = call.server.data(collection);
            return records.isEmpty() ? JsonNull.INSTANCE : records.get(0);
        };
    }

    private static JsonObject find(Call call, String collection, String idKey) throws ApiError {
        String id = call.param(idKey);
        for (JsonObject record : call.server.data(collection)) {
            if (!id.isEmpty() && id.equals(Call.str(record, idKey))) {
                return record;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
    }

    private static boolean matches(Call call, JsonObject record, String[] keys) {
        for (String key : keys) {
            String value = call.param(key);
            if (!value.isEmpty() && !value.equals(Call.str(record, key))) {
                return false;
            }
        }
        return true;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
