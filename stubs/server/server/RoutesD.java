// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area D (money).
 */
final class RoutesD {

    static void add(Map<String, Op> t) {
        t.put("workerAccount/accountInfo.do", Funds::accountInfo);
        t.put("worker/checkPayPwd.do", Funds::checkPayPwd);
        t.put("workerAccount/getBindingAccount.do", Funds::bindingAccount);
        t.put("workerAccount/toWithdraw.do", Funds::toWithdraw);
        t.put("workerAccount/withdraw_notice.do", Funds::withdrawNotice);
        t.put("workerAccount/exchange_account.do", Funds::withdraw);
        t.put("workerAccount/balanceWithdrawApply.do", Funds::oldWithdrawPage);
        t.put("workerAccount/balanceWithdrawAffirm.do", Funds::withdrawOld);
        t.put("workerAccount/dealRecord.do", Funds::dealRecords);
        t.put("workerAccount/dealRecordType.do", list("dealRecordTypes", null, null));
        t.put("workerAccount/dealRecordDetail.do", get("dealRecords", "listId"));
        t.put("workerAccount/getWaitBillInfo.do", Funds::waitBills);
        t.put("workerAccount/bankInfo.do", Funds::bankInfo);
        t.put("workerAccount/getBankNameByCardNo.do", Funds::bankByCardNo);
        t.put("workerAccount/binding_bank.do", Funds::bindBank);
        t.put("workerAccount/deleteBank.do", Funds::deleteBank);
        t.put("workerAccount/bankList.do", list("banks", null, null));
        t.put("cashDeposit/cashDepositAdvisory.do", Deposits::advisory);
        t.put("cashDeposit/alipayAppToken.do", Payments.alipay("cash_deposit"));
        t.put("cashDeposit/wechatAppToken.do", Payments.wechat("cash_deposit"));
        t.put("cashDeposit/setOutSign.do", Deposits::setOutSign);
        t.put("cashDeposit/officialSign.do", Deposits::officialSign);
        t.put("cashDeposit/cashDepositFlag.do", Deposits::flag);
        t.put("cashDeposit/getContractSearchLink.do", Deposits::contractLink);
        t.put("cashDeposit/checkTbCondition.do", Deposits::checkSurrender);
        t.put("cashDeposit/applyTuibao.do", Deposits::applySurrender);
        t.put("cashDeposit/repealApplyTuibao.do", Deposits::repealSurrender);
        t.put("cashDeposit/cashDepositIndex.do", Deposits::index);
        t.put("cashDeposit/cashDepositDetail.do", Deposits::detail);
        t.put("cashDeposit/upgradeService.do", Deposits.change(1));
        t.put("cashDeposit/downLevel.do", Deposits.change(-1));
        t.put("cashDeposit/tuibaoApply.do", Deposits::companySurrender);
        t.put("pay/payWaySelect.do", Payments::payWays);
        t.put("pay/alipayAppToken.do", Payments.alipay(""));
        t.put("pay/wechatAppToken.do", Payments.wechat(""));
        t.put("workerSpace/privilegeList.do", Privileges::list);
        t.put("workerSpace/privilegeDetail.do", Privileges::detail);
        t.put("workerSpace/privilegeRefundPage.do", Privileges::refundPage);
        t.put("workerSpace/privilegeRefundSubmit.do", Privileges::refundSubmit);
        t.put("workerSpace/wxShareInvitorWorker.do", Privileges::shareInvite);
        t.put("worker/couponList.do", Funds::coupons);
        t.put("workerSpace/workerMyIncome.do", Funds::income);
        t.put("common/monthBillInfo.do", Funds::monthBill);
        t.put("common/monthBillShare.do", Funds::monthBillShare);
        t.put("workerManagement/blanceReportPrepare.do", Funds::reportPrepare);
        t.put("workerManagement/blanceReport.do", Funds::report);
        t.put("worker/workerBrandName.do", Skills.load("brandOptions", "serviceBrand", "otherInfo"));
        t.put("worker/workerBrandNameSave.do", Skills.save("serviceBrand", "otherInfo"));
        t.put("worker/addBrand.do", Skills::addBrand);
        t.put("integral/integralPage.do", Points::page);
        t.put("pushmsg/myMsgList.do", PushMessages::list);
        t.put("pushmsg/delReadedMsg.do", PushMessages::clear);
        t.put("pushmsg/getUnreadList.do", PushMessages::unread);
        t.put("integral/integralTask.do", list("integralTasks", null, null));
        t.put("integral/integralMall.do", list("integralGoods", null, null));
        t.put("integral/selectGoodById.do", Points::selectGood);
        t.put("integral/exchangeGood.do", Points::exchange);
        t.put("integral/recordOfExchange.do", Points::exchanges);
        t.put("integral/exchangeDetail.do", Points::exchangeDetail);
        t.put("worker/workerOwnedTools.do", Skills.load("toolOptions", "ownedTools", "otherInfoOt"));
        t.put("worker/workerOwnedToolsSave.do", Skills.save("ownedTools", "otherInfoOt"));
        t.put("orderDeposit/depositWddList.do", Deposits::goodsDeposits);
        t.put("orderDeposit/depositWddApply.do", Deposits::applyGoodsDeposit);
        t.put("orderDeposit/getBatchDepositOrderRecord.do", Deposits::batchOrders);
        t.put("orderDeposit/wddDetailList.do", Deposits::wddList);
        t.put("orderDeposit/wddDetailInfo.do", Deposits::wddInfo);
        t.put("withdraw_deposit.rm", Legacy::withdraw);
    }
}
