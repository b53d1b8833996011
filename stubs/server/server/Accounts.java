// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The account rules: login, SMS codes, registration and password reset. An account is one
 * record of "accounts" holding the fields of demon.LoginM and demon.ValidateBasicInfo; its
 * passwords ("password", "gesturePwd") never leave the stand-in.
 */
final class Accounts {

    /**
     * {mobile, password, type "1" password / "2" gesture, isCompany "0"|"1"}
     */
    static JsonElement login(Call call) throws ApiError {
        JsonObject account = find(call.server, call.param("mobile"), call.param("isCompany"));
        if (account == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "该账号尚未注册");
        }
        String field = "2".equals(call.param("type")) ? "gesturePwd" : "password";
        String password = Call.str(account, field);
        if (password.isEmpty() || !password.equals(call.param("password"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "账号或密码错误");
        }
        return view(call, account);
    }

    /**
     * {mobile, isCompany}: the app's automatic login with the stored tel.
     */
    static JsonElement loginNoPwd(Call call) throws ApiError {
        JsonObject account = find(call.server, call.param("mobile"), call.param("isCompany"));
        if (account == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "该账号尚未注册");
        }
        return view(call, account);
    }

    static JsonElement validateBasicsInfo(Call call) throws ApiError {
        return view(call, call.requireAccount());
    }

    /**
     * {mobile, busCode}: registration codes (30, 31) need a new phone, reset codes (32) a known one.
     * The code is kept for the phone; lastSmsCode reads it.
     */
    static JsonElement sendSmsCode(Call call) throws ApiError {
        String mobile = call.param("mobile");
        String busCode = call.param("busCode");
        boolean known = byTel(call.server, mobile) != null;
        if (("30".equals(busCode) || "31".equals(busCode)) && known) {
            throw new ApiError(ApiError.ALREADY_REGISTERED, "该手机号已注册");
        }
        if ("32".equals(busCode) && !known) {
            throw new ApiError(ApiError.PHONE_UNKNOWN, "该手机号尚未注册");
        }
        call.server.smsCodes.put(mobile, String.format("%04d", call.server.random.nextInt(10000)));
        return JsonNull.INSTANCE;
    }

    /**
     * {busCode, bus_tel, v_code}
     */
    static JsonElement checkSmsCode(Call call) throws ApiError {
        checkCode(call, call.param("bus_tel"), call.param("v_code"));
        return JsonNull.INSTANCE;
    }

    /**
     * {mobile, password, compCode, smscode}: a new engineer from the "accountDefaults" record.
     */
    static JsonElement register(Call call) throws ApiError {
        String mobile = call.param("mobile");
        checkCode(call, mobile, call.param("smscode"));
        if (byTel(call.server, mobile) != null) {
            throw new ApiError(ApiError.ALREADY_REGISTERED, "该手机号已注册");
        }
        JsonObject account = call.server.data("accountDefaults").get(0).deepCopy();
        account.addProperty("workerId", call.server.newId());
        account.addProperty("tel", mobile);
        account.addProperty("accountNumber", mobile);
        account.addProperty("password", call.param("password"));
        account.addProperty("isCompany", "0");
        call.server.data("accounts").add(account);
        return view(call, account);
    }

    /**
     * {mobile, password, companyType, pic (licence fileId), loginNumber, smscode}: a new company
     * account; it logs in by loginNumber.
     */
    static JsonElement registerCompany(Call call) throws ApiError {
        String mobile = call.param("mobile");
        checkCode(call, mobile, call.param("smscode"));
        if (byTel(call.server, mobile) != null || find(call.server, call.param("loginNumber"), "1") != null) {
            throw new ApiError(ApiError.ALREADY_REGISTERED, "该账号已注册");
        }
        boolean knownType = false;
        for (JsonObject type : call.server.data("companyTypes")) {
            knownType |= call.param("companyType").equals(Call.str(type, "code"));
        }
        if (!knownType || call.param("pic").isEmpty() || call.param("loginNumber").isEmpty()) {
            throw new ApiError(Funds.REFUSED, "请填写完整的企业信息");
        }
        JsonObject account = call.server.data("accountDefaults").get(0).deepCopy();
        account.addProperty("workerId", call.server.newId());
        account.addProperty("tel", mobile);
        account.addProperty("accountNumber", call.param("loginNumber"));
        account.addProperty("password", call.param("password"));
        account.addProperty("isCompany", "1");
        account.addProperty("companyType", call.param("companyType"));
        account.addProperty("licencePic", call.param("pic"));
        call.server.data("accounts").add(account);
        return JsonNull.INSTANCE;
    }

    /**
     * {mobile, vercode, new_password}
     */
    static JsonElement resetPassword(Call call) throws ApiError {
        String mobile = call.param("mobile");
        checkCode(call, mobile, call.param("vercode"));
        JsonObject account = byTel(call.server, mobile);
        if (account == null) {
            throw new ApiError(ApiError.PHONE_UNKNOWN, "该手机号尚未注册");
        }
        account.addProperty("password", call.param("new_password"));
        return JsonNull.INSTANCE;
    }

    /**
     * worker/modify_passwords.do {verify_code, password}: the caller's new password, with the code
     * sent to his phone.
     */
    static JsonElement changePassword(Call call) throws ApiError {
        JsonObject account = call.requireAccount();
        checkCode(call, Call.str(account, "tel"), call.param("verify_code"));
        if (call.param("password").isEmpty()) {
            throw new ApiError(Funds.REFUSED, "请设置新的密码");
        }
        account.addProperty("password", call.param("password"));
        return JsonNull.INSTANCE;
    }

    private static void checkCode(Call call, String tel, String code) throws ApiError {
        String sent = call.server.smsCodes.get(tel);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
        }
    }

    /**
     * common/checkVersion.do {clientVersion}: the latest of "versions" (by versionName) when the
     * client's version is older, else updateType "0". A client that names no version is not
     * compared.
     */
    static JsonElement checkVersion(Call call) {
        JsonObject latest = null;
        for (JsonObject version : call.server.data("versions")) {
            if (latest == null || compare(Call.str(version, "versionName"), Call.str(latest, "versionName")) > 0) {
                latest = version;
            }
        }
        String client = call.param("clientVersion");
        if (latest != null && client.matches("\\d+(\\.\\d+)*") && compare(client, Call.str(latest, "versionName")) < 0) {
            return latest;
        }
        JsonObject none = new JsonObject();
        none.addProperty("updateType", "0");
        return none;
    }

    /** Dotted version numbers compared part by part ("1.0" equals "1.0.0"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A person by tel, a company ("1") by account number.
     */
    private static JsonObject find(BackendStandIn server, String mobile, String isCompany) {
        boolean company = "1".equals(isCompany);
        for (JsonObject account : server.data("accounts")) {
            boolean isCompanyAccount = "1".equals(Call.str(account, "isCompany"));
            String name = Call.str(account, company ? "accountNumber" : "tel");
            if (isCompanyAccount == company && !mobile.isEmpty() && mobile.equals(name)) {
                return account;
            }
        }
        return null;
    }

    private static JsonObject byTel(BackendStandIn server, String tel) {
        for (JsonObject account : server.data("accounts")) {
            if (!tel.isEmpty() && tel.equals(Call.str(account, "tel"))) {
                return account;
            }
        }
        return null;
    }

    private static JsonObject view(Call call, JsonObject account) {
        JsonObject copy = account.deepCopy();
        copy.remove("password");
        copy.remove("gesturePwd");
        copy.addProperty("unReadMsgCount", Messages.unread(call.server, Call.str(account, "workerId")));
        return copy;
    }
}
