// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area F (company accounts).
 */
final class RoutesF {

    static void add(Map<String, Op> t) {
        t.put("company/index.do", Company::index);
        t.put("company/myCompany.do", Company::myCompany);
        t.put("company/getWorkerCompany.do", Company::filing);
        t.put("company/submitNewWorkerCompany.do", Company::submit);
        t.put("company/companyAccount.do", Company::account);
        t.put("company/companyMailSave.do", Company::saveMail);
        t.put("worker/exchange_bindings.do", Company::changeTel);
        t.put("worker/workerTeammateNumNew.do", Company::teamSizes);
        t.put("worker/workerTeammateNumSave.do", Company::saveTeamSize);
        t.put("company/companySkill.do", Company::skills);
        t.put("worker/settingSkillSubmit.do", Company::saveSkills);
        t.put("workerAccount/orderWithdrawList.do", Company::withdrawOrders);
        t.put("company/detailInfo.do", Company::profile);
        t.put("company/invitationWorker.do", Company::invitation);
        t.put("common/sharingFile.do", get("sharedFileKinds", "url"));
        t.put("workerSpace/address_book.do", Company::addressBook);
        t.put("workerOrder/signException.do", Company::signException);
    }
}
