/*
 * Drives the insurance screens of the worker app under Robolectric, arranging each case by editing
 * the server's collections ("insurances", "funds", "orderAssigns", "insuranceOrders") and checking
 * both the screens and the records the server holds afterwards. Most tests sign in, seed or change
 * rows, start an activity with an order id or info id extra, and then play taps, dialog buttons,
 * popup list items and activity results. waitForRequests is called after any step that sends a
 * request, before reading toasts or server data that depend on it. The helpers build RecyclerView
 * rows without layout, read text from views, set the balance and return a chosen start date as if
 * the date picker had answered.
 */
package com.ixreren.worker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixreren.worker.MyInsurance.AddInsuranceActivity;
import com.ixreren.worker.MyInsurance.ConstructionTimeSelectActivity;
import com.ixreren.worker.MyInsurance.InsuranceNewActivity;
import com.ixreren.worker.MyInsurance.InsuranceDetailsActivity;
import com.ixreren.worker.MyInsurance.InsurancePersonnelActivity;
import com.ixreren.worker.MyInsurance.MoreInsuranceDateActivity;
import com.ixreren.worker.MyInsurance.MyInsuranceListActivity;
import com.ixreren.worker.MyInsurance.PayInsuranceNewActivity;
import com.ixreren.worker.MyInsurance.gzzrx.AddGzzrxActivity;
import com.ixreren.worker.MyInsurance.gzzrx.GzzrxListActivity;
import com.ixreren.worker.MyInsurance.ywx.AddYwxActivity;
import com.ixreren.worker.MyInsurance.ywx.YwxListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import utils.PreferencesUtils;

import views.MyListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area E: an order's insurance summary, its assigned masters, worker and construction cover.
 */
public class InsuranceTest extends AppTestBase {

    /**
     * Tests edit the returned list and its objects in place and expect later requests to reflect
     * the change, as the reload and purchase tests rely on.
     */
    private List<JsonObject> data(String collection) {
        return server.data(collection);
    }

