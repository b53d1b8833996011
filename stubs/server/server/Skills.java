// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * The service brands and tools of a worker's card (the skills, adeptWork, are Profile's): the
 * choices ("brandOptions", "toolOptions": code, name) and what each worker picked ("workerSkills":
 * workerId, serviceBrand, otherInfo, ownedTools, otherInfoOt; codes comma-joined).
 */
final class Skills {

    private Skills() {
    }

    private static JsonObject mine(Call call) throws ApiError {
        JsonObject picked = Funds.own(call, "workerSkills");
        if (picked == null) {
            picked = new JsonObject();
            picked.addProperty("workerId", Call.str(call.requireAccount(), "workerId"));
            call.server.data("workerSkills").add(picked);
        }
        return picked;
    }

    private static List<String> split(String joined) {
        return joined.isEmpty() ? java.util.Collections.<String>emptyList() : Arrays.asList(joined.split(","));
    }

    /** The choices of options, each isChecked "1" when in the worker's pickedKey, and their own entries. */
    static Op load(String options, String pickedKey, String otherKey) {
        return call -> {
            JsonObject picked = mine(call);
            List<String> codes = split(Call.str(picked, pickedKey));
            JsonArray rows = new JsonArray();
            for (JsonObject option : call.server.data(options)) {
                JsonObject row = option.deepCopy();
                row.addProperty("isChecked", codes.contains(Call.str(option, "code")) ? "1" : "0");
                rows.add(row);
            }
            JsonArray others = new JsonArray();
            for (String other : split(Call.str(picked, otherKey))) {
                others.add(other);
            }
            JsonObject data = new JsonObject();
            data.add("baseWorkerKVBeanInfo", rows);
            data.add("otherList", others);
            return data;
        };
    }

    /** Stores the worker's picks (the keys sent). */
    static Op save(String... keys) {
        return call -> {
            JsonObject picked = mine(call);
            for (String key : keys) {
                picked.addProperty(key, call.param(key));
            }
            return JsonNull.INSTANCE;
        };
    }

    /** A brand of the worker's own naming joins the brand choices. */
    static JsonElement addBrand(Call call) throws ApiError {
        String name = call.param("brandName").trim();
        if (name.isEmpty()) {
            throw new ApiError(Funds.REFUSED, "请输入品牌名称");
        }
        for (JsonObject option : call.server.data("brandOptions")) {
            if (name.equals(Call.str(option, "name"))) {
                throw new ApiError(Funds.REFUSED, "该品牌已存在");
            }
        }
        JsonObject brand = new JsonObject();
        brand.addProperty("code", call.server.newId());
        brand.addProperty("name", name);
        call.server.data("brandOptions").add(brand);
        return brand;
    }
}
