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
 * Company accounts: each company's record ("companies", keyed by workerId: dashboard
 * figures, filing state, filed information, bank account, mail, team size), the business scopes
 * ("companyAdepts"), team sizes ("teamSizes"; the choice is kept on the account), skill certificates ("companySkills" and the caller's
 * "skillCerts"), orders open for a company withdrawal ("withdrawOrders"), organisation profiles
 * ("companyProfiles" beside "organisations") and sign-in errors ("signExceptions").
 */
final class Company {
    static final String REFUSED = "11101400";

    private Company() {
    }

    /** The caller's company record (made from "companyDefaults" on first use). */
    static JsonObject company(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        String workerId = Call.str(account, "workerId");
        for (JsonObject record : call.server.data("companies")) {
            if (workerId.equals(Call.str(record, "workerId"))) {
                return record;
            }
        }
        if (!"1".equals(Call.str(account, "isCompany"))) {
            throw new ApiError(REFUSED, "请使用企业账号登录");
        }
        JsonObject record = call.server.data("companyDefaults").get(0).deepCopy();
        record.addProperty("workerId", workerId);
        call.server.data("companies").add(record);
        return record;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject data = new JsonObject();
        for (String key : keys) {
            data.addProperty(key, Call.str(from, key));
        }
        return data;
    }

    /** company/index.do: the dashboard, its figures and rating computed as my space's (Space.figures). */
    static JsonElement index(Call call) throws ApiError {
        JsonObject company = company(call);
        JsonObject data = pick(company, "showByqyFlag", "companyHeadImg", "enterpriseName", "reminder", "limitNum");
        JsonObject figures = new JsonObject();
        Space.figures(call, figures);
        data.add("positiveRating", figures.get("starAvgGrade"));
        data.add("orderQuantity", figures.get("orderQuantity"));
        data.add("averageValue", figures.get("avgAmount"));
        data.add("totalIncome", figures.get("amount"));
        data.addProperty("telephone", Call.str(call.requireAccount(), "tel"));
        data.addProperty("teamMemberNum", String.valueOf(Team.members(call).size()));
        return data;
    }

    /** company/myCompany.do: bound phone, mail and filing state. */
    static JsonElement myCompany(Call call) throws ApiError {
        JsonObject company = company(call);
        JsonObject data = pick(company, "mail", "accountStatus", "accountStatusName", "companyStatus",
                "companyStatusName", "isModify", "url");
        data.addProperty("tel", Call.str(call.requireAccount(), "tel"));
        return data;
    }

    /** company/getWorkerCompany.do: the filed information, the scopes marked as chosen. */
    static JsonElement filing(Call call) throws ApiError {
        JsonObject company = company(call);
        JsonObject data = new JsonObject();
        JsonObject filed = company.has("filing") ? company.getAsJsonObject("filing") : new JsonObject();
        for (String key : filed.keySet()) {
            data.add(key, filed.get(key));
        }
        List<String> chosen = Arrays.asList(Call.str(filed, "adepts").split(","));
        JsonArray scopes = new JsonArray();
        for (JsonObject adept : call.server.data("companyAdepts")) {
            JsonObject scope = adept.deepCopy();
            scope.addProperty("isSelect", chosen.contains(Call.str(adept, "code")) ? "1" : "0");
            if ("99".equals(Call.str(adept, "code"))) {
                scope.addProperty("otherRemark", Call.str(filed, "otheradepts"));
            }
            scopes.add(scope);
        }
        data.add("companyAdeptWorkVos", scopes);
        JsonArray pics = filed.has("picList") ? filed.getAsJsonArray("picList").deepCopy() : new JsonArray();
        pics.add(new JsonObject()); // the list ends in an entry without an id (MyCompanyActivity's add slot)
        data.add("picList", pics);
        data.addProperty("isSelectAddr", Call.str(company, "isSelectAddr"));
        data.addProperty("addrName", Call.str(company, "addrName"));
        data.addProperty("certificatApplicatUrl", Call.str(company, "certificatApplicatUrl"));
        return data;
    }

