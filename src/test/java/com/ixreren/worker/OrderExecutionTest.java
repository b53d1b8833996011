package com.ixreren.worker;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.SignError.SignErrorStep2Activity;
import com.ixreren.worker.order.EditSignTimeOutReasonActivity;
import com.ixreren.worker.orderMap.OrderMapActivity;
import com.ixreren.worker.repairsContent.RepairsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import utils.Params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area C jobs: an order carried out on its detail screen (detail, visit booking, departing, sign-in, start of
 * work, completion, sharing, logistics) and the completed-order list, against the backend stand-in.
 */
public class OrderExecutionTest extends OrderExecutionTestBase {

    /** C1: the detail shows the stored order's basics, shop, title and the pictures of its 报修. */
    @Test
    public void c1_readDetail() {
        atStep("begin_work");
        MyOrderDetailNewActivity detail = openOrder();
        assertEquals("待预约", text(detail, R.id.tv_lay_title));
        assertEquals("空调维修", text(detail, R.id.tv_waitOrder_type_name));
        assertEquals(ORDER, text(detail, R.id.tv_waitOrder_orderId));
        assertEquals("城东便利店", text(detail, R.id.tv_store_name));
        GridView repairPictures = detail.findViewById(R.id.gv_bx_pic);
        assertEquals(2, repairPictures.getAdapter().getCount());
        assertTrue(repairPictures.getChildAt(0).findViewById(R.id.iv).getHeight() > 0);    // the 报修 picture shows
        assertEquals("开始施工", text(detail, R.id.tv_start_work));
        RecyclerView files = detail.findViewById(R.id.rv_files_list);
        TextView file = files.getChildAt(0).findViewById(R.id.tv_file_name);
        assertEquals("维修说明.pdf", file.getText().toString());
        assertTrue(file.getHeight() >= file.getLayout().getHeight());     // the file's name is not cut off
        click(detail, R.id.check_notes);
        waitForRequests();
        Intent store = nextStarted();
        assertEquals(ByStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("购买记录", store.getStringExtra("jumpTitle"));
        assertTrue(store.getStringExtra("jumpUrl").contains("orderId=" + ORDER));
    }

    /** C1: a file of the order that comes without a type opens nothing when tapped. */
    @Test
    public void c1_fileWithoutType() {
        order(server).getAsJsonArray("fileList").get(0).getAsJsonObject().remove("fileType");
        MyOrderDetailNewActivity detail = openOrder();
        RecyclerView files = detail.findViewById(R.id.rv_files_list);
        files.getChildAt(0).performClick();
        waitForRequests();
        assertNull(nextStarted());
    }

    /** C2: a new order asks for the visit time; the first slot is booked and the order waits for departure. */
    @Test
    public void c2_bookVisit() {
        MyOrderDetailNewActivity detail = openOrder();
        assertFalse(detail.findViewById(R.id.layout_signIn).isShown());   // no 签到 before the visit is booked
        clickInDialog("我知道了");
        clickInPopup(R.id.tv_submit);
        assertEquals("预约成功", lastToast());
        JsonObject order = order(server);
        assertEquals("start_off", order.get("showButtonType").getAsString());
        assertEquals(String.valueOf(todayMidnight()), order.getAsJsonObject("appointment").get("yyDate").getAsString());
        assertEquals("出发", text(detail, R.id.tv_start_work));
        clickInDialog("需要购买");
        assertEquals(AddSignMaterialActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** C2: a slot later than the customer's time is not booked; calling service needs the phone permission. */
    @Test
    public void c2_lateSlotOnlyOffersService() {
        order(server).getAsJsonObject("orderBasicInfo").addProperty("workStartTime", "2020-01-01 08:00");
        openOrder();
        clickInDialog("我知道了");
        clickInPopup(R.id.tv_submit);
        clickInDialog("联系客服");
        assertEquals("缺少拨打电话权限,请前往系统设置界面授权", lastToast());
        assertEquals("yysm_time", order(server).get("showButtonType").getAsString());
        assertFalse(order(server).has("appointment"));
    }

    /** C3: departing locates the worker, keeps where the worker set off and asks for sign-in next. */
    @Test
    public void c3_depart() {
        atStep("start_off");
        allowLocation();
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.tv_start_work);
        fixAt(30.26, 120.18);
        assertEquals("操作成功", lastToast());
        JsonObject order = order(server);
        assertEquals("sign_in", order.get("showButtonType").getAsString());
        assertEquals(Params.lag, order.getAsJsonObject("startOff").get("latitude").getAsDouble(), 1e-9);
        assertEquals("待签到", text(detail, R.id.tv_lay_title));
    }

    /** C4: signing in at the shop after the standard's dialog; the material question follows. */
    @Test
    public void c4_signIn() {
        atStep("sign_in");
        allowLocation();
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.layout_signIn);
        clickInDialog("立即签到");
        fixAt(30.2505, 120.1705);
        assertEquals("签到成功", lastToast());
        assertEquals("begin_work", order(server).get("showButtonType").getAsString());
        assertEquals(2, MyOrderDetailNewActivity.MY_ORDER_ACTION);
        clickInDialog("需要购买");
        assertEquals(AddSignMaterialActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** C4: parts on the way, no materials needed → the express dialogs; a courier without a number still opens the dialer. */
    @Test
    public void c4_signInExpressWithoutCourierPhone() {
        atStep("sign_in");
        expressInfo(new String[][]{{"物流公司", "顺丰速运"}, {"运单号", "SF1234567890"}, {"快递员电话", null}, {"最新状态", "运输中"}});
        allowLocation();
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.layout_signIn);
        clickInDialog("立即签到");
        fixAt(30.2505, 120.1705);
        clickInDialog("不需要");
        clickInDialog("确定");
        clickInDialog("拨打");
        assertEquals("tel:", nextStarted().getDataString());
    }

    /** C4: far from the shop → the map to mark where it is (999). */
    @Test
    public void c4_signInAwayFromShop() {
        atStep("sign_in");
        allowLocation();
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.layout_signIn);
        clickInDialog("立即签到");
        fixAt(30.30, 120.17);
        clickInDialog("上传定位截图");
        Intent map = nextStarted();
        assertEquals(OrderMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("30.25", map.getStringExtra("lat"));
        assertEquals("sign_in", order(server).get("showButtonType").getAsString());
    }

    /** C4: an order whose deposit is unpaid is not signed in; the deposit popup asks for it (100). */
    @Test
    public void c4_signInNeedsDeposit() {
        atStep("sign_in");
        order(server).addProperty("depositAmount", "50.00");
        allowLocation();
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.layout_signIn);
        clickInDialog("立即签到");
        fixAt(30.2505, 120.1705);
        assertEquals("本单需缴纳押金后才能签到", lastToast());
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(find(pay, "50.00元"));
        assertEquals("sign_in", order(server).get("showButtonType").getAsString());
    }

    /** C4: a shop without position → sign-in exception feedback (998). */
    @Test
    public void c4_signInShopWithoutPosition() {
        atStep("sign_in");
        order(server).getAsJsonObject("shopInfo").addProperty("latitude", "");
        allowLocation();
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.layout_signIn);
        clickInDialog("立即签到");
        fixAt(30.30, 120.17);
        clickInDialog(R.id.tv_cancel);
        assertEquals(SignErrorStep2Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(order(server).has("signIn"));
    }

    /** B18: an order not signed in 48 hours after the customer's time asks for the reason on its detail; 门店未开门 is sent with its evidence picture. */
    @Test
    public void b18_lateSignInAsksForReason() throws Exception {
        atStep("sign_in");
        order(server).getAsJsonObject("orderBasicInfo").addProperty("workStartTime", "2020-01-01 08:00");
        openOrder();
        inDialogs("该订单已超过48小时未签到，请填写未签到原因");
        clickInDialog("填写原因");
        Intent reason = nextStarted();
        assertEquals(EditSignTimeOutReasonActivity.class.getName(), reason.getComponent().getClassName());
        assertEquals(ORDER, reason.getStringExtra("orderId"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        EditSignTimeOutReasonActivity edit = start(EditSignTimeOutReasonActivity.class, reason);
        ((ListView) edit.findViewById(R.id.lv_options)).performItemClick(null, 0, 0);
        click(edit, R.id.btn_submit);
        assertEquals("请上传对应证据截图", lastToast());
        View add = edit.findViewById(R.id.iv_pic);     // the add cell: laid out only with a size of its own
        assertTrue(add != null && add.getWidth() > 0 && add.getHeight() > 0);
        add.performClick();
        pickInSheet(0);
        File photo = File.createTempFile("shop", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        shadowOf(edit).receiveResult(nextStarted(), 101, new Intent().putExtra("path", photo.getPath()));
        for (int i = 0; i < 20 && ((GridView) edit.findViewById(R.id.gv_pic)).getAdapter().getCount() < 2; i++) {
            settle();
        }
        click(edit, R.id.btn_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertEquals(server.data("ossFiles").get(0).get("fileId").getAsString(),
                server.data("signInTimeoutReasons").get(0).get("picIds").getAsString());
    }

    /** C6: the materials to buy are reported; an empty entry is refused. */
    @Test
    public void c6_reportMaterials() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSignMaterialActivity.class).putExtra("orderId", ORDER);
        AddSignMaterialActivity activity = start(AddSignMaterialActivity.class, intent);
        ((EditText) activity.findViewById(R.id.et_material)).setText("   ");
        click(activity, R.id.btn_submit);
        assertEquals("请输入材料名称和规格", lastToast());
        ((EditText) activity.findViewById(R.id.et_material)).setText("冷媒R32 两瓶");
        click(activity, R.id.btn_submit);
        waitForRequests();
        assertEquals("冷媒R32 两瓶", order(server).get("buyMaterialRemarks").getAsString());
        assertTrue(activity.isFinishing());
    }

    /** C7: starting work shows the reminder and moves the order on to completion. */
    @Test
    public void c7_beginWork() {
        atStep("begin_work");
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.tv_start_work);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        clickInDialog("我知道了");
        assertEquals("apply_accept", order(server).get("showButtonType").getAsString());
        assertEquals("申请完工", text(detail, R.id.tv_start_work));
    }

    /** C11: completion is refused until the required photo is there (code 10 → photo tab) and the repair content answered (20 → list); then the customer is called to accept. */
    @Test
    public void c11_applyForCompletion() {
        atStep("apply_accept");
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.tv_start_work);
        waitForRequests();
        clickInDialog("去上传");
        settle();
        assertTrue(((RadioButton) detail.findViewById(R.id.rb_order_pic)).isChecked());
        assertEquals("apply_accept", order(server).get("showButtonType").getAsString());

        JsonObject pic = new JsonObject();
        pic.addProperty("orderId", ORDER);
        pic.addProperty("typeCode", "mtz");
        pic.addProperty("fileId", "1");
        server.data("orderPics").add(pic);
        click(detail, R.id.tv_start_work);
        waitForRequests();
        clickInDialog("去填写");
        Intent repairs = nextStarted();
        assertEquals(RepairsListActivity.class.getName(), repairs.getComponent().getClassName());
        assertEquals("apply_accept", repairs.getStringExtra("status"));

        server.data("repairsContents").get(0).addProperty("repairsStatusCode", "1");
        click(detail, R.id.tv_start_work);
        waitForRequests();
        clickInDialog("我知道了");
        assertEquals("remind_accept", order(server).get("showButtonType").getAsString());
        assertEquals("电话提醒验收", text(detail, R.id.tv_start_work));
        click(detail, R.id.tv_start_work);
        View remind = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(find(remind, "是否拨打电话提醒验收？"));
        remind.findViewById(R.id.tv_clear).performClick();
        assertEquals("tel:13900000002", nextStarted().getDataString());
    }

    /** C13: a plain worker may not share the order to WeChat and is told why. */
    @Test
    public void c13_shareNeedsCompanyWorker() {
        order(server).addProperty("openWxShareFlag", "0");
        atStep("begin_work");
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.tv_lay_sharemp);
        View tip = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "普通师傅暂不支持分享订单信息至微信,注册成为企业师傅可以将订单分享至微信,还将获得更多接单机会。");
        assertNotNull(tip);
    }

    /** C14: the order's parts logistics open their detail, where the courier's number dials. */
    @Test
    public void c14_partsLogistics() {
        atStep("begin_work");
        expressInfo(new String[][]{{"物流公司", "顺丰速运"}, {"运单号", "SF1234567890"}, {"快递员电话", "95338"}, {"最新状态", "已签收"}});
        MyOrderDetailNewActivity detail = openOrder();
        assertEquals("物流公司：顺丰速运", text(detail, R.id.tv_express_content));
        click(detail, R.id.ll_express);
        ExpressDetailActivity logistics = start(ExpressDetailActivity.class, nextStarted());
        LinearLayout list = logistics.findViewById(R.id.ll);
        assertEquals(4, list.getChildCount());
        list.getChildAt(2).findViewById(R.id.iv_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95338", dial.getDataString());
    }

    /** C16: the completed-order list shows the worker's completed orders; a row opens its detail. */
    @Test
    public void c16_completedOrders() {
        FinishOrderListActivity list = start(FinishOrderListActivity.class, new Intent());
        assertEquals("完工订单", text(list, R.id.tv_lay_title));
        RecyclerView rows = list.findViewById(R.id.rv_myorder);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertNotNull(find(rows, "(滨江门店)"));
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent open = nextStarted();
        assertEquals(MyOrderDetailNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("20015", open.getStringExtra("orderId"));
    }

    /** C16: a pull-up on the completed-order list that failed gives its page back, so the next one loads that page. */
    @Test
    public void c16_completedOrdersLoadAFailedPageOnTheNextPullUp() {
        JsonObject done = null;
        for (JsonObject record : server.data("orders")) {
            if ("20015".equals(record.get("orderId").getAsString())) {
                done = record;
            }
        }
        for (int i = 0; i < 14; i++) {
            JsonObject copy = done.deepCopy();
            copy.addProperty("orderId", String.valueOf(29100 + i));
            server.data("orders").add(copy);
        }
        FinishOrderListActivity list = start(FinishOrderListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_myorder);
        assertEquals(10, rows.getAdapter().getItemCount());
        pullUpRefusedThenAgain(() -> pullUp(list.findViewById(R.id.rl_myorder_refresh), rows));
        assertEquals(15, rows.getAdapter().getItemCount());
    }

    /** C17: the old order search counts the engineer's orders by legacy status, then finds them by keyword or status. */
    @Test
    public void c17_oldOrderSearch() {
        signIn();
        OrderMoreActivity more = start(OrderMoreActivity.class, new Intent());
        android.widget.GridView grid = more.findViewById(R.id.gv_more_statues);
        assertEquals("全部(10)", grid.getAdapter().getItem(0));
        assertEquals("施工前(7)", grid.getAdapter().getItem(1));
        assertEquals("施工中(1)", grid.getAdapter().getItem(2));
        assertEquals("待验收(0)", grid.getAdapter().getItem(3));
        assertEquals("已验收(1)", grid.getAdapter().getItem(4));
        click(more, R.id.tv_more_search);
        assertEquals("请选择时间", lastToast());
        ((EditText) more.findViewById(R.id.ed_search)).setText("徐汇");
        click(more, R.id.imv_search);
        waitForRequests();
        assertEquals(1, more.Temp_list.size());
        assertEquals("20014", more.Temp_list.get(0).getOrderId());
        assertEquals(View.VISIBLE, more.findViewById(R.id.rv_more_list).getVisibility());
        grid.performItemClick(null, 4, 4);
        waitForRequests();
        assertEquals(1, more.Temp_list.size());
        assertEquals("20015", more.Temp_list.get(0).getOrderId());
    }
}
