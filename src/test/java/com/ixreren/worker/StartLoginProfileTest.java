/*
 * Drives the start, login, registration and password-reset screens under Robolectric and checks
 * their effects on prefs, toasts, started Intents and the server's records. Each test first seeds
 * or edits server data and prefs, for example with agreed, installedVersion or edits to account
 * records. It then starts an activity, clicks and types through base-class helpers, and waits for
 * requests or idles the looper for timed steps. To follow a flow across screens, it starts the
 * next screen from the captured Intent. next and account are the lookups most assertions use, and
 * linkPassword builds the encrypted password a deep link carries.
 */
package com.ixreren.worker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.MyInsurance.MyInsuranceListActivity;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.login.CompanyRegisterActivity;
import com.ixreren.worker.login.LoginTypeSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import share.Const;
import utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area A jobs: start, login, registration and passwords, against the backend stand-in.
 */
public class StartLoginProfileTest extends StartLoginProfileBase {
    /**
     * A number with no account on the server, used for new registrations and for the
     * not-registered replies.
     */
    private static final String NEW_TEL = "13900000002";

    /** The class name of the next started screen. */
    String next() {
        Intent intent = nextStarted();
        // Returns null when nothing was started, so tests can use assertNull to prove that a step
        // did not navigate.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Linear scan of the server's accounts by tel, returning null when none matches; the
     * registration checks rely on that null to prove nothing was stored, and tests edit the
     * returned record to change later replies.
     */
    JsonObject account(String tel) {
        for (JsonObject account : server.data("accounts")) {
            if (tel.equals(account.get("tel").getAsString())) {
                return account;
            }
        }
        return null;
    }

    /** A7: the person button opens LoginActivity, which logs in and opens MainActivity. */
    @Test
    public void a7_loginAsPerson() {
        LoginTypeSelectActivity select = start(LoginTypeSelectActivity.class, new Intent());
        click(select, R.id.bt_person_login);
        // Robolectric records a started Intent instead of launching it, so LoginActivity is
        // started from that Intent to keep its login_type extra.
        LoginActivity login = start(LoginActivity.class, nextStarted());
        assertTrue(masked(login, R.id.et_login_psw));
        type(login, R.id.et_login_phone, TEL);
        type(login, R.id.et_login_psw, "123456");
        click(login, R.id.tv_login);
        waitForRequests();
        // The login reply fills tel, workerId and max_withdraw_amount in prefs before MainActivity
        // is started.
        assertEquals(TEL, pref("tel"));
        assertEquals(WORKER_ID, pref("workerId"));
        assertEquals("50000", pref("max_withdraw_amount"));
        assertEquals(MainActivity.class.getName(), next());
    }

    /** A7 company: the account logs in, tel holds the account and companyTel the phone. */
    @Test
    public void a7_loginAsCompany() {
        // deepCopy leaves the seeded TEL account unchanged; the copy gets its own workerId, phone
        // and accountNumber and is flagged as a company.
        JsonObject company = account(TEL).deepCopy();
        company.addProperty("workerId", "20001");
        company.addProperty("tel", "13700000009");
        company.addProperty("accountNumber", "acme");
        company.addProperty("isCompany", "1");
        // validateResult "0" sends a person to InformationEditActivity (a4_routing), yet this
        // company login still ends on MainActivity.
        company.addProperty("validateResult", "0");
        server.data("accounts").add(company);
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("login_type", Const.company_login));
        type(login, R.id.et_login_phone, "acme");
        type(login, R.id.et_login_psw, "123456");
        click(login, R.id.tv_login);
        waitForRequests();
        // tel holds the account name "acme", while the phone "13700000009" goes to companyTel.
        assertEquals("acme", pref("tel"));
        assertEquals("13700000009", pref("companyTel"));
        assertEquals(MainActivity.class.getName(), next());
    }

