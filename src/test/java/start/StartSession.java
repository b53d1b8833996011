package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import com.ixreren.worker.AppTestBase;
import server.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a phone: starts the launcher activity from the manifest, keeps the activity
 * stack, prints each screen (activity, dialog, visible texts with their view ids) and carries out
 * one action a line. As the phone, it grants the permissions the app asks for and its GPS reports a
 * place (Shanghai, or the last `gps LAT LNG`). The actions:
 * tap ID|TEXT, type ID TEXT, swipe left|right (a page pager), back, wait [SECONDS], png FILE,
 * sms TEL (the stand-in's last code), gps LAT LNG, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    private BackendStandIn server;
    private Application app;
    private PrintStream out;
    private LocationManager gps;
    private double latitude = 31.2304;
    private double longitude = 121.4737;

    @Test
    public void run() throws Exception {
        String input = System.getProperty("start.input");
        session(new BufferedReader(new InputStreamReader(
                input == null ? System.in : new FileInputStream(input), StandardCharsets.UTF_8)), System.out);
    }

    /** Starts the app and carries out the actions read from in, printing to out. */
    public void session(BufferedReader in, PrintStream out) throws Exception {
        this.out = out;
        server = new BackendStandIn();
        server.start();
        AppTestBase.pointAt(server.url());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        push(launch);
        settle();
        print();
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                act(line);
            } catch (RuntimeException e) {
                out.println("! " + e);
            }
            settle();
            print();
        }
        server.stop();
    }

    private void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        View root = root();
        switch (words[0]) {
            case "tap":
                View view = find(root, line.substring(4).trim());
                if (view == null) {
                    out.println("! nothing to tap: " + line.substring(4).trim());
                } else {
                    view.performClick();
                }
                break;
            case "type":
                View field = find(root, words[1]);
                if (field instanceof TextView) {
                    ((TextView) field).setText(words.length > 2 ? words[2] : "");
                } else {
                    out.println("! no field " + words[1]);
                }
                break;
            case "swipe":
                ViewPager pager = pager(root);
                if (pager == null) {
                    out.println("! no pages to swipe");
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + ("right".equals(words[1]) ? -1 : 1), false);
                }
                break;
            case "back":
                Dialog dialog = dialog();
                PopupWindow popup = popup();
                if (popup != null) {
                    popup.dismiss();
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                // the phone's clock and its GPS go on, in quarter seconds
                for (int step = (int) (4 * Double.parseDouble(words.length > 1 ? words[1] : "1")); step > 0; step--) {
                    locate();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                    Thread.sleep(100);
                }
                break;
            case "png":
                View decor = root.getRootView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                out.println("saved " + words[1]);
                break;
            case "gps":
                latitude = Double.parseDouble(words[1]);
                longitude = Double.parseDouble(words[2]);
                break;
            case "sms":
                out.println("sms code for " + words[1] + ": " + server.lastSmsCode(words[1]));
                break;
            default:
                out.println("! actions: tap ID|TEXT, type ID TEXT, swipe left|right, back, wait [SECONDS], png FILE, sms TEL, gps LAT LNG, quit");
        }
    }

    /** Runs the looper and the network until quiet, then follows started and finished activities. */
    private void settle() {
        for (int round = 0; round < 50; round++) {
            locate();
            AppTestBase.waitForRequests(server);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                push(next);
                continue;
            }
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null && (top.get().isFinishing() || top.get().isDestroyed())) {
                pop();
                continue;
            }
            return;
        }
    }

    /** The phone's GPS reports where it is. */
    private void locate() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(here);
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                out.println("(outside the app: " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            out.println("(outside the app: " + component.getClassName() + ")");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> old = stack.pop();
                intents.pop();
                close(old);
            }
        } else if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        intents.push(intent);
    }

    private void pop() {
        ActivityController<? extends Activity> done = stack.pop();
        Intent started = intents.pop();
        close(done);
        ActivityController<? extends Activity> back = stack.peek();
        if (back == null) {
            return;
        }
        if (back.get().isFinishing()) {
            return;
        }
        try {
            shadowOf(back.get()).receiveResult(started, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without a request code: nothing to deliver
        }
        back.restart().resume();
    }

    private static void close(ActivityController<? extends Activity> controller) {
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already past that state
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private View root() {
        PopupWindow popup = popup();
        if (popup != null) {
            return popup.getContentView();
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private void print() {
        Activity top = top();
        out.println("== " + (top == null ? "(no activity)" : top.getClass().getName()));
        if (top == null) {
            return;
        }
        if (popup() != null) {
            out.println("   popup:");
        } else if (dialog() != null) {
            out.println("   dialog: " + dialog().getClass().getName());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.println("   toast: " + toast);
            ShadowToast.reset();
        }
        texts(root(), "   ");
    }

    private void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? name(view.getId()) : null;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0 || view instanceof EditText || id != null) {
                out.println(indent + (id == null ? "" : "[" + id + "] ") + (view instanceof EditText ? "edit: " : "") + text);
            }
        } else if (id != null && view.isClickable()) {
            out.println(indent + "[" + id + "] (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!(view instanceof ViewPager) || group.getChildAt(i).getLeft() == view.getScrollX()) {
                    texts(group.getChildAt(i), indent);
                }
            }
        }
    }

    private String name(int id) {
        if (id < 0x01000000) {
            return null;
        }
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private View find(View root, String what) {
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        return find(root, what, id);
    }

    /** The first shown view with the id, or else with the text; pages a pager does not show are skipped. */
    private static View find(View view, String text, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (id != 0 && view.getId() == id) {
            return view;
        }
        if (id == 0 && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof ViewPager && child.getLeft() - view.getScrollX() != 0) {
                    continue;
                }
                View found = find(child, text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
