package com.ixreren.worker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;
import share.HttpIP;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in, points the app's settings at it, signs in a seeded account the way
 * login stores it, and waits for requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String TEL = "13800000001";
    protected static final String WORKER_ID = "10001";
    protected BackendStandIn server;

    @Before
    public void startServer() throws Exception {
        server = new BackendStandIn();
        server.start();
        RequesterUtil.httpUrl = server.url();
        HttpIP.Base_IpXX = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void signIn() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "tel", TEL);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "workerId", WORKER_ID);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "login_type", "0");
    }

    /** Runs the main looper until the app's requests are answered and nothing more is queued. */
    protected void waitForRequests() {
        waitForRequests(server);
    }

    public static void waitForRequests(BackendStandIn server) {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        long served = -1;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            long now = server.served();
            quiet = now == served && server.busy() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            served = now;
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        waitForRequests();
        return controller.get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
