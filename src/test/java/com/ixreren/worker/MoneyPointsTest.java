/*
 * Tests the points screens: the balance and task list, paging of the points records, the task list
 * emptying on reload, and exchanging goods in the points store. signInWithPoints signs in and
 * appends one integralRecords row whose myIntegral is the balance the screens show. The exchange
 * test walks the form's checks in order and then reads the balance and exchange rows the app's
 * requests wrote.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.integral.ExChangeActivity;
import com.ixreren.worker.integral.ExChangeRecordActivity;
import com.ixreren.worker.integral.GetTaskIntegralActivity;
import com.ixreren.worker.integral.IntegralStoreActivity;
import com.ixreren.worker.integral.MyIntegralActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area D: points balance, tasks, store and exchange.
 */
public class MoneyPointsTest extends AppTestBase {

    /**
     * Each call signs in again and appends another record, so n calls leave n records;
     * pointsListLoadsAFailedPageOnTheNextPullUp relies on this for 14 rows.
     */
    private void signInWithPoints(String balance) {
        signIn();
        JsonObject record = new JsonObject();
        record.addProperty("workerId", WORKER_ID);
        record.addProperty("title", "完成订单");
        // integral is the change shown on the row, with a plus sign; myIntegral is the balance
        // after it.
        record.addProperty("integral", "+" + balance);
        record.addProperty("myIntegral", balance);
        server.data("integralRecords").add(record);
    }

    // D27
    @Test
    public void pointsBalanceAndTasks() {
        signInWithPoints("150");
        MyIntegralActivity points = start(MyIntegralActivity.class, new Intent());
        assertEquals("150", text(points, R.id.tv_integral_num));
        click(points, R.id.layout_integral_store);
        // The store entry on the points screen only shows a not-yet-available toast, so
        // exchangingGoodsSpendsPoints starts the store directly.
        assertEquals("正在开发中,敬请期待!", lastToast());
        click(points, R.id.layout_get_task_integral);
        GetTaskIntegralActivity tasks = start(GetTaskIntegralActivity.class, nextStarted());
        android.support.v7.widget.RecyclerView rv = tasks.findViewById(R.id.rv);
        // The two tasks come from the integralTasks table, which
        // tasksScreenEmptiesWhenNoTaskIsLeft clears.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    // D27: a pull-up that failed gives its page back, so the next one loads that page
    @Test
    public void pointsListLoadsAFailedPageOnTheNextPullUp() {
        // 14 records make a first page of 10 and a second of 4.
        for (int i = 0; i < 14; i++) {
            signInWithPoints("150");
        }
        MyIntegralActivity points = start(MyIntegralActivity.class, new Intent());
        android.support.v7.widget.RecyclerView rv = points.findViewById(R.id.rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        pullUpRefusedThenAgain(() -> pullUp(points.findViewById(R.id.rl_myorder_refresh), rv));
        assertEquals(14, rv.getAdapter().getItemCount());
    }

    // D27
    @Test
    public void tasksScreenEmptiesWhenNoTaskIsLeft() {
        signInWithPoints("150");
        // A controller is kept, unlike start(), so the same activity can be taken through its
        // lifecycle again.
        ActivityController<GetTaskIntegralActivity> tasks =
                Robolectric.buildActivity(GetTaskIntegralActivity.class, new Intent()).setup();
        waitForRequests();
        server.data("integralTasks").clear();
        // After the tasks are cleared, the pause, stop, restart, resume cycle makes the screen
        // load them again; the empty answer empties the list and shows the no-data text.
        tasks.pause().stop().restart().resume();
        waitForRequests();
        android.support.v7.widget.RecyclerView rv = tasks.get().findViewById(R.id.rv);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tasks.get().findViewById(R.id.tv_no_data).getVisibility());
    }

    // D28
    @Test
    public void exchangingGoodsSpendsPoints() {
        signInWithPoints("150");
        start(MyIntegralActivity.class, new Intent());
        IntegralStoreActivity store = start(IntegralStoreActivity.class, new Intent());
        GridView goods = store.findViewById(R.id.gv);
        // Item 1 costs more than the 150 balance, so its button reads not enough points; item 0,
        // goods g1, is affordable.
        View dear = goods.getAdapter().getView(1, null, goods);
        assertEquals("积分不足", ((TextView) dear.findViewById(R.id.tv_exChange)).getText().toString());
        View cheap = goods.getAdapter().getView(0, null, goods);
        cheap.findViewById(R.id.tv_exChange).performClick();
        Intent intent = nextStarted();
        assertEquals("g1", intent.getStringExtra("goodsId"));
        ExChangeActivity exchange = start(ExChangeActivity.class, intent);
        // The form checks run in order: name, phone format, province and district, detailed
        // address.
        click(exchange, R.id.tv_exChange);
        assertEquals("请填写姓名", lastToast());
        ((EditText) exchange.findViewById(R.id.et_name)).setText("张师傅");
        ((EditText) exchange.findViewById(R.id.et_phone)).setText("2380000");
        // Seven digits fail the phone format check; the 11-digit number below passes.
        click(exchange, R.id.tv_exChange);
        assertEquals("请填写格式正确的联系方式", lastToast());
        ((EditText) exchange.findViewById(R.id.et_phone)).setText("13800000001");
        click(exchange, R.id.tv_exChange);
        assertEquals("请选择省市区", lastToast());
        click(exchange, R.id.layout_location);
        waitForRequests();
        // The area picker is the latest popup; the first province, city and district are picked,
        // each after its list has loaded, which gives area 310101.
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) areas.findViewById(R.id.lv_province)).performItemClick(null, 0, 0);
        waitForRequests();
        ((ListView) areas.findViewById(R.id.lv_city)).performItemClick(null, 0, 0);
        waitForRequests();
        ((ListView) areas.findViewById(R.id.lv_qu)).performItemClick(null, 0, 0);
        click(exchange, R.id.tv_exChange);
        assertEquals("请填写详细地址", lastToast());
        ((EditText) exchange.findViewById(R.id.et_address)).setText("人民路1号");
        click(exchange, R.id.tv_exChange);
        waitForRequests();
        assertEquals("兑换成功", lastToast());
        assertEquals(ExChangeRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // 150 less g1's price leaves 50, so g1 costs 100 points.
        assertEquals("50", server.data("integralRecords").get(0).get("myIntegral").getAsString());
        JsonObject made = server.data("integralExchanges").get(0);
        // The stored address is the picked province, city and district names followed by the typed
        // street.
        assertEquals("上海市上海市黄浦区人民路1号", made.getAsJsonObject("addressVo").get("addr").getAsString());
        assertEquals("310101", made.getAsJsonObject("addressVo").get("areaId").getAsString());
    }
}
