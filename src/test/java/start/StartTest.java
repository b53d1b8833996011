/*
 * Drives the app through scripted text actions and checks what it prints. session puts the fixed
 * login path TO_LOGIN before a test's own actions, one action per line, and feeds them to
 * StartSession. It then returns that run's UTF-8 output. lastScreen cuts the output down to the
 * last screen's block, which starts with "== " and the activity's name. The tests find the echoed
 * actions ("> ...") to slice the output per step and check shown texts, toasts and popups. They
 * read the saved preferences through PreferencesUtils with the Robolectric application.
 */
package start;

import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The first path of a new user, through the start and the app's own screens: the agreement, the
 * guide, the login prompt, the login type and the login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Every session starts with these steps, which end on the login screen with the phone filled
     * in; each test adds its own password and tap. The first test expects this phone number to be
     * saved as tel.
     */
    private static final String[] TO_LOGIN = {"tap btn_confirm", "tap 跳过", "swipe left", "swipe left", "tap iv_image",
            "wait 2", "tap iv_close", "tap rb_mykongjian", "tap tv_login", "tap bt_person_login", "type et_login_phone 13800000001"};

    private static String lastScreen(String... actions) throws Exception {
        String printed = session(actions);
        // With no screen heading in the output, lastIndexOf gives -1 and the +1 turns it into 0,
        // so the whole output comes back; otherwise the cut starts at the "==" of the last
        // heading, without its newline.
        return printed.substring(printed.lastIndexOf("\n== ") + 1);
    }

    /** What the start prints for the path to the login screen and then the actions. */
    private static String session(String... actions) throws Exception {
        // Each action ends with a newline so the reader gets one action per line, the login path
        // first and the test's actions after it.
        StringBuilder script = new StringBuilder();
        for (String line : TO_LOGIN) {
            script.append(line).append('\n');
        }
        for (String line : actions) {
            script.append(line).append('\n');
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is written and read back with the same UTF-8 charset so the Chinese texts in
        // the assertions compare equal.
        new StartSession().session(new BufferedReader(new StringReader(script.toString())), new PrintStream(bytes, true, "UTF-8"));
        return bytes.toString("UTF-8");
    }

    @Test
    public void launcherLeadsToMainActivityAfterLogin() throws Exception {
        String screen = lastScreen("type et_login_psw 123456", "tap tv_login");

        // The printed screen is the assertion's message, so a failure shows what the app showed
        // instead.
        assertTrue(screen, screen.startsWith("== com.ixreren.worker.MainActivity"));
        assertEquals("13800000001", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "tel"));
        assertEquals("10001", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "workerId"));
    }

    @Test
    public void wrongPasswordGetsTheAppsError() throws Exception {
        String screen = lastScreen("type et_login_psw 111111", "tap tv_login");

        assertTrue(screen, screen.startsWith("== com.ixreren.worker.LoginActivity"));
        assertTrue(screen, screen.contains("toast: 账号或密码错误"));
        // TextUtils.isEmpty is true for both null and the empty string, so this holds whether the
        // failed login saved no phone at all or an empty one.
        assertTrue(TextUtils.isEmpty(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "tel")));
    }

    @Test
    public void tabsLoadTheirFirstDataAndLogOutLeadsToTheLoginType() throws Exception {
        String printed = session("type et_login_psw 123456", "tap tv_login", "wait 1",
                "tap iv_close", "tap rb_myorder", "wait 5", "tap rb_mymess", "wait 1", "tap rb_mykongjian", "wait 1",
                "tap tv_lay_set", "tap tv_save_outoflogin", "tap tv_exit");
        // TO_LOGIN already taps tv_login once, so lastIndexOf is needed to start at the tap that
        // follows the password.
        String afterLogin = printed.substring(printed.lastIndexOf("> tap tv_login"));
        String home = afterLogin.substring(0, afterLogin.indexOf("> tap rb_myorder"));
        // Each slice runs from one echoed action to the next; if a marker is missing or out of
        // order, substring throws instead of failing an assertion.
        String orders = afterLogin.substring(afterLogin.indexOf("> tap rb_myorder"), afterLogin.indexOf("> tap rb_mymess"));
        String workbench = afterLogin.substring(afterLogin.indexOf("> tap rb_mymess"), afterLogin.indexOf("> tap rb_mykongjian"));
        String space = afterLogin.substring(afterLogin.indexOf("> tap rb_mykongjian"), afterLogin.indexOf("> tap tv_lay_set"));

        assertTrue(home, home.startsWith("> tap tv_login\n== com.ixreren.worker.MainActivity"));
        assertTrue(home, home.contains("[tv_location_city] 上海市"));
        assertTrue(home, home.contains("[tv_title_item_home] "));
        assertTrue(orders, orders.contains("[tv_waitOrder_type_name] "));
        assertTrue(workbench, workbench.contains("[tv_month] "));
        assertTrue(workbench, workbench.contains("1单"));
        assertTrue(space, space.contains("[tv_space_name] "));
        String last = printed.substring(printed.lastIndexOf("\n== ") + 1);
        assertTrue(last, last.startsWith("== com.ixreren.worker.login.LoginTypeSelectActivity"));
        assertTrue(TextUtils.isEmpty(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "tel")));
    }

    /** G29: the phone plays a training video to its end; the study is recorded, so the list shows it learnt. */
    @Test
    public void trainingVideoPlaysToItsEnd() throws Exception {
        String printed = session("type et_login_psw 123456", "tap tv_login", "wait 1", "tap iv_close", "tap rb_mykongjian",
                "tap 在线培训", "tap 高空作业安全", "tap 继续观看", "wait 5", "wait 6", "tap 返回");
        // The first slice is what is printed after 5 seconds of playing, expected to read 00:05;
        // the second, after 6 more seconds, should carry the end message.
        String half = printed.substring(printed.indexOf("> wait 5"), printed.indexOf("> wait 6"));
        String end = printed.substring(printed.indexOf("> wait 6"), printed.indexOf("> tap 返回"));

        assertTrue(half, half.contains("[tv_current] 00:05"));
        assertTrue(end, end.contains("[tv_content] 您已观看完毕！"));
        String last = printed.substring(printed.lastIndexOf("\n== ") + 1);
        assertTrue(last, last.startsWith("== com.ixreren.worker.trainOnLine.TrainVideoGroupActivity") && last.contains("[tv_content] 已学习"));
    }

    /**
     * The home's ad popup, shown after the user has gone on to the messages, stays with the home screen: the order
     * opened from a message shows its own booking popup. A scroll of a row where nothing moves opens nothing.
     */
    @Test
    public void popupsShowOnTheirOwnScreenAndAScrollThatMovesNothingTapsNothing() throws Exception {
        String printed = session("type et_login_psw 123456", "tap tv_login", "tap rl_msg", "pick 订单待预约", "tap 我知道了",
                "back", "back", "back", "tap iv_close", "tap rb_mykongjian", "tap li_space_master", "scroll down ll_mp_zj");
        String booking = printed.substring(printed.indexOf("> tap 我知道了"), printed.indexOf("> back"));
        // The last back and the last iv_close are taken because TO_LOGIN has an iv_close tap of
        // its own; the slice is where the third back lands.
        String home = printed.substring(printed.lastIndexOf("> back"), printed.lastIndexOf("> tap iv_close"));

        assertTrue(booking, booking.contains("popup:") && booking.contains("[tv_submit] 确定") && booking.contains("[wv_start] "));
        // The popup must be listed directly under the MainActivity heading, indented three spaces,
        // which ties it to that screen and not to the order screen.
        assertTrue(home, home.contains("== com.ixreren.worker.MainActivity\n   popup:\n   [iv_close]"));
        String last = printed.substring(printed.lastIndexOf("\n== ") + 1);
        // Ending on the visiting card screen shows that the scroll of ll_mp_zj opened nothing
        // further.
        assertTrue(last, last.startsWith("== com.ixreren.worker.MyVisitingCardActivity"));
    }
}
