/*
 * Drives the repair-content screens: answering one line, checking the list before completion,
 * adding a line done on site, and reading a waiting order's repair group. Each test starts its
 * screen with the extras it reads, steps through the screen's checks one toast at a time, and then
 * checks either the line the server stored in "repairsContents" or the text shown.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.repairsContent.AddWorkerRepairsActivity;
import com.ixreren.worker.repairsContent.RepairsListActivity;
import com.ixreren.worker.repairsContent.UpdateRepairsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Area C jobs: an order's repair contents, against the backend stand-in.
 */
public class OrderExecutionRepairsTest extends OrderExecutionTestBase {

    /** C9: a repair line is answered "not repaired" with a reason, after the checks. */
    @Test
    public void c9_answerRepairLine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateRepairsActivity.class)
                .putExtra("orderId", ORDER).putExtra("id", "30001");
        UpdateRepairsActivity update = start(UpdateRepairsActivity.class, intent);
        assertEquals("更换压缩机启动电容", text(update, R.id.tv_content));
        click(update, R.id.tv_submit);
        assertEquals("请选择是否维修", lastToast());
        // Answering "not repaired" fills the real count with 1 before the reason check is reached.
        click(update, R.id.tv_repaired_No);
        assertEquals("1", text(update, R.id.et_realCount));
        click(update, R.id.tv_submit);
        assertEquals("请选择不维修的原因", lastToast());
        click(update, R.id.tv_unRepair_reason);
        // The third entry of the reason sheet is chosen. The server must store it by name, with
        // status code "2".
        pickInSheet(2);
        click(update, R.id.tv_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        JsonObject line = server.data("repairsContents").get(0);
        assertEquals("2", line.get("repairsStatusCode").getAsString());
        assertEquals("缺少配件", line.get("noRepairsReasonName").getAsString());
    }

    /** C9: the list refuses to apply with an unanswered line; a line done on site is added with a unit from the server. */
    @Test
    public void c9_listAndAddLine() {
        // The order is at apply_accept and the same status is passed to the list, whose add button
        // refuses while a line is unanswered.
        atStep("apply_accept");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairsListActivity.class)
                .putExtra("orderId", ORDER).putExtra("status", "apply_accept");
        RepairsListActivity list = start(RepairsListActivity.class, intent);
        click(list, R.id.tv_add);
        assertEquals("请填写根据现场施工情况如实填写报修内容", lastToast());
        // The plus button starts the add screen, which is then started from that intent.
        click(list, R.id.iv_add);
        AddWorkerRepairsActivity add = start(AddWorkerRepairsActivity.class, nextStarted());
        ((EditText) add.findViewById(R.id.et_content)).setText("清洗室外机");
        click(add, R.id.tv_submit);
        assertEquals("请选择单位", lastToast());
        click(add, R.id.tv_unit);
        // The unit sheet's second entry is expected to be 台. After the unit is chosen, the empty
        // count becomes the next refusal.
        pickInSheet(1);
        click(add, R.id.tv_submit);
        assertEquals("请填写数量", lastToast());
        ((TextView) add.findViewById(R.id.tv_num)).setText("1");
        click(add, R.id.tv_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        // The new line is the second record, after the existing one, and it is stored with status
        // "1".
        JsonObject line = server.data("repairsContents").get(1);
        assertEquals("清洗室外机", line.get("content").getAsString());
        assertEquals("台", line.get("unit").getAsString());
        assertEquals("1", line.get("repairsStatusCode").getAsString());
    }

    /** C10: a waiting order's repair-content group opens from its detail and shows its attributes and requirement. */
    @Test
    public void c10_repairGroup() {
        // Order 20011 opens on the waiting-order detail, whose first repair group row shows its
        // device.
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WaitOrderDetailsActivity.class).putExtra("orderId", "20011"));
        ViewGroup groups = detail.findViewById(R.id.layout_baoxiu_content);
        assertEquals("设备:立式空调", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        groups.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(BaoXiuContentDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The group row passes groupId "1" to the group detail, which is then started from that
        // intent.
        assertEquals("1", intent.getStringExtra("groupId"));
        BaoXiuContentDetailActivity group = start(BaoXiuContentDetailActivity.class, intent);
        // The options are shown one per line as label and value: device, fault, brand, and the
        // count with its unit.
        assertEquals("设备:立式空调\n故障:不制冷\n品牌:格力\n数量:1台", text(group, R.id.tv_options));
        assertEquals("检查冷媒压力，必要时补充冷媒", text(group, R.id.tv_desc));
        assertEquals(false, group.findViewById(R.id.rv_files_list).isShown());     // no files, no file list
    }
}
