// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Points: each worker's point records ("integralRecords", newest first: title, date,
 * integral, myIntegral = the balance after it), the tasks ("integralTasks"), the store
 * ("integralGoods") and the exchanges made ("integralExchanges").
 */
final class Points {

    private Points() {
    }

    private static int balance(Call call) throws ApiError {
        List<JsonObject> records = Funds.mine(call, "integralRecords");
        return records.isEmpty() ? 0 : Funds.number(Call.str(records.get(0), "myIntegral"));
    }

    /** The caller's records, 10 a page, with the page count and the number of records. */
    static JsonElement page(Call call) throws ApiError {
        List<JsonObject> records = Funds.mine(call, "integralRecords");
        int page = Math.max(1, Funds.number(call.param("page")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * 10; i < records.size() && i < page * 10; i++) {
            rows.add(records.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", String.valueOf(Math.max(1, (records.size() + 9) / 10)));
        data.addProperty("totalRecord", String.valueOf(records.size()));
        data.add("data", rows);
        return data;
    }

    private static JsonObject goods(Call call, String goodsId) throws ApiError {
        for (JsonObject goods : call.server.data("integralGoods")) {
            if (goodsId.equals(Call.str(goods, "goodsId"))) {
                return goods;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
    }

    static JsonElement selectGood(Call call) throws ApiError {
        return goods(call, call.param("goodsId"));
    }

    /** Exchanges goods for their score (the store's, not the one sent) when the balance covers it. */
    static JsonElement exchange(Call call) throws ApiError {
        JsonObject goods = goods(call, call.param("goodsId"));
        int score = Funds.number(Call.str(goods, "needScore"));
        int balance = balance(call);
        if (balance < score) {
            throw new ApiError(Funds.REFUSED, "积分不足");
        }
        if (goods.has("values") && call.param("goodsExtra").isEmpty()) {
            throw new ApiError(Funds.REFUSED, "请选择尺码");
        }
        String workerId = Call.str(call.requireAccount(), "workerId");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JsonObject record = new JsonObject();
        record.addProperty("workerId", workerId);
        record.addProperty("title", "兑换" + Call.str(goods, "goodsName"));
        record.addProperty("date", now);
        record.addProperty("integral", "-" + score);
        record.addProperty("myIntegral", String.valueOf(balance - score));
        call.server.data("integralRecords").add(0, record);
        JsonObject exchange = new JsonObject();
        exchange.addProperty("id", call.server.newId());
        exchange.addProperty("workerId", workerId);
        for (String key : new String[]{"goodsId", "goodsName", "goodsPic", "goodsDesc", "name"}) {
            exchange.addProperty(key, Call.str(goods, key));
        }
        exchange.addProperty("goodsExtra", call.param("goodsExtra"));
        exchange.addProperty("consumeScore", String.valueOf(score));
        exchange.addProperty("date", now);
        exchange.addProperty("statusDesc", "待发货");
        JsonObject address = new JsonObject();
        address.addProperty("name", call.param("name"));
        address.addProperty("tel", call.param("tel"));
        address.addProperty("addr", call.param("addr"));
        address.addProperty("areaId", call.param("areaId"));
        exchange.add("addressVo", address);
        call.server.data("integralExchanges").add(0, exchange);
        return JsonNull.INSTANCE;
    }

    static JsonElement exchanges(Call call) throws ApiError {
        JsonArray rows = new JsonArray();
        for (JsonObject exchange : Funds.mine(call, "integralExchanges")) {
            rows.add(exchange);
        }
        return rows;
    }

    static JsonElement exchangeDetail(Call call) throws ApiError {
        for (JsonObject exchange : Funds.mine(call, "integralExchanges")) {
            if (call.param("id").equals(Call.str(exchange, "id"))) {
                return exchange;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "兑换记录不存在");
    }
}
