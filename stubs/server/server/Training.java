// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Training videos: "trainVideos" {id, typeCode, typeName, title, logoPicUrl,
 * videoDuration}, played from the stand-in's video/{id}.mp4; "videoStudyRecords" {workerId, id} the videos a worker watched to the end.
 */
final class Training {

    /**
     * A video as the caller sees it: watched ones grey "已学习", the others highlighted "未学习".
     */
    private static JsonObject view(Call call, JsonObject video) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        boolean watched = false;
        for (JsonObject record : call.server.data("videoStudyRecords")) {
            watched |= workerId.equals(Call.str(record, "workerId")) && Call.str(video, "id").equals(Call.str(record, "id"));
        }
        JsonObject row = video.deepCopy();
        row.addProperty("statusText", watched ? "已学习" : "未学习");
        row.addProperty("showColor", !watched);
        row.addProperty("videoUrl", call.server.url() + "video/" + Call.str(video, "id") + ".mp4");
        return row;
    }

    /**
     * The videos by type: {typeCode, typeName, videoList}.
     */
    static JsonElement groups(Call call) throws ApiError {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject video : call.server.data("trainVideos")) {
            JsonObject group = groups.computeIfAbsent(Call.str(video, "typeCode"), code -> {
                JsonObject g = new JsonObject();
                g.addProperty("typeCode", code);
                g.addProperty("typeName", Call.str(video, "typeName"));
                g.add("videoList", new JsonArray());
                return g;
            });
            group.getAsJsonArray("videoList").add(view(call, video));
        }
        JsonArray data = new JsonArray();
        groups.values().forEach(data::add);
        return data;
    }

    /**
     * {type}: the videos of one type.
     */
    static JsonElement byType(Call call) throws ApiError {
        JsonArray data = new JsonArray();
        for (JsonObject video : call.server.data("trainVideos")) {
            if (call.param("type").equals(Call.str(video, "typeCode"))) {
                data.add(view(call, video));
            }
        }
        return data;
    }

    /**
     * {id}: the caller watched the video to the end.
     */
    static JsonElement studied(Call call) throws ApiError {
        JsonObject record = new JsonObject();
        record.addProperty("workerId", Call.str(call.requireAccount(), "workerId"));
        record.addProperty("id", call.param("id"));
        call.server.data("videoStudyRecords").add(record);
        return JsonNull.INSTANCE;
    }
}
