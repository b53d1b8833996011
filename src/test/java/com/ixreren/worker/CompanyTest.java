/*
 * Each test drives company screens against the test server started by AppTestBase. It stores a
 * sign-in in preferences, may edit the server's collections directly, starts the activity, types
 * and clicks, waits for requests, and asserts on toasts, started intents and server records. The
 * helpers share workerId: signInNewCompany switches it, and company() uses it to find or create
 * the signed-in company's record. A toast asserted right after a click, with no waitForRequests,
 * comes from a check the screen makes before any request.
 */
package com.ixreren.worker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixreren.worker.company.AddCompanyEmailActivity;
import com.ixreren.worker.company.ChangeBindTelActivity;
import com.ixreren.worker.company.CompanyAccountActivity;
import com.ixreren.worker.company.CompanyBeiAnActivity;
import com.ixreren.worker.company.CompanyFilingActivity;
import com.ixreren.worker.company.CompanyPartnerDetailActivity;
import com.ixreren.worker.company.PDfFileShareAndDownloadActivity;
import com.ixreren.worker.company.CompanySkillActivity;
import com.ixreren.worker.company.CompanySpaceFragment;
import com.ixreren.worker.MyInsurance.MyInsuranceListActivity;
import com.ixreren.worker.company.tixian.CompanyTiXianOrdersActivity;
import com.ixreren.worker.company.GetChangeCompanyEmailYZMActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import demon.CertPicUrlsBean;
import demon.MyCompanyModel;
import demon.RangeListM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import share.Const;
import utils.Params;
import utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area F: the company account's dashboard, filing, phone, mail, team size, skills and the
 * screens a company shares with its team.
 */
public class CompanyTest extends AppTestBase {
    /**
     * The company's account number, which sign-in stores under "tel" and account() matches against
     * accountNumber; the phone goes under "companyTel" instead.
     */
    private static final String ACCOUNT = "QY10009";
    private static final String PHONE = "13900000009";
    private static final String NEW_PHONE = "13700000009";
    /**
     * Not final because signInNewCompany points it at the new company so that company() finds that
     * record; JUnit makes a fresh instance per test, so each test starts on 10009.
     */
    private String workerId = "10009";

