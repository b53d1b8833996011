/*
 * Tests the settings, account security, pay password, about, help, feedback, bound phone and
 * gesture password screens under Robolectric. A test signs in when the screen needs a user, starts
 * the activity, and clicks and types through base-class helpers. It then waits for requests to the
 * server and checks toasts, prefs, the next started Intent and the server's stored records.
 * Started activities are only recorded, so a multi-screen flow is followed by starting the next
 * screen from the captured Intent. popup, next and funds read the newest popup, the next started
 * screen and this worker's funds record, and draw turns node numbers into touch events on a lock
 * view.
 */
package com.ixreren.worker;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.ixreren.worker.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area A jobs: settings, log-out, account security, pay password, about, help and feedback.
 */
public class StartLoginProfileSettingsTest extends StartLoginProfileBase {

    /**
     * Finds a view inside the most recently shown PopupWindow, which is how the confirm buttons of
     * SettingActivity's dialogs are reached; a popup must have been shown first, or
     * getLatestPopupWindow returns null and the lookup throws.
     */
    private static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /**
     * Class name of the next Intent started by the app; unlike the null-checking helper in
     * StartLoginProfileTest, it throws when nothing was started, so a missing navigation fails
     * right here.
     */
    private String next() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Scans the server's "funds" records for the one whose workerId equals WORKER_ID and returns
     * that JsonObject, so a test can seed fields on it and later read back what the app's request
     * changed; it returns null when nothing matches, and the callers would then throw.
     */
    private JsonObject funds() {
        for (JsonObject record : server.data("funds")) {
            if (WORKER_ID.equals(record.get("workerId").getAsString())) {
                return record;
            }
        }
        return null;
    }

    /** A17: 退出登录 clears the account, stops push and opens the login type screen. */
    @Test
    public void a17_logout() {
        signIn();
        SettingActivity settings = start(SettingActivity.class, new Intent());
        assertEquals("退出登录", text(settings, R.id.tv_save_outoflogin));
        // The exit row only opens a confirmation popup; the logout itself runs from that popup's
        // tv_exit button.
        click(settings, R.id.tv_save_outoflogin);
        popup(R.id.tv_exit).performClick();
        // An empty tel is what the start screen treats as signed out (see a4_routing in
        // StartLoginProfileTest).
        assertEquals("", pref("tel"));
        assertTrue(JPushInterface.isPushStopped(settings));
        assertEquals(LoginTypeSelectActivity.class.getName(), next());
        assertTrue(settings.isFinishing());
    }

