/*
 * Robolectric tests for a signed-in worker's personal screens: the business card, reviews, joining
 * an organisation, training videos, sharing, the monthly-master and member applications, order
 * invitations, the head photo and the service range. Each test starts real activities, drives
 * their views or hands back results from screens they launched, then checks toasts, visible text
 * and the records held by the test server. A shared sign-in runs before each test, and reviews are
 * seeded through one helper. Dialogs and popups are read as the latest one shown, so each is read
 * right after the click that opens it.
 */
package com.ixreren.worker;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.ixreren.worker.trainOnLine.TrainVideoGroupActivity;
import com.ixreren.worker.trainOnLine.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.ixreren.worker.TeamMessagesSpaceTest.record;
import static com.ixreren.worker.TeamMessagesSpaceTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area G personal jobs: business card (G15, G16), reviews (G19), joining an organisation (G20),
 * training videos (G28, G29).
 */
public class TeamMessagesSpaceCardTest extends AppTestBase {

    /**
     * Runs before every test, so each one starts with the same worker already signed in.
     */
    @Before
    public void seed() {
        // The sign-in helper belongs to the sibling test class and is given this instance to act
        // on.
        TeamMessagesSpaceTest.signInWorker(this);
    }

    /**
     * Adds a five-star review for the signed-in worker; only the evaluation time and the text
     * change between calls.
     */
    private void addReview(String time, String content) {
        // The record helper takes alternating keys and values, so this stores one review with
        // seven fields on the server.
        server.data("reviews").add(record("workerId", WORKER_ID, "orderTypeName", "空调维修", "evaluateTime", time,
                "starNum", "5", "starAvgGrade", "5.0", "workAddress", "上城区", "evaluateContent", content));
    }

