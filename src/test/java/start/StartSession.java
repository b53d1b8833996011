package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ixreren.worker.AppTestBase;
import server.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a phone: starts the launcher activity from the manifest, keeps the activity
 * stack, prints each screen (activity, dialog, visible texts with their view ids) and carries out
 * one action a line. As the phone, it grants the permissions the app asks for, its GPS reports a
 * place (Shanghai, or the last `gps LAT LNG`) and its clock runs animations out after each action.
 * The actions (see README.md): tap ID|TEXT, long ID|TEXT, pick [LIST] N|TEXT, scroll down|up [ID],
 * wheel ID|TEXT N, type ID TEXT, enter ID, swipe left|right, back, wait [SECONDS], restart, png FILE,
 * sms TEL, gps LAT LNG, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp", shadows = {StartSession.PhoneLocationManager.class,
        StartSession.PhonePdfRenderer.class, StartSession.PhonePdfPage.class})
public class StartSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<WebView, String> pages = new WeakHashMap<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    private BackendStandIn server;
    private Application app;
    private PrintStream out;
    private LocationManager gps;
    private Intent launcher;
    private Canvas screen;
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
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        screen = new Canvas(Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888));
        launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        push(launcher);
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
            case "long":
                View view = find(root, line.substring(words[0].length()).trim());
                if (view == null) {
                    out.println("! nothing to " + line);
                    break;
                }
                // the finger's view: the first one up that takes the touch, or a list's row
                boolean press = words[0].equals("long");
                while (!(press ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View
                        && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (press) {
                    view.performLongClick();
                } else if (view.getParent() instanceof AdapterView) {
                    clickRow((AdapterView<?>) view.getParent(), ((AdapterView<?>) view.getParent()).getPositionForView(view));
                } else {
                    view.performClick();
                }
                break;
            case "pick":
                pick(root, line.substring(4).trim());
                break;
            case "scroll":
                // a finger drawn over most of the shown part of the list or screen
                int way = "up".equals(words[1]) ? -1 : 1;
                View list = words.length > 2 ? find(root, words[2]) : scrollable(root, way);
                if (list == null || !drag(list, -0.7f * way)) {
                    out.println("! nothing shown to scroll");
                }
                break;
            case "wheel":
                // a finger turns the wheel a row at a time; the wheels show five rows
                View wheel = find(root, words[1]);
                int turns = Integer.parseInt(words[2]);
                for (int i = 0; i < Math.abs(turns); i++) {
                    if (wheel == null || !drag(wheel, -Math.signum(turns) * wheel.getHeight() / 5f)) {
                        out.println("! no wheel shown: " + words[1]);
                        break;
                    }
                }
                break;
            case "type":
            case "enter":
                View field = find(root, words[1]);
                if (!(field instanceof TextView)) {
                    out.println("! no field " + words[1]);
                } else if (words[0].equals("type")) {
                    ((TextView) field).setText(words.length > 2 ? words[2] : "");
                } else {
                    // the keyboard's action key, as the keyboard learns it from the field
                    EditorInfo info = new EditorInfo();
                    field.onCreateInputConnection(info).performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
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
                // the back key goes to the window that has the focus
                PopupWindow popup = popup();
                View window = popup != null && !popup.isFocusable() ? (dialog() != null ? dialog().getWindow().getDecorView()
                        : top().getWindow().getDecorView()) : root.getRootView();
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                // the phone's clock and its GPS go on, in quarter seconds
                for (int step = (int) (4 * Double.parseDouble(words.length > 1 ? words[1] : "1")); step > 0; step--) {
                    locate();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                    Thread.sleep(100);
                }
                break;
            case "restart":
                // the app's screens closed, then its icon on the launcher tapped; its stored data stays
                while (!stack.isEmpty()) {
                    intents.pop();
                    close(stack.pop());
                }
                push(launcher);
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
                out.println("! actions: tap ID|TEXT, long ID|TEXT, pick [LIST] N|TEXT, scroll down|up [ID], wheel ID|TEXT N, type ID TEXT, "
                        + "enter ID, swipe left|right, back, wait [SECONDS], restart, png FILE, sms TEL, gps LAT LNG, quit");
        }
    }

    /** Taps row N (from 0) or the row showing TEXT of the list LIST, or of the first shown list that has it. */
    private void pick(View root, String what) {
        String[] words = what.split("\\s+", 2);
        int id = words.length > 1 ? app.getResources().getIdentifier(words[0], "id", app.getPackageName()) : 0;
        String row = id != 0 ? words[1] : what;
        for (AdapterView<?> list : lists(root, id, new ArrayList<AdapterView<?>>())) {
            for (int i = 0; i < list.getCount(); i++) {
                if (row.matches("\\d+") ? i == Integer.parseInt(row) : find(list.getAdapter().getView(i, null, list), row, 0) != null) {
                    clickRow(list, i);
                    return;
                }
            }
        }
        out.println("! no row " + what);
    }

    /** The list's own item click for the row, scrolled into view first if it is not laid out. */
    private static void clickRow(AdapterView<?> list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    /**
     * A finger put down on the middle of the shown part of the view, drawn by dy (in pixels, or
     * in parts of the shown height if under 1) and held there before it is lifted.
     */
    private static boolean drag(View view, float dy) {
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || shown.height() < 2) {
            return false;
        }
        float move = Math.abs(dy) < 1 ? dy * shown.height() : dy;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = shown.exactCenterY() + move * (Math.min(step, 10) / 10f - 0.5f);
            MotionEvent event = MotionEvent.obtain(down, down + 20 * step + (step == 11 ? 200 : 0), action, shown.exactCenterX(), y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        return true;
    }

    /**
     * Runs the phone's clock (animations run out), the looper and the network until quiet, then
     * follows started and finished activities.
     */
    private void settle() {
        for (int round = 0; round < 50; round++) {
            long served = server.served();
            locate();
            // the screen draws a frame each 50 ms, so scrolls and pages move on
            for (int frame = 0; frame < 6 && top() != null; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                top().getWindow().getDecorView().draw(screen);
                root().getRootView().draw(screen);
                loadPages(top().getWindow().getDecorView());
            }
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
            if (server.served() == served) {
                return;
            }
        }
    }

    /** The phone's web views finish loading what they were given: their chrome client hears 100%. */
    private void loadPages(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.equals(pages.put(web, url)) && shadowOf(web).getWebChromeClient() != null) {
                shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The phone's GPS reports where it is. */
    private void locate() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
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

    /** The newest dialog still showing over the top activity (a later one may have closed already). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && (owner(dialog) == null || owner(dialog) == top())) {
                return dialog;
            }
        }
        return null;
    }

    /** The activity whose window a dialog shows on: its owner, or the activity its context wraps. */
    private static Activity owner(Dialog dialog) {
        Context context = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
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
        } else if (view.getContentDescription() != null) {
            out.println(indent + (id == null ? "" : "[" + id + "] ") + view.getContentDescription());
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

    /** The first shown view with the id, or else showing the text; pages a pager does not show are skipped. */
    private static View find(View view, String text, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (id != 0 && view.getId() == id) {
            return view;
        }
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (id == 0 && shown != null && text.contentEquals(shown)) {
            return view;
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

    /** The shown lists (with the id, if not 0); pages a pager does not show are skipped. */
    private static List<AdapterView<?>> lists(View view, int id, List<AdapterView<?>> found) {
        if (view.getVisibility() == View.VISIBLE && view instanceof AdapterView && (id == 0 || view.getId() == id)) {
            found.add((AdapterView<?>) view);
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!(view instanceof ViewPager) || group.getChildAt(i).getLeft() == view.getScrollX()) {
                    lists(group.getChildAt(i), id, found);
                }
            }
        }
        return found;
    }

    /** The first view on the screen that can scroll that way (1 down, -1 up). */
    private static View scrollable(View view, int way) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.canScrollVertically(way)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = view instanceof ViewPager && group.getChildAt(i).getLeft() != view.getScrollX() ? null
                        : scrollable(group.getChildAt(i), way);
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

    /**
     * The phone's location service: its GPS keeps reporting, so a new GPS listener gets a fix at once,
     * before the location library's network lookup (which fails here: no cells, no wifi) answers.
     */
    @Implements(LocationManager.class)
    public static class PhoneLocationManager extends ShadowLocationManager {
        @Implementation
        @Override
        protected void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
            super.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
            Location last = getLastKnownLocation(provider);
            if (last != null) {
                Location fix = new Location(last);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                if (looper == Looper.myLooper()) {
                    listener.onLocationChanged(fix);
                } else {
                    new Handler(looper).post(() -> listener.onLocationChanged(fix));
                }
            }
        }
    }

    /**
     * The phone's PDF renderer, whose engine (pdfium) is native and absent here: a plain stand-in
     * that gives the document's pages (counted in the file) at A4 size, left blank.
     */
    @Implements(PdfRenderer.class)
    public static class PhonePdfRenderer {
        @RealObject
        private PdfRenderer renderer;
        private int pages;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            byte[] bytes = new byte[(int) input.getStatSize()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(input.getFileDescriptor()))) {
                in.readFully(bytes);
            }
            Matcher page = Pattern.compile("/Type\\s*/Page(?![a-z])").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
            while (page.find()) {
                pages++;
            }
            if (pages == 0) {
                throw new IOException("not a PDF");
            }
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
        }
    }

    /** A page of the stand-in renderer: A4 in points; rendering leaves the bitmap as it is. */
    @Implements(PdfRenderer.Page.class)
    public static class PhonePdfPage {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return 595;
        }

        @Implementation
        protected int getHeight() {
            return 842;
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
