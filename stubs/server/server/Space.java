// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The rules for the caller's own pages: the workbench (his orders in "orders", by
 * the day of workStartTime) and my space (his "workerSpaces" record, with the size of his team
 * from "teamMembers").
 */
final class Space {
    /** The status names of the orders' markPage codes, as the order lists show them. */
    private static final String[][] STATUS = {{"ddqr", "待确认"}, {"ddyy", "待预约"}, {"ddqd", "待签到"},
            {"ddwg", "待完工"}, {"ddys", "待验收"}, {"ycdd", "异常订单"}, {"dzp", "待指派"}, {"ywc", "已完工"}};

    /**
     * {currentDate}: the day's orders as {time, statusName, workAddress, orderId} and, for its
     * month, the count of orders of each day.
     */
    static JsonElement workBench(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        String day = call.param("currentDate");
        String month = day.length() >= 7 ? day.substring(0, 7) : day;
        JsonArray schedule = new JsonArray();
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject order : call.server.data("orders")) {
            String start = Call.str(order, "workStartTime");
            String date = start.length() >= 10 ? start.substring(0, 10) : start;
            if (!workerId.equals(Call.str(order, "workerId")) || !date.startsWith(month)) {
                continue;
            }
            counts.merge(date, 1, Integer::sum);
            if (date.equals(day)) {
                JsonObject row = new JsonObject();
                row.addProperty("time", start.substring(date.length()).trim());
                row.addProperty("statusName", statusName(Call.str(order, "markPage")));
                row.addProperty("workAddress", Call.str(order, "address"));
                row.addProperty("orderId", Call.str(order, "orderId"));
                row.addProperty("createVersion", Call.str(order, "createVersion"));
                schedule.add(row);
            }
        }
        JsonArray calendar = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject mark = new JsonObject();
            mark.addProperty("date", e.getKey());
            mark.addProperty("orderNum", String.valueOf(e.getValue()));
            calendar.add(mark);
        }
        JsonObject data = new JsonObject();
        data.add("calendarList", calendar);
        data.add("scheduleList", schedule);
        return data;
    }

    private static String statusName(String markPage) {
        for (String[] status : STATUS) {
            if (status[0].equals(markPage)) {
                return status[1];
            }
        }
        return "";
    }

    /**
     * My space: the caller's "workerSpaces" record with his figures, teamMemberNum counting his
     * team's members, and companyInfo the organisation whose manager's team he is in, or manages.
     */
    static JsonElement index(Call call) throws ApiError {
        JsonObject space = record(call, "workerSpaces").deepCopy();
        figures(call, space);
        space.addProperty("teamMemberNum", String.valueOf(Team.members(call).size()));
        String managerId = Call.str(call.requireAccount(), "workerId");
        for (JsonObject member : call.server.data("teamMembers")) {
            if (managerId.equals(Call.str(member, "workerId"))) {
                managerId = Call.str(member, "managerId");
            }
        }
        for (JsonObject org : call.server.data("organisations")) {
            if (managerId.equals(Call.str(org, "managerId"))) {
                JsonObject info = new JsonObject();
                info.addProperty("organizationCode", Call.str(org, "organization_code"));
                info.addProperty("companyName", Call.str(org, "companyName"));
                space.add("companyInfo", info);
            }
        }
        return space;
    }

    /**
     * Adds the caller's figures, computed from the records: orderQuantity his orders taken (all but
     * those still 待确认), amount the total income of his funds, avgAmount that per order taken,
     * and starAvgGrade (and starNum, for the stars) the average of the stars of his reviews and of
     * those of the organisation he manages.
     */
    static void figures(Call call, JsonObject into) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        int orders = 0;
        for (JsonObject order : call.server.data("orders")) {
            if (workerId.equals(Call.str(order, "workerId")) && !"ddqr".equals(Call.str(order, "markPage"))) {
                orders++;
            }
        }
        BigDecimal income = Funds.amount(Funds.funds(call), "total_amount").setScale(2, RoundingMode.HALF_UP);
        into.addProperty("orderQuantity", String.valueOf(orders));
        into.addProperty("amount", income.toPlainString());
        into.addProperty("avgAmount", (orders == 0 ? BigDecimal.ZERO.setScale(2)
                : income.divide(BigDecimal.valueOf(orders), 2, RoundingMode.HALF_UP)).toPlainString());
        List<JsonObject> reviews = reviews(call, "workerId", workerId);
        for (JsonObject org : call.server.data("organisations")) {
            if (workerId.equals(Call.str(org, "managerId"))) {
                reviews.addAll(reviews(call, "organCode", Call.str(org, "organization_code")));
            }
        }
        BigDecimal stars = BigDecimal.ZERO;
        for (JsonObject review : reviews) {
            stars = stars.add(Funds.amount(review, "starNum"));
        }
        String grade = reviews.isEmpty() ? "0" : stars.divide(BigDecimal.valueOf(reviews.size()), 1, RoundingMode.HALF_UP).toPlainString();
        into.addProperty("starNum", grade);
        into.addProperty("starAvgGrade", grade);
    }

    /**
     * The caller's record of a collection keyed by workerId; a worker without a "workerSpaces"
     * record (a new registration) gets one from "workerSpaceDefaults".
     */
    static JsonObject record(Call call, String collection) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        for (JsonObject record : call.server.data(collection)) {
            if (workerId.equals(Call.str(record, "workerId"))) {
                return record;
            }
        }
        if ("workerSpaces".equals(collection) && !call.server.data("workerSpaceDefaults").isEmpty()) {
            JsonObject record = call.server.data("workerSpaceDefaults").get(0).deepCopy();
            record.addProperty("workerId", workerId);
            call.server.data(collection).add(record);
            return record;
        }
        throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
    }

    /**
     * The business card: the caller's "workerSpaces" record with his figures, identity status, the count
     * of his reviews and the newest one, and what the card's pages saved elsewhere: service time
     * and work address ("workerProfiles"), skills and their certificates' state ("skillCerts"),
     * service range ("serviceAreas"), team size (the account's teamId), brands and tools
     * ("workerSkills", as names joined by 、).
     */
    static JsonElement workerDetails(Call call) throws ApiError {
        JsonObject card = record(call, "workerSpaces").deepCopy();
        figures(call, card);
        JsonObject account = call.requireAccount();
        card.addProperty("identityStatus", Call.str(account, "identityStatus"));
        card.addProperty("contactTel", Call.str(account, "tel"));
        List<JsonObject> reviews = reviews(call, "workerId", Call.str(card, "workerId"));
        card.addProperty("evaluateNum", String.valueOf(reviews.size()));
        card.add("evaluateInfo", reviews.isEmpty() ? JsonNull.INSTANCE : reviews.get(0));
        JsonObject profile = Profile.own(call, "workerProfiles");
        card.addProperty("serviceTime", Call.str(profile, "jobType").isEmpty() ? "0" : "1");
        card.addProperty("workAddress", Call.str(profile, "workAddress").isEmpty() ? "0" : "1");
        JsonArray skills = new JsonArray();
        for (JsonObject cert : call.server.data("skillCerts")) {
            for (JsonObject skill : call.server.data("skillOptions")) {
                if (Call.str(account, "workerId").equals(Call.str(cert, "workerId"))
                        && Call.str(skill, "skillId").equals(Call.str(cert, "skillId"))) {
                    skills.add(Call.str(skill, "skillName"));
                }
            }
        }
        card.add("skillList", skills);
        // 我的证件: 9 暂无证书 without a certificate photo, else 0 未认证 (nothing reviews them here)
        card.addProperty("skillCertAuthMark", Legacy.certificates(call).getAsJsonArray().size() == 0 ? "9" : "0");
        JsonObject range = Profile.selectedCity(call).getAsJsonObject();
        card.add("areaInfo", range.getAsJsonArray("areaList").size() == 0 ? JsonNull.INSTANCE : range);
        for (JsonObject size : call.server.data("teamSizes")) {
            if (Call.str(size, "code").equals(Call.str(account, "teamId"))) {
                card.addProperty("teammateNum", Call.str(size, "name"));
            }
        }
        JsonObject picked = Profile.own(call, "workerSkills");
        card.addProperty("serviceBrand", names(call, "brandOptions", Call.str(picked, "serviceBrand"), Call.str(picked, "otherInfo")));
        card.addProperty("ownedTools", names(call, "toolOptions", Call.str(picked, "ownedTools"), Call.str(picked, "otherInfoOt")));
        return card;
    }

    /** The names of the options of codes ("code,code") and the worker's own entries ("a,b"), joined by 、. */
    private static String names(Call call, String options, String codes, String others) {
        List<String> names = new ArrayList<>();
        for (JsonObject option : call.server.data(options)) {
            if (java.util.Arrays.asList(codes.split(",")).contains(Call.str(option, "code"))) {
                names.add(Call.str(option, "name"));
            }
        }
        for (String other : others.split(",")) {
            if (!other.isEmpty()) {
                names.add(other);
            }
        }
        return String.join("、", names);
    }

    /**
     * {yearNum}: years in the trade.
     */
    static JsonElement saveYears(Call call) throws ApiError {
        // the business card sends {yearNum}, the years wheel {year}
        String years = call.param("yearNum").isEmpty() ? call.param("year") : call.param("yearNum");
        record(call, "workerSpaces").addProperty("jobAge", years);
        return JsonNull.INSTANCE;
    }

    /**
     * {id}: the uploaded file ("ossFiles", by fileId) becomes the head image (a
     * company's companyHeadImg).
     */
    static JsonElement updateHeadImg(Call call) throws ApiError {
        for (JsonObject file : call.server.data("ossFiles")) {
            if (call.param("id").equals(Call.str(file, "fileId"))) {
                if ("1".equals(Call.str(call.requireAccount(), "isCompany"))) {
                    Company.company(call).addProperty("companyHeadImg", Call.str(file, "file_url"));
                } else {
                    record(call, "workerSpaces").addProperty("workerHeadImg", Call.str(file, "file_url"));
                }
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
    }

    /**
     * What sharing the card sends: the link to the caller's card page.
     */
    static JsonElement cardShare(Call call) throws ApiError {
        JsonObject space = record(call, "workerSpaces");
        JsonObject data = new JsonObject();
        data.addProperty("title", Call.str(space, "workerName") + "的名片");
        data.addProperty("content", "技能、评价与服务范围");
        data.addProperty("shareIcon", Call.str(space, "workerHeadImg"));
        data.addProperty("jumpUrl", call.server.url() + "card/" + Call.str(space, "workerId"));
        return data;
    }

    /**
     * "reviews" {workerId, organCode, orderTypeName, appraiserName, evaluateTime, starNum,
     * starAvgGrade, workAddress, evaluateContent, evalutagList, picList} with key = value, newest first.
     */
    private static List<JsonObject> reviews(Call call, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject review : call.server.data("reviews")) {
            if (!value.isEmpty() && value.equals(Call.str(review, key))) {
                rows.add(review);
            }
        }
        rows.sort((a, b) -> Call.str(b, "evaluateTime").compareTo(Call.str(a, "evaluateTime")));
        return rows;
    }

    /**
     * {workerId, page}: a worker's reviews.
     */
    static JsonElement workerReviews(Call call) {
        return Team.page(call, reviews(call, "workerId", Call.str(call.body, "workerId")));
    }

    /**
     * {organCode, page}: an organisation's reviews, with totalPage and totalRecord.
     */
    static JsonElement companyReviews(Call call) {
        List<JsonObject> rows = reviews(call, "organCode", call.param("organCode"));
        JsonObject page = Team.page(call, rows);
        page.addProperty("totalRecord", String.valueOf(rows.size()));
        return page;
    }

    /**
     * "organisations" {organization_code, headImg, companyName, adminName, managerId}.
     */
    private static JsonObject organisation(Call call) throws ApiError {
        for (JsonObject org : call.server.data("organisations")) {
            if (call.param("organCode").equals(Call.str(org, "organization_code"))) {
                return org;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "未找到该组织");
    }

    /** {organCode}: the organisation, with employeeNum the size of its manager's team. */
    static JsonElement searchCompany(Call call) throws ApiError {
        JsonObject org = organisation(call).deepCopy();
        org.addProperty("employeeNum", String.valueOf(Team.managed(call, "teamMembers", Call.str(org, "managerId")).size()));
        return org;
    }

    /**
     * {organCode}: a join application to the organisation's manager (approved in his team).
     */
    static JsonElement joinCompany(Call call) throws ApiError {
        JsonObject org = organisation(call);
        JsonObject me = record(call, "workerSpaces");
        for (JsonObject record : call.server.data("teamApplications")) {
            if (Call.str(record, "managerId").equals(Call.str(org, "managerId"))
                    && Call.str(record, "workerId").equals(Call.str(me, "workerId")) && "0".equals(Call.str(record, "status"))) {
                throw new ApiError(ApiError.SERVER_ERROR, "已提交过申请，请等待审核");
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("managerId", Call.str(org, "managerId"));
        application.addProperty("recordId", call.server.newId());
        application.addProperty("workerId", Call.str(me, "workerId"));
        application.addProperty("workerName", Call.str(me, "workerName"));
        application.addProperty("tel", Call.str(call.requireAccount(), "tel"));
        application.addProperty("icon", Call.str(me, "workerHeadImg"));
        application.addProperty("applyType", "join");
        application.addProperty("applyTypeName", "入驻");
        application.addProperty("applyTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        application.addProperty("status", "0");
        call.server.data("teamApplications").add(application);
        return JsonNull.INSTANCE;
    }

    /**
     * {toBeStatus}: the monthly master's business state ("ing" once signed).
     */
    static JsonElement updateBiz(Call call) throws ApiError {
        record(call, "workerSpaces").addProperty("bizStatus", call.param("toBeStatus"));
        return JsonNull.INSTANCE;
    }

    /**
     * "orderInvites" {workerId, message_list_id, orderId, businessTypeName, workStartTime,
     * planWorkEndTime, workDays, inviteCompnayName, cityInfo, address, inviteContent,
     * disposeStatus 0 open | 1 joined | 2 declined}: {page} the caller's invitations.
     */
    static JsonElement orderInvites(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject invite : call.server.data("orderInvites")) {
            if (workerId.equals(Call.str(invite, "workerId"))) {
                rows.add(invite);
            }
        }
        return Team.page(call, rows);
    }

    /**
     * {msg_list_id, orderId, flag accept|decline}: an open invitation answered.
     */
    static JsonElement disposeInvite(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        for (JsonObject invite : call.server.data("orderInvites")) {
            if (workerId.equals(Call.str(invite, "workerId")) && call.param("msg_list_id").equals(Call.str(invite, "message_list_id"))) {
                if (!"0".equals(Call.str(invite, "disposeStatus"))) {
                    throw new ApiError(ApiError.SERVER_ERROR, "该邀请已处理");
                }
                invite.addProperty("disposeStatus", "accept".equals(call.param("flag")) ? "1" : "2");
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "邀请不存在");
    }

    /**
     * Why the caller's monthly-master application failed (his record's bizFailInfo).
     */
    static JsonElement monBizFailInfo(Call call) throws ApiError {
        return new com.google.gson.JsonPrimitive(Call.str(record(call, "workerSpaces"), "bizFailInfo"));
    }

    /**
     * {orderId}: who works on the order (its worker in "orders" and the team members it
     * was given to in "teamOrders"), as {workerName, workerTel, workerHeadImg}.
     */
    static JsonElement workMates(Call call) throws ApiError {
        call.requireAccount();
        List<String> ids = new ArrayList<>();
        for (JsonObject order : call.server.data("orders")) {
            if (call.param("orderId").equals(Call.str(order, "orderId")) && !Call.str(order, "workerId").isEmpty()) {
                ids.add(Call.str(order, "workerId"));
            }
        }
        for (JsonObject order : call.server.data("teamOrders")) {
            if (call.param("orderId").equals(Call.str(order, "orderId")) && !ids.contains(Call.str(order, "workerId"))) {
                ids.add(Call.str(order, "workerId"));
            }
        }
        JsonArray mates = new JsonArray();
        for (String id : ids) {
            JsonObject mate = new JsonObject();
            for (JsonObject member : call.server.data("teamMembers")) {
                if (id.equals(Call.str(member, "workerId"))) {
                    mate.addProperty("workerName", Call.str(member, "workerName"));
                    mate.addProperty("workerTel", Call.str(member, "tel"));
                    mate.addProperty("workerHeadImg", Call.str(member, "icon"));
                }
            }
            for (JsonObject space : call.server.data("workerSpaces")) {
                if (id.equals(Call.str(space, "workerId"))) {
                    mate.addProperty("workerName", Call.str(space, "workerName"));
                    mate.addProperty("workerHeadImg", Call.str(space, "workerHeadImg"));
                }
            }
            for (JsonObject account : call.server.data("accounts")) {
                if (id.equals(Call.str(account, "workerId"))) {
                    mate.addProperty("workerTel", Call.str(account, "tel"));
                }
            }
            mates.add(mate);
        }
        return mates;
    }

    /**
     * common/getTelx.do {caller, callee, callerType, calleeType, orderId}: the number the caller
     * dials to reach the callee about the order; with no number service here, the callee's own.
     */
    static JsonElement telX(Call call) throws ApiError {
        call.requireAccount();
        if (call.param("callee").isEmpty()) {
            throw new ApiError(Funds.REFUSED, "对方号码不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("telX", call.param("callee"));
        return data;
    }
}