    /** Signs in as the seeded company (filed and approved), as login stores a company account. */
    private void signInCompany() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "tel", ACCOUNT);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "companyTel", PHONE);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "workerId", "10009");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "isWorkerManager", "true");
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login_type", Const.company_login);
    }

    /** Signs in as a company registered as A9 registers one: nothing filed yet. */
    private void signInNewCompany() {
        // Copies the first default account so the new one has every field the server reads;
        // deepCopy leaves the default itself untouched.
        JsonObject fresh = data("accountDefaults").get(0).deepCopy();
        fresh.addProperty("workerId", "20009");
        fresh.addProperty("tel", NEW_PHONE);
        fresh.addProperty("accountNumber", "acme");
        fresh.addProperty("isCompany", "1");
        // Added to the server's live list, so from here on the server answers for this account.
        data("accounts").add(fresh);
        // Set before any call to company(), so the record made there belongs to 20009.
        workerId = "20009";
        // As with ACCOUNT, "tel" holds the account number, not the phone.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "tel", "acme");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "companyTel", NEW_PHONE);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "workerId", workerId);
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login_type", Const.company_login);
    }

    /**
     * The server's own list, not a copy: adding to it or clearing it here changes what the next
     * request gets, as the withdrawal test relies on.
     */
    private List<JsonObject> data(String collection) {
        return server.data(collection);
    }

    /** The company's account record. */
    private JsonObject account() {
        for (JsonObject a : data("accounts")) {
            if (ACCOUNT.equals(a.get("accountNumber").getAsString())) {
                return a;
            }
        }
        // Fails the test outright instead of returning null.
        throw new AssertionError("no company account");
    }

    /** The signed-in company's record, as the dashboard first makes it. */
    private JsonObject company() {
        // Matched on workerId, so after signInNewCompany this finds the new company's record.
        for (JsonObject c : data("companies")) {
            if (workerId.equals(c.get("workerId").getAsString())) {
                return c;
            }
        }
        // With no record yet, one is made from the first companyDefaults entry and kept in the
        // list. Tests can then set fields such as a filing or a status before any screen asks, and
        // later calls return the same object.
        JsonObject c = data("companyDefaults").get(0).deepCopy();
        c.addProperty("workerId", workerId);
        data("companies").add(c);
        return c;
    }

    /**
     * For views outside an Activity, such as the fragment's root; the base class's version takes
     * an Activity.
     */
    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Only setText, with no key events: TextWatchers run, but IME actions do not.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static View row(RecyclerView rv, int position) {
        // Binds a fresh holder at that position rather than reading the row on screen, so any
        // position can be read whether or not it is laid out; each call builds new views.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The company space tab, hosted as MainActivity hosts it, answered by the stand-in. */
    private View companySpace() {
        // A bare FragmentActivity hosts the fragment. commitNow runs the fragment's lifecycle at
        // once, so its requests are already queued when waitForRequests answers them.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CompanySpaceFragment()).commitNow();
        waitForRequests();
        // Returns the content frame so that lookups reach the fragment's views.
        return host.findViewById(android.R.id.content);
    }

    /**
     * Depth-first search for the first ListView, used to reach a dialog's option list by its
     * structure rather than by an id; returns null when there is none.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // F1
    @Test
    public void dashboardShowsCompanyFiguresAndRemindsOnce() {
        signInCompany();
        // Cleared first, so the check below shows that the dashboard of a filed company did not
        // raise the reminder.
        Const.isShowCompanyNotic = false;
        View root = companySpace();
        assertEquals("安居物业服务有限公司", text(root, R.id.tv_name));
        assertEquals(PHONE, text(root, R.id.tv_tel));
        assertEquals("评分:5.0分", text(root, R.id.tv_score));    // its organisation's one review
        assertEquals("6", text(root, R.id.tv_jdl));    // its seeded orders
        assertEquals("0次", text(root, R.id.tv_pdxz_num));
        assertEquals("6人", text(root, R.id.teamMemberNum));
        assertTrue(!Const.isShowCompanyNotic);    // filed: nothing to remind of
        // Each tap starts an activity; nextStarted pops the started intents in order, so each
        // assertion reads the one just started.
        root.findViewById(R.id.layout_my_company).performClick();
        assertEquals(CompanyFilingActivity.class.getName(), nextStarted().getComponent().getClassName());
        root.findViewById(R.id.layout_bxbz).performClick();
        assertEquals(MyInsuranceListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Same test, second company: with nothing filed, the new dashboard shows its reminder
        // dialog and sets the flag.
        signInNewCompany();
        companySpace();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Const.isShowCompanyNotic);
    }

    // F2: the avatar needs the camera and microphone, then the photo is uploaded and becomes the head image
    @Test
    public void avatarIsTakenWithTheCameraAndUploaded() throws Exception {
        signInCompany();
        Const.isShowCompanyNotic = true;
        View root = companySpace();
        root.findViewById(R.id.iv_head).performClick();
        // Item 0 of the photo chooser is the camera; no permissions are granted yet, so only a
        // toast follows.
        firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        assertEquals("请设置相机权限", lastToast());
        // Both permissions are needed; once they are granted, the same item starts CameraActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        root.findViewById(R.id.iv_head).performClick();
        firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // Any small file will do; these three bytes are what gets uploaded.
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        // Delivers the camera's result to the host as request code 101, with the photo's path
        // under "path", the form the screen reads back from CameraActivity.
        shadowOf((Activity) root.getContext()).receiveResult(camera, 101, new Intent().putExtra("path", photo.getPath()));
        // The upload runs on the SDK's threads, so this polls until the object store holds one
        // file.
        waitForUpload();
        // The head image must be the exact URL the store gave that file.
        assertEquals(server.data("ossFiles").get(0).get("file_url").getAsString(), company().get("companyHeadImg").getAsString());
    }

    // F2: the avatar can also come from the gallery, opened by the company space itself
    @Test
    public void avatarGalleryOpensFromTheCompanySpace() {
        signInCompany();
        Const.isShowCompanyNotic = true;
        View root = companySpace();
        root.findViewById(R.id.iv_head).performClick();
        // Item 1 of the same chooser is the gallery, an ACTION_GET_CONTENT intent for any image
        // type.
        firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
    }

    // F3
    @Test
    public void filingOverviewShowsStateAndOpensEachRow() {
        signInNewCompany();
        CompanyFilingActivity cf = start(CompanyFilingActivity.class, new Intent());
        // With nothing filed, the phone row shows the new company's phone and the mail row shows
        // its placeholder.
        assertEquals(NEW_PHONE, text(cf, R.id.tv_tel));
        assertEquals("点击添加", text(cf, R.id.tv_company_email));
        assertEquals("未备案", text(cf, R.id.tv_company_content_status));
        click(cf, R.id.layout_company_email);
        Intent add = nextStarted();
        assertEquals(AddCompanyEmailActivity.class.getName(), add.getComponent().getClassName());
        // tag "0" opens the mail screen in add mode; the mail test below shows "1" for change
        // mode.
        assertEquals("0", add.getStringExtra("tag"));
        click(cf, R.id.layout_company_content);
        Intent info = nextStarted();
        assertEquals(MyCompanyActivity.class.getName(), info.getComponent().getClassName());
        // The filing form gets isModify and companyStatus as extras, which openFiling copies from
        // the server record.
        assertEquals("1", info.getStringExtra("isModify"));
        assertEquals("0", info.getStringExtra("companyStatus"));
    }

    // F6
    @Test
    public void companyPhoneMovesToTheNewNumberWithItsCode() {
        signInCompany();
        ChangeBindTelActivity ct = start(ChangeBindTelActivity.class, new Intent());
        assertEquals(PHONE, text(ct, R.id.et_old_phone));
        // The checks run in order, with no request until all pass: an empty number, then a number
        // not in mobile format, then the code.
        click(ct, R.id.tv_register_getma);
        assertEquals("请输入新手机号码！", lastToast());
        type(ct, R.id.et_new_phone, "2390000001");
        click(ct, R.id.tv_register_getma);
        assertEquals("请输入正确的手机号码！", lastToast());
        type(ct, R.id.et_new_phone, "13900000019");
        click(ct, R.id.tv_register_getma);
        // Waits so the code request reaches the server before lastSmsCode reads the code it
        // recorded.
        waitForRequests();
        click(ct, R.id.tv_submit);
        assertEquals("请输入验证码！", lastToast());
        type(ct, R.id.ppe_pwd, "abcdef");
        click(ct, R.id.tv_submit);
        waitForRequests();
        // Asserted after waiting, because the server, not the screen, rejects a wrong code.
        assertEquals("验证码错误", lastToast());
        type(ct, R.id.ppe_pwd, server.lastSmsCode("13900000019"));
        click(ct, R.id.tv_submit);
        waitForRequests();
        assertEquals("修改成功!", lastToast());
        // Only companyTel and the account's tel change; the "tel" preference keeps the account
        // number that sign-in uses.
        assertEquals("13900000019", PreferencesUtils.getString(ct, "companyTel"));
        assertEquals(ACCOUNT, PreferencesUtils.getString(ct, "tel"));
        assertEquals("13900000019", account().get("tel").getAsString());
        // Success also closes the screen.
        assertTrue(ct.isFinishing());
    }

    // F7
    @Test
    public void companyMailIsAddedThenChangedAfterPhoneCheck() {
        signInCompany();
        AddCompanyEmailActivity ae = start(AddCompanyEmailActivity.class, new Intent().putExtra("tag", "0"));
        click(ae, R.id.tv_submit);
        assertEquals("请输入企业邮箱", lastToast());
        // This address is refused by the screen's own format check, before any request is made.
        type(ae, R.id.et_email, "service@anxiu");
        click(ae, R.id.tv_submit);
        assertEquals("邮箱格式有误,请重新输入", lastToast());
        type(ae, R.id.et_email, "service@anxiu.cn");
        click(ae, R.id.tv_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertEquals("service@anxiu.cn", company().get("mail").getAsString());
        // Reopened with a mail on record, the row shows that mail and leads to a phone check
        // instead of the add screen.
        CompanyFilingActivity cf = start(CompanyFilingActivity.class, new Intent());
        assertEquals("service@anxiu.cn", text(cf, R.id.tv_company_email));
        click(cf, R.id.layout_company_email);
        Intent check = nextStarted();
        assertEquals(GetChangeCompanyEmailYZMActivity.class.getName(), check.getComponent().getClassName());
        GetChangeCompanyEmailYZMActivity gc = start(GetChangeCompanyEmailYZMActivity.class, check);
        type(gc, R.id.et_register_phone, PHONE);
        // A code typed before any was sent is refused at once, without a request.
        type(gc, R.id.ppe_pwd, "123456");
        click(gc, R.id.tv_register);
        assertEquals("验证码和手机号不匹配！", lastToast());
        // A code is sent to the company phone; the one the server recorded then passes.
        click(gc, R.id.tv_register_getma);
        waitForRequests();
        type(gc, R.id.ppe_pwd, server.lastSmsCode(PHONE));
        click(gc, R.id.tv_register);
        waitForRequests();
        // Passing the check opens the mail screen again, now with tag "1" for change.
        Intent change = nextStarted();
        assertEquals(AddCompanyEmailActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("1", change.getStringExtra("tag"));
    }

    // F8
    @Test
    public void teamSizeIsChosenAndSaved() {
        signInCompany();
        CompanyPartnerDetailActivity cp = start(CompanyPartnerDetailActivity.class, new Intent());
        // The seeded team size shows as its label, with the note offered for a first choice.
        assertEquals("6-20人", text(cp, R.id.tv_tab2));
        assertEquals("首次设置团队规模可获得初始化评分", text(cp, R.id.tv_score_notice));
        // Picking the third size shows the score it earns; saving stores id "3" on the account.
        click(cp, R.id.rl_tab3);
        assertEquals("1、勾选'21-50人',可获得初始化评分3分", text(cp, R.id.tv_tip));
        click(cp, R.id.nav_text_right1);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertEquals("3", account().get("teamId").getAsString());
    }

    /** A filing sent back for correction (status 3), its pictures uploaded earlier. */
    private static final String RETURNED_FILING = "{\"enterpriseName\":\"杭州安修设施服务有限公司\","
            + "\"businessAddress\":\"杭州市上城区解放路1号\",\"legalPerson\":\"王安\",\"registeredCapital\":\"100万\","
            + "\"starTime\":\"2020-01-01\",\"endTime\":\"2040-01-01\",\"enterpriseCode\":\"91330100MA2XXXXX0X\","
            + "\"adepts\":\"1\",\"picList\":[{\"id\":\"701\",\"smallImgUrl\":\"http://127.0.0.1:9/l.jpg\"}],"
            + "\"clientVo\":{\"name\":\"李委托\",\"tel\":\"13900000077\",\"cardId\":\"11010519491231002X\","
            + "\"cardPics\":[{\"id\":\"702\",\"smallImgUrl\":\"http://127.0.0.1:9/f.jpg\"},"
            + "{\"id\":\"703\",\"smallImgUrl\":\"http://127.0.0.1:9/b.jpg\"}],"
            + "\"imageVo\":{\"id\":\"704\",\"smallImgUrl\":\"http://127.0.0.1:9/w.jpg\"}}}";

    /**
     * Opens the filing form with the extras the overview passes, read from the server's company
     * record, so that record must carry isModify and companyStatus.
     */
    private MyCompanyActivity openFiling() {
        return start(MyCompanyActivity.class, new Intent().putExtra("isModify", company().get("isModify").getAsString())
                .putExtra("companyStatus", company().get("companyStatus").getAsString()));
    }

    // F4
    @Test
    public void returnedFilingIsCorrectedAndResubmittedForReview() {
        signInNewCompany();
        // The returned filing goes onto the new company's record, and status 3 marks it as sent
        // back.
        company().add("filing", new JsonParser().parse(RETURNED_FILING));
        company().addProperty("companyStatus", "3");
        // the range screen, back from the district choice (as it leaves Params), submits the range
        org.robolectric.android.controller.ActivityController<ServiceRangeActivity> range =
                Robolectric.buildActivity(ServiceRangeActivity.class, new Intent()).setup();
        // The range screen loads first; the Params statics below then mimic what the district
        // choice leaves for it.
        waitForRequests();
        RangeListM.DataBean.AreaBean district = new RangeListM.DataBean.AreaBean();
        district.setAreaId("310106");
        district.setAreaName("静安区");
        Params.cityname = "上海市";
        Params.quList.clear();
        Params.quList.add(district);
        // NeedRefresh 1 makes the resumed screen read cityname and quList; pause and resume
        // trigger that before the submit.
        Params.NeedRefresh = 1;
        click(range.pause().resume().get(), R.id.bt_range_submit);
        waitForRequests();
        // Reset so that no later screen rereads the static choice.
        Params.NeedRefresh = 0;
        // the draft's licence picture, a new upload that the returned filing never knew
        JsonObject upload = new JsonObject();
        // A stored file, and a saved companyModel draft carrying it as picture 705; the form
        // prefers the draft's licence picture to the returned one.
        upload.addProperty("fileId", "705");
        upload.addProperty("file_url", server.url() + "oss/licence.jpg");
        data("ossFiles").add(upload);
        PreferencesUtils.saveObject(RuntimeEnvironment.getApplication(), "companyModel", new Gson().fromJson(
                "{\"data\":{\"picList\":[{\"id\":\"705\",\"smallImgUrl\":\"" + server.url() + "oss/licence.jpg\"}]}}", MyCompanyModel.class));
        MyCompanyActivity mc = openFiling();
        // The form opens prefilled from the returned filing and the submitted range, including the
        // service and district rows.
        assertEquals("王安", text(mc, R.id.et_company_person));
        assertEquals("空调维修", text(mc, R.id.tv_service_area));
        assertEquals("静安区", text(mc, R.id.tv_yewu_area));
        // Only the capital changes before the filing is resubmitted.
        type(mc, R.id.et_company_amount, "200万");
        click(mc, R.id.tv_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertTrue(mc.isFinishing());
        JsonObject filed = company().getAsJsonObject("filing");
        assertEquals("200万", filed.get("registeredCapital").getAsString());
        // The client's first card picture keeps its returned id, 702, although it was never
        // uploaded again.
        assertEquals("702", filed.getAsJsonObject("clientVo").getAsJsonArray("cardPics").get(0)
                .getAsJsonObject().get("id").getAsString());
        // Status 2 means the resubmitted filing is under review.
        assertEquals("2", company().get("companyStatus").getAsString());
        mc = openFiling();
        // Under review, the form opens read-only: no submit button and disabled fields.
        assertTrue(!mc.findViewById(R.id.tv_submit).isShown());
        assertTrue(!mc.findViewById(R.id.et_company_name).isEnabled());
        // The filed licence picture is the draft's upload, not the returned one.
        assertEquals(server.url() + "oss/licence.jpg", filed.getAsJsonArray("picList").get(0).getAsJsonObject().get("smallImgUrl").getAsString());
        assertEquals("静安区", text(mc, R.id.tv_yewu_area));
    }

    @Test
    public void filingFormChecksLicenceFieldsInOrder() {
        signInNewCompany();
        // Each click is asserted without waiting: every one of these checks runs in the form, in
        // the order shown, before any request.
        MyCompanyActivity mc = openFiling();
        click(mc, R.id.tv_submit);
        assertEquals("请输入营业执照上的全称", lastToast());
        type(mc, R.id.et_company_name, "杭州安修设施服务有限公司");
        type(mc, R.id.et_company_address, "杭州市上城区解放路1号");
        type(mc, R.id.et_company_person, "王安");
        click(mc, R.id.tv_submit);
        assertEquals("请输入营业执照上的注册资本", lastToast());
        type(mc, R.id.et_company_amount, "100万");
        type(mc, R.id.et_company_start_time, "2020-01-01");
        click(mc, R.id.tv_submit);
        assertEquals("请输入营业执照上的营业期限", lastToast());
        // An end date without its day counts as incomplete; one with month 13 counts as a wrong
        // date.
        type(mc, R.id.et_company_end_time, "2040-01");
        click(mc, R.id.tv_submit);
        assertEquals("请输入日期完整的营业期限", lastToast());
        type(mc, R.id.et_company_end_time, "2040-13-01");
        click(mc, R.id.tv_submit);
        assertEquals("请输入日期正确的营业期限", lastToast());
        type(mc, R.id.et_company_end_time, "2040-01-01");
        type(mc, R.id.et_company_code, "91330100MA2XXXXX0X");
        click(mc, R.id.tv_submit);
        // With every text field right, the missing licence picture is the last check, and nothing
        // reached the server.
        assertEquals("请上传营业执照图片(参考样例)", lastToast());
        assertTrue(!company().has("filing"));
    }

    // F9
    @Test
    public void skillCertificatesAreSubmittedPerSkill() throws Exception {
        signInCompany();
        CompanySkillActivity cs = start(CompanySkillActivity.class, new Intent());
        // The notice names the certificate the company's skill needs.
        assertEquals("需上传制冷与空调作业证", text(cs, R.id.tv_notice));
        // Saving with no certificate uploaded is refused at once.
        click(cs, R.id.nav_text_right1);
        assertEquals("尚未上传任何技能证件", lastToast());
        // A certificate for skill 1 with two photo ids, plus a store file for each id, so the
        // server can turn the ids into URLs.
        JsonObject cert = new JsonObject();
        cert.addProperty("workerId", "10009");
        cert.addProperty("skillId", "1");
        cert.addProperty("photoId", "801,802");
        data("skillCerts").add(cert);
        for (String id : new String[] {"801", "802"}) {
            JsonObject upload = new JsonObject();
            upload.addProperty("fileId", id);
            upload.addProperty("file_url", server.url() + "oss/" + id + ".jpg");
            data("ossFiles").add(upload);
        }
        // Reopened so the certificate loads; saving now succeeds.
        cs = start(CompanySkillActivity.class, new Intent());
        click(cs, R.id.nav_text_right1);
        waitForRequests();
        assertEquals("设置成功！", lastToast());
        // Saving keeps a single record for the skill, with the same photos, rather than adding
        // another.
        assertEquals(1, data("skillCerts").size());
        assertEquals("801,802", data("skillCerts").get(0).get("photoId").getAsString());
        // reopened, the certificate shows its uploaded photos
        GridView pics = start(CompanySkillActivity.class, new Intent()).findViewById(R.id.gridView);
        // The grid lists both photos with each one's store URL, and the second lies to the right
        // of the first, so they sit side by side.
        assertEquals(2, pics.getAdapter().getCount());
        assertEquals(server.url() + "oss/802.jpg", ((CertPicUrlsBean) pics.getAdapter().getItem(1)).getSmallImgUrl());
        assertTrue(pics.getChildAt(1).getLeft() > pics.getChildAt(0).getLeft());
        // a photo taken for it is uploaded; reopened, the certificate shows that photo itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        // The grid's context is the activity just opened, and it receives the upload.
        cs = (CompanySkillActivity) pics.getContext();
        click(cs, R.id.tv_shangchuan);
        // Item 0 of the chooser is the camera, as on the dashboard; nextStarted then yields its
        // intent.
        firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        File photo = File.createTempFile("cert", ".jpg");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        shadowOf(cs).receiveResult(nextStarted(), 101, new Intent().putExtra("path", photo.getPath()));
        // Two seeded files plus the new one.
        waitForUploads(3);
        click(cs, R.id.nav_text_right1);
        waitForRequests();
        pics = start(CompanySkillActivity.class, new Intent()).findViewById(R.id.gridView);
        // The third photo's URL, fetched through the JVM proxy settings from AppTestBase, must
        // serve back the bytes that were written.
        String url = ((CertPicUrlsBean) pics.getAdapter().getItem(2)).getSmallImgUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(java.util.Arrays.equals(new byte[]{7, 8, 9}, in.readAllBytes()));
        }
    }

    // F11: the seeded company's completed orders open for withdrawal
    @Test
    public void allOrdersAreChosenForAWithdrawal() {
        signInCompany();
        // The seeded orders are set aside so that the first open finds none.
        List<JsonObject> seeded = new ArrayList<>(data("withdrawOrders"));
        data("withdrawOrders").clear();
        CompanyTiXianOrdersActivity co = start(CompanyTiXianOrdersActivity.class, new Intent());
        // Select-all on an empty list only shows a toast.
        click(co, R.id.isAllCheck);
        assertEquals("暂无订单", lastToast());
        data("withdrawOrders").addAll(seeded);
        co = start(CompanyTiXianOrdersActivity.class, new Intent());
        // Confirming with nothing selected is refused.
        click(co, R.id.btn_confirm);
        assertEquals("请选择订单", lastToast());
        shadowOf(Looper.getMainLooper()).idle();
        click(co, R.id.isAllCheck);
        // Select-all counts both seeded orders.
        assertEquals("2", text(co, R.id.order_num));
        shadowOf(Looper.getMainLooper()).idle();
        click(co, R.id.btn_confirm);
        // Confirm returns result code 3, with the order ids joined by a comma and their total to
        // two decimals.
        assertEquals(3, shadowOf(co).getResultCode());
        Intent result = shadowOf(co).getResultIntent();
        assertEquals("20042,20043", result.getStringExtra("orderIds"));
        assertEquals("500.00", result.getStringExtra("amount"));
        data("withdrawOrders").clear();    // all withdrawn: a refresh leaves nothing to choose
        // onRefresh is called directly, as a pull-down would call it.
        co.onRefresh();
        waitForRequests();
        click(co, R.id.isAllCheck);
        assertEquals("暂无订单", lastToast());
    }

    // F12
    @Test
    public void organisationProfileShowsContactAndScope() {
        // A signed-in engineer opens an organisation whose id comes from the intent.
        signIn();
        CompanyMessActivity cm = start(CompanyMessActivity.class, new Intent().putExtra("companyId", "ORG8801"));
        assertEquals("安居物业服务有限公司", text(cm, R.id.tv_company_name));
        assertEquals("6人", text(cm, R.id.tv_cmess_num));
        assertEquals("13900000050", text(cm, R.id.tv_cmess_userphone));
        // The scope text includes the seeded skill, and the review block shows because the
        // organisation has one review.
        assertTrue(text(cm, R.id.tv_mess_cando).contains("空调维修"));
        assertEquals("1条", text(cm, R.id.tv_mess_pjnum));
        assertEquals(View.VISIBLE, cm.findViewById(R.id.li_company_pj).getVisibility());
        assertEquals("响应快，当天就派人上门", text(cm, R.id.tv_mess_cpjcontent));
    }

    // F13
    @Test
    public void addressBookListsTheTeamAndSearchesByName() {
        signIn();
        PhoneListActivity pl = start(PhoneListActivity.class, new Intent());
        assertEquals("7", text(pl, R.id.tv_plist_num));    // the engineer's team: its manager and six members
        RecyclerView rv = pl.findViewById(R.id.lv_plist_list);
        // Row 0 is the manager, the row with the badge; row 6 is the last member.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_itemplist_gly).getVisibility());
        assertEquals("王磊", text(row(rv, 6), R.id.iv_itemplist_name));
        EditText search = pl.findViewById(R.id.ed_plist_search);
        search.setText("王磊");
        // The search runs when Enter is released while the field has focus.
        shadowOf(pl).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitForRequests();
        // With one match, both the count and the list shrink to it.
        assertEquals("1", text(pl, R.id.tv_plist_num));
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    // F13, a pull-up that failed gives its page back, so the next one loads that page
    @Test
    public void addressBookLoadsAFailedPageOnTheNextPullUp() {
        signIn();
        for (int i = 0; i < 8; i++) {
            // Eight copies of the first member, each with its own workerId.
            JsonObject member = data("teamMembers").get(0).deepCopy();
            member.addProperty("workerId", String.valueOf(10100 + i));
            data("teamMembers").add(member);    // 15 in the book with its manager
        }
        PhoneListActivity pl = start(PhoneListActivity.class, new Intent());
        RecyclerView rv = pl.findViewById(R.id.lv_plist_list);
        // The first page holds ten of them.
        assertEquals(10, rv.getAdapter().getItemCount());
        // The first pull-up is refused; the second, signed in again, must load that same page, so
        // all 15 show.
        pullUpRefusedThenAgain(() -> pullUp(pl.findViewById(R.id.rl_news_refresh), rv));
        assertEquals(15, rv.getAdapter().getItemCount());
    }

    // F15
    @Test
    public void signInErrorIsReportedWithTheShopPhotos() {
        signIn();
        // Without a picture, the report is refused at once.
        AddShopAddressActivity as = start(AddShopAddressActivity.class, new Intent().putExtra("orderId", "20001"));
        click(as, R.id.btn_submit);
        assertEquals("尚未上传图片", lastToast());
        as = start(AddShopAddressActivity.class, new Intent().putExtra("orderId", "20001")
                .putExtra("picId", "901").putExtra("picUrl", "http://127.0.0.1:9/s.jpg"));
        // A picture passed in the extras counts as one of three.
        assertEquals("1/3", text(as, R.id.tv_pic_num));
        click(as, R.id.btn_submit);
        waitForRequests();
        assertTrue(as.isFinishing());
        // The server records the order and the picture id of the report.
        JsonObject report = data("signExceptions").get(0);
        assertEquals("20001", report.get("orderId").getAsString());
        assertEquals("901", report.get("picIds").getAsString());
    }

    /** Picks the first province, city and district of the location popup. */
    private void pickBankLocation(Activity activity) {
        // Each list's first entry is picked, with a wait after each because the next level loads
        // from the server.
        click(activity, R.id.rl_address);
        waitForRequests();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int list : new int[]{R.id.lv_province, R.id.lv_city, R.id.lv_qu}) {
            ((ListView) pop.findViewById(list)).performItemClick(null, 0, 0);
            waitForRequests();
        }
    }

    // F10
    @Test
    public void bankAccountOfAFiledCompanyGoesToReview() {
        signInNewCompany();
        CompanyBeiAnActivity ba = start(CompanyBeiAnActivity.class, new Intent());
        // The new company is not filed, so the bank account row refuses to open.
        assertEquals("未备案", text(ba, R.id.tv_company_account_status));
        click(ba, R.id.layout_company_account);
        assertEquals("请先完善企业信息", lastToast());
        // Once the server record is marked filed, a reopened screen lets the row start
        // CompanyAccountActivity.
        company().addProperty("companyStatus", "1");
        company().addProperty("companyStatusName", "已备案");
        ba = start(CompanyBeiAnActivity.class, new Intent());
        click(ba, R.id.layout_company_account);
        Intent open = nextStarted();
        assertEquals(CompanyAccountActivity.class.getName(), open.getComponent().getClassName());
        CompanyAccountActivity ca = start(CompanyAccountActivity.class, open);
        type(ca, R.id.et_company_name, "杭州安修设施服务有限公司");
        // The checks run in order: bank name, then location, then branch, then transfer amount.
        click(ca, R.id.tv_submit);
        assertEquals("请输入银行名称", lastToast());
        click(ca, R.id.et_bank_num);
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.ed_psw)).setText("6222021234567890123");
        // This card number differs from the accepted one only in its last digit, and the dialog
        // rejects it.
        card.findViewById(R.id.tv_psw_ok).performClick();
        assertEquals("请输入正确的银行卡号", lastToast());
        ((EditText) card.findViewById(R.id.ed_psw)).setText("6222021234567890128");
        card.findViewById(R.id.tv_psw_ok).performClick();
        // Waits for the server to name the bank for the accepted number.
        waitForRequests();
        assertEquals("中国工商银行", text(ca, R.id.et_bank_name));
        click(ca, R.id.tv_submit);
        assertEquals("请选择开户地", lastToast());
        pickBankLocation(ca);
        type(ca, R.id.et_branch_bank_name, "中国工商银行杭州解放路支行");
        click(ca, R.id.tv_submit);
        assertEquals("请输入银行汇款金额", lastToast());
        // A small amount completes the form; success returns to the filing screen.
        type(ca, R.id.et_money, "0.12");
        click(ca, R.id.tv_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertEquals(CompanyBeiAnActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("6222021234567890128", company().get("bankNo").getAsString());
        // The bank number is stored, and the account goes under review with status 2.
        assertEquals("2", company().get("accountStatus").getAsString());
    }

    // F5
    @Test
    public void authorisationTemplateShareReportsTheMissingApp() {
        signInNewCompany();
        MyCompanyActivity mc = openFiling();
        // The download link fetches the template, and then a share popup opens.
        click(mc, R.id.tv_download_file);
        waitForRequests();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.lay_weixin).performClick();
        // No app answers the lay_weixin share, so the failure toast follows, leading space
        // included.
        assertEquals(" 分享失败啦", lastToast());
    }

    @Test
    public void filingNoticeOpensTheSampleToShare() {
        signInNewCompany();
        CompanyBeiAnActivity ba = start(CompanyBeiAnActivity.class, new Intent());
        // Tapping the content row shows the filing notice; its download link opens the PDF screen
        // on the sample hosted by the server.
        click(ba, R.id.layout_company_content);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_download_file).performClick();
        Intent open = nextStarted();
        assertEquals(PDfFileShareAndDownloadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.url() + "files/company/beian.pdf", open.getStringExtra("url"));
        PDfFileShareAndDownloadActivity pdf = start(PDfFileShareAndDownloadActivity.class, open);
        click(pdf, R.id.btn_share_and_downLoad);
        waitForRequests();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Sharing opens the popup with the lay_weixin target shown.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.lay_weixin).getVisibility());
    }
}