    /** A15: support number and account from system_set; calling needs the permission; cache, agreement and version rows. */
    @Test
    public void a15_settings() {
        signIn();
        SettingActivity settings = start(SettingActivity.class, new Intent());
        assertEquals("400-800-1234", text(settings, R.id.tv_set_servicer));
        assertEquals("爱修人工程师", text(settings, R.id.tv_set_publicnum));
        assertEquals("点击授权", text(settings, R.id.tv_set_bind));
        // The first attempt runs without CALL_PHONE granted, so confirming the popup must only
        // toast and start no call.
        click(settings, R.id.ll_set_servicer);
        assertEquals("是否拨打客服电话？", ((TextView) popup(R.id.tv_pop)).getText().toString());
        popup(R.id.tv_clear).performClick();
        assertEquals("缺少拨打电话权限,请前往系统设置界面授权", lastToast());
        // Granting through the shadow application lets the same path reach the dial step; the row
        // is clicked again because the first popup was already used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(settings, R.id.ll_set_servicer);
        popup(R.id.tv_clear).performClick();
        // The call Intent is built from the number shown in tv_set_servicer: "400-800-1234"
        // becomes "tel:400-800-1234".
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        // The cache row's popup reuses the confirm id tv_clear; popup() picks the newest popup, so
        // the click lands on this dialog and not on the call dialog.
        click(settings, R.id.ll_set_clear);
        popup(R.id.tv_clear).performClick();
        assertEquals("清除缓存成功~", lastToast());
        click(settings, R.id.ll_yszc);
        Intent doc = nextStarted();
        assertEquals(ContractTemplateActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("隐私政策", doc.getStringExtra("title"));
        click(settings, R.id.lay_banben);
        // The version row asks the server, so the toast is read only after the request completes.
        waitForRequests();
        assertEquals("已经是最新版本了", lastToast());
    }

    /** A16: WeChat's auth answer (through WXEntryActivity) is sent to the server and the row turns 已授权. */
    @Test
    public void a16_authorizeWeChat() {
        signIn();
        SettingActivity settings = start(SettingActivity.class, new Intent());
        // errCode 0 is the WeChat SDK's success code, and code is the one-time auth code the app
        // forwards.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        // WXEntryActivity is created on its own and handed the reply directly; the SettingActivity
        // started above must still pick up the result, which the tv_set_bind check proves.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get().onResp(resp);
        waitForRequests();
        assertEquals("授权成功", lastToast());
        // The signed-in engineer is the first seeded account, so its weixinCode shows what the
        // request carried.
        assertEquals("wx-code-1", server.data("accounts").get(0).get("weixinCode").getAsString());
        assertEquals("已授权", text(settings, R.id.tv_set_bind));
    }

    /** A14: the masked phone, 设置 before a pay password exists, and the rows' screens. */
    @Test
    public void a14_accountSecurity() {
        signIn();
        AccountSaveActivity save = start(AccountSaveActivity.class, new Intent());
        // The mask keeps the first three and last four digits, with four stars between them.
        assertEquals("138****0001", text(save, R.id.tv_save_phone));
        assertEquals("设置", text(save, R.id.tv_save_paypsw));
        assertEquals("0", pref("bindFlag"));
        // While pref paypwd is unset, the row opens ChangePswActivity with ChangePayPsw "2", the
        // first-time mode used in a11_setPayPassword.
        click(save, R.id.ll_account_paypsw);
        Intent set = nextStarted();
        assertEquals(ChangePswActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("2", set.getStringExtra("ChangePayPsw"));
        // The login-password row reuses ForgetPswActivity with change "1", the mode that locks the
        // signed-in phone.
        click(save, R.id.li_account_loginpsw);
        Intent login = nextStarted();
        assertEquals(ForgetPswActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("change"));

        // Setting paypwd to "1" turns the same row into a route to ChangePayPswActivity, the
        // identity check before a change, without restarting the screen.
        PreferencesUtils.putString(save, "paypwd", "1");
        click(save, R.id.ll_account_paypsw);
        assertEquals(ChangePayPswActivity.class.getName(), next());
    }

    /** A11 first time: the withdrawal password is set and stored with the funds. */
    @Test
    public void a11_setPayPassword() {
        signIn();
        // Mode "2" saves the password with no SMS or ID step first.
        ChangePswActivity set = start(ChangePswActivity.class, new Intent().putExtra("ChangePayPsw", "2"));
        assertEquals("请设置提现密码", text(set, R.id.tv_cahnge_mark));
        assertTrue(masked(set, R.id.et_newpsw, R.id.et_surenewpsw));
        type(set, R.id.et_newpsw, "246810");
        type(set, R.id.et_surenewpsw, "246810");
        click(set, R.id.tv_changepsw_sure);
        waitForRequests();
        // The password is stored on this worker's funds record, and pref paypwd becomes "1", so
        // later clicks take the change path.
        assertEquals("246810", funds().get("payPwd").getAsString());
        assertEquals("1", pref("paypwd"));
    }

    /** A11 change: SMS code 33 and the verified ID number first, then the new password. */
    @Test
    public void a11_changePayPassword() {
        signIn();
        // Seeds both sides of an existing password: the pref that selects the change flow and a
        // known payPwd on the server record.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "paypwd", "1");
        JsonObject funds = funds();
        funds.addProperty("payPwd", "111111");
        ChangePayPswActivity verify = start(ChangePayPswActivity.class, new Intent());
        assertEquals(TEL, text(verify, R.id.et_changepay_phone));
        click(verify, R.id.tv_changepay_getma);
        waitForRequests();
        // The code is read from the server's record of the last SMS sent to TEL, so the getma
        // request must have finished first.
        type(verify, R.id.changepay_pwd, server.lastSmsCode(TEL));
        // An 18-digit number matching the verified identity; a different one is refused in
        // a11_payPasswordChecks.
        type(verify, R.id.ed_changepay_iccard, "110101199003077774");
        click(verify, R.id.tv_changepay);
        waitForRequests();
        // After verification the app starts ChangePswActivity in mode "1"; starting it from this
        // very Intent keeps any other extras it carries.
        Intent next = nextStarted();
        assertEquals("1", next.getStringExtra("ChangePayPsw"));
        ChangePswActivity change = start(ChangePswActivity.class, next);
        type(change, R.id.et_newpsw, "222222");
        type(change, R.id.et_surenewpsw, "222222");
        click(change, R.id.tv_changepsw_sure);
        waitForRequests();
        // funds is the same record object read before the flow, so the server's update shows on
        // it.
        assertEquals("222222", funds.get("payPwd").getAsString());
    }

    /** The pay password screens' checks, a wrong ID number and a change without the identity step. */
    @Test
    public void a11_payPasswordChecks() {
        signIn();
        ChangePayPswActivity verify = start(ChangePayPswActivity.class, new Intent());
        // Each local check stops the submit before any request: no code, then no ID number, then a
        // wrong ID length.
        click(verify, R.id.tv_changepay);
        assertEquals("请输入验证码！", lastToast());
        click(verify, R.id.tv_changepay_getma);
        waitForRequests();
        type(verify, R.id.changepay_pwd, server.lastSmsCode(TEL));
        click(verify, R.id.tv_changepay);
        assertEquals("请输入您的身份证号码！", lastToast());
        // 14 digits, neither 15 nor 18, so the length toast shows without contacting the server.
        type(verify, R.id.ed_changepay_iccard, "11010119900307");
        click(verify, R.id.tv_changepay);
        assertEquals("身份证号码长度应该为15位或18位。", lastToast());
        // 18 digits pass the length check, so this number reaches the server, which compares it
        // with the verified identity and refuses it.
        type(verify, R.id.ed_changepay_iccard, "110101199003070011");
        click(verify, R.id.tv_changepay);
        waitForRequests();
        assertEquals("身份证号与实名认证信息不一致", lastToast());

        // Mode "1" is opened directly, skipping the identity step, to show that the server refuses
        // an unverified change.
        ChangePswActivity change = start(ChangePswActivity.class, new Intent().putExtra("ChangePayPsw", "1"));
        click(change, R.id.tv_changepsw_sure);
        assertEquals("请设置新的密码！", lastToast());
        type(change, R.id.et_newpsw, "333333");
        click(change, R.id.tv_changepsw_sure);
        assertEquals("请再次输入密码！", lastToast());
        type(change, R.id.et_surenewpsw, "333334");
        click(change, R.id.tv_changepsw_sure);
        assertEquals("两次输入密码不一致！", lastToast());
        JsonObject funds = funds();
        // The old password is seeded just before the valid submit, so the last assertion proves
        // the refused request left it as it was.
        funds.addProperty("payPwd", "111111");
        type(change, R.id.et_surenewpsw, "333333");
        click(change, R.id.tv_changepsw_sure);
        waitForRequests();
        assertEquals("请先验证身份", lastToast());
        assertEquals("111111", funds.get("payPwd").getAsString());
    }

    /** A18: the about text from the server and the app's version. */
    @Test
    public void a18_aboutUs() {
        // No signIn: the about text loads for a signed-out user too.
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        assertEquals("爱修人是连接客户与维修工程师的服务平台。", text(about, R.id.tv_about));
        assertTrue(text(about, R.id.tv_version).startsWith("版本：V"));
    }

    /** A19: the topics list; a topic opens its detail, which loads its content by id. */
    @Test
    public void a19_help() {
        HelpListActivity list = start(HelpListActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_help_list);
        assertEquals(server.data("helpTopics").size(), rows.getAdapter().getItemCount());
        // Measuring with 0 (UNSPECIFIED) and laying out 1000×2000 px makes the RecyclerView bind
        // its rows; without a layout pass, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("如何提现", ((TextView) second.findViewById(R.id.tv_help_name)).getText().toString());
        second.performClick();
        // The detail screen takes the topic from the started Intent and loads its content by id
        // from the server.
        HelpDetailActivity detail = start(HelpDetailActivity.class, nextStarted());
        assertEquals("如何提现", text(detail, R.id.tv_lay_title));
        assertEquals("在我的资金中申请提现，需先设置提现密码。", text(detail, R.id.tv_content));
    }

    /** A20: a chosen type and the text without spaces are stored; thanks and the screen closes. */
    @Test
    public void a20_feedback() {
        signIn();
        FeedBackActivity feedback = start(FeedBackActivity.class, new Intent());
        GridView types = (GridView) feedback.findViewById(R.id.gv_feedback);
        assertEquals(3, types.getAdapter().getCount());
        click(feedback, R.id.tv_feed_save);
        assertEquals("请选择问题类型", lastToast());
        // Position 1, the second cell, is sent as type "2", one above the position.
        types.performItemClick(null, 1, 1);
        click(feedback, R.id.tv_feed_save);
        assertEquals("您输入您的宝贵意见", lastToast());
        // Spaces are removed before sending: "希望 增加 夜间模式" is stored as "希望增加夜间模式".
        type(feedback, R.id.ed_feedback, "希望 增加 夜间模式");
        click(feedback, R.id.tv_feed_save);
        waitForRequests();
        assertEquals("感谢您的反馈", lastToast());
        JsonObject stored = server.data("feedbacks").get(0);
        assertEquals("2", stored.get("type").getAsString());
        assertEquals("希望增加夜间模式", stored.get("content").getAsString());
        assertTrue(feedback.isFinishing());
    }

    /** A12: the old phone's SMS code (34) opens the new-phone screen, whose code moves the account to the new phone. */
    @Test
    public void a12_changeBoundPhone() {
        signIn();
        // A number other than the "oldphone" extra is refused locally, before any SMS request.
        ChangeBindPhoneActivity old = start(ChangeBindPhoneActivity.class, new Intent().putExtra("oldphone", TEL));
        type(old, R.id.et_forgetpsw_phone, "13800000002");
        click(old, R.id.tv_forgetpsw_getma);
        assertEquals("输入原的手机号码不正确！", lastToast());
        type(old, R.id.et_forgetpsw_phone, TEL);
        click(old, R.id.tv_forgetpsw_getma);
        waitForRequests();
        type(old, R.id.ppe_forgetpswpwd, server.lastSmsCode(TEL));
        click(old, R.id.tv_forgetpsw);
        waitForRequests();
        ChangeBindPhonenewActivity fresh = start(ChangeBindPhonenewActivity.class, nextStarted());
        // Typing the old number on the new-phone screen counts as no new number at all.
        type(fresh, R.id.et_forgetpsw_phone, TEL);
        click(fresh, R.id.tv_forgetpsw);
        assertEquals("请输入新的手机号码！", lastToast());
        type(fresh, R.id.et_forgetpsw_phone, "13900000003");
        click(fresh, R.id.tv_forgetpsw_getma);
        waitForRequests();
        // The new phone's own code completes the move, and both the local tel pref and the server
        // account take the new number.
        type(fresh, R.id.ppe_forgetpswpwd, server.lastSmsCode("13900000003"));
        click(fresh, R.id.tv_forgetpsw);
        waitForRequests();
        assertEquals("13900000003", pref("tel"));
        assertEquals("13900000003", server.data("accounts").get(0).get("tel").getAsString());
        // NeedRefresh is a static field, and statics outlive a test in the same JVM, so it is set
        // back to 0 to keep later tests from seeing this flow's value.
        utils.Params.NeedRefresh = 0;
    }

    /** A12: the stored phone is shown as stored, so its code is sent without retyping the number. */
    @Test
    public void a12_storedPhoneGetsItsCode() {
        signIn();
        ChangeBindPhoneActivity old = start(ChangeBindPhoneActivity.class, new Intent().putExtra("oldphone", TEL));
        assertEquals(TEL, text(old, R.id.et_forgetpsw_phone));
        click(old, R.id.tv_forgetpsw_getma);
        waitForRequests();
        // A non-null code shows that the SMS request for TEL was sent from the prefilled field.
        assertTrue(server.lastSmsCode(TEL) != null);
    }

    /** Draws the gesture through the nodes (1-9, rows of three) of a 900 px lock view. */
    private static void draw(View lock, int... nodes) {
        // Exactly 900×900 px makes each of the three columns and rows 300 px wide, so node centres
        // fall at 150, 450 and 750.
        lock.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        lock.layout(0, 0, 900, 900);
        for (int i = 0; i < nodes.length; i++) {
            // Node n maps to column (n−1) % 3 and row (n−1) / 3; node 5 gives (1, 1), so x = y =
            // 450, and node 7 gives (0, 2), so (150, 750).
            float x = 150 + 300 * ((nodes[i] - 1) % 3);
            float y = 150 + 300 * ((nodes[i] - 1) / 3);
            // The first node is sent as DOWN and each later one as MOVE, so the view receives one
            // continuous stroke.
            lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The UP ends the stroke, so the whole sequence is in before the test reads the result.
        lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * A13 (the unlock half; the gesture is set through the legacy gesture_set.rm, which names no
     * account): a wrong gesture is refused on the device; the stored one logs in (type 2), and an
     * incomplete profile then opens InformationEditActivity.
     */
    @Test
    public void a13_gestureUnlock() {
        // The server account and the local SSPsw both hold "1235"; drawing 1-2-3 differs and is
        // refused on the device, while 1-2-3-5 matches.
        server.data("accounts").get(0).addProperty("gesturePwd", "1235");
        // No signIn here: the phone pref supplies the number, and tel should only become TEL
        // through the gesture login.
        prefs("phone", TEL);
        prefs("SSPsw", "1235");
        DeblockingActivity lock = start(DeblockingActivity.class, new Intent());
        draw(lock.findViewById(R.id.lock_view), 1, 2, 3);
        assertEquals("手势密码错误！", lastToast());
        draw(lock.findViewById(R.id.lock_view), 1, 2, 3, 5);
        waitForRequests();
        assertEquals(TEL, pref("tel"));
        assertEquals(MainActivity.class.getName(), next());

        // validateResult "0" marks the profile incomplete, which routes to the edit screen as in
        // a4_routing.
        server.data("accounts").get(0).addProperty("validateResult", "0");
        // A new DeblockingActivity is started because the first one already moved on to
        // MainActivity.
        lock = start(DeblockingActivity.class, new Intent());
        draw(lock.findViewById(R.id.lock_view), 1, 2, 3, 5);
        waitForRequests();
        Intent edit = nextStarted();
        assertEquals(InformationEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("common", edit.getStringExtra("type"));
    }

    /** A13 (setting): the drawn gesture is saved for the engineer through the legacy gesture_set.rm and kept as SSPsw. */
    @Test
    public void a13_gestureSet() {
        signIn();
        PasswordlockscreenActivity set = start(PasswordlockscreenActivity.class, new Intent());
        // Nodes 1-4-7 run down the left column and 8 is the middle of the bottom row, so the saved
        // gesture is "1478".
        draw(set.findViewById(R.id.lock_9_view), 1, 4, 7, 8);
        waitForRequests();
        assertEquals("手势密码设置成功！", lastToast());
        assertEquals("1478", pref("SSPsw"));
        // The first seeded account is the signed-in engineer, so its gesturePwd shows the saved
        // value.
        assertEquals("1478", server.data("accounts").get(0).get("gesturePwd").getAsString());
        assertTrue(set.isFinishing());
    }
}
