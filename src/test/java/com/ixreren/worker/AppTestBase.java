package com.ixreren.worker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import nohttp.CallServer;
import server.BackendStandIn;
import share.Const;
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

    /**
     * ButterKnife's and OnMultOnClickListener's click debounces, the app's EventBus, the flag of a
     * login prompt showing and FileProvider's paths (roots in the test's own folders) are static:
     * each test starts with fresh ones.
     */
    @Before
    public void freshStatics() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field last = utils.OnMultOnClickListener.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field prompt = nohttp.CustomHttpListener.class.getDeclaredField("isShow");
        prompt.setAccessible(true);
        prompt.setBoolean(null, false);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @Before
    public void startServer() throws Exception {
        server = new BackendStandIn();
        server.start();
        pointAt(server.url());
    }

    /**
     * Points the app's settings at url: RequesterUtil.httpUrl, and HttpIP's legacy addresses, which
     * are built from Base_IpXX when that class loads; the JVM's plain-HTTP requests for other hosts
     * (the files the code names) go to it as their proxy, and so do its https ones, in plain HTTP
     * (there is no outside TLS host here).
     */
    public static void pointAt(String url) throws IllegalAccessException {
        RequesterUtil.httpUrl = url;
        java.net.URI uri = java.net.URI.create(url);
        System.setProperty("http.proxyHost", uri.getHost());
        System.setProperty("http.proxyPort", String.valueOf(uri.getPort()));
        System.setProperty("http.nonProxyHosts", "127.0.0.1|localhost");
        if (System.getProperty("https.viaStandIn") == null) {
            System.setProperty("https.viaStandIn", "true");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL https) throws IOException {
                    return new URL("http", https.getHost(), https.getPort(), https.getFile()).openConnection();
                }
            });
        }
        String old = HttpIP.Base_IpXX;
        for (Field field : HttpIP.class.getFields()) {
            Object value = field.get(null);
            if (Modifier.isStatic(field.getModifiers()) && value instanceof String && ((String) value).startsWith(old)) {
                field.set(null, url + ((String) value).substring(old.length()));
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void signIn() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "tel", TEL);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "workerId", WORKER_ID);
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login_type", Const.person_login);
    }

    /** Runs the main looper until the app's requests are answered and nothing more is queued. */
    protected void waitForRequests() {
        waitForRequests(server);
    }

    public static void waitForRequests(BackendStandIn server) {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        long served = -1;
        RequestQueue queue = appQueue();
        while (quiet < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            long now = server.served();
            quiet = now == served && server.busy() == 0 && queue.unFinishSize() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            served = now;
        }
    }

    /** The app's one request queue, where a request may wait before it reaches the server. */
    static RequestQueue appQueue() {
        try {
            Field queue = CallServer.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            return (RequestQueue) queue.get(CallServer.getRequestInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for an upload to reach the object store: the SDK sends it from its own threads, after the token's reply. */
    protected void waitForUpload() {
        waitForUploads(1);
    }

    /** Waits until the object store holds files uploads. */
    protected void waitForUploads(int files) {
        for (int i = 0; i < 20 && server.data("ossFiles").size() < files; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitForRequests();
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

    /** A click, with what the main thread has posted run before and after it, as between real taps. */
    protected static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn up the refresh layout, its rows scrolled to their end: a load-more, answered. */
    protected void pullUp(View refresh, RecyclerView rows) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 50, 0));
        waitForRequests();
    }

    /**
     * A pull-up that the server refuses (the app signed in as no engineer it knows), then the same
     * pull-up signed in again; the refusal's login prompt is closed.
     */
    protected void pullUpRefusedThenAgain(Runnable pullUp) {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "tel", "13800009999");
        pullUp.run();
        signIn();
        pullUp.run();
        loginPrompt().findViewById(R.id.tv_cancel).performClick();
    }

    /** The login prompt that shows (the dialog with its 登录 button, tv_login), or null. */
    protected static Dialog loginPrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_login) != null) {
                return dialog;
            }
        }
        return null;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
