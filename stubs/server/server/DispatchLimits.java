// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

/**
 * The dispatch limit a company gets for declining dispatched orders: one record of
 * "dispatchLimits" per workerId with the fields of demon.DispatchModel.DataBean.
 */
final class DispatchLimits {

    /**
     * workerAccount/dispatchLimit.do: the caller's limit; an empty one when there is none.
     */
    static JsonElement info(Call call) throws ApiError {
        JsonObject limit = limit(call);
        return limit == null ? new JsonObject() : limit;
    }

    /**
     * workerAccount/payLimit.do {flag "1" pay thawlimitAmount from the usable balance of "funds",
     * "2" shared}: lifts the limit.
     */
    static JsonElement pay(Call call) throws ApiError {
        JsonObject limit = limit(call);
        if (limit == null) {
            throw new ApiError(ApiError.NOT_FOUND, "当前无派单限制");
        }
        if ("1".equals(call.param("flag"))) {
            BigDecimal amount = new BigDecimal(Call.str(limit, "thawlimitAmount"));
            JsonObject funds = null;
            for (JsonObject record : call.server.data("funds")) {
                if (Call.str(limit, "workerId").equals(Call.str(record, "workerId"))) {
                    funds = record;
                }
            }
            BigDecimal usable = funds == null || Call.str(funds, "usable_amount").isEmpty()
                    ? BigDecimal.ZERO : new BigDecimal(Call.str(funds, "usable_amount"));
            if (usable.compareTo(amount) < 0) {
                throw new ApiError(LOW_BALANCE, "账户余额不足，请先充值");
            }
            funds.addProperty("usable_amount", usable.subtract(amount).setScale(2).toPlainString());
            call.server.data("dispatchLimits").remove(limit);
            return new JsonPrimitive("已支付" + amount.toPlainString() + "元，派单限制已解除");
        }
        if ("2".equals(call.param("flag")) && !Call.str(limit, "sharePicUrl").isEmpty()) {
            call.server.data("dispatchLimits").remove(limit);
            return new JsonPrimitive("分享成功，派单限制已解除");
        }
        throw new ApiError(Orders.BAD_INPUT, "解除方式有误");
    }

    static final String LOW_BALANCE = "11102004";

    private static JsonObject limit(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        for (JsonObject limit : call.server.data("dispatchLimits")) {
            if (workerId.equals(Call.str(limit, "workerId"))) {
                return limit;
            }
        }
        return null;
    }
}
