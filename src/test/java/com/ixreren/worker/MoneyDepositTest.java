/*
 * Tests the cash deposit flows by driving real activities under Robolectric: paying a deposit,
 * which stops at an unpaid order, signing a contract that needs a paid deposit, re-signing,
 * surrender applications and their cancellation, and the goods-deposit and withdrawable-record
 * lists. Each test signs in, seeds or edits rows in the server's named tables, starts activities
 * with start(), drives them by clicks, then checks toasts, the intents that nextStarted returns
 * and the rows the app's requests changed. The first cashDeposits row is the worker's deposit, and
 * tests set its status_code by hand to put it in the state a step needs.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixreren.worker.cashDeposit.PayCashDepositActivity;
import com.ixreren.worker.cashDeposit.SetOutSignActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area D: the cash deposit (payment stays unpaid; signing needs a paid deposit).
 */
public class MoneyDepositTest extends AppTestBase {


    /**
     * The worker's deposit is the first cashDeposits row; tests both read it and write to it in
     * place to move the deposit between states.
     */
    private JsonObject deposit() {
        return server.data("cashDeposits").get(0);
    }

    /** The pay popup's view of id (its two pages are made by the popup's ViewPager adapter). */
    private static View popView(int id) {
        // Takes the latest popup the application showed, so this must run after the pay popup
        // opened and before any other popup appears.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.support.v4.view.ViewPager pager = content.findViewById(R.id.dialog_viewPager);
        // ViewPager pages are built lazily, so when the id is not found yet every page the adapter
        // counts is instantiated into the pager; once the view exists this step is skipped.
        if (content.findViewById(id) == null) {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.getAdapter().instantiateItem(pager, i);
            }
        }
        return content.findViewById(id);
    }

    // D13
    @Test
    public void depositPaymentStopsAtTheUnpaidPayStep() {
        signIn();
        AccountCapitalActivity af = start(AccountCapitalActivity.class, new Intent());
        // The deposit row on the funds overview fires the pay screen's intent, which nextStarted
        // returns and the test then starts by hand.
        click(af, R.id.ll_baoZhengJin);
        Intent intent = nextStarted();
        assertEquals(PayCashDepositActivity.class.getName(), intent.getComponent().getClassName());
        PayCashDepositActivity pay = start(PayCashDepositActivity.class, intent);
        // With no preset picked and nothing typed, paying is refused with the no-amount toast.
        click(pay, R.id.tv_pay);
        assertEquals("尚未选择金额", lastToast());
        ((EditText) pay.findViewById(R.id.et_amount)).setText("2000");
        // A typed 2000 is under the 2500 floor, so the toast names the minimum and no popup opens.
        click(pay, R.id.tv_pay);
        assertEquals("保证金不能低于2500元", lastToast());
        // Picking the second preset makes the popup show 5000.00, so that preset is the 5000
        // option and it takes the place of the typed 2000.
        click(pay, R.id.layout_cash_choice2);
        click(pay, R.id.tv_pay);
        assertEquals("5000.00元", ((android.widget.TextView) popView(R.id.tv_pay_amount)).getText().toString());
        // Alipay, the preset way: its client cannot pay here and answers unpaid
        popView(R.id.tv_pay_bottom).performClick();
        // The pay request is let finish before waiting on the failure toast.
        waitForRequests();
        // The failure toast can arrive after waitForRequests returns, so this polls up to 50
        // times, sleeping 100 ms and draining the main looper each time, about 5 s at most, before
        // the assert.
        for (int i = 0; i < 50 && !"支付失败".equals(lastToast()); i++) {
            sleep();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("支付失败", lastToast());
        // The order row shows the request reached the server with the amount as two-decimal text
        // and left unpaid.
        JsonObject order = server.data("payOrders").get(0);
        assertEquals("5000.00", order.get("amount").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // The pay screen records PayFromCashDeposit under payTag in preferences;
        // callbackNotFromWeChatPaysNothing sets the same tag by hand to reach the same state.
        assertEquals(TApplication.PayFromCashDeposit, PreferencesUtils.getString(pay, "payTag"));
        assertTrue(!pay.isFinishing());
        // The deposit itself stays at status 1, the unpaid state that
        // signingTheContractNeedsAPaidDeposit also starts from.
        assertEquals("1", deposit().get("status_code").getAsString());
        // the test's own call: the payment is done, as WXPayEntryActivity or Alipay would post it
        org.greenrobot.eventbus.EventBus.getDefault().post(new utils.MessageEvent(share.Const.isPayFinish));
        // On the isPayFinish event the pay screen opens the signing screen and finishes itself.
        assertEquals(SetOutSignActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    // D13, a lone decimal point is no amount
    @Test
    public void depositAmountOfALonePointIsNoAmount() {
        signIn();
        PayCashDepositActivity pay = start(PayCashDepositActivity.class, new Intent());
        ((EditText) pay.findViewById(R.id.et_amount)).setText(".");
        // A lone "." counts as no amount, so the same toast as an empty field shows and the screen
        // stays open.
        click(pay, R.id.tv_pay);
        assertEquals("尚未选择金额", lastToast());
        assertTrue(!pay.isFinishing());
    }

    /**
     * One 100 ms poll step for the loop in depositPaymentStopsAtTheUnpaidPayStep.
     */
    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
    }

    // D15
    @Test
    public void signingTheContractNeedsAPaidDeposit() {
        signIn();
        // Type 15 travels into the contract: once signed, the deposit's contract_id is C10001
        // followed by -15.
        SetOutSignActivity sign = start(SetOutSignActivity.class, new Intent().putExtra("type", "15"));
        assertEquals("签约人: 张师傅 1380 0000 001", text(sign, R.id.sign_per));
        // Signing before ticking the agreement is refused with a toast asking to read and agree.
        click(sign, R.id.btn_sign_on);
        assertEquals("请阅读并同意合同内容", lastToast());
        click(sign, R.id.lv_agree);
        click(sign, R.id.btn_sign_on);
        waitForRequests();
        // With the deposit at status 1 the server refuses signing and asks for the deposit first,
        // leaving the status at 1.
        assertEquals("请先缴纳保证金", lastToast());
        assertEquals("1", deposit().get("status_code").getAsString());
        // the test's own call marks the deposit paid
        deposit().addProperty("status_code", "2");
        // Status 2 is the paid state: signing now shows a dialog and the server moves the deposit
        // to 3 with the contract id.
        click(sign, R.id.btn_sign_on);
        waitForRequests();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3", deposit().get("status_code").getAsString());
        assertEquals("C10001-15", deposit().get("contract_id").getAsString());
    }

    /**
     * Adds one goods-deposit row for the signed-in worker with the other two amounts at zero and
     * payType the balance; in goodsDepositsListTotalAndOpenTheirOrders flag 1 is a single order
     * shown by its orderId, flag 2 a batch reached through batchPayId.
     */
    private void goodsDeposit(String orderId, String amount, String batchFlag, String batchPayId) {
        JsonObject row = new JsonObject();
        row.addProperty("workerId", WORKER_ID);
        row.addProperty("orderId", orderId);
        row.addProperty("depositAmount", amount);
        row.addProperty("wyjAmount", "0");
        row.addProperty("wddAmount", "0");
        row.addProperty("payType", "余额");
        row.addProperty("batchPayDepositFlag", batchFlag);
        row.addProperty("batchPayId", batchPayId);
        row.addProperty("batchOrderNum", "2");
        server.data("orderDeposits").add(row);
    }

    // D21
    @Test
    public void goodsDepositsListTotalAndOpenTheirOrders() {
        signIn();
        server.data("orderDeposits").clear();    // the deposits are the ones below
        // The withdrawable records are emptied too, so the list later holds only the one record
        // added below.
        server.data("wddRecords").clear();
        // A single 100.00 deposit and a 250.50 batch make the 100.00 + 250.50 = 350.50 total
        // checked below.
        goodsDeposit("7001", "100.00", "1", "");
        goodsDeposit("", "250.50", "2", "B77");
        // Links order 7002 to batch B77; it is the one row the batch order list then shows.
        JsonObject batchOrder = new JsonObject();
        batchOrder.addProperty("workerId", WORKER_ID);
        batchOrder.addProperty("batchPayId", "B77");
        batchOrder.addProperty("orderId", "7002");
        server.data("batchDepositOrders").add(batchOrder);
        com.ixreren.worker.orderDeposit.DepositListActivity list =
                start(com.ixreren.worker.orderDeposit.DepositListActivity.class, new Intent());
        assertEquals("350.50", text(list, R.id.total_deposit));
        // no cash deposit paid: the tip to pay one shows
        assertEquals("缴纳保证金后接单可免交订单押金",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.rv_deposit_list);
        // MoneyTest.row binds a row without layout; row 0 is the single deposit showing its order
        // number.
        View single = MoneyTest.row(rv, 0);
        assertEquals("订单号:7001", ((android.widget.TextView) single.findViewById(R.id.tv_order_content)).getText().toString());
        View batch = MoneyTest.row(rv, 1);
        // The batch row's status opens the batch order list, passing its batchPayId as the id
        // extra.
        batch.findViewById(R.id.tv_deposit_status).performClick();
        Intent orders = nextStarted();
        assertEquals("B77", orders.getStringExtra("id"));
        com.ixreren.worker.orderDeposit.DepositOrderListActivity batchList =
                start(com.ixreren.worker.orderDeposit.DepositOrderListActivity.class, orders);
        android.support.v7.widget.RecyclerView batchRv = batchList.findViewById(R.id.rv_orders);
        assertEquals(1, batchRv.getAdapter().getItemCount());
        // what the deposits turned into: the withdrawable records and one's detail
        JsonObject wdd = new JsonObject();
        wdd.addProperty("workerId", WORKER_ID);
        wdd.addProperty("listId", "W1");
        wdd.addProperty("wddTitle", "押金转到可提现");
        wdd.addProperty("orderId", "7001");
        wdd.addProperty("orderTypeName", "维修");
        wdd.addProperty("statusCode", "1");
        wdd.addProperty("statusDesc", "已转入");
        com.google.gson.JsonArray info = new com.google.gson.JsonArray();
        for (String v : new String[]{"2026-03-01", "100.00", "0", "100.00", "2026-03-02"}) {
            JsonObject row = new JsonObject();
            row.addProperty("value", v);
            info.add(row);
        }
        wdd.add("depositInfo", info);
        server.data("wddRecords").add(wdd);
        // The deposit list, still open, opens the withdrawable list, whose intent is then started
        // by hand.
        click(list, R.id.tv_tx_detail);
        com.ixreren.worker.orderDeposit.WddDetailListActivity wddList =
                start(com.ixreren.worker.orderDeposit.WddDetailListActivity.class, nextStarted());
        android.support.v7.widget.RecyclerView wddRv = wddList.findViewById(R.id.rv_wdd_detail_list);
        assertEquals(1, wddRv.getAdapter().getItemCount());
        // The detail screen is started with listId W1 directly; its look button opens order 7001.
        com.ixreren.worker.orderDeposit.WddDetailInfoActivity wddInfo = start(
                com.ixreren.worker.orderDeposit.WddDetailInfoActivity.class,
                new Intent().putExtra("listId", "W1").putExtra("wddTitle", "押金转到可提现"));
        assertEquals("100.00元", text(wddInfo, R.id.tv_tx_amount));
        assertEquals("订单号:7001", text(wddInfo, R.id.tv_order_id));
        click(wddInfo, R.id.tv_look);
        assertEquals("7001", nextStarted().getStringExtra("orderId"));
    }

    // D21, a pull-up that failed gives its page back, so the next one loads that page
    @Test
    public void depositRecordsLoadAFailedPageOnTheNextPullUp() {
        signIn();
        server.data("wddRecords").clear();    // the records are the ones below
        // 15 records make a first page of 10 and a second page of 5.
        for (int i = 0; i < 15; i++) {
            JsonObject wdd = new JsonObject();
            wdd.addProperty("workerId", WORKER_ID);
            wdd.addProperty("listId", "W" + i);
            wdd.addProperty("statusCode", "1");
            server.data("wddRecords").add(wdd);
        }
        com.ixreren.worker.orderDeposit.WddDetailListActivity wddList =
                start(com.ixreren.worker.orderDeposit.WddDetailListActivity.class, new Intent());
        android.support.v7.widget.RecyclerView rv = wddList.findViewById(R.id.rv_wdd_detail_list);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Ending at 15 rather than 10 shows the second pull-up fetched page 2 again after the
        // refused one.
        pullUpRefusedThenAgain(() -> pullUp(wddList.findViewById(R.id.rl_pj), rv));
        assertEquals(15, rv.getAdapter().getItemCount());
    }

    // D16, D18
    @Test
    public void signedDepositShowsItsContractAndAppliesToSurrender() {
        signIn();
        // the test's own call: a paid and signed deposit
        deposit().addProperty("status_code", "4");
        deposit().addProperty("status_desc", "已签约");
        deposit().addProperty("apply_no", "A1");
        deposit().addProperty("contract_amount", "5000.00");
        com.ixreren.worker.cashDeposit.SignDetailsActivity details =
                start(com.ixreren.worker.cashDeposit.SignDetailsActivity.class, new Intent());
        assertEquals("已签约", text(details, R.id.tv_success_status));
        assertEquals("5000.00", text(details, R.id.tv_cash_deposit_amount));
        // The check button opens the contract link screen with the deposit's apply_no A1.
        click(details, R.id.btn_check);
        Intent link = nextStarted();
        assertEquals("A1", link.getStringExtra("apply_no"));
        com.ixreren.worker.cashDeposit.ContractSearchLinkActivity contract =
                start(com.ixreren.worker.cashDeposit.ContractSearchLinkActivity.class, link);
        // The right nav text applies for surrender; the reason dialog refuses an empty reason
        // before anything is sent.
        click(contract, R.id.nav_text_right1);
        waitForRequests();
        android.app.Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("请填写退保原因", lastToast());
        ((EditText) reason.findViewById(R.id.et_reason)).setText("不再接单");
        // With a reason typed, the server moves the deposit to 8 and stores the reason as cause.
        reason.findViewById(R.id.tv_dialog_confirm).performClick();
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertEquals("8", deposit().get("status_code").getAsString());
        assertEquals("不再接单", deposit().get("cause").getAsString());
        // a second application is refused with the reason
        contract = start(com.ixreren.worker.cashDeposit.ContractSearchLinkActivity.class, link);
        click(contract, R.id.nav_text_right1);
        waitForRequests();
        assertEquals("您已提交退保申请，请耐心等待", ((android.widget.TextView)
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    // payment callbacks: only WeChat's own answer reaches WXPayEntryActivity's result
    @Test
    public void callbackNotFromWeChatPaysNothing() {
        signIn();
        PayCashDepositActivity pay = start(PayCashDepositActivity.class, new Intent());
        // The tag is set by hand as the pay screen sets it, so a cash-deposit payment is pending
        // when the callback starts.
        PreferencesUtils.putString(pay, "payTag", TApplication.PayFromCashDeposit);
        // An intent carrying only an errcode of 0 gets the callback screen finished, yet the pay
        // screen stays open and nothing is started.
        com.ixreren.worker.wxapi.WXPayEntryActivity callback = start(com.ixreren.worker.wxapi.WXPayEntryActivity.class,
                new Intent().putExtra("_wxapi_baseresp_errcode", 0));
        assertTrue(callback.isFinishing());
        assertTrue(!pay.isFinishing());
        // nextStarted returns null when no intent was started.
        assertEquals(null, nextStarted());
    }

    // D16, a failed signing is signed again
    @Test
    public void failedSigningOffersToSignAgain() {
        signIn();
        // Status 5 is a failed signing; its error text is shown, and re-signing opens the signing
        // screen and finishes the details screen.
        deposit().addProperty("status_code", "5");
        deposit().addProperty("status_desc", "签约失败");
        deposit().addProperty("sign_error_desc", "身份证信息与实名不一致");
        com.ixreren.worker.cashDeposit.SignDetailsActivity details =
                start(com.ixreren.worker.cashDeposit.SignDetailsActivity.class, new Intent().putExtra("deposit", "签约失败"));
        assertEquals("身份证信息与实名不一致", text(details, R.id.sign_status_description));
        click(details, R.id.btn_reSign);
        assertEquals(SetOutSignActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    // D16, a pending surrender application is cancelled
    @Test
    public void pendingSurrenderApplicationIsCancelled() {
        signIn();
        // Status 8 is the pending surrender that
        // signedDepositShowsItsContractAndAppliesToSurrender produces; the re-sign button reads
        // cancel here, and cancelling moves the deposit back to 4, the signed state.
        deposit().addProperty("status_code", "8");
        deposit().addProperty("status_desc", "退保审核中");
        deposit().addProperty("apply_no", "A1");
        com.ixreren.worker.cashDeposit.SignDetailsActivity details =
                start(com.ixreren.worker.cashDeposit.SignDetailsActivity.class, new Intent());
        assertTrue(details.findViewById(R.id.btn_reSign).isShown());
        assertEquals("取消申请", text(details, R.id.btn_reSign));
        click(details, R.id.btn_reSign);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertEquals("4", deposit().get("status_code").getAsString());
    }
}
