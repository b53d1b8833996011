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
    private static final String[] TO_LOGIN = {"tap btn_confirm", "swipe left", "swipe left", "tap iv_image",
            "tap rb_mykongjian", "tap tv_login", "tap bt_person_login", "type et_login_phone 13800000001"};

    private static String lastScreen(String... actions) throws Exception {
        StringBuilder script = new StringBuilder();
        for (String line : TO_LOGIN) {
            script.append(line).append('\n');
        }
        for (String line : actions) {
            script.append(line).append('\n');
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new StartSession().session(new BufferedReader(new StringReader(script.toString())), new PrintStream(bytes, true, "UTF-8"));
        String printed = bytes.toString("UTF-8");
        return printed.substring(printed.lastIndexOf("\n== ") + 1);
    }

    @Test
    public void launcherLeadsToMainActivityAfterLogin() throws Exception {
        String screen = lastScreen("type et_login_psw 123456", "tap tv_login");

        assertTrue(screen, screen.startsWith("== com.ixreren.worker.MainActivity"));
        assertEquals("13800000001", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "tel"));
        assertEquals("10001", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "workerId"));
    }

    @Test
    public void wrongPasswordGetsTheAppsError() throws Exception {
        String screen = lastScreen("type et_login_psw 111111", "tap tv_login");

        assertTrue(screen, screen.startsWith("== com.ixreren.worker.LoginActivity"));
        assertTrue(screen, screen.contains("toast: 账号或密码错误"));
        assertTrue(TextUtils.isEmpty(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "tel")));
    }
}
