// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The cash deposit: the caller's record in "cashDeposits" (status_code 1 unpaid, 2 paid and
 * waiting for the contract, 3 contract in review, 4 signed, 5 signing failed, 8 surrender applied
 * for). Only a payment notice (never sent to the stand-in) moves it from 1 to 2.
 */
final class Deposits {

    private Deposits() {
    }

    static JsonObject deposit(Call call) throws ApiError {
        JsonObject deposit = Funds.own(call, "cashDeposits");
        if (deposit == null) {
            deposit = new JsonObject();
            deposit.addProperty("workerId", Call.str(call.requireAccount(), "workerId"));
            deposit.addProperty("status_code", "1");
            deposit.addProperty("status_desc", "未缴纳");
            call.server.data("cashDeposits").add(deposit);
        }
        return deposit;
    }

    /** The deposit's terms; an account whose identity is not checked is asked to complete it. */
    static JsonElement advisory(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject data = call.server.data("cashDepositAdvisory").get(0).deepCopy();
        data.addProperty("workerAuditFairlyText", "1".equals(Call.str(account, "identityStatus"))
                ? "" : "您的资料尚未审核通过，请先完善资料");
        return data;
    }

    /** The contract to sign: the signer from the account, the contract id of the paid deposit. */
    static JsonElement setOutSign(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject deposit = deposit(call);
        JsonObject data = new JsonObject();
        data.addProperty("service_tel", "4008000000");
        data.addProperty("contract_tmpl_url", call.server.url() + "files/contract/tmpl-" + call.param("busType") + ".html");
        data.addProperty("identity_card", Call.str(account, "identityCard"));
        data.addProperty("full_name", Call.str(account, "workerName"));
        data.addProperty("mobile", Call.str(account, "tel"));
        data.addProperty("company_name", Call.str(account, "companyName"));
        data.addProperty("contract_id", "C" + Call.str(account, "workerId") + "-" + call.param("busType"));
        data.addProperty("busType", call.param("busType"));
        data.addProperty("status_code", Call.str(deposit, "status_code"));
        return data;
    }

    /**
     * Signs the contract of a paid deposit (status 2); any other status is refused. The
     * registration (busType 11) and online order-taking (12) contracts need no deposit: they join
     * the worker's contracts.
     */
    static JsonElement officialSign(Call call) throws ApiError {
        JsonObject deposit = deposit(call);
        JsonObject data = new JsonObject();
        String contract = call.param("contract_id");
        if (contract.endsWith("-11") || contract.endsWith("-12")) {
            JsonObject signed = new JsonObject();
            signed.addProperty("workerId", call.param("workerId"));
            signed.addProperty("applyNo", call.server.newId());
            signed.addProperty("contractName", contract.endsWith("-11") ? "平台注册服务协议" : "在线接单协议");
            signed.addProperty("url", call.server.url() + "files/contract/" + contract + ".pdf");
            call.server.data("workerContracts").add(signed);
            data.addProperty("isSuccess", "1");
            data.addProperty("errorMsg", "");
            return data;
        }
        if (!"2".equals(Call.str(deposit, "status_code"))) {
            data.addProperty("isSuccess", "0");
            data.addProperty("errorMsg", "请先缴纳保证金");
            return data;
        }
        deposit.addProperty("status_code", "3");
        deposit.addProperty("status_desc", "审核中");
        deposit.addProperty("contract_id", call.param("contract_id"));
        deposit.addProperty("apply_no", call.server.newId());
        data.addProperty("isSuccess", "1");
        data.addProperty("errorMsg", "");
        return data;
    }

    static JsonElement flag(Call call) throws ApiError {
        JsonObject data = deposit(call).deepCopy();
        data.addProperty("service_tel", "4008000000");
        return data;
    }

