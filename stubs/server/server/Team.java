// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The team rules. A manager's team is:
 * "teamLevels" {managerId, code, name, tier 1|2|3, parentCode, proportion, workerManager} (his
 * organisation: one top level, its sub-organisations, their groups);
 * "teamMembers" {managerId, workerId, workerName, tel, icon, skill, skillName, levelId, levelName, idCard};
 * "teamApplications" {managerId, recordId, applyType join|exit, applyTypeName, status, and the
 * worker's fields as a member has them}; "teamRoles" {code, name}.
 */
final class Team {

    static List<JsonObject> members(Call call) throws ApiError {
        return mine(call, "teamMembers");
    }

    /**
     * The caller's records of a team collection.
     */
    static List<JsonObject> mine(Call call, String collection) throws ApiError {
        return managed(call, collection, Call.str(call.requireAccount(), "workerId"));
    }

    /**
     * A manager's records of a team collection.
     */
    static List<JsonObject> managed(Call call, String collection, String managerId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : call.server.data(collection)) {
            if (managerId.equals(Call.str(record, "managerId"))) {
                records.add(record);
            }
        }
        return records;
    }

    private static List<JsonObject> levels(Call call, String tier) throws ApiError {
        List<JsonObject> levels = new ArrayList<>();
        for (JsonObject level : mine(call, "teamLevels")) {
            if (tier.equals(Call.str(level, "tier"))) {
                levels.add(level);
            }
        }
        return levels;
    }

    private static List<JsonObject> pending(Call call, String applyType) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : mine(call, "teamApplications")) {
            if ("0".equals(Call.str(record, "status"))
                    && (applyType.isEmpty() || applyType.equals(Call.str(record, "applyType")))) {
                rows.add(record);
            }
        }
        return rows;
    }

    /**
     * Page "page" (10 a page) of rows, as {"data": [...]}.
     */
    static JsonObject page(Call call, List<JsonObject> rows) {
        int page = 1;
        try {
            page = Integer.parseInt(call.param("page"));
        } catch (NumberFormatException e) {
            // first page
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * 10; i >= 0 && i < rows.size() && i < page * 10; i++) {
            data.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("totalPage", String.valueOf((rows.size() + 9) / 10));
        return result;
    }

    private static JsonObject codeName(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("name", name);
        return o;
    }

    /**
     * {teamNum, toDisposeNum, currentLevelId (the top level), showInvitePageImmediately ("true"
     * when there are no sub-organisations to pick: invites go to the top level)}.
     */
    static JsonElement triviaInfo(Call call) throws ApiError {
        List<JsonObject> top = levels(call, "1");
        JsonObject data = new JsonObject();
        data.addProperty("teamNum", String.valueOf(members(call).size()));
        data.addProperty("toDisposeNum", String.valueOf(pending(call, "").size()));
        data.addProperty("currentLevelId", top.isEmpty() ? "" : Call.str(top.get(0), "code"));
        data.addProperty("showInvitePageImmediately", String.valueOf(!top.isEmpty() && levels(call, "2").isEmpty()));
        return data;
    }

    /**
     * The filter choices: the members' skills, and each sub-organisation with its groups.
     */
    static JsonElement searchPrepare(Call call) throws ApiError {
        Map<String, JsonObject> skills = new LinkedHashMap<>();
        for (JsonObject member : members(call)) {
            skills.put(Call.str(member, "skill"), codeName(Call.str(member, "skill"), Call.str(member, "skillName")));
        }
        JsonArray levelList = new JsonArray();
        for (JsonObject org : levels(call, "2")) {
            JsonObject level = new JsonObject();
            level.add("current", codeName(Call.str(org, "code"), Call.str(org, "name")));
            JsonArray children = new JsonArray();
            for (JsonObject group : levels(call, "3")) {
                if (Call.str(org, "code").equals(Call.str(group, "parentCode"))) {
                    children.add(codeName(Call.str(group, "code"), Call.str(group, "name")));
                }
            }
            level.add("childList", children);
            levelList.add(level);
        }
        JsonObject data = new JsonObject();
        data.add("skillList", new com.google.gson.Gson().toJsonTree(skills.values()));
        data.add("levelList", levelList);
        return data;
    }

    /**
     * The sub-organisations invites can be sent for.
     */
    static JsonElement subOrgs(Call call) throws ApiError {
        JsonArray orgs = new JsonArray();
        for (JsonObject org : levels(call, "2")) {
            orgs.add(codeName(Call.str(org, "code"), Call.str(org, "name")));
        }
        JsonObject data = new JsonObject();
        data.add("orgList", orgs);
        return data;
    }

    /**
     * {page, levelId, skill, workerName}: members of that group and skill whose name holds workerName.
     */
    static JsonElement memberPage(Call call) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : members(call)) {
            if ((call.param("levelId").isEmpty() || call.param("levelId").equals(Call.str(member, "levelId")))
                    && (call.param("skill").isEmpty() || call.param("skill").equals(Call.str(member, "skill")))
                    && Call.str(member, "workerName").contains(call.param("workerName"))) {
                rows.add(member);
            }
        }
        return page(call, rows);
    }

    /**
     * {page, name, applyType}: the pending applications of that type whose name holds name.
     */
    static JsonElement applications(Call call) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : pending(call, call.param("applyType"))) {
            if (Call.str(record, "workerName").contains(call.param("name"))) {
                rows.add(record);
            }
        }
        return page(call, rows);
    }

    /**
     * {type agree|reject, recordIds "a,b"}: an agreed join makes a member, an agreed exit removes
     * one; the applications are settled either way, and each applicant gets a system message.
     */
    static JsonElement processApproval(Call call) throws ApiError {
        List<String> ids = Arrays.asList(call.param("recordIds").split(","));
        boolean agree = "agree".equals(call.param("type"));
        for (JsonObject record : pending(call, "")) {
            if (!ids.contains(Call.str(record, "recordId"))) {
                continue;
            }
            record.addProperty("status", agree ? "1" : "2");
            boolean join = "join".equals(Call.str(record, "applyType"));
            Messages.add(call, Call.str(record, "workerId"), "30", (join ? "入驻" : "退出") + "申请" + (agree ? "已通过" : "未通过"),
                    "您的" + (join ? "入驻" : "退出") + "申请" + (agree ? "已通过" : "未通过") + "审批", "");
            if (!agree) {
                continue;
            }
            if (join) {
                JsonObject member = record.deepCopy();
                for (String key : new String[]{"recordId", "applyType", "applyTypeName", "applyTime", "status"}) {
                    member.remove(key);
                }
                call.server.data("teamMembers").add(member);
            } else {
                call.server.data("teamMembers").removeIf(m -> Call.str(m, "managerId").equals(Call.str(record, "managerId"))
                        && Call.str(m, "workerId").equals(Call.str(record, "workerId")));
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * The organisation: the top level, the sub-organisations and the groups. A manager without a
     * top level gets one on first sight, named after the organisation he manages, that the levels
     * the app adds go under.
     */
    static JsonElement organizeLayer(Call call) throws ApiError {
        List<JsonObject> top = levels(call, "1");
        if (top.isEmpty()) {
            String managerId = Call.str(call.requireAccount(), "workerId");
            String name = "总部";
            for (JsonObject org : call.server.data("organisations")) {
                if (managerId.equals(Call.str(org, "managerId"))) {
                    name = Call.str(org, "companyName");
                }
            }
            JsonObject first = codeName(call.server.newId(), name);
            first.addProperty("managerId", managerId);
            first.addProperty("tier", "1");
            first.addProperty("parentCode", "");
            first.addProperty("proportion", "1");
            call.server.data("teamLevels").add(first);
            top.add(first);
        }
        JsonObject data = new JsonObject();
        data.add("first", top.get(0));
        data.add("second", new com.google.gson.Gson().toJsonTree(levels(call, "2")));
        data.add("third", new com.google.gson.Gson().toJsonTree(levels(call, "3")));
        return data;
    }

    private static JsonObject level(Call call, String code) throws ApiError {
        for (JsonObject level : mine(call, "teamLevels")) {
            if (code.equals(Call.str(level, "code"))) {
                return level;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "层级不存在");
    }

    /**
     * {proportion, parentId, levelName}: a level one tier below its parent (at most tier 3).
     */
    static JsonElement addLayer(Call call) throws ApiError {
        JsonObject parent = level(call, call.param("parentId"));
        int tier = Integer.parseInt(Call.str(parent, "tier")) + 1;
        if (tier > 3) {
            throw new ApiError(ApiError.SERVER_ERROR, "最多三级层级");
        }
        JsonObject level = new JsonObject();
        level.addProperty("managerId", Call.str(parent, "managerId"));
        level.addProperty("code", call.server.newId());
        level.addProperty("name", call.param("levelName"));
        level.addProperty("tier", String.valueOf(tier));
        level.addProperty("parentCode", Call.str(parent, "code"));
        level.addProperty("proportion", call.param("proportion"));
        level.add("workerManager", JsonNull.INSTANCE);
        call.server.data("teamLevels").add(level);
        return level;
    }

    static JsonElement updateLayer(Call call) throws ApiError {
        JsonObject level = level(call, call.param("levelId"));
        level.addProperty("name", call.param("levelName"));
        level.addProperty("proportion", call.param("proportion"));
        return level;
    }

    /**
     * {levelId}: a level with groups or members under it cannot go.
     */
    static JsonElement delLayer(Call call) throws ApiError {
        JsonObject level = level(call, call.param("levelId"));
        String code = Call.str(level, "code");
        for (JsonObject other : mine(call, "teamLevels")) {
            if (code.equals(Call.str(other, "parentCode"))) {
                throw new ApiError(ApiError.SERVER_ERROR, "请先删除下级层级");
            }
        }
        for (JsonObject member : members(call)) {
            if (code.equals(Call.str(member, "levelId"))) {
                throw new ApiError(ApiError.SERVER_ERROR, "该层级下还有师傅");
            }
        }
        call.server.data("teamLevels").remove(level);
        return JsonNull.INSTANCE;
    }

    static JsonElement roleList(Call call) {
        JsonObject data = new JsonObject();
        data.add("roleList", new com.google.gson.Gson().toJsonTree(call.server.data("teamRoles")));
        return data;
    }

    /**
     * {levelId, search, page}: members whose name or phone holds search.
     */
    static JsonElement managerCandidates(Call call) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : members(call)) {
            if (Call.str(member, "workerName").contains(call.param("search"))
                    || Call.str(member, "tel").contains(call.param("search"))) {
                rows.add(member);
            }
        }
        return page(call, rows);
    }

    /**
     * {levelId, workerId, roleId}: the member becomes the level's manager in that role.
     */
    static JsonElement setManager(Call call) throws ApiError {
        JsonObject level = level(call, call.param("levelId"));
        JsonObject member = null;
        for (JsonObject m : members(call)) {
            if (call.param("workerId").equals(Call.str(m, "workerId"))) {
                member = m;
            }
        }
        if (member == null) {
            throw new ApiError(ApiError.NOT_FOUND, "师傅不在团队中");
        }
        String roleName = "";
        for (JsonObject role : call.server.data("teamRoles")) {
            if (call.param("roleId").equals(Call.str(role, "code"))) {
                roleName = Call.str(role, "name");
            }
        }
        JsonObject manager = new JsonObject();
        manager.addProperty("workerId", Call.str(member, "workerId"));
        manager.addProperty("workerName", Call.str(member, "workerName"));
        manager.addProperty("icon", Call.str(member, "icon"));
        manager.addProperty("roleName", roleName);
        manager.addProperty("masterLevelId", Call.str(level, "code"));
        level.add("workerManager", manager);
        return JsonNull.INSTANCE;
    }

    static JsonElement delManager(Call call) throws ApiError {
        JsonObject level = level(call, call.param("levelId"));
        level.add("workerManager", JsonNull.INSTANCE);
        return JsonNull.INSTANCE;
    }

    /**
     * {levelId}: what an invitation into that level shares: a link to join it.
     */
    static JsonElement shareForJoin(Call call) throws ApiError {
        JsonObject level = level(call, call.param("levelId"));
        JsonObject data = new JsonObject();
        data.addProperty("title", "邀请您加入" + Call.str(level, "name"));
        data.addProperty("content", "加入团队，一起接单");
        data.addProperty("shareIcon", "");
        data.addProperty("jumpUrl", call.server.url() + "join/" + Call.str(level, "code"));
        return data;
    }
}
