/*
 * Tests the money screens against the server's data tables: the funds overview, withdrawals for
 * workers and companies, fund records, bills awaiting payment, income and the month bill, bank
 * cards, coupons, tools and brands, the manager report and the old message centre. Most tests sign
 * in as the worker, edit the first funds row with fundWorker or clear a table and add their own
 * rows, then drive activities by clicks and check toasts, started intents, preferences and the
 * rows the app's requests changed. signInCompany switches the stored login to a company whose
 * funds are the second row. row is shared with MoneyDepositTest to bind RecyclerView rows without
 * layout.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.bankcard.AddBankCardActivity;
import com.ixreren.worker.bankcard.BankCardDetailActivity;
import com.ixreren.worker.withdraw.AddReceiptAddressActivity;
import com.ixreren.worker.withdraw.TiXianNoticeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area D: funds overview, withdrawal, fund records, bank card.
 */
public class MoneyTest extends AppTestBase {


    /**
     * The first funds row belongs to the signed-in worker; tests change it in place.
     */
    private JsonObject funds() {
        return server.data("funds").get(0);
    }

    /** Gives the worker a balance, a pay password and a bound card (none of them a payment). */
    private void fundWorker() {
        // Usable 100.00 is under the 120.00 account total, and withdrawals are checked against the
        // usable amount: 100.01 is refused below.
        funds().addProperty("account_amount", "120.00");
        funds().addProperty("usable_amount", "100.00");
        // 246810 is the password payPassword must type for a withdrawal to go through.
        funds().addProperty("payPwd", "246810");
        funds().addProperty("bankNo", "6222021234567890123");
        funds().addProperty("bankName", "中国工商银行");
    }

    /** Signs in as the seeded company QY10009 (filed, its company account on file); its funds. */
    private JsonObject signInCompany() {
        // Login state lives in preferences: tel holds the company code, workerId is 10009 and
        // login_type is company_login; the returned second funds row is that company's.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "tel", "QY10009");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "companyTel", "13900000009");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "workerId", "10009");
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login_type", share.Const.company_login);
        return server.data("funds").get(1);
    }

