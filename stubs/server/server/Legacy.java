// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The legacy protocol of share.HttpIP ("*.rm": form fields, header token): replies carry
 * msgcode ("100" success), msg and object. The app reads them through nohttp.CustomHttpListener,
 * which calls doWork only on result.code "0" and maps the whole reply (OrderListM reads "data"),
 * so a success also carries result and data; a refusal carries msgcode and msg only, which the
 * screens' onFinally shows.
 * The app never stores the token it sends, so a legacy call names no one: it acts for the
 * stand-in's engineer, the first person account of "accounts".
 */
final class Legacy {
    static final String OK = "100";
    static final String FAILED = "101";
    static final String NO_PAY_PASSWORD = "103";
    private static final int PAGE_SIZE = 10;
    /** The order lists' markPage values in each legacy status (1 施工前, 2 施工中, 3 待验收, 4 已验收). */
    private static final String[][] STATUS = {{}, {"ddqr", "ddyy", "ddqd", "dzp"}, {"ddwg"}, {"ddys"}, {"ywc"}};
    private static final String[] STATUS_NAME = {"", "施工前", "施工中", "待验收", "已验收"};

    private Legacy() {
    }

    /** The head a legacy call is answered with: the engineer's tel. */
    static JsonObject head(BackendStandIn server) {
        JsonObject head = new JsonObject();
        for (JsonObject account : server.data("accounts")) {
            if (!"1".equals(Call.str(account, "isCompany"))) {
                head.addProperty("tel", Call.str(account, "tel"));
                break;
            }
        }
        return head;
    }

    static JsonObject reply(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", "0");
        result.addProperty("message", "操作成功");
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        reply.add("data", data);
        reply.addProperty("msgcode", OK);
        reply.addProperty("msg", "操作成功");
        reply.add("object", data);
        return reply;
    }

