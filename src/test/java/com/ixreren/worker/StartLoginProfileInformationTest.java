package com.ixreren.worker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixreren.worker.information.CommonWorkSpaceActivity;
import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.information.RegisterIdCardOCRActivity;
import com.ixreren.worker.information.ServiceDateActivity;
import com.ixreren.worker.information.SettingSkillActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import share.Const;
import utils.Params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area A jobs: the profile wizard and the profile's single items.
 */
public class StartLoginProfileInformationTest extends StartLoginProfileBase {

    /**
     * Returns the first record in the collection whose workerId equals WORKER_ID, or null when
     * there is none. Every record in the collection must carry a workerId, because the lookup
     * reads it as a string. The null result lets a25_checks treat a profile that was never created
     * the same as one without adeptWork.
     */
    private JsonObject own(String collection) {
        for (JsonObject record : server.data(collection)) {
            if (WORKER_ID.equals(record.get("workerId").getAsString())) {
                return record;
            }
        }
        return null;
    }

    /** Picks row position of the open action sheet. */
    private static void pick(int position) {
        // Expects the sheet to be the latest dialog. It takes the first ListView under that
        // dialog's decor view and passes position as both the position and the id.
        list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, position, position);
    }

    /** A25: two good-at businesses are saved and the wizard goes on to the service time. */
    @Test
    public void a25_goodAtBusiness() {
        signIn();
        // The "common" type extra opens the good-at-business page of the wizard.
        InformationEditActivity edit = start(InformationEditActivity.class, new Intent().putExtra("type", "common"));
        GridView options = (GridView) edit.findViewById(R.id.gv_bank_name);
        assertEquals(4, options.getAdapter().getCount());
        // Picks positions 0 and 3. The store keeps them one-based as "1,4" and keeps their names
        // joined with 、.
        options.performItemClick(null, 0, 0);
        options.performItemClick(null, 3, 3);
        click(edit, R.id.tv_save);
        // Saving sends a request, so the server collections only change after this wait.
        waitForRequests();
        assertEquals("1,4", own("workerProfiles").get("adeptWork").getAsString());
        assertEquals("家电维修、管道疏通", own("workerSpaces").get("adeptWork").getAsString());
        assertEquals(ServiceDateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** At most two, at least one; back from the registration wizard returns to the login type screen. */
    @Test
    public void a25_checks() {
        signIn();
        InformationEditActivity edit = start(InformationEditActivity.class, new Intent().putExtra("type", "common"));
        // With nothing ticked, save is refused locally and nothing is sent.
        click(edit, R.id.tv_save);
        assertEquals("您尚未选择任何选项", lastToast());
        GridView options = (GridView) edit.findViewById(R.id.gv_bank_name);
        options.performItemClick(null, 0, 0);
        options.performItemClick(null, 1, 1);
        // This third pick is refused with a toast, because the limit is two.
        options.performItemClick(null, 2, 2);
        assertEquals("最多可以选择2项", lastToast());
        click(edit, R.id.imv_lay_back);
        assertEquals(com.ixreren.worker.login.LoginTypeSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The profile record may not exist at all, so both null cases pass.
        assertTrue(own("workerProfiles") == null || own("workerProfiles").get("adeptWork") == null);
    }

    /** A26: years, job type and response time from the sheets, night work ticked; the wizard goes on. */
    @Test
    public void a26_serviceTime() {
        signIn();
        ServiceDateActivity date = start(ServiceDateActivity.class, new Intent());
        type(date, R.id.et_work_years, "8");
        click(date, R.id.tv_worker_arr);
        // Sheet rows map to index plus one. Row 1 (兼职) is stored as jobType "2", and row 0 of the
        // response sheet is stored as responseTime "1".
        pick(1);
        assertEquals("兼职", text(date, R.id.tv_worker_arr));
        click(date, R.id.tv_respond_time);
        pick(0);
        // Ticking the night-work box is what stores flgNightworking "1".
        click(date, R.id.iv_accept);
        click(date, R.id.tv_save);
        waitForRequests();
        JsonObject profile = own("workerProfiles");
        assertEquals("8", profile.get("cyYear").getAsString());
        assertEquals("2", profile.get("jobType").getAsString());
        assertEquals("1", profile.get("responseTime").getAsString());
        assertEquals("1", profile.get("flgNightworking").getAsString());
        assertEquals(CommonWorkSpaceActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With tag NoTab the same screen acts as a card editor. It is prefilled from the stored
        // profile, and on save it toasts and finishes instead of going on to the work space.
        ServiceDateActivity card = start(ServiceDateActivity.class, new Intent().putExtra("tag", "NoTab"));
        assertEquals("兼职", text(card, R.id.tv_worker_arr));
        assertEquals("30分钟内", text(card, R.id.tv_respond_time));
        click(card, R.id.tv_save);
        waitForRequests();
        assertEquals("保存成功", lastToast());
        assertTrue(card.isFinishing());
        assertEquals("已设置", text(start(MyVisitingCardActivity.class, new Intent()), R.id.tv_fuwu_time));
    }

    @Test
    public void a26_checks() {
        signIn();
        ServiceDateActivity date = start(ServiceDateActivity.class, new Intent());
        // The checks run in a fixed order (years, then job type, then response time), and each
        // save stops at the first missing field.
        click(date, R.id.tv_save);
        assertEquals("请输入行业年限", lastToast());
        type(date, R.id.et_work_years, "8");
        click(date, R.id.tv_save);
        assertEquals("请选择工作性质", lastToast());
        click(date, R.id.tv_worker_arr);
        pick(0);
        click(date, R.id.tv_save);
        assertEquals("请选择承诺响应时间", lastToast());
    }

    /** A31: the years wheel offers the options and saving keeps the chosen one in prefs. */
    @Test
    public void a31_yearsInTrade() {
        signIn();
        // Tag 0 opens the years wheel; tag 1, further down, opens the team-size wheel.
        WheelViewSelectActivity wheel = start(WheelViewSelectActivity.class, new Intent().putExtra("tag", 0));
        assertEquals("从业年限", text(wheel, R.id.tv_lay_title));
        assertEquals("首次设置从业年限可获得初始化评分", text(wheel, R.id.tv_score_notice));
        // The test confirms without turning the wheel, so the item selected when the screen opens
        // is kept: 3-5年, stored in prefs under workAge.
        click(wheel, R.id.tv_lay_sure);
        waitForRequests();
        assertEquals("3-5年", pref("workAge"));
        assertTrue(wheel.isFinishing());
        // The team-size wheel's first item, 21-50人, then shows on the visiting card.
        WheelViewSelectActivity team = start(WheelViewSelectActivity.class, new Intent().putExtra("tag", 1));
        click(team, R.id.tv_lay_sure);
        waitForRequests();
        assertEquals("21-50人", text(start(MyVisitingCardActivity.class, new Intent()), R.id.tv_parter_num));
    }

    /** A32: the referrer's phone is stored once; the checks before sending. */
    @Test
    public void a32_referrer() {
        signIn();
        ReferrerTelActivity referrer = start(ReferrerTelActivity.class, new Intent());
        click(referrer, R.id.nav_text_right1);
        assertEquals("请填写推荐人手机号码", lastToast());
        // Ten digits pass the empty check but fail the format check.
        type(referrer, R.id.et_phone, "1390000000");
        click(referrer, R.id.nav_text_right1);
        assertEquals("请填写格式正确的推荐人手机号码", lastToast());
        type(referrer, R.id.et_phone, TEL);
        click(referrer, R.id.nav_text_right1);
        // The test waits for requests before reading the refusal of the worker's own number.
        waitForRequests();
        assertEquals("不能填写自己的手机号码", lastToast());
        type(referrer, R.id.et_phone, "13900000009");
        click(referrer, R.id.nav_text_right1);
        waitForRequests();
        assertEquals("提交成功", lastToast());
        assertEquals("13900000009", own("workerSpaces").get("referrerTel").getAsString());
        assertTrue(referrer.isFinishing());
    }

    /** A33: the self-evaluation is saved for the card; empty is refused; type 0 only returns the text. */
    @Test
    public void a33_selfEvaluation() {
        signIn();
        SelfEvaluationActivity self = start(SelfEvaluationActivity.class, new Intent());
        click(self, R.id.tv_submit);
        assertEquals("请输入自我评价", lastToast());
        type(self, R.id.et_content, "十年家电维修经验");
        click(self, R.id.tv_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertEquals("十年家电维修经验", own("workerSpaces").get("selfEvaluation").getAsString());

        // Type 0 only hands the text back: the result code is 0, and the stored evaluation keeps
        // the earlier text.
        SelfEvaluationActivity apply = start(SelfEvaluationActivity.class, new Intent().putExtra("type", 0));
        type(apply, R.id.et_content, "认真负责");
        click(apply, R.id.tv_submit);
        assertEquals(0, shadowOf(apply).getResultCode());
        assertTrue(apply.isFinishing());
        assertEquals("十年家电维修经验", own("workerSpaces").get("selfEvaluation").getAsString());
    }

    /**
     * Measures the list and lays it out at 1000 by 4000 so that view holders exist. Without this,
     * findViewHolderForAdapterPosition has nothing to return. The row must fit within that height.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A30: the range's row opens the district choice; one more district is stored, and the range screen submits it (result 12). */
    @Test
    public void a30_serviceRange() {
        signIn();
        // The controller is kept so the test can pause and resume the range screen later, making
        // it reload.
        ActivityController<ServiceRangeActivity> controller = Robolectric.buildActivity(ServiceRangeActivity.class, new Intent()).setup();
        waitForRequests();
        ServiceRangeActivity range = controller.get();
        View city = row((RecyclerView) range.findViewById(R.id.rv_service), 0);
        assertEquals("上海市", rowText(city, R.id.tv_range_address));
        // The seeded range has one city row with two districts, joined with 、.
        assertEquals("徐汇区、浦东新区", rowText(city, R.id.tv_range_place));
        city.performClick();
        // The row's click only records an intent, so the test starts the district choice from it
        // itself.
        BusinessAreaChoiceActivity choice = start(BusinessAreaChoiceActivity.class, nextStarted());
        RecyclerView districts = (RecyclerView) choice.findViewById(R.id.recyclerView);
        assertEquals(5, districts.getAdapter().getItemCount());
        View jingan = row(districts, 3);
        assertEquals("静安区", rowText(jingan, R.id.tv_name));
        // Clicking a row's lay_city part toggles that district into the choice.
        jingan.findViewById(R.id.lay_city).performClick();
        click(choice, R.id.tv_lay_sure);
        waitForRequests();
        // One area code more than the two seeded districts is stored for the worker.
        assertEquals("310104,310106,310115", own("serviceAreas").get("areaIds").getAsString());
        assertTrue(choice.isFinishing());

        // Pausing and resuming makes the range screen reload the rows, which now list three
        // districts.
        controller.pause().resume();
        assertEquals("徐汇区、静安区、浦东新区", rowText(row((RecyclerView) range.findViewById(R.id.rv_service), 0), R.id.tv_range_place));
        click(range, R.id.bt_range_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertEquals(12, shadowOf(range).getResultCode());
        assertTrue(range.isFinishing());
        assertEquals("上海市", text(start(MyVisitingCardActivity.class, new Intent()), R.id.tv_fuwu_area));
        // Resets the static refresh flag to 0, whatever this flow left in it, so later tests start
        // the same.
        Params.NeedRefresh = 0;
    }

    /** Nothing chosen: the range screen and the district choice refuse. */
    @Test
    public void a30_checks() {
        signIn();
        // With no stored ranges the screen shows its add row instead of a list.
        server.data("serviceAreas").clear();
        ServiceRangeActivity range = start(ServiceRangeActivity.class, new Intent());
        assertEquals(View.VISIBLE, range.findViewById(R.id.li_range_add).getVisibility());
        click(range, R.id.bt_range_submit);
        assertEquals("请选择您的服务范围！", lastToast());
        BusinessAreaChoiceActivity choice = start(BusinessAreaChoiceActivity.class, new Intent().putExtra("idneed", "1"));
        click(choice, R.id.tv_lay_sure);
        assertEquals("请选择区域！", lastToast());
        // Neither refusal sent anything to the store.
        assertTrue(server.data("serviceAreas").isEmpty());
    }

    /** A34: the checklist shows what is filled; 完成 names the first missing item in the code's order. */
    @Test
    public void a34_profileChecklist() {
        signIn();
        PerfectInformationActivity checklist = start(PerfectInformationActivity.class, new Intent());
        assertEquals("完善全部资料后即可接单", text(checklist, R.id.tv_tip));
        // The statuses come from the seeded data: the certificate and the range are filled, the
        // good-at business is not.
        assertEquals("已上传", text(checklist, R.id.tv_information_renzheng));
        assertEquals("已选择", text(checklist, R.id.tv_information_range));
        assertEquals("未选择", text(checklist, R.id.tv_shanchang_yewu));
        // 完成 names only the first missing item in the code's order, here 擅长业务.
        click(checklist, R.id.tv_lay_finish);
        assertEquals("请完善您的擅长业务信息", lastToast());
        click(checklist, R.id.ll_work_age);
        Intent years = nextStarted();
        assertEquals(WheelViewSelectActivity.class.getName(), years.getComponent().getClassName());
        // The years row opens the same wheel as a31 does with tag 0.
        assertEquals(0, years.getIntExtra("tag", -1));
    }

    /** A23: only the caller's contracts are listed; a row opens its document. */
    @Test
    public void a23_contracts() {
        signIn();
        // deepCopy keeps the other worker's contract from sharing members with the seeded one, so
        // the edits below leave the seeded record as it is.
        JsonObject other = server.data("workerContracts").get(0).deepCopy();
        other.addProperty("workerId", "10099");
        other.addProperty("contractName", "他人的协议");
        server.data("workerContracts").add(other);
        ContractListActivity contracts = start(ContractListActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) contracts.findViewById(R.id.rv);
        assertEquals(1, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("1、平台注册服务协议", rowText(first, R.id.tv_contract_name));
        first.performClick();
        Intent doc = nextStarted();
        assertEquals(server.url() + "files/contract/10001-11.pdf", doc.getStringExtra("jumpUrl"));
        assertEquals("平台注册服务协议", doc.getStringExtra("jumpTitle"));
    }

    /**
     * Opens the team screen and its settings tab, then waits for the settings to load before
     * returning.
     */
    private MyTeamActivity teamSettings() {
        MyTeamActivity team = start(MyTeamActivity.class, new Intent());
        click(team, R.id.set_layout);
        waitForRequests();
        return team;
    }

    /** A21: the team's settings tab shows the mode; the auto-take switch and the mode chosen in SetModeActivity are stored. */
    @Test
    public void a21_teamSettings() {
        signIn();
        MyTeamActivity team = teamSettings();
        assertEquals("派单", text(team, R.id.jiedan_mode));
        assertEquals("1", text(team, R.id.layer));
        // The auto-take switch stores recOrder "yes" on the same settings record that is read
        // below.
        click(team, R.id.recOrder_button);
        waitForRequests();
        JsonObject settings = own("teamSettings");
        assertEquals("yes", settings.get("recOrder").getAsString());
        click(team, R.id.layout_jiedan_moshi);
        // The mode row passes the current mode, pd, to SetModeActivity.
        Intent mode = nextStarted();
        assertEquals("pd", mode.getStringExtra("modeType"));
        // Answers that request (code 100) with the mode cyjd. The screen stores it together with
        // couldSeeMoney "hide" and shows 成员派单.
        shadowOf(team).receiveResult(mode, 100, new Intent().putExtra("code", "cyjd"));
        waitForRequests();
        assertEquals("cyjd", settings.get("mode").getAsString());
        assertEquals("hide", settings.get("couldSeeMoney").getAsString());
        assertEquals("成员派单", text(team, R.id.jiedan_mode));
    }

    /** Read-only settings: the switches and the mode row do nothing. */
    @Test
    public void a21_readOnly() {
        signIn();
        // Set before the screen opens, because the settings are read when the tab loads.
        own("teamSettings").addProperty("readonlyTotalSwitch", "true");
        MyTeamActivity team = teamSettings();
        click(team, R.id.open_button);
        click(team, R.id.layout_jiedan_moshi);
        waitForRequests();
        // The money switch stays hidden, and the mode row loses its arrow.
        assertEquals("hide", own("teamSettings").get("couldSeeMoney").getAsString());
        assertEquals(View.GONE, team.findViewById(R.id.moshi_jiantou).getVisibility());
        Intent started;
        // Drains every started intent and checks that none of them opens SetModeActivity.
        while ((started = nextStarted()) != null) {
            assertFalse(SetModeActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** A22: the master card loads the card page from my space's base URL; a web page without a URL closes at once. */
    @Test
    public void a22_masterCardAndWebPage() {
        signIn();
        // Emptied so the card URL is built from my space's base URL. It is emptied again
        // afterwards so later tests see the same value.
        Const.WORK_CARURL = "";
        WebViewMasterinfoActivity card = start(WebViewMasterinfoActivity.class,
                new Intent().putExtra("workerId", "10002").putExtra("levelId", "7"));
        // The card URL carries the viewed worker, the signed-in worker 10001 and the level.
        assertEquals(server.url() + "files/workerCard.html?workerId=10002&currentWorkerId=10001&levelId=7",
                shadowOf((android.webkit.WebView) card.findViewById(R.id.webview)).getLastLoadedUrl());
        Const.WORK_CARURL = "";

        Bundle page = new Bundle();
        page.putString("url", "https://m.ixreren.example/notice.html");
        WebViewActivity web = start(WebViewActivity.class, new Intent().putExtra("bundle", page));
        assertEquals("https://m.ixreren.example/notice.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_main)).getLastLoadedUrl());
        // The same bundle is reused with an empty url, and that screen finishes as soon as it
        // starts.
        page.putString("url", "");
        assertTrue(start(WebViewActivity.class, new Intent().putExtra("bundle", page)).isFinishing());
    }

    /** A27: without a location fix the usual work address cannot be saved; 跳过 goes on to the skills. */
    @Test
    public void a27_workAddressNeedsLocation() {
        signIn();
        // Without location permission no fix arrives, so the address shows the failure text.
        CommonWorkSpaceActivity space = start(CommonWorkSpaceActivity.class, new Intent());
        assertEquals("获取定位信息失败", text(space, R.id.tv_address));
        click(space, R.id.tv_save);
        assertEquals("无法获取定位信息，请点击左上角重新定位", lastToast());
        click(space, R.id.tv_skip);
        assertEquals(SettingSkillActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A27: the phone's place gives the city and address; 南京东路, found by search, is saved and the wizard goes on to the skills. */
    @Test
    public void a27_workAddress() {
        signIn();
        // Permissions and GPS are set before the screen starts, so its location request gets the
        // simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CommonWorkSpaceActivity space = start(CommonWorkSpaceActivity.class, new Intent());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf(gps).simulateLocation(here);
        waitForRequests();
        assertEquals("上海市", text(space, R.id.tv_location_city));
        assertEquals("上海市黄浦区人民大道", text(space, R.id.tv_address));
        TextView search = space.findViewById(R.id.et_search);
        search.setText("南京东路");
        // The search action starts the address search. idle(0) runs what it posted, the first
        // result is clicked, and idle(300) lets the delayed address update run.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(0);
        ((ListView) space.findViewById(R.id.lv_edit)).performItemClick(null, 0, 0);
        idle(300);
        assertEquals("上海市黄浦区南京东路", text(space, R.id.tv_address));
        click(space, R.id.tv_save);
        waitForRequests();
        assertEquals("南京东路", own("workerProfiles").get("workAddress").getAsString());
        assertEquals("310101", own("workerProfiles").get("areaCode").getAsString());
        assertEquals(SettingSkillActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A28: a skill without a certificate is submitted and the wizard goes on to the ID card; a certificate skill needs its photo first. */
    @Test
    public void a28_skills() {
        signIn();
        SettingSkillActivity skills = start(SettingSkillActivity.class, new Intent());
        GridView options = (GridView) skills.findViewById(R.id.gv_cando);
        // Three skills are offered. Position 0 needs a certificate photo and position 2 does not.
        assertEquals(3, options.getAdapter().getCount());
        click(skills, R.id.tv_save);
        assertEquals("请选择您的可接业务类型！", lastToast());
        options.performItemClick(null, 0, 0);
        click(skills, R.id.tv_save);
        assertEquals("请上传制冷与空调作业证图片", lastToast());
        // Clicking position 0 again unselects it, leaving only position 2, stored as skill 3.
        options.performItemClick(null, 0, 0);
        options.performItemClick(null, 2, 2);
        click(skills, R.id.tv_save);
        waitForRequests();
        JsonObject cert = own("skillCerts");
        assertEquals("3", cert.get("skillId").getAsString());
        // Only the one chosen skill is stored, with no record for the unselected one.
        assertEquals(1, server.data("skillCerts").size());
        assertEquals(RegisterIdCardOCRActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A29 (as far as it runs here): a refused identity is shown with its reason and its stored
     * fields; the checks run; the face SDK cannot start without its licence, so nothing is sent.
     */
    @Test
    public void a29_identityResubmitChecks() {
        signIn();
        JsonObject identity = own("identities");
        // Status 2 together with the tip makes the screen open in the refused state and show the
        // reason in a dialog.
        identity.addProperty("status", 2);
        identity.addProperty("tip", "身份证照片不清晰，请重新提交");
        RegisterIdCardOCRActivity card = start(RegisterIdCardOCRActivity.class, new Intent());
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("身份证照片不清晰，请重新提交", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.idcard_content_layout).getVisibility());
        assertEquals("张师傅", text(card, R.id.et_name));
        assertEquals("110101199003077774", text(card, R.id.et_id_num));
        ((TextView) card.findViewById(R.id.et_gender)).setText("M");
        click(card, R.id.btn_confirm);
        assertEquals("性别信息有误,请修改", lastToast());
        ((TextView) card.findViewById(R.id.et_gender)).setText("男");
        ((TextView) card.findViewById(R.id.et_id_num)).setText("11010119900307777");
        click(card, R.id.btn_confirm);
        assertEquals("请输入正确的身份证号", lastToast());
        ((TextView) card.findViewById(R.id.et_id_num)).setText("110101199003077774");
        click(card, R.id.btn_confirm);
        waitForRequests();
        // Valid fields reach the face SDK. It only toasts that it is initialising, so the status
        // stays 2.
        assertEquals("初始化中，请稍候...", lastToast());
        assertEquals(2, identity.get("status").getAsInt());
    }

    /** A24: signing the registration contract needs the agreement ticked, then joins the worker's contracts. */
    @Test
    public void a24_signRegistrationContract() {
        signIn();
        RegisterXySignActivity sign = start(RegisterXySignActivity.class, new Intent());
        click(sign, R.id.btn_sign_on);
        assertEquals("请阅读并同意合同内容", lastToast());

        // The count is taken before signing, so the new contract is expected at index contracts.
        int contracts = server.data("workerContracts").size();
        click(sign, R.id.iv_agree);
        click(sign, R.id.btn_sign_on);
        waitForRequests();
        assertEquals(contracts + 1, server.data("workerContracts").size());
        assertEquals("平台注册服务协议", server.data("workerContracts").get(contracts).get("contractName").getAsString());
        assertEquals(server.url() + "files/contract/C10001-11.pdf", server.data("workerContracts").get(contracts).get("url").getAsString());
    }

    /** A24: with the contract data not loaded, signing only says 数据异常. */
    @Test
    public void a24_signWithoutContractData() {
        // There is no signIn here, so the contract data never loads and signing only toasts 数据异常.
        RegisterXySignActivity sign = start(RegisterXySignActivity.class, new Intent());
        click(sign, R.id.iv_agree);
        click(sign, R.id.btn_sign_on);
        assertEquals("数据异常", lastToast());
    }

    /** A28 from the card (CanDoActivity): the stored certificate skill stays with its photo, one more skill is added: 设置成功！ */
    @Test
    public void a28_canDoKeepsCertificates() {
        signIn();
        // Seeds a certificate skill 1 with photo p1, to check that saving keeps the existing
        // record.
        JsonObject cert = new JsonObject();
        cert.addProperty("workerId", WORKER_ID);
        cert.addProperty("skillId", "1");
        cert.addProperty("photoId", "p1");
        server.data("skillCerts").add(cert);
        CanDoActivity canDo = start(CanDoActivity.class, new Intent());
        GridView options = (GridView) canDo.findViewById(R.id.gv_cando);
        // Position 2 adds skill 3 after the kept record, so the card shows 已选2项.
        options.performItemClick(null, 2, 2);
        click(canDo, R.id.tv_lay_finish);
        waitForRequests();
        assertEquals("设置成功！", lastToast());
        assertEquals(2, server.data("skillCerts").size());
        assertEquals("p1", server.data("skillCerts").get(0).get("photoId").getAsString());
        assertEquals("3", server.data("skillCerts").get(1).get("skillId").getAsString());
        assertEquals("已选2项", text(start(MyVisitingCardActivity.class, new Intent()), R.id.tv_mp_cando));
    }
}