    /** LoginActivity's input checks, and an unknown account only toasts there. */
    @Test
    public void a7_loginChecks() {
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("login_type", Const.person_login));
        click(login, R.id.tv_login);
        assertEquals("请输入手机号码！", lastToast());
        // Eleven digits but starting with 2, so the phone check looks at more than the length.
        type(login, R.id.et_login_phone, "23800000001");
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号码！", lastToast());
        // A well-formed number with no account; the server's refusal only toasts, and no screen
        // follows.
        type(login, R.id.et_login_phone, "13811112222");
        click(login, R.id.tv_login);
        assertEquals("请输入密码！", lastToast());
        type(login, R.id.et_login_psw, "123456");
        click(login, R.id.tv_login);
        waitForRequests();
        assertEquals("该账号尚未注册", lastToast());
        assertNull(nextStarted());
        LoginActivity company = start(LoginActivity.class, new Intent().putExtra("login_type", Const.company_login));
        // In company mode the empty-field toast asks for an account instead of a phone number.
        click(company, R.id.tv_login);
        assertEquals("请输入账号！", lastToast());
    }

    /**
     * A8: LoginActivity → RegisterPhoneActivity (SMS code 31) → RegisterPswActivity → the account
     * is stored, the success popup logs in after 3 s, and the new engineer completes the profile.
     */
    @Test
    public void a8_registerEngineer() {
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("login_type", Const.person_login));
        click(login, R.id.tv_login_register);
        RegisterPhoneActivity phone = start(RegisterPhoneActivity.class, nextStarted());
        type(phone, R.id.et_register_phone, NEW_TEL);
        click(phone, R.id.tv_register_getma);
        waitForRequests();
        // 700 ms after the code is sent, the resend button's countdown already reads 59 seconds.
        idle(700);
        assertEquals("59秒后继续", text(phone, R.id.tv_register_getma));
        type(phone, R.id.ppe_pwd, server.lastSmsCode(NEW_TEL));
        click(phone, R.id.tv_register);
        waitForRequests();
        RegisterPswActivity psw = start(RegisterPswActivity.class, nextStarted());
        assertTrue(masked(psw, R.id.et_register_psw, R.id.et_register_repsw));
        type(psw, R.id.et_register_psw, "abc123");
        type(psw, R.id.et_register_repsw, "abc123");
        // Only this flow clicks the agreement link before submitting; in a8_registerChecks the
        // same matching passwords without it end on the agreement toast.
        click(psw, R.id.tv_register_xy);
        assertEquals(ContractTemplateActivity.class.getName(), next());
        click(psw, R.id.tv_register_sure);
        waitForRequests();
        assertEquals("abc123", account(NEW_TEL).get("password").getAsString());
        // The success popup waits 3 s before logging in; idling 3000 ms fires it, and the login
        // request it sends is then awaited.
        idle(3000);
        waitForRequests();
        assertEquals(NEW_TEL, pref("tel"));
        // A newly registered engineer's profile is incomplete, so the "common" edit screen
        // follows.
        Intent edit = nextStarted();
        assertEquals(InformationEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("common", edit.getStringExtra("type"));
    }

    /** The registration screens' checks, a known phone and a wrong SMS code. */
    @Test
    public void a8_registerChecks() {
        RegisterPhoneActivity phone = start(RegisterPhoneActivity.class, new Intent().putExtra("login_type", Const.person_login));
        click(phone, R.id.tv_register_getma);
        assertEquals("请输入手机号码！", lastToast());
        // Twelve digits, one too many for a phone number.
        type(phone, R.id.et_register_phone, "139000000021");
        click(phone, R.id.tv_register);
        assertEquals("请输入正确的手机号码！", lastToast());
        type(phone, R.id.et_register_phone, NEW_TEL);
        click(phone, R.id.tv_register);
        assertEquals("请输入验证码！", lastToast());
        // This code was never sent, so the refusal comes from the server and needs waitForRequests
        // before the toast.
        type(phone, R.id.ppe_pwd, "000000");
        click(phone, R.id.tv_register);
        waitForRequests();
        assertEquals("验证码错误", lastToast());
        // TEL already has an account, so asking for a code is refused and nothing is started.
        type(phone, R.id.et_register_phone, TEL);
        click(phone, R.id.tv_register_getma);
        waitForRequests();
        assertEquals("该手机号已注册", lastToast());
        assertNull(nextStarted());

        // Started directly with the phone and yzm extras, skipping the phone step, to reach the
        // password checks.
        RegisterPswActivity psw = start(RegisterPswActivity.class, new Intent().putExtra("phone", NEW_TEL).putExtra("yzm", "1"));
        click(psw, R.id.tv_register_sure);
        assertEquals("请输入新的密码！", lastToast());
        type(psw, R.id.et_register_psw, "abc123");
        click(psw, R.id.tv_register_sure);
        assertEquals("请再次输入密码！", lastToast());
        type(psw, R.id.et_register_repsw, "abc124");
        click(psw, R.id.tv_register_sure);
        assertEquals("两次输入密码不一致！", lastToast());
        type(psw, R.id.et_register_repsw, "abc123");
        click(psw, R.id.tv_register_sure);
        assertEquals("请阅读并勾选<<注册协议>>！", lastToast());
        // None of the refused submits created the account.
        assertNull(account(NEW_TEL));
    }

    /** A10: 忘记密码 from LoginActivity resets the password by SMS code 32, then back to the login type screen. */
    @Test
    public void a10_resetPassword() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_forget);
        ForgetPswActivity forget = start(ForgetPswActivity.class, nextStarted());
        assertTrue(masked(forget, R.id.et_register_psw, R.id.et_register_repsw));
        type(forget, R.id.et_register_phone, TEL);
        click(forget, R.id.tv_register_getma);
        waitForRequests();
        type(forget, R.id.ppe_pwd, server.lastSmsCode(TEL));
        type(forget, R.id.et_register_psw, "654321");
        type(forget, R.id.et_register_repsw, "654321");
        click(forget, R.id.tv_register);
        waitForRequests();
        // After the toast the app goes back to the login type screen, not to LoginActivity.
        assertEquals("操作成功", lastToast());
        assertEquals("654321", account(TEL).get("password").getAsString());
        assertEquals(LoginTypeSelectActivity.class.getName(), next());
    }

    /** ForgetPswActivity's checks; change="1" locks the signed-in phone; an unknown phone gets no code. */
    @Test
    public void a10_resetChecks() {
        signIn();
        // With a signed-in user, change "1" fills the phone field, disables it and retitles the
        // screen.
        ForgetPswActivity change = start(ForgetPswActivity.class, new Intent().putExtra("change", "1"));
        assertEquals(TEL, text(change, R.id.et_register_phone));
        assertFalse(change.findViewById(R.id.et_register_phone).isEnabled());
        assertEquals("修改登录密码", text(change, R.id.tv_lay_title));

        ForgetPswActivity forget = start(ForgetPswActivity.class, new Intent());
        assertEquals("请输入验证码", ((TextView) forget.findViewById(R.id.ppe_pwd)).getHint().toString());
        click(forget, R.id.tv_register);
        assertEquals("请输入手机号码！", lastToast());
        // Ten digits, one short.
        type(forget, R.id.et_register_phone, "1380000000");
        click(forget, R.id.tv_register_getma);
        assertEquals("请输入正确的手机号码！", lastToast());
        type(forget, R.id.et_register_phone, NEW_TEL);
        click(forget, R.id.tv_register_getma);
        waitForRequests();
        assertEquals("该手机号尚未注册", lastToast());
        click(forget, R.id.tv_register);
        assertEquals("请输入验证码！", lastToast());
        // "1" only passes the local non-empty check; the server sees it later.
        type(forget, R.id.ppe_pwd, "1");
        click(forget, R.id.tv_register);
        assertEquals("请设置新的密码！", lastToast());
        type(forget, R.id.et_register_psw, "654321");
        click(forget, R.id.tv_register);
        assertEquals("请再次输入密码！", lastToast());
        type(forget, R.id.et_register_repsw, "654320");
        click(forget, R.id.tv_register);
        assertEquals("两次输入密码不一致！", lastToast());
        // With the phone back on TEL and matching passwords, the submit reaches the server, which
        // rejects code "1", so TEL's password stays "123456".
        type(forget, R.id.et_register_phone, TEL);
        type(forget, R.id.et_register_repsw, "654321");
        click(forget, R.id.tv_register);
        waitForRequests();
        assertEquals("验证码错误", lastToast());
        assertEquals("123456", account(TEL).get("password").getAsString());
    }

    /**
     * Marks the start agreement as accepted, so QiDongActivity skips the dialog that the a1 tests
     * go through.
     */
    static void agreed() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "checkXy", true);
    }

    /** The installed app's versionName, older than the stand-in's latest. */
    static void installedVersion(String name) {
        // Writes into Robolectric's own PackageInfo for this package, so the app's version lookup
        // returns the given name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = name;
    }

    /** A1: the first start asks for the agreement; accepting stores it, and with permissions denied the key exchange still runs and the guide follows. */
    @Test
    public void a1_acceptAgreement() {
        // With checkXy unset, the agreement dialog comes first, and btn_confirm accepts it.
        start(QiDongActivity.class, new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForRequests();
        assertTrue(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "checkXy"));
        // A non-empty AES_KEY pref shows that the key exchange request finished even though no
        // permissions were granted.
        assertFalse(pref("AES_KEY").isEmpty());
        // Idling 3100 ms lets the start screen's timed move run; the same wait follows each start
        // in this class.
        idle(3100);
        assertEquals(YinDaoActivity.class.getName(), next());
    }

    /** The agreement link opens the document; declining ends the app. */
    @Test
    public void a1_agreementLinkAndDecline() {
        QiDongActivity qd = start(QiDongActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The link opens ContractTemplateActivity, and the same dialog then serves for the decline
        // click.
        dialog.findViewById(R.id.tv_register_xy).performClick();
        assertEquals(ContractTemplateActivity.class.getName(), next());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(qd.isFinishing());
        // Declining leaves checkXy false, so the next start would ask again.
        assertFalse(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "checkXy"));
    }

    /** A2: a forced update shows the dialog without 下次再说 and stops there; an empty package URL fails. */
    @Test
    public void a2_forcedUpdate() {
        JsonObject version = server.data("versions").get(0);
        // updateType "2" is the forced case and "1" the optional one used in
        // a2_optionalUpdateLater.
        version.addProperty("updateType", "2");
        version.addProperty("updateTitle", "发现新版本");
        version.addProperty("updateContent", "修复问题");
        // "0.9" is below the server's version, which makes the update dialog appear.
        installedVersion("0.9");
        agreed();
        start(QiDongActivity.class, new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_dialog)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_tishi)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        // Without a usable package URL the download fails at once and only a toast shows.
        dialog.findViewById(R.id.tv_cer).performClick();
        assertEquals("更新包下载失败", lastToast());
        // Even after the start delay no screen follows, so a forced update halts the start.
        idle(3100);
        assertNull(nextStarted());
    }

    /** A2: the update's package is downloaded into the app's own folder and installed from there. */
    @Test
    public void a2_updateIntoTheAppsFolder() throws Exception {
        JsonObject version = server.data("versions").get(0);
        version.addProperty("updateType", "2");
        // Points the package URL at a file the server serves, so a real download runs.
        version.addProperty("uploadUrl", server.url() + "files/worker.png");
        installedVersion("0.9");
        agreed();
        // Marks external storage as mounted, because the package is saved in the app's external
        // files folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start(QiDongActivity.class, new Intent());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_cer).performClick();
        Intent install = null;
        // The download runs off the main thread: each round sleeps 100 ms to let it progress and
        // idles the looper 100 ms to run posted callbacks, for at most 100 rounds (about 10 s); if
        // no install Intent appears, install stays null and the next line throws.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(100);
            idle(100);
            install = nextStarted();
        }
        // application/vnd.android.package-archive is the APK MIME type an install Intent carries.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The name joins "Worker_", the version's versionCode and "+.apk", so a versionCode of 12
        // would give "Worker_12+.apk".
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "Worker_" + version.get("versionCode").getAsString() + "+.apk");
        assertTrue(apk.length() > 0);
    }

    /** A login prompt (917) shows on the screen in front, again on another screen once the first was closed. */
    @Test
    public void loginPromptOnEachScreenThatAsks() {
        prefs("tel", "13800009999");    // no such engineer on the server
        start(MyInsuranceListActivity.class, new Intent());
        // Cancelling closes the first prompt; the next screen must still show its own prompt
        // rather than treat it as already shown.
        loginPrompt().findViewById(R.id.tv_cancel).performClick();
        start(JiaoYiListActivity.class, new Intent());
        loginPrompt().findViewById(R.id.tv_cancel).performClick();
    }

    /** An optional update can be put off with 下次再说; the start goes on. */
    @Test
    public void a2_optionalUpdateLater() {
        server.data("versions").get(0).addProperty("updateType", "1");
        installedVersion("0.9");
        agreed();
        start(QiDongActivity.class, new Intent());
        TextView later = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_cancel);
        assertEquals("下次再说", later.getText().toString());
        later.performClick();
        waitForRequests();
        // After the update is put off, the requests finish and the timed move to the guide screen
        // runs as on a plain first start.
        idle(3100);
        assertEquals(YinDaoActivity.class.getName(), next());
    }

    /** A3: the seeded launch ad is shown; tapping it (jump type 1) opens its page, with its share; its back arrow closes it. */
    @Test
    public void a3_launchAdOpensPage() {
        agreed();
        // firstLoad "1" marks the guide as seen, so the launch ad is shown instead.
        prefs("firstLoad", "1");
        QiDongActivity qd = start(QiDongActivity.class, new Intent());
        assertEquals(View.VISIBLE, qd.findViewById(R.id.lucherImage).getVisibility());
        click(qd, R.id.lucherImage);
        Intent page = nextStarted();
        assertEquals(AdPicHomeJumpActivity.class.getName(), page.getComponent().getClassName());
        // The page URL joins the server's base URL and the ad's stored path.
        assertEquals(server.url() + "files/ad/launch-1.html", page.getStringExtra("jumpUrl"));
        assertEquals("师傅招募季", page.getStringExtra("jumpTitle"));
        assertEquals("1", page.getStringExtra("showShare"));
        AdPicHomeJumpActivity ad = start(AdPicHomeJumpActivity.class, page);
        click(ad, R.id.imv_lay_back);
        assertTrue(ad.isFinishing());
    }

    /** Tapping the countdown skips the ad, which is counted as visit type 12. */
    @Test
    public void a3_skipAd() {
        // Five seconds on the ad and no idle before the tap, so the move to MainActivity follows
        // the tap itself.
        server.data("startingUpAds").get(0).addProperty("seconds", "5");
        agreed();
        prefs("firstLoad", "1");
        QiDongActivity qd = start(QiDongActivity.class, new Intent());
        click(qd, R.id.costomCirc);
        waitForRequests();
        assertEquals(MainActivity.class.getName(), next());
        JsonObject visit = server.data("visits").get(0);
        assertEquals("1", visit.get("ad_id").getAsString());
        assertEquals("12", visit.get("bus_type").getAsString());
    }

    /** A4: a stored tel logs in without a password; the reply's fields go to prefs and MainActivity follows the countdown. */
    @Test
    public void a4_autoLogin() {
        agreed();
        prefs("firstLoad", "1");
        signIn();
        start(QiDongActivity.class, new Intent());
        assertEquals("1", pref("homeIsExist"));
        assertEquals("1", pref("workerStatus"));
        // isWorkerManager is stored as the text "false", not as a boolean pref.
        assertEquals("false", pref("isWorkerManager"));
        idle(3100);
        assertEquals(MainActivity.class.getName(), next());
    }

    /** Routing: an incomplete profile goes to InformationEditActivity; no stored tel goes straight to MainActivity. */
    @Test
    public void a4_routing() {
        // Marks TEL's profile incomplete before the start, so the auto login routes to the edit
        // screen.
        account(TEL).addProperty("validateResult", "0");
        agreed();
        prefs("firstLoad", "1");
        signIn();
        start(QiDongActivity.class, new Intent());
        idle(3100);
        Intent edit = nextStarted();
        assertEquals(InformationEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("common", edit.getStringExtra("type"));

        // An empty tel counts as no stored tel, so no login runs and MainActivity follows.
        prefs("tel", "");
        start(QiDongActivity.class, new Intent());
        idle(3100);
        assertEquals(MainActivity.class.getName(), next());
    }

    /**
     * Encrypts a password the way the deep link carries it: AES in ECB mode with PKCS5 padding,
     * keyed by the literal's UTF-8 bytes, which Arrays.copyOf cuts or zero-pads to 16 bytes (an
     * AES-128 key). The result is Base64 encoded with the standard alphabet.
     */
    private static String linkPassword(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf("AES_KEY_PLACEHOLDER".getBytes("utf-8"), 16), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes("utf-8")));
    }

    /** A5: a link with phone, password and the user's own order logs in (event 100) and opens the order. */
    @Test
    public void a5_linkLoginOpensOwnOrder() throws Exception {
        agreed();
        // orderId 777 plus the signed-in engineer's own workerId marks the order as the user's,
        // and the phone and encrypted password come as extras.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ixreren://order?orderId=777&workerId=" + WORKER_ID))
                .putExtra("telephone", TEL).putExtra("pwd", linkPassword("123456"));
        start(QiDongActivity.class, link);
        // The link login stores tel at once and logs a click event whose remarks hold the phone.
        assertEquals(TEL, pref("tel"));
        JsonObject event = server.data("clickEvents").get(0);
        assertEquals("100", event.get("bus_type").getAsString());
        assertEquals(TEL, event.get("remarks").getAsString());
        idle(3100);
        Intent order = nextStarted();
        assertEquals(MyOrderDetailNewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("777", order.getStringExtra("orderId"));
    }

    /** Another worker's order opens as a waiting order when no workerId is given; a wrong password is counted as event 101. */
    @Test
    public void a5_linkOtherOrderAndWrongPassword() throws Exception {
        agreed();
        // Without workerId the order is treated as someone else's and opens
        // WaitOrderDetailsActivity.
        start(QiDongActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ixreren://order?orderId=778"))
                .putExtra("telephone", TEL).putExtra("pwd", linkPassword("123456")));
        idle(3100);
        Intent order = nextStarted();
        assertEquals(WaitOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("778", order.getStringExtra("orderId"));

        // The first start's events are cleared, so get(0) is the wrong password's event.
        server.data("clickEvents").clear();
        // No data URI this time: the extras alone start the link login.
        start(QiDongActivity.class, new Intent().putExtra("telephone", TEL).putExtra("pwd", linkPassword("000000")));
        assertEquals("账号或密码错误", lastToast());
        assertEquals("101", server.data("clickEvents").get(0).get("bus_type").getAsString());
    }

    /** A6: tapping the last guide page stores firstLoad and opens MainActivity. */
    @Test
    public void a6_guide() {
        YinDaoActivity guide = start(YinDaoActivity.class, new Intent());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling lets the pager settle on the last page (index 2 of 3) and create its views.
        idle(500);
        // ViewPager keeps neighbouring pages as children too, so only images that have a click
        // listener are clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.iv_image);
            if (image.hasOnClickListeners()) {
                image.performClick();
            }
        }
        assertEquals("1", pref("firstLoad"));
        assertEquals(MainActivity.class.getName(), next());
    }

    /**
     * A9: the company branch of the phone check (SMS code 30) opens the company form, which offers
     * the server's company types, checks its fields in order, uploads the licence photo and
     * registers the company.
     */
    @Test
    public void a9_registerCompany() throws Exception {
        // In company mode the verified phone leads to the company form instead of the password
        // screen.
        RegisterPhoneActivity phone = start(RegisterPhoneActivity.class, new Intent().putExtra("login_type", Const.company_login));
        type(phone, R.id.et_register_phone, NEW_TEL);
        click(phone, R.id.tv_register_getma);
        waitForRequests();
        type(phone, R.id.ppe_pwd, server.lastSmsCode(NEW_TEL));
        click(phone, R.id.tv_register);
        waitForRequests();
        Intent form = nextStarted();
        assertEquals(CompanyRegisterActivity.class.getName(), form.getComponent().getClassName());
        CompanyRegisterActivity company = start(CompanyRegisterActivity.class, form);
        assertTrue(masked(company, R.id.et_register_psw, R.id.et_register_repsw));
        click(company, R.id.tv_register_sure);
        assertEquals("请输入账号！", lastToast());
        type(company, R.id.et_register_account, "acme");
        type(company, R.id.et_register_psw, "abc123");
        type(company, R.id.et_register_repsw, "abc123");
        click(company, R.id.tv_register_sure);
        assertEquals("请选择企业类型", lastToast());
        click(company, R.id.ll_company_type);
        // The type row opens a dialog whose ListView holds the server's three types; position 1
        // shows as the chosen type.
        ListView types = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(3, types.getAdapter().getCount());
        types.performItemClick(null, 1, 1);
        assertEquals("个体工商户", text(company, R.id.tv_company_type));
        click(company, R.id.tv_register_sure);
        assertEquals("请上传企业营业执照", lastToast());
        assertNull(account(NEW_TEL));

        // Both permissions are granted first, so picking position 0 in the upload dialog starts
        // CameraActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(company, R.id.iv_upload);
        list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The returned photo is a three-byte temp file, whose path goes back as the "path" extra
        // under request code 101.
        File licence = File.createTempFile("licence", ".jpg");
        Files.write(licence.toPath(), new byte[]{1, 2, 3});
        shadowOf(company).receiveResult(camera, 101, new Intent().putExtra("path", licence.getPath()));
        // The upload must finish before the submit, since the form was refused above while the
        // licence was missing.
        waitForUpload();
        click(company, R.id.tv_register_sure);
        waitForRequests();
        JsonObject registered = account(NEW_TEL);
        assertEquals("acme", registered.get("accountNumber").getAsString());
        assertEquals("1", registered.get("isCompany").getAsString());
        // licencePic holds the fileId of the first uploaded file, which links the account to the
        // upload.
        assertEquals(server.data("ossFiles").get(0).get("fileId").getAsString(), registered.get("licencePic").getAsString());
    }
}
