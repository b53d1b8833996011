// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area A (start, login, registration, profile and settings).
 */
final class RoutesA {

    static void add(Map<String, Op> t) {
        t.put("common/checkVersion.do", Accounts::checkVersion);
        t.put("common/getStartingUpAd.do", first("startingUpAds"));
        t.put("login/worker_login.do", Accounts::login);
        t.put("login/worker_loginNoPwd.do", Accounts::loginNoPwd);
        t.put("worker/validateBasicsInfo.do", Accounts::validateBasicsInfo);
        t.put("common/sendSmsCode.do", Accounts::sendSmsCode);
        t.put("common/checkSmsCode.do", Accounts::checkSmsCode);
        t.put("register/worker_reg.do", Accounts::register);
        t.put("register/pwd_forget.do", Accounts::resetPassword);
        t.put("worker/modify_passwords.do", Accounts::changePassword);
        t.put("register/worker_company_type.do", list("companyTypes", null, null));
        t.put("register/worker_company_reg.do", Accounts::registerCompany);
        t.put("common/addClickEvent.do", call -> {
            Routes.add("clickEvents", "eventId").run(call);
            return JsonNull.INSTANCE;
        });
        t.put("common/visitStatistics.do", Routes.add("visits", "visitId"));
        t.put("common/system_set.do", Profile::systemSet);
        t.put("common/setWeixinLoginCode.do", Profile::setWeixinCode);
        t.put("common/about_us.do", Profile::aboutUs);
        t.put("common/help_index.do", Profile::helpIndex);
        t.put("common/help_content.do", get("helpTopics", "id"));
        t.put("common/feedBackList.do", list("feedbackTypes", null, null));
        t.put("common/feedback_sub.do", Profile::feedback);
        t.put("worker/validate_reflect.do", Profile::validateReflect);
        t.put("worker/modify_password.do", Profile::setPayPassword);
        t.put("worker/workerAdeptNew.do", Profile::adepts);
        t.put("worker/workerAdeptSave.do", Profile::saveAdepts);
        t.put("worker/serviceTime.do", Profile::serviceTime);
        t.put("worker/saveServiceTime.do", Profile::saveServiceTime);
        t.put("worker/workerCyYearNew.do", Profile::workYears);
        t.put("workerSpace/submitReferrerTel.do", Profile::referrer);
        t.put("worker/selfEvaluationSave.do", Profile::selfEvaluation);
        t.put("city/selectedCityInfo.do", Profile::selectedCity);
        t.put("city/city_list.do", Profile::cityList);
        t.put("city/getCityCodeByName.do", Profile::cityCode);
        t.put("worker/settingServiceAreaSubmit.do", Profile::saveServiceArea);
        t.put("worker/workerDataFillInStatus.do", Profile::fillInStatus);
        t.put("worker/informationAllSubmit.do", Profile::submitInformation);
        t.put("worker/homeIsExist.do", call -> new JsonPrimitive(Call.str(call.requireAccount(), "homeIsExist")));
        t.put("worker/inputWorkerAddressInstantly.do", Profile::reportPlace);
        t.put("workerSpace/seeContract.do", list("workerContracts", null, null, "workerId"));
        t.put("workerManagement/settingView.do", Profile::teamSettings);
        t.put("workerManagement/updateMode.do", Profile::updateTeamMode);
        t.put("worker/settingSkillInit.do", Profile::skillInit);
        t.put("worker/getOriginWorkAddress.do", Profile::originWorkAddress);
        t.put("worker/updateWorkAddress.do", Profile::updateWorkAddress);
        t.put("worker/settingIdentityInit.do", Profile::identityInit);
        t.put("worker/settingIdentitySubmit.do", Profile::identitySubmit);
        t.put("gesture_set.rm", Legacy::setGesture);
    }
}