    static JsonObject refusal(ApiError e) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msgcode", e.code);
        reply.addProperty("msg", e.getMessage());
        return reply;
    }

    /** gesture_set.rm {gesturepwd}: the gesture worker_login.do type "2" checks. */
    static JsonElement setGesture(Call call) throws ApiError {
        call.requireAccount().addProperty("gesturePwd", call.param("gesturepwd"));
        return JsonNull.INSTANCE;
    }

    /** order_more_worker.rm: the counts of the caller's orders by legacy status. */
    static JsonElement orderCounts(Call call) throws ApiError {
        List<JsonObject> mine = mine(call);
        JsonObject counts = new JsonObject();
        counts.addProperty("all", String.valueOf(mine.size()));
        counts.addProperty("preStart", String.valueOf(count(mine, 1)));
        counts.addProperty("working", String.valueOf(count(mine, 2)));
        counts.addProperty("waitCheck", String.valueOf(count(mine, 3)));
        counts.addProperty("finished", String.valueOf(count(mine, 4)));
        return counts;
    }

    /**
     * worker_order_list.rm {page, statusCode 1-4 or "", keyword, startDate, endDate (yyyy-MM-dd)}:
     * the caller's orders as OrderListM's data {totalPage, totalRecord, data}.
     */
    static JsonElement orderList(Call call) throws ApiError {
        String keyword = call.param("keyword").trim();
        String start = call.param("startDate");
        String end = call.param("endDate");
        int status = call.param("statusCode").isEmpty() ? 0 : Integer.parseInt(call.param("statusCode"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : mine(call)) {
            String day = Call.str(order, "workStartTime");
            day = day.length() > 10 ? day.substring(0, 10) : day;
            if (status > 0 && status(order) != status
                    || !keyword.isEmpty() && !(Call.str(order, "orderId") + Call.str(order, "storeName") + Call.str(order, "address")).contains(keyword)
                    || !start.isEmpty() && day.compareTo(start) < 0 || !end.isEmpty() && day.compareTo(end) > 0) {
                continue;
            }
            JsonObject row = order.deepCopy();
            row.addProperty("orderStatusFlagName", STATUS_NAME[status(order)]);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.addProperty("totalRecord", String.valueOf(rows.size()));
        data.add("data", page(call, rows));
        return data;
    }

    /**
     * withdraw_deposit.rm {amount, payPwd, alipay}: takes amount from the usable balance in
     * "funds" to the Alipay account, leaving a fund record.
     */
    static JsonElement withdraw(Call call) throws ApiError {
        JsonObject funds = Funds.funds(call);
        if (Call.str(funds, "payPwd").isEmpty()) {
            throw new ApiError(NO_PAY_PASSWORD, "您还未设置提现密码!");
        }
        if (!Call.str(funds, "payPwd").equals(call.param("payPwd"))) {
            throw new ApiError(FAILED, "支付密码错误");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError(FAILED, "请输入正确的提现金额");
        }
        BigDecimal balance = number(funds, "usable_amount");
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            throw new ApiError(FAILED, "可提现余额不足");
        }
        funds.addProperty("usable_amount", balance.subtract(amount).setScale(2).toPlainString());
        funds.addProperty("account_amount", number(funds, "account_amount").subtract(amount).setScale(2).toPlainString());
        JsonObject record = new JsonObject();
        record.addProperty("listId", call.server.newId());
        record.addProperty("workerId", Call.str(funds, "workerId"));
        record.addProperty("type", "withdraw");
        record.addProperty("busTypeName", "提现");
        record.addProperty("dealTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.addProperty("dealStatusDesc", "处理中");
        record.addProperty("amount", "-" + amount.setScale(2).toPlainString());
        record.addProperty("content", "提现至支付宝" + call.param("alipay"));
        call.server.data("dealRecords").add(0, record);
        return JsonNull.INSTANCE;
    }

    /**
     * my_workmate.rm {page, orderId}: who works on the order, as MyPartnerListM's object {rows}:
     * its worker in "orders" (the manager, isAdmin "1") and the team members of "teamOrders".
     */
    static JsonElement workmates(Call call) throws ApiError {
        call.requireAccount();
        List<String> ids = new ArrayList<>();
        for (String collection : new String[]{"orders", "teamOrders"}) {
            for (JsonObject order : call.server.data(collection)) {
                String id = Call.str(order, "workerId");
                if (call.param("orderId").equals(Call.str(order, "orderId")) && !id.isEmpty() && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject row = new JsonObject();
            row.addProperty("compUserId", id);
            row.addProperty("isAdmin", manager(call, id) ? "1" : "0");
            for (JsonObject member : call.server.data("teamMembers")) {
                if (id.equals(Call.str(member, "workerId"))) {
                    row.addProperty("userName", Call.str(member, "workerName"));
                    row.addProperty("userhead", Call.str(member, "icon"));
                    row.addProperty("telephone", Call.str(member, "tel"));
                }
            }
            for (JsonObject space : call.server.data("workerSpaces")) {
                if (id.equals(Call.str(space, "workerId"))) {
                    row.addProperty("userName", Call.str(space, "workerName"));
                    row.addProperty("userhead", Call.str(space, "workerHeadImg"));
                }
            }
            for (JsonObject account : call.server.data("accounts")) {
                if (id.equals(Call.str(account, "workerId"))) {
                    row.addProperty("telephone", Call.str(account, "tel"));
                }
            }
            rows.add(row);
        }
        JsonObject object = new JsonObject();
        object.add("rows", page(call, rows));
        return object;
    }

    /**
     * my_certificate_list.rm: the caller's skill certificates with a photo (skillCerts, as
     * settingSkillSubmit keeps them), named from skillOptions, their first photo from the object
     * store; nothing reviews them here.
     */
    static JsonElement certificates(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        JsonArray rows = new JsonArray();
        for (JsonObject cert : call.server.data("skillCerts")) {
            String photo = Call.str(cert, "photoId").split(",")[0];
            if (workerId.equals(Call.str(cert, "workerId")) && !photo.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("skillId", Call.str(cert, "skillId"));
                for (JsonObject option : call.server.data("skillOptions")) {
                    if (Call.str(cert, "skillId").equals(Call.str(option, "skillId"))) {
                        row.addProperty("certName", Call.str(option, "certName"));
                    }
                }
                row.addProperty("auditStatus", "审核中");
                JsonObject img = new JsonObject();
                for (JsonObject file : call.server.data("ossFiles")) {
                    if (photo.equals(Call.str(file, "fileId"))) {
                        img.addProperty("smallImgUrl", Call.str(file, "file_url"));
                        img.addProperty("originImgUrl", Call.str(file, "file_url"));
                    }
                }
                row.add("certImg", img);
                rows.add(row);
            }
        }
        return rows;
    }

    /** Whether workerId is the worker the order itself is given to. */
    private static boolean manager(Call call, String workerId) {
        for (JsonObject order : call.server.data("orders")) {
            if (call.param("orderId").equals(Call.str(order, "orderId")) && workerId.equals(Call.str(order, "workerId"))) {
                return true;
            }
        }
        return false;
    }

    /** The caller's orders in "orders". */
    private static List<JsonObject> mine(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : call.server.data("orders")) {
            if (workerId.equals(Call.str(order, "workerId"))) {
                mine.add(order);
            }
        }
        return mine;
    }

    /** The legacy status of an order (0: none of them, e.g. an abnormal order). */
    private static int status(JsonObject order) {
        for (int i = 1; i < STATUS.length; i++) {
            for (String mark : STATUS[i]) {
                if (mark.equals(Call.str(order, "markPage"))) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static int count(List<JsonObject> orders, int status) {
        int n = 0;
        for (JsonObject order : orders) {
            n += status(order) == status ? 1 : 0;
        }
        return n;
    }

    /** Page "page" (from 1) of rows, PAGE_SIZE a page. */
    private static JsonArray page(Call call, List<JsonObject> rows) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++) {
            paged.add(rows.get(i));
        }
        return paged;
    }

    private static BigDecimal number(JsonObject record, String key) {
        String value = Call.str(record, key);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
