/*
 * Covers photos sent to the object store and the electronic acceptance form. The camera tests
 * write a small temp file and hand its path back to the screen with request code 101 and a "path"
 * extra, as if the camera had returned it. They then loop up to twenty rounds of settle and
 * waitForRequests until the server records the result. Other tests drive the order detail's photo
 * tab and its edit popup for deletion, the native acceptance and inspection forms, and the web
 * form, whose signed picture is saved before an SMS code is checked. RecordingWebView supplies the
 * capture that the signed page needs.
 */
package com.ixreren.worker;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Picture;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.SignError.SignErrorStep2Activity;
import com.ixreren.worker.electAcceptForm.AcceptWebViewActivity;
import com.ixreren.worker.electAcceptForm.ConstructionAcceptFormActivity;
import com.ixreren.worker.electAcceptForm.InputYZMActivity;
import com.ixreren.worker.electAcceptForm.PollFormActivity;
import com.ixreren.worker.electAcceptForm.PollFormProjectSelectActivity;
import com.ixreren.worker.home.AdPicHomeJumpActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // The order is put at sign_in, and the audio and camera permissions are granted before the
        // screen opens.
        atStep("sign_in");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignErrorStep2Activity.class).putExtra("orderId", ORDER);
        SignErrorStep2Activity feedback = start(SignErrorStep2Activity.class, intent);
        // The right nav button opens a sheet whose first entry starts CameraActivity. That intent
        // is kept so the result can be answered to it.
        click(feedback, R.id.nav_text_right1);
        pickInSheet(0);
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // A three-byte temp file is enough to serve as the photo, since only its path is sent back
        // to the activity.
        File photo = File.createTempFile("shop", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        shadowOf(feedback).receiveResult(camera, 101, new Intent().putExtra("path", photo.getPath()));
        // The loop stops as soon as the order has signException, or after twenty rounds, so the
        // assertions below read a finished result.
        for (int i = 0; i < 20 && !order(server).has("signException"); i++) {
            settle();
            waitForRequests();
        }
        JsonObject pic = order(server).getAsJsonObject("signException").getAsJsonArray("picList").get(0).getAsJsonObject();
        // The small image URL must sit under ixreren-order/ followed by the order id on the
        // server's own address.
        assertTrue(pic.get("smallImgUrl").getAsString().startsWith(server.url() + "ixreren-order/" + ORDER + "/"));
        // The feedback grid must also hold exactly one picture on screen.
        assertEquals(1, ((GridView) feedback.findViewById(R.id.gv_pic)).getAdapter().getCount());
    }

    /** C5: where the photo's upload fails (the object store cannot be reached), its progress dialog closes. */
    @Test
    public void c5_failedUploadClosesProgress() throws Exception {
        atStep("sign_in");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Binding a ServerSocket to port 0 and then closing it gives a local port with nothing
        // listening, so an upload pointed at it cannot connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        TApplication.gettApplication().initAliYun("http://127.0.0.1:" + closed.getLocalPort());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignErrorStep2Activity.class).putExtra("orderId", ORDER);
        SignErrorStep2Activity feedback = start(SignErrorStep2Activity.class, intent);
        click(feedback, R.id.nav_text_right1);
        pickInSheet(0);
        Intent camera = nextStarted();
        File photo = File.createTempFile("shop", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        shadowOf(feedback).receiveResult(camera, 101, new Intent().putExtra("path", photo.getPath()));
        // The latest dialog shown right after the result must be a ProgressDialog. It is kept so
        // that its showing state can be polled.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        for (int i = 0; i < 20 && progress.isShowing(); i++) {
            settle();
            waitForRequests();
        }
        // After the failed upload the dialog must be closed, and the server must have recorded no
        // file.
        assertFalse(progress.isShowing());
        assertTrue(server.data("ossFiles").isEmpty());
    }

    /** C8: a photo taken for the first kind, checked as the tab opens and not tapped, is uploaded to the object store and saved on the order under that kind. */
    @Test
    public void c8_uploadPhoto() throws Exception {
        // The storage, audio and camera permissions are all granted before the order opens.
        atStep("apply_accept");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.rb_order_pic);
        settle();
        waitForRequests();
        // No kind is tapped, so the upload must use the kind that is checked when the tab opens,
        // which the test expects to be "mtz".
        picFragment(detail).getView().findViewById(R.id.tv_shangchuan).performClick();
        // The sheet is found as the ListView inside the latest dialog, and its first item starts
        // the camera.
        ListView sheet = (ListView) findType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        sheet.performItemClick(null, 0, 0);
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = File.createTempFile("door", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        shadowOf(detail).receiveResult(camera, 101, new Intent().putExtra("path", photo.getPath()));
        // Polling ends once orderPics has an entry, or after twenty rounds.
        for (int i = 0; i < 20 && server.data("orderPics").isEmpty(); i++) {
            settle();
            waitForRequests();
        }
        JsonObject pic = server.data("orderPics").get(0);
        assertEquals("mtz", pic.get("typeCode").getAsString());
        assertEquals("0", pic.get("status").getAsString());
        JsonObject file = server.data("ossFiles").get(0);
        // A stored size of 5 matches the five bytes written, so the server received the file that
        // was taken.
        assertEquals(5, file.get("size").getAsInt());
        assertTrue(file.get("file_url").getAsString().startsWith(server.url() + "ixreren-order/" + ORDER + "/"));
    }

    /** C12: the photo tab's form entry opens the electronic acceptance form's page. */
    @Test
    public void c12_openAcceptanceForm() {
        atStep("apply_accept");
        // Setting orderIsUsedEleYsd to "1" brings out the form entry and its hint text on the
        // photo tab.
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
        // The form opens as a web page whose URL is the server's files/order/ysd.html with the
        // order id as a query.
        assertEquals(server.url() + "files/order/ysd.html?orderId=" + ORDER, form.getStringExtra("jumpUrl"));
    }

    /** C8: photos are deleted through the edit popup; the checks for a kind without photos and for no selection hold. */
    @Test
    public void c8_deletePhoto() {
        atStep("apply_accept");
        // Picture 501 is stored for the order. The checks below expect the first kind to hold it
        // and the second kind to have none.
        storedPic("501");
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.rb_order_pic);
        settle();
        waitForRequests();
        View photos = picFragment(detail).getView();
        ListView kinds = photos.findViewById(R.id.listview);
        // Selecting the second kind first makes the edit button meet a kind that has no photos.
        kinds.performItemClick(kinds.getChildAt(1), 1, 1);
        waitForRequests();
        photos.findViewById(R.id.tv_bianji).performClick();
        assertEquals("暂无图片可供编辑", lastToast());
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        waitForRequests();
        // Once the first kind is selected, its grid must be laid out with more than one column.
        assertTrue(((GridView) photos.findViewById(R.id.gridView)).getNumColumns() > 1);
        photos.findViewById(R.id.tv_bianji).performClick();
        // The edit popup is read from the latest PopupWindow. Confirming while nothing is ticked
        // must be refused.
        View edit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        edit.findViewById(R.id.tv_edit_sure).performClick();
        assertEquals("请选择要删除的图片", lastToast());
        GridView grid = edit.findViewById(R.id.gv_poppics);
        // Ticking position 0 and confirming deletes picture 501, which leaves orderPics empty.
        grid.performItemClick(null, 0, 0);
        edit.findViewById(R.id.tv_edit_sure).performClick();
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertTrue(server.data("orderPics").isEmpty());
    }

    /** C8: a photo ticked in the edit popup that was cancelled is not deleted with the next one chosen. */
    @Test
    public void c8_deleteAfterCancel() {
        // Two stored pictures, 501 and 502, let the test tell which one a later confirm deletes.
        atStep("apply_accept");
        storedPic("501");
        storedPic("502");
        MyOrderDetailNewActivity detail = openOrder();
        click(detail, R.id.rb_order_pic);
        settle();
        waitForRequests();
        View photos = picFragment(detail).getView();
        photos.findViewById(R.id.tv_bianji).performClick();
        View edit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((GridView) edit.findViewById(R.id.gv_poppics)).performItemClick(null, 0, 0);
        // Picture 501 was ticked just before this. Cancelling closes the popup, and the popup
        // opened next is fetched afresh from the latest PopupWindow.
        edit.findViewById(R.id.tv_edit_cancel).performClick();
        photos.findViewById(R.id.tv_bianji).performClick();
        edit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((GridView) edit.findViewById(R.id.gv_poppics)).performItemClick(null, 1, 1);
        // Only position 1 is ticked in the reopened popup, so confirming must remove 502 alone. A
        // tick kept from the cancelled popup would take 501 as well and empty the list.
        edit.findViewById(R.id.tv_edit_sure).performClick();
        waitForRequests();
        assertEquals(1, server.data("orderPics").size());
        assertEquals("501", server.data("orderPics").get(0).get("fileId").getAsString());
    }

    /** C12: the native acceptance form loads the order's shop, refuses to go on without a repair type, and keeps a draft on back. */
    @Test
    public void c12_acceptanceFormDraft() {
        // The shop name and the reported fault are filled into the form from the order on the
        // server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructionAcceptFormActivity.class).putExtra("orderId", ORDER);
        ConstructionAcceptFormActivity form = start(ConstructionAcceptFormActivity.class, intent);
        assertEquals("城东便利店", text(form, R.id.tv_shopName));
        assertEquals("客厅空调不制冷", text(form, R.id.tv_bxgz));
        // Going on without a repair type is refused. The name and remark typed afterwards are what
        // the draft must keep.
        click(form, R.id.btn_next);
        assertEquals("请选择报修类别", lastToast());
        ((EditText) form.findViewById(R.id.tv_personName)).setText("张师傅");
        ((EditText) form.findViewById(R.id.et_remark)).setText("更换电容一个");
        // Backing out finishes the form and sends a draft, stored with the name as workerName, the
        // remark as remarks, and isEdit "1".
        click(form, R.id.imv_lay_back);
        waitForRequests();
        assertTrue(form.isFinishing());
        JsonObject draft = server.data("eleReceipts").get(0);
        assertEquals("张师傅", draft.get("workerName").getAsString());
        assertEquals("更换电容一个", draft.get("remarks").getAsString());
        assertEquals("1", draft.get("isEdit").getAsString());
    }

    /** C12: an inspection project lists its items; what is found for one is saved and shown on the form. */
    @Test
    public void c12_pollFormProject() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollFormActivity.class).putExtra("orderId", "20025");
        PollFormActivity form = start(PollFormActivity.class, intent);
        ViewGroup projects = form.findViewById(R.id.ll_poll_projects);
        // Order 20025 must show exactly two inspection projects.
        assertEquals(2, projects.getChildCount());
        // Tapping the first project's value starts the project screen named 空调系统, and that intent
        // is then started directly.
        projects.getChildAt(0).findViewById(R.id.tv_value).performClick();
        waitForRequests();
        Intent next = nextStarted();
        assertEquals("空调系统", next.getStringExtra("name"));
        PollFormProjectSelectActivity project = start(PollFormProjectSelectActivity.class, next);
        RecyclerView items = project.findViewById(R.id.rv_list);
        // settle runs before the first row is read, so that the RecyclerView has children to tap.
        settle();
        items.getChildAt(0).findViewById(R.id.ll_root).performClick();
        // The tapped item opens a dialog, in which the option at position 2 is picked and a count
        // of 2 is typed before confirming.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.gv_options)).performItemClick(null, 2, 2);
        ((EditText) dialog.findViewById(R.id.et_num_data)).setText("2");
        dialog.findViewById(R.id.btn_confirm).performClick();
        click(project, R.id.btn_submit);
        waitForRequests();
        assertEquals("提交成功", lastToast());
        // The project screen's result is fed back to the form with code 1 and an empty intent.
        // After the requests, the first project's value reads as the chosen option followed by X2
        // for the count of 2.
        shadowOf(form).receiveResult(next, 1, new Intent());
        waitForRequests();
        assertEquals("滤网：已清洗X2个", ((TextView) projects.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
    }

    /** C12: the signed form's picture is kept on the order, and only the code sent to the shop confirms it. */
    @Test
    @Config(shadows = RecordingWebView.class)
    public void c12_signedFormCode() throws Exception {
        // The page is started with the order id and the form's URL on the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcceptWebViewActivity.class)
                .putExtra("orderId", ORDER).putExtra("htmlUrl", server.url() + "files/order/ysd.html");
        AcceptWebViewActivity page = start(AcceptWebViewActivity.class, intent);
        // The right nav button saves the signed page. Polling stops once the order has ysdFileUrl,
        // and the order must then carry ysdSigned "1".
        click(page, R.id.nav_text_right1);
        for (int i = 0; i < 20 && !order(server).has("ysdFileUrl"); i++) {
            settle();
            waitForRequests();
        }
        assertEquals("1", order(server).get("ysdSigned").getAsString());
        // After saving, the screen moves on to InputYZMActivity, which is started from that
        // intent.
        Intent next = nextStarted();
        assertEquals(InputYZMActivity.class.getName(), next.getComponent().getClassName());
        InputYZMActivity input = start(InputYZMActivity.class, next);
        // The code the server sent to this number is read back, so that a wrong code and then the
        // right one can be typed.
        String code = server.lastSmsCode("13900000003");
        EditText field = (EditText) findType(input.findViewById(R.id.layout_yzm), EditText.class);
        // The wrong code is chosen to differ from the real one whatever six digits were sent, so
        // this first confirm must fail.
        field.setText("111111".equals(code) ? "222222" : "111111");
        input.findViewById(R.id.btn_confirm).performClick();
        waitForRequests();
        assertEquals("验证码错误", lastToast());
        // Typing the real code into the same field and confirming again must succeed.
        field.setText(code);
        input.findViewById(R.id.btn_confirm).performClick();
        waitForRequests();
        assertEquals("操作成功", lastToast());
    }

    /** A web view that records its page as a picture of its size, as a phone's does (Robolectric's gives none). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * beginRecording gives the picture a width of 360 and a height of 640. Ending the
         * recording at once leaves the picture empty but keeps that size.
         */
        @Implementation
        protected Picture capturePicture() {
            Picture picture = new Picture();
            picture.beginRecording(360, 640);
            picture.endRecording();
            return picture;
        }
    }
}