    /** G15: the card shows the worker, his identity state and his newest review; the review row opens his reviews, 我的证件 his certificates, as their state says. */
    @Test
    public void g15_businessCard() throws Exception {
        // The two reviews get different dates, so the card has a newest review to choose.
        addReview("2026-11-01", "很专业");
        addReview("2026-12-01", "准时到达");
        MyVisitingCardActivity card = start(MyVisitingCardActivity.class, new Intent());
        assertEquals("张师傅", text(card, R.id.tv_mymp_name));
        assertEquals("已认证", text(card, R.id.tv_mp_sf));
        assertEquals("暂无证书", text(card, R.id.tv_mp_zj));
        // The expected count of 4 and the review text checked next are not from the two reviews
        // added here, so they rely on reviews the server already holds for this worker.
        assertEquals("共4条评论", text(card, R.id.tv_mp_pjnum));
        assertTrue(shows(card, "招牌灯修好了，师傅很专业"));
        click(card, R.id.layout_evaluate);
        // The review row only launches an intent; the test checks its target and the worker id
        // passed as compUserId.
        Intent reviews = nextStarted();
        assertEquals(PingJiaListActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(WORKER_ID, reviews.getStringExtra("compUserId"));
        // The certificate is added after the card has loaded, so it shows up only on screens
        // started after this line.
        server.data("skillCerts").add(record("workerId", WORKER_ID, "skillId", "1", "photoId", "p1"));
        click(card, R.id.ll_mp_zj);
        DocumentsActivity documents = start(DocumentsActivity.class, nextStarted());
        assertTrue(shows(documents, "制冷与空调作业证"));
        // A fresh card is started because the first one read its certificate state before the
        // certificate existed; with one certificate stored, the label changes to 未认证.
        assertEquals("未认证", text(start(MyVisitingCardActivity.class, new Intent()), R.id.tv_mp_zj));
        // 专业技能 shows the certificate's photo at the address of its upload
        server.data("ossFiles").add(record("fileId", "p1", "file_url", server.url() + "ixreren-worker/p1.jpg"));
        click(card, R.id.ll_mp_cando);
        // The first certificate entry's small image URL must resolve to the file's upload address.
        String photo = start(CanDoActivity.class, nextStarted()).Temp_listzj.get(0).getSmallImgUrl();
        // Opens a real connection to the test server, so the URL must point at a file the server
        // actually serves, with the content type it returns.
        assertEquals("image/png", new java.net.URL(photo).openConnection().getContentType());
    }

    /** G16: years in trade must be a number above 0; a good one is stored and shown. */
    @Test
    public void g16_yearsInTrade() {
        MyVisitingCardActivity card = start(MyVisitingCardActivity.class, new Intent());
        click(card, R.id.ll_mp_years);
        // Clicking the years row opens a dialog that reuses the password-entry layout, which
        // explains the ed_psw and tv_psw_ok ids.
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        EditText years = dialog.findViewById(R.id.ed_psw);
        // An empty field is rejected as not a number before any request is sent.
        dialog.findViewById(R.id.tv_psw_ok).performClick();
        assertEquals("请输入数字", lastToast());
        // Zero passes the number check but fails the above-zero rule, so it gets the second
        // message.
        years.setText("0");
        dialog.findViewById(R.id.tv_psw_ok).performClick();
        assertEquals("请输入大于0的数字", lastToast());
        years.setText("8");
        dialog.findViewById(R.id.tv_psw_ok).performClick();
        // The save is asynchronous; the server record and the card label are read only after
        // pending requests finish.
        waitForRequests();
        assertEquals("8", server.data("workerSpaces").get(0).get("jobAge").getAsString());
        assertEquals("8", text(card, R.id.tved_mp_years));
    }

    /** G19: a worker's reviews, and an organisation's. */
    @Test
    public void g19_reviews() {
        addReview("2026-11-01", "很专业");
        addReview("2026-12-01", "准时到达");
        // A review for a different worker id; it must stay out of the list, which proves the list
        // is filtered by compUserId.
        server.data("reviews").add(record("workerId", "10002", "evaluateTime", "2026-12-02", "evaluateContent", "别人的"));
        PingJiaListActivity list = start(PingJiaListActivity.class, new Intent().putExtra("compUserId", WORKER_ID));
        RecyclerView rows = list.findViewById(R.id.rv_pj);
        assertTrue(shows(rows, "准时到达"));
        assertTrue(shows(rows, "很专业"));
        assertTrue(!shows(rows, "别人的"));

        // This review has an organisation code and no worker id, so it belongs only to the company
        // list below.
        server.data("reviews").add(record("organCode", "ORG8801", "appraiserName", "李店长", "evaluateTime", "2026-12-03",
                "starNum", "4", "starAvgGrade", "4.0", "evaluateContent", "响应及时"));
        // Passing companyId instead of compUserId switches the same screen to an organisation's
        // reviews.
        PingJiaListActivity company = start(PingJiaListActivity.class, new Intent().putExtra("companyId", "ORG8801"));
        RecyclerView companyRows = company.findViewById(R.id.rv_pj);
        assertTrue(shows(companyRows, "响应及时"));
        // The worker's own review must not show for the organisation, so the two filters stay
        // apart.
        assertTrue(!shows(companyRows, "准时到达"));
    }

    /** G20: no code is refused; a found organisation is shown and the application reaches its manager. */
    @Test
    public void g20_joinOrganisation() {
        ApplayForJoinActivity join = start(ApplayForJoinActivity.class, new Intent());
        // Searching with an empty code is refused with a toast, and nothing is looked up.
        click(join, R.id.imv_search);
        assertEquals("请输入组织代码！", lastToast());
        ((EditText) join.findViewById(R.id.et_join_mark)).setText("ORG8801");
        click(join, R.id.imv_search);
        waitForRequests();
        // ORG8801 must be in the server's organisation data, since its name and its admin's name
        // are shown after the search.
        assertEquals("安居物业服务有限公司", text(join, R.id.tv_joinzz_name));
        assertEquals("管理员：李经理", text(join, R.id.tv_joinzz_pername));
        click(join, R.id.tv_applyjoin);
        waitForRequests();
        assertEquals("发送申请成功！", lastToast());
        // Reads the newest application, so older records in the list do not affect the checks.
        JsonObject application = server.data("teamApplications").get(server.data("teamApplications").size() - 1);
        // 10009 is the manager id that the server data holds for ORG8801.
        assertEquals("10009", application.get("managerId").getAsString());
        assertEquals(WORKER_ID, application.get("workerId").getAsString());
        assertEquals("join", application.get("applyType").getAsString());
    }

    /** G20: the application goes to the organisation shown, even when the field was edited after the search. */
    @Test
    public void g20_joinShownOrganisation() {
        // A second organisation with its own manager, 10002, so an application sent to the wrong
        // organisation would show up in the managerId.
        server.data("organisations").add(record("organization_code", "ORG8802", "headImg", "", "companyName", "宏达维修",
                "adminName", "王经理", "managerId", "10002"));
        ApplayForJoinActivity join = start(ApplayForJoinActivity.class, new Intent());
        ((EditText) join.findViewById(R.id.et_join_mark)).setText("ORG8801");
        click(join, R.id.imv_search);
        waitForRequests();
        assertEquals("安居物业服务有限公司", text(join, R.id.tv_joinzz_name));
        ((EditText) join.findViewById(R.id.et_join_mark)).setText("ORG8802");
        click(join, R.id.tv_applyjoin);
        waitForRequests();
        assertEquals("发送申请成功！", lastToast());
        JsonObject application = server.data("teamApplications").get(server.data("teamApplications").size() - 1);
        // The application still goes to ORG8801's manager, 10009, so the target comes from the
        // search result and not from the text field.
        assertEquals("10009", application.get("managerId").getAsString());
    }

    /** G28 + G29: videos by type; one watched to the end is recorded and then shows as learnt. */
    @Test
    public void g28_g29_trainingVideos() {
        TrainVideoGroupActivity groups = start(TrainVideoGroupActivity.class, new Intent());
        LinearLayout list = groups.findViewById(R.id.ll_group);
        // Both group names come from the server's video types.
        assertTrue(shows(list, "安全规范"));
        assertTrue(shows(list, "上门服务礼仪"));
        // Clicks the second child of the group list, and the test expects it to open video v1.
        list.getChildAt(1).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("id"));

        VideoPlayerActivity player = start(VideoPlayerActivity.class, play);
        VideoView video = player.findViewById(R.id.video_view);
        // Robolectric plays no video, so the completion listener is called directly to stand in
        // for the end of playback.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitForRequests();
        // The confirmation is read from the latest dialog's view tree, because it is only checked
        // by its text.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已观看完毕！"));
        // Finishing the video must create a study record that carries the video id.
        assertEquals("v1", server.data("videoStudyRecords").get(0).get("id").getAsString());
    }

