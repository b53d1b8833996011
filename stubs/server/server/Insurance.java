// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Insurance: each order's cover page ("insuranceOrders", keyed by orderId), the masters
 * assigned to it ("orderAssigns"), the kinds on sale ("rsywxTypes": kind 10 by code, "gzzrxTypes":
 * kind 11 by type) and the cover bought ("insurances"). A purchase is a deduction from the
 * buyer's usable balance ("funds"; kind 11 is held in lock_amount until the order's
 * acceptance); a free quota of the order ("unusedGiveNum") is used first for kind 10.
 */
final class Insurance {
    static final String REFUSED = "11101400";
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Insurance() {
    }

    static JsonObject order(Call call, String orderId) throws ApiError {
        for (JsonObject record : call.server.data("insuranceOrders")) {
            if (orderId.equals(Call.str(record, "orderId"))) {
                return record;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }

    private static List<JsonObject> bought(Call call, String orderId, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : call.server.data("insurances")) {
            if (orderId.equals(Call.str(record, "orderId")) && kind.equals(Call.str(record, "kind"))) {
                rows.add(record);
            }
        }
        return rows;
    }

    private static JsonArray assigned(Call call, String orderId) {
        JsonArray rows = new JsonArray();
        for (JsonObject record : call.server.data("orderAssigns")) {
            if (orderId.equals(Call.str(record, "orderId"))) {
                rows.add(record);
            }
        }
        return rows;
    }

    /** insuranceMainPage.do {orderId}: intro, bought counts, assigned masters (with the worker cover bought for each). */
    static JsonElement mainPage(Call call) throws ApiError {
        call.requireAccount();
        String orderId = call.param("orderId");
        JsonObject order = order(call, orderId);
        JsonObject data = new JsonObject();
        data.addProperty("welfareIntro", Call.str(order, "welfareIntro"));
        data.addProperty("sgmzgzsContent", Call.str(order, "sgmzgzsContent"));
        int gzzrx = bought(call, orderId, "11").size();
        int rsywx = bought(call, orderId, "10").size();
        data.addProperty("alreadyBuyGzzrxNum", gzzrx == 0 ? "" : gzzrx + "份");
        data.addProperty("alreadyBuyRsywxNum", rsywx == 0 ? "" : rsywx + "人");
        JsonObject workers = new JsonObject();
        workers.addProperty("managementWorkerLayerShow", Call.str(order, "managementWorkerLayerShow"));
        JsonArray list = new JsonArray();
        for (JsonElement assigned : assigned(call, orderId)) {
            JsonObject master = assigned.getAsJsonObject().deepCopy();
            for (JsonObject record : bought(call, orderId, "10")) {
                if (!Call.str(master, "idCard").isEmpty() && Call.str(master, "idCard").equals(Call.str(record, "idCard"))) {
                    master.addProperty("statusDesc", "已购买保障");
                    master.addProperty("insuranceInfo", Call.str(record, "childTypeName") + " "
                            + Call.str(record, "beginTime") + "至" + Call.str(record, "endTime"));
                }
            }
            list.add(master);
        }
        workers.add("assignedWorkerListVoList", list);
        workers.addProperty("workerNum", String.valueOf(list.size()));
        data.add("orderAssginedWorkerDescObj", workers);
        return data;
    }

    private static JsonObject assign(Call call) throws ApiError {
        for (JsonObject record : call.server.data("orderAssigns")) {
            if (call.param("orderId").equals(Call.str(record, "orderId"))
                    && call.param("workerId").equals(Call.str(record, "workerId"))) {
                return record;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "该师傅未指派到此订单");
    }

    /** updateWorkerOrderAssign.do {orderId, workerId, price, remark}. */
    static JsonElement updateAssign(Call call) throws ApiError {
        call.requireAccount();
        JsonObject record = assign(call);
        record.addProperty("price", call.param("price"));
        record.addProperty("remark", call.param("remark"));
        return JsonNull.INSTANCE;
    }

    /** delOrderWorderAssign.do {orderId, workerId}: only a removable master. */
    static JsonElement deleteAssign(Call call) throws ApiError {
        call.requireAccount();
        JsonObject record = assign(call);
        if (!"true".equals(Call.str(record, "couldRemove"))) {
            throw new ApiError(REFUSED, "该师傅不可删除");
        }
        call.server.data("orderAssigns").remove(record);
        return JsonNull.INSTANCE;
    }

    /** myBuyInsuranceList.do {orderId, kindCode}: the cover of that kind bought for the order. */
    static JsonElement boughtList(Call call) throws ApiError {
        call.requireAccount();
        String orderId = call.param("orderId");
        JsonObject order = order(call, orderId);
        JsonObject data = new JsonObject();
        data.addProperty("insurance_notice_url", Call.str(order, "insurance_notice_url"));
        data.addProperty("oder_status", Call.str(order, "oder_status"));
        JsonArray rows = new JsonArray();
        for (JsonObject record : bought(call, orderId, call.param("kindCode"))) {
            JsonObject row = record.deepCopy();
            row.addProperty("guaranteeStatus", status(record));
            rows.add(row);
        }
        data.add("infoList", rows);
        return data;
    }

    /** 1 not yet in force, 2 in force, 3 expired, from the stored begin and end times. */
    static String status(JsonObject record) {
        long now = System.currentTimeMillis();
        try {
            SimpleDateFormat format = new SimpleDateFormat(FORMAT);
            if (now < format.parse(Call.str(record, "beginTime")).getTime()) {
                return "1";
            }
            return now < format.parse(Call.str(record, "endTime")).getTime() ? "2" : "3";
        } catch (ParseException e) {
            return "2";
        }
    }

    /** toBuyInsurancePage.do {orderId, kindCode, specWorkerId}: the named master's details. */
    static JsonElement buyPage(Call call) throws ApiError {
        call.requireAccount();
        JsonObject order = order(call, call.param("orderId"));
        JsonObject data = new JsonObject();
        String spec = call.param("specWorkerId");
        for (JsonObject record : call.server.data("orderAssigns")) {
            if (!spec.isEmpty() && spec.equals(Call.str(record, "workerId"))
                    && call.param("orderId").equals(Call.str(record, "orderId"))) {
                data.addProperty("workerName", Call.str(record, "workerName"));
                data.addProperty("idCard", Call.str(record, "idCard"));
            }
        }
        data.addProperty("totalDays", "10".equals(call.param("kindCode")) ? "1天" : "7天");
        data.addProperty("insurance_notice_url", Call.str(order, "insurance_notice_url"));
        return data;
    }

    /** getRsywxChildTypeInfo.do {orderId}: kind 10 types with the order's free quota. */
    static JsonElement rsywxTypes(Call call) throws ApiError {
        JsonObject order = order(call, call.param("orderId"));
        JsonArray rows = new JsonArray();
        for (JsonObject type : call.server.data("rsywxTypes")) {
            JsonObject row = type.deepCopy();
            row.addProperty("unusedGiveNum", giveNum(order));
            rows.add(row);
        }
        return rows;
    }

    private static int giveNum(JsonObject order) {
        String n = Call.str(order, "unusedGiveNum");
        return n.isEmpty() ? 0 : Integer.parseInt(n);
    }

    /** insuranceAllowTimeInfo.do: cover may begin from the next full hour. */
    static JsonElement allowTime(Call call) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, 1);
        JsonObject data = new JsonObject();
        JsonArray hours = new JsonArray();
        for (int h = 0; h < 24; h++) {
            hours.add(String.format("%02d:00", h));
        }
        data.add("insuranceBeginTimes", hours);
        data.addProperty("beginDate", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        data.addProperty("beginTime", String.format("%02d:00", c.get(Calendar.HOUR_OF_DAY)));
        return data;
    }

    /** historicalInsuredPerson.do: the people the caller has insured, once each. */
    static JsonElement historicalPersons(Call call) throws ApiError {
        String buyer = Call.str(call.requireAccount(), "workerId");
        Set<String> seen = new LinkedHashSet<>();
        JsonArray rows = new JsonArray();
        for (JsonObject record : call.server.data("insurances")) {
            String id = Call.str(record, "idCard");
            if (buyer.equals(Call.str(record, "buyerId")) && !id.isEmpty() && seen.add(id)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", Call.str(record, "workerName"));
                row.addProperty("idCard", id);
                rows.add(row);
            }
        }
        return rows;
    }

    /** buyInsuranceV3.do {orderId, kind, beginTime, type, recognizeeName, recognizeeIdcard}. */
    static JsonElement buy(Call call) throws ApiError {
        return buyFor(call, new String[]{call.param("orderId")});
    }

    /** buyInsuranceV3Batch.do: the same for each id of orderIdList ("a,b,"). */
    static JsonElement buyBatch(Call call) throws ApiError {
        List<String> ids = new ArrayList<>();
        for (String id : call.param("orderIdList").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return buyFor(call, ids.toArray(new String[0]));
    }

    private static JsonElement buyFor(Call call, String[] orderIds) throws ApiError {
        JsonObject account = call.requireAccount();
        String kind = call.param("kind");
        JsonObject type = null;
        for (JsonObject t : call.server.data("10".equals(kind) ? "rsywxTypes" : "gzzrxTypes")) {
            if (call.param("type").equals(Call.str(t, "10".equals(kind) ? "code" : "type"))) {
                type = t;
            }
        }
        if (type == null || "0".equals(Call.str(type, "isValid"))) {
            throw new ApiError(REFUSED, "保障类型不可用");
        }
        Date begin;
        try {
            begin = new SimpleDateFormat(FORMAT).parse(call.param("beginTime"));
        } catch (ParseException e) {
            throw new ApiError(REFUSED, "保障日期有误");
        }
        BigDecimal price = new BigDecimal("10".equals(kind) ? Call.str(type, "unitPrice") : Call.str(type, "price"));
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> orders = new ArrayList<>();
        for (String id : orderIds) {
            JsonObject order = order(call, id);
            if ("ywc".equals(Call.str(order, "oder_status"))) {
                throw new ApiError(REFUSED, "已完工订单不需要购买");
            }
            orders.add(order);
            if (!"10".equals(kind) || giveNum(order) <= 0) {
                total = total.add(price);
            }
        }
        JsonObject funds = Funds.funds(call);
        BigDecimal usable = new BigDecimal(Call.str(funds, "usable_amount").isEmpty() ? "0" : Call.str(funds, "usable_amount"));
        if (usable.compareTo(total) < 0) {
            throw new ApiError(REFUSED, "账户余额不足，请先充值");
        }
        funds.addProperty("usable_amount", usable.subtract(total).setScale(2).toPlainString());
        if (!"10".equals(kind)) {
            // construction cover is taken at the order's acceptance: held until then
            String lock = Call.str(funds, "lock_amount");
            funds.addProperty("lock_amount", total.add(new BigDecimal(lock.isEmpty() ? "0" : lock)).setScale(2).toPlainString());
        }
        Calendar end = Calendar.getInstance();
        end.setTime(begin);
        end.add(Calendar.DAY_OF_MONTH, "10".equals(kind) ? 1 : 7);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT);
        for (JsonObject order : orders) {
            boolean give = "10".equals(kind) && giveNum(order) > 0;
            if (give) {
                order.addProperty("unusedGiveNum", String.valueOf(giveNum(order) - 1));
            }
            JsonObject record = new JsonObject();
            record.addProperty("infoId", call.server.newId());
            record.addProperty("orderId", Call.str(order, "orderId"));
            record.addProperty("orderType", Call.str(order, "orderType"));
            record.addProperty("buyerId", Call.str(account, "workerId"));
            record.addProperty("kind", kind);
            record.addProperty("type", call.param("type"));
            record.addProperty("childTypeName", Call.str(type, "name"));
            record.addProperty("insurance_name", "10".equals(kind) ? "师傅保障费" : "施工保障费");
            record.addProperty("workerName", call.param("recognizeeName"));
            record.addProperty("idCard", call.param("recognizeeIdcard"));
            record.addProperty("beginTime", format.format(begin));
            record.addProperty("endTime", format.format(end.getTime()));
            record.addProperty("totalDays", "10".equals(kind) ? "1天" : "7天");
            record.addProperty("highCoverage", Call.str(type, "highCoverage"));
            record.addProperty("price", give ? "0.00" : price.setScale(2).toPlainString());
            record.addProperty("isGive", give ? "1" : "0");
            call.server.data("insurances").add(record);
        }
        return JsonNull.INSTANCE;
    }

    /** statusCode 1 (not yet or in force: more cover can be added) or 3 (expired: renew). */
    private static void statusOf(JsonObject record, JsonObject row, String codeKey, String descKey) {
        String status = status(record);
        row.addProperty(codeKey, "3".equals(status) ? "3" : "1");
        row.addProperty(descKey, "1".equals(status) ? "未生效" : "2".equals(status) ? "保障中" : "已过期");
    }

    private static String days(JsonObject record) {
        return Call.str(record, "totalDays").replaceAll("[^0-9]", "");
    }

    /** myInsuranceList.do {page}: the caller's cover, newest first, 10 a page. */
    static JsonElement myList(Call call) throws ApiError {
        String buyer = Call.str(call.requireAccount(), "workerId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : call.server.data("insurances")) {
            if (buyer.equals(Call.str(record, "buyerId"))) {
                mine.add(0, record);
            }
        }
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * 10; i >= 0 && i < mine.size() && i < page * 10; i++) {
            JsonObject record = mine.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("infoId", Call.str(record, "infoId"));
            row.addProperty("orderId", Call.str(record, "orderId"));
            row.addProperty("orderType", Call.str(record, "orderType"));
            row.addProperty("insurance_name", Call.str(record, "insurance_name"));
            row.addProperty("begin_time", Call.str(record, "beginTime"));
            row.addProperty("end_time", Call.str(record, "endTime"));
            row.addProperty("total_days", days(record));
            statusOf(record, row, "statusCode", "statusDesc");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", String.valueOf(Math.max(1, (mine.size() + 9) / 10)));
        data.add("data", rows);
        return data;
    }

    private static JsonObject policy(Call call, String infoId) throws ApiError {
        for (JsonObject record : call.server.data("insurances")) {
            if (infoId.equals(Call.str(record, "infoId"))) {
                return record;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "保单不存在");
    }

    /** myInsuranceDetail.do {id}: one policy with its order's state and address ("orders"). */
    static JsonElement detail(Call call) throws ApiError {
        call.requireAccount();
        JsonObject record = policy(call, call.param("id"));
        JsonObject order = order(call, Call.str(record, "orderId"));
        JsonObject data = new JsonObject();
        data.addProperty("orderId", Call.str(record, "orderId"));
        data.addProperty("workerId", Call.str(record, "buyerId"));
        data.addProperty("kind", Call.str(record, "kind"));
        data.addProperty("insuranceKind", Call.str(record, "insurance_name"));
        data.addProperty("insuranceName", Call.str(record, "childTypeName"));
        data.addProperty("begin_time", Call.str(record, "beginTime"));
        data.addProperty("end_time", Call.str(record, "endTime"));
        data.addProperty("recognizee_name", Call.str(record, "workerName"));
        for (JsonObject placed : call.server.data("orders")) {
            if (Call.str(record, "orderId").equals(Call.str(placed, "orderId"))) {
                data.addProperty("recognizee_address", Call.str(placed, "address"));    // the site the cover is for
            }
        }
        data.addProperty("recognizee_idcard", Call.str(record, "idCard"));
        data.addProperty("insurer_money", Call.str(record, "highCoverage"));
        data.addProperty("insurer", Call.str(order, "insurer"));
        statusOf(record, data, "statusCode", "statusDesc");
        data.addProperty("orderStatus", Call.str(order, "oder_status"));
        data.addProperty("orderSource", Call.str(order, "orderSource"));
        data.addProperty("details_url", Call.str(order, "insurance_notice_url"));
        return data;
    }

    /** The valid kind 11 plan with the lowest type, or null. */
    private static JsonObject gzzrxPlan(Call call) {
        for (JsonObject type : call.server.data("gzzrxTypes")) {
            if (!"0".equals(Call.str(type, "isValid"))) {
                return type;
            }
        }
        return null;
    }

    /** choiceSingleInsurance.do {kindCode}: the product on sale, with its tiers for kind 10. */
    static JsonElement product(Call call) throws ApiError {
        call.requireAccount();
        String kind = call.param("kindCode");
        JsonObject data = new JsonObject();
        data.addProperty("kind_code", kind);
        data.addProperty("days", "1");
        JsonArray tiers = new JsonArray();
        if ("10".equals(kind)) {
            data.addProperty("name", "师傅保障费");
            for (JsonObject type : call.server.data("rsywxTypes")) {
                JsonObject tier = new JsonObject();
                tier.addProperty("name", Call.str(type, "name"));
                tier.addProperty("unit_price", Call.str(type, "unitPrice"));
                tier.addProperty("high_coverage", Call.str(type, "highCoverage"));
                tier.addProperty("intro", "");
                tiers.add(tier);
            }
        } else {
            JsonObject plan = gzzrxPlan(call);
            data.addProperty("name", "施工保障费");
            data.addProperty("unit_price", plan == null ? "" : Call.str(plan, "price"));
            data.addProperty("high_coverage", plan == null ? "" : Call.str(plan, "highCoverage"));
            data.addProperty("intro", plan == null ? "" : Call.str(plan, "desc"));
        }
        data.add("childTypeInfo", tiers);
        return data;
    }

    /** The unit price of kind 10 tier type (1-based) or of the kind 11 plan. */
    private static BigDecimal unitPrice(Call call, String kind, String type) throws ApiError {
        if ("10".equals(kind)) {
            List<JsonObject> tiers = call.server.data("rsywxTypes");
            int i = type.isEmpty() ? 0 : Integer.parseInt(type) - 1;
            if (i < 0 || i >= tiers.size()) {
                throw new ApiError(REFUSED, "请选择保险");
            }
            return new BigDecimal(Call.str(tiers.get(i), "unitPrice"));
        }
        JsonObject plan = gzzrxPlan(call);
        if (plan == null) {
            throw new ApiError(REFUSED, "暂无可购买的保险");
        }
        return new BigDecimal(Call.str(plan, "price"));
    }

    private static int count(String days) throws ApiError {
        try {
            int n = Integer.parseInt(days.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(REFUSED, "保险天数有误");
    }

    /** figure_up_premium.do {kind, type, begin_time, total_days}: unit price times days, as text. */
    static JsonElement premium(Call call) throws ApiError {
        BigDecimal unit = unitPrice(call, call.param("kind"), call.param("type"));
        return new com.google.gson.JsonPrimitive(unit.multiply(new BigDecimal(count(call.param("total_days"))))
                .stripTrailingZeros().toPlainString());
    }

    /** buyInsurance.do {orderId, jsonStr:[{kind, begin_time, total_days, type}]}: more cover for the order. */
    static JsonElement buyMore(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject order = order(call, call.param("orderId"));
        if ("ywc".equals(Call.str(order, "oder_status"))) {
            throw new ApiError(REFUSED, "订单已完成,无需再购买保险");
        }
        JsonArray items = new com.google.gson.JsonParser().parse(call.param("jsonStr")).getAsJsonArray();
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> made = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(FORMAT);
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String kind = Call.str(item, "kind");
            if (kind.isEmpty()) {
                continue;
            }
            int days = count(Call.str(item, "total_days"));
            total = total.add(unitPrice(call, kind, Call.str(item, "type")).multiply(new BigDecimal(days)));
            Date begin;
            try {
                begin = format.parse(Call.str(item, "begin_time"));
            } catch (ParseException e) {
                throw new ApiError(REFUSED, "保险日期有误");
            }
            Calendar end = Calendar.getInstance();
            end.setTime(begin);
            end.add(Calendar.DAY_OF_MONTH, "10".equals(kind) ? days : days * 7);
            JsonObject record = new JsonObject();
            for (JsonObject earlier : bought(call, Call.str(order, "orderId"), kind)) {
                record = earlier.deepCopy();
            }
            record.addProperty("infoId", call.server.newId());
            record.addProperty("orderId", Call.str(order, "orderId"));
            record.addProperty("orderType", Call.str(order, "orderType"));
            record.addProperty("buyerId", Call.str(account, "workerId"));
            record.addProperty("kind", kind);
            record.addProperty("insurance_name", "10".equals(kind) ? "师傅保障费" : "施工保障费");
            record.addProperty("beginTime", format.format(begin));
            record.addProperty("endTime", format.format(end.getTime()));
            record.addProperty("totalDays", "10".equals(kind) ? days + "天" : days * 7 + "天");
            record.addProperty("isGive", "0");
            made.add(record);
        }
        if (made.isEmpty()) {
            throw new ApiError(REFUSED, "请选择保险");
        }
        JsonObject funds = Funds.funds(call);
        String usableText = Call.str(funds, "usable_amount");
        BigDecimal usable = new BigDecimal(usableText.isEmpty() ? "0" : usableText);
        if (usable.compareTo(total) < 0) {
            throw new ApiError(REFUSED, "账户余额不足，请先充值");
        }
        funds.addProperty("usable_amount", usable.subtract(total).setScale(2).toPlainString());
        call.server.data("insurances").addAll(made);
        return JsonNull.INSTANCE;
    }

    /** workerMoreBxTime.do {orderId, workerId, kind}: every period of that cover on the order. */
    static JsonElement periods(Call call) throws ApiError {
        call.requireAccount();
        JsonArray rows = new JsonArray();
        for (JsonObject record : bought(call, call.param("orderId"), call.param("kind"))) {
            if (call.param("workerId").equals(Call.str(record, "buyerId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("type", Call.str(record, "childTypeName"));
                row.addProperty("beginTime", Call.str(record, "beginTime"));
                row.addProperty("endTime", Call.str(record, "endTime"));
                statusOf(record, row, "bxStatusCode", "bxStatusDesc");
                rows.add(row);
            }
        }
        return rows;
    }

    /** InsuredDetail.do {orderId}: the people insured on the order (kind 10). */
    static JsonElement insuredList(Call call) throws ApiError {
        call.requireAccount();
        JsonArray rows = new JsonArray();
        for (JsonObject record : bought(call, call.param("orderId"), "10")) {
            JsonObject row = record.deepCopy();
            row.addProperty("guaranteeStatus", status(record));
            rows.add(row);
        }
        return rows;
    }

    private static int quota(JsonObject order, String key) {
        String n = Call.str(order, key);
        return n.isEmpty() ? 0 : Integer.parseInt(n);
    }

    private static String tierPrice(Call call, String code) {
        for (JsonObject type : call.server.data("rsywxTypes")) {
            if (code.equals(Call.str(type, "code"))) {
                return Call.str(type, "unitPrice");
            }
        }
        return "0";
    }

    /** theInsuredInfo.do {orderId}: free places left (high "2", low "1"), prices and the caller as first person. */
    static JsonElement insuredInfo(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject order = order(call, call.param("orderId"));
        int high = quota(order, "surplusHigh");
        int low = quota(order, "surplusLow");
        JsonObject data = new JsonObject();
        data.addProperty("surplusHigh", high);
        data.addProperty("surplusLow", low);
        data.addProperty("tip", "本订单剩余免费高空保障" + high + "人，低空保障" + low + "人");
        data.addProperty("addtip", "免费保障名额已用完，新增保障将从账户余额扣除费用");
        String name = "";
        for (JsonObject space : call.server.data("workerSpaces")) {
            if (Call.str(account, "workerId").equals(Call.str(space, "workerId"))) {
                name = Call.str(space, "workerName");
            }
        }
        data.addProperty("name", name);
        data.addProperty("idCard", Call.str(account, "idCard"));
        data.addProperty("highprice", "新增保障需扣除" + tierPrice(call, "2") + "元");
        data.addProperty("lowprice", "新增保障需扣除" + tierPrice(call, "1") + "元");
        data.addProperty("insurance_notice_url", Call.str(order, "insurance_notice_url"));
        return data;
    }

    /**
     * buyInsuranceSave.do {orderId, jsonStr:[{recognizee_name, recognizee_idcard, begin_time, type, isGive}]}:
     * one day of cover each; a given place uses the order's free quota of that type, the others are paid.
     */
    static JsonElement saveInsured(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject order = order(call, call.param("orderId"));
        if ("ywc".equals(Call.str(order, "oder_status"))) {
            throw new ApiError(REFUSED, "已完工订单不需要购买");
        }
        JsonArray items = new com.google.gson.JsonParser().parse(call.param("jsonStr")).getAsJsonArray();
        int high = quota(order, "surplusHigh");
        int low = quota(order, "surplusLow");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String type = Call.str(item, "type");
            if ("1".equals(Call.str(item, "isGive"))) {
                if ("2".equals(type) ? high-- <= 0 : low-- <= 0) {
                    throw new ApiError(REFUSED, "免费保障名额不足");
                }
            } else {
                total = total.add(new BigDecimal(tierPrice(call, type)));
            }
        }
        JsonObject funds = Funds.funds(call);
        String usableText = Call.str(funds, "usable_amount");
        BigDecimal usable = new BigDecimal(usableText.isEmpty() ? "0" : usableText);
        if (usable.compareTo(total) < 0) {
            throw new ApiError(REFUSED, "账户余额不足，请先充值");
        }
        funds.addProperty("usable_amount", usable.subtract(total).setScale(2).toPlainString());
        order.addProperty("surplusHigh", String.valueOf(high));
        order.addProperty("surplusLow", String.valueOf(low));
        SimpleDateFormat format = new SimpleDateFormat(FORMAT);
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            Calendar end = Calendar.getInstance();
            try {
                end.setTime(format.parse(Call.str(item, "begin_time")));
            } catch (ParseException e) {
                throw new ApiError(REFUSED, "保障日期有误");
            }
            end.add(Calendar.DAY_OF_MONTH, 1);
            JsonObject record = new JsonObject();
            record.addProperty("infoId", call.server.newId());
            record.addProperty("orderId", Call.str(order, "orderId"));
            record.addProperty("orderType", Call.str(order, "orderType"));
            record.addProperty("buyerId", Call.str(account, "workerId"));
            record.addProperty("kind", "10");
            record.addProperty("type", Call.str(item, "type"));
            record.addProperty("childTypeName", "2".equals(Call.str(item, "type")) ? "高空作业" : "低空作业");
            record.addProperty("insurance_name", "师傅保障费");
            record.addProperty("workerName", Call.str(item, "recognizee_name"));
            record.addProperty("idCard", Call.str(item, "recognizee_idcard"));
            record.addProperty("beginTime", Call.str(item, "begin_time"));
            record.addProperty("endTime", format.format(end.getTime()));
            record.addProperty("totalDays", "1天");
            record.addProperty("isGive", Call.str(item, "isGive"));
            call.server.data("insurances").add(record);
        }
        return JsonNull.INSTANCE;
    }

    /** The cover of a kind on an order: 0 none, 1 not yet or in force, 2 expired; and its text. */
    private static String[] coverState(Call call, String orderId, String kind) {
        String state = "0";
        for (JsonObject record : bought(call, orderId, kind)) {
            state = "3".equals(status(record)) ? ("1".equals(state) ? state : "2") : "1";
        }
        return new String[]{state, "0".equals(state) ? "未购买" : "1".equals(state) ? "保障中" : "已过期"};
    }

    /**
     * choiceInsurance.do {orderId}: the two products for the order, worker cover (kind 10,
     * optional) then construction cover (kind 11, required).
     */
    static JsonElement choice(Call call) throws ApiError {
        call.requireAccount();
        String orderId = call.param("orderId");
        JsonObject data = new JsonObject();
        data.addProperty("insurance_notice_url", orderId.isEmpty() ? "" : Call.str(order(call, orderId), "insurance_notice_url"));
        JsonArray products = new JsonArray();
        JsonObject worker = product(call, "10", orderId);
        JsonObject tier = call.server.data("rsywxTypes").get(0);
        worker.addProperty("price", Call.str(tier, "unitPrice"));
        worker.addProperty("high_coverage", Call.str(tier, "highCoverage"));
        worker.addProperty("is_must", "0");
        products.add(worker);
        JsonObject site = product(call, "11", orderId);
        JsonObject plan = gzzrxPlan(call);
        site.addProperty("price", plan == null ? "" : Call.str(plan, "price"));
        site.addProperty("high_coverage", plan == null ? "" : Call.str(plan, "highCoverage"));
        site.addProperty("intro", plan == null ? "" : Call.str(plan, "desc"));
        site.addProperty("is_must", "1");
        products.add(site);
        data.add("insuranceInfo", products);
        return data;
    }

    private static JsonObject product(Call call, String kind, String orderId) {
        JsonObject p = new JsonObject();
        p.addProperty("kind_code", kind);
        p.addProperty("name", "10".equals(kind) ? "师傅保障费" : "施工保障费");
        p.addProperty("days", "1");
        p.addProperty("begin_time", "");
        String[] state = coverState(call, orderId, kind);
        p.addProperty("statusCode", state[0]);
        p.addProperty("statusDesc", state[1]);
        p.addProperty("details_url", "");
        return p;
    }

    /** insuranceTypeList.do: the worker cover tiers. */
    static JsonElement typeList(Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject type : call.server.data("rsywxTypes")) {
            JsonObject row = new JsonObject();
            row.addProperty("code", Call.str(type, "code"));
            row.addProperty("name", Call.str(type, "name"));
            row.addProperty("high_coverage", Call.str(type, "highCoverage"));
            row.addProperty("intro", "");
            rows.add(row);
        }
        return rows;
    }
}
