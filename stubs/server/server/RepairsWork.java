// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * An order's repair contents (collection repairsContents, one record per line, fields of
 * repairsContent.model.ResOrderRepairsContent plus orderId). repairsStatusCode "0" is unanswered,
 * "1" repaired, "2" not repaired. Units, reasons and tools come from repairsConfig.
 */
final class RepairsWork {

    private RepairsWork() {
    }

    private static JsonObject config(Call call) {
        return call.server.data("repairsConfig").get(0);
    }

    private static JsonObject line(Call call) throws ApiError {
        OrderWork.order(call);
        for (JsonObject record : call.server.data("repairsContents")) {
            if (call.param("orderId").equals(Call.str(record, "orderId")) && call.param("selectId").equals(Call.str(record, "id"))) {
                return record;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "报修内容不存在");
    }

    /** Lines may be added while the order is at work. */
    private static boolean atWork(JsonObject order) {
        String step = Call.str(order, "showButtonType");
        return "begin_work".equals(step) || "apply_accept".equals(step);
    }

    /** workerOrder/getRepairsContentList.do */
    static JsonElement list(Call call) throws ApiError {
        JsonObject order = OrderWork.order(call);
        JsonArray rows = new JsonArray();
        for (JsonObject record : call.server.data("repairsContents")) {
            if (call.param("orderId").equals(Call.str(record, "orderId"))) {
                rows.add(record);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isAllowAdd", atWork(order) ? "1" : "0");
        data.add("orderRepairsContentList", rows);
        data.addProperty("workerWorkTool", Call.str(order, "workerWorkTool"));
        data.addProperty("workerWorkRemarks", Call.str(order, "workerWorkRemarks"));
        return data;
    }

    /** workerOrder/deleteRepairsContent.do: only lines the worker added. */
    static JsonElement delete(Call call) throws ApiError {
        JsonObject line = line(call);
        if (!"delete".equals(Call.str(line, "allowAuth"))) {
            throw new ApiError(OrderWork.REFUSED, "客户报修的内容不可删除");
        }
        call.server.data("repairsContents").remove(line);
        return JsonNull.INSTANCE;
    }

    /** workerOrder/toEditRepairsContent.do */
    static JsonElement toEdit(Call call) throws ApiError {
        JsonObject line = line(call);
        JsonObject data = new JsonObject();
        data.addProperty("content", Call.str(line, "content"));
        data.addProperty("num", Call.str(line, "num"));
        data.addProperty("unit", Call.str(line, "unit"));
        data.add("noRepairsReasonList", config(call).get("noRepairsReasonList"));
        return data;
    }

    /** workerOrder/feedbackRepairsContent.do: repaired (1) or not (2, with a reason). */
    static JsonElement feedback(Call call) throws ApiError {
        JsonObject line = line(call);
        String status = call.param("repairsStatus");
        String reason = "";
        if ("2".equals(status)) {
            for (JsonElement bean : config(call).getAsJsonArray("noRepairsReasonList")) {
                if (call.param("noRepairsReason").equals(Call.str(bean.getAsJsonObject(), "code"))) {
                    reason = Call.str(bean.getAsJsonObject(), "name");
                }
            }
            if (reason.isEmpty()) {
                throw new ApiError(OrderWork.REFUSED, "请选择不维修的原因");
            }
        } else if (!"1".equals(status)) {
            throw new ApiError(OrderWork.REFUSED, "请选择是否维修");
        }
        line.addProperty("repairsStatusCode", status);
        line.addProperty("repairsStatusDesc", "1".equals(status) ? "已维修" : "未维修");
        line.addProperty("realityNum", call.param("realityNum"));
        line.addProperty("unit", call.param("unit"));
        line.addProperty("noRepairsReasonName", reason);
        line.addProperty("remarks", call.param("remarks"));
        return JsonNull.INSTANCE;
    }

    /** workerOrder/addRepairsContent.do: a line the worker did on site (repaired). */
    static JsonElement add(Call call) throws ApiError {
        JsonObject order = OrderWork.order(call);
        if (!atWork(order)) {
            throw new ApiError(OrderWork.REFUSED, "开始施工后才能添加维修内容");
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", call.server.newId());
        line.addProperty("orderId", call.param("orderId"));
        line.addProperty("content", call.param("content"));
        line.addProperty("unit", call.param("unit"));
        line.addProperty("num", call.param("num"));
        line.addProperty("realityNum", call.param("num"));
        line.addProperty("repairsStatusCode", "1");
        line.addProperty("repairsStatusDesc", "已维修");
        line.addProperty("noRepairsReasonName", "");
        line.addProperty("remarks", call.param("remarks"));
        line.addProperty("allowAuth", "delete");
        call.server.data("repairsContents").add(line);
        return line;
    }

    /** common/getUnitConfig.do */
    static JsonElement units(Call call) {
        return config(call).get("units");
    }

    /** common/getWorkerWorkTool.do */
    static JsonElement tools(Call call) {
        return config(call).get("workTools");
    }

    /** workerOrder/submitToolRemark.do: tool is the chosen codes, comma separated; their names are kept. */
    static JsonElement toolRemark(Call call) throws ApiError {
        JsonObject order = OrderWork.order(call);
        StringBuilder names = new StringBuilder();
        for (String code : call.param("tool").split(",")) {
            for (JsonElement bean : config(call).getAsJsonArray("workTools")) {
                if (code.trim().equals(Call.str(bean.getAsJsonObject(), "code"))) {
                    names.append(names.length() > 0 ? "、" : "").append(Call.str(bean.getAsJsonObject(), "name"));
                }
            }
        }
        if (names.length() == 0) {
            throw new ApiError(OrderWork.REFUSED, "请选择工具");
        }
        order.addProperty("workerWorkTool", names.toString());
        order.addProperty("workerWorkRemarks", call.param("remark"));
        return JsonNull.INSTANCE;
    }
}
