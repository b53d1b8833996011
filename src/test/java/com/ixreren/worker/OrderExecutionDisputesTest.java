/*
 * Drives the dispute screens through Robolectric. Each test starts an activity with the extras it
 * reads, taps its views, and then checks the toasts shown and the records the server holds in
 * "disputes" and "orderDetails". The apply tests go through the type dialog before submitting, so
 * the type check, the content check and the stored record are met in that order. The list tests
 * reach DisputeApplyListActivity either from the category screen or with a "type" extra, and read
 * its rows, tab counts and paging. The last test links the apply, list and detail screens through
 * the dispute id the server stored.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.ixreren.worker.dispute.ApplyDisputeActivity;
import com.ixreren.worker.dispute.ApplyDisputeDetailActivity;
import com.ixreren.worker.dispute.DisputeApplyListActivity;
import com.ixreren.worker.dispute.DisputeTypeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Area C jobs: trade disputes, against the backend stand-in.
 */
public class OrderExecutionDisputesTest extends OrderExecutionTestBase {

    /** C15: a dispute about an order: type and content are required, then it is stored with its type. */
    @Test
    public void c15_applyOrderDispute() {
        // The order id is what the screen shows in its header, and it is what the stored record
        // must carry as disputeId at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyDisputeActivity.class)
                .putExtra("id", ORDER).putExtra("type", "1");
        ApplyDisputeActivity apply = start(ApplyDisputeActivity.class, intent);
        assertEquals("订单号:" + ORDER, text(apply, R.id.tv_order_id));
        // Submitting before any type is picked must stop at the type check, so nothing is sent
        // yet.
        click(apply, R.id.tv_submit);
        assertEquals("请选择纠纷类型", lastToast());
        // The dialogs are searched only after waitForRequests, so that the picker's choices have
        // arrived and the labelled entry can be found.
        click(apply, R.id.ll_get_red_bag);
        waitForRequests();
        // The entry is found by its label, and its parent is taken so that the parent's lay_top
        // and the dialog's confirm button can be reached from it.
        View type = (View) inDialogs("客户拒绝验收").getParent();
        type.findViewById(R.id.lay_top).performClick();
        type.getRootView().findViewById(R.id.tv_tuichuqueding).performClick();
        assertEquals("客户拒绝验收", text(apply, R.id.tv_name));
        // With a type now chosen, the next check reached is the content, so this second submit
        // gives a different toast.
        click(apply, R.id.tv_submit);
        assertEquals("请填写纠纷描述或上传举证截图", lastToast());
        ((EditText) apply.findViewById(R.id.et_add_dispute_content)).setText("客户拒付上门费");
        click(apply, R.id.tv_submit);
        waitForRequests();
        assertEquals("提交成功", lastToast());
        // disputeType is the code the server gives the chosen entry, not the label shown on
        // screen.
        JsonObject dispute = server.data("disputes").get(0);
        assertEquals(ORDER, dispute.get("disputeId").getAsString());
        assertEquals("1001", dispute.get("disputeType").getAsString());
        assertEquals("客户拒付上门费", dispute.get("content").getAsString());
    }

    /** C15: an other dispute whose type is changed to 其他 with no content asks for the content. */
    @Test
    public void c15_otherTypeNeedsContent() {
        // An empty id together with type "99", a childType and a typeName makes a dispute that is
        // tied to no order and is already typed before the picker opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyDisputeActivity.class).putExtra("id", "")
                .putExtra("type", "99").putExtra("childType", "99001").putExtra("typeName", "平台规则争议");
        ApplyDisputeActivity apply = start(ApplyDisputeActivity.class, intent);
        click(apply, R.id.ll_get_red_bag);
        waitForRequests();
        View type = (View) inDialogs("其他").getParent();
        type.findViewById(R.id.lay_top).performClick();
        type.getRootView().findViewById(R.id.tv_tuichuqueding).performClick();
        // Choosing 其他 while the content box is still empty gives this toast at once, without
        // submit being pressed.
        assertEquals("尚未填写具体内容", lastToast());
    }