    /** G18: sharing the card offers the platforms; the share client is absent, so it reports failure. */
    @Test
    public void g18_shareCard() {
        MyVisitingCardActivity card = start(MyVisitingCardActivity.class, new Intent());
        click(card, R.id.tv_lay_sharemp);
        waitForRequests();
        // The share panel is a popup window, read from the application shadow as the latest one
        // shown.
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.lay_weixin).performClick();
        // No share client is installed in the test environment, so choosing a platform ends in the
        // failure toast, which starts with a space.
        assertEquals(" 分享失败啦", lastToast());
        // The popup closes even when sharing fails.
        assertTrue(!pop.isShowing());
    }

    /** G31: applying as a monthly master needs the contract (agreed by default) agreed; without a paid deposit it asks to pay one first. */
    @Test
    public void g31_monthlyMasterNeedsDeposit() {
        // The amount extra is 500, which is the deposit figure the dialog later shows.
        BaoYueWebViewActivity apply = start(BaoYueWebViewActivity.class,
                new Intent().putExtra("isBaoYue", "1").putExtra("amout", 500));
        // The agree box starts checked, so this first click unchecks it and the apply button is
        // refused.
        click(apply, R.id.iv_agree_baoyue);
        click(apply, R.id.btn_apply_baoyue);
        assertEquals("请阅读并同意合同内容", lastToast());
        // The second click checks the box again, so the application goes on to the deposit check.
        click(apply, R.id.iv_agree_baoyue);
        click(apply, R.id.btn_apply_baoyue);
        waitForRequests();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "包月师傅需缴纳500元保证金"));
        // Confirming the dialog opens the deposit payment screen instead of sending the
        // application.
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(com.ixreren.worker.cashDeposit.PayCashDepositActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With no deposit paid, the worker record gets no bizStatus, so no application was stored.
        assertTrue(!server.data("workerSpaces").get(0).has("bizStatus"));
    }

    /** G21: an order invitation lists its company and place; declining it is stored and shown. */
    @Test
    public void g21_orderInvitation() {
        // disposeStatus 0 makes the invitation pending, so its row offers the decline action.
        server.data("orderInvites").add(record("workerId", WORKER_ID, "message_list_id", "i1", "orderId", "9001",
                "businessTypeName", "空调安装", "workStartTime", "2026-12-20", "planWorkEndTime", "2026-12-22", "workDays", "3",
                "inviteCompnayName", "安居物业", "cityInfo", "杭州市", "address", "解放路1号", "inviteContent", "急需", "disposeStatus", "0"));
        MyInviteActivity invites = start(MyInviteActivity.class, new Intent());
        RecyclerView rows = invites.findViewById(R.id.rv_myinvite);
        // The place line joins cityInfo and address with nothing between them.
        assertTrue(shows(rows, "地点：杭州市解放路1号"));
        // Takes the first row's decline button from the row's own view, found through the layout
        // manager.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_myinvite_refuse).performClick();
        waitForRequests();
        assertEquals("拒绝成功！", lastToast());
        // Declining sets the stored status to 2.
        assertEquals("2", server.data("orderInvites").get(0).get("disposeStatus").getAsString());
    }

    /** G30: a failed monthly-master application shows why; reapplying opens the application again. */
    @Test
    public void g30_monthlyApplicationFailed() {
        // The failure reason is stored on the worker record before the screen starts, because the
        // screen reads it on load.
        server.data("workerSpaces").get(0).addProperty("bizFailInfo", "服务区域与资质不符");
        // The status screen takes the text 申请失败 as its isBaoYue extra, where the apply screen
        // above got 1.
        BaoYueWebView2Activity status = start(BaoYueWebView2Activity.class,
                new Intent().putExtra("isBaoYue", "申请失败").putExtra("amout", 500));
        assertEquals("服务区域与资质不符", text(status, R.id.tv_content_baoyue2));
        click(status, R.id.tv_reapply_baoyue2);
        Intent again = nextStarted();
        assertEquals(BaoYueWebViewActivity.class.getName(), again.getComponent().getClassName());
        // Reapplying passes the same status on to the apply screen, and then this screen finishes
        // itself.
        assertEquals("申请失败", again.getStringExtra("isBaoYue"));
        assertTrue(status.isFinishing());
    }

    /** G32: a member service application needs name, phone, self-evaluation and service area; it is then stored. */
    @Test
    public void g32_memberApplication() {
        // The member services list must show the 包月维保 service before its application form is
        // opened on its own.
        com.ixreren.worker.month.MonthWorkerApplyActivity services =
                start(com.ixreren.worker.month.MonthWorkerApplyActivity.class, new Intent());
        assertTrue(shows(services, "包月维保"));
        com.ixreren.worker.month.ApplyContentActivity apply = start(com.ixreren.worker.month.ApplyContentActivity.class,
                new Intent().putExtra("busCode", "01").putExtra("title", "包月维保"));
        // Each tap of apply with a field still empty gives that field's toast, in the order name,
        // phone, self-evaluation, service area.
        click(apply, R.id.tv_apply);
        assertEquals("请填写姓名", lastToast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("张三");
        click(apply, R.id.tv_apply);
        assertEquals("请填写联系方式", lastToast());
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800000001");
        click(apply, R.id.tv_apply);
        assertEquals("请填写自我评价", lastToast());
        click(apply, R.id.ll_self_evaluate);
        // Self-evaluation is edited on another screen, so the test takes its launch intent and
        // returns a result with code 0.
        org.robolectric.shadows.ShadowActivity.IntentForResult editor = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(apply).receiveResult(editor.intent, 0, new Intent().putExtra("selfEvaluation", "十年经验"));
        click(apply, R.id.tv_apply);
        assertEquals("请选择服务范围", lastToast());

        click(apply, R.id.ll_mp_service);
        editor = shadowOf(apply).getNextStartedActivityForResult();
        // Builds the one-city, one-district range that the range screen would return.
        demon.RangeListM.DataBean city = new demon.RangeListM.DataBean();
        city.setCityName("杭州市");
        demon.RangeListM.DataBean.AreaBean area = new demon.RangeListM.DataBean.AreaBean();
        area.setAreaId("330102");
        area.setAreaName("上城区");
        city.setAreaList(new java.util.ArrayList<>(java.util.Collections.singletonList(area)));
        android.os.Bundle ranges = new android.os.Bundle();
        ranges.putSerializable("rangeList", new java.util.ArrayList<>(java.util.Collections.singletonList(city)));
        // The range result is returned with code 1, a different code from the self-evaluation
        // result.
        shadowOf(apply).receiveResult(editor.intent, 1, new Intent().putExtras(ranges));
        click(apply, R.id.tv_apply);
        waitForRequests();
        assertEquals("申请成功", lastToast());
        // The saved application stores the district id as serviceArea and the returned text as
        // ownEvaluate.
        JsonObject saved = server.data("monthlyApplications").get(0);
        assertEquals("330102", saved.get("serviceArea").getAsString());
        assertEquals("十年经验", saved.get("ownEvaluate").getAsString());
    }

    /**
     * Searches a view tree depth first and returns the first view of the given type, checking each
     * parent before its children.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // Views that are not ViewGroups have no children, so the search ends at them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in the tree matches.
        return null;
    }

    /** G17: the camera needs its permissions; a photo from the camera screen is uploaded to the object store and becomes the head image. */
    @Test
    public void g17_changePhoto() throws Exception {
        MyVisitingCardActivity card = start(MyVisitingCardActivity.class, new Intent());
        // A small temporary .jpg file that stands in for the camera's photo; only its path is
        // passed back.
        java.io.File photo = java.io.File.createTempFile("head", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        click(card, R.id.iv_mymp_pic);
        android.widget.ListView ways = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        // The first entry of the photo-source list is the camera choice.
        ways.performItemClick(null, 0, 0);
        // Without the permissions granted, the camera choice ends in the permission toast and
        // starts no screen.
        assertTrue(lastToast().startsWith("缺少相机权限"));
        // All four permissions are granted before the second try, and the test then expects the
        // camera screen to open.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(card, R.id.iv_mymp_pic);
        ways = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        ways.performItemClick(null, 0, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera screen's result carries the file path under path, with result code 101.
        shadowOf(card).receiveResult(camera.intent, 101, new Intent().putExtra("path", photo.getPath()));
        // The upload to the object store runs separately from the request queue, so the test waits
        // for it specifically.
        waitForUpload();
        JsonObject file = server.data("ossFiles").get(0);
        // The head image must be the URL of the uploaded file record, which ties the upload to the
        // profile update.
        assertEquals(file.get("file_url").getAsString(),
                server.data("workerSpaces").get(0).get("workerHeadImg").getAsString());
    }

    /**
     * Builds a result intent like the one the area-choice screen returns: one city name plus a
     * list of areas named 区 followed by their id.
     */
    private static Intent areas(String city, String... ids) {
        java.util.ArrayList<demon.RangeListM.DataBean.AreaBean> list = new java.util.ArrayList<>();
        for (String id : ids) {
            demon.RangeListM.DataBean.AreaBean area = new demon.RangeListM.DataBean.AreaBean();
            area.setAreaId(id);
            area.setAreaName("区" + id);
            list.add(area);
        }
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable("rangeList", list);
        extras.putString("cityName", city);
        return new Intent().putExtras(extras);
    }

    /** G33: the area choice needs a district; the service range needs an area and merges the same city's picks. */
    @Test
    public void g33_serviceArea() {
        com.ixreren.worker.month.ApplyBusinessAreaChoiceActivity choice =
                start(com.ixreren.worker.month.ApplyBusinessAreaChoiceActivity.class, new Intent());
        // Confirming with no district chosen is refused.
        click(choice, R.id.tv_lay_sure);
        assertEquals("请选择区域！", lastToast());

        com.ixreren.worker.month.ApplyContentServiceRangeActivity range =
                start(com.ixreren.worker.month.ApplyContentServiceRangeActivity.class, new Intent());
        // Finishing with an empty range is refused.
        click(range, R.id.tv_lay_finish);
        assertEquals("请选择您的服务范围！", lastToast());
        click(range, R.id.layout_add);
        org.robolectric.shadows.ShadowActivity.IntentForResult add = shadowOf(range).getNextStartedActivityForResult();
        assertEquals(com.ixreren.worker.month.ApplyBusinessAreaChoiceActivity.class.getName(), add.intent.getComponent().getClassName());
        // The first pick returns Hangzhou districts 330102 and 330103.
        shadowOf(range).receiveResult(add.intent, 0, areas("杭州市", "330102", "330103"));
        click(range, R.id.layout_add);
        add = shadowOf(range).getNextStartedActivityForResult();
        // The second pick repeats 330103 and adds 330104 in the same city.
        shadowOf(range).receiveResult(add.intent, 0, areas("杭州市", "330103", "330104"));
        click(range, R.id.tv_lay_finish);
        // A finished range is returned with result code 1, the code the member form above
        // accepted.
        assertEquals(1, shadowOf(range).getResultCode());
        @SuppressWarnings("unchecked")
        java.util.List<demon.RangeListM.DataBean> picked = (java.util.List<demon.RangeListM.DataBean>)
                shadowOf(range).getResultIntent().getSerializableExtra("rangeList");
        // The picks are merged into one city entry, and the repeated 330103 appears only once,
        // giving 3 areas: 330102, 330103 and 330104.
        assertEquals(1, picked.size());
        assertEquals(3, picked.get(0).getAreaList().size());
    }
}
