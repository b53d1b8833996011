// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The plans and schedules of a team. "teamTimeStages" {code, name} are the day's stages;
 * "teamPlans" {managerId, day, timeStageId, timeStageName, and the member's fields} who works
 * when; "teamOrders" {managerId, orderId, workerId, workerName, levelId, day, timeStageName,
 * orgName, address, price, remark} the orders given to members.
 */
final class Plans {

    /** The year and month that a date names, "2030-6" for 2030-06-25 and 2030-6-1 alike. */
    private static String month(String day) {
        String[] parts = day.split("-");
        return parts.length < 2 ? day : parts[0] + "-" + Integer.parseInt(parts[1]);
    }

    /**
     * The day's marks of a month as {code: day, name: text}, from records' "day".
     */
    private static JsonArray marks(List<JsonObject> records, String day, String unit) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject record : records) {
            if (month(Call.str(record, "day")).equals(month(day))) {
                counts.merge(Call.str(record, "day"), 1, Integer::sum);
            }
        }
        JsonArray marks = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject mark = new JsonObject();
            mark.addProperty("code", e.getKey());
            mark.addProperty("name", e.getValue() + unit);
            marks.add(mark);
        }
        return marks;
    }

    /**
     * {day}: the stages and the planned days of its month.
     */
    static JsonElement planDateTime(Call call) throws ApiError {
        JsonObject data = new JsonObject();
        data.add("timeStageList", new com.google.gson.Gson().toJsonTree(call.server.data("teamTimeStages")));
        data.add("dayWorkerinfoList", marks(Team.mine(call, "teamPlans"), call.param("day"), "人"));
        return data;
    }

    private static List<JsonObject> plans(Call call, String day, List<String> stages) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject plan : Team.mine(call, "teamPlans")) {
            if (day.equals(Call.str(plan, "day")) && (stages == null || stages.contains(Call.str(plan, "timeStageId")))) {
                rows.add(plan);
            }
        }
        return rows;
    }

    private static List<String> stages(Call call) {
        return Arrays.asList(call.param("timeStageIds").split(","));
    }

    /**
     * {day, timeStageIds}: the workers planned for any of those stages, each once.
     */
    static JsonElement planWorkerList(Call call) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject plan : plans(call, call.param("day"), stages(call))) {
            if (!seen.contains(Call.str(plan, "workerId"))) {
                seen.add(Call.str(plan, "workerId"));
                rows.add(plan);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", new com.google.gson.Gson().toJsonTree(rows));
        return data;
    }

    /**
     * {day, timeStageIds, search, page}: the members not yet planned for those stages that day.
     */
    static JsonElement toAddList(Call call) throws ApiError {
        List<String> planned = new ArrayList<>();
        for (JsonObject plan : plans(call, call.param("day"), stages(call))) {
            planned.add(Call.str(plan, "workerId"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : Team.members(call)) {
            if (!planned.contains(Call.str(member, "workerId"))
                    && (Call.str(member, "workerName").contains(call.param("search"))
                    || Call.str(member, "tel").contains(call.param("search")))) {
                rows.add(member);
            }
        }
        return Team.page(call, rows);
    }

    /**
     * {day, timeStageIds, workerIds}: each member planned for each stage.
     */
    static JsonElement addToPlan(Call call) throws ApiError {
        List<String> workerIds = Arrays.asList(call.param("workerIds").split(","));
        for (JsonObject member : Team.members(call)) {
            if (!workerIds.contains(Call.str(member, "workerId"))) {
                continue;
            }
            for (JsonObject stage : call.server.data("teamTimeStages")) {
                if (!stages(call).contains(Call.str(stage, "code"))) {
                    continue;
                }
                JsonObject plan = member.deepCopy();
                plan.addProperty("day", call.param("day"));
                plan.addProperty("timeStageId", Call.str(stage, "code"));
                plan.addProperty("timeStageName", Call.str(stage, "name"));
                call.server.data("teamPlans").add(plan);
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * {workerId, day, timeslotId: the stages' ids joined by commas}
     */
    static JsonElement delWorkerPlan(Call call) throws ApiError {
        List<JsonObject> plans = plans(call, call.param("day"), Arrays.asList(call.param("timeslotId").split(",")));
        plans.removeIf(p -> !call.param("workerId").equals(Call.str(p, "workerId")));
        call.server.data("teamPlans").removeAll(plans);
        return JsonNull.INSTANCE;
    }

    private static JsonElement sorted(Call call, List<JsonObject> rows, String key) {
        Comparator<JsonObject> order = Comparator.comparing(r -> Call.str(r, key));
        rows.sort("desc".equals(call.param("timeColumnOrderBy")) ? order.reversed() : order);
        return Team.page(call, rows);
    }

    /**
     * {day, page, timeColumnOrderBy asc|desc}: the day's whole plan by stage.
     */
    static JsonElement todayPlan(Call call) throws ApiError {
        return sorted(call, plans(call, call.param("day"), null), "timeStageId");
    }

    private static List<JsonObject> orders(Call call) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : Team.mine(call, "teamOrders")) {
            String workerId = Call.str(call.body, "workerId");
            if (workerId.isEmpty() || workerId.equals(Call.str(order, "workerId"))) {
                rows.add(order);
            }
        }
        return rows;
    }

    /**
     * {day, workerId?}: the order counts of the days of its month.
     */
    static JsonElement scheduleData(Call call) throws ApiError {
        JsonObject data = new JsonObject();
        data.add("orderNumDataList", marks(orders(call), call.param("day"), "单"));
        return data;
    }

    /**
     * {day, page, timeColumnOrderBy, workerId?}: the day's orders by stage.
     */
    static JsonElement scheduleList(Call call) throws ApiError {
        List<JsonObject> rows = orders(call);
        rows.removeIf(o -> !call.param("day").equals(Call.str(o, "day")));
        return sorted(call, rows, "timeStageName");
    }

    /**
     * {orderId}: the members an order can be given to.
     */
    static JsonElement assignList(Call call) throws ApiError {
        return new com.google.gson.Gson().toJsonTree(Team.members(call));
    }

    /**
     * {orderId ("a" or "a,b,"), workerId, price, remark}: each order given to a member, on its
     * day and stage in his schedule and among the order's assigned masters ("orderAssigns").
     */
    static JsonElement assign(Call call) throws ApiError {
        for (JsonObject member : Team.members(call)) {
            if (!call.param("workerId").equals(Call.str(member, "workerId"))) {
                continue;
            }
            for (String orderId : call.param("orderId").split(",")) {
                if (orderId.isEmpty()) {
                    continue;
                }
                JsonObject order = call.body.deepCopy();
                order.addProperty("orderId", orderId);
                order.addProperty("managerId", Call.str(member, "managerId"));
                order.addProperty("workerName", Call.str(member, "workerName"));
                order.addProperty("levelId", Call.str(member, "levelId"));
                for (JsonObject record : call.server.data("orders")) {
                    if (orderId.equals(Call.str(record, "orderId"))) {
                        String start = Call.str(record, "workStartTime");
                        order.addProperty("day", start.length() >= 10 ? start.substring(0, 10) : start);
                        order.addProperty("timeStageName", stage(call, start.length() > 11 ? start.substring(11) : ""));
                        order.addProperty("orgName", Call.str(record, "storeName"));
                        order.addProperty("address", Call.str(record, "address"));
                    }
                }
                call.server.data("teamOrders").add(order);
                JsonObject assigned = member.deepCopy();
                assigned.remove("managerId");
                assigned.addProperty("orderId", orderId);
                assigned.addProperty("price", call.param("price"));
                assigned.addProperty("remark", call.param("remark"));
                assigned.addProperty("statusDesc", "未购买保障");
                assigned.addProperty("insuranceInfo", "");
                assigned.addProperty("couldRemove", "true");
                call.server.data("orderAssigns").add(assigned);
            }
            return JsonNull.INSTANCE;
        }
        throw new ApiError(ApiError.NOT_FOUND, "师傅不在团队中");
    }

    /**
     * The day's stage a start time ("HH:mm") falls in: the last one that begins by then, else the first.
     */
    private static String stage(Call call, String time) {
        String stage = "";
        for (JsonObject s : call.server.data("teamTimeStages")) {
            if (stage.isEmpty() || Call.str(s, "name").compareTo(time) <= 0) {
                stage = Call.str(s, "name");
            }
        }
        return stage;
    }
}
