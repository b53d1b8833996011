package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area C (carrying out an order).
 */
final class RoutesC {

    static void add(Map<String, Op> t) {
        t.put("workerOrder/newOrderDetail.do", OrderWork::detail);
        t.put("workerOrder/orderDetailBottomBtn.do", OrderWork::bottomBtn);
        t.put("workerOrder/yysmRemind.do", OrderWork::yysmRemind);
        t.put("workerOrder/checkYysmIsCs.do", OrderWork::checkYysm);
        t.put("workerOrder/submitYysmInfo.do", OrderWork::submitYysm);
        t.put("workerOrder/startOffBtnSubmit.do", OrderWork::startOff);
        t.put("workerOrder/onlySignIn.do", OrderWork::signIn);
        t.put("workerOrder/beginWork.do", OrderWork::beginWork);
        t.put("workerOrder/orderBuyMaterialInfo.do", OrderWork::buyMaterial);
        t.put("workerOrder/expressButton.do", OrderWork::expressButton);
        t.put("workerOrder/getZyStorePageUrl.do", OrderWork::storePage);
        t.put("workerOrder/orderShareToWxlit.do", OrderWork::wxShare);
    }
}