    /** The pictures of ids, each the uploaded file of that id ("ossFiles") with its addresses. */
    static JsonArray pictures(Call call, String ids) {
        JsonArray pics = new JsonArray();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject pic = new JsonObject();
                pic.addProperty("id", id.trim());
                for (JsonObject file : call.server.data("ossFiles")) {
                    if (id.trim().equals(Call.str(file, "fileId"))) {
                        pic.addProperty("smallImgUrl", Call.str(file, "file_url"));
                        pic.addProperty("originImgUrl", Call.str(file, "file_url"));
                    }
                }
                pics.add(pic);
            }
        }
        return pics;
    }

    /**
     * company/submitNewWorkerCompany.do: the filing (MyCompanyActivity), or with bankNo the bank
     * account of a filed company (CompanyAccountActivity). Either goes to review.
     */
    static JsonElement submit(Call call) throws ApiError {
        JsonObject company = company(call);
        if (!call.param("bankNo").isEmpty()) {
            if (!"1".equals(Call.str(company, "companyStatus"))) {
                throw new ApiError(REFUSED, "请先完善企业信息");
            }
            for (String key : new String[]{"companyName", "bankName", "address", "branchBankName"}) {
                company.addProperty(key, call.param(key));
            }
            company.addProperty("bankNo", call.param("bankNo").replace(" ", ""));
            company.addProperty("accountStatus", "2");
            company.addProperty("accountStatusName", "审核中");
            return JsonNull.INSTANCE;
        }
        if ("2".equals(Call.str(company, "companyStatus"))) {
            throw new ApiError(REFUSED, "资料审核中，暂不可修改");
        }
        String[] term = call.param("termOfValidity").split("~");
        if (call.param("enterpriseName").isEmpty() || term.length != 2) {
            throw new ApiError(REFUSED, "请完善企业信息");
        }
        JsonObject filed = new JsonObject();
        for (String key : new String[]{"enterpriseName", "businessAddress", "legalPerson", "registeredCapital",
                "enterpriseCode", "businessLicensePics", "adepts", "otheradepts"}) {
            filed.addProperty(key, call.param(key));
        }
        filed.addProperty("starTime", term[0]);
        filed.addProperty("endTime", term[1]);
        filed.add("picList", pictures(call, call.param("businessLicensePics")));
        if (!call.param("client").isEmpty()) {
            JsonObject client = new JsonParser().parse(call.param("client")).getAsJsonObject();
            JsonObject vo = pick(client, "name", "tel", "cardId");
            vo.add("cardPics", pictures(call, Call.str(client, "cardIdPics")));
            JsonArray image = pictures(call, Call.str(client, "clienpic"));
            vo.add("imageVo", image.size() == 0 ? new JsonObject() : image.get(0));
            filed.add("clientVo", vo);
        }
        if (!call.param("otherAuthentication").isEmpty()) {
            filed.add("otherAuthenticationVoList", new JsonParser().parse(call.param("otherAuthentication")));
        }
        company.add("filing", filed);
        company.addProperty("enterpriseName", call.param("enterpriseName"));
        company.addProperty("companyStatus", "2");
        company.addProperty("companyStatusName", "审核中");
        company.addProperty("isModify", "0");
        return JsonNull.INSTANCE;
    }

    /** company/companyAccount.do: the bank account on file. */
    static JsonElement account(Call call) throws ApiError {
        JsonObject company = company(call);
        JsonObject data = pick(company, "bankName", "bankId", "branchBankName", "bankNo", "tip");
        data.addProperty("company", Call.str(company, "companyName"));
        data.addProperty("areaCode", Call.str(company, "address"));
        StringBuilder place = new StringBuilder();
        for (String id = Call.str(company, "address"); !id.isEmpty(); ) {
            String parent = "";
            for (JsonObject region : call.server.data("regions")) {
                if (id.equals(Call.str(region, "areaId"))) {
                    place.insert(0, Call.str(region, "areaName"));
                    parent = Call.str(region, "parentId");
                }
            }
            id = parent;
        }
        data.addProperty("address", place.toString());
        data.addProperty("status", Call.str(company, "accountStatus"));
        return data;
    }

    /** company/companyMailSave.do {mail}. */
    static JsonElement saveMail(Call call) throws ApiError {
        String mail = call.param("mail");
        if (!mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new ApiError(REFUSED, "邮箱格式有误,请重新输入");
        }
        company(call).addProperty("mail", mail);
        return JsonNull.INSTANCE;
    }

    /**
     * worker/exchange_bindings.do {new_tel, verify_code}: the code sent to the new phone moves the
     * account to it (a company keeps its account number).
     */
    static JsonElement changeTel(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        String tel = call.param("new_tel");
        String sent = call.server.smsCodes.get(tel);
        if (sent == null || !sent.equals(call.param("verify_code"))) {
            throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
        }
        for (JsonObject other : call.server.data("accounts")) {
            if (other != account && tel.equals(Call.str(other, "tel"))) {
                throw new ApiError(REFUSED, "该手机号已绑定其他账号");
            }
        }
        account.addProperty("tel", tel);
        if (!"1".equals(Call.str(account, "isCompany"))) {
            account.addProperty("accountNumber", tel);
        }
        return JsonNull.INSTANCE;
    }

    /** worker/workerTeammateNumNew.do: the team sizes, the caller's (worker or company) marked. */
    static JsonElement teamSizes(Call call) throws ApiError {
        String chosen = Call.str(call.requireAccount(), "teamId");
        JsonArray sizes = new JsonArray();
        for (JsonObject size : call.server.data("teamSizes")) {
            JsonObject row = size.deepCopy();
            row.addProperty("isChecked", Call.str(size, "code").equals(chosen) ? "1" : "0");
            sizes.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("baseWorkerKVBeanInfo", sizes);
        data.addProperty("isDisplay", chosen.isEmpty() ? "1" : "0");
        data.addProperty("hint", chosen.isEmpty() ? "首次设置团队规模可获得初始化评分" : "");
        return data;
    }

    /** worker/workerTeammateNumSave.do {teamId}: kept on the caller's account. */
    static JsonElement saveTeamSize(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        for (JsonObject size : call.server.data("teamSizes")) {
            if (call.param("teamId").equals(Call.str(size, "code"))) {
                account.addProperty("teamId", call.param("teamId"));
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiError(REFUSED, "请选择团队规模");
    }

    /** company/companySkill.do: the skills and the certificates the caller has for them. */
    static JsonElement skills(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        JsonArray certs = new JsonArray();
        for (JsonObject cert : call.server.data("skillCerts")) {
            if (workerId.equals(Call.str(cert, "workerId"))) {
                certs.add(pick(cert, "skillId"));
                JsonArray pics = pictures(call, Call.str(cert, "photoId"));
                for (JsonElement pic : pics) {
                    pic.getAsJsonObject().add("picId", pic.getAsJsonObject().get("id"));
                }
                certs.get(certs.size() - 1).getAsJsonObject().add("certPicUrls", pics);
            }
        }
        JsonObject data = new JsonObject();
        data.add("companySkillVos", new JsonParser().parse(call.server.data("companySkills").toString()));
        data.add("skillCertVos", certs);
        return data;
    }

    /** worker/settingSkillSubmit.do {jsonParams: [{skillId, photoId "id,id"}]}: replaces the caller's certificates. */
    static JsonElement saveSkills(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        JsonArray items = new JsonParser().parse(call.param("jsonParams")).getAsJsonArray();
        if (items.size() == 0) {
            throw new ApiError(REFUSED, "尚未上传任何技能证件");
        }
        call.server.data("skillCerts").removeIf(c -> workerId.equals(Call.str(c, "workerId")));
        for (JsonElement item : items) {
            JsonObject cert = pick(item.getAsJsonObject(), "skillId", "photoId");
            cert.addProperty("workerId", workerId);
            call.server.data("skillCerts").add(cert);
        }
        return JsonNull.INSTANCE;
    }

    /** workerAccount/orderWithdrawList.do {page}: the caller's orders open for withdrawal, 10 a page. */
    static JsonElement withdrawOrders(Call call) throws ApiError {
        String workerId = Call.str(call.requireAccount(), "workerId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : call.server.data("withdrawOrders")) {
            if (workerId.equals(Call.str(order, "workerId"))) {
                mine.add(order);
            }
        }
        JsonObject data = Team.page(call, mine);
        data.addProperty("totalPage", Math.max(1, (mine.size() + 9) / 10));
        return data;
    }

    /**
     * company/detailInfo.do {organCode}: an organisation's profile, its size its manager's team and
     * its area his service range, and its latest review.
     */
    static JsonElement profile(Call call) throws ApiError {
        String code = call.param("organCode");
        JsonObject org = null;
        for (JsonObject record : call.server.data("organisations")) {
            if (code.equals(Call.str(record, "organization_code"))) {
                org = record;
            }
        }
        if (org == null) {
            throw new ApiError(ApiError.NOT_FOUND, "未找到该组织");
        }
        JsonObject data = new JsonObject();
        data.addProperty("workerHeadImg", Call.str(org, "headImg"));
        data.addProperty("companyName", Call.str(org, "companyName"));
        data.addProperty("companyNum", String.valueOf(Team.managed(call, "teamMembers", Call.str(org, "managerId")).size()));
        data.addProperty("workerName", Call.str(org, "adminName"));
        data.add("areaInfo", Profile.serviceArea(call, Profile.owned(call, "serviceAreas", Call.str(org, "managerId"))));
        for (JsonObject extra : call.server.data("companyProfiles")) {
            if (code.equals(Call.str(extra, "organCode"))) {
                for (String key : extra.keySet()) {
                    data.add(key, extra.get(key));
                }
            }
        }
        JsonObject latest = null;
        int count = 0;
        for (JsonObject review : call.server.data("reviews")) {
            if (code.equals(Call.str(review, "organCode"))) {
                count++;
                if (latest == null || Call.str(review, "evaluateTime").compareTo(Call.str(latest, "evaluateTime")) > 0) {
                    latest = review;
                }
            }
        }
        data.addProperty("evaluateNum", String.valueOf(count));
        if (latest != null) {
            data.add("evaluateInfo", latest);
        }
        return data;
    }

    /** company/invitationWorker.do: the invitation page of the caller's organisation to share. */
    static JsonElement invitation(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        JsonObject data = new JsonObject();
        data.addProperty("jumpUrl", call.server.url() + "files/invite.html?workerId=" + Call.str(account, "workerId"));
        data.addProperty("title", "邀请您加入团队");
        data.addProperty("shareIcon", "");
        data.addProperty("content", "加入团队，一起接单");
        return data;
    }

    /**
     * workerSpace/address_book.do {page, userName}: the team the caller is a member of (else his
     * own): its manager (a company by its filed name), then its members, by name.
     */
    static JsonElement addressBook(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        for (JsonObject member : call.server.data("teamMembers")) {
            if (Call.str(account, "workerId").equals(Call.str(member, "workerId"))) {
                for (JsonObject manager : call.server.data("accounts")) {
                    if (Call.str(member, "managerId").equals(Call.str(manager, "workerId"))) {
                        account = manager;
                    }
                }
            }
        }
        String name = call.param("userName");
        List<JsonObject> rows = new ArrayList<>();
        JsonObject self = new JsonObject();
        self.addProperty("isAdmin", "1");
        self.addProperty("workerHeadImg", "");
        String own = Call.str(account, "workerName");
        for (JsonObject company : call.server.data("companies")) {
            if (Call.str(account, "workerId").equals(Call.str(company, "workerId"))) {
                own = Call.str(company, "enterpriseName");    // a company's filed name
            }
        }
        self.addProperty("workerName", own.isEmpty() ? Call.str(account, "tel") : own);
        self.addProperty("telephone", Call.str(account, "tel"));
        rows.add(self);
        for (JsonObject member : call.server.data("teamMembers")) {
            if (!Call.str(account, "workerId").equals(Call.str(member, "managerId"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("isAdmin", "0");
            row.addProperty("workerHeadImg", Call.str(member, "icon"));
            row.addProperty("workerName", Call.str(member, "workerName"));
            row.addProperty("telephone", Call.str(member, "tel"));
            rows.add(row);
        }
        if (!name.isEmpty()) {
            rows.removeIf(r -> !Call.str(r, "workerName").contains(name));
        }
        JsonObject data = new JsonObject();
        data.addProperty("workerNum", String.valueOf(rows.size()));
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i >= 0 && i < rows.size() && i < page * 10; i++) {
            list.add(rows.get(i));
        }
        data.add("workerList", list);
        return data;
    }

    /** workerOrder/signException.do {orderId, picIds, longitude, latitude}: a sign-in error report. */
    static JsonElement signException(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        if (call.param("picIds").isEmpty()) {
            throw new ApiError(REFUSED, "尚未上传图片");
        }
        JsonObject report = pick(call.body, "orderId", "picIds", "longitude", "latitude");
        report.addProperty("workerId", Call.str(account, "workerId"));
        call.server.data("signExceptions").add(report);
        return new JsonPrimitive("1");
    }
}
