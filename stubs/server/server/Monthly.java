// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Member (monthly maintenance) applications. "monthlyServices" {dictCode, dictName,
 * extendColumn1, introduce} are what one can apply for; "monthlyApplications" {workerId,
 * busCode, inpName, inpTel, serviceArea, ownEvaluate} the applications made. readFlag 2 means
 * the caller can still apply, 1 that his application is being reviewed.
 */
final class Monthly {

    private static JsonObject application(Call call, String busCode) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        for (JsonObject record : call.server.data("monthlyApplications")) {
            if (workerId.equals(Call.str(record, "workerId")) && busCode.equals(Call.str(record, "busCode"))) {
                return record;
            }
        }
        return null;
    }

    static JsonElement memberPage(Call call) throws ApiError {
        JsonArray rows = new JsonArray();
        for (JsonObject service : call.server.data("monthlyServices")) {
            JsonObject row = service.deepCopy();
            row.addProperty("readFlag", application(call, Call.str(service, "dictCode")) == null ? 2 : 1);
            rows.add(row);
        }
        return rows;
    }

    /**
     * {busCode}: the service's introduction and the caller's application, if any.
     */
    static JsonElement content(Call call) throws ApiError {
        JsonObject data = new JsonObject();
        for (JsonObject service : call.server.data("monthlyServices")) {
            if (call.param("busCode").equals(Call.str(service, "dictCode"))) {
                data.addProperty("introduce", Call.str(service, "introduce"));
            }
        }
        JsonObject application = application(call, call.param("busCode"));
        data.addProperty("readFlag", application == null ? "2" : "1");
        if (application != null) {
            data.addProperty("tip", "您的申请正在审核中");
            data.addProperty("inpName", Call.str(application, "inpName"));
            data.addProperty("inpTel", Call.str(application, "inpTel"));
            data.addProperty("ownEvaluate", Call.str(application, "ownEvaluate"));
        }
        return data;
    }

    /**
     * {busCode, inpName, inpTel, serviceArea, ownEvaluate}: one application a service.
     */
    static JsonElement save(Call call) throws ApiError {
        if (application(call, call.param("busCode")) != null) {
            throw new ApiError(ApiError.SERVER_ERROR, "您已提交过申请");
        }
        JsonObject record = call.body.deepCopy();
        record.addProperty("workerId", Call.str(call.requireAccount(), "workerId"));
        call.server.data("monthlyApplications").add(record);
        return JsonNull.INSTANCE;
    }
}