    private static String pref(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    // D1
    @Test
    public void fundsOverviewShowsBalancesAndStoresPayState() {
        signIn();
        fundWorker();
        // The waiting amount is shown as sent, 35.5 with 元 appended, not padded to two decimals.
        funds().addProperty("wait_receipt_amount", "35.5");
        AccountCapitalActivity af = start(AccountCapitalActivity.class, new Intent());
        assertEquals("120.00", text(af, R.id.tv_account_money));
        assertEquals("100.00", text(af, R.id.tv_draft_payable));
        assertEquals("35.5元", text(af, R.id.tv_daishoukuan));
        // No deposit has been paid, so its status reads unpaid.
        assertEquals("未缴纳", text(af, R.id.tv_baoZj_status));
        // The report entry stays hidden for a worker who is not a manager;
        // managerReportSumsTheMonthOverTheirLevels sets isWorkerManager to show it.
        assertEquals(View.GONE, af.findViewById(R.id.ll_szbb).getVisibility());
        // The overview stores pay state in preferences: paypwd 1 because a password is set,
        // bindFlag 1 because a card is bound, and the card number as receiptAccount.
        assertEquals("1", pref("paypwd"));
        assertEquals("1", pref("bindFlag"));
        assertEquals("6222021234567890123", pref("receiptAccount"));
    }

    // D1: a balance the server sends as a whole number
    @Test
    public void fundsOverviewShowsWholeNumberBalance() {
        signIn();
        fundWorker();
        // A whole-number 120 is shown unchanged while usable stays 100.00.
        funds().addProperty("account_amount", "120");
        AccountCapitalActivity af = start(AccountCapitalActivity.class, new Intent());
        assertEquals("120", text(af, R.id.tv_account_money));
        assertEquals("100.00", text(af, R.id.tv_draft_payable));
    }

    /** Opens withdrawal from the overview, as the user does, and types an amount. */
    private TiXianActivity openWithdrawal(String amount) {
        // Each call starts a fresh overview and withdrawal screen, so
        // withdrawalWithoutCardOrPasswordSendsToSetThemFirst can call it twice with different
        // funds.
        AccountCapitalActivity af = start(AccountCapitalActivity.class, new Intent());
        click(af, R.id.tv_account_tixian);
        Intent intent = nextStarted();
        assertEquals(TiXianActivity.class.getName(), intent.getComponent().getClassName());
        TiXianActivity tx = start(TiXianActivity.class, intent);
        ((EditText) tx.findViewById(R.id.ed_tx)).setText(amount);
        click(tx, R.id.tv_tx_ok);
        return tx;
    }

    /** Types the pay password into the popup and confirms it. */
    private void payPassword(String password) {
        // The latest popup must be the password popup that the last confirm opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.ed_pop_psw)).setText(password);
        pop.getContentView().findViewById(R.id.tv_poppsw_ok).performClick();
        // The password check and withdrawal request finish before the caller reads toasts and
        // rows.
        waitForRequests();
    }

    // D2
    @Test
    public void withdrawalTakesAmountFromUsableBalance() {
        signIn();
        fundWorker();
        TiXianActivity tx = openWithdrawal("60");
        // The withdrawal screen shows the usable 100.00, not the 120.00 total, and a
        // single-withdrawal cap of 50000.
        assertEquals("100.00", text(tx, R.id.tv_account_money));
        assertEquals("单笔最多可提现50000元", text(tx, R.id.tv_messtx_max));
        payPassword("246810");
        assertEquals("提现申请已提交", lastToast());
        assertTrue(tx.isFinishing());
        // 100.00 - 60 leaves 40.00 usable; the deal record holds the amount negated with two
        // decimals.
        assertEquals("40.00", funds().get("usable_amount").getAsString());
        JsonObject record = server.data("dealRecords").get(0);
        assertEquals("-60.00", record.get("amount").getAsString());
        assertEquals("withdraw", record.get("type").getAsString());
    }

    @Test
    public void withdrawalChecksAmountAndPassword() {
        signIn();
        fundWorker();
        // The checks run in order: an empty amount, more than usable (100.01 > 100.00), under the
        // 10 minimum (5); 20 passes on to the password popup.
        TiXianActivity tx = openWithdrawal("");
        assertEquals("请输入提现金额", lastToast());
        EditText ed = tx.findViewById(R.id.ed_tx);
        ed.setText("100.01");
        click(tx, R.id.tv_tx_ok);
        assertEquals("提现金额不能大于可提现金额", lastToast());
        ed.setText("5");
        click(tx, R.id.tv_tx_ok);
        assertEquals("单笔提现金额不能低于10元", lastToast());
        ed.setText("20");
        click(tx, R.id.tv_tx_ok);
        // An empty password is refused with a toast; a wrong one is refused too, and the usable
        // balance stays 100.00.
        payPassword("");
        assertEquals("请输入支付密码！", lastToast());
        payPassword("111111");
        assertEquals("支付密码错误", lastToast());
        assertEquals("100.00", funds().get("usable_amount").getAsString());
    }

    @Test
    public void withdrawalWithoutCardOrPasswordSendsToSetThemFirst() {
        signIn();
        fundWorker();
        // Without a card, confirming shows a dialog instead of the password popup.
        funds().remove("bankNo");
        TiXianActivity tx = openWithdrawal("20");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        funds().addProperty("bankNo", "6222021234567890123");
        // With the card back but payPwd empty, confirming opens ChangePayPswActivity with Set 1 to
        // create the password.
        funds().addProperty("payPwd", "");
        tx = openWithdrawal("20");
        Intent set = nextStarted();
        assertEquals(ChangePayPswActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("1", set.getStringExtra("Set"));
    }

    /**
     * Appends one deal record for the given worker with a fixed amount colour and returns it, so a
     * test can add detail fields.
     */
    private JsonObject record(String listId, String type, String name, String time, String amount, String workerId) {
        JsonObject r = new JsonObject();
        r.addProperty("listId", listId);
        r.addProperty("workerId", workerId);
        r.addProperty("type", type);
        r.addProperty("busTypeName", name);
        r.addProperty("dealTime", time);
        r.addProperty("amount", amount);
        r.addProperty("amountColor", "#333333");
        server.data("dealRecords").add(r);
        return r;
    }

    // D5, D6
    @Test
    public void fundRecordsFilterByTypeAndOpenTheirDetail() {
        signIn();
        server.data("dealRecords").clear();    // the worker's records are the ones below
        // Records 501 and 502 belong to the worker and 503 to worker 10002, so only two rows show.
        JsonObject income = record("501", "income", "订单收入", "2026-03-02 10:00", "+80.00", WORKER_ID);
        income.addProperty("content", "订单完工结算");
        income.addProperty("orderType", "维修");
        income.addProperty("orderId", "6001");
        record("502", "withdraw", "提现", "2026-02-20 09:30", "-50.00", WORKER_ID);
        record("503", "income", "订单收入", "2026-03-01 08:00", "+9.00", "10002");
        JiaoYiListActivity list = start(JiaoYiListActivity.class, new Intent());
        se.emilsjolander.stickylistheaders.StickyListHeadersListView rv = list.findViewById(R.id.rv_jyrecord);
        assertEquals(2, rv.getAdapter().getCount());
        // The header shows the year and month of the newest record, 501.
        assertEquals("2026年03月", text(list, R.id.tv_date));
        click(list, R.id.tv_select_type);
        waitForRequests();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.GridView types = pop.getContentView().findViewById(R.id.gv_feedback);
        // Filter type 2 is withdraw, which leaves only record 502.
        types.performItemClick(null, 2, 2);
        waitForRequests();
        assertEquals("提现", text(list, R.id.tv_select_type));
        assertEquals(1, rv.getAdapter().getCount());
        View row = rv.getAdapter().getView(0, null, rv.getWrappedList());
        assertEquals("-50.00", ((TextView) row.findViewById(R.id.tv_record_money)).getText().toString());
        row.findViewById(R.id.layout_item1).performClick();
        Intent detail = nextStarted();
        assertEquals("502", detail.getStringExtra("balanceLogId"));
        // The intent from row 502 is reused with its id switched to 501, the record with content
        // and order 6001, so the detail can open a dispute for that order.
        detail.putExtra("balanceLogId", "501");
        JiaoYiRecoedXQActivity xq = start(JiaoYiRecoedXQActivity.class, detail);
        assertEquals("+80.00元", text(xq, R.id.tv_jyxq_money));
        assertEquals("订单完工结算", text(xq, R.id.tv_jyxq_type));
        click(xq, R.id.nav_text_right1);
        Intent dispute = nextStarted();
        assertEquals(com.ixreren.worker.dispute.ApplyDisputeActivity.class.getName(), dispute.getComponent().getClassName());
        assertEquals("6001", dispute.getStringExtra("id"));
    }

    @Test
    public void fundRecordsEmptyShowsNothingFound() {
        signIn();
        server.data("dealRecords").clear();    // a worker with no records yet
        JiaoYiListActivity list = start(JiaoYiListActivity.class, new Intent());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_jyrecord_null).getVisibility());
    }

