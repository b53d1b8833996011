/*
 * Drives a company's deposit screens under Robolectric: paying the deposit, surrendering a signed
 * deposit, lowering its plan and upgrading it. Each test signs in as a company, may mark the first
 * cashDeposits record as paid and signed at 5000, taps through the screens, and then checks the
 * cashDeposits and payOrders records on the server. Payment is followed only up to an unpaid pay
 * order, so the deposit itself never changes through the payment tests. popView reaches views
 * inside the payment popup, whose pages may not yet be built.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixreren.worker.cashDeposit.ContractSearchLinkActivity;
import com.ixreren.worker.cashDeposit.company.CompanyPayCashDepositActivity;
import com.ixreren.worker.cashDeposit.company.CompanySignDetailActivity;
import com.ixreren.worker.cashDeposit.company.ServiceLevelUpActivity;
import com.ixreren.worker.cashDeposit.company.TuiBaoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import share.Const;
import utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area D: a company's deposit (payment stays unpaid; a signed deposit is surrendered or lowered).
 */
public class MoneyCompanyDepositTest extends AppTestBase {

    private void signInCompany() {
        // login_type is written after signIn, so the company value is the one in place when the
        // screens start.
        signIn();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login_type", Const.company_login);
    }

    private JsonObject deposit() {
        // Every call reads the first deposit record again, so changes made by the test and by
        // requests are seen through the same object.
        return server.data("cashDeposits").get(0);
    }

    /** The test's own call: a paid and signed deposit of 5000. */
    private void signedDeposit() {
        // The applyNo "A2" and amount "5000" set here match the extras that the lowering test
        // passes to its screen.
        deposit().addProperty("status_code", "4");
        deposit().addProperty("status_desc", "已签约");
        deposit().addProperty("apply_no", "A2");
        deposit().addProperty("contract_amount", "5000");
    }

    private static View popView(int id) {
        // The pay popup keeps its views on the pages of a ViewPager. If the view is not found yet,
        // every page is built through the adapter so it can be searched. The method still returns
        // null if no page holds the id.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.support.v4.view.ViewPager pager = content.findViewById(R.id.dialog_viewPager);
        if (content.findViewById(id) == null) {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.getAdapter().instantiateItem(pager, i);
            }
        }
        return content.findViewById(id);
    }

    // D14
    @Test
    public void companyDepositPaymentStopsAtTheUnpaidPayStep() {
        signInCompany();
        AccountCapitalActivity af = start(AccountCapitalActivity.class, new Intent());
        // The deposit row on the account screen must open the company pay screen. The agreement
        // has to be ticked before the pay popup opens.
        click(af, R.id.ll_baoZhengJin);
        Intent intent = nextStarted();
        assertEquals(CompanyPayCashDepositActivity.class.getName(), intent.getComponent().getClassName());
        CompanyPayCashDepositActivity pay = start(CompanyPayCashDepositActivity.class, intent);
        click(pay, R.id.tv_pay);
        assertEquals("请查看并同意《施工师傅年度协议》", lastToast());
        click(pay, R.id.ll_check_xy);
        click(pay, R.id.tv_pay);
        popView(R.id.layout_pay_weiXin).performClick();
        popView(R.id.tv_pay_bottom).performClick();
        waitForRequests();
        JsonObject order = server.data("payOrders").get(0);
        // The pay order is created for 2500 and stays "unpaid". The screen stays open and the
        // deposit keeps status_code "1".
        assertEquals("2500", order.get("amount").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertTrue(!pay.isFinishing());
        assertEquals("1", deposit().get("status_code").getAsString());
    }

    // D17, D18, D19
    @Test
    public void companySurrendersItsSignedDeposit() {
        signInCompany();
        signedDeposit();
        CompanySignDetailActivity detail = start(CompanySignDetailActivity.class, new Intent());
        assertEquals("5000", text(detail, R.id.tv_amount));
        // The upgrade button opens the plan screen with type 0 (raise), and -1 is read only if the
        // extra is missing.
        click(detail, R.id.tv_level_up);
        Intent up = nextStarted();
        assertEquals(ServiceLevelUpActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(0, up.getIntExtra("type", -1));
        click(detail, R.id.check_xy);
        ContractSearchLinkActivity contract = start(ContractSearchLinkActivity.class, nextStarted());
        click(contract, R.id.nav_text_right1);
        waitForRequests();
        // The contract screen's right button loads data and then shows a dialog. Confirming it
        // opens the surrender screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent surrender = nextStarted();
        assertEquals(TuiBaoActivity.class.getName(), surrender.getComponent().getClassName());
        TuiBaoActivity tuiBao = start(TuiBaoActivity.class, surrender);
        ((EditText) tuiBao.findViewById(R.id.et_reason)).setText("  ");
        click(tuiBao, R.id.tv_submit);
        assertEquals("请填写退保原因", lastToast());
        ((EditText) tuiBao.findViewById(R.id.et_reason)).setText("业务调整");
        click(tuiBao, R.id.tv_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        // Surrender sets status_code "8", records the full 5000 as the amount to return, and
        // stores the reason as entered.
        assertEquals("8", deposit().get("status_code").getAsString());
        assertEquals("5000", deposit().get("tuibaoAmount").getAsString());
        assertEquals("业务调整", deposit().get("cause").getAsString());
    }

    // D20
    @Test
    public void companyLowersItsDepositPlan() {
        signInCompany();
        signedDeposit();
        ServiceLevelUpActivity down = start(ServiceLevelUpActivity.class, new Intent()
                .putExtra("type", 1).putExtra("applyNo", "A2").putExtra("amount", "5000"));
        ListView plans = down.findViewById(R.id.lv_plan);
        assertEquals(1, plans.getAdapter().getCount());
        plans.performItemClick(null, 0, 0);
        assertEquals("¥2500元", text(down, R.id.tv_bcj));
        click(down, R.id.btn_do);
        waitForRequests();
        assertEquals("操作成功！", lastToast());
        // The lowering records 2500 to return and sets the status text to the pending-downgrade
        // message, without changing status_code.
        assertEquals("2500", deposit().get("tuibaoAmount").getAsString());
        assertEquals("降级申请中", deposit().get("status_desc").getAsString());
    }

    // D20, upgrade: the difference goes to the pay step and stays unpaid
    @Test
    public void companyUpgradeStopsAtPayingTheDifference() {
        signInCompany();
        signedDeposit();
        // Type 0 without applyNo or amount still offers one plan, and choosing it leads to the
        // payment popup with a difference of 5000 yuan.
        ServiceLevelUpActivity up = start(ServiceLevelUpActivity.class, new Intent().putExtra("type", 0));
        ListView plans = up.findViewById(R.id.lv_plan);
        assertEquals(1, plans.getAdapter().getCount());
        plans.performItemClick(null, 0, 0);
        click(up, R.id.btn_do);
        assertEquals("5000元", ((android.widget.TextView) popView(R.id.tv_pay_amount)).getText().toString());
        popView(R.id.layout_pay_weiXin).performClick();
        popView(R.id.tv_pay_bottom).performClick();
        waitForRequests();
        JsonObject order = server.data("payOrders").get(0);
        // The order for the difference is left unpaid, so contract_amount stays at 5000.
        assertEquals("5000", order.get("amount").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("5000", deposit().get("contract_amount").getAsString());
    }
}