    /**
     * The goods deposits the caller paid with orders ("orderDeposits"), their total, and whether
     * a cash deposit is paid (which spares them).
     */
    static JsonElement goodsDeposits(Call call) throws ApiError {
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO.setScale(2);
        for (JsonObject row : Funds.mine(call, "orderDeposits")) {
            rows.add(row);
            total = total.add(Funds.amount(row, "depositAmount"));
        }
        boolean paid = !"1".equals(Call.str(deposit(call), "status_code"));
        JsonObject data = new JsonObject();
        data.addProperty("depositTotalAmount", total.toPlainString());
        data.addProperty("reminderContent", "订单完工且无纠纷后，押金转为可提现金额");
        data.addProperty("isPay", paid ? "1" : "0");
        data.addProperty("isPayTip", paid ? "" : "缴纳保证金后接单可免交订单押金");
        data.add("depositGLList", rows);
        return data;
    }

    /**
     * orderDeposit/depositWddApply.do {orderId}: asks to withdraw the caller's goods deposit of
     * the order once it is withdrawable (statusCode "2"); the answer is the notice shown.
     */
    static JsonElement applyGoodsDeposit(Call call) throws ApiError {
        for (JsonObject row : Funds.mine(call, "orderDeposits")) {
            if (call.param("orderId").equals(Call.str(row, "orderId"))) {
                if (!"2".equals(Call.str(row, "statusCode"))) {
                    throw new ApiError(Funds.REFUSED, "该押金当前不可提现");
                }
                row.addProperty("statusCode", "3");
                row.addProperty("statusDesc", "提现申请中");
                return new com.google.gson.JsonPrimitive("押金" + Call.str(row, "wddAmount") + "元提现申请已提交，请等待审核");
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "押金记录不存在");
    }

    /** The orders of one batch payment: "orderDeposits" rows of batchPayId id with their orders. */
    static JsonElement batchOrders(Call call) throws ApiError {
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        for (JsonObject row : Funds.mine(call, "batchDepositOrders")) {
            if (call.param("id").equals(Call.str(row, "batchPayId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject signed(Call call) throws ApiError {
        JsonObject deposit = deposit(call);
        if (Call.str(deposit, "apply_no").isEmpty() || !call.param("apply_no").equals(Call.str(deposit, "apply_no"))) {
            throw new ApiError(ApiError.NOT_FOUND, "合同不存在");
        }
        return deposit;
    }

    static JsonElement contractLink(Call call) throws ApiError {
        return new com.google.gson.JsonPrimitive(call.server.url() + "files/contract/" + Call.str(signed(call), "apply_no") + ".html");
    }

    /** Null when the deposit may be surrendered (signed, no application pending), else the reason. */
    static JsonElement checkSurrender(Call call) throws ApiError {
        JsonObject deposit = deposit(call);
        if ("4".equals(Call.str(deposit, "status_code"))) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        JsonObject data = new JsonObject();
        data.addProperty("busCode", "8".equals(Call.str(deposit, "status_code")) ? "tb_applied" : "not_signed");
        data.addProperty("errorContent", "8".equals(Call.str(deposit, "status_code"))
                ? "您已提交退保申请，请耐心等待" : "保证金合同尚未生效，暂不能申请退保");
        data.addProperty("lastDateDesc", "");
        return data;
    }

    static JsonElement applySurrender(Call call) throws ApiError {
        JsonObject deposit = signed(call);
        if (!"4".equals(Call.str(deposit, "status_code"))) {
            throw new ApiError(Funds.REFUSED, "当前状态不能申请退保");
        }
        deposit.addProperty("status_code", "8");
        deposit.addProperty("status_desc", "退保申请中");
        deposit.addProperty("cause", call.param("cause"));
        return com.google.gson.JsonNull.INSTANCE;
    }

    static JsonElement repealSurrender(Call call) throws ApiError {
        JsonObject deposit = signed(call);
        if (!"8".equals(Call.str(deposit, "status_code"))) {
            throw new ApiError(Funds.REFUSED, "没有待撤销的退保申请");
        }
        deposit.addProperty("status_code", "4");
        deposit.addProperty("status_desc", "已签约");
        deposit.remove("cause");
        return com.google.gson.JsonNull.INSTANCE;
    }

    private static com.google.gson.JsonArray plans(Call call, int direction) throws ApiError {
        java.math.BigDecimal current = Funds.amount(deposit(call), "contract_amount");
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        for (JsonObject plan : call.server.data("cashDepositPlans")) {
            int cmp = Funds.amount(plan, "amount").compareTo(current);
            if (direction == 0 || cmp * direction > 0) {
                rows.add(plan);
            }
        }
        return rows;
    }

    /** A company's deposit plans, with the annual agreement. */
    static JsonElement index(Call call) throws ApiError {
        JsonObject data = new JsonObject();
        data.addProperty("agreementUrl", call.server.url() + "files/contract/agreement.html");
        data.add("cashDepositList", plans(call, 0));
        return data;
    }

    /** Plans above (direction 1, upgrade) or below (-1, downgrade) the signed amount. */
    static Op change(int direction) {
        return call -> {
            JsonObject deposit = deposit(call);
            if (!"4".equals(Call.str(deposit, "status_code"))) {
                throw new ApiError(Funds.REFUSED, "保证金合同尚未生效");
            }
            JsonObject data = new JsonObject();
            data.addProperty("agreementUrl", call.server.url() + "files/contract/agreement.html");
            data.addProperty("yjAmount", Call.str(deposit, "contract_amount"));
            data.addProperty("bjAmount", "0");
            data.add("cashDepositList", plans(call, direction));
            return data;
        };
    }

    /** The deposit of a company, its questions and whether a higher plan exists. */
    static JsonElement detail(Call call) throws ApiError {
        JsonObject data = deposit(call).deepCopy();
        data.add("info_list", call.server.data("cashDepositAdvisory").get(0).get("info_list"));
        data.addProperty("service_tel", "4008000000");
        data.addProperty("canUpLevel", plans(call, 1).size() > 0);
        return data;
    }

    /**
     * A company's surrender (amount = the whole deposit, with reasons) or downgrade (amount = the
     * part given back) of a signed deposit.
     */
    static JsonElement companySurrender(Call call) throws ApiError {
        JsonObject deposit = signed(call);
        if (!"4".equals(Call.str(deposit, "status_code"))) {
            throw new ApiError(Funds.REFUSED, "当前状态不能申请退保");
        }
        java.math.BigDecimal amount = Funds.amount(call.body, "amount");
        if (amount.signum() <= 0 || amount.compareTo(Funds.amount(deposit, "contract_amount")) > 0) {
            throw new ApiError(Funds.REFUSED, "退还金额有误");
        }
        boolean whole = amount.compareTo(Funds.amount(deposit, "contract_amount")) == 0;
        deposit.addProperty("status_code", "8");
        deposit.addProperty("status_desc", whole ? "退保申请中" : "降级申请中");
        deposit.addProperty("tuibaoAmount", amount.toPlainString());
        deposit.addProperty("cause", call.param("reasons"));
        return com.google.gson.JsonNull.INSTANCE;
    }

    /** The caller's goods deposits turned into withdrawable money ("wddRecords"), 10 a page. */
    static JsonElement wddList(Call call) throws ApiError {
        java.util.List<JsonObject> rows = Funds.mine(call, "wddRecords");
        int page = Math.max(1, Funds.number(call.param("page")));
        com.google.gson.JsonArray paged = new com.google.gson.JsonArray();
        for (int i = (page - 1) * 10; i < rows.size() && i < page * 10; i++) {
            paged.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", String.valueOf(Math.max(1, (rows.size() + 9) / 10)));
        data.add("data", paged);
        return data;
    }

    static JsonElement wddInfo(Call call) throws ApiError {
        for (JsonObject row : Funds.mine(call, "wddRecords")) {
            if (call.param("id").equals(Call.str(row, "listId"))) {
                return row;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
    }
}
