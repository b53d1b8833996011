// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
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
        t.put("workerOrder/getSignInExceptionRejectInfo.do", OrderWork::signExceptionInfo);
        t.put("workerOrder/signExceptionPicUp.do", OrderWork::signExceptionPics);
        t.put("orderDeposit/paymentDialog.do", OrderWork::paymentDialog);
        t.put("orderDeposit/alipayAppToken.do", Payments.alipay("orderDeposit"));
        t.put("orderDeposit/wechatAppToken.do", Payments.wechat("orderDeposit"));
        t.put("workerOrder/beginWork.do", OrderWork::beginWork);
        t.put("workerOrder/orderBuyMaterialInfo.do", OrderWork::buyMaterial);
        t.put("workerOrder/expressButton.do", OrderWork::expressButton);
        t.put("workerOrder/getZyStorePageUrl.do", OrderWork::storePage);
        t.put("workerOrder/orderShareToWxlit.do", OrderWork::wxShare);
        t.put("workerOrder/getPicTypeList.do", OrderWork::picTypes);
        t.put("workerOrder/getPicListByType.do", OrderWork::picList);
        t.put("workerOrder/saveOrderPic.do", OrderWork::savePic);
        t.put("workerOrder/deleteOrderPic.do", OrderWork::deletePic);
        t.put("workerOrder/examineOrderPic.do", OrderWork::examinePics);
        t.put("workerOrder/applyCAA.do", OrderWork::applyCAA);
        t.put("workerOrder/getEleYsdH5Url.do", OrderWork::eleYsd);
        t.put("workerOrder/eleReceipt.do", OrderWork::eleReceipt);
        t.put("workerOrder/saveEleReceipt.do", OrderWork::saveEleReceipt);
        t.put("workerOrder/eleReceiptEnums.do", list("eleReceiptEnums", null, null, "id"));
        t.put("workerOrder/eleXJReceiptType.do", OrderWork::xjItems);
        t.put("workerOrder/saveReceiptType.do", OrderWork::saveXjItems);
        t.put("workerOrder/saveYsdFile.do", OrderWork::saveYsdFile);
        t.put("workerOrder/checkSmsCode.do", OrderWork::checkYsdCode);
        t.put("upload/getOrderSTSToken.do", ObjectStore.token("ixreren-order"));
        t.put("upload/getWorkerSTSToken.do", ObjectStore.token("ixreren-worker"));
        t.put(ObjectStore.CALLBACK, ObjectStore::callback);
        t.put("workerOrder/getRepairsContentList.do", RepairsWork::list);
        t.put("workerOrder/deleteRepairsContent.do", RepairsWork::delete);
        t.put("workerOrder/toEditRepairsContent.do", RepairsWork::toEdit);
        t.put("workerOrder/feedbackRepairsContent.do", RepairsWork::feedback);
        t.put("workerOrder/addRepairsContent.do", RepairsWork::add);
        t.put("common/getUnitConfig.do", RepairsWork::units);
        t.put("common/getWorkerWorkTool.do", RepairsWork::tools);
        t.put("workerOrder/submitToolRemark.do", RepairsWork::toolRemark);
        t.put("waitOrder/getDetailOrderAttrInfo.do", OrderWork::attrGroup);
        t.put("workerSpace/disputeType.do", Disputes::types);
        t.put("workerSpace/disputeChildType.do", Disputes::childTypes);
        t.put("workerSpace/disputeCount.do", Disputes::count);
        t.put("workerSpace/orderDispute.do", Disputes::orderList);
        t.put("workerSpace/otherDispute.do", Disputes::otherList);
        t.put("workerSpace/generateOtherId.do", Disputes::newId);
        t.put("workerSpace/disputeDetail.do", Disputes::detail);
        t.put("workerSpace/disputeSubmit.do", Disputes::submit);
        t.put("workerSpace/disputeClose.do", Disputes::close);
        t.put("order_more_worker.rm", Legacy::orderCounts);
        t.put("worker_order_list.rm", Legacy::orderList);
    }
}
