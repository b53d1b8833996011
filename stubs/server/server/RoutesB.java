// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area B (home page and taking orders).
 */
final class RoutesB {

    static void add(Map<String, Op> t) {
        t.put("common/getGuide.do", Orders::guide);
        t.put("common/getAppIndexAct.do", list("homePopups", null, null));
        t.put("common/getNewFirstPage.do", Orders::firstPage);
        t.put("common/addClickRate.do", Home::clickRate);
        t.put("common/orderShareToWxlit.do", Home::share);
        t.put("city/getProvinceList.do", Orders.regions(null));
        t.put("city/getCityList.do", Orders.regions("provinceCode"));
        t.put("city/district_list.do", Orders.regions("cityCode"));
        t.put("waitOrder/dqd_orderList.do", Orders::waitList);
        t.put("waitOrder/dqdListNoseeTip.do", get("dqdTips", "orderId"));
        t.put("waitOrder/nearbyOrder.do", Orders::nearby);
        t.put("waitOrder/orderDetail.do", Orders::detail);
        t.put("waitOrder/workerQuoteSubmit.do", Orders::submitQuote);
        t.put("waitOrder/searchWorkerQuote.do", Orders::searchQuote);
        t.put("waitOrder/updateWorkerQuote.do", Orders::updateQuote);
        t.put("waitOrder/getRepealQuoteReason.do", list("repealQuoteReasons", null, null));
        t.put("waitOrder/repealQuote.do", Orders::repealQuote);
        t.put("waitOrder/getByQuoteInfo.do", Orders::quoteInfo);
        t.put("waitOrder/checkWorkerIsQuote.do", Orders::checkQuoted);
        t.put("workerOrder/needWorkerUpgradeInfo.do", Orders::upgradeInfo);
        t.put("waitOrder/checkRegisterContract.do", Profile::registerContractDue);
        t.put("waitOrder/djd_orderList.do", Orders::myList);
        t.put("workerOrder/wwcnew_orderList.do", Orders::myList);
        t.put("workerOrder/ywc_orderList.do", Orders::myList);
        t.put("workerOrder/myOrderNum.do", Orders::myOrderNum);
        t.put("waitOrder/screenInfo.do", Orders::screenInfo);
        t.put("waitOrder/beforeOrderReceivingCheck.do", Orders::beforeReceivingCheck);
        t.put("orderDeposit/duoShaoYajinBuYiDingYaoJiao.do", Orders::depositOf);
        t.put("orderDeposit/getOrderDepositToken.do", Orders::depositToken);
        t.put("waitOrder/refuseReasonList.do", list("refuseReasons", null, null));
        t.put("waitOrder/declineReceivingOrder.do", Orders::decline);
        t.put("workerOrder/rejectInfo.do", list("orderRejects", null, null, "orderId"));
        t.put("workerOrder/toTimeout48NotSignIn.do", list("signInTimeoutOptions", null, null));
        t.put("workerOrder/doTimeout48NotSignIn.do", Orders::signInTimeoutReason);
        t.put("workerAccount/dispatchLimit.do", DispatchLimits::info);
        t.put("workerAccount/payLimit.do", DispatchLimits::pay);
    }
}
