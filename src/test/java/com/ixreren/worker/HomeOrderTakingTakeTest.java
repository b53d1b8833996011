package com.ixreren.worker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.order.OrderListPageActivity;
import com.ixreren.worker.rejectOrderRestrict.DiXiaoActivity;
import com.ixreren.worker.rejectOrderRestrict.RejectOptionsActivity;
import com.ixreren.worker.rejectOrderRestrict.RejectOrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import share.Const;
import utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area B: signing up, quoting, accepting (behind the deposit) and declining orders, assigning
 * orders, the dispatch limit.
 */
public class HomeOrderTakingTakeTest extends HomeOrderTakingBase {

    /** B7/B8: a fixed-price order: signing up without the deposit paid keeps the sign-up and shows the pay tip. */
    @Test
    public void b8_signUpAtFixedPrice() {
        signIn();
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class, order("20011"));
        assertEquals("空调维修", text(detail, R.id.tv_waitOrder_type_name));
        click(detail, R.id.tv_dqd_bottom);
        waitForRequests();

        JsonObject quote = server.data("orderQuotes").get(0);
        assertEquals("20011", quote.get("orderId").getAsString());
        assertEquals("300", quote.get("labourPrice").getAsString());
        assertEquals("报名已提交，您尚未缴纳保证金，缴纳后方可接单", dialogText(R.id.tv_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_ybj_bottom).getVisibility());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.layout_baoxiu_content)).getChildCount());    // reloaded, not repeated
    }

    /** B8 with the deposit paid (set by the test): 报名成功 and the screen closes. */
    @Test
    public void b8_signUpWithDepositPaid() {
        signIn();
        account().addProperty("isPay", "1");
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class, order("20011"));
        click(detail, R.id.tv_dqd_bottom);
        waitForRequests();
        assertEquals("报名成功", lastToast());
        assertTrue(detail.isFinishing());
    }

    /** B9: quoting needs the labour price; a quote is stored, and 修改报价 loads and changes it. */
    @Test
    public void b9_quoteAndChangeQuote() {
        signIn();
        WaitOrderBaoJiaActivity quote = start(WaitOrderBaoJiaActivity.class, order("20012").putExtra("type", "dqd"));
        click(quote, R.id.tv_submit_bj);
        assertEquals("未设置人工费", lastToast());
        type(quote, R.id.et_labour_price, "120");
        type(quote, R.id.et_materials_price, "30");
        click(quote, R.id.tv_submit_bj);
        waitForRequests();
        assertEquals("报价成功!", lastToast());
        assertTrue(quote.isFinishing());
        assertEquals("120", server.data("orderQuotes").get(0).get("labourPrice").getAsString());

        WaitOrderBaoJiaActivity change = start(WaitOrderBaoJiaActivity.class, order("20012").putExtra("type", "ybj"));
        assertEquals("30", text(change, R.id.et_materials_price));
        type(change, R.id.et_labour_price, "150");
        click(change, R.id.tv_submit_bj);
        waitForRequests();
        assertEquals("150", server.data("orderQuotes").get(0).get("labourPrice").getAsString());
    }

    /** B10: withdrawing a quote needs a reason, then removes it. */
    @Test
    public void b10_withdrawQuote() {
        signIn();
        server.data("orderQuotes").add(quote("20012", "120"));
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class, order("20012"));
        click(detail, R.id.tv_ybj_cancel);
        waitForRequests();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.tv_tuichuqueding).performClick();
        assertEquals("尚未选择/填写撤销原因", lastToast());
        pickFirst(reasons);
        reasons.findViewById(R.id.tv_tuichuqueding).performClick();
        waitForRequests();
        assertTrue(server.data("orderQuotes").isEmpty());
        assertTrue(detail.isFinishing());
    }

    /** B11: the quote breakdown shows its groups, its amounts and the total; an order not yet quoted shows 暂无数据. */
    @Test
    public void b11_quoteBreakdown() {
        signIn();
        BaoJiaDetailsActivity info = start(BaoJiaDetailsActivity.class, order("20001"));
        assertEquals("合计:180元", text(info, R.id.tv_total_price));
        View base = info.findViewById(R.id.layout_BaseDetailItemVo_price);
        assertEquals("180元", ((TextView) base.findViewById(R.id.tv_parent_price_value)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.tv_noData).getVisibility());
        BaoJiaDetailsActivity none = start(BaoJiaDetailsActivity.class, order("20012"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_noData).getVisibility());
    }

    /** B12: an order given to the worker: the agreement must be ticked; without the deposit paid the pay step shows and nothing is taken. */
    @Test
    public void b12_acceptShowsDepositToPay() {
        signIn();
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class, order("20014"));
        assertTrue(detail.findViewById(R.id.iv_notice).getWidth() > 0);     // the tick shows, ticked, before any tap
        click(detail, R.id.iv_notice);
        click(detail, R.id.layout_jieDan);
        assertEquals("请阅读<<施工免责协议>>", lastToast());
        click(detail, R.id.iv_notice);
        click(detail, R.id.layout_jieDan);
        waitForRequests();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        assertEquals("50元", ((TextView) pay.getContentView().findViewById(R.id.tv_pay_amount)).getText().toString());

        ViewPager pages = pay.getContentView().findViewById(R.id.dialog_viewPager);
        onPage(pages, R.id.tv_pay_bottom, "确认支付").performClick();
        onPage(pages, R.id.layout_pay_type, null).performClick();
        onPage(pages, R.id.layout_pay_weiXin, null).performClick();
        onPage(pages, R.id.tv_pay_bottom, "立即支付").performClick();
        waitForRequests();
        JsonObject payment = server.data("orderDepositPayments").get(0);
        assertEquals("50", payment.get("amount").getAsString());
        assertEquals("unpaid", payment.get("status").getAsString());
        assertEquals("ddqr", order20014().get("markPage").getAsString());
    }

    /** B12 with the deposit paid (set by the test): 接单成功, the order moves on and home opens. */
    @Test
    public void b12_acceptWithDepositPaid() {
        signIn();
        account().addProperty("isPay", "1");
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class, order("20014"));
        click(detail, R.id.layout_jieDan);
        waitForRequests();
        assertEquals("接单成功", lastToast());
        assertEquals("ddyy", order20014().get("markPage").getAsString());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A24 from an order: the seeded engineer who has not signed the registration contract is sent to sign it; nothing is taken. */
    @Test
    public void a24_acceptNeedsRegistrationContract() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "tel", "13800000041");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "workerId", "10041");
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class, order("20041"));
        click(detail, R.id.layout_jieDan);
        waitForRequests();
        assertEquals("需要签约注册协议合同后才能接单", dialogText(R.id.tv_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(RegisterXySignActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("ddqr", record("orders", "orderId", "20041").get("markPage").getAsString());
    }

    /** B12 batch: 批量接单 needs picked orders; ticking the two orders given to the worker sums their deposits. */
    @Test
    public void b12_batchAcceptDepositSum() {
        signIn();
        OrderListPageActivity page = start(OrderListPageActivity.class, new Intent().putExtra("type", "0"));
        View shown = shownPage(page);
        shown.findViewById(R.id.tv_pilang_caozuo).performClick();
        assertEquals("请选择订单", lastToast());
        RecyclerView list = shown.findViewById(R.id.rv_myorder);
        for (View row : rowsWith(list, R.id.ll_check)) {
            row.findViewById(R.id.ll_check).performClick();
            waitForRequests();
        }
        assertEquals("，合计接单押金80元", ((TextView) shown.findViewById(R.id.tv_orderYjNum)).getText().toString());
    }

    /** B14: declining needs a reason; the order goes back to the open list and the reply is shown. */
    @Test
    public void b14_declineOrder() {
        signIn();
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class, order("20014"));
        click(detail, R.id.layout_call_kefu);
        waitForRequests();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.tv_tuichuqueding).performClick();
        assertEquals("尚未选择/填写撤销原因", lastToast());
        pickFirst(reasons);
        reasons.findViewById(R.id.tv_tuichuqueding).performClick();
        waitForRequests();
        assertEquals("dqd", order20014().get("markPage").getAsString());
        assertEquals("距离太远", order20014().get("declineReason").getAsString());
        PopupWindow reply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("您已拒绝接单，订单20014已退回，如有疑问请联系客服",
                ((TextView) reply.getContentView().findViewById(R.id.tv_content)).getText().toString());
        reply.getContentView().findViewById(R.id.tv_clear).performClick();
        assertEquals("缺少拨打电话权限,请前往系统设置界面授权", lastToast());
    }

    /** B15: a manager's 待指派 orders: 批量指派 needs a pick, then opens the assigning screen for them. */
    @Test
    public void b15_batchAssign() {
        signIn();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "isWorkerManager", "true");
        JsonObject toAssign = order20014().deepCopy();
        toAssign.addProperty("orderId", "20017");
        toAssign.addProperty("markPage", "dzp");
        server.data("orders").add(toAssign);
        OrderListPageActivity page = start(OrderListPageActivity.class, new Intent().putExtra("type", "7"));
        View shown = shownPage(page);
        shown.findViewById(R.id.tv_pilang_caozuo).performClick();
        assertEquals("请选择订单", lastToast());
        rowsWith(shown.findViewById(R.id.rv_myorder), R.id.ll_check).get(0).findViewById(R.id.ll_check).performClick();
        shown.findViewById(R.id.tv_pilang_caozuo).performClick();
        assertEquals("20017,", started(InsuranceActivity.class).getStringExtra("orderId"));
    }

    /** B16: a company's dispatch limit; paying it off needs the balance (too little at first), then lifts it. */
    @Test
    public void b16_liftDispatchLimit() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "tel", "13900000009");
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login_type", Const.company_login);
        JsonObject limit = new JsonObject();
        limit.addProperty("workerId", "10009");
        limit.addProperty("dispatchLimitTip", "因拒绝派单3次，已暂停派单");
        limit.addProperty("payTip", "支付后立即恢复派单");
        limit.addProperty("thawlimitAmount", "100");
        limit.addProperty("limitNum", "3");
        server.data("dispatchLimits").add(limit);
        RejectOrderListActivity list = start(RejectOrderListActivity.class, new Intent());
        assertEquals("因拒绝派单3次，已暂停派单", text(list, R.id.tv_content));
        click(list, R.id.btn_right);
        Intent options = started(RejectOptionsActivity.class);
        assertEquals("100", options.getStringExtra("thawlimitAmount"));

        DiXiaoActivity pay = start(DiXiaoActivity.class, new Intent(options));
        assertEquals("100元", text(pay, R.id.tv_price));
        JsonObject funds = record("funds", "workerId", "10009");
        funds.addProperty("usable_amount", "99.00");
        payLimit(pay);
        assertEquals("账户余额不足，请先充值", lastToast());
        assertEquals(1, server.data("dispatchLimits").size());

        funds.addProperty("usable_amount", "150");
        payLimit(pay);
        assertEquals("已支付100元，派单限制已解除", dialogText(R.id.tv_content));
        assertTrue(server.data("dispatchLimits").isEmpty());
        assertEquals("50.00", funds.get("usable_amount").getAsString());
    }

    private void payLimit(Activity pay) {
        click(pay, R.id.btn_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitForRequests();
    }
}
