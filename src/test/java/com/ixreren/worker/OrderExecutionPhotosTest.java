package com.ixreren.worker;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.SignError.SignErrorStep2Activity;
import com.ixreren.worker.electAcceptForm.ConstructionAcceptFormActivity;
import com.ixreren.worker.home.AdPicHomeJumpActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area C jobs: photos uploaded to the object store (sign-in feedback, construction photos) and the
 * electronic acceptance form, against the backend stand-in.
 */
public class OrderExecutionPhotosTest extends OrderExecutionTestBase {

    /** C5: where the shop has no position, a photo of it is uploaded and sent as sign-in feedback. */
    @Test
    public void c5_signInFeedbackPhoto() throws Exception {
        atStep("sign_in");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignErrorStep2Activity.class).putExtra("orderId", ORDER);
        SignErrorStep2Activity feedback = start(SignErrorStep2Activity.class, intent);
        click(feedback, R.id.nav_text_right1);
        pickInSheet(0);
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = File.createTempFile("shop", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        shadowOf(feedback).receiveResult(camera, 101, new Intent().putExtra("path", photo.getPath()));
        for (int i = 0; i < 20 && !order(server).has("signException"); i++) {
            settle();
            waitForRequests();
        }
        JsonObject pic = order(server).getAsJsonObject("signException").getAsJsonArray("picList").get(0).getAsJsonObject();
        assertTrue(pic.get("smallImgUrl").getAsString().startsWith(server.url() + "ixreren-order/" + ORDER + "/"));
        assertEquals(1, ((GridView) feedback.findViewById(R.id.gv_pic)).getAdapter().getCount());
    }

    /** C8: a photo taken for a kind is uploaded to the object store and saved on the order. */
    @Test
    public void c8_uploadPhoto() throws Exception {
        atStep("apply_accept");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.rb_order_pic);
        settle();
        waitForRequests();
        ListView kinds = picFragment(detail).getView().findViewById(R.id.listview);
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        waitForRequests();
        picFragment(detail).getView().findViewById(R.id.tv_shangchuan).performClick();
        ListView sheet = (ListView) findType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        sheet.performItemClick(null, 0, 0);
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = File.createTempFile("door", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        shadowOf(detail).receiveResult(camera, 101, new Intent().putExtra("path", photo.getPath()));
        for (int i = 0; i < 20 && server.data("orderPics").isEmpty(); i++) {
            settle();
            waitForRequests();
        }
        JsonObject pic = server.data("orderPics").get(0);
        assertEquals("mtz", pic.get("typeCode").getAsString());
        assertEquals("0", pic.get("status").getAsString());
        JsonObject file = server.data("ossFiles").get(0);
        assertEquals(5, file.get("size").getAsInt());
        assertTrue(file.get("file_url").getAsString().startsWith(server.url() + "ixreren-order/" + ORDER + "/"));
    }

    /** C12: the photo tab's form entry opens the electronic acceptance form's page. */
    @Test
    public void c12_openAcceptanceForm() {
        atStep("apply_accept");
        order(server).addProperty("orderIsUsedEleYsd", "1");
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.rb_order_pic);
        settle();
        waitForRequests();
        View photos = picFragment(detail).getView();
        assertEquals("本单需客户签署电子验收单", ((TextView) photos.findViewById(R.id.tv_ysdIsEnd)).getText().toString());
        photos.findViewById(R.id.rl_form).performClick();
        waitForRequests();
        Intent form = nextStarted();
        assertEquals(AdPicHomeJumpActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("电子验收单", form.getStringExtra("jumpTitle"));
        assertEquals(server.url() + "files/order/ysd.html?orderId=" + ORDER, form.getStringExtra("jumpUrl"));
    }

    /** C8: photos are deleted through the edit popup; the checks for a kind without photos and for no selection hold. */
    @Test
    public void c8_deletePhoto() {
        atStep("apply_accept");
        JsonObject pic = new JsonObject();
        pic.addProperty("orderId", ORDER);
        pic.addProperty("typeCode", "mtz");
        pic.addProperty("fileId", "501");
        pic.addProperty("fileType", "image");
        pic.addProperty("status", "0");
        server.data("orderPics").add(pic);
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.rb_order_pic);
        settle();
        waitForRequests();
        View photos = picFragment(detail).getView();
        ListView kinds = photos.findViewById(R.id.listview);
        kinds.performItemClick(kinds.getChildAt(1), 1, 1);
        waitForRequests();
        photos.findViewById(R.id.tv_bianji).performClick();
        assertEquals("暂无图片可供编辑", lastToast());
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        waitForRequests();
        photos.findViewById(R.id.tv_bianji).performClick();
        View edit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        edit.findViewById(R.id.tv_edit_sure).performClick();
        assertEquals("请选择要删除的图片", lastToast());
        GridView grid = edit.findViewById(R.id.gv_poppics);
        grid.performItemClick(null, 0, 0);
        edit.findViewById(R.id.tv_edit_sure).performClick();
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertTrue(server.data("orderPics").isEmpty());
    }

    /** C12: the native acceptance form loads the order's shop, refuses to go on without a repair type, and keeps a draft on back. */
    @Test
    public void c12_acceptanceFormDraft() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructionAcceptFormActivity.class).putExtra("orderId", ORDER);
        ConstructionAcceptFormActivity form = start(ConstructionAcceptFormActivity.class, intent);
        assertEquals("城东便利店", text(form, R.id.tv_shopName));
        assertEquals("客厅空调不制冷", text(form, R.id.tv_bxgz));
        click(form, R.id.btn_next);
        assertEquals("请选择报修类别", lastToast());
        ((EditText) form.findViewById(R.id.tv_personName)).setText("张师傅");
        ((EditText) form.findViewById(R.id.et_remark)).setText("更换电容一个");
        click(form, R.id.imv_lay_back);
        waitForRequests();
        assertTrue(form.isFinishing());
        JsonObject draft = server.data("eleReceipts").get(0);
        assertEquals("张师傅", draft.get("workerName").getAsString());
        assertEquals("更换电容一个", draft.get("remarks").getAsString());
        assertEquals("1", draft.get("isEdit").getAsString());
    }
}
