// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

/**
 * Payment tokens (Alipay order strings, WeChat PayReq fields). Each token call stores an
 * unpaid order in "payOrders"; nothing here marks one paid: that would be the payment provider's
 * notice, which never comes to the stand-in.
 */
final class Payments {

    private Payments() {
    }

    private static JsonObject order(Call call, String busCode) throws ApiError {
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError(Funds.REFUSED, "支付金额有误");
        }
        if (amount.signum() <= 0) {
            throw new ApiError(Funds.REFUSED, "支付金额有误");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", call.server.newId());
        order.addProperty("workerId", Call.str(call.requireAccount(), "workerId"));
        order.addProperty("busCode", call.param("busCode").isEmpty() ? busCode : call.param("busCode"));
        order.addProperty("amount", amount.toPlainString());
        for (String key : new String[]{"params1", "params2"}) {
            if (!call.param(key).isEmpty()) {
                order.addProperty(key, call.param(key));
            }
        }
        order.addProperty("status", "unpaid");
        call.server.data("payOrders").add(order);
        return order;
    }

    static Op alipay(String busCode) {
        return call -> {
            JsonObject order = order(call, busCode);
            return new JsonPrimitive("app_id=standin&method=alipay.trade.app.pay&out_trade_no="
                    + Call.str(order, "orderNo") + "&total_amount=" + Call.str(order, "amount"));
        };
    }

    static Op wechat(String busCode) {
        return call -> {
            JsonObject order = order(call, busCode);
            JsonObject data = new JsonObject();
            data.addProperty("appid", "wxstandin");
            data.addProperty("partnerid", "standin");
            data.addProperty("prepayid", "wx" + Call.str(order, "orderNo"));
            data.addProperty("noncestr", Call.str(order, "orderNo"));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "unsigned");
            return data;
        };
    }

    /** The ways to pay for busCode: rows of "payWays" whose busCode matches. */
    static JsonElement payWays(Call call) {
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        for (JsonObject way : call.server.data("payWays")) {
            if (call.param("busCode").equals(Call.str(way, "busCode"))) {
                rows.add(way);
            }
        }
        return rows;
    }
}
