/*
 * Tests buying, refunding and sharing privileges. Buying goes from the my-space tab through the
 * privilege list to the pay screen, asks for a referrer's phone, then pays through a popup whose
 * order stays unpaid; refunding needs a privilege row that ownPrivilege adds by hand. The checks
 * read the payOrders, privilegeOwns, dealRecords, funds and privilegeInvites tables the app's
 * requests change.
 */
package com.ixreren.worker;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.privilege.PrivilegeListActivity;
import com.ixreren.worker.privilege.RefundActivity;
import com.ixreren.worker.privilege.RefundResultActivity;
import com.ixreren.worker.privilege.VipPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area D: privileges (buying stops at the unpaid pay step; refunds need an owned privilege).
 */
public class MoneyPrivilegeTest extends AppTestBase {


    /** The test's own call: the worker owns privilege 301 (as a payment notice would record). */
    private void ownPrivilege() {
        // Adds privilege 301 with 365 days left; the refund test expects this row removed.
        JsonObject own = new JsonObject();
        own.addProperty("workerId", WORKER_ID);
        own.addProperty("privilegeId", "301");
        own.addProperty("privilegePk", "9301");
        own.addProperty("remainingDays", "365");
        server.data("privilegeOwns").add(own);
    }

    /** The pay popup's view of id (its two pages are made by the popup's ViewPager adapter). */
    private static View popView(int id) {
        // The same lookup as in MoneyDepositTest: the latest popup, with every ViewPager page
        // built when the id is not found yet.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.support.v4.view.ViewPager pager = content.findViewById(R.id.dialog_viewPager);
        if (content.findViewById(id) == null) {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.getAdapter().instantiateItem(pager, i);
            }
        }
        return content.findViewById(id);
    }

    // D23, D24
    @Test
    public void buyingAPrivilegeStopsAtTheUnpaidPayStep() {
        // mainOnTab, from TeamMessagesSpaceTest, opens the main screen on the my-space tab.
        MainActivity main = TeamMessagesSpaceTest.mainOnTab(this, R.id.rb_mykongjian);
        // Drains the intents the main screen started while opening, so the next nextStarted is the
        // one the privilege mark fires.
        while (nextStarted() != null) {
            // what the main screen opened before
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_qy).getVisibility());
        click(main, R.id.iv_qy);    // the 百应 mark on my space opens the privilege store
        PrivilegeListActivity list = start(PrivilegeListActivity.class, nextStarted());
        RecyclerView rv = list.findViewById(R.id.rv_qy);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("优先派单权益", ((TextView) row.findViewById(R.id.tv_qy_name)).getText().toString());
        // tap, from TeamMessagesSpaceMessagesTest, clicks row 0; the pay screen's intent is
        // started after a request, hence the wait.
        TeamMessagesSpaceMessagesTest.tap(rv, 0);
        waitForRequests();
        Intent intent = nextStarted();
        assertEquals(VipPayActivity.class.getName(), intent.getComponent().getClassName());
        VipPayActivity pay = start(VipPayActivity.class, intent);
        // The pay screen's right nav text is the invite reward entry.
        assertEquals("邀请奖励", text(pay, R.id.nav_text_right1));
        // Paying first asks for a referrer's phone; seven digits are refused.
        click(pay, R.id.tv_pay);
        Dialog referrer = ShadowDialog.getLatestDialog();
        ((EditText) referrer.findViewById(R.id.et_phone)).setText("1380000");
        referrer.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        ((EditText) referrer.findViewById(R.id.et_phone)).setText("13900000002");
        referrer.findViewById(R.id.tv_confirm).performClick();
        waitForRequests();
        // After a valid referrer the pay popup shows the 199 yuan price.
        assertEquals("199元", ((TextView) popView(R.id.tv_pay_amount)).getText().toString());
        ListView ways = (ListView) popView(R.id.lv_pay);
        // Pay way row 1 is chosen before the bottom button pays.
        ways.performItemClick(null, 1, 1);
        popView(R.id.tv_pay_bottom).performClick();
        waitForRequests();
        // The order carries busCode by_privilege, the privilege id in params1 and the referrer's
        // phone in params2.
        JsonObject order = server.data("payOrders").get(0);
        assertEquals("by_privilege", order.get("busCode").getAsString());
        assertEquals("301", order.get("params1").getAsString());
        assertEquals("13900000002", order.get("params2").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // WeChat is absent: nothing is owned and the pay screen stays
        assertTrue(server.data("privilegeOwns").isEmpty());
        assertTrue(!pay.isFinishing());
    }

    // D24
    @Test
    public void buyingWhenNoPayWayIsOfferedKeepsThePayScreen() {
        signIn();
        // With payWays emptied no way to pay is offered; the referrer dialog is confirmed with its
        // phone left empty, and only the pay screen staying open is checked.
        server.data("payWays").clear();
        PrivilegeListActivity list = start(PrivilegeListActivity.class, new Intent());
        TeamMessagesSpaceMessagesTest.tap((RecyclerView) list.findViewById(R.id.rv_qy), 0);
        waitForRequests();
        VipPayActivity pay = start(VipPayActivity.class, nextStarted());
        click(pay, R.id.tv_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitForRequests();
        assertTrue(!pay.isFinishing());
    }

    /** Taps a view guarded by OnMultOnClickListener (one tap a second), as a second apart. */
    private static void tap(android.app.Activity activity, int id) {
        try {
            // lastTime is a static field of OnMultOnClickListener, hence the null target; zeroing
            // it makes the last tap look long past, so the next click goes through even within a
            // second of the previous one.
            java.lang.reflect.Field last = utils.OnMultOnClickListener.class.getDeclaredField("lastTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test.
            throw new AssertionError(e);
        }
        click(activity, id);
    }

    // D25
    @Test
    public void refundingAnOwnedPrivilegeEndsItAndCreditsTheAmount() {
        signIn();
        ownPrivilege();
        // Id 301 matches the owned privilege, whose refund amount shows as 199元.
        RefundActivity refund = start(RefundActivity.class, new Intent().putExtra("id", "301"));
        assertEquals("199元", text(refund, R.id.tv_amount));
        // With no reason the submit is refused; reason 1 needs a typed explanation and is refused
        // too; reason 0 goes through.
        tap(refund, R.id.tv_submit);
        assertEquals("请选择退款原因", lastToast());
        GridView reasons = refund.findViewById(R.id.gv_reason);
        reasons.performItemClick(null, 1, 1);
        tap(refund, R.id.tv_submit);
        assertEquals("请输入其他退款说明", lastToast());
        reasons.performItemClick(null, 0, 0);
        tap(refund, R.id.tv_submit);
        waitForRequests();
        // Code 0 is what the result screen receives on success.
        Intent result = nextStarted();
        assertEquals(RefundResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("code"));
        assertTrue(server.data("privilegeOwns").isEmpty());
        assertEquals("不想要了", server.data("dealRecords").get(0).get("content").getAsString());
        // The refund credits the 199 amount to the worker's usable balance, which then reads
        // 1029.00.
        assertEquals("1029.00", server.data("funds").get(0).get("usable_amount").getAsString());
    }

    // D26
    @Test
    public void sharingAPrivilegeIssuesAnInvite() {
        signIn();
        com.ixreren.worker.privilege.PrivilegeShareActivity share = start(
                com.ixreren.worker.privilege.PrivilegeShareActivity.class, new Intent()
                        .putExtra("title", "邀请师傅得奖励").putExtra("id", "301")
                        .putExtra("sharePicUrl", "http://files.example/privilege/301-share.png"));
        // The share button records an invite for privilege 301 and the signed-in worker.
        click(share, R.id.bt_share);
        waitForRequests();
        JsonObject invite = server.data("privilegeInvites").get(0);
        assertEquals("301", invite.get("privilegeId").getAsString());
        assertEquals(WORKER_ID, invite.get("workerId").getAsString());
    }
}