    /** The RecyclerView's row at position, made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    static View row(android.support.v7.widget.RecyclerView rv, int position) {
        // Creates and binds a holder as RecyclerView would, but without layout, so rows outside
        // the visible area can be read and clicked; the raw Adapter type needs the unchecked
        // suppression.
        android.support.v7.widget.RecyclerView.Adapter adapter = rv.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder holder =
                adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    // D9
    @Test
    public void waitingMoneyListsOwnBillsWithTotal() {
        signIn();
        server.data("waitBills").clear();    // the bills are the ones below
        // Bills 9001 and 9002 are the worker's, 30.50 + 20 = 50.50 over two rows; 9003 belongs to
        // 10002 and is left out.
        for (String[] b : new String[][]{{"9001", "30.50", WORKER_ID}, {"9002", "20", WORKER_ID}, {"9003", "99", "10002"}}) {
            JsonObject bill = new JsonObject();
            bill.addProperty("orderId", b[0]);
            bill.addProperty("amount", b[1]);
            bill.addProperty("workerId", b[2]);
            bill.addProperty("orderTypeName", "维修");
            server.data("waitBills").add(bill);
        }
        WaitReceiveMoneyActivity wait = start(WaitReceiveMoneyActivity.class, new Intent());
        assertEquals("50.50", text(wait, R.id.tv_price_dfk));
        android.support.v7.widget.RecyclerView rv = wait.findViewById(R.id.rv_list_dfk);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is bill 9002, whose click opens its order detail.
        row(rv, 1).findViewById(R.id.ll_container_dfk).performClick();
        Intent order = nextStarted();
        assertEquals(MyOrderDetailNewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9002", order.getStringExtra("orderId"));
    }

    /** Types a card number into AddBankCardActivity's number dialog. */
    private void typeCard(AddBankCardActivity add, String number) {
        // tv_num opens a number dialog; confirming it checks the number and, when valid, asks the
        // server for its bank.
        click(add, R.id.tv_num);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_psw)).setText(number);
        dialog.findViewById(R.id.tv_psw_ok).performClick();
        waitForRequests();
    }

    // D12
    @Test
    public void bindingACardLooksUpItsBankAndStoresIt() {
        signIn();
        AddBankCardActivity add = start(AddBankCardActivity.class, new Intent());
        click(add, R.id.check_bank);
        com.ixreren.worker.bankcard.BankListActivity banks =
                start(com.ixreren.worker.bankcard.BankListActivity.class, nextStarted());
        // The bank list shows the three banks the server has.
        assertEquals(3, ((android.widget.ListView) banks.findViewById(R.id.lv_bank)).getAdapter().getCount());
        // A valid number fills in the bank and holder names from the server and shows the number
        // in groups of four.
        typeCard(add, "6222021234567890128");
        assertEquals("中国工商银行", text(add, R.id.et_bank_name));
        assertEquals("张师傅", text(add, R.id.et_person_name));
        assertEquals("6222 0212 3456 7890 128", text(add, R.id.tv_num));
        // The branch name is the remaining required field.
        click(add, R.id.btn_submit);
        assertEquals("请输入开户行名称", lastToast());
        ((EditText) add.findViewById(R.id.et_branch_bank_name)).setText("北京分行");
        click(add, R.id.btn_submit);
        waitForRequests();
        assertEquals("绑定成功！", lastToast());
        assertEquals("1", pref("bindFlag"));
        // After binding, the add screen sets result code 2 for its caller.
        assertEquals(2, shadowOf(add).getResultCode());
        assertEquals("6222021234567890128", funds().get("bankNo").getAsString());
        assertEquals("北京分行", funds().get("branchBankName").getAsString());
    }

    @Test
    public void cardNumberChecks() {
        signIn();
        AddBankCardActivity add = start(AddBankCardActivity.class, new Intent());
        click(add, R.id.btn_submit);
        assertEquals("请输入银行卡号", lastToast());
        typeCard(add, "");
        assertEquals("请输入银行卡号", lastToast());
        // This number and the one bound above differ only in the last digit, yet only the one
        // ending in 128 is accepted.
        typeCard(add, "6222021234567890123");
        assertEquals("请输入正确的银行卡号", lastToast());
        // a valid number of a bank the server does not know clears the form
        typeCard(add, "4111111111111111");
        assertEquals("暂不支持该银行卡", lastToast());
        assertEquals("请点击输入银行卡", text(add, R.id.tv_num));
        // Nothing is stored on the funds row.
        assertTrue(server.data("funds").get(0).get("bankNo") == null);
    }

    // D11
    @Test
    public void boundCardShowsAndUnbinds() {
        signIn();
        fundWorker();
        BankCardDetailActivity detail = start(BankCardDetailActivity.class, new Intent());
        assertEquals("中国工商银行", text(detail, R.id.tv_bank_name));
        // The bottom button starts disabled; tapping the card enables it.
        assertTrue(!detail.findViewById(R.id.btn_bottom).isEnabled());
        click(detail, R.id.rl_card);
        click(detail, R.id.btn_bottom);
        // Confirming unbinds: bankNo is removed from the funds row and the button becomes an add
        // button that opens AddBankCardActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForRequests();
        assertEquals("添加", text(detail, R.id.btn_bottom));
        assertTrue(funds().get("bankNo") == null);
        click(detail, R.id.btn_bottom);
        assertEquals(AddBankCardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // D22
    @Test
    public void couponsSplitIntoUsableAndHistory() {
        signIn();
        server.data("coupons").clear();    // the coupons are the ones below
        // States ky and kgq are listed as usable and yy and gq in history, two each.
        String[][] coupons = {{"C1", "ky"}, {"C2", "kgq"}, {"C3", "yy"}, {"C4", "gq"}};
        for (String[] c : coupons) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("workerId", WORKER_ID);
            coupon.addProperty("couponId", c[0]);
            coupon.addProperty("state", c[1]);
            coupon.addProperty("yhNum", "10");
            coupon.addProperty("yhUnit", "1");
            server.data("coupons").add(coupon);
        }
        com.ixreren.worker.coupon.CouponActivity aval = start(com.ixreren.worker.coupon.CouponActivity.class, new Intent());
        android.support.v7.widget.RecyclerView rv = aval.findViewById(R.id.rv_coupon_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("券号：C1", ((TextView) row(rv, 0).findViewById(R.id.tv1_coupon)).getText().toString());
        // layout_coupon opens the use rule screen; the history link then opens past coupons,
        // starting with C3.
        click(aval, R.id.layout_coupon);
        com.ixreren.worker.coupon.CouponUseRuleActivity rule =
                start(com.ixreren.worker.coupon.CouponUseRuleActivity.class, nextStarted());
        assertEquals("红包仅限接单保险及权益抵扣使用，每单限用一张，过期作废。", text(rule, R.id.tv_use_rule_coupon));
        click(aval, R.id.ll_skip_history_coupon);
        Intent history = nextStarted();
        com.ixreren.worker.coupon.CouponHistoryActivity old = start(com.ixreren.worker.coupon.CouponHistoryActivity.class, history);
        android.support.v7.widget.RecyclerView oldRv = old.findViewById(R.id.rv_list);
        assertEquals("券号：C3", ((TextView) row(oldRv, 0).findViewById(R.id.tv1_coupon)).getText().toString());
        assertEquals(2, oldRv.getAdapter().getItemCount());
    }

    /** The first wheel of a date picker. */
    private static View firstWheel(View view) {
        // Depth-first search of the view tree for the first WheelView; null when there is none.
        if (view instanceof com.bigkoo.pickerview.lib.WheelView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = firstWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // D10
    @Test
    public void incomeOfThisMonthByDefault() {
        signIn();
        server.data("incomes").clear();    // the income is the one below, dated from today
        // today is yyyy-MM-dd, and substring(0, 8) keeps yyyy-MM-, so income 8002 falls on the 1st
        // of this month and 8003 lies outside it.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String[][] incomes = {{"8001", today + " 10:00", "120.50"}, {"8002", today.substring(0, 8) + "01 09:00", "80"},
                {"8003", "2020-01-15 09:00", "999"}};
        for (String[] i : incomes) {
            JsonObject income = new JsonObject();
            income.addProperty("workerId", WORKER_ID);
            income.addProperty("orderId", i[0]);
            income.addProperty("workEndTime", i[1]);
            income.addProperty("amount", i[2]);
            server.data("incomes").add(income);
        }
        com.ixreren.worker.income.IncomeActivity income =
                start(com.ixreren.worker.income.IncomeActivity.class, new Intent());
        // The default range runs from the 1st of this month to today: 120.50 + 80 = 200.50 over
        // two orders.
        assertEquals(today.substring(0, 8) + "01 至 " + today, text(income, R.id.tv_date));
        assertEquals("200.50元", text(income, R.id.tv_income_amount));
        assertEquals("2", text(income, R.id.order_count));
        // an end date before the start is refused
        click(income, R.id.tv_select);
        // The first wheel found is taken as the year wheel; its grandparent is the picker holding
        // the start and end tabs and the confirm button.
        View year = firstWheel(income.getWindow().getDecorView());
        View picker = (View) year.getParent().getParent();
        // After switching to the end date, a down and up at y -10000 is a tap far above the
        // wheel's centre; the test expects it to move the end year before the start, which confirm
        // refuses.
        picker.findViewById(R.id.ll_end).performClick();
        year.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, -10000, 0));
        year.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, -10000, 0));
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("结束日期不能早于开始日期", lastToast());
        // The right nav text opens the order list filtered by the ywg status code.
        click(income, R.id.nav_text_right1);
        Intent all = nextStarted();
        assertEquals(com.ixreren.worker.order.MyOrderListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(com.ixreren.worker.order.model.OrderStatusEnum.ywg.getCode(), all.getStringExtra("type"));
    }

    /** D10: with no range from the server yet (offline), the date picker opens on today. */
    @Test
    public void incomeDatePickerOpensBeforeTheRangeArrives() {
        signIn();
        // httpUrl is static and used for the requests; pointing it at a local port with no server
        // means no range arrives before the picker opens.
        utils.RequesterUtil.httpUrl = "http://127.0.0.1:1/";
        com.ixreren.worker.income.IncomeActivity income =
                start(com.ixreren.worker.income.IncomeActivity.class, new Intent());
        click(income, R.id.tv_select);
        View picker = (View) firstWheel(income.getWindow().getDecorView()).getParent().getParent();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Both dates start at today.
        assertEquals(today, ((TextView) picker.findViewById(R.id.start_date)).getText().toString());
        assertEquals(today, ((TextView) picker.findViewById(R.id.end_date)).getText().toString());
    }

    /** D10: a pull-up that failed gives its page back, so the next one loads that page. */
    @Test
    public void incomeListLoadsAFailedPageOnTheNextPullUp() {
        signIn();
        server.data("incomes").clear();    // the incomes are the ones below, dated from today
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // 15 incomes of 10 each, all dated today, make a page of 10 and a second page of 5.
        for (int i = 0; i < 15; i++) {
            JsonObject income = new JsonObject();
            income.addProperty("workerId", WORKER_ID);
            income.addProperty("orderId", String.valueOf(8100 + i));
            income.addProperty("workEndTime", today + " 10:00");
            income.addProperty("amount", "10");
            server.data("incomes").add(income);
        }
        com.ixreren.worker.income.IncomeActivity income =
                start(com.ixreren.worker.income.IncomeActivity.class, new Intent());
        android.support.v7.widget.RecyclerView rv = income.findViewById(R.id.rv_myorder);
        assertEquals(10, rv.getAdapter().getItemCount());
        pullUpRefusedThenAgain(() -> pullUp(income.findViewById(R.id.rl_myorder_refresh), rv));
        assertEquals(15, rv.getAdapter().getItemCount());
    }

    // D3
    @Test
    public void companyWithdrawsItsOldBalance() {
        // The company's funds row is kept to check originalBalance at the end.
        JsonObject funds = signInCompany();
        AccountCapitalActivity af = start(AccountCapitalActivity.class, new Intent());
        // A company sees the old-balance entry and a dialog saying withdrawing it needs an invoice
        // of equal amount.
        assertEquals(View.VISIBLE, af.findViewById(R.id.ll_integral).getVisibility());
        assertEquals("旧余额为平台结算方式调整前的账户余额，提现需提供等额发票",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // The old balance is 1500.00, shown with 元 appended.
        assertEquals("1500.00元", text(af, R.id.tv_integral_value));
        click(af, R.id.ll_integral);
        OldTiXianActivity old = start(OldTiXianActivity.class, nextStarted());
        ((EditText) old.findViewById(R.id.ed_tx)).setText("200");
        ((android.widget.RadioButton) old.findViewById(R.id.rb_paper)).setChecked(true);
        // Paper invoices show the address they must be mailed to.
        assertTrue(text(old, R.id.tv_company_exp).startsWith("邮寄地址：上海市浦东新区张江路100号8楼财务部"));
        click(old, R.id.tv_txNotice);
        assertEquals(TiXianNoticeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Paper needs a courier company and a return address; the return address screen is opened
        // only to check its hints.
        click(old, R.id.tv_tx_ok);
        assertEquals("请输入快递公司", lastToast());
        ((EditText) old.findViewById(R.id.et_company)).setText("顺丰");
        click(old, R.id.tv_tx_ok);
        assertEquals("请填写退回地址", lastToast());
        click(old, R.id.tv_backAddress);
        AddReceiptAddressActivity address = start(AddReceiptAddressActivity.class, nextStarted());
        assertEquals("请选择省市区", ((TextView) address.findViewById(R.id.tv_area)).getHint().toString());
        assertEquals("请填写收件人姓名", ((TextView) address.findViewById(R.id.et_sjr)).getHint().toString());
        assertFalse(address.findViewById(R.id.lv_area).isShown());     // the picker opens on tv_area
        ((android.widget.RadioButton) old.findViewById(R.id.rb_dianzi)).setChecked(true);
        // Switching to electronic drops those checks; with no pay password yet, confirming opens
        // the verification screen first.
        click(old, R.id.tv_tx_ok);
        // no pay password yet: it is set after the SMS code and the consignor's ID number of the filing
        ChangePayPswActivity verify = start(ChangePayPswActivity.class, nextStarted());
        // The SMS code the server last sent to the company phone is read back and typed in.
        click(verify, R.id.tv_changepay_getma);
        waitForRequests();
        ((EditText) verify.findViewById(R.id.changepay_pwd)).setText(server.lastSmsCode("13900000009"));
        ((EditText) verify.findViewById(R.id.ed_changepay_iccard)).setText("11010519491231002X");
        click(verify, R.id.tv_changepay);
        waitForRequests();
        // Verification opens the new-password screen, where 246810 is set and then typed below.
        ChangePswActivity set = start(ChangePswActivity.class, nextStarted());
        ((EditText) set.findViewById(R.id.et_newpsw)).setText("246810");
        ((EditText) set.findViewById(R.id.et_surenewpsw)).setText("246810");
        click(set, R.id.tv_changepsw_sure);
        waitForRequests();
        click(old, R.id.tv_tx_ok);
        payPassword("246810");
        assertEquals("提现申请已提交", lastToast());
        // 1500.00 - 200 leaves 1300.00 of old balance.
        assertEquals("1300.00", funds.get("originalBalance").getAsString());
        assertEquals("1", server.data("dealRecords").get(0).get("invoiceType").getAsString());
    }

    // D7
    @Test
    public void managerReportSumsTheMonthOverTheirLevels() {
        signIn();
        // isWorkerManager true shows the report entry on the overview.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "isWorkerManager", "true");
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        // Two entries fall in the current month, 3 + 2 = 5 orders and 300.00 + 150.50 = 450.50
        // earned; the old month's entry is left out.
        String[][] entries = {{"L1", month, "3", "300.00"}, {"L2", month, "2", "150.50"}, {"L1", "2020-01", "9", "999"}};
        for (String[] e : entries) {
            JsonObject entry = new JsonObject();
            entry.addProperty("workerId", WORKER_ID);
            entry.addProperty("levelId", e[0]);
            entry.addProperty("month", e[1]);
            entry.addProperty("completeTotalOrderNum", e[2]);
            entry.addProperty("totalEarn", e[3]);
            server.data("reportEntries").add(entry);
        }
        AccountCapitalActivity af = start(AccountCapitalActivity.class, new Intent());
        assertEquals(View.VISIBLE, af.findViewById(R.id.ll_szbb).getVisibility());
        click(af, R.id.ll_szbb);
        MoneyBbActivity bb = start(MoneyBbActivity.class, nextStarted());
        // The report opens on the current month.
        assertEquals(month, text(bb, R.id.time_view));
        assertEquals("450.50", text(bb, R.id.totalEarn));
        android.widget.GridView cells = bb.findViewById(R.id.gridview);
        // Cell 0 shows the order count, 5.
        assertEquals("5", ((TextView) cells.getAdapter().getView(0, null, cells).findViewById(R.id.money)).getText().toString());
        // the engineer has no levels to pick (the seeded ones are the company's)
        click(bb, R.id.wuye_layout);
        assertEquals("暂无可选物业", lastToast());
        // Cell 1 opens the fund records.
        cells.performItemClick(null, 1, 1);
        assertEquals(JiaoYiListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // D29
    @Test
    public void ownedToolsArePickedAddedAndSaved() {
        signIn();
        // With tag 2 the screen offers tools and saves them as ownedTools.
        FuWuBankActivity tools = start(FuWuBankActivity.class, new Intent().putExtra("tag", 2));
        click(tools, R.id.tv_lay_sure);
        assertEquals("您尚未选择任何选项", lastToast());
        click(tools, R.id.tv_add);
        assertEquals("请输入其他工具名称", lastToast());
        EditText other = tools.findViewById(R.id.et_other);
        // The comma is refused as a special character.
        other.setText("钳子,锤子");
        click(tools, R.id.tv_add);
        assertEquals("请勿输入特殊字符", lastToast());
        other.setText("扳手");
        // Adding the same name a second time is refused.
        click(tools, R.id.tv_add);
        click(tools, R.id.tv_add);
        assertEquals("请勿添加重复内容", lastToast());
        android.widget.GridView options = tools.findViewById(R.id.gv_bank_name);
        // Two options show: the one from the server and the added name; the saved row keeps tool
        // id t2 and the added name apart, and the card then counts 2.
        assertEquals(2, options.getAdapter().getCount());
        options.performItemClick(null, 1, 1);
        click(tools, R.id.tv_lay_sure);
        waitForRequests();
        assertTrue(tools.isFinishing());
        // workerOwnedTools 1 in preferences marks the tools as filled in.
        assertEquals("1", pref("workerOwnedTools"));
        JsonObject picked = server.data("workerSkills").get(0);
        assertEquals("t2", picked.get("ownedTools").getAsString());
        assertEquals("扳手", picked.get("otherInfoOt").getAsString());
        assertEquals("已选2项", text(start(MyVisitingCardActivity.class, new Intent()), R.id.tv_fushu_gongju));
    }

    // D4 (its legacy form post, withdraw_deposit.rm with a token header, is not spoken by the stand-in)
    @Test
    public void legacyAlipayWithdrawalChecksItsInput() {
        signIn();
        // The amount arrives as the money extra and is shown unchanged.
        TiXianZhiFuBaoActivity zfb = start(TiXianZhiFuBaoActivity.class, new Intent().putExtra("money", "88.00"));
        assertEquals("88.00", text(zfb, R.id.tv_tx_num));
        click(zfb, R.id.tv_tx_ok);
        assertEquals("请输入您的真实姓名！", lastToast());
        ((EditText) zfb.findViewById(R.id.ed_tx_name)).setText("张师傅");
        click(zfb, R.id.tv_tx_ok);
        assertEquals("请输入您的支付宝账号！", lastToast());
        ((EditText) zfb.findViewById(R.id.ed_tx_zfb)).setText("zhang@example.com");
        // paypwd 0 in preferences sends the user to set a password; with 1 the password popup
        // opens, and an empty confirm there is refused.
        PreferencesUtils.putString(zfb, "paypwd", "0");
        click(zfb, R.id.tv_tx_ok);
        Intent set = nextStarted();
        assertEquals(ChangePayPswActivity.class.getName(), set.getComponent().getClassName());
        PreferencesUtils.putString(zfb, "paypwd", "1");
        click(zfb, R.id.tv_tx_ok);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_poppsw_ok).performClick();
        assertEquals("请输入支付密码！", lastToast());
    }

    // D8
    @Test
    public void monthBillRanksLastMonthsIncomeAndShares() {
        signIn();
        server.data("incomes").clear();    // the income is the one below, dated from today
        // The incomes are dated the 10th of last month: the worker earns 300 + 200.50 = 500.50
        // over two orders, behind 10002's 800, so ranks second.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, -1);
        String last = new java.text.SimpleDateFormat("yyyy-MM").format(c.getTime());
        String[][] incomes = {{WORKER_ID, "300"}, {WORKER_ID, "200.50"}, {"10002", "800"}, {"10003", "100"}};
        for (String[] i : incomes) {
            JsonObject income = new JsonObject();
            income.addProperty("workerId", i[0]);
            income.addProperty("workEndTime", last + "-10 10:00");
            income.addProperty("amount", i[1]);
            server.data("incomes").add(income);
        }
        MonthBillActivity bill = start(MonthBillActivity.class, new Intent());
        assertEquals("500.50元", text(bill, R.id.tv_over_order_amount));
        assertEquals("2单", text(bill, R.id.tv_over_order_num_data));
        assertEquals("全国第2", text(bill, R.id.tv_paiming));
        assertEquals("50%", text(bill, R.id.tv_present));
        // Sharing records one monthBillShares row and opens a share popup.
        click(bill, R.id.iv_share);
        waitForRequests();
        assertEquals(1, server.data("monthBillShares").size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    // D30
    @Test
    public void oldMessageCentreFiltersAndClearsReadMessages() {
        signIn();
        // Three messages with type codes 11, 21 and 31; m2 is the only unread one, so clearing
        // read messages leaves just m2, and the system filter keeps one.
        String[][] messages = {{"m1", "11", "1"}, {"m2", "21", "0"}, {"m3", "31", "1"}};
        for (String[] m : messages) {
            JsonObject message = new JsonObject();
            message.addProperty("workerId", WORKER_ID);
            message.addProperty("messageListId", m[0]);
            message.addProperty("messageTypeCode", m[1]);
            message.addProperty("readStatus", m[2]);
            message.addProperty("title", "消息" + m[0]);
            server.data("pushMessages").add(message);
        }
        com.ixreren.worker.wxapi.MyMessageActicity centre =
                start(com.ixreren.worker.wxapi.MyMessageActicity.class, new Intent());
        android.support.v7.widget.RecyclerView rv = centre.findViewById(R.id.rv_mymess);
        assertEquals(3, rv.getAdapter().getItemCount());
        click(centre, R.id.rb_mess_system);
        waitForRequests();
        assertEquals(1, rv.getAdapter().getItemCount());
        click(centre, R.id.rb_mess_all);
        waitForRequests();
        // The delete menu leads to clearing read messages, which asks for confirmation in a second
        // popup.
        click(centre, R.id.imv_lay_del);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete_select).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定清除已读消息？", ((TextView) confirm.getContentView().findViewById(R.id.tv_pop)).getText().toString());
        confirm.getContentView().findViewById(R.id.tv_clear).performClick();
        waitForRequests();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("m2", server.data("pushMessages").get(0).get("messageListId").getAsString());
    }

    // D30
    @Test
    public void oldMessageCentreDeleteMenuOpensAgainAfterAChoice() {
        signIn();
        com.ixreren.worker.wxapi.MyMessageActicity centre =
                start(com.ixreren.worker.wxapi.MyMessageActicity.class, new Intent());
        click(centre, R.id.imv_lay_del);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_delete_select).performClick();
        // Dismissing the confirm popup must leave the first menu able to show again on the next
        // delete click.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_dismiss).performClick();
        click(centre, R.id.imv_lay_del);
        assertTrue(menu.isShowing());
    }

    // D2, company: withdraws by orders with an invoice
    @Test
    public void companyWithdrawsByOrders() {
        JsonObject funds = signInCompany();
        funds.addProperty("payPwd", "246810");
        // The amount comes as an extra; a company must pick orders before withdrawing.
        TiXianActivity tx = start(TiXianActivity.class, new Intent().putExtra("amount", "500.00"));
        click(tx, R.id.tv_tx_ok);
        assertEquals("请选择订单", lastToast());
        click(tx, R.id.select_orderId);
        Intent pick = nextStarted();
        assertEquals(com.ixreren.worker.company.tixian.CompanyTiXianOrdersActivity.class.getName(),
                pick.getComponent().getClassName());
        // The picker's result, result code 3, carries the chosen order ids and their total back to
        // the withdrawal screen.
        shadowOf(tx).receiveResult(pick, 3, new Intent().putExtra("orderIds", "20042,20043").putExtra("amount", "500.00"));
        assertEquals("已选2个订单", text(tx, R.id.select_orderId));
        click(tx, R.id.tv_tx_ok);
        payPassword("246810");    // to the company account on file: no card bound
        assertEquals("提现申请已提交", lastToast());
        // Usable drops to 0.00, the record keeps the order ids joined by a comma, and
        // withdrawOrders stays empty.
        assertEquals("0.00", funds.get("usable_amount").getAsString());
        JsonObject record = server.data("dealRecords").get(0);
        assertEquals("20042,20043", record.get("orderIds").getAsString());
        assertTrue(server.data("withdrawOrders").isEmpty());
        assertEquals("1", record.get("invoiceType").getAsString());
    }

    /** Runs the main looper until the toast is text or 3 s pass (for work done on a thread). */
    private static void waitForToast(String text) {
        // Polls up to 30 times, 100 ms each; on timeout it returns quietly, so the caller asserts
        // afterwards.
        for (int i = 0; i < 30 && !text.equals(lastToast()); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    // D29, brands
    @Test
    public void serviceBrandsArePickedAndSaved() {
        signIn();
        ServiceBankActivity brands = start(ServiceBankActivity.class, new Intent());
        click(brands, R.id.tv_submit);
        waitForToast("您尚未选择品牌");
        assertEquals("您尚未选择品牌", lastToast());
        android.widget.GridView options = brands.findViewById(R.id.gv_bank_name);
        assertEquals(3, options.getAdapter().getCount());
        options.performItemClick(null, 2, 2);
        click(brands, R.id.tv_submit);
        // Saving finishes the screen only after its request, so waitForRequests is repeated up to
        // 30 times until it does.
        for (int i = 0; i < 30 && !brands.isFinishing(); i++) {
            waitForRequests();
        }
        assertTrue(brands.isFinishing());
        // bankMark 1 in preferences marks brands as filled in; option 2 is saved as brand b3.
        assertEquals("1", pref("bankMark"));
        assertEquals("b3", server.data("workerSkills").get(0).get("serviceBrand").getAsString());
        assertEquals("已选1项", text(start(MyVisitingCardActivity.class, new Intent()), R.id.tv_fuwu_pinpai));
    }

    // D4
    @Test
    public void legacyAlipayWithdrawalChecksPasswordAndTakesAmount() {
        signIn();
        fundWorker();
        TiXianZhiFuBaoActivity zfb = start(TiXianZhiFuBaoActivity.class, new Intent().putExtra("money", "30"));
        assertEquals("30", text(zfb, R.id.tv_tx_num));
        click(zfb, R.id.tv_tx_ok);
        assertEquals("请输入您的真实姓名！", lastToast());
        ((EditText) zfb.findViewById(R.id.ed_tx_name)).setText("张三");
        ((EditText) zfb.findViewById(R.id.ed_tx_zfb)).setText("zs@example.com");
        click(zfb, R.id.tv_tx_ok);
        // A wrong password shows the failure popup and leaves usable at 100.00; the right one
        // takes 30, leaving 70.00.
        payPassword("111111");
        assertEquals("提现失败!", popupText(R.id.tv_pop_mark));
        assertEquals("100.00", funds().get("usable_amount").getAsString());
        click(zfb, R.id.tv_tx_ok);
        payPassword("246810");
        assertEquals("提现成功!", popupText(R.id.tv_pop_mark));
        // NeedRefresh is a static flag the success sets; it is reset to 0 so the value does not
        // carry into later tests.
        assertEquals(1, utils.Params.NeedRefresh);
        utils.Params.NeedRefresh = 0;
        assertEquals("70.00", funds().get("usable_amount").getAsString());
        assertEquals("提现至支付宝zs@example.com", server.data("dealRecords").get(0).get("content").getAsString());
    }

    /**
     * Reads a TextView of the latest popup, here the result popup of the legacy withdrawal.
     */
    private static String popupText(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }
}
