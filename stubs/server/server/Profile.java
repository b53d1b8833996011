// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The profile rules besides login: settings, help, feedback, the pay password and the profile
 * wizard. Per-worker records are keyed by workerId.
 */
final class Profile {

    private Profile() {
    }

    /** The support numbers ("systemSettings") and whether the caller has authorised WeChat. */
    static JsonElement systemSet(Call call) {
        JsonObject data = call.server.data("systemSettings").get(0).deepCopy();
        JsonObject account = call.account();
        data.addProperty("bindingflag", account != null && "1".equals(Call.str(account, "bindingflag")) ? "1" : "0");
        return data;
    }

    /** {code}: the WeChat auth code of the caller. */
    static JsonElement setWeixinCode(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        if (call.param("code").isEmpty()) {
            throw new ApiError(Funds.REFUSED, "授权失败");
        }
        account.addProperty("bindingflag", "1");
        account.addProperty("weixinCode", call.param("code"));
        return JsonNull.INSTANCE;
    }

    static JsonElement aboutUs(Call call) {
        return call.server.data("aboutUs").get(0).get("text");
    }

    /** The help topics without their contents. */
    static JsonElement helpIndex(Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject topic : call.server.data("helpTopics")) {
            JsonObject row = new JsonObject();
            row.add("id", topic.get("id"));
            row.add("name", topic.get("name"));
            rows.add(row);
        }
        return rows;
    }

    /** {content, type}: a feedback of a known type. */
    static JsonElement feedback(Call call) throws ApiError {
        boolean known = false;
        for (JsonObject type : call.server.data("feedbackTypes")) {
            known |= call.param("type").equals(Call.str(type, "code"));
        }
        if (!known || call.param("content").isEmpty()) {
            throw new ApiError(Funds.REFUSED, "请填写反馈内容和类型");
        }
        JsonObject record = new JsonObject();
        record.addProperty("workerId", Call.str(call.requireAccount(), "workerId"));
        record.addProperty("type", call.param("type"));
        record.addProperty("content", call.param("content"));
        call.server.data("feedbacks").add(record);
        return JsonNull.INSTANCE;
    }

    /**
     * {vercode (SMS code 33), mobile, identityCard}: the ID number must be the caller's verified
     * one, a company's that of the client (委托人) in its filing.
     */
    static JsonElement validateReflect(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        String sent = call.server.smsCodes.get(call.param("mobile"));
        if (sent == null || !sent.equals(call.param("vercode"))) {
            throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
        }
        JsonObject identity = own(call, "identities");
        String cardNo = identity == null ? "" : Call.str(identity.getAsJsonObject("frontInfo"), "cardNo");
        if ("1".equals(Call.str(account, "isCompany"))) {
            JsonObject filing = Company.company(call).getAsJsonObject("filing");
            cardNo = filing == null ? "" : Call.str(filing.getAsJsonObject("clientVo"), "cardId");
        }
        if (cardNo.isEmpty() || !call.param("identityCard").equalsIgnoreCase(cardNo)) {
            throw new ApiError(Funds.REFUSED, "身份证号与实名认证信息不一致");
        }
        account.addProperty("payPwdVerified", "1");
        return JsonNull.INSTANCE;
    }

    /** {password, confirm_password}: the pay password, kept with the funds. */
    static JsonElement setPayPassword(Call call) throws ApiError {
        if (call.param("password").isEmpty() || !call.param("password").equals(call.param("confirm_password"))) {
            throw new ApiError(Funds.REFUSED, "两次输入密码不一致");
        }
        JsonObject funds = Funds.funds(call);
        JsonObject account = call.requireAccount();
        if (!Call.str(funds, "payPwd").isEmpty() && !"1".equals(Call.str(account, "payPwdVerified"))) {
            throw new ApiError(Funds.REFUSED, "请先验证身份");
        }
        funds.addProperty("payPwd", call.param("password"));
        account.remove("payPwdVerified");
        return JsonNull.INSTANCE;
    }

    /** The caller's record in a collection keyed by workerId, or null. */
    static JsonObject own(Call call, String collection) throws ApiError {
        return owned(call, collection, Call.str(call.requireAccount(), "workerId"));
    }

    /** A worker's record in a collection keyed by workerId, or null. */
    static JsonObject owned(Call call, String collection, String workerId) {
        for (JsonObject record : call.server.data(collection)) {
            if (workerId.equals(Call.str(record, "workerId"))) {
                return record;
            }
        }
        return null;
    }

    /** The caller's record in a collection keyed by workerId, made from the "Defaults" record on first use. */
    static JsonObject ownOrNew(Call call, String collection) throws ApiError {
        JsonObject record = own(call, collection);
        if (record == null) {
            record = call.server.data(collection + "Defaults").isEmpty() ? new JsonObject()
                    : call.server.data(collection + "Defaults").get(0).deepCopy();
            record.addProperty("workerId", Call.str(call.requireAccount(), "workerId"));
            call.server.data(collection).add(record);
        }
        return record;
    }


    /** The good-at business options, the caller's marked (isChecked "1"). */
    static JsonElement adepts(Call call) throws ApiError {
        List<String> chosen = Arrays.asList(Call.str(ownOrNew(call, "workerProfiles"), "adeptWork").split(","));
        JsonArray rows = new JsonArray();
        for (JsonObject option : call.server.data("adeptOptions")) {
            JsonObject row = option.deepCopy();
            row.addProperty("isChecked", chosen.contains(Call.str(option, "code")) ? "1" : "0");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("baseWorkerKVBeanInfo", rows);
        return data;
    }

    /** {adeptWork "code,code"}: one or two known options; their names go to the card. */
    static JsonElement saveAdepts(Call call) throws ApiError {
        String[] codes = call.param("adeptWork").isEmpty() ? new String[0] : call.param("adeptWork").split(",");
        if (codes.length == 0 || codes.length > 2) {
            throw new ApiError(Funds.REFUSED, "请选择1-2项擅长业务");
        }
        StringBuilder names = new StringBuilder();
        for (String code : codes) {
            names.append(names.length() > 0 ? "、" : "").append(Call.str(option(call, "adeptOptions", code), "name"));
        }
        ownOrNew(call, "workerProfiles").addProperty("adeptWork", call.param("adeptWork"));
        JsonObject space = own(call, "workerSpaces");
        if (space != null) {
            space.addProperty("adeptWork", names.toString());
        }
        return JsonNull.INSTANCE;
    }

    /** The caller's service time as option names, with the option lists. */
    static JsonElement serviceTime(Call call) throws ApiError {
        JsonObject profile = ownOrNew(call, "workerProfiles");
        JsonObject data = call.server.data("serviceTimeOptions").get(0).deepCopy();
        data.addProperty("cyYear", Call.str(profile, "cyYear"));
        data.addProperty("jobType", name(data, "jobTypeList", Call.str(profile, "jobType")));
        data.addProperty("responseTime", name(data, "responseTimeList", Call.str(profile, "responseTime")));
        data.addProperty("flgNightworking", name(data, "flgNightworkingList", Call.str(profile, "flgNightworking")));
        return data;
    }

    /** {cyYear, jobType, responseTime, flgNightworking}: codes of the option lists. */
    static JsonElement saveServiceTime(Call call) throws ApiError {
        JsonObject options = call.server.data("serviceTimeOptions").get(0);
        if (!call.param("cyYear").matches("\\d{1,2}")) {
            throw new ApiError(Funds.REFUSED, "请输入正确的行业年限");
        }
        if (name(options, "jobTypeList", call.param("jobType")).isEmpty()
                || name(options, "responseTimeList", call.param("responseTime")).isEmpty()
                || name(options, "flgNightworkingList", call.param("flgNightworking")).isEmpty()) {
            throw new ApiError(Funds.REFUSED, "请选择服务时间选项");
        }
        JsonObject profile = ownOrNew(call, "workerProfiles");
        for (String key : new String[]{"cyYear", "jobType", "responseTime", "flgNightworking"}) {
            profile.addProperty(key, call.param(key));
        }
        return JsonNull.INSTANCE;
    }

    /** The years-in-trade options ("workYears"); the card's jobAge is marked. */
    static JsonElement workYears(Call call) throws ApiError {
        JsonObject space = own(call, "workerSpaces");
        String chosen = space == null ? "" : Call.str(space, "jobAge");
        JsonArray rows = new JsonArray();
        for (JsonObject option : call.server.data("workYears")) {
            JsonObject row = option.deepCopy();
            row.addProperty("isChecked", Call.str(option, "code").equals(chosen) ? "1" : "0");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("baseWorkerKVBeanInfo", rows);
        data.addProperty("isDisplay", chosen.isEmpty() ? "1" : "0");
        data.addProperty("hint", chosen.isEmpty() ? "首次设置从业年限可获得初始化评分" : "");
        return data;
    }

    /** {referrerTel}: once only, not the caller's own phone. */
    static JsonElement referrer(Call call) throws ApiError {
        JsonObject space = Space.record(call, "workerSpaces");
        String tel = call.param("referrerTel");
        if ("0".equals(Call.str(space, "isEditReferrerTel"))) {
            throw new ApiError(Funds.REFUSED, "推荐人已提交，不可修改");
        }
        if (!tel.matches("1\\d{10}")) {
            throw new ApiError(Funds.REFUSED, "推荐人手机号码格式不正确");
        }
        if (tel.equals(Call.str(call.requireAccount(), "tel"))) {
            throw new ApiError(Funds.REFUSED, "不能填写自己的手机号码");
        }
        space.addProperty("referrerTel", tel);
        space.addProperty("isEditReferrerTel", "0");
        return JsonNull.INSTANCE;
    }

    /** {selfEvaluation}: shown on the card. */
    static JsonElement selfEvaluation(Call call) throws ApiError {
        if (call.param("selfEvaluation").trim().isEmpty()) {
            throw new ApiError(Funds.REFUSED, "请输入自我评价");
        }
        Space.record(call, "workerSpaces").addProperty("selfEvaluation", call.param("selfEvaluation"));
        return JsonNull.INSTANCE;
    }

    private static JsonObject option(Call call, String collection, String code) throws ApiError {
        for (JsonObject option : call.server.data(collection)) {
            if (code.equals(Call.str(option, "code"))) {
                return option;
            }
        }
        throw new ApiError(Funds.REFUSED, "选项不存在：" + code);
    }

    /** The name of code in the option list key of record, or "". */
    private static String name(JsonObject record, String key, String code) {
        for (JsonElement option : record.getAsJsonArray(key)) {
            if (!code.isEmpty() && code.equals(Call.str(option.getAsJsonObject(), "code"))) {
                return Call.str(option.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The caller's service city and districts ("serviceAreas": areaIds "id,id" of one city's districts). */
    static JsonElement selectedCity(Call call) throws ApiError {
        return serviceArea(call, own(call, "serviceAreas"));
    }

    /** A "serviceAreas" record's city and districts (none for null). */
    static JsonObject serviceArea(Call call, JsonObject chosen) throws ApiError {
        JsonObject data = new JsonObject();
        JsonArray areas = new JsonArray();
        for (String id : chosen == null ? new String[0] : Call.str(chosen, "areaIds").split(",")) {
            JsonObject district = region(call, id);
            JsonObject area = new JsonObject();
            area.addProperty("areaId", id);
            area.addProperty("areaName", Call.str(district, "areaName"));
            areas.add(area);
            JsonObject city = region(call, Call.str(district, "parentId"));
            data.addProperty("cityId", Call.str(city, "areaId"));
            data.addProperty("cityName", Call.str(city, "areaName"));
        }
        data.add("areaList", areas);
        return data;
    }

    /** The cities of "cityIndex" by initial letter, all as hot cities; the current one is the caller's service city. */
    static JsonElement cityList(Call call) throws ApiError {
        JsonObject data = new JsonObject();
        JsonObject selected = selectedCity(call).getAsJsonObject();
        JsonObject current = new JsonObject();
        current.addProperty("areaId", Call.str(selected, "cityId"));
        current.addProperty("areaName", Call.str(selected, "cityName"));
        data.add("currentCity", current);
        JsonArray hot = new JsonArray();
        JsonObject letters = new JsonObject();
        for (JsonObject entry : call.server.data("cityIndex")) {
            JsonObject city = new JsonObject();
            city.addProperty("areaId", Call.str(entry, "areaId"));
            city.addProperty("areaName", Call.str(region(call, Call.str(entry, "areaId")), "areaName"));
            hot.add(city);
            if (!letters.has(Call.str(entry, "letter"))) {
                letters.add(Call.str(entry, "letter"), new JsonArray());
            }
            letters.getAsJsonArray(Call.str(entry, "letter")).add(city);
        }
        data.add("hotCity", hot);
        JsonArray total = new JsonArray();
        total.add(letters);
        data.add("totalCity", total);
        return data;
    }

    /** {cityName}: the city's area id. */
    static JsonElement cityCode(Call call) throws ApiError {
        for (JsonObject entry : call.server.data("cityIndex")) {
            if (call.param("cityName").equals(Call.str(region(call, Call.str(entry, "areaId")), "areaName"))) {
                return new JsonPrimitive(Call.str(entry, "areaId"));
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "暂未开通该城市");
    }

    /**
     * {areaIds}: districts of one city replace the caller's service range (a company's is also its
     * filing's isSelectAddr and addrName, the districts' names).
     */
    static JsonElement saveServiceArea(Call call) throws ApiError {
        String parent = null;
        List<String> names = new ArrayList<>();
        for (String id : call.param("areaIds").split(",")) {
            JsonObject district = id.isEmpty() ? null : region(call, id);
            String city = district == null ? "" : Call.str(district, "parentId");
            if (city.isEmpty() || region(call, city).get("parentId").getAsString().isEmpty() || parent != null && !parent.equals(city)) {
                throw new ApiError(Funds.REFUSED, "请选择同一城市的区域");
            }
            parent = city;
            names.add(Call.str(district, "areaName"));
        }
        ownOrNew(call, "serviceAreas").addProperty("areaIds", call.param("areaIds"));
        call.requireAccount().addProperty("serviceAreaMark", "1");
        if ("1".equals(Call.str(call.requireAccount(), "isCompany"))) {
            Company.company(call).addProperty("isSelectAddr", "1");
            Company.company(call).addProperty("addrName", String.join("、", names));
        }
        return JsonNull.INSTANCE;
    }

    private static JsonObject region(Call call, String id) throws ApiError {
        for (JsonObject region : call.server.data("regions")) {
            if (id.equals(Call.str(region, "areaId"))) {
                return region;
            }
        }
        throw new ApiError(Funds.REFUSED, "区域不存在：" + id);
    }

    /** Which profile items the caller has filled ("1") or not ("0"), from what is stored. */
    static JsonElement fillInStatus(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject profile = own(call, "workerProfiles");
        JsonObject space = Space.workerDetails(call).getAsJsonObject();    // as the card shows it
        JsonObject data = new JsonObject();
        data.addProperty("workerAuthStatus", flag(own(call, "identities") != null));
        data.addProperty("workerAdeptStatus", flag(profile != null && !Call.str(profile, "adeptWork").isEmpty()));
        data.addProperty("workerServiceAreaStatus", flag(own(call, "serviceAreas") != null));
        data.addProperty("workerSkillStatus", flag("1".equals(Call.str(account, "skillMark"))));
        data.addProperty("teammateStatus", flag(space != null && !Call.str(space, "teammateNum").matches("0?")));
        data.addProperty("workerYearStatus", flag(space != null && !Call.str(space, "jobAge").isEmpty()));
        data.addProperty("workerServiceBrand", flag(space != null && !Call.str(space, "serviceBrand").isEmpty()));
        data.addProperty("workerOwnedTools", flag(space != null && !Call.str(space, "ownedTools").isEmpty()));
        data.addProperty("tip", "完善全部资料后即可接单");
        return data;
    }

    private static String flag(boolean set) {
        return set ? "1" : "0";
    }

    /** worker/informationAllSubmit.do: refused until every profile item is filled. */
    static JsonElement submitInformation(Call call) throws ApiError {
        for (java.util.Map.Entry<String, JsonElement> item : fillInStatus(call).getAsJsonObject().entrySet()) {
            if ("0".equals(item.getValue().getAsString())) {
                throw new ApiError(Funds.REFUSED, "请完善全部资料后提交");
            }
        }
        return JsonNull.INSTANCE;
    }

    /** worker/inputWorkerAddressInstantly.do {longitude, latitude}: keeps where the caller last was. */
    static JsonElement reportPlace(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        if (!call.param("longitude").isEmpty() && !call.param("latitude").isEmpty()) {
            account.addProperty("longitude", call.param("longitude"));
            account.addProperty("latitude", call.param("latitude"));
        }
        return JsonNull.INSTANCE;
    }

    /** waitOrder/checkRegisterContract.do: true while the caller has not signed the registration contract (workerContracts). */
    static JsonElement registerContractDue(Call call) throws ApiError {
        call.requireAccount();
        return new JsonPrimitive(!Orders.registrationSigned(call, call.param("workerId")));
    }

    /** The caller's team settings ("teamSettings"). */
    static JsonElement teamSettings(Call call) throws ApiError {
        JsonObject settings = own(call, "teamSettings");
        if (settings == null) {
            throw new ApiError(Funds.REFUSED, "您还没有团队");
        }
        return settings;
    }

    /** {mode cyjd|pd, recOrder yes|no, couldSeeMoney show|hide}; refused while the settings are read-only. */
    static JsonElement updateTeamMode(Call call) throws ApiError {
        JsonObject settings = teamSettings(call).getAsJsonObject();
        if ("true".equals(Call.str(settings, "readonlyTotalSwitch"))) {
            throw new ApiError(Funds.REFUSED, "当前设置不可修改");
        }
        if (!call.param("mode").matches("cyjd|pd") || !call.param("recOrder").matches("yes|no")
                || !call.param("couldSeeMoney").matches("show|hide")) {
            throw new ApiError(Funds.REFUSED, "设置参数有误");
        }
        if ("true".equals(Call.str(settings, "orderRecBtnReadonly")) && !call.param("mode").equals(Call.str(settings, "mode"))) {
            throw new ApiError(Funds.REFUSED, "接单模式不可修改");
        }
        for (String key : new String[]{"mode", "recOrder", "couldSeeMoney"}) {
            settings.addProperty(key, call.param(key));
        }
        return JsonNull.INSTANCE;
    }

    /** The skills ("skillOptions") with the caller's chosen ones and their certificate photos ("skillCerts"). */
    static JsonElement skillInit(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        JsonArray skills = new JsonArray();
        JsonArray certs = new JsonArray();
        for (JsonObject option : call.server.data("skillOptions")) {
            JsonObject skill = option.deepCopy();
            skill.addProperty("selectFlag", "0");
            for (JsonObject cert : call.server.data("skillCerts")) {
                if (workerId.equals(Call.str(cert, "workerId")) && Call.str(option, "skillId").equals(Call.str(cert, "skillId"))) {
                    skill.addProperty("selectFlag", "1");
                    if (!Call.str(cert, "photoId").isEmpty()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("certName", Call.str(option, "certName"));
                        row.addProperty("photoId", Call.str(cert, "photoId"));
                        row.add("certPicUrl", Company.pictures(call, Call.str(cert, "photoId")).get(0));
                        certs.add(row);
                    }
                }
            }
            skills.add(skill);
        }
        JsonObject data = new JsonObject();
        data.add("skillList", skills);
        data.add("skillCertList", certs);
        data.addProperty("isDisplay", certs.size() == 0 ? "1" : "0");
        data.addProperty("hint", "上传技能证书可获得更高评分");
        return data;
    }

    static JsonElement originWorkAddress(Call call) throws ApiError {
        JsonObject data = new JsonObject();
        data.addProperty("workAddress", Call.str(ownOrNew(call, "workerProfiles"), "workAddress"));
        return data;
    }

    /** {areaCode (a district), newWorkAddress, longitude, latitude}. */
    static JsonElement updateWorkAddress(Call call) throws ApiError {
        if (call.param("newWorkAddress").isEmpty() || region(call, call.param("areaCode")).get("parentId").getAsString().isEmpty()) {
            throw new ApiError(Funds.REFUSED, "请选择常驻工作地");
        }
        JsonObject profile = ownOrNew(call, "workerProfiles");
        for (String key : new String[]{"areaCode", "longitude", "latitude"}) {
            profile.addProperty(key, call.param(key));
        }
        profile.addProperty("workAddress", call.param("newWorkAddress"));
        return JsonNull.INSTANCE;
    }

    /** The caller's identity record (status 0 none, 1 checking, 2 refused with tip, 3 verified) with its photos' URLs. */
    static JsonElement identityInit(Call call) throws ApiError {
        JsonObject identity = own(call, "identities");
        if (identity == null) {
            JsonObject none = new JsonObject();
            none.addProperty("status", 0);
            return none;
        }
        JsonObject data = identity.deepCopy();
        for (String[] side : new String[][]{{"frontInfo", "frontImg"}, {"versoInfo", "versoImg"}}) {
            JsonObject info = data.getAsJsonObject(side[0]);
            JsonArray img = Company.pictures(call, Call.str(info, "photoId"));
            info.add(side[1], img.size() > 0 ? img.get(0) : new JsonObject());
        }
        return data;
    }

    /** {jsonParams: IdentifyMessM.DataBean}: both photos, 男/女, an 18-digit ID number; checked again from status 1. */
    static JsonElement identitySubmit(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject sent = new JsonParser().parse(call.param("jsonParams")).getAsJsonObject();
        JsonObject front = sent.getAsJsonObject("frontInfo");
        JsonObject verso = sent.getAsJsonObject("versoInfo");
        JsonObject identity = own(call, "identities");
        if (identity != null && "3".equals(Call.str(identity, "status"))) {
            throw new ApiError(Funds.REFUSED, "您已通过实名认证");
        }
        if (front == null || verso == null || Call.str(front, "photoId").isEmpty() || Call.str(verso, "photoId").isEmpty()) {
            throw new ApiError(Funds.REFUSED, "请上传身份证正反面照片");
        }
        if (!Call.str(front, "gender").matches("男|女") || !Call.str(front, "cardNo").matches("\\d{17}[0-9Xx]")) {
            throw new ApiError(Funds.REFUSED, "身份证信息有误");
        }
        if (identity == null) {
            identity = new JsonObject();
            identity.addProperty("workerId", Call.str(account, "workerId"));
            call.server.data("identities").add(identity);
        }
        for (String key : new String[]{"photoId", "ocrFileIds", "ocrMode"}) {
            if (!Call.str(sent, key).isEmpty()) {
                identity.addProperty(key, Call.str(sent, key));
            }
        }
        front.remove("frontImg");
        verso.remove("versoImg");
        identity.add("frontInfo", front);
        identity.add("versoInfo", verso);
        identity.addProperty("status", 1);
        identity.addProperty("tip", "");
        account.addProperty("identityStatus", "1");
        return JsonNull.INSTANCE;
    }
}
