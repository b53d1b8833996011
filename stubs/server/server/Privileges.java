// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Privileges: the offer ("privileges") and what each worker owns ("privilegeOwns", one
 * record per purchase: workerId, privilegeId, privilegePk, remainingDays, signStatus). A purchase
 * is made only by the payment notice, which never comes to the stand-in.
 */
final class Privileges {

    private Privileges() {
    }

    private static JsonObject owned(Call call, String privilegeId) throws ApiError {
        for (JsonObject own : Funds.mine(call, "privilegeOwns")) {
            if (privilegeId.equals(Call.str(own, "privilegeId"))) {
                return own;
            }
        }
        return null;
    }

    private static JsonObject privilege(Call call, String privilegeId) throws ApiError {
        for (JsonObject p : call.server.data("privileges")) {
            if (privilegeId.equals(Call.str(p, "privilegeId"))) {
                return p;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "权益不存在");
    }

    /** pageFlag baiying: the whole offer; owns: what the caller bought, with its days left. */
    static JsonElement list(Call call) throws ApiError {
        boolean owns = "owns".equals(call.param("pageFlag"));
        JsonArray rows = new JsonArray();
        for (JsonObject p : call.server.data("privileges")) {
            JsonObject own = owned(call, Call.str(p, "privilegeId"));
            if (owns && own == null) {
                continue;
            }
            JsonObject row = p.deepCopy();
            if (own != null) {
                row.addProperty("remainingDays", Call.str(own, "remainingDays"));
                row.addProperty("signStatus", Call.str(own, "signStatus"));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The detail: isAllowBuy "1" when not owned, "2" (refund) when owned. */
    static JsonElement detail(Call call) throws ApiError {
        JsonObject data = privilege(call, call.param("id")).deepCopy();
        JsonObject own = owned(call, call.param("id"));
        data.addProperty("isAllowBuy", own == null ? "1" : "2");
        data.addProperty("signStatusCode", own == null ? "0" : "1");
        return data;
    }

    static JsonElement refundPage(Call call) throws ApiError {
        JsonObject own = owned(call, call.param("id"));
        if (own == null) {
            throw new ApiError(Funds.REFUSED, "您尚未购买该权益");
        }
        JsonObject p = privilege(call, call.param("id"));
        JsonObject data = new JsonObject();
        data.addProperty("title", Call.str(p, "title"));
        data.addProperty("amount", Call.str(p, "amount"));
        data.addProperty("privilegePk", Call.str(own, "privilegePk"));
        data.add("reasonVoList", call.server.data("privilegeRefundReasons").isEmpty() ? new JsonArray()
                : call.server.data("privilegeRefundReasons").get(0).get("reasonVoList"));
        return data;
    }

    /** Refunds an owned privilege: the purchase ends and the amount comes back as a fund record. */
    static JsonElement refundSubmit(Call call) throws ApiError {
        JsonObject own = null;
        for (JsonObject o : Funds.mine(call, "privilegeOwns")) {
            if (call.param("privilegePk").equals(Call.str(o, "privilegePk"))) {
                own = o;
            }
        }
        if (own == null) {
            throw new ApiError(Funds.REFUSED, "退款失败");
        }
        call.server.data("privilegeOwns").remove(own);
        JsonObject p = privilege(call, Call.str(own, "privilegeId"));
        JsonObject funds = Funds.funds(call);
        funds.addProperty("usable_amount", Funds.amount(funds, "usable_amount").add(Funds.amount(p, "amount")).toPlainString());
        JsonObject record = new JsonObject();
        record.addProperty("listId", call.server.newId());
        record.addProperty("workerId", Call.str(own, "workerId"));
        record.addProperty("type", "refund");
        record.addProperty("busTypeName", "权益退款");
        record.addProperty("dealTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        record.addProperty("amount", "+" + Call.str(p, "amount"));
        record.addProperty("content", call.param("refundRemark"));
        call.server.data("dealRecords").add(0, record);
        return JsonNull.INSTANCE;
    }

    /** A WeChat mini-program card inviting to a privilege: an invite code is issued to the caller. */
    static JsonElement shareInvite(Call call) throws ApiError {
        JsonObject p = privilege(call, call.param("id"));
        JsonObject invite = new JsonObject();
        invite.addProperty("inviteCode", call.server.newId());
        invite.addProperty("workerId", Call.str(call.requireAccount(), "workerId"));
        invite.addProperty("privilegeId", call.param("id"));
        call.server.data("privilegeInvites").add(invite);
        JsonObject data = new JsonObject();
        data.addProperty("appID", "gh_standin");
        data.addProperty("jumpUrl", "pages/privilege/invite?code=" + Call.str(invite, "inviteCode"));
        data.addProperty("compatibilityUrl", call.server.url() + "files/privilege/" + call.param("id") + ".html");
        data.addProperty("title", Call.str(p, "title"));
        data.addProperty("desc", Call.str(p, "intro"));
        data.addProperty("iconUrl", Call.str(p, "picUrl"));
        return data;
    }
}
