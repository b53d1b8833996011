package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area A (start, login, registration, profile and settings).
 */
final class RoutesA {

    static void add(Map<String, Op> t) {
        t.put("common/checkVersion.do", first("versions"));
        t.put("common/getStartingUpAd.do", first("startingUpAds"));
        t.put("login/worker_login.do", Accounts::login);
        t.put("login/worker_loginNoPwd.do", Accounts::loginNoPwd);
        t.put("worker/validateBasicsInfo.do", Accounts::validateBasicsInfo);
        t.put("common/sendSmsCode.do", Accounts::sendSmsCode);
        t.put("common/checkSmsCode.do", Accounts::checkSmsCode);
        t.put("register/worker_reg.do", Accounts::register);
        t.put("register/pwd_forget.do", Accounts::resetPassword);
    }
}
