package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.VideoView;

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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
 * place (Shanghai, or the last `gps LAT LNG`), its camera takes plain pictures, its gallery holds
 * a few, its player plays videos, and its clock runs only as long as an action needs (animations, a
 * frame or two).
 * The actions (see README.md): tap ID [N]|TEXT, long ID|TEXT, pick [LIST] N|TEXT, scroll down|up [ID],
 * wheel ID|TEXT N, type ID TEXT, enter ID, swipe left|right, back, wait [SECONDS], restart, photos [N],
 * png FILE, sms TEL, gps LAT LNG, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp", shadows = {StartSession.PhoneLocationManager.class,
        StartSession.PhonePdfRenderer.class, StartSession.PhonePdfPage.class})
public class StartSession {
    private static final ComponentName CAMERA = new ComponentName("com.android.camera", "com.android.camera.Camera");
    private static final ComponentName GALLERY = new ComponentName("com.android.gallery", "com.android.gallery.Pick");
    /** A short video as the camera saves it: an MP4 file that holds only its type. */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
    /** How long each video the phone plays runs, in ms. */
    private static final int VIDEO_LENGTH = 10000;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<WebView, String> pages = new WeakHashMap<>();
    /** The popups the app has shown, oldest first, each until it is dismissed. */
    private final List<PopupWindow> popups = new ArrayList<>();
    /** When the phone's player last looked at each shown video (its clock, in ms). */
    private final Map<VideoView, Long> played = new WeakHashMap<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    private BackendStandIn server;
    private Application app;
    private PrintStream out;
    private LocationManager gps;
    private Intent launcher;
    private Canvas screen;
    /** The app's request that the gallery shows for, until the user picks or goes back. */
    private Intent gallery;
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
        // its shared storage holds the apps' own folders (Android/data/PACKAGE), its camera app and its
        // gallery, with a few plain pictures
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        camera.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(CAMERA);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(CAMERA, camera);
        IntentFilter pictures = new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*");
        pictures.addCategory(Intent.CATEGORY_DEFAULT);
        pictures.addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(GALLERY);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(GALLERY, pictures);
        PhoneGallery.folder = Files.createTempDirectory("gallery").toFile();
        for (int i = 0; i < PhoneGallery.COLOURS.length; i++) {
            try (OutputStream file = new FileOutputStream(new File(PhoneGallery.folder, i + ".jpg"))) {
                picture(PhoneGallery.COLOURS[i]).compress(Bitmap.CompressFormat.JPEG, 90, file);
            }
        }
        Robolectric.setupContentProvider(PhoneGallery.class, PhoneGallery.AUTHORITY);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the screen's frames come as the clock runs, not ahead of it (animations and countdowns take their time)
        ShadowChoreographer.setPaused(true);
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
        if (gallery != null && !words[0].matches("photos|back|png")) {
            out.println("! the gallery is open: photos [N] or back");
            return;
        }
        if (top() == null && !words[0].matches("restart|sms|gps")) {
            out.println("! the app is closed: restart opens it");
            return;
        }
        View root = top() == null ? null : root();
        switch (words[0]) {
            case "tap":
                View shown = find(root, line.substring(3).trim());
                if (shown == null) {
                    out.println("! nothing to " + line);
                } else {
                    touch(shown);
                }
                break;
            case "long":
                View view = find(root, line.substring(4).trim());
                if (view == null) {
                    out.println("! nothing to " + line);
                    break;
                }
                // the finger's view: the first one up that takes the press, or a list's row
                while (!view.isLongClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                view.performLongClick();
                break;
            case "photos":
                // the user picks pictures in the gallery: as many as asked where the request allows several
                Intent request = gallery;
                gallery = null;
                if (request == null) {
                    out.println("! no gallery open");
                    break;
                }
                int count = request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) && words.length > 1
                        ? Math.min(Integer.parseInt(words[1]), PhoneGallery.COLOURS.length) : 1;
                Intent picked = new Intent().setData(PhoneGallery.uri(0));
                if (count > 1) {
                    ClipData clip = ClipData.newRawUri("", PhoneGallery.uri(0));
                    for (int i = 1; i < count; i++) {
                        clip.addItem(new ClipData.Item(PhoneGallery.uri(i)));
                    }
                    picked.setClipData(clip);
                }
                shadowOf(top()).receiveResult(request, Activity.RESULT_OK, picked);
                break;
            case "pick":
                pick(root, line.substring(4).trim());
                break;
            case "scroll":
                // a finger drawn over most of the shown part of the list or screen
                int way = "up".equals(words[1]) ? -1 : 1;
                View list = words.length > 2 ? find(root, words[2]) : scrollable(root, way);
                if (list == null || !drag(list, -0.7f * way, true)) {
                    out.println("! nothing shown to scroll");
                }
                break;
            case "wheel":
                // a finger turns the wheel a row at a time; the wheels show five rows
                View wheel = find(root, words[1]);
                int turns = Integer.parseInt(words[2]);
                for (int i = 0; i < Math.abs(turns); i++) {
                    if (wheel == null || !drag(wheel, -Math.signum(turns) * wheel.getHeight() / 5f, false)) {
                        out.println("! no wheel shown: " + words[1]);
                        break;
                    }
                }
                break;
            case "type":
            case "enter":
                View field = find(root, words[1]);
                if (field == null || !field.onCheckIsTextEditor() || !field.isEnabled()) {
                    out.println("! no field to type in: " + words[1]);
                } else if (words[0].equals("type")) {
                    // the finger on the field gives it the keyboard
                    touch(field);
                    focus(field);
                    ((TextView) field).setText(words.length > 2 ? words[2] : "");
                } else {
                    // the keyboard's action key, as the keyboard learns it from the field
                    focus(field);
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
                if (gallery != null) {
                    shadowOf(top()).receiveResult(gallery, Activity.RESULT_CANCELED, null);
                    gallery = null;
                    break;
                }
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
                        + "enter ID, swipe left|right, back, wait [SECONDS], restart, photos [N], png FILE, sms TEL, gps LAT LNG, quit");
        }
    }

    /**
     * Taps row N (from 0) or the row showing TEXT of the list LIST, or of the first shown list that
     * has it; or page N of the pages LIST.
     */
    private void pick(View root, String what) {
        String[] words = what.split("\\s+", 2);
        int id = words.length > 1 ? app.getResources().getIdentifier(words[0], "id", app.getPackageName()) : 0;
        String row = id != 0 ? words[1] : what;
        for (ViewGroup list : lists(root, id, new ArrayList<ViewGroup>())) {
            if (list instanceof ViewPager) {
                if (row.matches("\\d+") && Integer.parseInt(row) < ((ViewPager) list).getAdapter().getCount()) {
                    ((ViewPager) list).setCurrentItem(Integer.parseInt(row), false);
                    frames(2);
                    touch(list);
                    return;
                }
                continue;
            }
            RecyclerView.Adapter rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
            int count = rows != null ? rows.getItemCount() : list instanceof AdapterView ? ((AdapterView<?>) list).getCount() : 0;
            for (int i = 0; i < count; i++) {
                if (row.matches("\\d+") ? i != Integer.parseInt(row) : find(rows != null ? rowView((RecyclerView) list, i)
                        : ((AdapterView<?>) list).getAdapter().getView(i, null, list), row, 0, new int[1]) == null) {
                    continue;
                }
                if (rows == null) {
                    clickRow((AdapterView<?>) list, i);
                } else {
                    // scrolled to the row, then the finger on it
                    ((RecyclerView) list).scrollToPosition(i);
                    frames(2);
                    touch(((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView);
                }
                return;
            }
        }
        out.println("! no row " + what);
    }

    /** The RecyclerView's row i, made and filled by its adapter as it would be shown. */
    @SuppressWarnings("unchecked")
    private static View rowView(RecyclerView list, int i) {
        RecyclerView.Adapter rows = list.getAdapter();
        RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(i));
        rows.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** A finger's tap on the middle of the shown part of the view, brought onto the screen first. */
    private void touch(View view) {
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            frames(2);
            if (!view.getGlobalVisibleRect(shown)) {
                out.println("! not on the screen");
                return;
            }
        }
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, down, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The field takes the focus, and its screen says so (Robolectric keeps an activity's focus apart). */
    private void focus(View field) {
        field.requestFocus();
        shadowOf(top()).setCurrentFocus(field);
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
     * in parts of the shown height if under 1) and held there before it is lifted. A scroll that
     * has moved nothing on the screen slides off instead (a cancel), so it taps nothing, and
     * gives false, as where the view is not shown.
     */
    private static boolean drag(View view, float dy, boolean scroll) {
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || shown.height() < 2) {
            return false;
        }
        float move = Math.abs(dy) < 1 ? dy * shown.height() : dy;
        long down = SystemClock.uptimeMillis();
        int still = 0;
        boolean moved = true;
        for (int step = 0; step <= 11; step++) {
            moved = step < 11 || !scroll || places(view.getRootView()) != still;
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step < 11 ? MotionEvent.ACTION_MOVE : moved ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL;
            float y = shown.exactCenterY() + move * (Math.min(step, 10) / 10f - 0.5f);
            MotionEvent event = MotionEvent.obtain(down, down + 20 * step + (step == 11 ? 200 : 0), action, shown.exactCenterX(), y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            still = step == 0 ? places(view.getRootView()) : still;
        }
        return moved;
    }

    /** A print of where the window's views are and which of them show: a scroll or a pull changes it. */
    private static int places(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int print = Objects.hash(System.identityHashCode(view), at[0], at[1], view.getScrollY(), view.getVisibility());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print = 31 * print + places(((ViewGroup) view).getChildAt(i));
        }
        return print;
    }

    /**
     * Runs the looper and the network until quiet, then follows started and finished activities.
     * The phone's clock runs only as long as the step needs: frames for the animations of the
     * action and of each screen opened or closed, one while the network answers.
     */
    private void settle() throws IOException {
        int frames = 6;
        for (int round = 0; round < 50; round++) {
            long served = server.served();
            locate();
            frames(frames);
            frames = 1;
            AppTestBase.waitForRequests(server);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                push(next);
                frames = 6;
                continue;
            }
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null && (top.get().isFinishing() || top.get().isDestroyed())) {
                pop();
                frames = 6;
                continue;
            }
            if (server.served() == served) {
                return;
            }
        }
    }

    /** The screen draws a frame each 50 ms, so scrolls and pages move on. */
    private void frames(int count) {
        for (int frame = 0; frame < count && top() != null; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            play(top().getWindow().getDecorView());
            top().getWindow().getDecorView().draw(screen);
            root().getRootView().draw(screen);
            loadPages(top().getWindow().getDecorView());
        }
    }

    /**
     * The phone's web views finish loading what they were given: their chrome client hears 100% and
     * the page's title (its address: the pages here have no title of their own).
     */
    private void loadPages(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.equals(pages.put(web, url)) && shadowOf(web).getWebChromeClient() != null) {
                shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
                shadowOf(web).getWebChromeClient().onReceivedTitle(web, url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The phone's video player: a shown video with a path and a prepared listener is prepared (again
     * after resume()), not yet playing, its first frame then shown; while it plays its position runs on
     * with the clock (from the start if it had ended), and at its end it stops and its completion
     * listener hears it.
     */
    private void play(View view) {
        if (view instanceof VideoView && view.isShown()) {
            VideoView video = (VideoView) view;
            ShadowVideoView player = shadowOf(video);
            long now = SystemClock.uptimeMillis();
            Long last = played.put(video, now);
            if (player.getVideoPath() != null && player.getOnPreparedListener() != null
                    && (video.getDuration() == 0 || player.getCurrentVideoState() == ShadowVideoView.RESUME)) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player.getVideoPath()), new ShadowMediaPlayer.MediaInfo(VIDEO_LENGTH, 0));
                MediaPlayer media = new MediaPlayer();
                shadowOf(media).doSetDataSource(DataSource.toDataSource(player.getVideoPath()));
                shadowOf(media).setState(ShadowMediaPlayer.State.PREPARED);
                player.setDuration(VIDEO_LENGTH);
                video.pause();
                video.seekTo(0);
                player.getOnPreparedListener().onPrepared(media);
                shadowOf(media).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            } else if (video.isPlaying() && video.getDuration() > 0) {
                video.seekTo((int) Math.min(VIDEO_LENGTH, video.getCurrentPosition() % VIDEO_LENGTH + now - last));
                if (video.getCurrentPosition() == VIDEO_LENGTH) {
                    video.pause();
                    if (player.getOnCompletionListener() != null) {
                        player.getOnCompletionListener().onCompletion(null);
                    }
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                play(((ViewGroup) view).getChildAt(i));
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
    private void push(Intent intent) throws IOException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                out.println("(outside the app: " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component.equals(GALLERY)) {
            gallery = intent;
            return;
        }
        if (component.equals(CAMERA)) {
            // the camera app: a plain picture (or a short video) where the request says, or a small picture back
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Intent taken = new Intent();
            if (output == null) {
                taken.putExtra("data", picture(0xFF90A4AE));
            } else {
                try (OutputStream file = app.getContentResolver().openOutputStream(output)) {
                    if (MediaStore.ACTION_VIDEO_CAPTURE.equals(intent.getAction())) {
                        file.write(VIDEO);
                    } else {
                        picture(0xFF90A4AE).compress(Bitmap.CompressFormat.JPEG, 90, file);
                    }
                }
            }
            shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, taken);
            return;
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
            if (dialog.isShowing() && onTop(dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : dialog.getContext())) {
                return dialog;
            }
        }
        return null;
    }

    /** Whether a window of the context (a dialog's owner, a popup's view) shows on the top activity: it is of that activity or of none. */
    private boolean onTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == top();
    }

    /** The newest popup still showing over the top activity (one of an activity below shows on that one). */
    private PopupWindow popup() {
        PopupWindow latest = shadowOf(app).getLatestPopupWindow();
        if (latest != null) {
            popups.remove(latest);
            popups.add(latest);
        }
        popups.removeIf(popup -> !popup.isShowing());
        for (int i = popups.size() - 1; i >= 0; i--) {
            if (onTop(popups.get(i).getContentView().getContext())) {
                return popups.get(i);
            }
        }
        return null;
    }

    /** A plain picture, of one colour, as the phone's camera takes and its gallery holds. */
    private static Bitmap picture(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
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
        if (gallery != null) {
            out.println("== (the phone's gallery: " + PhoneGallery.COLOURS.length + " pictures; photos [N] picks N, back goes back)");
            return;
        }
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

    /** The view with the id (for "ID N" the N-th shown, from 0), or where no view has it, the view showing the text. */
    private View find(View root, String what) {
        String[] nth = what.split(" (?=\\d+$)");
        int id = app.getResources().getIdentifier(nth[0], "id", app.getPackageName());
        View found = find(root, what, id, new int[]{id != 0 && nth.length > 1 ? Integer.parseInt(nth[1]) : 0});
        return found != null || id == 0 ? found : find(root, what, 0, new int[1]);
    }

    /**
     * The first shown view with the id (past skip[0] others with it), or else showing the text; pages
     * a pager does not show are skipped.
     */
    private static View find(View view, String text, int id, int[] skip) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (id != 0 && view.getId() == id && skip[0]-- == 0) {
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
                View found = find(child, text, id, skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The shown lists, or the list or pages with the id (or the first within the view with it);
     * pages a pager does not show are skipped.
     */
    private static List<ViewGroup> lists(View view, int id, List<ViewGroup> found) {
        if (view.getVisibility() == View.VISIBLE && (view instanceof AdapterView || view instanceof RecyclerView
                || id != 0 && view instanceof ViewPager) && (id <= 0 || view.getId() == id)) {
            found.add((ViewGroup) view);
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && (id != -1 || found.isEmpty()); i++) {
                if (!(view instanceof ViewPager) || group.getChildAt(i).getLeft() == view.getScrollX()) {
                    lists(group.getChildAt(i), view.getId() == id ? -1 : id, found);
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

    /** The phone's gallery: its pictures, opened by the uris a pick gives. */
    public static class PhoneGallery extends ContentProvider {
        static final String AUTHORITY = "media";
        static final int[] COLOURS = {0xFF64B5F6, 0xFFFFB74D, 0xFF81C784, 0xFFBA68C8};
        static File folder;

        static Uri uri(int picture) {
            return Uri.parse("content://" + AUTHORITY + "/external/images/media/" + picture);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment() + ".jpg"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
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
