// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The old message centre (wxapi.MyMessageActicity): a worker's push messages
 * ("pushMessages": workerId, messageListId, title, content, sendTime, messageType,
 * messageTypeCode 1x order / 2x organisation / 3x system, contentType, readStatus).
 */
final class PushMessages {

    private PushMessages() {
    }

    /** type 0 all, else the messages whose code starts with type; 10 a page. */
    static JsonElement list(Call call) throws ApiError {
        String type = call.param("type");
        JsonArray rows = new JsonArray();
        for (JsonObject message : Funds.mine(call, "pushMessages")) {
            if (type.isEmpty() || "0".equals(type) || Call.str(message, "messageTypeCode").startsWith(type)) {
                rows.add(message);
            }
        }
        int page = Math.max(1, Funds.number(call.param("page")));
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * 10; i < rows.size() && i < page * 10; i++) {
            paged.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("data", paged);
        return data;
    }

    /** pushmsg/getUnreadList.do: the caller's messages not read yet. */
    static JsonElement unread(Call call) throws ApiError {
        JsonArray rows = new JsonArray();
        for (JsonObject message : Funds.mine(call, "pushMessages")) {
            if (!"1".equals(Call.str(message, "readStatus"))) {
                rows.add(message);
            }
        }
        return rows;
    }

    /** flag -1 removes all the caller's messages, no flag the read ones. */
    static JsonElement clear(Call call) throws ApiError {
        boolean all = "-1".equals(call.param("flag"));
        List<JsonObject> mine = Funds.mine(call, "pushMessages");
        for (JsonObject message : mine) {
            if (all || "1".equals(Call.str(message, "readStatus"))) {
                call.server.data("pushMessages").remove(message);
            }
        }
        return JsonNull.INSTANCE;
    }
}
