// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The message centre. "msgTypes" {msgTypeCode, msgTypeName} are the tabs; "messages"
 * {workerId, id, type, title, content, contentType text|page, createTime, readFlag 0|1, targetId,
 * and for fund messages amount, statusName, listMsg [{code, name}]} a worker's messages.
 */
final class Messages {

    private static List<JsonObject> mine(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : call.server.data("messages")) {
            if (workerId.equals(Call.str(message, "workerId"))) {
                rows.add(message);
            }
        }
        rows.sort((a, b) -> Call.str(b, "createTime").compareTo(Call.str(a, "createTime")));
        return rows;
    }

    /**
     * A new unread text message of that type to a worker, as the jobs that notify him send it.
     */
    static void add(Call call, String workerId, String type, String title, String content, String targetId) {
        JsonObject message = new JsonObject();
        message.addProperty("workerId", workerId);
        message.addProperty("id", call.server.newId());
        message.addProperty("type", type);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("contentType", "text");
        message.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        message.addProperty("readFlag", "0");
        message.addProperty("targetId", targetId);
        call.server.data("messages").add(message);
    }

    /**
     * How many of a worker's messages are unread (the home and my-space badges).
     */
    static int unread(BackendStandIn server, String workerId) {
        int unread = 0;
        for (JsonObject message : server.data("messages")) {
            if (workerId.equals(Call.str(message, "workerId")) && !"1".equals(Call.str(message, "readFlag"))) {
                unread++;
            }
        }
        return unread;
    }

    /**
     * The tabs with the caller's unread count of each.
     */
    static JsonElement typeList(Call call) throws ApiError {
        JsonArray types = new JsonArray();
        for (JsonObject type : call.server.data("msgTypes")) {
            int all = 0;
            int unread = 0;
            for (JsonObject message : mine(call)) {
                if (Call.str(type, "msgTypeCode").equals(Call.str(message, "type"))) {
                    all++;
                    unread += "1".equals(Call.str(message, "readFlag")) ? 0 : 1;
                }
            }
            JsonObject row = type.deepCopy();
            row.addProperty("msgTypeNum", String.valueOf(all));
            row.addProperty("unreadNum", String.valueOf(unread));
            types.add(row);
        }
        return types;
    }

    /**
     * {page, type}: newest first, 10 a page, with totalPage.
     */
    static JsonElement list(Call call) throws ApiError {
        List<JsonObject> rows = mine(call);
        rows.removeIf(m -> !call.param("type").equals(Call.str(m, "type")));
        JsonObject page = Team.page(call, rows);
        page.addProperty("totalPage", (rows.size() + 9) / 10);
        return page;
    }

    /**
     * {ids "a,b", flag 1 read | 2 delete}
     */
    static JsonElement mark(Call call) throws ApiError {
        List<String> ids = Arrays.asList(call.param("ids").split(","));
        for (JsonObject message : mine(call)) {
            if (!ids.contains(Call.str(message, "id"))) {
                continue;
            }
            if ("2".equals(call.param("flag"))) {
                call.server.data("messages").remove(message);
            } else {
                message.addProperty("readFlag", "1");
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * {id}: one of the caller's messages. {message_list_id}: one of his old push messages
     * ("pushMessages"), read from now on, in the old detail form {message_type, title, sendTime,
     * content, msgInfo}.
     */
    static JsonElement detail(Call call) throws ApiError {
        if (!call.param("message_list_id").isEmpty()) {
            for (JsonObject message : Funds.mine(call, "pushMessages")) {
                if (call.param("message_list_id").equals(Call.str(message, "messageListId"))) {
                    message.addProperty("readStatus", "1");
                    JsonObject data = new JsonObject();
                    data.addProperty("message_type", Call.str(message, "messageTypeCode"));
                    data.addProperty("title", Call.str(message, "title"));
                    data.addProperty("sendTime", Call.str(message, "sendTime"));
                    data.addProperty("content", Call.str(message, "content"));
                    data.add("msgInfo", message.has("msgInfo") ? message.get("msgInfo") : JsonNull.INSTANCE);
                    return data;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "消息不存在");
        }
        for (JsonObject message : mine(call)) {
            if (call.param("id").equals(Call.str(message, "id"))) {
                return message;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "消息不存在");
    }
}
