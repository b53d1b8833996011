// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules of taking orders: home page, waiting orders, quotes, accepting and declining.
 * An order is one record of "orders" with the fields of demon.WaitOrderDetailM / WaitOrderListM /
 * OrderListM, plus:
 * - markPage: the list it is in: "dqd" (open to sign up / quote, no worker), "ddqr" (given to
 *   workerId, waiting for him to accept), "ddyy", "ddqd", "ddwg", "ddys", "ycdd", "dzp", "ywc";
 * - workerId: the engineer it is given to ("" while open);
 * - provinceCode, cityCode, areaCode, brandCode: what the filters match;
 * - depositAmount: the deposit taking it costs.
 * A sign-up or quote is one record of "orderQuotes" {orderId, workerId, labourPrice,
 * materialsPrice, otherPrice}.
 */
final class Orders {
    private static final int PAGE_SIZE = 10;
    private static final int NEARBY_KM = 50;
    private static final String NATIONWIDE = "000000";
    private static final int UPGRADE_AMOUNT = 500;
    private static final String[][] STATUS = {{"ddqr", "待确认"}, {"ddyy", "待预约"}, {"ddqd", "待签到"},
            {"ddwg", "待完工"}, {"ddys", "待验收"}, {"ycdd", "异常订单"}, {"dzp", "待指派"}, {"ywc", "已完工"}};

    /**
     * common/getGuide.do: the account's WeChat binding and whether a company still sees the guide.
     */
    static JsonElement guide(Call call) {
        JsonObject account = call.account();
        JsonObject data = new JsonObject();
        data.addProperty("bindingWeixinFlag", "1".equals(Call.str(account, "bindingWeixinFlag")) ? 1 : 0);
        data.addProperty("companyIsGuide", Call.str(account, "companyIsGuide").isEmpty() ? "0" : Call.str(account, "companyIsGuide"));
        return data;
    }

    /**
     * common/getNewFirstPage.do: adverts, notices and videos, the caller's order counts and city.
     */
    static JsonElement firstPage(Call call) {
        JsonObject account = call.account();
        JsonObject data = new JsonObject();
        data.add("advertBeans", all(call, "homeAdverts"));
        data.add("informationList", all(call, "homeInformation"));
        data.add("videoList", all(call, "homeVideos"));
        data.addProperty("backgroundPicUrl", "");
        data.addProperty("backgroundColor", "");
        if (account != null) {
            data.addProperty("unReadMsgNum", String.valueOf(Messages.unread(call.server, Call.str(account, "workerId"))));
            data.add("resMyOrderNumInfo", orderNum(call));
            JsonArray pageOrderBeans = new JsonArray();
            pageOrderBeans.add(cityBean("", "全国", call));
            if (!Call.str(account, "cityCode").isEmpty()) {
                pageOrderBeans.add(cityBean(Call.str(account, "cityCode"), Call.str(account, "cityName"), call));
            }
            data.add("pageOrderBeans", pageOrderBeans);
        }
        return data;
    }

    /**
     * workerOrder/myOrderNum.do (and the home badges): the caller's orders per list.
     */
    static JsonObject orderNum(Call call) {
        String workerId = call.param("workerId");
        JsonObject counts = new JsonObject();
        for (String mark : new String[]{"ddqr", "ddyy", "ddqd", "ddwg", "ddys", "dzp"}) {
            int n = 0;
            for (JsonObject order : call.server.data("orders")) {
                if (mark.equals(Call.str(order, "markPage")) && !workerId.isEmpty() && workerId.equals(Call.str(order, "workerId"))) {
                    n++;
                }
            }
            counts.addProperty(mark + "Num", String.valueOf(n));
        }
        return counts;
    }

    static JsonElement myOrderNum(Call call) throws ApiError {
        call.requireAccount();
        return orderNum(call);
    }