    /** C15: the categories open the list of their orders with the counts of both tabs; an order without a dispute offers 申请. */
    @Test
    public void c15_disputeCategories() {
        // The activity is started with an empty intent, so its two category rows come from what it
        // loads by itself.
        DisputeTypeActivity types = start(DisputeTypeActivity.class, new Intent());
        LinearLayout list = types.findViewById(R.id.ll_type);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        // The first category starts the list with type "1", and that same intent is then used to
        // start the list directly.
        Intent open = nextStarted();
        assertEquals("1", open.getStringExtra("type"));
        DisputeApplyListActivity orders = start(DisputeApplyListActivity.class, open);
        // The left tab counts ten orders for type "1", and the right tab counts none.
        assertEquals("(10)", text(orders, R.id.tv_num_left));
        assertEquals("(0)", text(orders, R.id.tv_num_right));
        RecyclerView rows = orders.findViewById(R.id.rv_myorder);
        // The RecyclerView is measured and laid out by hand at 1080 by 1920, so that rows exist as
        // children before getChildAt(0) reads them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // A row whose order has no dispute yet shows the bottom apply bar, and tapping that bar
        // starts ApplyDisputeActivity.
        View apply = rows.getChildAt(0).findViewById(R.id.rl_unapply_bottom);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        assertEquals(ApplyDisputeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** C15: a pull-up on the orders open to a dispute that failed gives its page back, so the next one loads that page. */
    @Test
    public void c15_disputeOrdersLoadAFailedPageOnTheNextPullUp() {
        // Five copies with ids 29100 to 29104 are added. The first page then holds ten rows, and a
        // further page has five more, for 15 in all.
        for (int i = 0; i < 5; i++) {
            JsonObject copy = order(server).deepCopy();
            copy.addProperty("orderId", String.valueOf(29100 + i));
            server.data("orderDetails").add(copy);
        }
        DisputeApplyListActivity orders = start(DisputeApplyListActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView rows = orders.findViewById(R.id.rv_myorder);
        assertEquals(10, rows.getAdapter().getItemCount());
        // The pull-up is passed as a lambda so that it can be run more than once. Ending at 15
        // rather than 10 means the page that failed was fetched on the later pull-up.
        pullUpRefusedThenAgain(() -> pullUp((View) rows.getParent(), rows));
        assertEquals(15, rows.getAdapter().getItemCount());
    }

    /** C15: an other dispute is listed with its title and date; closed from its detail, its progress in the list follows. */
    @Test
    public void c15_closeOtherDispute() {
        // This uses the same other-dispute extras as before, but the content is filled in first,
        // so submit goes through without the picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyDisputeActivity.class).putExtra("id", "")
                .putExtra("type", "99").putExtra("childType", "99001").putExtra("typeName", "平台规则争议");
        ApplyDisputeActivity apply = start(ApplyDisputeActivity.class, intent);
        ((EditText) apply.findViewById(R.id.et_add_dispute_content)).setText("平台扣款规则与说明不一致");
        click(apply, R.id.tv_submit);
        waitForRequests();
        assertEquals("提交成功", lastToast());
        // The list is opened with type "99" and switched to its right tab, where the dispute just
        // submitted must appear.
        DisputeApplyListActivity list = start(DisputeApplyListActivity.class, new Intent().putExtra("type", "99"));
        click(list, R.id.rl_tab_right);
        waitForRequests();
        View root = list.getWindow().getDecorView();
        assertNotNull(find(root, "平台规则争议"));
        // The date line is built from today in yyyy-MM-dd form, because the dispute was created
        // during this test.
        assertNotNull(find(root, "申请日期:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertNotNull(find(root, "纠纷处理进度:平台已受理，正在处理"));
        // The id is read back from the stored record, because the apply screen was started with an
        // empty id.
        String id = server.data("disputes").get(0).get("disputeId").getAsString();
        ApplyDisputeDetailActivity detail = start(ApplyDisputeDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("type", "99").putExtra("typeName", "其他"));
        // Closing is confirmed in a dialog. The root view captured earlier from the list is then
        // searched again, so the list that is still open must show the new progress.
        click(detail, R.id.tv_close);
        clickInDialog(R.id.tv_cer);
        waitForRequests();
        assertNotNull(find(root, "纠纷处理进度:纠纷已关闭，处理完毕"));
    }
}
