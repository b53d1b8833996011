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
    }
}