    /** A bound row of a RecyclerView, made through its own adapter. */
    private static View row(RecyclerView rv, int position) {
        // Builds a holder of the row's own view type and binds it directly, so no measure or
        // layout pass is needed. Each call returns a new view that is not attached to the list,
        // but its click listeners still reach the adapter.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        // Casts to TextView, so it also reads EditText and button labels. A missing id gives a
        // NullPointerException and a view of another kind gives a ClassCastException, and either
        // one fails the test.
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Uses EditText.setText, so text watchers on the field run as they would for typed input.
     */
    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void giveBalance(String amount) {
        // Only the first funds record is changed. Amounts are strings with two decimals because
        // later checks compare strings such as "3.00" exactly.
        data("funds").get(0).addProperty("usable_amount", amount);
    }

    // E1
    @Test
    public void summaryShowsBoughtCoverAndAssignedMasters() {
        // E1 summary: two orders are passed at once, joined with commas and ending in a trailing
        // comma.
        signIn();
        InsuranceActivity ia = start(InsuranceActivity.class, new Intent().putExtra("orderId", "20001,20002,"));
        assertTrue(text(ia, R.id.tv_insurance_content).startsWith("1、师傅保障费"));
        assertEquals("无", text(ia, R.id.tv_ywx_num));
        assertEquals("已指派师傅1人", text(ia, R.id.workerNum));
        assertEquals(View.VISIBLE, ia.findViewById(R.id.zhipai_layout).getVisibility());
        // Tapping the worker cover row must forward the order id string unchanged, trailing comma
        // included, to the list screen.
        click(ia, R.id.ll_ywx);
        Intent list = nextStarted();
        assertEquals(YwxListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("20001,20002,", list.getStringExtra("orderId"));
    }

    @Test
    public void orderDetailTabReloadsWhenCoverIsBought() {
        signIn();
        // The worker-manager flag is stored as the string "true" before the detail screen starts,
        // so the screen can read it while it is created.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "isWorkerManager", "true");
        MyOrderDetailNewActivity host = start(MyOrderDetailNewActivity.class, new Intent().putExtra("orderId", "20001"));
        assertEquals("师傅与保险", text(host, R.id.rb_order_insurance));
        click(host, R.id.rb_order_insurance);
        waitForRequests();
        assertEquals("无", text(host, R.id.tv_gzzrx_num));
        // A construction cover (kind "11") is added only after the tab first shows none, so the
        // "1份" count below must come from a new load started by the buy-success event and not from
        // the first request.
        JsonObject bought = new JsonObject();
        bought.addProperty("orderId", "20001");
        bought.addProperty("kind", "11");
        data("insurances").add(bought);
        org.greenrobot.eventbus.EventBus.getDefault().post(new utils.MessageEvent(share.Const.buyInsuranceSuccess));
        waitForRequests();
        assertEquals("1份", text(host, R.id.tv_gzzrx_num));
    }

    // E2
    @Test
    public void masterPriceChangeAndRemovalReachTheServer() {
        signIn();
        InsuranceActivity ia = start(InsuranceActivity.class, new Intent().putExtra("orderId", "20001"));
        MyListView lv = ia.findViewById(R.id.listView);
        // getView with a null convertView builds a new row for position 0. The same row object is
        // kept for both the price tap and the delete tap.
        View row = lv.getAdapter().getView(0, null, lv);
        row.findViewById(R.id.money_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty price must be refused with a prompt toast and must send nothing
        // to the server.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入工钱", lastToast());
        ((EditText) dialog.findViewById(R.id.price_tv)).setText("180");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitForRequests();
        // The price is stored as the string typed into the dialog, not as a number.
        assertEquals("180", data("orderAssigns").get(0).get("price").getAsString());
        // The delete button then asks for confirmation in a second dialog, and the assignment is
        // removed only after that dialog's confirm button is tapped.
        row.findViewById(R.id.delete_master).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForRequests();
        // Only the assignment of order 20001 is removed. The three for other orders remain, in
        // their stored order, and the summary count drops to zero.
        assertEquals(3, data("orderAssigns").size());
        assertEquals("20032", data("orderAssigns").get(0).get("orderId").getAsString());
        assertEquals("20026", data("orderAssigns").get(1).get("orderId").getAsString());
        assertEquals("20031", data("orderAssigns").get(2).get("orderId").getAsString());
        assertEquals("已指派师傅0人", text(ia, R.id.workerNum));
    }

    // E3
    @Test
    public void workerCoverListShowsRowsAndRefusesFinishedOrders() {
        signIn();
        // This worker cover (kind "10") has an end time in the past, so its row must read as
        // expired.
        JsonObject bought = new JsonObject();
        bought.addProperty("orderId", "20001");
        bought.addProperty("kind", "10");
        bought.addProperty("workerName", "张强");
        bought.addProperty("beginTime", "2020-01-01 08:00");
        bought.addProperty("endTime", "2020-01-02 08:00");
        data("insurances").add(bought);
        YwxListActivity yl = start(YwxListActivity.class, new Intent().putExtra("orderId", "20001"));
        View first = row((RecyclerView) yl.findViewById(R.id.rv_insurance), 0);
        assertEquals("张强", text(first, R.id.tv_name));
        assertEquals("已过期", text(first, R.id.tv_status));
        assertEquals(View.GONE, yl.findViewById(R.id.tv_no_data).getVisibility());
        // Order 20002 has no covers, so the empty note shows. The same order also counts as
        // finished, so tapping add only shows a refusal toast.
        yl = start(YwxListActivity.class, new Intent().putExtra("orderId", "20002"));
        assertEquals(View.VISIBLE, yl.findViewById(R.id.tv_no_data).getVisibility());
        click(yl, R.id.tv_add);
        assertEquals("已完工订单不需要购买福利保障", lastToast());
    }

    /** Picks the start date through the picker's result and the first cover type from the popup. */
    private void pickDate(Activity activity, int row, String date) {
        // Taps the date row, checks that the picker screen was launched, then delivers result code
        // 1 with the chosen startDate and days "1" to the activity's onActivityResult, the same
        // way the picker would.
        click(activity, row);
        Intent picker = nextStarted();
        assertEquals(ConstructionTimeSelectActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, 1, new Intent().putExtra("startDate", date).putExtra("days", "1"));
    }


    /**
     * The type list is loaded by a request, so the requests are flushed before taking the latest
     * popup window. Its first item is clicked with a null view, which the list's item listener has
     * to accept.
     */
    private void pickDateAndType(AddYwxActivity ay) {
        pickDate(ay, R.id.ll_date, "2030-06-18 10:00");
        click(ay, R.id.ll_type);
        waitForRequests();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = pop.getContentView().findViewById(R.id.lv_type_list);
        types.performItemClick(null, 0, 0);
    }

    // E4
    @Test
    public void buyingWorkerCoverIsRefusedWithoutBalanceThenDeducted() {
        signIn();
        // Worker cover purchase: the specWorkerId extra fills the name and the ID card number from
        // that worker, and the period is one day.
        giveBalance("0.00");    // nothing to pay from yet
        AddYwxActivity ay = start(AddYwxActivity.class,
                new Intent().putExtra("orderId", "20001").putExtra("specWorkerId", "10002"));
        assertEquals("张强", text(ay, R.id.et_worker_name));
        assertEquals("1天", text(ay, R.id.tv_day));
        pickDateAndType(ay);
        assertEquals("低空作业", text(ay, R.id.tv_type));
        // After the type is chosen, the fee shown is 5 yuan. A balance of 0.00 is refused and
        // stores nothing, while 8.00 succeeds and leaves 8.00 − 5 = 3.00.
        assertEquals("新增保障需扣除5元", text(ay, R.id.tv_high_amount));
        click(ay, R.id.btn_submit);
        waitForRequests();
        assertEquals("账户余额不足，请先充值", lastToast());
        assertTrue(data("insurances").isEmpty());
        giveBalance("8.00");
        click(ay, R.id.btn_submit);
        waitForRequests();
        assertEquals("购买成功", lastToast());
        // Result code 2 is what the form returns to its caller after a successful purchase.
        assertEquals(2, shadowOf(ay).getResultCode());
        assertEquals("3.00", data("funds").get(0).get("usable_amount").getAsString());
        JsonObject bought = data("insurances").get(0);
        assertEquals("330102199001011234", bought.get("idCard").getAsString());
        assertEquals("2030-06-18 10:00", bought.get("beginTime").getAsString());
        // The summary screen must now mark that worker's row as covered, and its update button
        // must open a screen that carries the same order id.
        InsuranceActivity ia = start(InsuranceActivity.class, new Intent().putExtra("orderId", "20001"));
        MyListView lv = ia.findViewById(R.id.listView);
        assertEquals("已购买保障", text(lv.getAdapter().getView(0, null, lv), R.id.insuranceState));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.updateStatus).performClick();
        assertEquals("20001", nextStarted().getStringExtra("orderId"));
    }

    @Test
    public void workerCoverFormChecksEachFieldInOrder() {
        // The form checks its fields one at a time in a fixed order: name, ID card, date, type,
        // then the ticked notice. Each submit reports only the first field that is still missing.
        signIn();
        AddYwxActivity ay = start(AddYwxActivity.class, new Intent().putExtra("orderId", "20001"));
        click(ay, R.id.btn_submit);
        assertEquals("请输入参保人姓名", lastToast());
        setText(ay, R.id.et_worker_name, "李四");
        click(ay, R.id.btn_submit);
        assertEquals("请填写身份证号", lastToast());
        setText(ay, R.id.et_card_num, "330102199001011234");
        click(ay, R.id.btn_submit);
        assertEquals("请选择保障日期", lastToast());
        // A picker result with an empty startDate is rejected with its own toast and leaves the
        // date unset, so the later submit still asks for a date.
        pickDate(ay, R.id.ll_date, "");
        assertEquals("日期选择有误,请重新选择", lastToast());
        pickDate(ay, R.id.ll_date, "2030-06-18 10:00");
        click(ay, R.id.btn_submit);
        assertEquals("请选择保障类型", lastToast());
        pickDateAndType(ay);
        assertTrue(ay.findViewById(R.id.iv_select).getWidth() > 0);     // the tick shows, ticked, before any tap
        // The notice tick starts ticked, so this one tap unticks it and the submit is refused.
        // Nothing is stored after any of the refusals.
        click(ay, R.id.iv_select);
        click(ay, R.id.btn_submit);
        assertEquals("请阅读并勾选<<保险须知>>", lastToast());
        assertTrue(data("insurances").isEmpty());
    }

    @Test
    public void pastInsuredPersonFillsTheForm() {
        // Seeds a worker cover that the signed-in worker bought on another order. The history list
        // of insured people is built from such records.
        signIn();
        JsonObject earlier = new JsonObject();
        earlier.addProperty("orderId", "20002");
        earlier.addProperty("kind", "10");
        earlier.addProperty("buyerId", WORKER_ID);
        earlier.addProperty("workerName", "李四");
        earlier.addProperty("idCard", "11010519491231002X");
        data("insurances").add(earlier);
        AddYwxActivity ay = start(AddYwxActivity.class, new Intent().putExtra("orderId", "20001"));
        click(ay, R.id.nav_text_right1);
        Intent history = nextStarted();
        assertEquals(InsurancePersonnelActivity.class.getName(), history.getComponent().getClassName());
        // Starts the history screen with the very intent the form launched, so the extras it reads
        // match the real flow.
        InsurancePersonnelActivity ip = start(InsurancePersonnelActivity.class, history);
        RecyclerView rv = ip.findViewById(R.id.rv);
        // The RecyclerView creates child views only after a measure and layout pass. Without it,
        // getChildAt(0) would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        // Sends the history screen's result code and data back to the form against the original
        // request, which fills in both the name and the ID card fields.
        shadowOf(ay).receiveResult(history, shadowOf(ip).getResultCode(), shadowOf(ip).getResultIntent());
        assertEquals("李四", text(ay, R.id.et_worker_name));
        assertEquals("11010519491231002X", text(ay, R.id.et_card_num));
    }

    // E5
    @Test
    public void constructionCoverListShowsPeriodAndOpensPurchase() {
        signIn();
        JsonObject bought = new JsonObject();
        bought.addProperty("orderId", "20001");
        bought.addProperty("kind", "11");
        // The start time is in the future, so the construction cover row must show as not yet in
        // force, with its end time shown as stored.
        bought.addProperty("beginTime", "2030-06-18 10:00");
        bought.addProperty("endTime", "2030-06-25 10:00");
        bought.addProperty("highCoverage", "20万");
        data("insurances").add(bought);
        GzzrxListActivity gl = start(GzzrxListActivity.class, new Intent().putExtra("orderId", "20001"));
        View first = row((RecyclerView) gl.findViewById(R.id.rv_insurance), 0);
        assertEquals("2030-06-25 10:00", text(first, R.id.tv_insurance_end_date));
        assertEquals("未生效", text(first, R.id.tv_status));
        click(gl, R.id.tv_add);
        assertEquals(AddGzzrxActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Order 20002 counts as finished, so adding construction cover is refused with a toast
        // instead of opening the form.
        gl = start(GzzrxListActivity.class, new Intent().putExtra("orderId", "20002"));
        click(gl, R.id.tv_add);
        assertEquals("已完工订单不需要购买", lastToast());
    }

    // E6
    @Test
    public void constructionCoverIsHeldFromBalanceOnlyWhenCovered() {
        signIn();
        // The construction cover form checks the start date first and then the plan.
        giveBalance("0.00");    // nothing to pay from yet
        AddGzzrxActivity ag = start(AddGzzrxActivity.class, new Intent().putExtra("orderId", "20001"));
        click(ag, R.id.btn_submit);
        assertEquals("请选择开始日期", lastToast());
        pickDate(ag, R.id.ll_date, "2030-06-18 10:00");
        click(ag, R.id.btn_submit);
        assertEquals("请选择保障费用", lastToast());
        click(ag, R.id.tv_amount);
        ListView plans = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_type_list);
        // Only the first plan sets the amount. Choosing the second entry leaves the amount text
        // empty.
        plans.performItemClick(null, 1, 1);
        assertEquals("", text(ag, R.id.tv_amount));
        plans.performItemClick(null, 0, 0);
        assertEquals("方案1：30元", text(ag, R.id.tv_amount));
        // The tick starts ticked, so the first tap unticks it, causing the notice prompt, and the
        // second tap ticks it again.
        click(ag, R.id.iv_select);
        click(ag, R.id.btn_submit);
        assertEquals("请阅读并勾选<<保障须知>>", lastToast());
        click(ag, R.id.iv_select);
        click(ag, R.id.btn_submit);
        // The submit opens a confirmation dialog that states 30 yuan will be taken from the
        // balance after acceptance, and the purchase starts only when its confirm button is
        // tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("订单验收后将从账户余额自动扣除30元的施工保障费", text(confirm.findViewById(android.R.id.content), R.id.tv_content));
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitForRequests();
        assertEquals("账户余额不足，请先充值", lastToast());
        giveBalance("100.00");
        click(ag, R.id.btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitForRequests();
        assertEquals("购买成功", lastToast());
        // With a balance of 100.00, the 30 yuan is held rather than spent: usable becomes 100 − 30
        // = 70.00 and lock_amount becomes 30.00.
        assertEquals("70.00", data("funds").get(0).get("usable_amount").getAsString());
        assertEquals("30.00", data("funds").get(0).get("lock_amount").getAsString());
        assertEquals("11", data("insurances").get(0).get("kind").getAsString());
        InsuranceDetailsActivity id = start(InsuranceDetailsActivity.class,    // E8: the bought plan is its type
                new Intent().putExtra("infoId", data("insurances").get(0).get("infoId").getAsString()));
        assertEquals("方案1", text(id, R.id.tv_insuranceName_value));
    }

    /** The page of the dialog's pager that holds the view with the given id. */
    private static View page(ViewGroup pager, int id) {
        // Searches only the pages the pager has already added as children, so a page that was
        // never built is not found. If no page holds the id, an AssertionError fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page with that view");
    }

    /** A construction cover the worker bought earlier for order 20001, in force until 2030. */
    private JsonObject boughtConstructionCover() {
        // The record has a fixed infoId of 30001, totalDays stored as text, and an end time far
        // ahead so that its status reads as in force. It is returned so callers can override
        // fields, as the paging test does for infoId.
        JsonObject bought = new JsonObject();
        bought.addProperty("infoId", "30001");
        bought.addProperty("orderId", "20001");
        bought.addProperty("orderType", "空调维修");
        bought.addProperty("buyerId", WORKER_ID);
        bought.addProperty("kind", "11");
        bought.addProperty("insurance_name", "施工保障费");
        bought.addProperty("childTypeName", "方案1");
        bought.addProperty("beginTime", "2020-01-01 08:00");
        bought.addProperty("endTime", "2030-01-08 08:00");
        bought.addProperty("totalDays", "7天");
        bought.addProperty("highCoverage", "20万");
        data("insurances").add(bought);
        return bought;
    }

    // E7
    @Test
    public void policyListShowsMyCoverAndOpensItsDetail() {
        signIn();
        boughtConstructionCover();
        MyInsuranceListActivity ml = start(MyInsuranceListActivity.class, new Intent());
        View first = row((RecyclerView) ml.findViewById(R.id.rv_my_insurance_list), 0);
        assertEquals("共7天", text(first, R.id.tv_total_days));
        assertEquals("保障中", text(first, R.id.tv_statusDesc));
        // The order line joins orderType, two spaces and the order number.
        assertEquals("空调维修  订单号:20001", text(first, R.id.tv_order_content));
        first.findViewById(R.id.layout_insurance_detail).performClick();
        Intent detail = nextStarted();
        assertEquals(InsuranceDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30001", detail.getStringExtra("infoId"));
    }

    // E7: a pull-up that failed gives its page back, so the next one loads that page
    @Test
    public void policyListLoadsAFailedPageOnTheNextPullUp() {
        signIn();
        // Fifteen covers, each with its own infoId, make a first page of 10 and a second page of
        // 5.
        for (int i = 0; i < 15; i++) {
            boughtConstructionCover().addProperty("infoId", String.valueOf(30100 + i));
        }
        MyInsuranceListActivity ml = start(MyInsuranceListActivity.class, new Intent());
        RecyclerView rv = ml.findViewById(R.id.rv_my_insurance_list);
        assertEquals(10, rv.getAdapter().getItemCount());
        // The pull-up is run through the base helper, which makes it fail once before it is
        // retried. The page that failed must be requested again, so the count ends at 10 + 5 = 15
        // and not at 10.
        pullUpRefusedThenAgain(() -> pullUp(ml.findViewById(R.id.rl_pj), rv));
        assertEquals(15, rv.getAdapter().getItemCount());
    }

    // E8
    @Test
    public void topUpOfAPolicyIsPricedAndPaidFromBalance() {
        signIn();
        giveBalance("0.00");    // nothing to pay from yet
        boughtConstructionCover();
        InsuranceDetailsActivity id = start(InsuranceDetailsActivity.class, new Intent().putExtra("infoId", "30001"));
        assertEquals("保障中", text(id, R.id.tv_insurance_status));
        assertEquals("追加保险", text(id, R.id.tv_do));
        // For construction cover, the insured-person name row is hidden. The top-up panel stays
        // hidden until the top-up button is tapped and its request completes.
        assertEquals(View.GONE, id.findViewById(R.id.layout_recognizee_name).getVisibility());
        assertEquals("杭州市上城区解放路1号", text(id, R.id.tv_recognizee_address_value));
        assertEquals(View.GONE, id.findViewById(R.id.layout_dialog).getVisibility());
        click(id, R.id.tv_do);
        waitForRequests();
        assertEquals(View.VISIBLE, id.findViewById(R.id.layout_dialog).getVisibility());
        ViewGroup pager = id.findViewById(R.id.dialog_viewPager);
        // The pages are found by a view each one holds, because the pager's child order is not
        // fixed. The first page checks the cover choice first and then the date.
        View page1 = page(pager, R.id.date_layout);
        page1.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择保险", lastToast());
        page1.findViewById(R.id.iv_insurance_select_gongGong).performClick();
        page1.findViewById(R.id.tv_submit).performClick();
        assertEquals("尚未选择保险日期", lastToast());
        page1.findViewById(R.id.date_layout).performClick();
        // The date picker's result is delivered to the details activity directly, with result code
        // 1 and a start time equal to the first period's end.
        shadowOf(id).receiveResult(nextStarted(), 1,
                new Intent().putExtra("startDate", "2030-01-08 08:00").putExtra("days", "1"));
        page1.findViewById(R.id.tv_submit).performClick();
        waitForRequests();
        View page2 = page(pager, R.id.layout_order_type);
        // The second page prices the top-up at 30 yuan. A balance of 0.00 is refused; 50.00
        // succeeds, hides the pager and leaves 50 − 30 = 20.00.
        assertEquals("30元", text(page2, R.id.tv_insurance_amount_value));
        page2.findViewById(R.id.tv_submit).performClick();
        waitForRequests();
        assertEquals("账户余额不足，请先充值", lastToast());
        giveBalance("50.00");
        page2.findViewById(R.id.tv_submit).performClick();
        waitForRequests();
        assertEquals("购买保险成功", lastToast());
        assertFalse(pager.isShown());
        assertEquals("20.00", data("funds").get(0).get("usable_amount").getAsString());
        // The new record is appended second in the collection and begins where the first period
        // ends.
        assertEquals("2030-01-08 08:00", data("insurances").get(1).get("beginTime").getAsString());
        click(id, R.id.tv_lay_insurance_date);
        Intent periods = nextStarted();
        assertEquals(MoreInsuranceDateActivity.class.getName(), periods.getComponent().getClassName());
        MoreInsuranceDateActivity md = start(MoreInsuranceDateActivity.class, periods);
        RecyclerView rv = md.findViewById(R.id.rv_date_list);
        // The period list holds the original period and the top-up. The top-up row spans seven
        // days and is not yet in force.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("2030-01-08 08:00~2030-01-15 08:00", text(row(rv, 1), R.id.tv_date));
        assertEquals("未生效", text(row(rv, 1), R.id.tv_status));
    }

    @Test
    public void topUpIsRefusedForOthersOrdersAndFinishedOrders() {
        signIn();
        boughtConstructionCover();
        JsonObject order = data("insuranceOrders").get(0);
        // With orderSource "2", a top-up is refused with a toast saying to contact the foreman.
        // The order record is changed in place between the two starts.
        order.addProperty("orderSource", "2");
        InsuranceDetailsActivity id = start(InsuranceDetailsActivity.class, new Intent().putExtra("infoId", "30001"));
        click(id, R.id.tv_do);
        assertEquals("请联系包工头购买保险", lastToast());
        order.addProperty("orderSource", "1");
        // With orderSource "1" and oder_status "ywc", the bottom bar is hidden on start, and
        // tapping the button still gives the finished-order toast.
        order.addProperty("oder_status", "ywc");
        id = start(InsuranceDetailsActivity.class, new Intent().putExtra("infoId", "30001"));
        assertEquals(View.GONE, id.findViewById(R.id.rl_bottom).getVisibility());
        click(id, R.id.tv_do);
        assertEquals("订单已完成,无需再购买保险", lastToast());
    }

    // E10
    @Test
    public void freePlaceIsFilledInForAPersonThenFurtherCoverAsksFirst() {
        signIn();
        // surplusHigh "1" gives the order one free place, so the first row is filled with the
        // assigned worker's name and a high-altitude cover type.
        data("insuranceOrders").get(0).addProperty("surplusHigh", "1");
        AddInsuranceActivity ai = start(AddInsuranceActivity.class, new Intent().putExtra("orderId", "20001"));
        RecyclerView rv = ai.findViewById(R.id.rv_add_insurance);
        View person = row(rv, 0);
        assertEquals("张师傅", text(person, R.id.et_insurance_personnel_name));
        assertEquals("高空保障", text(person, R.id.et_insurance_personnel_type));
        click(ai, R.id.tv_submit);
        assertEquals("请填写参保人身份证号", lastToast());
        ((EditText) person.findViewById(R.id.et_insurance_personnel_card_num)).setText("11010519491231002");
        click(ai, R.id.tv_submit);
        assertEquals("身份证号码长度应该为15位或18位。", lastToast());
        ((EditText) person.findViewById(R.id.et_insurance_personnel_card_num)).setText("11010519491231002X");
        click(ai, R.id.tv_submit);
        assertEquals("请选择保障日期", lastToast());
        person.findViewById(R.id.tv_insurance_personnel_date).performClick();
        // The date result carries position 0, so the form can tell which person's row the date
        // belongs to.
        shadowOf(ai).receiveResult(nextStarted(), 1,
                new Intent().putExtra("startDate", "2030-06-18 10:00").putExtra("position", 0));
        click(ai, R.id.tv_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        JsonObject insured = data("insurances").get(0);
        // A free place is stored with isGive "1", and the order's surplusHigh drops from "1" to
        // "0".
        assertEquals("1", insured.get("isGive").getAsString());
        assertEquals("11010519491231002X", insured.get("idCard").getAsString());
        assertEquals("0", data("insuranceOrders").get(0).get("surplusHigh").getAsString());
        InsuranceNewActivity in = start(InsuranceNewActivity.class, new Intent().putExtra("orderId", "20001"));
        assertEquals("张师傅", text(row((RecyclerView) in.findViewById(R.id.rv_insurance), 0), R.id.tv_name));
        // With no free place left, reopening the form at once shows a dialog saying any further
        // cover will be charged to the balance.
        ai = start(AddInsuranceActivity.class, new Intent().putExtra("orderId", "20001"));
        assertEquals("免费保障名额已用完，新增保障将从账户余额扣除费用",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_tishi));
    }

    // E11
    @Test
    public void myInsurancePlaceholderSwitchesModeAndOpensDetail() {
        // This screen needs no sign-in and always shows six placeholder rows. The first mode shows
        // one row layout, and rb_two switches every row to another.
        MyBaoXianActivity mb = start(MyBaoXianActivity.class, new Intent());
        RecyclerView rv = mb.findViewById(R.id.rv_mybx);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.li_mybx_three).getVisibility());
        click(mb, R.id.rb_two);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_mybx_get).getVisibility());
        // Tapping a row, here the second, opens the detail screen.
        row(rv, 1).performClick();
        assertEquals(BaoXianXQActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // E9
    @Test
    public void checkoutRequiresDatedConstructionCoverAndPaysItFromBalance() {
        signIn();
        giveBalance("0.00");    // nothing to pay from yet
        // The "data" extra "3" is passed as the checkout screen expects. The checks run in this
        // order: the notice tick, then the days of construction cover.
        PayInsuranceNewActivity pi = start(PayInsuranceNewActivity.class,
                new Intent().putExtra("orderId", "20001").putExtra("data", "3"));
        assertEquals("施工保障费", text(pi, R.id.tv_insurance_name_can_select_zrx));
        assertEquals("未购买", text(pi, R.id.tv_insurance_status_zrx));
        click(pi, R.id.tv_pay);
        assertEquals("请阅读并勾选<<保险须知>>", lastToast());
        click(pi, R.id.iv_isRead);
        click(pi, R.id.tv_pay);
        assertEquals("施工保障费尚未选择保险天数", lastToast());
        // Picking the start date on the construction row sends a price request, so it must be
        // flushed before the 30 yuan total is read.
        pickDate(pi, R.id.tv_insurance_date_can_select_zrx, "2030-06-18 10:00");
        waitForRequests();
        assertEquals("保险费用共计:30元", text(pi, R.id.tv_insurance_can_select_amount_zrx));
        click(pi, R.id.tv_pay);
        // Paying opens a confirmation popup that shows the same 30 yuan, and only its submit
        // button starts the purchase.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("30元", text(pop, R.id.tv_insurance_amount_value));
        pop.findViewById(R.id.tv_submit).performClick();
        waitForRequests();
        assertEquals("账户余额不足，请先充值", lastToast());
        // A balance exactly equal to the price is enough: 30.00 − 30 leaves 0.00, and the screen
        // then finishes.
        giveBalance("30.00");
        click(pi, R.id.tv_pay);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_submit).performClick();
        waitForRequests();
        assertEquals("购买保险成功", lastToast());
        assertTrue(pi.isFinishing());
        assertEquals("0.00", data("funds").get(0).get("usable_amount").getAsString());
        assertEquals("11", data("insurances").get(0).get("kind").getAsString());
    }

    // E9: the products could not be loaded, so paying does nothing
    @Test
    public void checkoutWithoutLoadedCoverDoesNothing() {
        signIn();
        // Order 99999 has no products to load. After the requests complete and the notice is
        // ticked, paying must leave the screen open.
        PayInsuranceNewActivity pi = start(PayInsuranceNewActivity.class,
                new Intent().putExtra("orderId", "99999").putExtra("data", "3"));
        waitForRequests();
        click(pi, R.id.iv_isRead);
        click(pi, R.id.tv_pay);
        assertFalse(pi.isFinishing());
    }
}
