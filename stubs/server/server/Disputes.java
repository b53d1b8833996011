// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Trade disputes. Categories and their child types in disputeTypes; the worker's disputes
 * in disputes (fields of dispute.ApplyDisputeModel.DataBean plus disputeId, workerId, type,
 * orderId). An order's dispute has the order id as its disputeId; an "other" (type 99) dispute
 * gets a new id first.
 */
final class Disputes {
    static final String TIP = "请如实描述纠纷并上传举证截图，平台将在3个工作日内处理";
    static final int PAGE = 10;

    private Disputes() {
    }

    private static JsonObject category(Call call, String code) throws ApiError {
        for (JsonObject type : call.server.data("disputeTypes")) {
            if (code.equals(Call.str(type, "code"))) {
                return type;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "纠纷类型不存在");
    }

    private static JsonObject dispute(Call call, String id) {
        for (JsonObject record : call.server.data("disputes")) {
            if (id.equals(Call.str(record, "disputeId")) && call.param("workerId").equals(Call.str(record, "workerId"))) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject workerOrder(Call call, String orderId) {
        for (JsonObject order : call.server.data("orderDetails")) {
            if (orderId.equals(Call.str(order, "orderId")) && call.param("workerId").equals(Call.str(order, "workerId"))) {
                return order;
            }
        }
        return null;
    }

    /** workerSpace/disputeType.do */
    static JsonElement types(Call call) throws ApiError {
        call.requireAccount();
        JsonArray list = new JsonArray();
        for (JsonObject type : call.server.data("disputeTypes")) {
            JsonObject bean = new JsonObject();
            bean.addProperty("code", Call.str(type, "code"));
            bean.addProperty("name", Call.str(type, "name"));
            list.add(bean);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tip", TIP);
        data.add("list", list);
        return data;
    }

    /** workerSpace/disputeChildType.do */
    static JsonElement childTypes(Call call) throws ApiError {
        return category(call, call.param("type")).get("children");
    }

    /** The worker's orders with no dispute yet (status 0) or the worker's disputes of type (status 1), as list rows. */
    private static JsonArray rows(Call call, String type, String status) {
        JsonArray rows = new JsonArray();
        if ("0".equals(status)) {
            for (JsonObject order : call.server.data("orderDetails")) {
                String id = Call.str(order, "orderId");
                if (call.param("workerId").equals(Call.str(order, "workerId")) && dispute(call, id) == null) {
                    rows.add(orderInfo(order));    // no processingState: the row offers 申请
                }
            }
        } else {
            for (JsonObject record : call.server.data("disputes")) {
                if (call.param("workerId").equals(Call.str(record, "workerId")) && (type.isEmpty() || type.equals(Call.str(record, "type")))) {
                    JsonObject row = record.has("resOrderListInfo") ? record.getAsJsonObject("resOrderListInfo").deepCopy() : new JsonObject();
                    row.addProperty("disputeId", Call.str(record, "disputeId"));
                    row.addProperty("processingState", Call.str(record, "processingState"));
                    row.addProperty("color", Call.str(record, "colour"));
                    row.addProperty("disputeHandlingProgress", Call.str(record, "disputeHandlingProgress"));
                    row.addProperty("disputeTypeName", Call.str(record, "disputeTypeName"));
                    row.addProperty("otherDisputeTitle", Call.str(record, "disputeTypeName"));
                    row.addProperty("applicationTime", Call.str(record, "applicationTime"));
                    row.addProperty("content", Call.str(record, "content"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static JsonObject orderInfo(JsonObject order) {
        JsonObject info = new JsonObject();
        info.addProperty("orderId", Call.str(order, "orderId"));
        info.addProperty("type", Call.str(order.getAsJsonObject("orderBasicInfo"), "orderTypeName"));
        info.addProperty("workStartTime", Call.str(order.getAsJsonObject("orderBasicInfo"), "workStartTime"));
        info.addProperty("workAddress", Call.str(order.getAsJsonObject("shopInfo"), "address"));
        info.add("picList", new JsonArray());
        return info;
    }

    private static JsonObject page(Call call, JsonArray rows) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(call.param("page")));
        } catch (NumberFormatException ignored) {
        }
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * PAGE; i < rows.size() && i < page * PAGE; i++) {
            paged.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", (rows.size() + PAGE - 1) / PAGE);
        data.add("data", paged);
        return data;
    }

    /** workerSpace/disputeCount.do */
    static JsonElement count(Call call) throws ApiError {
        call.requireAccount();
        JsonObject data = new JsonObject();
        data.addProperty("sureApplySum", String.valueOf("99".equals(call.param("type")) ? 0 : rows(call, "", "0").size()));
        data.addProperty("alreadyApplySum", String.valueOf(rows(call, call.param("type"), "1").size()));
        return data;
    }

    /** workerSpace/orderDispute.do {page, status} */
    static JsonElement orderList(Call call) throws ApiError {
        call.requireAccount();
        JsonArray rows = new JsonArray();
        for (JsonElement row : rows(call, "", call.param("status"))) {
            if (!Call.str(row.getAsJsonObject(), "orderId").isEmpty()) {
                rows.add(row);
            }
        }
        return page(call, rows);
    }

    /** workerSpace/otherDispute.do {page} */
    static JsonElement otherList(Call call) throws ApiError {
        call.requireAccount();
        return page(call, rows(call, "99", "1"));
    }

    /** workerSpace/generateOtherId.do */
    static JsonElement newId(Call call) throws ApiError {
        call.requireAccount();
        return new JsonPrimitive("D" + call.server.newId());
    }

    /** workerSpace/disputeDetail.do: a dispute, or the order a new dispute would be about. */
    static JsonElement detail(Call call) throws ApiError {
        String id = call.param("disputeId");
        JsonObject record = dispute(call, id);
        if (record != null) {
            return record;
        }
        JsonObject data = new JsonObject();
        JsonObject order = workerOrder(call, id);
        if (order == null && !"99".equals(call.param("type"))) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        if (order != null) {
            data.add("resOrderListInfo", orderInfo(order));
        }
        data.addProperty("status", "0");
        data.addProperty("picTip", "最多上传9张举证截图");
        data.add("picList", new JsonArray());
        return data;
    }

    /** workerSpace/disputeSubmit.do: opens the dispute, or adds to an open one (补充). */
    static JsonElement submit(Call call) throws ApiError {
        String id = call.param("disputeId");
        if (call.param("content").isEmpty() && call.param("pics").isEmpty()) {
            throw new ApiError(OrderWork.REFUSED, "请填写纠纷描述或上传举证截图");
        }
        JsonObject record = dispute(call, id);
        JsonObject entry = new JsonObject();
        entry.addProperty("name", "师傅");
        entry.addProperty("times", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        entry.addProperty("content", call.param("content"));
        entry.add("picList", pics(call));
        if (record != null) {
            if ("2".equals(Call.str(record, "status"))) {
                throw new ApiError(OrderWork.REFUSED, "纠纷已关闭");
            }
            record.getAsJsonArray("disputeRecord").add(entry);
            return JsonNull.INSTANCE;
        }
        JsonObject child = null;
        String category = "";
        for (JsonObject type : call.server.data("disputeTypes")) {
            for (JsonElement bean : type.getAsJsonArray("children")) {
                if (call.param("typeChild").equals(Call.str(bean.getAsJsonObject(), "code"))) {
                    child = bean.getAsJsonObject();
                    category = Call.str(type, "code");
                }
            }
        }
        if (child == null) {
            throw new ApiError(OrderWork.REFUSED, "请选择纠纷类型");
        }
        JsonObject order = workerOrder(call, id);
        if (order == null && !"99".equals(category)) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        record = new JsonObject();
        record.addProperty("disputeId", id);
        record.addProperty("workerId", call.param("workerId"));
        record.addProperty("type", category);
        if (order != null) {
            record.add("resOrderListInfo", orderInfo(order));
        }
        record.addProperty("disputeType", call.param("typeChild"));
        record.addProperty("disputeTypeName", call.param("otherDesc").isEmpty() ? Call.str(child, "name") : call.param("otherDesc"));
        record.addProperty("content", call.param("content"));
        record.add("picList", pics(call));
        record.addProperty("status", "1");
        record.addProperty("processingState", "处理中");
        record.addProperty("colour", "#FFFF8752");
        record.addProperty("disputeHandlingProgress", "平台已受理，正在处理");
        record.addProperty("applicationTime", Call.str(entry, "times").substring(0, 10));
        record.add("disputeRecord", new JsonArray());
        record.getAsJsonArray("disputeRecord").add(entry);
        call.server.data("disputes").add(record);
        return JsonNull.INSTANCE;
    }

    /** The uploaded files named by pics (comma separated fileIds). */
    private static JsonArray pics(Call call) throws ApiError {
        JsonArray pics = new JsonArray();
        for (String id : call.param("pics").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject found = null;
            for (JsonObject file : call.server.data("ossFiles")) {
                if (id.trim().equals(Call.str(file, "fileId"))) {
                    found = file;
                }
            }
            if (found == null) {
                throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("id", id.trim());
            pic.addProperty("smallImgUrl", Call.str(found, "file_url"));
            pic.addProperty("originImgUrl", Call.str(found, "file_url"));
            pics.add(pic);
        }
        return pics;
    }

    /** workerSpace/disputeClose.do */
    static JsonElement close(Call call) throws ApiError {
        JsonObject record = dispute(call, call.param("disputeId"));
        if (record == null) {
            throw new ApiError(ApiError.NOT_FOUND, "纠纷不存在");
        }
        record.addProperty("status", "2");
        record.addProperty("processingState", "已关闭");
        record.addProperty("colour", "#FFB3B3B3");
        record.addProperty("disputeHandlingProgress", "纠纷已关闭，处理完毕");
        JsonObject entry = new JsonObject();
        entry.addProperty("name", "师傅");
        entry.addProperty("times", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        entry.addProperty("content", "已关闭纠纷");
        entry.add("picList", new JsonArray());
        record.getAsJsonArray("disputeRecord").add(entry);
        return JsonNull.INSTANCE;
    }
}
