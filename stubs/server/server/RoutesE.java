// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area E (insurance).
 */
final class RoutesE {

    static void add(Map<String, Op> t) {
        t.put("insurance/insuranceMainPage.do", Insurance::mainPage);
        t.put("workerManagementOrder/updateWorkerOrderAssign.do", Insurance::updateAssign);
        t.put("workerManagementOrder/delOrderWorderAssign.do", Insurance::deleteAssign);
        t.put("insurance/myBuyInsuranceList.do", Insurance::boughtList);
        t.put("insurance/toBuyInsurancePage.do", Insurance::buyPage);
        t.put("insurance/getRsywxChildTypeInfo.do", Insurance::rsywxTypes);
        t.put("insurance/selGzzrxType.do", list("gzzrxTypes", null, null));
        t.put("insurance/insuranceAllowTimeInfo.do", Insurance::allowTime);
        t.put("insurance/historicalInsuredPerson.do", Insurance::historicalPersons);
        t.put("insurance/buyInsuranceV3.do", Insurance::buy);
        t.put("insurance/buyInsuranceV3Batch.do", Insurance::buyBatch);
        t.put("insurance/myInsuranceList.do", Insurance::myList);
        t.put("insurance/myInsuranceDetail.do", Insurance::detail);
        t.put("insurance/choiceSingleInsurance.do", Insurance::product);
        t.put("insurance/figure_up_premium.do", Insurance::premium);
        t.put("insurance/buyInsurance.do", Insurance::buyMore);
        t.put("insurance/workerMoreBxTime.do", Insurance::periods);
        t.put("insurance/InsuredDetail.do", Insurance::insuredList);
        t.put("insurance/theInsuredInfo.do", Insurance::insuredInfo);
        t.put("insurance/buyInsuranceSave.do", Insurance::saveInsured);
        t.put("insurance/choiceInsurance.do", Insurance::choice);
        t.put("insurance/insuranceTypeList.do", Insurance::typeList);
    }
}
