// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Funds: the balances of each account ("funds", one record per workerId), the pay
 * password, the bound bank card, withdrawals and the fund records they leave ("dealRecords").
 */
final class Funds {
    /** A refused request: the app toasts the message. */
    static final String REFUSED = "11101400";

    private Funds() {
    }

    /** The caller's funds record (made empty on first use). */
    static JsonObject funds(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        for (JsonObject record : call.server.data("funds")) {
            if (workerId.equals(Call.str(record, "workerId"))) {
                return record;
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("workerId", workerId);
        call.server.data("funds").add(record);
        return record;
    }

    /** The caller's record in a collection keyed by workerId, or null. */
    static JsonObject own(Call call, String collection) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        for (JsonObject record : call.server.data(collection)) {
            if (workerId.equals(Call.str(record, "workerId"))) {
                return record;
            }
        }
        return null;
    }

    /** Where the caller's withdrawals go: a company's account on file, else the bound card. */
    private static JsonObject payee(Call call) throws ApiError {
        return "1".equals(Call.str(call.requireAccount(), "isCompany")) ? Company.company(call) : funds(call);
    }

    static JsonElement accountInfo(Call call) throws ApiError {
        JsonObject data = funds(call).deepCopy();
        data.remove("payPwd");
        JsonObject deposit = own(call, "cashDeposits");
        data.addProperty("status_code", deposit == null ? "1" : Call.str(deposit, "status_code"));
        data.addProperty("status_desc", deposit == null ? "未缴纳" : Call.str(deposit, "status_desc"));
        return data;
    }

    static JsonElement checkPayPwd(Call call) throws ApiError {
        return new JsonPrimitive(Call.str(funds(call), "payPwd").isEmpty() ? "0" : "1");
    }

    static JsonElement bindingAccount(Call call) throws ApiError {
        JsonObject funds = funds(call);
        boolean bound = !Call.str(funds, "bankNo").isEmpty();
        JsonObject data = new JsonObject();
        data.addProperty("bindFlag", bound ? "1" : "0");
        data.addProperty("accountTypeName", bound ? "银行卡" : "");
        data.addProperty("receiptAccount", Call.str(funds, "bankNo"));
        data.addProperty("closeBingingBankFlag", "0");
        return data;
    }

    /** The withdrawal page: limits from the funds record, the usable balance, whether the payee has a card. */
    static JsonElement toWithdraw(Call call) throws ApiError {
        return withdrawPage(call, "usable_amount");
    }

    /** The old-balance withdrawal page of a company: the same, on originalBalance. */
    static JsonElement oldWithdrawPage(Call call) throws ApiError {
        return withdrawPage(call, "originalBalance");
    }

    private static JsonElement withdrawPage(Call call, String balanceKey) throws ApiError {
        JsonObject funds = funds(call);
        JsonObject data = new JsonObject();
        data.addProperty("presentatWithdrawals", amount(funds, balanceKey).toPlainString());
        for (String key : new String[]{"bntxAmount", "bntxRemark", "forbidWithdrayDescribe", "allowWithDrawPrice",
                "allowWithDrawPriceRemarks", "withdrawTip"}) {
            data.addProperty(key, Call.str(funds, key));
        }
        data.addProperty("maxWithDrawPrice", Call.str(call.requireAccount(), "max_withdraw_amount"));
        data.addProperty("isBindingBank", Call.str(payee(call), "bankNo").isEmpty() ? 0 : 1);
        data.addProperty("url", Call.str(funds, "bindBankUrl"));
        data.add("withdrawVo", funds.has("withdrawVo") ? funds.get("withdrawVo") : JsonNull.INSTANCE);
        return data;
    }

    static JsonElement withdrawNotice(Call call) throws ApiError {
        return new JsonPrimitive(Call.str(funds(call), "bindBankUrl"));
    }

    /** 申请提现 from the usable balance: pay password, payee's card and balance are checked. */
    static JsonElement withdraw(Call call) throws ApiError {
        return takeOut(call, "usable_amount", true);
    }

    /** A company's withdrawal of its old balance. */
    static JsonElement withdrawOld(Call call) throws ApiError {
        return takeOut(call, "originalBalance", false);
    }

    private static JsonElement takeOut(Call call, String balanceKey, boolean needsCard) throws ApiError {
        JsonObject funds = funds(call);
        if (Call.str(funds, "payPwd").isEmpty()) {
            throw new ApiError(REFUSED, "您还未设置提现密码!");
        }
        if (!Call.str(funds, "payPwd").equals(call.param("payPwd"))) {
            throw new ApiError(REFUSED, "支付密码错误");
        }
        if (needsCard && Call.str(payee(call), "bankNo").isEmpty()) {
            throw new ApiError(REFUSED, "请先绑定银行卡");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError(REFUSED, "请输入正确的提现金额");
        }
        BigDecimal balance = amount(funds, balanceKey);
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            throw new ApiError(REFUSED, "可提现余额不足");
        }
        funds.addProperty(balanceKey, balance.subtract(amount).setScale(2).toPlainString());
        if ("usable_amount".equals(balanceKey)) {
            funds.addProperty("account_amount", amount(funds, "account_amount").subtract(amount).setScale(2).toPlainString());
        }
        JsonObject record = new JsonObject();
        record.addProperty("listId", call.server.newId());
        record.addProperty("workerId", Call.str(funds, "workerId"));
        record.addProperty("type", "withdraw");
        record.addProperty("busTypeName", "提现");
        record.addProperty("dealTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.addProperty("dealStatusDesc", "处理中");
        record.addProperty("dealStatusColor", "#ff9900");
        record.addProperty("amount", "-" + amount.setScale(2).toPlainString());
        record.addProperty("amountColor", "#333333");
        record.addProperty("content", "提现至" + Call.str(payee(call), "bankName"));
        for (String key : new String[]{"orderIds", "invoiceType", "expressCompany", "receiverName", "receiverTel", "areaCode", "address"}) {
            if (!call.param(key).isEmpty()) {
                record.addProperty(key, call.param(key));
            }
        }
        call.server.data("dealRecords").add(0, record);
        java.util.List<String> orderIds = java.util.Arrays.asList(call.param("orderIds").split(","));
        call.server.data("withdrawOrders").removeIf(order -> orderIds.contains(Call.str(order, "orderId")));    // withdrawn once
        return JsonNull.INSTANCE;
    }

    /**
     * The caller's fund records, newest first, filtered by searchMonth (yyyyMM) and type, 10 a
     * page, grouped by month.
     */
    static JsonElement dealRecords(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        String month = call.param("searchMonth");
        String type = call.param("type");
        JsonArray rows = new JsonArray();
        for (JsonObject record : call.server.data("dealRecords")) {
            String recordMonth = Call.str(record, "dealTime").replace("-", "");
            recordMonth = recordMonth.length() >= 6 ? recordMonth.substring(0, 6) : "";
            if (workerId.equals(Call.str(record, "workerId")) && (month.isEmpty() || month.equals(recordMonth))
                    && (type.isEmpty() || type.equals(Call.str(record, "type")))) {
                rows.add(record);
            }
        }
        int page = Math.max(1, number(call.param("page")));
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (int i = (page - 1) * 10; i < rows.size() && i < page * 10; i++) {
            JsonObject record = rows.get(i).getAsJsonObject();
            String key = Call.str(record, "dealTime").substring(0, 7).replace("-", "");
            months.computeIfAbsent(key, k -> new JsonArray()).add(record);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : months.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("month", e.getKey());
            group.add("dealList", e.getValue());
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", String.valueOf(Math.max(1, (rows.size() + 9) / 10)));
        data.add("data", groups);
        return data;
    }

    /** The caller's bound card, or empty fields. */
    static JsonElement bankInfo(Call call) throws ApiError {
        JsonObject funds = funds(call);
        JsonObject data = new JsonObject();
        data.addProperty("bankName", Call.str(funds, "bankName"));
        data.addProperty("bankNo", Call.str(funds, "bankNo"));
        return data;
    }

    /** The bank of a card number, found by the card's leading digits in "banks". */
    static JsonElement bankByCardNo(Call call) throws ApiError {
        String bankNo = call.param("bankNo");
        for (JsonObject bank : call.server.data("banks")) {
            if (!bankNo.isEmpty() && bankNo.startsWith(Call.str(bank, "bin"))) {
                JsonObject data = new JsonObject();
                data.addProperty("bankId", Call.str(bank, "bankId"));
                data.addProperty("bankName", Call.str(bank, "bankName"));
                data.addProperty("workerName", Call.str(call.requireAccount(), "workerName"));
                return data;
            }
        }
        throw new ApiError(REFUSED, "暂不支持该银行卡");
    }

    static JsonElement bindBank(Call call) throws ApiError {
        JsonObject bank = null;
        for (JsonObject b : call.server.data("banks")) {
            if (call.param("bankId").equals(Call.str(b, "bankId"))) {
                bank = b;
            }
        }
        if (bank == null || !call.param("bankNo").startsWith(Call.str(bank, "bin"))) {
            throw new ApiError(REFUSED, "银行卡信息有误");
        }
        JsonObject funds = funds(call);
        funds.addProperty("bankNo", call.param("bankNo"));
        funds.addProperty("bankId", Call.str(bank, "bankId"));
        funds.addProperty("bankName", Call.str(bank, "bankName"));
        funds.addProperty("branchBankName", call.param("branchBankName"));
        funds.addProperty("cardHolder", call.param("cardHolder"));
        return JsonNull.INSTANCE;
    }

    static JsonElement deleteBank(Call call) throws ApiError {
        JsonObject funds = funds(call);
        for (String key : new String[]{"bankNo", "bankId", "bankName", "branchBankName", "cardHolder"}) {
            funds.remove(key);
        }
        return JsonNull.INSTANCE;
    }

    /** The caller's unpaid bills ("waitBills") and their total. */
    static JsonElement waitBills(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        JsonArray bills = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject bill : call.server.data("waitBills")) {
            if (workerId.equals(Call.str(bill, "workerId"))) {
                bills.add(bill);
                total = total.add(amount(bill, "amount"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalAmount", total.setScale(2).toPlainString());
        data.addProperty("remarks", "待收款为已完工未结算的订单金额");
        data.add("billList", bills);
        return data;
    }

    static BigDecimal amount(JsonObject record, String key) {
        try {
            return new BigDecimal(Call.str(record, key));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> mine(Call call, String collection) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject record : call.server.data(collection)) {
            if (workerId.equals(Call.str(record, "workerId"))) {
                rows.add(record);
            }
        }
        return rows;
    }

    /** listType aval: usable coupons (ky, kgq); history: used or expired ones (yy, gq). */
    static JsonElement coupons(Call call) throws ApiError {
        boolean aval = "aval".equals(call.param("listType"));
        JsonArray rows = new JsonArray();
        for (JsonObject coupon : mine(call, "coupons")) {
            String state = Call.str(coupon, "state");
            if (aval == ("ky".equals(state) || "kgq".equals(state))) {
                rows.add(coupon);
            }
        }
        return rows;
    }

    /**
     * The caller's income ("incomes", by workEndTime) from startDate to endDate (yyyy-MM-dd; by
     * default this month up to today), its total and count, 10 orders a page.
     */
    static JsonElement income(Call call) throws ApiError {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String start = call.param("startDate").isEmpty() ? today.substring(0, 8) + "01" : call.param("startDate");
        String end = call.param("endDate").isEmpty() ? today : call.param("endDate");
        JsonArray rows = new JsonArray();
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (JsonObject income : mine(call, "incomes")) {
            String day = Call.str(income, "workEndTime");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                rows.add(income);
                total = total.add(amount(income, "amount"));
            }
        }
        int page = Math.max(1, number(call.param("page")));
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * 10; i < rows.size() && i < page * 10; i++) {
            paged.add(rows.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("page", page);
        pageInfo.addProperty("totalPage", Math.max(1, (rows.size() + 9) / 10));
        pageInfo.add("data", paged);
        JsonObject data = new JsonObject();
        data.addProperty("startDate", start);
        data.addProperty("endDate", end);
        data.addProperty("totalAmount", total.toPlainString());
        data.addProperty("totalQuantity", String.valueOf(rows.size()));
        data.add("pageInfo", pageInfo);
        return data;
    }

    /** A manager's report set-up: the levels (properties) they manage and this month (yyyy-MM). */
    static JsonElement reportPrepare(Call call) throws ApiError {
        JsonArray levels = new JsonArray();
        for (JsonObject level : mine(call, "reportLevels")) {
            levels.add(level);
        }
        JsonObject data = new JsonObject();
        data.addProperty("monthToInit", new SimpleDateFormat("yyyy-MM").format(new Date()));
        data.add("levelList", levels);
        return data;
    }

    /** A month's totals over the manager's "reportEntries", of one level or (levelId "") all. */
    static JsonElement report(Call call) throws ApiError {
        String[] keys = {"completeTotalOrderNum", "totalEarn", "expense", "insuranceConsume", "award", "punish"};
        BigDecimal[] sums = new BigDecimal[keys.length];
        java.util.Arrays.fill(sums, BigDecimal.ZERO);
        for (JsonObject entry : mine(call, "reportEntries")) {
            if (call.param("month").equals(Call.str(entry, "month"))
                    && (call.param("levelId").isEmpty() || call.param("levelId").equals(Call.str(entry, "levelId")))) {
                for (int k = 0; k < keys.length; k++) {
                    sums[k] = sums[k].add(amount(entry, keys[k]));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty(keys[0], sums[0].toPlainString());
        for (int k = 1; k < keys.length; k++) {
            data.addProperty(keys[k], sums[k].setScale(2).toPlainString());
        }
        return data;
    }

    /**
     * Last month's bill from "incomes": the caller's total and orders, their rank among the
     * workers with income that month, and six months of totals and order counts for the charts.
     */
    static JsonElement monthBill(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        String workerId = Call.str(account, "workerId");
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        String[] months = new String[6];
        for (int i = 5; i >= 0; i--) {
            calendar.add(java.util.Calendar.MONTH, -1);
            months[i] = monthFormat.format(calendar.getTime());
        }
        String last = months[5];
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        BigDecimal[] mine = new BigDecimal[6];
        int[] orders = new int[6];
        java.util.Arrays.fill(mine, BigDecimal.ZERO);
        for (JsonObject income : call.server.data("incomes")) {
            String month = Call.str(income, "workEndTime").length() >= 7 ? Call.str(income, "workEndTime").substring(0, 7) : "";
            if (last.equals(month)) {
                totals.merge(Call.str(income, "workerId"), amount(income, "amount"), BigDecimal::add);
            }
            for (int i = 0; i < 6; i++) {
                if (months[i].equals(month) && workerId.equals(Call.str(income, "workerId"))) {
                    mine[i] = mine[i].add(amount(income, "amount"));
                    orders[i]++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("searchMonth", last);
        data.addProperty("workerName", Call.str(account, "workerName"));
        data.addProperty("workerHeaderImgUrl", "");
        if (orders[5] == 0) {
            data.addProperty("monthIncomeFlag", "0");
            data.addProperty("noneIncomeHintInfo", "上月暂无完工收入，继续加油哦");
        } else {
            int rank = 1;
            for (BigDecimal other : totals.values()) {
                if (other.compareTo(mine[5]) > 0) {
                    rank++;
                }
            }
            int beaten = totals.size() - rank;
            data.addProperty("monthIncomeFlag", "1");
            data.addProperty("incomeTotalPrice", mine[5].toPlainString());
            data.addProperty("workEndOrderNum", String.valueOf(orders[5]));
            data.addProperty("incomeRankingNum", "全国第" + rank);
            data.addProperty("defeatProportion", (totals.size() <= 1 ? 100 : beaten * 100 / (totals.size() - 1)) + "%");
        }
        JsonObject income = new JsonObject();
        JsonObject count = new JsonObject();
        JsonArray incomeBars = new JsonArray();
        JsonArray countBars = new JsonArray();
        for (int i = 0; i < 6; i++) {
            JsonObject bar = new JsonObject();
            bar.addProperty("code", months[i]);
            bar.addProperty("name", mine[i].doubleValue());
            incomeBars.add(bar);
            JsonObject countBar = new JsonObject();
            countBar.addProperty("code", months[i]);
            countBar.addProperty("name", orders[i]);
            countBars.add(countBar);
        }
        income.addProperty("name", "收入分析");
        income.add("data", incomeBars);
        count.addProperty("name", "订单数量分析");
        count.add("data", countBars);
        data.add("incomePublicityVo", income);
        data.add("workEndOrderNumPublicityVo", count);
        return data;
    }

    /** Notes that the caller shared a month's bill. */
    static JsonElement monthBillShare(Call call) throws ApiError {
        JsonObject share = new JsonObject();
        share.addProperty("workerId", Call.str(call.requireAccount(), "workerId"));
        share.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        call.server.data("monthBillShares").add(share);
        return JsonNull.INSTANCE;
    }
}