    /**
     * waitOrder/dqd_orderList.do {page, areaCode, latitude, longitude}: open orders, the caller's
     * quoted ones flagged "ybj".
     */
    static JsonElement waitList(Call call) {
        String areaCode = call.param("areaCode");
        String workerId = call.param("workerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : call.server.data("orders")) {
            if (!"dqd".equals(Call.str(order, "markPage")) || !inArea(order, areaCode)) {
                continue;
            }
            JsonObject row = row(call, order);
            if (quote(call, Call.str(order, "orderId"), workerId) != null) {
                row.addProperty("pageFlag", "ybj");
                row.addProperty("quoteNum", "已有" + quoteCount(call, Call.str(order, "orderId")) + "人报价");
            } else {
                row.addProperty("pageFlag", "dqd");
            }
            rows.add(row);
        }
        return page(call, rows);
    }

    /**
     * waitOrder/djd_orderList.do, workerOrder/wwcnew_orderList.do, workerOrder/ywc_orderList.do
     * {page, markPage (djd: "ddqr"), searchValue, selAreaCode, selBrandCode}: the caller's orders.
     */
    static JsonElement myList(Call call) throws ApiError {
        call.requireAccount();
        String mark = call.path.startsWith("waitOrder/djd") ? "ddqr"
                : call.path.startsWith("workerOrder/ywc") && call.param("markPage").isEmpty() ? "ywc" : call.param("markPage");
        String search = call.param("searchValue").trim();
        List<String> areas = codes(call.param("selAreaCode"));
        List<String> brands = codes(call.param("selBrandCode"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : mine(call, mark)) {
            if (!search.isEmpty() && !(Call.str(order, "orderId") + Call.str(order, "storeName") + Call.str(order, "address")).contains(search)) {
                continue;
            }
            if (!areas.isEmpty() && !areas.contains(Call.str(order, "areaCode"))
                    || !brands.isEmpty() && !brands.contains(Call.str(order, "brandCode"))) {
                continue;
            }
            JsonObject row = row(call, order);
            row.addProperty("orderStatusFlagName", statusName(mark));
            if ("ddqr".equals(mark)) {
                row.addProperty("pageFlag", "djd");
            }
            rows.add(row);
        }
        return page(call, rows);
    }

    /**
     * waitOrder/screenInfo.do {markPage}: the brands and areas of the caller's orders in that list.
     */
    static JsonElement screenInfo(Call call) throws ApiError {
        call.requireAccount();
        Map<String, String> brands = new LinkedHashMap<>();
        Map<String, Map<String, String>> cities = new LinkedHashMap<>();
        String mark = call.param("markPage").isEmpty() ? "ddqr" : call.param("markPage");
        for (JsonObject order : mine(call, mark)) {
            if (!Call.str(order, "brandCode").isEmpty()) {
                brands.put(Call.str(order, "brandCode"), Call.str(order, "brandName"));
            }
            cities.computeIfAbsent(Call.str(order, "cityName"), c -> new LinkedHashMap<>())
                    .put(Call.str(order, "areaCode"), Call.str(order, "areaName"));
        }
        JsonObject data = new JsonObject();
        data.add("brandList", kv(brands));
        JsonArray cityList = new JsonArray();
        for (Map.Entry<String, Map<String, String>> city : cities.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("cityInfo", city.getKey());
            c.add("areaList", kv(city.getValue()));
            cityList.add(c);
        }
        data.add("cityList", cityList);
        return data;
    }

    /**
     * waitOrder/nearbyOrder.do {latitude, longitude}: open orders with coordinates within NEARBY_KM,
     * nearest first, interval = their distance in km.
     */
    static JsonElement nearby(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : call.server.data("orders")) {
            JsonObject at = order.has("coordinatesInfo") ? order.getAsJsonObject("coordinatesInfo") : null;
            if ("dqd".equals(Call.str(order, "markPage")) && at != null) {
                JsonObject row = new JsonObject();
                row.addProperty("orderId", Call.str(order, "orderId"));
                row.addProperty("latitude", Call.str(at, "latitude"));
                row.addProperty("longitude", Call.str(at, "longitude"));
                String km = distance(call, order);
                if (km.isEmpty() || number(km) <= NEARBY_KM) {
                    row.addProperty("interval", km.isEmpty() ? String.valueOf(NEARBY_KM) : km);
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> Double.compare(number(Call.str(a, "interval")), number(Call.str(b, "interval"))));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /**
     * waitOrder/orderDetail.do {orderId}: orderStatusFlag "dqd" / "ybj" (the caller quoted) for an
     * open order, "djd" for one given to the caller.
     */
    static JsonElement detail(Call call) throws ApiError {
        JsonObject order = order(call, call.param("orderId"));
        JsonObject data = order.deepCopy();
        String mark = Call.str(order, "markPage");
        String workerId = call.param("workerId");
        if ("dqd".equals(mark)) {
            data.addProperty("orderStatusFlag", quote(call, Call.str(order, "orderId"), workerId) != null ? "ybj" : "dqd");
        } else if ("ddqr".equals(mark) && workerId.equals(Call.str(order, "workerId"))) {
            data.addProperty("orderStatusFlag", "djd");
        } else {
            throw new ApiError(ORDER_GONE, "订单已被接走");
        }
        data.remove("workerId");
        JsonArray groups = new JsonArray();
        for (JsonObject group : call.server.data("orderAttrGroups")) {
            if (Call.str(order, "orderId").equals(Call.str(group, "orderId"))) {
                JsonArray pictures = group.getAsJsonArray("workSitePictures");
                JsonObject row = new JsonObject();
                row.addProperty("groupId", Call.str(group, "groupId"));
                row.addProperty("showPicUrl", pictures.size() > 0 ? Call.str(pictures.get(0).getAsJsonObject(), "smallPic") : "");
                row.addProperty("picFlagInfo", pictures.size() + "张");
                row.add("attrKvList", group.get("attrBaseInfo"));
                groups.add(row);
            }
        }
        data.add("attrGroupList", groups);
        return data;
    }

    /**
     * waitOrder/workerQuoteSubmit.do {orderId, labour_price, materials_price, other_price}: signs
     * the caller up. Without a paid deposit the sign-up is kept and isPay "0" carries the tip.
     */
    static JsonElement submitQuote(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject order = openOrder(call);
        String workerId = Call.str(account, "workerId");
        if (quote(call, Call.str(order, "orderId"), workerId) != null) {
            throw new ApiError(ALREADY_QUOTED, "您已报名该订单");
        }
        checkPrice(call);
        JsonObject quote = new JsonObject();
        quote.addProperty("orderId", Call.str(order, "orderId"));
        quote.addProperty("workerId", workerId);
        setPrices(quote, call);
        call.server.data("orderQuotes").add(quote);
        JsonObject data = new JsonObject();
        boolean paid = "1".equals(Call.str(account, "isPay"));
        data.addProperty("isPay", paid ? "1" : "0");
        data.addProperty("isPayTip", paid ? "" : "报名已提交，您尚未缴纳保证金，缴纳后方可接单");
        return data;
    }

    /**
     * waitOrder/searchWorkerQuote.do {orderId}
     */
    static JsonElement searchQuote(Call call) throws ApiError {
        return myQuote(call);
    }

    /**
     * waitOrder/updateWorkerQuote.do {orderId, labour_price, materials_price, other_price}
     */
    static JsonElement updateQuote(Call call) throws ApiError {
        JsonObject quote = myQuote(call);
        checkPrice(call);
        setPrices(quote, call);
        return quote;
    }

    /**
     * waitOrder/repealQuote.do {orderId, reason}
     */
    static JsonElement repealQuote(Call call) throws ApiError {
        JsonObject quote = myQuote(call);
        if (call.param("reason").isEmpty()) {
            throw new ApiError(BAD_INPUT, "请选择撤销原因");
        }
        call.server.data("orderQuotes").remove(quote);
        return JsonNull.INSTANCE;
    }

    /**
     * waitOrder/beforeOrderReceivingCheck.do {orderIds "a,b,"}: orders given to the caller are
     * taken (moved to "ddyy") only with the deposit paid; otherwise busType "deposit_need" with
     * the deposit to pay. An engineer must first have signed the registration contract (among his
     * "workerContracts"): else busType "user_contract_need".
     */
    static JsonElement beforeReceivingCheck(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        List<JsonObject> orders = new ArrayList<>();
        for (String id : codes(call.param("orderIds"))) {
            JsonObject order = order(call, id);
            if (!"ddqr".equals(Call.str(order, "markPage")) || !Call.str(account, "workerId").equals(Call.str(order, "workerId"))) {
                JsonObject data = new JsonObject();
                data.addProperty("busType", "order_status_error");
                data.addProperty("busMessage", "订单" + id + "状态已变更，无法接单");
                data.addProperty("refreshOnly", false);
                return data;
            }
            orders.add(order);
        }
        if (orders.isEmpty()) {
            throw new ApiError(BAD_INPUT, "请选择订单");
        }
        JsonObject data = new JsonObject();
        if ("0".equals(Call.str(account, "isCompany")) && !registrationSigned(call, Call.str(account, "workerId"))) {
            data.addProperty("busType", "user_contract_need");
            data.addProperty("busMessage", "需要签约注册协议合同后才能接单");
            data.addProperty("refreshOnly", false);
            return data;
        }
        if (!"1".equals(Call.str(account, "isPay"))) {
            data.addProperty("busType", "deposit_need");
            data.addProperty("refreshOnly", false);
            data.add("depositInfo", deposit(orders));
            return data;
        }
        for (JsonObject order : orders) {
            order.addProperty("markPage", "ddyy");
        }
        data.addProperty("refreshOnly", true);
        return data;
    }

    /** Whether the worker has signed the registration contract (among his "workerContracts"). */
    static boolean registrationSigned(Call call, String workerId) {
        for (JsonObject contract : call.server.data("workerContracts")) {
            if (workerId.equals(Call.str(contract, "workerId")) && "平台注册服务协议".equals(Call.str(contract, "contractName"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * orderDeposit/getOrderDepositToken.do {thirdPayType "1" Alipay / "2" WeChat, orderIds}: a
     * deposit payment for orders given to the caller, kept unpaid in "orderDepositPayments" until
     * the payment service confirms it; the Alipay order string or the WeChat pay request.
     */
    static JsonElement depositToken(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        String type = call.param("thirdPayType");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ApiError(BAD_INPUT, "请选择支付方式");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (String id : codes(call.param("orderIds"))) {
            JsonObject order = order(call, id);
            if (!"ddqr".equals(Call.str(order, "markPage")) || !Call.str(account, "workerId").equals(Call.str(order, "workerId"))) {
                throw new ApiError(ORDER_GONE, "订单状态已变更");
            }
            orders.add(order);
        }
        if (orders.isEmpty()) {
            throw new ApiError(BAD_INPUT, "请选择订单");
        }
        JsonObject info = deposit(orders);
        JsonObject payment = new JsonObject();
        payment.addProperty("payId", call.server.newId());
        payment.addProperty("workerId", Call.str(account, "workerId"));
        payment.addProperty("orderIds", Call.str(info, "orderId"));
        payment.addProperty("amount", Call.str(info, "depositAmount"));
        payment.addProperty("thirdPayType", type);
        payment.addProperty("status", "unpaid");
        call.server.data("orderDepositPayments").add(payment);
        String payId = Call.str(payment, "payId");
        // The Alipay order string built here carries no app_id, sign or biz_content, so Alipay's
        // app SDK cannot start a real payment with it. A server that really used Alipay would
        // return the signed order string made by Alipay's server SDK.
        if ("1".equals(type)) {
            return new JsonPrimitive("method=alipay.trade.app.pay&out_trade_no=" + payId
                    + "&total_amount=" + Call.str(info, "depositAmount") + "&subject=接单押金");
        }
        // In this stub, the WeChat pay request leaves appid, partnerid and sign empty. Its
        // prepayid comes from the local payment id rather than from a WeChat prepay order, so the
        // WeChat SDK cannot open a real payment with it. A real WeChat app payment needs these
        // fields filled in and signed by the server.
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "");
        wx.addProperty("partnerid", "");
        wx.addProperty("prepayid", "wx" + payId);
        wx.addProperty("noncestr", Integer.toHexString(call.server.random.nextInt()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", "");
        return wx;
    }

    /**
     * orderDeposit/duoShaoYajinBuYiDingYaoJiao.do {orderIds}: the deposit the picked orders cost;
     * none with the cash deposit paid (cashDepositPayed "true" and its notice).
     */
    static JsonElement depositOf(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        List<JsonObject> orders = new ArrayList<>();
        for (String id : codes(call.param("orderIds"))) {
            orders.add(order(call, id));
        }
        boolean paid = "1".equals(Call.str(account, "isPay"));
        JsonObject data = deposit(paid ? new ArrayList<>() : orders);
        data.addProperty("cashDepositPayed", paid ? "true" : "false");
        data.addProperty("cashDepositPayedInfo", paid ? "您已缴纳保证金，接单无需缴纳押金" : "");
        return data;
    }

    /**
     * waitOrder/declineReceivingOrder.do {orderId, reason, selectReasonName}: gives an order given
     * to the caller back to the open list.
     */
    static JsonElement decline(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject order = order(call, call.param("orderId"));
        if (!"ddqr".equals(Call.str(order, "markPage")) || !Call.str(account, "workerId").equals(Call.str(order, "workerId"))) {
            throw new ApiError(ORDER_GONE, "订单状态已变更");
        }
        if (call.param("selectReasonName").isEmpty() && call.param("reason").isEmpty()) {
            throw new ApiError(BAD_INPUT, "尚未选择/填写撤销原因");
        }
        order.addProperty("markPage", "dqd");
        order.addProperty("workerId", "");
        order.addProperty("declineReason", (call.param("selectReasonName") + " " + call.param("reason")).trim());
        JsonObject data = new JsonObject();
        data.addProperty("description", "您已拒绝接单，订单" + Call.str(order, "orderId") + "已退回，如有疑问请联系客服");
        data.addProperty("service_tel", "4000000000");
        return data;
    }

    /**
     * waitOrder/getByQuoteInfo.do {orderId}: the order's quote breakdown from "quoteBreakdowns",
     * 合计 (baiyingOffer) the sum of its groups; null when there is none.
     */
    static JsonElement quoteInfo(Call call) {
        for (JsonObject info : call.server.data("quoteBreakdowns")) {
            if (call.param("orderId").equals(Call.str(info, "orderId"))) {
                JsonObject data = info.deepCopy();
                BigDecimal total = BigDecimal.ZERO;
                if (data.has("totalQuotationVo")) {
                    for (JsonElement group : data.getAsJsonArray("totalQuotationVo")) {
                        total = total.add(new BigDecimal(Call.str(group.getAsJsonObject(), "smallPlanMoney")));
                    }
                }
                data.addProperty("baiyingOffer", total.toPlainString());
                return data;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** waitOrder/checkWorkerIsQuote.do {orderId}: "1" once the caller has signed up for the order, else "0". */
    static JsonElement checkQuoted(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        return new JsonPrimitive(quote(call, call.param("orderId"), Call.str(account, "workerId")) != null ? "1" : "0");
    }

    /**
     * workerOrder/needWorkerUpgradeInfo.do {orderId}: enable "y" (upgrade first) for an order of
     * UPGRADE_AMOUNT or more when the caller is no team manager (isWorkerManager "true"), else "n".
     */
    static JsonElement upgradeInfo(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject order = order(call, call.param("orderId"));
        boolean upgrade = number(Call.str(order, "dueInAmount")) >= UPGRADE_AMOUNT && !"true".equals(Call.str(account, "isWorkerManager"));
        JsonObject data = new JsonObject();
        data.addProperty("enable", upgrade ? "y" : "n");
        data.addProperty("title", upgrade ? "升级包工头" : "");
        data.addProperty("content", upgrade ? "本单金额" + Call.str(order, "dueInAmount") + "元，成为包工头后方可接单" : "");
        data.addProperty("jumpUrl", upgrade ? call.server.url() + "files/upgrade.html" : "");
        return data;
    }

    /**
     * workerOrder/doTimeout48NotSignIn.do {orderId, causeCode, remarks (code "99") | picIds}: keeps
     * why the caller did not sign in on one of his orders in "signInTimeoutReasons".
     */
    static JsonElement signInTimeoutReason(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject order = order(call, call.param("orderId"));
        if (!Call.str(account, "workerId").equals(Call.str(order, "workerId"))) {
            throw new ApiError(ORDER_GONE, "订单状态已变更");
        }
        String cause = call.param("causeCode");
        boolean known = false;
        for (JsonObject option : call.server.data("signInTimeoutOptions")) {
            known |= cause.equals(Call.str(option, "code"));
        }
        if (!known) {
            throw new ApiError(BAD_INPUT, "请选择未签到原因");
        }
        if ("99".equals(cause) ? call.param("remarks").isEmpty() : call.param("picIds").isEmpty()) {
            throw new ApiError(BAD_INPUT, "99".equals(cause) ? "请填写原因" : "请上传对应证据截图");
        }
        JsonObject reason = new JsonObject();
        reason.addProperty("orderId", Call.str(order, "orderId"));
        reason.addProperty("workerId", Call.str(account, "workerId"));
        reason.addProperty("causeCode", cause);
        reason.addProperty("remarks", call.param("remarks"));
        reason.addProperty("picIds", call.param("picIds"));
        call.server.data("signInTimeoutReasons").add(reason);
        return JsonNull.INSTANCE;
    }

    /**
     * The regions: city/getProvinceList.do {nationwide_flag "1": 全国 "000000" first},
     * city/getCityList.do {provinceCode}, city/district_list.do {cityCode} from "regions"
     * {areaId, areaName, parentId}.
     */
    static Op regions(String parentKey) {
        return call -> {
            String parent = parentKey == null ? "" : call.param(parentKey);
            JsonArray list = new JsonArray();
            if (parentKey == null && "1".equals(call.param("nationwide_flag"))) {
                JsonObject all = new JsonObject();
                all.addProperty("areaId", NATIONWIDE);
                all.addProperty("areaName", "全国");
                list.add(all);
            }
            for (JsonObject region : call.server.data("regions")) {
                if (parent.equals(Call.str(region, "parentId"))) {
                    list.add(region);
                }
            }
            return list;
        };
    }

    static final String ORDER_GONE = "11102001";
    static final String ALREADY_QUOTED = "11102002";
    static final String BAD_INPUT = "11102003";

    private static JsonObject deposit(List<JsonObject> orders) {
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal deposit = BigDecimal.ZERO;
        StringBuilder ids = new StringBuilder();
        for (JsonObject order : orders) {
            amount = amount.add(new BigDecimal(Call.str(order, "dueInAmount").isEmpty() ? "0" : Call.str(order, "dueInAmount")));
            deposit = deposit.add(new BigDecimal(Call.str(order, "depositAmount").isEmpty() ? "0" : Call.str(order, "depositAmount")));
            ids.append(Call.str(order, "orderId")).append(",");
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderId", ids.toString());
        info.addProperty("orderAmount", amount.toPlainString());
        info.addProperty("depositAmount", deposit.toPlainString());
        info.addProperty("description", "押金在订单验收后退回");
        info.addProperty("paymentBondTip", "缴纳保证金后接单无需再付押金");
        return info;
    }

    private static JsonObject myQuote(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject quote = quote(call, call.param("orderId"), Call.str(account, "workerId"));
        if (quote == null) {
            throw new ApiError(ApiError.NOT_FOUND, "您尚未报价该订单");
        }
        return quote;
    }

    private static JsonObject openOrder(Call call) throws ApiError {
        JsonObject order = order(call, call.param("orderId"));
        if (!"dqd".equals(Call.str(order, "markPage"))) {
            throw new ApiError(ORDER_GONE, "订单已被接走");
        }
        return order;
    }

    private static void checkPrice(Call call) throws ApiError {
        if (call.param("labour_price").isEmpty()) {
            throw new ApiError(BAD_INPUT, "未设置人工费");
        }
    }

    private static void setPrices(JsonObject quote, Call call) {
        quote.addProperty("labourPrice", call.param("labour_price"));
        quote.addProperty("materialsPrice", call.param("materials_price"));
        quote.addProperty("otherPrice", call.param("other_price"));
    }

    private static JsonObject order(Call call, String id) throws ApiError {
        for (JsonObject order : call.server.data("orders")) {
            if (!id.isEmpty() && id.equals(Call.str(order, "orderId"))) {
                return order;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }

    private static JsonObject quote(Call call, String orderId, String workerId) {
        for (JsonObject quote : call.server.data("orderQuotes")) {
            if (orderId.equals(Call.str(quote, "orderId")) && !workerId.isEmpty() && workerId.equals(Call.str(quote, "workerId"))) {
                return quote;
            }
        }
        return null;
    }

    private static int quoteCount(Call call, String orderId) {
        int n = 0;
        for (JsonObject quote : call.server.data("orderQuotes")) {
            if (orderId.equals(Call.str(quote, "orderId"))) {
                n++;
            }
        }
        return n;
    }

    private static List<JsonObject> mine(Call call, String mark) {
        String workerId = call.param("workerId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : call.server.data("orders")) {
            if (mark.equals(Call.str(order, "markPage")) && workerId.equals(Call.str(order, "workerId"))) {
                list.add(order);
            }
        }
        return list;
    }

    private static JsonObject row(Call call, JsonObject order) {
        JsonObject row = order.deepCopy();
        row.remove("workerId");
        row.addProperty("distance", distance(call, order));
        return row;
    }

    private static boolean inArea(JsonObject order, String code) {
        return code.isEmpty() || NATIONWIDE.equals(code) || code.equals(Call.str(order, "areaCode")) || code.equals(Call.str(order, "cityCode"))
                || code.equals(Call.str(order, "provinceCode"));
    }

    /**
     * Km from the call's latitude/longitude to the order, one decimal; "" without either.
     */
    private static String distance(Call call, JsonObject order) {
        JsonObject at = order.has("coordinatesInfo") && order.get("coordinatesInfo").isJsonObject()
                ? order.getAsJsonObject("coordinatesInfo") : null;
        if (at == null || call.param("latitude").isEmpty() || call.param("longitude").isEmpty()) {
            return "";
        }
        double lat1 = Math.toRadians(number(call.param("latitude")));
        double lat2 = Math.toRadians(number(Call.str(at, "latitude")));
        double dLng = Math.toRadians(number(Call.str(at, "longitude")) - number(call.param("longitude")));
        double c = Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        return String.format("%.1f", 6371 * c);
    }

    private static JsonObject page(Call call, List<JsonObject> rows) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(call.param("page").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", String.valueOf(Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        data.addProperty("totalRecord", String.valueOf(rows.size()));
        data.add("data", list);
        return data;
    }

    private static JsonObject cityBean(String cityCode, String name, Call call) {
        int n = 0;
        for (JsonObject order : call.server.data("orders")) {
            if ("dqd".equals(Call.str(order, "markPage")) && inArea(order, cityCode)) {
                n++;
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("cityCode", cityCode);
        bean.addProperty("name", name);
        bean.addProperty("ordernum", String.valueOf(n));
        return bean;
    }

    private static JsonArray all(Call call, String collection) {
        JsonArray list = new JsonArray();
        call.server.data(collection).forEach(list::add);
        return list;
    }

    private static JsonArray kv(Map<String, String> map) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : map.entrySet()) {
            JsonObject kv = new JsonObject();
            kv.addProperty("code", e.getKey());
            kv.addProperty("name", e.getValue());
            list.add(kv);
        }
        return list;
    }

    private static List<String> codes(String text) {
        List<String> list = new ArrayList<>();
        for (String code : text.split(",")) {
            if (!code.trim().isEmpty()) {
                list.add(code.trim());
            }
        }
        return list;
    }

    private static String statusName(String mark) {
        for (String[] s : STATUS) {
            if (s[0].equals(mark)) {
                return s[1];
            }
        }
        return "";
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
